/*
 * Holds code and a list of rows directly under data, each with a mobile string and a prize string;
 * no msg is mapped.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the draw prize log.
 */
public class DrawRecordBean {

    private int code;
    /**
     * Null when data is absent.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String mobile;
        private String prize;

        public String getMobile() {
            return mobile;
        }

        public String getPrize() {
            return prize;
        }
    }
}
