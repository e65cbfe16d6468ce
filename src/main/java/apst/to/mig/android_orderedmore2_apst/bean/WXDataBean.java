/*
 * Holds an avatar URL, a nickname and an uninterpreted integer sex code; string fields read null
 * when unset.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of WeChat's user info call.
 */
public class WXDataBean {

    private String headimgurl;
    private String nickname;
    private int sex;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }
}
