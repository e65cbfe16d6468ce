/*
 * Holds code and a data object with the fields of the pay request; no msg is mapped.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of buying VIP with WeChat pay: the pay request fields.
 */
public class GetVipBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String noncestr;
        /**
         * package is a Java keyword, so the field is named packageX and the Gson annotation maps
         * the reply's package key onto it; changing the annotation value would leave the field
         * null.
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        /**
         * timestamp is an int, unlike the other pay fields, which are strings.
         */
        private int timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public int getTimestamp() {
            return timestamp;
        }
    }
}
