/*
 * Wraps its rows twice: getData() gives the wrapper and its getData() gives the row list, each row
 * having a time, an amount and a title, all strings.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the earnings query.
 */
public class EarnQueryBean {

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
         * Null when the inner data key is absent.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * The time key here is create_time, not created_time as in the account history rows.
             */
            private String create_time;
            private String num;
            private String title;

            public String getCreate_time() {
                return create_time;
            }

            public String getNum() {
                return num;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
