package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of the Jesus draw page: the apply end time (seconds), the pool, how many have applied and
 * whether the user has.
 */
public class JesusIndexBean {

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

        private long apply_end_time;
        private String total_money;
        private int user_nums;
        private int is_apply;

        public long getApply_end_time() {
            return apply_end_time;
        }

        public String getTotal_money() {
            return total_money;
        }

        public int getUser_nums() {
            return user_nums;
        }

        public int getIs_apply() {
            return is_apply;
        }
    }
}
