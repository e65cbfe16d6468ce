package apst.to.mig.android_orderedmore2_apst.shopping.bean;

/**
 * Plain reply that only carries a status code (0 for success) and a message, used by calls
 * whose payload the screens do not read.
 */
public class ArrayPublicBean {

    private int code;
    private String msg;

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
}
