/*
 * Maps the history reply in three levels: the top holds code, msg and a data object, and that
 * object wraps the list of rows. A screen therefore reaches one row as getData().getData().get(i),
 * and each row carries four strings with no setters.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the account-manage and account-transfer history pages.
 */
public class AccountManageHistoryBean {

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
         * Null when the reply has no inner data key, while an empty JSON array gives an empty
         * list, so a caller checks for null before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String created_time;
            private String num;
            private String portrait;
            private String title;

            public String getCreated_time() {
                return created_time;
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
        }
    }
}
