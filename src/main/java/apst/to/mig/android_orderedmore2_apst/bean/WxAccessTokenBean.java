/*
 * Holds the access token, openid and unionid strings from WeChat's token reply; each reads null
 * until set.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of WeChat's access token call.
 */
public class WxAccessTokenBean {

    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
