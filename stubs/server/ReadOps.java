/*
 * The stand-in server's comic and reading operations (see CartoonServer): a comic's page and
 * chapter lists, reading a chapter (buying it with coins or a trial ticket), scores and reports.
 */
package server;

import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.Ops.array;
import static server.Ops.obj;
import static server.Ops.page;
import static server.Ops.refuse;

final class ReadOps {

    private ReadOps() {
    }

    static void register(CartoonServer server) {
        Store store = server.store;

        server.register("getCartoonBaseInfo", call -> {
            Store.User user = call.user();
            Store.Comic c = Ops.comic(store, call.need("bid"));
            Integer myScore = user == null ? null : user.scores.get(c.id);
            return obj("id", Integer.parseInt(c.id), "title", c.title, "cover", c.cover, "tag", c.tag, "author", c.author,
                    "description", c.description, "score", store.score(c), "chapter_count", c.chapters.size(),
                    "first_chapter", String.valueOf(c.chapters.get(0).id), "is_end", c.end, "vip", c.vip,
                    "collection", user != null && user.shelf.containsKey(c.id), "my_score", myScore == null ? -1 : myScore);
        });

        // order 1 first chapter first, 2 newest first. tyj only while the user has trial tickets left.
        // price is the list price: the app works out the VIP price and VIP comics' free reading itself.
        server.register("getChapterById", call -> {
            Store.User user = call.user();
            List<Store.Chapter> list = ordered(Ops.comic(store, call.need("bid")), call.str("order"));
            return obj("data", array(page(list, call), ch -> {
                boolean bought = user != null && user.bought.containsKey(ch.id);
                return obj("id", ch.id, "title", ch.title, "datetime", Store.format(ch.datetime()), "cover", Store.img("chapter_" + ch.id),
                        "price", ch.price, "buyed", bought, "tyj", ch.tyj && !bought && user != null && user.tyj > 0);
            }));
        });

        server.register("getCapterTotal", call -> {
            Store.Comic c = Ops.comic(store, call.need("bid"));
            return obj("title", c.title, "ie_end", c.end,
                    "data", array(ordered(c, call.str("order")), ch -> obj("id", ch.id, "title", ch.title)));
        });

        // type 0 this chapter, 1 previous, 2 next. A locked chapter opens with a trial ticket when it
        // takes one, else with coins when buy is "1" and they suffice; otherwise need_buy and no pages.
        server.register("readCartoon", call -> {
            Store.User user = call.needUser();
            Store.Chapter ch = chapter(store, call.need("cid"));
            List<Store.Chapter> all = ch.comic.chapters;
            if ("1".equals(call.str("type"))) {
                if (ch.number == 1) {
                    throw refuse(-2006, "已经是第一章了");
                }
                ch = all.get(ch.number - 2);
            } else if ("2".equals(call.str("type"))) {
                if (ch.number == all.size()) {
                    throw refuse(-2007, "已经是最后一章了");
                }
                ch = all.get(ch.number);
            }
            int price = store.priceFor(user, ch);
            boolean useTyj = false;
            boolean needBuy = false;
            int useGold = 0;
            if (price > 0 && !user.bought.containsKey(ch.id)) {
                if (ch.tyj && user.tyj > 0) {
                    user.tyj--;
                    useTyj = true;
                    user.bought.put(ch.id, LocalDateTime.now());
                } else if ("1".equals(call.str("buy")) && user.gold >= price) {
                    store.addGold(user, "购买章节", -price);
                    useGold = price;
                    user.bought.put(ch.id, LocalDateTime.now());
                } else {
                    needBuy = true;
                }
            }
            if (!needBuy) {
                user.history.remove(user.lastRead(ch.comic.id));
                user.history.add(0, new Store.Read(ch.comic.id, ch.id, LocalDateTime.now()));
                ch.comic.views++;
                ch.comic.viewsMonth++;
                ch.comic.viewsWeek++;
            }
            Integer myScore = user.scores.get(ch.comic.id);
            return obj("id", String.valueOf(ch.id), "title", ch.title, "data", array(needBuy ? new ArrayList<String>() : ch.pages(), JsonPrimitive::new),
                    "use_gold", (float) useGold, "use_tyj", useTyj, "left_tyj", user.tyj, "price", price, "need_buy", needBuy,
                    "is_collection", user.shelf.containsKey(ch.comic.id), "my_score", myScore == null ? -1 : myScore,
                    "msg", needBuy && "1".equals(call.str("buy")) ? "余额不足" : "成功");
        });

        server.register("getReadCartoonAdvertisement", call -> obj());

        server.register("giveScoreToCartoon", call -> {
            Store.User user = call.needUser();
            Store.Comic c = Ops.comic(store, call.need("bid"));
            int score = call.num("score", 0);
            if (score < 1 || score > 10) {
                throw refuse(CartoonServer.CODE_BAD_PARAM, "评分最低1分，最高10分");
            }
            user.scores.put(c.id, score);
            return obj("msg", "评分成功");
        });

        server.register("getReportType", call -> obj("items", array(ComicOps.list(store, "report_types"),
                t -> obj("id", t.get("id").getAsString(), "title", t.get("title").getAsString()))));

        server.register("reportMessage", call -> {
            Store.User user = call.needUser();
            Store.Comic c = Ops.comic(store, call.need("bid"));
            String typeId = call.need("type_id");
            if (ComicOps.list(store, "report_types").stream().noneMatch(t -> t.get("id").getAsString().equals(typeId))) {
                throw refuse(CartoonServer.CODE_BAD_PARAM, "举报类型不存在");
            }
            store.reports.add(new Store.Report(user.uid, c.id, typeId));
            return obj("msg", "举报成功");
        });
    }

    static Store.Chapter chapter(Store store, String cid) throws CartoonServer.Refused {
        Store.Chapter ch = null;
        try {
            ch = store.chapters.get(Integer.parseInt(cid));
        } catch (NumberFormatException ignored) {
            // not a chapter id
        }
        if (ch == null) {
            throw refuse(-2008, "该章节不存在");
        }
        return ch;
    }

    private static List<Store.Chapter> ordered(Store.Comic c, String order) {
        List<Store.Chapter> list = new ArrayList<>(c.chapters);
        if ("2".equals(order)) {
            Collections.reverse(list);
        }
        return list;
    }
}
