/*
 * Read-only holder for the K-line reply: a code, a table of string rows and one market summary,
 * reached as getData().getK_line() and getData().getMarket(). Fields are only set from outside by
 * reflection, so any level can read null.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.util.List;

/**
 * Reply of the K-line market data.
 */
public class LineBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each inner list is one row of string cells; nothing here fixes the row length or the
         * column order.
         */
        private List<List<String>> k_line;
        private MarketBean market;

        public List<List<String>> getK_line() {
            return k_line;
        }

        public MarketBean getMarket() {
            return market;
        }

        public static class MarketBean {

            /**
             * Every market figure is a string, so callers must parse it before doing arithmetic,
             * and a non-numeric value fails at that step.
             */
            private String chg;
            private String market;
            private String max_price;
            private String min_price;
            private String new_price_rmb;
            private String volume;

            public String getChg() {
                return chg;
            }

            public String getMarket() {
                return market;
            }

            public String getMax_price() {
                return max_price;
            }

            public String getMin_price() {
                return min_price;
            }

            public String getNew_price_rmb() {
                return new_price_rmb;
            }

            public String getVolume() {
                return volume;
            }
        }
    }
}
