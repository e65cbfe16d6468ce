/*
 * Read-only configuration reply: a code, a message and a payload holding a list of amount/money
 * pairs and a pair of link strings.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the basic configuration: red packet amounts and page links.
 */
public class NewBasicConfigBean {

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
         * Null when absent; the pairs keep the order the reply gave.
         */
        private List<ConfigBean> config;
        private UrlBean url;

        public List<ConfigBean> getConfig() {
            return config;
        }

        public UrlBean getUrl() {
            return url;
        }

        public static class ConfigBean {

            /**
             * Unlike the string amounts in other replies, both values are ints, so a missing value
             * reads 0 and cannot be told apart from a real zero.
             */
            private int amount;
            private int money;

            public int getAmount() {
                return amount;
            }

            public int getMoney() {
                return money;
            }
        }

        public static class UrlBean {

            private String application_market_url;
            private String direct_broadcasting_room_url;

            public String getApplication_market_url() {
                return application_market_url;
            }

            public String getDirect_broadcasting_room_url() {
                return direct_broadcasting_room_url;
            }
        }
    }
}
