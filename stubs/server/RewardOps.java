/*
 * The stand-in server's reward operations (see CartoonServer): daily sign-in, VIP tickets, exchange
 * keys and invite codes, sharing rewards and the account statement.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static server.Ops.array;
import static server.Ops.obj;
import static server.Ops.page;
import static server.Ops.refuse;

final class RewardOps {

    static final int GIFT_GOLD = 1, GIFT_TYJ = 2, GIFT_VIP_DAY = 3;

    private RewardOps() {
    }

    static void register(CartoonServer server) {
        Store store = server.store;

        // The day's gift is base_info.qd_gift_type; its count comes from sign_in_gift.
        server.register("signIn", call -> {
            Store.User user = call.needUser();
            if (LocalDate.now().equals(user.signDay)) {
                throw refuse(-3502, "今天已经签到过了");
            }
            int type = store.data.getAsJsonObject("base_info").get("qd_gift_type").getAsInt();
            int count = store.data.getAsJsonObject("sign_in_gift").get(String.valueOf(type)).getAsInt();
            user.signDay = LocalDate.now();
            if (type == GIFT_GOLD) {
                store.addGold(user, "签到奖励", count);
            } else if (type == GIFT_TYJ) {
                user.tyj += count;
            } else if (type == GIFT_VIP_DAY) {
                store.addVipDays(user, count);
            }
            return obj("qd_gift_type", type, "qd_gift_count", count);
        });

        server.register("getVipTickets", call -> {
            Store.User user = call.needUser();
            return obj("items", array(page(user.tickets, call), t -> obj("entity_id", t.entityId, "title", t.title, "desc", t.desc,
                    "days", t.days, "expire_time", Store.format(t.expire), "canAdd", t.usable())));
        });

        server.register("useTickets", call -> {
            Store.User user = call.needUser();
            if (!"VipTicket".equals(call.need("ticket_type"))) {
                throw refuse(CartoonServer.CODE_BAD_PARAM, "不支持的券类型");
            }
            String id = call.need("entity_id");
            Store.Ticket ticket = user.tickets.stream().filter(t -> t.entityId.equals(id)).findFirst().orElse(null);
            if (ticket == null || !ticket.usable()) {
                throw refuse(-2012, "该VIP券无效或已使用");
            }
            ticket.used = true;
            store.addVipDays(user, ticket.days);
            return obj("msg", "使用成功");
        });

        // A key of the data file works once for everybody; another user's invite code works once per account.
        server.register("exchargeKey", call -> {
            Store.User user = call.needUser();
            String key = call.need("key").trim().toUpperCase(Locale.ROOT);
            List<String> got = new ArrayList<>();
            JsonObject entry = null;
            for (JsonElement e : store.data.getAsJsonArray("keys")) {
                if (e.getAsJsonObject().get("key").getAsString().equals(key)) {
                    entry = e.getAsJsonObject();
                }
            }
            if (entry != null && store.usedKeys.add(key)) {
                int gold = entry.has("gold") ? entry.get("gold").getAsInt() : 0;
                int tyj = entry.has("tyj") ? entry.get("tyj").getAsInt() : 0;
                int days = entry.has("vip_days") ? entry.get("vip_days").getAsInt() : 0;
                if (gold > 0) {
                    store.addGold(user, "兑换码奖励", gold);
                    got.add(gold + "金币");
                }
                if (tyj > 0) {
                    user.tyj += tyj;
                    got.add(tyj + "张体验券");
                }
                if (days > 0) {
                    store.addVipDays(user, days);
                    got.add(days + "天VIP");
                }
            } else {
                Store.User inviter = store.users.values().stream().filter(u -> u.inviteCode().equals(key)).findFirst().orElse(null);
                if (inviter == null || inviter == user || user.invited) {
                    throw refuse(-2005, "该兑换码无效或已被使用");
                }
                user.invited = true;
                JsonObject share = store.data.getAsJsonObject("share");
                int gift = share.get("invite_gift").getAsInt();
                store.addGold(user, "邀请码奖励", gift);
                got.add(gift + "金币");
                inviter.invites++;
                for (JsonElement e : share.getAsJsonArray("steps")) {
                    JsonObject step = e.getAsJsonObject();
                    if (step.get("invites").getAsInt() == inviter.invites) {
                        store.addGold(inviter, "邀请奖励", step.get("gold").getAsInt());
                    }
                }
            }
            return obj("notice", "兑换成功", "info", "获得" + String.join("，", got));
        });

        server.register("getShareInfo", call -> {
            Store.User user = call.user();
            JsonObject share = store.data.getAsJsonObject("share");
            String key = user == null ? "" : user.inviteCode();
            return obj("share_key", key, "share_link", CartoonServer.ADDRESS + "share?key=" + key,
                    "share_count", user == null ? 0 : user.invites, "share_img", Store.img(share.get("share_img").getAsString()),
                    "share_info", share.get("share_info").getAsString());
        });

        // The invite steps; finished once the user's invites reach the step.
        server.register("getShareReward", call -> {
            Store.User user = call.user();
            List<JsonObject> steps = new ArrayList<>();
            store.data.getAsJsonObject("share").getAsJsonArray("steps").forEach(e -> steps.add(e.getAsJsonObject()));
            return obj("items", array(page(steps, call), s -> obj("title", s.get("title").getAsString(), "desc", s.get("desc").getAsString(),
                    "reward", "+" + s.get("gold").getAsInt() + "金币",
                    "finished", user != null && user.invites >= s.get("invites").getAsInt())));
        });

        server.register("getZhangdan", call -> {
            Store.User user = call.needUser();
            return obj("data", array(page(user.bills, call), b -> obj("id", b.id, "title", b.title, "gold", b.gold, "datetime", Store.format(b.time))));
        });
    }
}
