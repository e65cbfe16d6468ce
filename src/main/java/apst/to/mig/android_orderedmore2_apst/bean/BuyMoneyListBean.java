/*
 * Here data is a list directly under the top level, not wrapped in an object, so a row is read as
 * getData().get(i).
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the coin purchase list.
 */
public class BuyMoneyListBean {

    private int code;
    private String msg;
    /**
     * Null when the reply omits data.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The amounts and the percentage arrive as strings, while status is the only int and reads
         * 0 when its key is absent.
         */
        private String all_num;
        private String day;
        private String other_num;
        private String residue_num;
        private String return_percent;
        private int status;

        public String getAll_num() {
            return all_num;
        }

        public String getDay() {
            return day;
        }

        public String getOther_num() {
            return other_num;
        }

        public String getResidue_num() {
            return residue_num;
        }

        public String getReturn_percent() {
            return return_percent;
        }

        public int getStatus() {
            return status;
        }
    }
}
