/*
 * Holds code and a data object for the current draw; no msg field is mapped, so a message in the
 * reply is dropped when parsed.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the draw home page.
 */
public class DrawHomeBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every flag and time here, including is_alert, is_join, is_winning and status, is a
         * string, so a caller compares text rather than numbers.
         */
        private String end_time;
        private String id;
        private String is_alert;
        private String is_join;
        private String is_winning;
        private String notice;
        /**
         * prize is a list of plain strings, one per entry, and is null when the key is absent.
         */
        private List<String> prize;
        private String status;
        private String title;

        public String getEnd_time() {
            return end_time;
        }

        public String getId() {
            return id;
        }

        public String getIs_alert() {
            return is_alert;
        }

        public String getIs_join() {
            return is_join;
        }

        public String getIs_winning() {
            return is_winning;
        }

        public String getNotice() {
            return notice;
        }

        public List<String> getPrize() {
            return prize;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
