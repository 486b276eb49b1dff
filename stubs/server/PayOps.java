/*
 * The stand-in server's payment operations (see CartoonServer): goods, orders and their status.
 * Orders are billing only: the pay page never pays, and an order becomes paid only through
 * CartoonServer.markPaid, which a test calls itself.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static server.Ops.array;
import static server.Ops.obj;
import static server.Ops.refuse;

final class PayOps {

    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private PayOps() {
    }

    static void register(CartoonServer server) {
        Store store = server.store;

        server.register("getGoodsList", call -> {
            return obj("gold", array(goods(store, "gold"), g -> obj("id", g.get("id").getAsInt(), "gold", g.get("gold").getAsString(),
                            "gift_gold", g.get("gift_gold").getAsInt(), "real_price", g.get("real_price").getAsString(),
                            "img", Store.img(g.get("img").getAsString()), "discount", g.get("discount").getAsString(),
                            "recommend", g.get("recommend").getAsBoolean(), "gift", g.get("gift").getAsBoolean())),
                    "vip", array(goods(store, "vip"), g -> obj("id", g.get("id").getAsInt(), "title", g.get("title").getAsString(),
                            "real_price", g.get("real_price").getAsString(), "price", g.get("price").getAsString(),
                            "gift_gold", g.get("gift_gold").getAsInt(), "discount", g.get("discount").getAsString(),
                            "recommend", g.get("recommend").getAsBoolean(), "gift", g.get("gift").getAsBoolean())));
        });

        for (String opt : new String[]{"getAlipayOrder", "getAlipayOrderH5", "getPaypalOrder", "getStripeOrder",
                "makeAibeiOrderInfo", "getYuebaoOrder"}) {
            server.register(opt, call -> {
                Store.User user = call.needUser();
                if (opt.equals("getYuebaoOrder") && !"aliwap".equals(call.str("channel")) && !"wxhtml".equals(call.str("channel"))) {
                    throw refuse(CartoonServer.CODE_BAD_PARAM, "不支持的支付渠道");
                }
                String goodsId = call.need("goods_id");
                JsonObject goods = null;
                String kind = null;
                for (String k : new String[]{"gold", "vip"}) {
                    for (JsonObject g : goods(store, k)) {
                        if (g.get("id").getAsString().equals(goodsId)) {
                            goods = g;
                            kind = k;
                        }
                    }
                }
                if (goods == null) {
                    throw refuse(-2013, "商品不存在");
                }
                Store.Order order = new Store.Order(String.format("CT%s%04d", ORDER_TIME.format(LocalDateTime.now()), store.nextSeq()),
                        user.uid, opt, goods, kind);
                store.orders.put(order.id, order);
                String subject = kind.equals("gold") ? goods.get("gold").getAsString() + "金币" : goods.get("title").getAsString();
                String sign = opt.equals("getAlipayOrder") ? "out_trade_no=" + order.id + "&subject=" + subject
                        + "&total_amount=" + goods.get("real_price").getAsString() : "";
                return obj("order_id", order.id, "url", CartoonServer.ADDRESS + "pay/" + order.id, "sign", sign);
            });
        }

        // Unpaid orders fail (error 1): the app's pay flows take a successful check as paid.
        server.register("checkOrderStatus", call -> {
            Store.User user = call.needUser();
            Store.Order order = store.orders.get(call.need("order_id"));
            if (order == null || !order.uid.equals(user.uid)) {
                throw refuse(-2014, "订单不存在");
            }
            if (!order.paid) {
                return obj("code", -2015, "msg", "订单尚未支付", "error", 1, "gift_title", "", "gift_cover", "");
            }
            // A gift is a comic, put on the buyer's shelf when the order is paid.
            Store.Comic gift = order.goods.get("gift").getAsBoolean() ? store.comics.get(order.goods.get("gift_bid").getAsString()) : null;
            return obj("error", 0, "gift_title", gift != null ? gift.title : "", "gift_cover", gift != null ? gift.cover : "");
        });
    }

    private static List<JsonObject> goods(Store store, String kind) {
        List<JsonObject> out = new ArrayList<>();
        store.data.getAsJsonObject("goods").getAsJsonArray(kind).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** Pays an order: coins plus gift coins, or VIP days (with their gift coins), and a gift comic onto the shelf. False when unknown or already paid. */
    static boolean markPaid(Store store, String orderId) {
        Store.Order order = store.orders.get(orderId);
        if (order == null || order.paid) {
            return false;
        }
        order.paid = true;
        Store.User user = store.users.get(order.uid);
        int giftGold = order.goods.get("gift_gold").getAsInt();
        if (order.kind.equals("gold")) {
            store.addGold(user, "充值金币", order.goods.get("gold").getAsInt() + giftGold);
        } else {
            store.addVipDays(user, order.goods.get("days").getAsInt());
            store.addGold(user, "开通" + order.goods.get("title").getAsString(), giftGold);
        }
        if (order.goods.get("gift").getAsBoolean()) {
            user.shelf.putIfAbsent(order.goods.get("gift_bid").getAsString(), LocalDateTime.now());
        }
        return true;
    }

    /** The pay page of an order: the payment service here is a stand-in, so it never pays. */
    static String payPage(Store store, String orderId) {
        Store.Order order = store.orders.get(orderId);
        if (order == null) {
            return null;
        }
        JsonElement price = order.goods.get("real_price");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                + "<h3>订单 " + order.id + "</h3><p>金额：" + price.getAsString() + " 元</p>"
                + "<p>支付服务是本机的替身，不会真正付款。</p><p>The payment service is a stand-in; it never pays.</p>"
                + "</body></html>";
    }
}
