/*
 * Holds an order submission reply: an int code and a DataBean carrying only the new order number
 * as text. data stays null when the reply has no data key.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

/**
 * Reply of /mall/submitOrder: the number of the order just created.
 */
public class ConfirmationOrderBean {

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

        private String order_no;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
