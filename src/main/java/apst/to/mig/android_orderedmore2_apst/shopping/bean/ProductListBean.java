/*
 * Holds a parsed brand-goods reply: an int code and a list of DataBean entries, each a product
 * with id, cid, image, name, discounted price and a recommendation field, all as text. It is a
 * plain mutable holder whose getters return what the setters stored, with no conversion.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.util.List;

/**
 * Reply of /mall/brandGoodsList: the goods of one brand.
 */
public class ProductListBean {

    private int code;
    /**
     * getData gives back the same list object, and it is null until setData runs.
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
         * id and cid are both text identifiers, and this class does not link cid to any other
         * bean.
         */
        private String id;
        private String cid;
        private String image;
        private String goodsname;
        private String discount_price;
        /**
         * reputation_recommended and discount_price are text, so sorting or filtering on them
         * needs parsing in the caller.
         */
        private String reputation_recommended;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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
    }
}
