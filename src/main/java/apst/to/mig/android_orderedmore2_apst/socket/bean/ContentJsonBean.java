/*
 * Holds one pushed message: its text, creation time, sender's picture and nickname. Only getters
 * exist, so the fields hold whatever parsing set, or null.
 */
package apst.to.mig.android_orderedmore2_apst.socket.bean;

/**
 * One news message pushed over the socket.
 */
public class ContentJsonBean {

    private String content;
    private String created_at;
    private String headimgurl;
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

    public String getNickname() {
        return nickname;
    }
}
