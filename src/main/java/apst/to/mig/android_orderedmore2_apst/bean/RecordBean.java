/*
 * Read-only log reply: a code and, unlike most replies, a top-level list of entries with points,
 * status and time strings.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the points exchange log.
 */
public class RecordBean {

    private int code;
    /**
     * getData returns the list directly, or null if absent, so callers skip the usual DataBean
     * hop.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String points;
        private String status;
        private String time;

        public String getPoints() {
            return points;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
