/*
 * Read-only reply to a lock request: a code plus a payload with a total, a super flag and a user
 * count, left at 0 or null unless filled by reflection.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of locking coins for a super node.
 */
public class LockBean {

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
        private int is_super;
        private String userNums;

        public String getAll() {
            return all;
        }

        public int getIs_super() {
            return is_super;
        }

        public String getUserNums() {
            return userNums;
        }
    }
}
