/*
 * Browsing-history reply grouped in two levels. Each DataBean is one date label with the ListBean
 * records under it. Each record carries an id, goods id, cid, name, image, price, discount price
 * and its own date text. Only DataBean and ListBean implement Serializable, not the outer reply. A
 * day list or a single record can go into a Bundle, but writing a whole BrowseRecordBean would
 * throw NotSerializableException.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /mall/myFootMark: the browsing history grouped by day. Serializable because the
 * screen hands the list of days to the editor through a Bundle.
 */
public class BrowseRecordBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data key. When present, the order of days is the order in the
     * reply.
     */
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

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
     * removing a field makes previously serialized copies unreadable.
     */
    public static class DataBean implements Serializable {

        private String date;
        /**
         * Serializing a DataBean also serializes this list and every ListBean in it. Any field
         * added to ListBean must itself be Serializable or writing fails.
         */
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Must stay Serializable because it is reachable from the serializable DataBean through
         * list.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String gid;
            private String cid;
            private String name;
            private String image;
            private String price;
            /**
             * Both prices are text, so comparing price with discount_price needs parsing. A string
             * comparison would rank "9" above "10".
             */
            private String discount_price;
            private String ddate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public String getDdate() {
                return ddate;
            }

            public void setDdate(String ddate) {
                this.ddate = ddate;
            }
        }
    }
}
