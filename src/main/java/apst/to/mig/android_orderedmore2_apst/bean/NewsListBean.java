/*
 * Read-only news reply nested three levels deep: the article list is reached as
 * getData().getData().getData(), while the banner list sits beside it as getData().getSlider().
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the news list, with the banner images.
 */
public class NewsListBean {

    private int code;
    private String msg;
    private DataBeanXX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanXX getData() {
        return data;
    }

    /**
     * DataBeanXX, DataBeanX and DataBean are three distinct types despite their similar names. Any
     * level can be null when unset, so each hop needs its own check before the next call.
     */
    public static class DataBeanXX {

        private DataBeanX data;
        private List<SliderBean> slider;

        public DataBeanX getData() {
            return data;
        }

        public List<SliderBean> getSlider() {
            return slider;
        }

        public static class DataBeanX {

            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {

                private String content;
                /**
                 * created_at stays a raw string; no date parsing happens here.
                 */
                private String created_at;
                private String img;
                private String title;

                public String getContent() {
                    return content;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

        /**
         * Holds only one image string per banner entry.
         */
        public static class SliderBean {

            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
