/*
 * Holds a parsed collection reply: an int code and one DataBean wrapping the list of collected
 * goods, each with an id, name, discounted price and image as text. The goods list sits one level
 * down, so readers call getData() and then getGoods(), and must handle a null at either step.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.util.List;

/**
 * Reply of /mall/myCollect: the goods the user collected.
 */
public class MyCollectionBean {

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

    public static class DataBean {

        /**
         * getGoods returns this same list reference, and it stays null until setGoods runs.
         */
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class GoodsBean {

            private String id;
            private String goodsname;
            /**
             * discount_price is the only price kept for a collected item, and it is text.
             */
            private String discount_price;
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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Element type of a list MyCollectionActivity declares and never fills;
         * nothing is read from it.
         */
        public static class ListBean {
        }
    }
}
