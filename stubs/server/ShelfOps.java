/*
 * The stand-in server's bookcase operations (see CartoonServer): favourites, reading history,
 * bought comics and today's updates of the shelf.
 */
package server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static server.Ops.array;
import static server.Ops.obj;
import static server.Ops.page;

final class ShelfOps {

    private ShelfOps() {
    }

    static void register(CartoonServer server) {
        Store store = server.store;

        server.register("addLove", call -> {
            Store.User user = call.needUser();
            Store.Comic c = Ops.comic(store, call.need("bid"));
            if (user.shelf.containsKey(c.id)) {
                return obj("msg", "已在书架中");
            }
            user.shelf.put(c.id, LocalDateTime.now());
            return obj("msg", "加入书架成功");
        });

        server.register("deleteLove", call -> {
            Store.User user = call.needUser();
            ids(call.need("bids")).forEach(user.shelf::remove);
            return obj("msg", "已从书架取出");
        });

        // Newest favourite first; update marks comics updated today.
        server.register("getLoveList", call -> {
            Store.User user = call.needUser();
            List<Map.Entry<String, LocalDateTime>> rows = new ArrayList<>(user.shelf.entrySet());
            Collections.reverse(rows);
            return obj("data", array(page(rows, call), e -> Ops.bookcaseBean(store, user, store.comics.get(e.getKey()), e.getValue())));
        });

        server.register("getReadHistory", call -> {
            Store.User user = call.needUser();
            return obj("data", array(page(user.history, call), r -> Ops.bookcaseBean(store, user, store.comics.get(r.bid), r.time)));
        });

        // Removes the history entries whose last read chapter is one of cids.
        server.register("deleteHistory", call -> {
            Store.User user = call.needUser();
            Set<String> cids = ids(call.need("cids"));
            user.history.removeIf(r -> cids.contains(String.valueOf(r.cid)));
            return obj("msg", "删除成功");
        });

        // Comics with bought chapters, the latest purchase first; buyed_count counts them.
        server.register("getMyBuy", call -> {
            Store.User user = call.needUser();
            Map<String, LocalDateTime> latest = new LinkedHashMap<>();
            user.bought.forEach((cid, time) -> latest.put(store.chapters.get(cid).comic.id, time));
            List<Map.Entry<String, LocalDateTime>> rows = latest.entrySet().stream()
                    .sorted(Map.Entry.<String, LocalDateTime>comparingByValue().reversed()).collect(Collectors.toList());
            return obj("data", array(page(rows, call), e -> Ops.bookcaseBean(store, user, store.comics.get(e.getKey()), e.getValue())));
        });

        server.register("getTodayUpdate", call -> {
            Store.User user = call.needUser();
            List<Store.Comic> updated = user.shelf.keySet().stream().map(store.comics::get)
                    .filter(c -> c.updateDay == 0).collect(Collectors.toList());
            return obj("books", array(updated, c -> obj("bid", c.id, "cover", c.cover, "title", c.title, "last_ctitle", c.last().title)));
        });
    }

    /** The ids of a comma-separated list, blanks dropped. */
    private static Set<String> ids(String csv) {
        Set<String> ids = new HashSet<>(Arrays.asList(csv.split(",")));
        ids.removeIf(s -> s.trim().isEmpty());
        return ids.stream().map(String::trim).collect(Collectors.toSet());
    }
}
