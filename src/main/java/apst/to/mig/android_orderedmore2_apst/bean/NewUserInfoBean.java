/*
 * Holds a parsed response made of an int code, a msg string and a nested DataBean of account
 * values. Every value is reached only through plain getters and setters, with no checks and no
 * defaults. Most DataBean values are Strings even where the text may hold a number, so callers
 * parse them where they need arithmetic.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Fields start as 0, null and null until a setter or a mapper fills them, so getData() can return
 * null and callers should check it before reading nested values.
 */
public class NewUserInfoBean {

    /**
     * Being a primitive int, code reads 0 when it was never set, so 0 cannot be told apart from a
     * missing value.
     */
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be created without an outer NewUserInfoBean, as a
     * reflection-based mapper or a caller building one by hand would need.
     */
    public static class DataBean {

        /**
         * Stored as text: code that needs arithmetic must parse it, and Integer.parseInt or new
         * BigDecimal throw on null or empty text, so guard both cases first.
         */
        private String point;
        private String rate;
        private String prompting;
        /**
         * is_super and is_set_pay are the only int fields in DataBean, so they read 0 when never
         * set rather than null.
         */
        private int is_super;
        private String integral;
        private int is_set_pay;
        private String nickname;
        private String mobile;
        private String wallet_address;
        private String avatar;
        private String pcode;
        private String pcode_img;
        private String pcode_url;
        /**
         * login_time is kept as a raw String; no date parsing or formatting happens in this class.
         */
        private String login_time;
        private String freeze_nums;
        /**
         * userNums is the one camelCase name among underscore names; a mapper that matches keys by
         * field name reads exactly "userNums", so renaming it changes which key is read.
         */
        private String userNums;
        private String today_total_receive;
        private String all;
        private String all_count;
        private String today_num;
        private String yesterday_num;
        private String today_award;

        /**
         * Getters return the stored reference as is, with no fallback for null, so null checks
         * belong to the caller.
         */
        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getPrompting() {
            return prompting;
        }

        public void setPrompting(String prompting) {
            this.prompting = prompting;
        }

        public int getIs_super() {
            return is_super;
        }

        public void setIs_super(int is_super) {
            this.is_super = is_super;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public int getIs_set_pay() {
            return is_set_pay;
        }

        public void setIs_set_pay(int is_set_pay) {
            this.is_set_pay = is_set_pay;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getWallet_address() {
            return wallet_address;
        }

        public void setWallet_address(String wallet_address) {
            this.wallet_address = wallet_address;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPcode() {
            return pcode;
        }

        public void setPcode(String pcode) {
            this.pcode = pcode;
        }

        public String getPcode_img() {
            return pcode_img;
        }

        public void setPcode_img(String pcode_img) {
            this.pcode_img = pcode_img;
        }

        public String getPcode_url() {
            return pcode_url;
        }

        public void setPcode_url(String pcode_url) {
            this.pcode_url = pcode_url;
        }

        public String getLogin_time() {
            return login_time;
        }

        public void setLogin_time(String login_time) {
            this.login_time = login_time;
        }

        public String getFreeze_nums() {
            return freeze_nums;
        }

        public void setFreeze_nums(String freeze_nums) {
            this.freeze_nums = freeze_nums;
        }

        public String getUserNums() {
            return userNums;
        }

        public void setUserNums(String userNums) {
            this.userNums = userNums;
        }

        public String getToday_total_receive() {
            return today_total_receive;
        }

        public void setToday_total_receive(String today_total_receive) {
            this.today_total_receive = today_total_receive;
        }

        public String getAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public String getAll_count() {
            return all_count;
        }

        public void setAll_count(String all_count) {
            this.all_count = all_count;
        }

        public String getToday_num() {
            return today_num;
        }

        public void setToday_num(String today_num) {
            this.today_num = today_num;
        }

        public String getYesterday_num() {
            return yesterday_num;
        }

        public void setYesterday_num(String yesterday_num) {
            this.yesterday_num = yesterday_num;
        }

        public String getToday_award() {
            return today_award;
        }

        public void setToday_award(String today_award) {
            this.today_award = today_award;
        }
    }
}
