/*
 * Part of the stand-in backend (see StandInServer): what follows an order's receipt, kept with the
 * order it belongs to (Orders). A received order can be evaluated once (/mall/addComment): the
 * comment joins the goods' comments (Mall) and the order counts as evaluated. A paid order can
 * have one after-sale application (/mall/applySaleAfter): a refund, or for an order received the
 * return of the goods and a refund; the order is then in after-sale service, and the application
 * waits for the customer service's review. /mall/applySaleList lists, by its status, the user's
 * orders (none given), the orders waiting for an evaluation (3), the applications in processing
 * (1) and all applications (4). Every path answers {code, msg, data} with code 0 on success.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AfterSales {

    /** applySaleAfter types. */
    static final int REFUND = 1;
    static final int RETURN_AND_REFUND = 2;

    /** Application statuses, as the after-sale lists show them. */
    static final int REVIEWING = 1;
    static final int APPROVED = 2;

    /** applySaleList statuses. */
    static final int IN_PROCESSING = 1;
    static final int TO_EVALUATE = 3;
    static final int RECORDS = 4;

    /** The buyer's evaluation of an order. */
    static class Evaluation {
        String content;
        List<String> images;
        int similarScore;
        int shopScore;
        boolean anonymous;
    }

    /** An after-sale application for an order. */
    static class Application {
        int type;
        String reason;
        String remarks;
        List<String> evidence;
        /** For a refund: 1 the goods did not arrive, 2 they arrived. */
        int goodsStatus;
        int status = REVIEWING;
        final Date created = new Date();
        Date updated = created;
    }

    private final Orders orders;
    private final Mall mall;

    public AfterSales(StandInServer server, Orders orders) {
        this.orders = orders;
        this.mall = server.mall;
        server.route("/mall/addComment", call -> orders.signedIn(call, this::evaluate));
        server.route("/mall/applySaleAfter", call -> orders.signedIn(call, this::apply));
        server.route("/mall/applySaleInfo", call -> orders.signedIn(call, this::info));
        server.route("/mall/applySaleList", call -> orders.signedIn(call, this::list));
    }

    private Object evaluate(StandInServer.Call call) {
        Orders.Order order = orders.mine(call);
        if (order == null || order.status == Orders.CANCELLED) {
            return StandInServer.reply(1, "订单不存在", null);
        }
        if (order.evaluation != null) {
            return StandInServer.reply(1, "该订单已评价", null);
        }
        if (order.status != Orders.RECEIVED) {
            return StandInServer.reply(1, "确认收货后才能评价", null);
        }
        String content = call.get("content").trim();
        if (content.isEmpty()) {
            return StandInServer.reply(1, "请输入评论内容", null);
        }
        int similar = call.getInt("similar_score", 0);
        int shop = call.getInt("shop_score", 0);
        if (similar < 1 || similar > 5 || shop < 1 || shop > 5) {
            return StandInServer.reply(1, "请选择评分", null);
        }
        Evaluation evaluation = new Evaluation();
        evaluation.content = content;
        evaluation.images = split(call.get("images"));
        evaluation.similarScore = similar;
        evaluation.shopScore = shop;
        evaluation.anonymous = call.getInt("anonymous", 0) == 1;
        order.evaluation = evaluation;
        order.status = Orders.EVALUATED;
        mall.addComment(order.goods, call.user, content, evaluation.images, similar, evaluation.anonymous);
        return StandInServer.reply(0, "评价成功", null);
    }

    private Object apply(StandInServer.Call call) {
        Orders.Order order = orders.mine(call);
        if (order == null || order.status == Orders.CANCELLED) {
            return StandInServer.reply(1, "订单不存在", null);
        }
        if (order.application != null) {
            return StandInServer.reply(1, "该订单已申请售后", null);
        }
        if (order.status == Orders.UNPAID) {
            return StandInServer.reply(1, "订单尚未支付", null);
        }
        int type = call.getInt("type", 0);
        if (type != REFUND && type != RETURN_AND_REFUND) {
            return StandInServer.reply(1, "请选择售后类型", null);
        }
        boolean received = order.status == Orders.RECEIVED || order.status == Orders.EVALUATED;
        if (type == RETURN_AND_REFUND && !received) {
            return StandInServer.reply(1, "确认收货后才能退货", null);
        }
        if (received && System.currentTimeMillis() > Orders.afterSaleUntil(order)) {
            return StandInServer.reply(1, "已超过售后期限", null);
        }
        String reason = call.get("refund_reason").trim();
        if (reason.isEmpty()) {
            return StandInServer.reply(1, "请选择退货原因", null);
        }
        int goodsStatus = call.getInt("order_goods_status", 0);
        if (type == REFUND && goodsStatus != 1 && goodsStatus != 2) {
            return StandInServer.reply(1, "请选择货物状态", null);
        }
        Application application = new Application();
        application.type = type;
        application.reason = reason;
        application.remarks = call.get("refund_remarks").trim();
        application.evidence = split(call.get("refund_evidence"));
        application.goodsStatus = goodsStatus;
        order.application = application;
        order.status = Orders.AFTER_SALE;
        return StandInServer.reply(0, "申请成功，请等待客服审核", null);
    }

    private Object info(StandInServer.Call call) {
        Orders.Order order = orders.mine(call);
        if (order == null || order.application == null) {
            return StandInServer.reply(1, "售后申请不存在", null);
        }
        Application application = order.application;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_no", order.no);
        data.put("type", application.type);
        data.put("status", String.valueOf(application.status));
        data.put("gname", order.goods.goodsname);
        data.put("gimage", order.goods.image());
        data.put("gprice", Orders.money(order.price));
        data.put("gnumber", String.valueOf(order.number));
        data.put("order_gold", Orders.money(order.total));
        data.put("refund_reason", application.reason);
        data.put("refund_remarks", application.remarks);
        data.put("refund_evidence", application.evidence);
        data.put("created_at", Orders.time(application.created));
        data.put("updated_at", Orders.time(application.updated));
        return StandInServer.reply(0, "ok", data);
    }

    private Object list(StandInServer.Call call) {
        String status = call.get("status").trim();
        List<Orders.Order> found = new ArrayList<>();
        for (Orders.Order order : orders.of(call.user)) {
            if (status.isEmpty()
                    || status.equals(String.valueOf(TO_EVALUATE)) && order.status == Orders.RECEIVED
                    || status.equals(String.valueOf(RECORDS)) && order.application != null
                    || status.equals(String.valueOf(IN_PROCESSING)) && order.application != null
                    && (order.application.status == REVIEWING || order.application.status == APPROVED)) {
                found.add(order);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Orders.Order order : Orders.page(found, call.getInt("page", 1))) {
            Map<String, Object> row = orders.row(order);
            if (order.application != null && (status.equals(String.valueOf(IN_PROCESSING))
                    || status.equals(String.valueOf(RECORDS)))) {
                // An application shows its own status, with the goods it is for.
                row.put("status", String.valueOf(order.application.status));
                row.put("gnumber", String.valueOf(order.number));
                row.put("type", order.application.type);
                row.put("created_at", Orders.time(order.application.created));
            }
            rows.add(row);
        }
        return StandInServer.reply(0, "ok", rows);
    }

    /** The pictures of a field: URLs joined by ";". */
    private static List<String> split(String joined) {
        List<String> list = new ArrayList<>();
        for (String s : Arrays.asList(joined.split(";"))) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }
}
