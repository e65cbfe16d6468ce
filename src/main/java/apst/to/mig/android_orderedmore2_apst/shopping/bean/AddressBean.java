/*
 * Holds an address list reply: a numeric code and a list of DataBean entries. Each entry is one
 * address with its receiver, phone, default flag, street text, combined region name and separate
 * province, city and district. Gson fills the fields by matching reply keys to field names. Every
 * DataBean value is a String, so ids and flags arrive as text and a key missing from the reply
 * leaves its field null.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /mall/myAddress: the user's delivery addresses. The key "default" (the
 * default-address flag, "1" when set) is a Java keyword, so its field is defaultX.
 */
public class AddressBean {

    private int code;
    /**
     * Null when the reply has no data key, so readers must check it before iterating.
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

        /**
         * Compared and stored as text. An id such as "12" must be parsed before any numeric use.
         */
        private String id;
        private String receive_name;
        private String receive_mobile;
        /**
         * Only this field is bound through the annotation. Without it Gson would look for a key
         * named defaultX, find none, and leave the flag null on every address.
         */
        @SerializedName("default")
        private String defaultX;
        private String receive_address;
        /**
         * Kept as received next to the three separate region fields. Nothing here keeps it
         * consistent with them.
         */
        private String pcd_name;
        private String province;
        private String city;
        private String district;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }

        public String getReceive_mobile() {
            return receive_mobile;
        }

        public void setReceive_mobile(String receive_mobile) {
            this.receive_mobile = receive_mobile;
        }

        public String getDefaultX() {
            return defaultX;
        }

        public void setDefaultX(String defaultX) {
            this.defaultX = defaultX;
        }

        public String getReceive_address() {
            return receive_address;
        }

        public void setReceive_address(String receive_address) {
            this.receive_address = receive_address;
        }

        public String getPcd_name() {
            return pcd_name;
        }

        public void setPcd_name(String pcd_name) {
            this.pcd_name = pcd_name;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
