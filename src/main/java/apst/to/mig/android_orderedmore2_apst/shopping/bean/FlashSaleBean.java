/*
 * Holds a parsed flash-sale reply: an int status code and a list of DataBean entries, one per
 * item, each carrying identity, names, two prices, an image reference and purchase progress, all
 * as text. Objects are plain mutable holders: every field is written only through its setter and
 * read back unchanged through its getter, with no checks or conversions.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.util.List;

/**
 * Reply of /mall/bargainList: flash-sale goods with how many were bought and the sold
 * percentage as text.
 */
public class FlashSaleBean {

    /**
     * Stays 0 until setCode is called, so an unset code and a reply code of 0 look the same.
     */
    private int code;
    /**
     * getData hands back this same list reference, so changes a caller makes to it are seen by
     * every other reader; it is null until setData runs.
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

        private String id;
        private String brand;
        private String goodsname;
        private String goodsprice;
        /**
         * goodsprice and discount_price are both kept as strings, so comparing or subtracting them
         * needs parsing first, and parsing fails on non-numeric text.
         */
        private String discount_price;
        private String image;
        private String total_buy;
        private String percent;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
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

        public String getTotal_buy() {
            return total_buy;
        }

        public void setTotal_buy(String total_buy) {
            this.total_buy = total_buy;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }
}
