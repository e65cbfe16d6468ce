/*
 * Carries a status code and a list of withdrawal entries, each pairing a status string with an
 * integer state_code, alongside amount, order id, time and user id.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the withdrawal log.
 */
public class WithRecordBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String created_at;
        private String money;
        private String order_id;
        /**
         * Money and order id are strings while uid and state_code are ints, so an unset uid or
         * state_code reads as 0 rather than null.
         */
        private int state_code;
        private String status;
        private int uid;

        public String getCreated_at() {
            return created_at;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_id() {
            return order_id;
        }

        public int getState_code() {
            return state_code;
        }

        public String getStatus() {
            return status;
        }

        public int getUid() {
            return uid;
        }
    }
}
