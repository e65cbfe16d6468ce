/*
 * Holds code and a data object with three values as strings; no msg is mapped. userNums is
 * camelCase here while other replies use user_nums, so the reply key has to match this spelling
 * for the field to be filled.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of an exchange checked by the pay password.
 */
public class ExchagePassBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String all;
        private String userNums;
        private String integral;

        public String getAll() {
            return all;
        }

        public String getUserNums() {
            return userNums;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
