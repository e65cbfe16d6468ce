/*
 * Read-only history reply: a code and a payload whose list holds one entry per record. Each entry
 * has an amount change, a created-at time and a type, all strings.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the recharge and diamond-giving history.
 */
public class RechargeHistoryBean {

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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Strings only; neither the amount nor the time is parsed here.
             */
            private String change_recharge;
            private String created_at;
            private String type;

            public String getChange_recharge() {
                return change_recharge;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getType() {
                return type;
            }
        }
    }
}
