/*
 * Read-only wallet reply: a code and a payload of friend totals, a user count, a week date and a
 * week total, plus a list pairing a money string with a week string.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the wallet page, with the week's earnings.
 */
public class MyMoneyBean {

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
         * All totals are strings, so sums or charts need parsing first.
         */
        private String friend_get;
        private String friend_send;
        private String friend_total;
        private String user_nums;
        private String week_date;
        private String week_total;
        /**
         * Reads null when absent; this class keeps the entries in whatever order the reply gave
         * and does not sort them.
         */
        private List<ListBean> list;

        public String getFriend_get() {
            return friend_get;
        }

        public String getFriend_send() {
            return friend_send;
        }

        public String getFriend_total() {
            return friend_total;
        }

        public String getUser_nums() {
            return user_nums;
        }

        public String getWeek_date() {
            return week_date;
        }

        public String getWeek_total() {
            return week_total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Kept as a string, like every amount in this reply.
             */
            private String money;
            private String week;

            public String getMoney() {
                return money;
            }

            public String getWeek() {
                return week;
            }
        }
    }
}
