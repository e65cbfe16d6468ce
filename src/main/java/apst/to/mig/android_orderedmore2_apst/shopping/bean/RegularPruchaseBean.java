/*
 * Holds a parsed reply with an int code and one DataBean carrying two independent lists of
 * ListBean and CanExchangeBean entries. The two element types use different field names: ListBean
 * has gid, name and shop_name where CanExchangeBean has id, goodsname and reputation_recommended.
 * Code showing both lists therefore needs a separate mapping for each. All values are text and
 * stored unchanged.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.util.List;

/**
 * Reply of /mall/alwaysBuyList: goods bought before, and goods that can be exchanged.
 */
public class RegularPruchaseBean {

    private int code;
    /**
     * Null until setData runs, so both lists are reached only through a non-null getData().
     */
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

    public static class DataBean {

        /**
         * list and can_exchange are set independently, so either may be null or empty regardless
         * of the other, and the getters return the stored list objects themselves.
         */
        private List<ListBean> list;
        private List<CanExchangeBean> can_exchange;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<CanExchangeBean> getCan_exchange() {
            return can_exchange;
        }

        public void setCan_exchange(List<CanExchangeBean> can_exchange) {
            this.can_exchange = can_exchange;
        }

        public static class ListBean {

            private String gid;
            /**
             * cid is text in both element types, and nothing here ties it to the goods identifier
             * beside it.
             */
            private String cid;
            private String name;
            private String shop_name;
            /**
             * discount_price is text in both element types, so ordering items by price needs
             * parsing first. For example, "9.90" comes before "10.00" numerically, yet "10.00"
             * sorts first as a string.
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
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

        /**
         * CanExchangeBean has the same six fields as ProductListBean.DataBean but is a separate
         * type, so one cannot be passed where the other is expected.
         */
        public static class CanExchangeBean {

            private String id;
            private String cid;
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
