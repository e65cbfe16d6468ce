/*
 * Read-only reply for a received system packet: a code and a payload holding two lists of strings,
 * each null if absent. Unlike the user-packet reply, it has no sender or money fields.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the detail of a received system red packet.
 */
public class ReceiveSystemClickBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> img_arr;
        private List<String> user_img_list;

        public List<String> getImg_arr() {
            return img_arr;
        }

        public List<String> getUser_img_list() {
            return user_img_list;
        }
    }
}
