/*
 * Serializable reply to opening a red packet: a code, a message and a payload with ids, sender
 * details, money, text fields and two image lists. The outer class and DataBean both implement
 * Serializable, so the whole tree can be written out as long as its lists are serializable types.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of opening a red packet; passed on to the detail screens.
 */
public class OpenRedPacketBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Must stay Serializable, because writing the outer object with a non-null data field of a
     * non-serializable type throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String comment_count;
        private String from_id;
        /**
         * id and uid are ints that read 0 when unset, while from_id is kept as a string here.
         */
        private int id;
        /**
         * Declared as List, which is not itself Serializable, so the runtime list class decides
         * whether serialization succeeds.
         */
        private List<String> img_arr;
        private String link;
        private String money;
        private String remarks;
        private String send_avatar;
        private String send_nickname;
        private String sign;
        private String type;
        private int uid;
        private List<String> user_img_list;

        public String getComment_count() {
            return comment_count;
        }

        public String getFrom_id() {
            return from_id;
        }

        public int getId() {
            return id;
        }

        public List<String> getImg_arr() {
            return img_arr;
        }

        public String getLink() {
            return link;
        }

        public String getMoney() {
            return money;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSend_avatar() {
            return send_avatar;
        }

        public String getSend_nickname() {
            return send_nickname;
        }

        public String getSign() {
            return sign;
        }

        public String getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public List<String> getUser_img_list() {
            return user_img_list;
        }
    }
}
