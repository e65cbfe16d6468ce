/*
 * Holds a parsed response made of an int code, a msg string and a nested DataBean. The DataBean
 * mixes three String values with four int counters. All access is through plain getters and
 * setters that do no checking.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * data stays null until set, so callers must check getData() before reading the nested values.
 */
public class UserRedBean {

    private int code;
    private DataBean data;
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * user_money, user_nums and jeusu_total_money are Strings and must be parsed before use in
         * arithmetic.
         */
        private String user_money;
        /**
         * enough_num and current_num are ints that read 0 when unset. As ints, current_num /
         * enough_num with 3 and 4 gives 0, and with enough_num at 0 it throws ArithmeticException,
         * so cast to double and guard zero.
         */
        private int enough_num;
        private int current_num;
        private String user_nums;
        /**
         * experience and total_experience are also ints, with the same 0 default and the same care
         * needed when dividing one by the other.
         */
        private int experience;
        private int total_experience;
        private String jeusu_total_money;

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public int getEnough_num() {
            return enough_num;
        }

        public void setEnough_num(int enough_num) {
            this.enough_num = enough_num;
        }

        public int getCurrent_num() {
            return current_num;
        }

        public void setCurrent_num(int current_num) {
            this.current_num = current_num;
        }

        public String getUser_nums() {
            return user_nums;
        }

        public void setUser_nums(String user_nums) {
            this.user_nums = user_nums;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public int getTotal_experience() {
            return total_experience;
        }

        public void setTotal_experience(int total_experience) {
            this.total_experience = total_experience;
        }

        public String getJeusu_total_money() {
            return jeusu_total_money;
        }

        public void setJeusu_total_money(String jeusu_total_money) {
            this.jeusu_total_money = jeusu_total_money;
        }
    }
}
