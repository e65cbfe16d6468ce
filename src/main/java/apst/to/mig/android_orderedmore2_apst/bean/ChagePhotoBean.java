/*
 * The data object returns the gender as an int and the avatar address as a string, so one reply
 * gives both values; with no data object getData() returns null.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of editing the user's avatar, nickname or gender.
 */
public class ChagePhotoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int gender;
        private String headimgurl;

        public int getGender() {
            return gender;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
