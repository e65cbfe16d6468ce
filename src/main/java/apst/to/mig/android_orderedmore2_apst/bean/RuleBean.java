/*
 * Carries a status code and a nested DataBean with the rule's title and content strings; callers
 * can only read them, and any unset field reads as null.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of the rule text.
 */
public class RuleBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
