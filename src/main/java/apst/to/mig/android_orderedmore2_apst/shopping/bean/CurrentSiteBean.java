/*
 * Site reply with two parts under one DataBean: a SiteBean holding a single image address, and a
 * list of GoodsBean entries. Each GoodsBean has id, cid, name, price, discount price, a
 * recommendation text and an image. Readers go from getData to getSite or getGoods, and each step
 * can be null when its key is absent, so every level needs a check before use. All goods values
 * are Strings.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.util.List;

/**
 * Reply of /mall/siteInfo: a nearby shop site with its banner image and its goods.
 */
public class CurrentSiteBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data key, which also leaves both site and goods unreachable.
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

    public static class DataBean {

        /**
         * Filled independently of goods, so one may be present while the other is null.
         */
        private SiteBean site;
        private List<GoodsBean> goods;

        public SiteBean getSite() {
            return site;
        }

        public void setSite(SiteBean site) {
            this.site = site;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Has only an image field. Any other site keys in the reply are dropped during parsing
         * because no field receives them.
         */
        public static class SiteBean {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        public static class GoodsBean {

            private String id;
            private String cid;
            private String goodsname;
            /**
             * Both prices are text and must be parsed before comparison or arithmetic. A null or
             * empty value throws on parse.
             */
            private String goodsprice;
            private String discount_price;
            /**
             * Stored as received; nothing in this class interprets or validates it.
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
