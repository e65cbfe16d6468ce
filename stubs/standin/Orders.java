/*
 * Part of the stand-in backend (see StandInServer): the shop's orders. An order is made for goods
 * of the shop's catalogue (Mall) and a receiving address, paid from the user's balance (the coins
 * the wallet holds), and then moves on through its statuses: 0 unpaid, 1 paid, 2 shipped, 3
 * received (waiting for the evaluation), 4 evaluated, 5 in after-sale service (AfterSales keeps
 * the evaluation and the after-sale application of an order with it). An unpaid order can be
 * cancelled; it then leaves every list and can't be paid. Nobody ships by hand here: a paid order
 * ships by itself once the number of seconds of the system property "standin.ship.seconds"
 * (default 60) has passed since it was paid. Every path answers {code, msg, data} with code 0 on success, as the order screens check.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Orders {

    static final int UNPAID = 0;
    static final int PAID = 1;
    static final int SHIPPED = 2;
    static final int RECEIVED = 3;
    static final int EVALUATED = 4;
    static final int AFTER_SALE = 5;
    static final int CANCELLED = -1;

    /** orderOperation types: cancel an unpaid order, confirm the receipt of a shipped one. */
    static final int CANCEL = 1;
    static final int CONFIRM_RECEIPT = 2;

    /** The code the confirmation screen answers with its "too few gold coins" dialog. */
    static final int SHORT_BALANCE = 1001;
    static final String SHORT_BALANCE_MSG = "金币不足，请先补充金币";

    static final String SHIP_SECONDS = "standin.ship.seconds";
    static final String EXPRESS_COMPANY = "顺丰速运";
    /** The days after the receipt that after-sale service can be applied for. */
    static final int AFTER_SALE_DAYS = 7;

    private static final int PAGE_SIZE = 10;
    /** Goods suggested beside an order: others of the same theme. */
    private static final int SUGGESTED = 4;

    /** One order: one goods, a number of them, sent to one address. */
    static class Order {
        final String no;
        final Accounts.User user;
        final Mall.Goods goods;
        final int number;
        final String receiveName;
        final String receiveMobile;
        final String receiveAddress;
        final BigDecimal price;
        final BigDecimal postFee;
        final BigDecimal goodsTotal;
        final BigDecimal total;
        final Date created = new Date();
        int status = UNPAID;
        long paidAt;
        long receivedAt;
        String expressNo;
        /** The buyer's evaluation, once given. */
        AfterSales.Evaluation evaluation;
        /** The after-sale application, once made. */
        AfterSales.Application application;

        Order(String no, Accounts.User user, Mall.Goods goods, int number, MallUser.Address address) {
            this.no = no;
            this.user = user;
            this.goods = goods;
            this.number = number;
            this.receiveName = address.name;
            this.receiveMobile = address.mobile;
            // As the address list shows it: the region without the underscores between its parts.
            this.receiveAddress = address.pcdName.replace("_", "") + address.address;
            this.price = new BigDecimal(goods.discount_price);
            this.postFee = new BigDecimal(goods.post_fee == null || goods.post_fee.isEmpty() ? "0" : goods.post_fee);
            this.goodsTotal = price.multiply(BigDecimal.valueOf(number));
            this.total = goodsTotal.add(postFee);
        }
    }

    private final Accounts accounts;
    private final Mall mall;
    private final MallUser mallUser;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int lastOrder;

    public Orders(StandInServer server) {
        accounts = server.accounts;
        mall = server.mall;
        mallUser = server.mallUser;
        server.route("/mall/submitOrder", call -> signedInElseRefuse(call, this::submit));
        server.route("/mall/payOrder", call -> signedInElseRefuse(call, this::pay));
        server.route("/mall/orderList", call -> signedIn(call, this::list));
        server.route("/mall/orderInfo", call -> signedInElseRefuse(call, this::info));
        server.route("/mall/orderOperation", call -> signedInElseRefuse(call, this::operate));
    }

    /** As signedIn, for the paths whose callers show a refusal only through onError: the 401 goes with status 400. */
    private Object signedInElseRefuse(StandInServer.Call call, StandInServer.Route route) {
        return call.user == null ? StandInServer.refuse(401, "请先登录") : signedIn(call, route);
    }

    Object signedIn(StandInServer.Call call, StandInServer.Route route) {
        if (call.user == null) {
            return StandInServer.reply(401, "请先登录", null);
        }
        synchronized (accounts) {
            shipDue();
            return route.answer(call);
        }
    }

    // ---------------------------------------------------------------- orders

    private Object submit(StandInServer.Call call) {
        Mall.Goods goods = mall.goods(call.get("id"));
        if (goods == null) {
            return StandInServer.refuse(1, "商品不存在");
        }
        int number = call.getInt("number", 0);
        if (number < 1) {
            return StandInServer.refuse(1, "请选择兑换数量");
        }
        MallUser.Address address = mallUser.address(call.user, call.get("address_id").trim());
        if (address == null) {
            return StandInServer.refuse(1, "请填写收货地址");
        }
        String no = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%06d", ++lastOrder);
        orders.put(no, new Order(no, call.user, goods, number, address));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_no", no);
        return StandInServer.reply(0, "下单成功", data);
    }

    /** Pays an unpaid order from the user's balance. */
    private Object pay(StandInServer.Call call) {
        Order order = mine(call);
        if (order == null) {
            return StandInServer.refuse(1, "订单不存在");
        }
        if (order.status == CANCELLED) {
            return StandInServer.refuse(1, "订单已取消");
        }
        if (order.status != UNPAID) {
            return StandInServer.refuse(1, "订单已支付");
        }
        Accounts.User user = call.user;
        if (user.balance.compareTo(order.total) < 0) {
            return StandInServer.refuse(SHORT_BALANCE, SHORT_BALANCE_MSG);
        }
        user.balance = user.balance.subtract(order.total);
        order.status = PAID;
        order.paidAt = System.currentTimeMillis();
        mallUser.bought(user, order.goods.id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Mall.Goods g : suggested(order.goods)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", g.id);
            row.put("goodsname", g.goodsname);
            row.put("discount_price", g.discount_price);
            row.put("reputation_recommended", String.valueOf(g.reputation_recommended));
            row.put("image", g.image());
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_no", order.no);
        data.put("pay_money", money(order.total));
        data.put("pay_diamond", money(BigDecimal.ZERO));
        data.put("user_nums", money(user.balance));
        data.put("diamond", money(user.balance));
        data.put("list", list);
        return StandInServer.reply(0, "支付成功", data);
    }

    /** The user's orders of one status, newest first. */
    private Object list(StandInServer.Call call) {
        int status = call.getInt("status", UNPAID);
        List<Order> found = new ArrayList<>();
        for (Order order : of(call.user)) {
            if (order.status == status) {
                found.add(order);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : page(found, call.getInt("page", 1))) {
            rows.add(row(order));
        }
        return StandInServer.reply(0, "ok", rows);
    }

    /** The user's orders that are not cancelled, newest first. */
    List<Order> of(Accounts.User user) {
        List<Order> found = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order order = all.get(i);
            if (order.user == user && order.status != CANCELLED) {
                found.add(order);
            }
        }
        return found;
    }

    /** One page of a list. */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return all.subList(Math.min(from, all.size()), Math.min(all.size(), from + PAGE_SIZE));
    }

    /** An order as the order lists show it. */
    Map<String, Object> row(Order order) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_no", order.no);
        row.put("gid", order.goods.id);
        row.put("gname", order.goods.goodsname);
        row.put("gprice", money(order.price));
        row.put("gimage", order.goods.image());
        row.put("number", String.valueOf(order.number));
        row.put("post_fee", money(order.postFee));
        row.put("goods_total_money", money(order.goodsTotal));
        row.put("order_total_money", money(order.total));
        row.put("shop_name", order.goods.shop_name);
        row.put("status", String.valueOf(order.status));
        row.put("created_at", time(order.created));
        row.put("sale_after_timeout", order.receivedAt == 0 ? 0 : (int) (afterSaleUntil(order) / 1000));
        return row;
    }

    /** The time (ms) until which after-sale service can be applied for: some days after the receipt. */
    static long afterSaleUntil(Order order) {
        return order.receivedAt + AFTER_SALE_DAYS * 24L * 3600 * 1000;
    }

    /** One order of the user, its delivery, and goods suggested beside it. */
    private Object info(StandInServer.Call call) {
        Order order = mine(call);
        if (order == null || order.status == CANCELLED) {
            return StandInServer.refuse(1, "订单不存在");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_no", order.no);
        row.put("receive_username", order.receiveName);
        row.put("receive_mobile", order.receiveMobile);
        row.put("receive_address", order.receiveAddress);
        row.put("gname", order.goods.goodsname);
        row.put("gimage", order.goods.image());
        row.put("gprice", money(order.price));
        row.put("number", order.number);
        row.put("post_fee", money(order.postFee));
        row.put("order_total_money", money(order.total));
        row.put("express_company", order.expressNo == null ? null : EXPRESS_COMPANY);
        row.put("express_no", order.expressNo);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Mall.Goods g : suggested(order.goods)) {
            Map<String, Object> goods = new LinkedHashMap<>();
            goods.put("id", g.id);
            goods.put("cid", g.cid);
            goods.put("goodsname", g.goodsname);
            goods.put("goodsprice", g.goodsprice);
            goods.put("discount_price", g.discount_price);
            goods.put("reputation_recommended", String.valueOf(g.reputation_recommended));
            goods.put("image", g.image());
            list.add(goods);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order", row);
        data.put("list", list);
        return StandInServer.reply(0, "ok", data);
    }

    /** Type 1 cancels an unpaid order; type 2 confirms that a shipped order arrived. */
    private Object operate(StandInServer.Call call) {
        Order order = mine(call);
        if (order == null || order.status == CANCELLED) {
            return StandInServer.refuse(1, "订单不存在");
        }
        int type = call.getInt("type", 0);
        if (type == CANCEL) {
            if (order.status != UNPAID) {
                return StandInServer.refuse(1, "订单已支付，不能取消");
            }
            order.status = CANCELLED;
            return StandInServer.reply(0, "订单已取消", null);
        }
        if (type == CONFIRM_RECEIPT) {
            if (order.status == UNPAID || order.status == PAID) {
                return StandInServer.refuse(1, "订单尚未发货");
            }
            if (order.status != SHIPPED) {
                return StandInServer.refuse(1, "订单已确认收货");
            }
            order.status = RECEIVED;
            order.receivedAt = System.currentTimeMillis();
            return StandInServer.reply(0, "确认收货成功", null);
        }
        return StandInServer.refuse(1, "不支持的操作");
    }

    // ---------------------------------------------------------------- helpers

    /** Ships the paid orders whose time has come. */
    private void shipDue() {
        long after = Long.getLong(SHIP_SECONDS, 60L) * 1000;
        long now = System.currentTimeMillis();
        for (Order order : orders.values()) {
            if (order.status == PAID && now - order.paidAt >= after) {
                order.status = SHIPPED;
                order.expressNo = "SF" + order.no;
            }
        }
    }

    /** The caller's order of the order_no given, or null. */
    Order mine(StandInServer.Call call) {
        Order order = orders.get(call.get("order_no").trim());
        return order != null && order.user == call.user ? order : null;
    }

    private List<Mall.Goods> suggested(Mall.Goods bought) {
        List<Mall.Goods> goods = new ArrayList<>();
        for (Mall.Goods g : mall.themeGoods(bought.cid)) {
            if (!g.id.equals(bought.id) && goods.size() < SUGGESTED) {
                goods.add(g);
            }
        }
        return goods;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(date);
    }
}
