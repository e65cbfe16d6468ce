/*
 * Carries a status code, a message and a nested DataBean holding one token string; fields have
 * getters only, unset references read as null and the code reads 0.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of registering or resetting the login password.
 */
public class RegisterBean {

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

        private String token;

        public String getToken() {
            return token;
        }
    }
}
