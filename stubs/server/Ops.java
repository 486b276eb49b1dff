/*
 * The stand-in server's operations (see CartoonServer), one per opt the app sends, grouped by area in
 * AccountOps, ComicOps, ReadOps, ShelfOps, RewardOps and PayOps; this file registers them and holds
 * the helpers they share (answer building, paging, comic beans).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

final class Ops {

    private Ops() {
    }

    static void registerAll(CartoonServer server) {
        AccountOps.register(server);
        ComicOps.register(server);
        ReadOps.register(server);
        ShelfOps.register(server);
        RewardOps.register(server);
        PayOps.register(server);
    }

    /** A JSON object from key, value pairs; values are JSON, numbers, booleans or text (null is ""). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String key = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add(key, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(key, (Boolean) v);
            } else {
                o.addProperty(key, v == null ? "" : v.toString());
            }
        }
        return o;
    }

    static <T> JsonArray array(Collection<T> items, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) {
            a.add(f.apply(t));
        }
        return a;
    }

    /** The page that page_index (from 1) and page_size (20 unless given) pick. */
    static <T> List<T> page(List<T> all, CartoonServer.Call call) {
        int size = Math.max(1, call.num("page_size", 20));
        int from = (Math.max(1, call.num("page_index", 1)) - 1) * size;
        return from >= all.size() ? all.subList(0, 0) : all.subList(from, Math.min(all.size(), from + size));
    }

    /** A number as the app shows coins: "120", "9.5". */
    static String number(double value) {
        String text = String.format(Locale.US, "%.2f", value).replaceAll("0+$", "");
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }

    static String now() {
        return Store.format(LocalDateTime.now());
    }

    static CartoonServer.Refused refuse(int code, String msg) {
        return new CartoonServer.Refused(code, msg);
    }

    static Store.Comic comic(Store store, String bid) throws CartoonServer.Refused {
        Store.Comic comic = bid == null ? null : store.comics.get(bid);
        if (comic == null) {
            throw refuse(-2008, "该漫画不存在");
        }
        return comic;
    }

    /** The book of recommend sections, VIP area and book lists: id, cover, title, author, score. */
    static JsonObject book(Store store, Store.Comic c) {
        return obj("id", c.id, "cover", c.cover, "title", c.title, "author", c.author, "score", store.score(c));
    }

    /** The row of ranking, category and finished lists. */
    static JsonObject listBean(Store store, Store.Comic c) {
        String last = c.last().title;
        return obj("id", c.id, "cover", c.cover, "title", c.title, "score", store.score(c), "author", c.author,
                "description", c.description, "last_title", last, "new_chapter_title", last,
                "updatetime", Store.format(c.last().datetime()),
                "tag_new", c.updateDay >= -2, "tag_recommend", c.recommend, "tag_end", c.end, "tag_vip", c.vip);
    }

    /** A bookcase row (BookcaseData.Bean); time is the row's own time, and its seconds are the row's own id. */
    static JsonObject bookcaseBean(Store store, Store.User user, Store.Comic c, LocalDateTime time) {
        Store.Read read = user == null ? null : user.lastRead(c.id);
        Store.Chapter chapter = read == null ? c.chapters.get(0) : store.chapters.get(read.cid);
        long bought = user == null ? 0 : c.chapters.stream().filter(ch -> user.bought.containsKey(ch.id)).count();
        return obj("id", String.valueOf(time.toEpochSecond(ZoneOffset.UTC)), "bid", c.id, "cid", String.valueOf(chapter.id), "title", c.title, "cover", c.cover,
                "author", c.author, "score", store.score(c), "ctitle", read == null ? "" : chapter.title,
                "last_title", c.last().title, "buyed_count", String.valueOf(bought), "datetime", Store.format(time),
                "update", c.updateDay == 0);
    }
}
