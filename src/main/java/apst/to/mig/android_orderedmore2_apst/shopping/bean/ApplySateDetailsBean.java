/*
 * Holds one after-sale application detail reply: an int code and a single DataBean, not a list.
 * The DataBean carries goods name, image, refund reason, order amount, creation and update times,
 * count and price. Every value, the times and amounts included, stays as the raw String from the
 * reply. Any formatting, date handling or arithmetic happens in the code that reads it.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

/**
 * Reply of /mall/applySaleInfo: one after-sale application, every value kept as text.
 */
public class ApplySateDetailsBean {

    private int code;
    /**
     * Null when the reply carries no data key, so getData() must be checked before reading fields.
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

        private String gname;
        private String gimage;
        private String refund_reason;
        /**
         * Amount as text. Summing it with gprice or multiplying by gnumber needs parsing first,
         * and null or empty values throw on parse.
         */
        private String order_gold;
        /**
         * Times are not parsed here. They are shown in whatever format the reply uses, and
         * ordering two of them needs real date parsing, since string order only matches time order
         * for fixed-width formats.
         */
        private String created_at;
        private String gnumber;
        private String gprice;
        private String updated_at;

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getGimage() {
            return gimage;
        }

        public void setGimage(String gimage) {
            this.gimage = gimage;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public void setRefund_reason(String refund_reason) {
            this.refund_reason = refund_reason;
        }

        public String getOrder_gold() {
            return order_gold;
        }

        public void setOrder_gold(String order_gold) {
            this.order_gold = order_gold;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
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

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
