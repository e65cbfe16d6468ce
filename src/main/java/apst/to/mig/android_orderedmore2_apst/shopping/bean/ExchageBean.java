/*
 * Payment reply: a code and a DataBean with the order number, money paid, diamonds paid,
 * user_nums, diamond and a list of ListBean goods. Each ListBean has an id, name, discount price,
 * recommendation text and image. Unlike the other replies here, the outer class is Serializable as
 * well, so the whole reply, code included, can be put into a Bundle. That works only because
 * DataBean and ListBean are Serializable too.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /mall/payOrder: the paid order, its amounts and the goods bought. Serializable
 * because the paying screens pass the whole reply to the success screens in a Bundle.
 */
public class ExchageBean implements Serializable {

    /**
     * Travels with the reply when it is serialized, so the receiving screen sees the same code
     * that came back from the server.
     */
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

    /**
     * No serialVersionUID is declared here or in the other two classes, so a field change alters
     * the derived id and breaks reading copies written before the change.
     */
    public static class DataBean implements Serializable {

        private String order_no;
        /**
         * pay_money, pay_diamond, user_nums and diamond are all text. Adding money and diamonds or
         * showing a balance needs parsing, and a null or empty value throws on parse.
         */
        private String pay_money;
        private String pay_diamond;
        private String user_nums;
        private String diamond;
        /**
         * Serialized along with the DataBean, so every ListBean field must stay Serializable; a
         * non-serializable field would fail once the list is non-empty.
         */
        private List<ListBean> list;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getPay_diamond() {
            return pay_diamond;
        }

        public void setPay_diamond(String pay_diamond) {
            this.pay_diamond = pay_diamond;
        }

        public String getUser_nums() {
            return user_nums;
        }

        public void setUser_nums(String user_nums) {
            this.user_nums = user_nums;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Must implement Serializable because it is reached from the serializable DataBean through
         * list.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String goodsname;
            private String discount_price;
            private String reputation_recommended;
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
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
