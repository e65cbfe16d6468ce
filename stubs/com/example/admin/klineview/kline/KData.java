// Replaces com.example.admin.klineview.kline.KData (klineview library): a small replacement
// written from this app's callers. One candle of a K-line chart.
package com.example.admin.klineview.kline;

public class KData {

    private final long time;
    private final double openPrice;
    private final double closePrice;
    private final double maxPrice;
    private final double minPrice;
    private final double volume;

    /** time in milliseconds; prices and volume as read from the reply. */
    public KData(long time, double openPrice, double closePrice, double maxPrice, double minPrice, double volume) {
        this.time = time;
        this.openPrice = openPrice;
        this.closePrice = closePrice;
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
        this.volume = volume;
    }

    public long getTime() {
        return time;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getVolume() {
        return volume;
    }
}
