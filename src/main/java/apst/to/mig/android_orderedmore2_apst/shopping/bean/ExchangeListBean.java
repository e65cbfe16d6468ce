/*
 * Flat list reply of goods: a code and DataBean entries, each with goods id, cid, name, price,
 * purchase count, discount price and image, all as Strings. There is no msg field, so any message
 * in the reply is dropped during parsing.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.util.List;

/**
 * Reply of /mall/hotBuy: goods that can be exchanged.
 */
public class ExchangeListBean {

    private int code;
    /**
     * Null when the reply has no data key; readers must check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Field names must match the reply keys exactly. Renaming gid without a SerializedName
         * annotation would leave it null in every entry.
         */
        private String gid;
        private String cid;
        private String goodsname;
        private String goodsprice;
        /**
         * Count as text. A value like "15" must be parsed before numeric use, and null or empty
         * throws on parse.
         */
        private String purchase_num;
        /**
         * Both prices stay text, so comparing goodsprice and discount_price as strings gives wrong
         * order, for example "9" above "10".
         */
        private String discount_price;
        private String image;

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

        public String getPurchase_num() {
            return purchase_num;
        }

        public void setPurchase_num(String purchase_num) {
            this.purchase_num = purchase_num;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
