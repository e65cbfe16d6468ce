/*
 * Holds code and a list under data, each entry pairing a date string with its own list of winners;
 * no msg is mapped.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the lottery history, grouped by date.
 */
public class JesusRecordBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String date;
        /**
         * Null when a date entry has no list key.
         */
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Each winner row has an avatar address, a money amount and a nickname, all strings.
         */
        public static class ListBean {

            private String headimgurl;
            private String money;
            private String nickname;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getMoney() {
                return money;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
