/*
 * Holds a parsed comment-list reply: an int code, a message string and a list of DataBean entries,
 * one per comment. Each entry mixes ints (uid, is_reply, anonymous, is_praise) with numbers kept
 * as text (id, is_img, similar_score, praise_num). Callers must therefore know which type each
 * flag or count uses before comparing it. All members are plain setters and getters with no
 * conversion.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.util.List;

/**
 * Reply of /mall/commentList: product comments. images holds the picture URLs; is_img is
 * numeric text; is_praise is 1 when the user already praised the comment.
 */
public class GoodsConfigDataBean {

    /**
     * code and msg default to 0 and null until set; nothing here ties them to data, so a filled
     * data list says nothing about the code.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * id is text while uid is an int, so the comment's identifier and its author's identifier
         * are compared using different types.
         */
        private int uid;
        private String unickname;
        private String uavatar;
        private String content;
        private String is_img;
        /**
         * is_reply and anonymous are ints defaulting to 0 when unset, unlike is_img beside them,
         * which is text.
         */
        private int is_reply;
        private String similar_score;
        private int anonymous;
        /**
         * images is returned as the same list object that was set, and it is null when never set,
         * so iterate it only after a null check.
         */
        private List<String> images;
        /**
         * praise_num is text, so raising or lowering the count means parsing it, changing it and
         * storing a new string with setPraise_num; a non-numeric value makes the parse fail.
         */
        private String praise_num;
        private int is_praise;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUnickname() {
            return unickname;
        }

        public void setUnickname(String unickname) {
            this.unickname = unickname;
        }

        public String getUavatar() {
            return uavatar;
        }

        public void setUavatar(String uavatar) {
            this.uavatar = uavatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIs_img() {
            return is_img;
        }

        public void setIs_img(String is_img) {
            this.is_img = is_img;
        }

        public int getIs_reply() {
            return is_reply;
        }

        public void setIs_reply(int is_reply) {
            this.is_reply = is_reply;
        }

        public String getSimilar_score() {
            return similar_score;
        }

        public void setSimilar_score(String similar_score) {
            this.similar_score = similar_score;
        }

        public int getAnonymous() {
            return anonymous;
        }

        public void setAnonymous(int anonymous) {
            this.anonymous = anonymous;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }
    }
}
