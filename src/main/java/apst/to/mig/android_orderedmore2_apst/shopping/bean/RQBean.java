/*
 * Holds a parsed reply of an int code and one DataBean whose only field is a URL string. Both the
 * wrapper and the URL are null until set, so readers check getData() before calling getUrl().
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

/**
 * Reply of /api/m1/user/invite-poster: the invitation link to share.
 */
public class RQBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
