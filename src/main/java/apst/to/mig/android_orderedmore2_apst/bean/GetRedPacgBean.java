/*
 * Holds code, msg and a data object in which the counters current_num and enough_num are ints,
 * while the balance and today's totals are strings.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of receiving a red packet in the background service: balance and today's totals.
 */
public class GetRedPacgBean {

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

        /**
         * Both counters read 0 when their keys are absent, so a 0 cannot tell a missing key from a
         * real zero.
         */
        private int current_num;
        private int enough_num;
        private String today_total_receive;
        /**
         * today_total_receive_rmb is a separate string from today_total_receive; neither is
         * derived from the other here.
         */
        private String today_total_receive_rmb;
        private String user_money;
        private String user_nums;

        public int getCurrent_num() {
            return current_num;
        }

        public int getEnough_num() {
            return enough_num;
        }

        public String getToday_total_receive() {
            return today_total_receive;
        }

        public String getToday_total_receive_rmb() {
            return today_total_receive_rmb;
        }

        public String getUser_money() {
            return user_money;
        }

        public String getUser_nums() {
            return user_nums;
        }
    }
}
