/*
 * Read-only reply listing received red packets: a code and a payload with a sum string, the user's
 * money string and one entry per packet.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the red packets the user received.
 */
public class ReceivePcgBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both totals are strings, so parse them before doing arithmetic.
         */
        private String sum;
        private String user_money;
        /**
         * Null when absent, so check for null before iterating.
         */
        private List<ListBean> list;

        public String getSum() {
            return sum;
        }

        public String getUser_money() {
            return user_money;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * bag_id and gender are ints that read 0 when unset; money, nickname and type stay
             * strings.
             */
            private int bag_id;
            private int gender;
            private String money;
            private String nickname;
            private String type;

            public int getBag_id() {
                return bag_id;
            }

            public int getGender() {
                return gender;
            }

            public String getMoney() {
                return money;
            }

            public String getNickname() {
                return nickname;
            }

            public String getType() {
                return type;
            }
        }
    }
}
