/*
 * Holds code, msg and a data object with an info object and a list of option strings; info holds
 * alipay, alipaySeted and realname, all strings.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the withdrawal options.
 */
public class GetWithDrawalMoneyBean {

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

        private InfoBean info;
        /**
         * options is null when absent; each entry stays a string as sent.
         */
        private List<String> options;

        public InfoBean getInfo() {
            return info;
        }

        public List<String> getOptions() {
            return options;
        }

        public static class InfoBean {

            private String alipay;
            /**
             * alipaySeted is a string, not a boolean, so a caller compares its text.
             */
            private String alipaySeted;
            private String realname;

            public String getAlipay() {
                return alipay;
            }

            public String getAlipaySeted() {
                return alipaySeted;
            }

            public String getRealname() {
                return realname;
            }
        }
    }
}
