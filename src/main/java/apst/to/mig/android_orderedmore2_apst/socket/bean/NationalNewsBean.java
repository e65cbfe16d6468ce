/*
 * Holds the message list reply: a status code and a list of DataBean messages. Only getters exist;
 * fields left out of the reply stay null, and code stays 0.
 */
package apst.to.mig.android_orderedmore2_apst.socket.bean;

import java.util.List;

/**
 * Reply of the news message list.
 */
public class NationalNewsBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The same fields as a pushed message with an id added, but a separate class, so the two need
     * converting to be handled alike.
     */
    public static class DataBean {

        private String content;
        private String created_at;
        private String headimgurl;
        private String id;
        private String nickname;

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
