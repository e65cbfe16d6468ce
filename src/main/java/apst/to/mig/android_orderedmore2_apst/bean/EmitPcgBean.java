/*
 * Holds code and a data object with the count and sum of the user's packets as strings, plus one
 * row per packet; no msg is mapped.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the red packets the user sent.
 */
public class EmitPcgBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String count;
        private String sum;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public String getSum() {
            return sum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * gender and type are strings here, while the avatar edit reply carries gender as an
             * int.
             */
            private String gender;
            private String id;
            private String name;
            /**
             * thumb is a list of strings per packet and is null when the key is absent.
             */
            private List<String> thumb;
            /**
             * total_money stays a string, so a caller parses it before summing.
             */
            private String total_money;
            private String type;

            public String getGender() {
                return gender;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<String> getThumb() {
                return thumb;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getType() {
                return type;
            }
        }
    }
}
