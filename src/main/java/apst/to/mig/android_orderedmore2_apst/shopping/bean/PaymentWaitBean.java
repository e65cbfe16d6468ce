/*
 * Holds a parsed order-list reply: an int code, a message and a list of DataBean entries, one per
 * order. Each entry describes a single goods line with its shop, money fields, status and creation
 * time. Every field except sale_after_timeout is text, so any comparison, sum or date check
 * happens in the caller after parsing. Objects are plain mutable holders with no checks.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.util.List;

/**
 * Reply of /mall/orderList and /mall/applySaleList as read by the order lists: one entry per
 * order. number is numeric text that the callers parse; sale_after_timeout is the time (in
 * seconds) after which after-sale can no longer be applied for.
 */
public class PaymentWaitBean {

    private int code;
    private String msg;
    /**
     * getData returns the stored list itself and is null until set, so an empty list and a missing
     * one are different cases for a reader.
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

        private String order_no;
        private String gid;
        private String gname;
        private String gprice;
        private String gimage;
        /**
         * Because number is text, Integer.parseInt on it throws NumberFormatException for a null
         * or non-integer value; for example, "2" parses to 2 but "2.0" fails.
         */
        private String number;
        private String post_fee;
        /**
         * No relation among goods_total_money, post_fee and order_total_money is enforced here;
         * each is stored as received.
         */
        private String goods_total_money;
        private String order_total_money;
        private String shop_name;
        /**
         * status is text, and this class defines no fixed set of values for it, so branching on it
         * compares strings.
         */
        private String status;
        /**
         * created_at is text, so relating it to sale_after_timeout, an int, needs a conversion the
         * caller chooses.
         */
        private String created_at;
        /**
         * Defaults to 0 when never set, and a caller cannot tell that apart from a real 0.
         */
        private int sale_after_timeout;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPost_fee() {
            return post_fee;
        }

        public void setPost_fee(String post_fee) {
            this.post_fee = post_fee;
        }

        public String getGoods_total_money() {
            return goods_total_money;
        }

        public void setGoods_total_money(String goods_total_money) {
            this.goods_total_money = goods_total_money;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money;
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

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getSale_after_timeout() {
            return sale_after_timeout;
        }

        public void setSale_after_timeout(int sale_after_timeout) {
            this.sale_after_timeout = sale_after_timeout;
        }
    }
}
