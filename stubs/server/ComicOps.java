/*
 * The stand-in server's discovery operations (see CartoonServer): recommend page, rankings, category
 * filter, search, book lists, hot events, daily updates, VIP area and finished comics.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static server.Ops.array;
import static server.Ops.obj;
import static server.Ops.page;
import static server.Ops.refuse;

final class ComicOps {

    private ComicOps() {
    }

    static void register(CartoonServer server) {
        Store store = server.store;

        server.register("getRecommand", call -> {
            JsonArray banners = array(list(store, "banner"), b -> obj("img", Store.img(b.get("img").getAsString()), "url", b.get("url").getAsString()));
            JsonArray sections = new JsonArray();
            for (JsonObject s : list(store, "recommend")) {
                int template = s.get("template").getAsInt();
                JsonObject out = obj("id", s.get("id").getAsString(), "title", s.get("title").getAsString(), "template", template);
                if (template == 4) {
                    List<JsonObject> lists = new ArrayList<>();
                    for (JsonElement id : s.getAsJsonArray("book_list")) {
                        lists.add(bookList(store, id.getAsString()));
                    }
                    out.add("book_list", array(lists, l -> listRow(l)));
                    out.add("books", new JsonArray());
                    out.addProperty("change", false);
                    out.addProperty("maxPage", 1);
                    out.addProperty("banner_img", "");
                    out.addProperty("banner_url", "");
                } else {
                    out.addProperty("change", s.get("change").getAsBoolean());
                    out.add("books", batch(store, s, 1));
                    out.add("book_list", new JsonArray());
                    String bannerImg = s.get("banner_img").getAsString();
                    out.addProperty("banner_img", bannerImg.isEmpty() ? "" : Store.img(bannerImg));
                    out.addProperty("banner_url", s.get("banner_url").getAsString());
                    out.addProperty("maxPage", maxPage(s));
                }
                sections.add(out);
            }
            return obj("banner", banners, "recommend", sections);
        });

        // The next batch of a section ("换一批"); pages wrap around past maxPage.
        server.register("getAnotherRecommand", call -> {
            String id = call.need("recommend_id");
            for (JsonObject s : list(store, "recommend")) {
                if (s.get("id").getAsString().equals(id) && s.has("books")) {
                    return obj("books", batch(store, s, call.num("page", 1)));
                }
            }
            throw refuse(CartoonServer.CODE_BAD_PARAM, "该版块不存在");
        });

        // Tabs 人气榜, 新番榜, 周排名, 月排名: all-time reads, newest series, reads this week, reads this month.
        server.register("getSortList", call -> {
            Comparator<Store.Comic> order;
            switch (call.num("type", 1)) {
                case 2:
                    order = Comparator.comparingInt((Store.Comic c) -> c.startDay).reversed();
                    break;
                case 3:
                    order = Comparator.comparingInt((Store.Comic c) -> c.viewsWeek).reversed();
                    break;
                case 4:
                    order = Comparator.comparingInt((Store.Comic c) -> c.viewsMonth).reversed();
                    break;
                default:
                    order = Comparator.comparingInt((Store.Comic c) -> c.views).reversed();
                    break;
            }
            return obj("data", listBeans(store, call, c -> true, order));
        });

        // Category filter (CustomRecommandScreenView.Params): classfiy (全部 / "" / "0" = all),
        // progress 1 all / 2 ongoing / 3 finished, type 1 all / 2 VIP / 3 paid / 4 free,
        // sort 1 latest update / 2 most read.
        server.register("search", call -> {
            String classify = call.str("classfiy");
            boolean allClassify = classify == null || classify.isEmpty() || "0".equals(classify) || "全部".equals(classify);
            String progress = call.str("progress");
            String type = call.str("type");
            Predicate<Store.Comic> filter = c -> (allClassify || classify.equals(c.classify))
                    && (!"2".equals(progress) || !c.end) && (!"3".equals(progress) || c.end)
                    && (!"2".equals(type) || c.vip) && (!"3".equals(type) || !c.vip && !c.free())
                    && (!"4".equals(type) || c.free());
            Comparator<Store.Comic> order = "2".equals(call.str("sort"))
                    ? Comparator.comparingInt((Store.Comic c) -> c.views).reversed()
                    : Comparator.comparing((Store.Comic c) -> c.last().datetime()).reversed();
            return obj("data", listBeans(store, call, filter, order));
        });

        server.register("getSearchHint", call -> {
            List<Store.Comic> found = matching(store, call.str("keyword"), false);
            return obj("books", array(found.subList(0, Math.min(10, found.size())), c -> obj("id", c.id, "title", c.title)));
        });

        server.register("searchCartoon", call -> {
            Store.User user = call.user();
            List<Store.Comic> found = matching(store, call.str("keyword"), true);
            return obj("data", array(page(found, call), c -> Ops.bookcaseBean(store, user, c, c.last().datetime())));
        });

        server.register("getbookList", call -> obj("book_list", array(page(list(store, "book_list"), call), l -> listRow(l))));

        // One book list, and the other lists of its recommend section (or all others).
        server.register("getBookListDetail", call -> {
            JsonObject list = bookList(store, call.need("id"));
            List<String> others = new ArrayList<>();
            for (JsonObject s : list(store, "recommend")) {
                if (s.get("id").getAsString().equals(call.str("recommend_id")) && s.has("book_list")) {
                    s.getAsJsonArray("book_list").forEach(e -> others.add(e.getAsString()));
                }
            }
            if (others.isEmpty()) {
                list(store, "book_list").forEach(l -> others.add(l.get("id").getAsString()));
            }
            others.remove(list.get("id").getAsString());
            List<Store.Comic> books = new ArrayList<>();
            for (JsonElement id : list.getAsJsonArray("books")) {
                books.add(store.comics.get(id.getAsString()));
            }
            List<JsonObject> otherLists = new ArrayList<>();
            for (String id : others) {
                otherLists.add(bookList(store, id));
            }
            return obj("banner", Store.img(list.get("banner").getAsString()),
                    "books", array(books, c -> obj("id", c.id, "title", c.title, "author", c.author, "description", c.description, "cover", c.cover)),
                    "other_list", array(otherLists, l -> listRow(l)));
        });

        server.register("getHotEvents", call -> obj("event", array(list(store, "hot_events"), e -> obj("img", Store.img(e.get("img").getAsString()),
                "url", e.get("url").getAsString(), "title", e.get("title").getAsString(), "is_end", e.get("is_end").getAsBoolean()))));

        server.register("getEveryDayUpdateBooks", call -> {
            LocalDate date;
            try {
                date = LocalDate.parse(call.need("date"));
            } catch (DateTimeParseException e) {
                throw refuse(CartoonServer.CODE_BAD_PARAM, "日期格式错误");
            }
            List<Store.Comic> updated = store.comics.values().stream().filter(c -> c.updated().equals(date)).collect(Collectors.toList());
            return obj("books", array(updated, c -> obj("bid", c.id, "cover", c.cover, "title", c.title, "author", c.author, "last_title", c.last().title)));
        });

        // Tabs VIP畅销, VIP连载, VIP完结, 全部 of the VIP area.
        server.register("getVipArea", call -> {
            String type = call.str("type");
            Comparator<Store.Comic> order = "4".equals(type)
                    ? Comparator.comparing((Store.Comic c) -> c.last().datetime()).reversed()
                    : Comparator.comparingInt((Store.Comic c) -> c.views).reversed();
            List<Store.Comic> vip = store.comics.values().stream()
                    .filter(c -> c.vip && (!"2".equals(type) || !c.end) && (!"3".equals(type) || c.end))
                    .sorted(order).collect(Collectors.toList());
            return obj("books", array(page(vip, call), c -> Ops.book(store, c)));
        });

        // Finished comics only; type orders them as getSortList does (1 most read ... 4 read this month).
        server.register("getCompleteBooks", call -> {
            int type = call.num("type", 1);
            Comparator<Store.Comic> order = type == 2 ? Comparator.comparingInt((Store.Comic c) -> c.startDay).reversed()
                    : type == 3 ? Comparator.comparingInt((Store.Comic c) -> c.viewsWeek).reversed()
                    : type == 4 ? Comparator.comparingInt((Store.Comic c) -> c.viewsMonth).reversed()
                    : Comparator.comparingInt((Store.Comic c) -> c.views).reversed();
            return obj("books", listBeans(store, call, c -> c.end, order));
        });
    }

    static List<JsonObject> list(Store store, String key) {
        List<JsonObject> out = new ArrayList<>();
        store.data.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonArray listBeans(Store store, CartoonServer.Call call, Predicate<Store.Comic> filter, Comparator<Store.Comic> order) {
        List<Store.Comic> found = store.comics.values().stream().filter(filter)
                .sorted(order.thenComparing(c -> Integer.parseInt(c.id))).collect(Collectors.toList());
        return array(page(found, call), c -> Ops.listBean(store, c));
    }

    /** Comics whose title (or author too) contains the keyword, ignoring case. */
    private static List<Store.Comic> matching(Store store, String keyword, boolean author) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) {
            return new ArrayList<>();
        }
        return store.comics.values().stream().filter(c -> c.title.toLowerCase(Locale.ROOT).contains(k)
                || author && c.author.toLowerCase(Locale.ROOT).contains(k)).collect(Collectors.toList());
    }

    private static int maxPage(JsonObject section) {
        int size = section.get("size").getAsInt();
        return (section.getAsJsonArray("books").size() + size - 1) / size;
    }

    /** Batch page (from 1, wrapping) of a section: always size books, the last batch filled from the start. */
    private static JsonArray batch(Store store, JsonObject section, int page) {
        JsonArray pool = section.getAsJsonArray("books");
        int size = section.get("size").getAsInt();
        int p = Math.floorMod(page - 1, maxPage(section));
        JsonArray books = new JsonArray();
        for (int i = 0; i < Math.min(size, pool.size()); i++) {
            books.add(Ops.book(store, store.comics.get(pool.get((p * size + i) % pool.size()).getAsString())));
        }
        return books;
    }

    private static JsonObject bookList(Store store, String id) throws CartoonServer.Refused {
        for (JsonObject l : list(store, "book_list")) {
            if (l.get("id").getAsString().equals(id)) {
                return l;
            }
        }
        throw refuse(CartoonServer.CODE_BAD_PARAM, "该书单不存在");
    }

    private static JsonObject listRow(JsonObject l) {
        return obj("id", l.get("id").getAsString(), "title", l.get("title").getAsString(), "banner", Store.img(l.get("banner").getAsString()));
    }
}
