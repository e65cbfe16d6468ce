/*
 * Read-only login reply: a code and a payload holding a token string and a nested profile, read as
 * getData().getToken() and getData().getUserInfo().
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of the login call: token and the user's profile.
 */
public class LoginBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {

            /**
             * Gender is a string here, while the entries in ReceivePcgBean carry gender as an int.
             */
            private String gender;
            private String head_img;
            private String mobile;
            private String nick_name;
            /**
             * uid is the only numeric profile field, so it reads 0 when unset, while the string
             * fields read null.
             */
            private int uid;

            public String getGender() {
                return gender;
            }

            public String getHead_img() {
                return head_img;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNick_name() {
                return nick_name;
            }

            public int getUid() {
                return uid;
            }
        }
    }
}
