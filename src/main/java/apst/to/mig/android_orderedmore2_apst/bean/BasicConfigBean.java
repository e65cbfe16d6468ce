/*
 * Maps the config reply: code, msg and a data object with four single settings as strings plus
 * four lists of nested rows for titles, labels, red packet options and VIP tiers. Each nested
 * class mirrors one row of its list. Nothing here sets a field, so every value comes from parsing
 * the reply, and a key absent from it leaves its field at the Java default.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the base-config call: red packet, title, label and VIP settings.
 */
public class BasicConfigBean {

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

        /**
         * These four settings are strings even where they look numeric, so a caller parses
         * video_send_gold or video_send_times before comparing or adding them.
         */
        private String user_invite;
        private String video_send_gold;
        private String video_send_times;
        private String vip_rule_img;
        /**
         * A list key missing from the reply leaves its field null rather than empty, so each of
         * these four getters can return null.
         */
        private List<TitleBean> title;
        private List<LabelBean> label;
        private List<RedbagBean> redbag;
        private List<VipBean> vip;

        public String getUser_invite() {
            return user_invite;
        }

        public String getVideo_send_gold() {
            return video_send_gold;
        }

        public String getVideo_send_times() {
            return video_send_times;
        }

        public String getVip_rule_img() {
            return vip_rule_img;
        }

        public List<TitleBean> getTitle() {
            return title;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public List<RedbagBean> getRedbag() {
            return redbag;
        }

        public List<VipBean> getVip() {
            return vip;
        }

        public static class LabelBean {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Unlike the string settings above, amount, money and permission are ints, so a reply
         * value with a fraction would not parse into them.
         */
        public static class RedbagBean {

            private int amount;
            private int money;
            private int permission;

            public int getAmount() {
                return amount;
            }

            public int getMoney() {
                return money;
            }

            public int getPermission() {
                return permission;
            }
        }

        /**
         * One title level; diamond, level and times are ints and read 0 when their keys are absent
         * from the reply.
         */
        public static class TitleBean {

            private int diamond;
            private int level;
            private String name;
            private int times;

            public int getDiamond() {
                return diamond;
            }

            public int getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public int getTimes() {
                return times;
            }
        }

        public static class VipBean {

            private int diamond;
            private String name;
            private String type;

            public int getDiamond() {
                return diamond;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }
        }
    }
}
