/*
 * Product details reply. code and msg give the outcome, and one DataBean holds the product's id,
 * name, subtitle, prices, postage, purchase count, delivery text, shop name, share link, collect
 * flag and a list of picture addresses. DataBean and GoodsthumbBean are Serializable, so the
 * product can travel whole between screens, while the outer reply cannot. LayoutAdapter pages
 * through the goodsthumb list one picture per page, reading getImgurl for each page it binds.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /mall/goodsInfo: one product. DataBean is Serializable because it travels in a
 * Bundle to the order screen and the detail fragments.
 */
public class CommodityBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data key, and everything downstream, the picture pager included,
     * reads through it.
     */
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

    public static class DataBean implements Serializable {

        private String id;
        private String goodsname;
        private String subheading;
        /**
         * goodsprice, discount_price, post_fee and purchase_num are all text. A total such as
         * price times count needs parsing, and a null or empty value throws on parse.
         */
        private String goodsprice;
        private String discount_price;
        private String post_fee;
        private String purchase_num;
        private String delivery;
        private String shop_name;
        private String share_url;
        /**
         * The only numeric field in DataBean. An absent key leaves 0, the same as an explicit 0 in
         * the reply.
         */
        private int is_collect;
        /**
         * LayoutAdapter.getItemCount returns 0 for a null list, so a product without pictures
         * gives an empty pager rather than a crash. Each listed entry's imgurl, even when null, is
         * still handed to Glide.
         */
        private List<GoodsthumbBean> goodsthumb;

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

        public String getSubheading() {
            return subheading;
        }

        public void setSubheading(String subheading) {
            this.subheading = subheading;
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

        public String getPost_fee() {
            return post_fee;
        }

        public void setPost_fee(String post_fee) {
            this.post_fee = post_fee;
        }

        public String getPurchase_num() {
            return purchase_num;
        }

        public void setPurchase_num(String purchase_num) {
            this.purchase_num = purchase_num;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public List<GoodsthumbBean> getGoodsthumb() {
            return goodsthumb;
        }

        public void setGoodsthumb(List<GoodsthumbBean> goodsthumb) {
            this.goodsthumb = goodsthumb;
        }

        /**
         * Must implement Serializable because instances sit in the goodsthumb list of the
         * serializable DataBean. Otherwise writing a product with at least one picture throws
         * NotSerializableException.
         */
        public static class GoodsthumbBean implements Serializable {

            private String imgurl;

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }
    }
}
