/*
 * Read-only reply for a received user packet: a payload with the sender id, money, remarks, sender
 * image and nickname, and two string lists.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the detail of a received user red packet.
 */
public class ReceiveUserClickBean {

    /**
     * Unlike the other replies, this class has no code field, so it holds no status to check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int here, while OpenRedPacketBean stores from_id as a string.
         */
        private int from_id;
        private List<String> img_arr;
        private String money;
        private String remarks;
        private String send_img;
        private String send_nickname;
        private List<String> user_img_list;

        public int getFrom_id() {
            return from_id;
        }

        public List<String> getImg_arr() {
            return img_arr;
        }

        public String getMoney() {
            return money;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSend_img() {
            return send_img;
        }

        public String getSend_nickname() {
            return send_nickname;
        }

        public List<String> getUser_img_list() {
            return user_img_list;
        }
    }
}
