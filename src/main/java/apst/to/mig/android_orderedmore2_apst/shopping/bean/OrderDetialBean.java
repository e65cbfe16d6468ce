/*
 * Holds a parsed order-detail reply: an int code, a message, and one DataBean that pairs a single
 * OrderBean with a list of ListBean goods. OrderBean carries the receiver's contact details, the
 * ordered item, its count, fees and shipping tracking fields. ListBean entries carry goods with
 * ids, names, two prices and an image. DataBean and ListBean do not implement Serializable, so
 * neither they nor the whole reply can be passed the way OrderBean is.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /mall/orderInfo: one order and goods offered alongside it. OrderBean is
 * Serializable because the refund screen receives it through a Bundle.
 */
public class OrderDetialBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * getOrder is null until setOrder runs, so code reading order fields must check it before
         * calling any getter on it.
         */
        private OrderBean order;
        private List<ListBean> list;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
         * removing or retyping a field changes that value, and a copy serialized with the old
         * shape then fails to deserialize.
         */
        public static class OrderBean implements Serializable {

            private String order_no;
            private String receive_username;
            private String receive_mobile;
            private String receive_address;
            private String gname;
            private String gimage;
            private String gprice;
            /**
             * number is an int here while every money field beside it is text, so a total computed
             * from gprice and number needs gprice parsed first; for example, gprice "12.50" and
             * number 2 give 25.00 after parsing.
             */
            private int number;
            private String post_fee;
            /**
             * order_total_money is stored as received; nothing in this class checks it against
             * gprice, number and post_fee.
             */
            private String order_total_money;
            /**
             * express_company and express_no default to null when never set, so shipping fields
             * need a null check before use.
             */
            private String express_company;
            private String express_no;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getReceive_username() {
                return receive_username;
            }

            public void setReceive_username(String receive_username) {
                this.receive_username = receive_username;
            }

            public String getReceive_mobile() {
                return receive_mobile;
            }

            public void setReceive_mobile(String receive_mobile) {
                this.receive_mobile = receive_mobile;
            }

            public String getReceive_address() {
                return receive_address;
            }

            public void setReceive_address(String receive_address) {
                this.receive_address = receive_address;
            }

            public String getGname() {
                return gname;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }

            public String getGimage() {
                return gimage;
            }

            public void setGimage(String gimage) {
                this.gimage = gimage;
            }

            public String getGprice() {
                return gprice;
            }

            public void setGprice(String gprice) {
                this.gprice = gprice;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getPost_fee() {
                return post_fee;
            }

            public void setPost_fee(String post_fee) {
                this.post_fee = post_fee;
            }

            public String getOrder_total_money() {
                return order_total_money;
            }

            public void setOrder_total_money(String order_total_money) {
                this.order_total_money = order_total_money;
            }

            public String getExpress_company() {
                return express_company;
            }

            public void setExpress_company(String express_company) {
                this.express_company = express_company;
            }

            public String getExpress_no() {
                return express_no;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }
        }

        public static class ListBean {

            /**
             * id and cid are text and are the only identifiers a ListBean carries; OrderBean has
             * neither and identifies the order only by order_no.
             */
            private String id;
            private String cid;
            private String goodsname;
            private String goodsprice;
            /**
             * goodsprice and discount_price are separate strings, and nothing here ensures the
             * discount is the lower one, so any comparison must parse both.
             */
            private String discount_price;
            /**
             * reputation_recommended is kept as text, and this class enforces no fixed set of
             * values for it.
             */
            private String reputation_recommended;
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public String getGoodsprice() {
                return goodsprice;
            }

            public void setGoodsprice(String goodsprice) {
                this.goodsprice = goodsprice;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public String getReputation_recommended() {
                return reputation_recommended;
            }

            public void setReputation_recommended(String reputation_recommended) {
                this.reputation_recommended = reputation_recommended;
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
