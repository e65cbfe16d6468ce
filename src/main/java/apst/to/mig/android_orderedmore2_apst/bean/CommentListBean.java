/*
 * Maps the comment reply as code, msg and a data object holding a list of top-level comments, each
 * carrying its own list of child replies. Unlike most reply classes here, the comment rows have
 * setters for avatar, nickname, words and child list, so a row can be changed after parsing
 * without building a new one.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of a red packet's comment list.
 */
public class CommentListBean {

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

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String headimgurl;
            private String nickname;
            private String words;
            private String created_at;
            private int is_zan;
            /**
             * is_zan and zan are ints that read 0 when the reply omits them.
             */
            private int zan;
            /**
             * Null when the comment has no childlist key; setChildlist replaces the whole
             * reference rather than adding to it.
             */
            private List<ChildlistBean> childlist;

            public String getId() {
                return id;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public int getZan() {
                return zan;
            }

            public List<ChildlistBean> getChildlist() {
                return childlist;
            }

            /**
             * Stores the given list itself, so later changes made through the caller's reference
             * show up in this row too.
             */
            public void setChildlist(List<ChildlistBean> childlist) {
                this.childlist = childlist;
            }

            /**
             * A child reply has nickname and words with getters and setters; it is tied to its
             * parent only by sitting in that parent's childlist.
             */
            public static class ChildlistBean {

                private String created_at;
                private String nickname;
                private String words;

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getWords() {
                    return words;
                }

                public void setWords(String words) {
                    this.words = words;
                }
            }
        }
    }
}
