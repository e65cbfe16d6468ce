/*
 * Carries a status code and a list of announcements, each keeping content, creation time and
 * status as raw strings; getData returns the stored list itself, so a caller's edits change this
 * object's list.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the announcement list.
 */
public class SystemBulletinBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String created_at;
        private String status;

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getStatus() {
            return status;
        }
    }
}
