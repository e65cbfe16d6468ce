/*
 * Read-only reply holder: a status code, a message and a nested payload with the commenter's
 * avatar, nickname and words. There are no setters or constructors, so every field stays 0 or null
 * unless something fills it by reflection.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of leaving a comment on a red packet.
 */
public class LeaveSuccessBean {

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

        private String avatar;
        private String nickname;
        private String words;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getWords() {
            return words;
        }
    }
}
