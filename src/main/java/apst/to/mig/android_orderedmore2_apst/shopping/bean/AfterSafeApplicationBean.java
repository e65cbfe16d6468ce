/*
 * Holds a list reply of after-sale applications. code and msg describe the outcome, and each
 * DataBean is one application with goods id, name, count, price, image, order number, shop name
 * and status. Every entry value is a String, so counts and prices need parsing by whoever reads
 * them. A key absent from the reply leaves its field null.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.util.List;

/**
 * Reply of /mall/applySaleList as read by the after-sale record lists: one entry per
 * after-sale application. gnumber is numeric text that the callers parse.
 */
public class AfterSafeApplicationBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data key; an empty list and a missing one must both be handled.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String gid;
        private String gname;
        /**
         * Integer.parseInt("2") gives 2, but a null or empty value throws NumberFormatException,
         * so readers need a guard before parsing.
         */
        private String gnumber;
        /**
         * Price as text. Arithmetic on it requires parsing, and the same null and empty cases
         * apply.
         */
        private String gprice;
        private String gimage;
        private String order_no;
        private String shop_name;
        /**
         * Kept as text, so any comparison against a code must use equals on strings: "01" does not
         * equal "1".
         */
        private String status;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getGnumber() {
            return gnumber;
        }

        public void setGnumber(String gnumber) {
            this.gnumber = gnumber;
        }

        public String getGprice() {
            return gprice;
        }

        public void setGprice(String gprice) {
            this.gprice = gprice;
        }

        public String getGimage() {
            return gimage;
        }

        public void setGimage(String gimage) {
            this.gimage = gimage;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
