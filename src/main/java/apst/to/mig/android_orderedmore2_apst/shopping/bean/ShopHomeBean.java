/*
 * Holds the parsed home page reply in three levels: the envelope with code and message, a DataBean
 * with the carousel and the goods groups, and inside each group its goods. It only stores values;
 * reading the home page means walking data, then each GoodsBeanX, then its goods list, and
 * checking each level for null, since any of them stays null when the reply leaves it out.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.util.List;

/**
 * Reply of /mall/index: the banner carousel and the goods groups of the shop home page.
 * A carousel entry's type says what params holds: 1 a special's cid, 2 a goods id, 3 a link,
 * 4 nearby shops.
 */
public class ShopHomeBean {

    /**
     * Defaults to 0 when the reply carries no code.
     */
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

    /**
     * The two lists are independent; either may be null or empty while the other is filled.
     */
    public static class DataBean {

        private List<CarouselBean> carousel;
        private List<GoodsBeanX> goods;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        public List<GoodsBeanX> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBeanX> goods) {
            this.goods = goods;
        }

        public static class CarouselBean {

            /**
             * Held as a String, so a check against the kinds must compare text, for example
             * "2".equals(type), not the number 2; an unknown or null type matches none of them.
             */
            private String type;
            /**
             * One string whatever the type: a cid, a goods id and a link are all kept as text and
             * must be read according to type.
             */
            private String params;
            private String image;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getParams() {
                return params;
            }

            public void setParams(String params) {
                this.params = params;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * One goods group: its own id and picture plus the goods it lists.
         */
        public static class GoodsBeanX {

            private String id;
            private String image;
            private List<GoodsBean> goods;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * One goods entry of a group; prices are text and need parsing before arithmetic, and
             * any absent field is null.
             */
            public static class GoodsBean {

                private String id;
                private String goodsname;
                private String goodsprice;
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

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }
        }
    }
}
