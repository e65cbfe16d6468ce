package apst.to.mig.android_orderedmore2_apst.shopping.bean;

/**
 * Reply of /mall/commentPraise: status code (0 for success) and message only.
 */
public class ClickCheckBoxUpBean {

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
