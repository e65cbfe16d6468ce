/*
 * Part of the stand-in backend (see StandInServer): the coin's market (/logs/kLine). The price
 * history is made when the server starts: DAYS daily candles ending today, each opening at the
 * last close and moving by a few percent (a fixed seed, so every start tells the same history).
 * The 24-hour figures are those of today's candle against yesterday's close.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Market {

    static final String NAME = "MIG/CNY";
    static final int DAYS = 60;

    /** One day: its date, open, close, low, high and the coins traded. */
    static class Candle {
        final String date;
        final BigDecimal open;
        final BigDecimal close;
        final BigDecimal low;
        final BigDecimal high;
        final long volume;

        Candle(String date, BigDecimal open, BigDecimal close, BigDecimal low, BigDecimal high, long volume) {
            this.date = date;
            this.open = open;
            this.close = close;
            this.low = low;
            this.high = high;
            this.volume = volume;
        }
    }

    private final List<Candle> candles = new ArrayList<>();

    Market(StandInServer server) {
        Random random = new Random(20190601L);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1 - DAYS);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        double close = 1.0;
        for (int i = 0; i < DAYS; i++) {
            double open = close;
            close = open * (1 + (random.nextDouble() - 0.48) * 0.08);
            double high = Math.max(open, close) * (1 + random.nextDouble() * 0.03);
            double low = Math.min(open, close) * (1 - random.nextDouble() * 0.03);
            long volume = 20000 + random.nextInt(80000);
            candles.add(new Candle(format.format(day.getTime()), price(open), price(close), price(low), price(high), volume));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        server.route("/logs/kLine", call -> kLine());
    }

    private static BigDecimal price(double value) {
        return BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP);
    }

    /** The candles, oldest first, as rows of date, open, close, low, high and volume; and the day's figures. */
    private Object kLine() {
        List<List<String>> rows = new ArrayList<>();
        for (Candle candle : candles) {
            rows.add(Arrays.asList(candle.date, candle.open.toPlainString(), candle.close.toPlainString(),
                    candle.low.toPlainString(), candle.high.toPlainString(), String.valueOf(candle.volume)));
        }
        Candle today = candles.get(candles.size() - 1);
        BigDecimal before = candles.get(candles.size() - 2).close;
        BigDecimal change = today.close.subtract(before).multiply(BigDecimal.valueOf(100))
                .divide(before, 2, RoundingMode.HALF_UP);
        Map<String, Object> market = new LinkedHashMap<>();
        market.put("market", NAME);
        market.put("new_price_rmb", today.close.toPlainString());
        market.put("chg", (change.signum() > 0 ? "+" : "") + change.toPlainString());
        market.put("max_price", today.high.toPlainString());
        market.put("min_price", today.low.toPlainString());
        market.put("volume", String.valueOf(today.volume));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("k_line", rows);
        data.put("market", market);
        return StandInServer.reply(200, "ok", data);
    }
}
