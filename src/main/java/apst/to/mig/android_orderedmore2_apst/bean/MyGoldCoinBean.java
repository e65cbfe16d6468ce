/*
 * Read-only reply for the gold coin page: a code, a message and a payload with a gold balance,
 * profile strings, an advertising string, a user-times value and a list of goods entries. Every
 * field is set only from outside by reflection, so unset strings and lists read null and the code
 * reads 0.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the gold coin page: balance, profile and goods.
 */
public class MyGoldCoinBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String advertising;
        /**
         * gold and userTimes are strings, so any numeric use needs parsing first.
         */
        private String gold;
        private String headimgurl;
        private String nickname;
        private String userTimes;
        /**
         * Reads null rather than empty when the reply lacked the list, so check for null before
         * iterating.
         */
        private List<ListBean> list;

        public String getAdvertising() {
            return advertising;
        }

        public String getGold() {
            return gold;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserTimes() {
            return userTimes;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String cid;
            /**
             * Both prices and both ids are strings, so comparing or summing them needs parsing
             * first.
             */
            private String discount_price;
            private String goodsname;
            private String goodsprice;
            private String id;
            private String image;
            private String reputation_recommended;

            public String getCid() {
                return cid;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodsprice() {
                return goodsprice;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getReputation_recommended() {
                return reputation_recommended;
            }
        }
    }
}
