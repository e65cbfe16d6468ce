/*
 * Holds a parsed red-packet reply: an int code and one DataBean. DataBean carries the user's money
 * and point counters, a meter value, two int counts, an optional notice with title and content,
 * and a list of packets each with id, type, nickname, avatar and position. DataBean,
 * AlertNoticeBean and ListBean all implement Serializable, so the whole DataBean graph is written
 * out together. The outer reply does not implement it.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /redbag/list: red packets around the user with their coordinates as text, and
 * the user's counters. DataBean is Serializable because the rain screen receives it through a
 * Bundle.
 */
public class RedPacketListBean {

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

    /**
     * None of the three Serializable classes declares a serialVersionUID, so the JVM computes one
     * from each class shape. Changing a field changes that value and breaks reading data written
     * with the old shape.
     */
    public static class DataBean implements Serializable {

        /**
         * user_money, today_total_receive, integral and expend are text, so any sum or difference
         * of them needs parsing first.
         */
        private String user_money;
        private String today_total_receive;
        private String integral;
        private String expend;
        private String meter;
        /**
         * current_num and enough_num are ints defaulting to 0; any relation between them, such as
         * one reaching the other, is not checked here.
         */
        private int current_num;
        private int enough_num;
        /**
         * Null when never set, so readers must null-check it before reading its title or content.
         */
        private AlertNoticeBean alert_notice;
        /**
         * Serializing DataBean also writes this list, so the list object stored here must itself
         * be Serializable, as java.util.ArrayList is. A non-serializable List implementation makes
         * writing fail with NotSerializableException.
         */
        private List<ListBean> list;

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public String getToday_total_receive() {
            return today_total_receive;
        }

        public void setToday_total_receive(String today_total_receive) {
            this.today_total_receive = today_total_receive;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getExpend() {
            return expend;
        }

        public void setExpend(String expend) {
            this.expend = expend;
        }

        public String getMeter() {
            return meter;
        }

        public void setMeter(String meter) {
            this.meter = meter;
        }

        public int getCurrent_num() {
            return current_num;
        }

        public void setCurrent_num(int current_num) {
            this.current_num = current_num;
        }

        public int getEnough_num() {
            return enough_num;
        }

        public void setEnough_num(int enough_num) {
            this.enough_num = enough_num;
        }

        public AlertNoticeBean getAlert_notice() {
            return alert_notice;
        }

        public void setAlert_notice(AlertNoticeBean alert_notice) {
            this.alert_notice = alert_notice;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class AlertNoticeBean implements Serializable {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public static class ListBean implements Serializable {

            /**
             * id and type are ints defaulting to 0, and no set of type values is defined here.
             */
            private int id;
            private int type;
            private String nickname;
            private String avatar;
            /**
             * longitude and latitude are text, so using them as coordinates needs
             * Double.parseDouble on each, which throws on null or non-numeric values; for example,
             * "116.40" parses to 116.4.
             */
            private String longitude;
            private String latitude;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }
        }
    }
}
