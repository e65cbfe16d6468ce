/*
 * Models a reply nested three levels deep: the outer object holds the code, message and DataBeanX;
 * DataBeanX holds the income and outcome totals plus the list of DataBean entries; each entry
 * holds time, from and to addresses, amount, portrait and title. Every value is a string, and
 * getters return the stored references directly.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the transaction history with its income and outcome totals.
 */
public class TransationHIstoryBean {

    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * The totals are strings kept apart from the entries, so nothing here checks that they
         * match the listed amounts; summing or comparing them needs parsing first.
         */
        private String income;
        private String outcome;
        private List<DataBean> data;

        public String getIncome() {
            return income;
        }

        public String getOutcome() {
            return outcome;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String created_time;
            private String from_address;
            private String num;
            private String portrait;
            private String title;
            private String to_address;

            public String getCreated_time() {
                return created_time;
            }

            public String getFrom_address() {
                return from_address;
            }

            public String getNum() {
                return num;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getTitle() {
                return title;
            }

            public String getTo_address() {
                return to_address;
            }
        }
    }
}
