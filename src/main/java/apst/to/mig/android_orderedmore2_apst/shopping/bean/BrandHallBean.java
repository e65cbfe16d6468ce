/*
 * Two-level brand reply. The top list holds named groups, and each group's ListBean entries are
 * single brands with a numeric id, a name and an image address. Only the brand id is an int;
 * everything else is a String.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.util.List;

/**
 * Reply of /mall/brandList: brand groups, each with its name and its brands.
 */
public class BrandHallBean {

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

        private String name;
        /**
         * Null for a group whose reply entry lacks the list key, so nested loops need a check at
         * this level too.
         */
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * As an int, a missing id key yields 0 rather than null, so a brand with id 0 cannot
             * be told apart from one with no id.
             */
            private int id;
            private String name;
            private String image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
