/*
 * Holds code and a data object with the ranking rows and a separate user object for the current
 * user's own place; no msg is mapped. ListBean and UserBean share avatar, level, nickname, ranking
 * and total with the same types.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the ranking list, with the user's own place.
 */
public class HeroListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Null when the reply has no user key, so reading getUser().getRanking() needs a null
         * check first.
         */
        private UserBean user;

        public List<ListBean> getList() {
            return list;
        }

        public UserBean getUser() {
            return user;
        }

        public static class ListBean {

            private String avatar;
            /**
             * level and total are strings while ranking is an int that reads 0 when absent.
             */
            private String level;
            private String nickname;
            private int ranking;
            private String total;

            public String getAvatar() {
                return avatar;
            }

            public String getLevel() {
                return level;
            }

            public String getNickname() {
                return nickname;
            }

            public int getRanking() {
                return ranking;
            }

            public String getTotal() {
                return total;
            }
        }

        public static class UserBean {

            private String avatar;
            private String level;
            private String nickname;
            private int ranking;
            private String total;
            /**
             * uid is the one field UserBean has beyond ListBean's five.
             */
            private int uid;

            public String getAvatar() {
                return avatar;
            }

            public String getLevel() {
                return level;
            }

            public String getNickname() {
                return nickname;
            }

            public int getRanking() {
                return ranking;
            }

            public String getTotal() {
                return total;
            }

            public int getUid() {
                return uid;
            }
        }
    }
}
