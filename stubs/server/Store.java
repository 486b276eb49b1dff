/*
 * The stand-in server's state (see CartoonServer): the data file it starts from and what the app's
 * calls change, kept in memory for the life of the process. reset() returns it to the data file.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    /** The data file: system property cartoon.server.data, else stubs/server/data.json under the working folder. */
    static final String DATA_FILE = System.getProperty("cartoon.server.data", "stubs/server/data.json");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    static final SecureRandom RANDOM = new SecureRandom();

    /** The data file as loaded: base info, comics, lists, goods, keys. */
    public JsonObject data;
    /** Comics by id, in data-file order. */
    public final Map<String, Comic> comics = new LinkedHashMap<>();
    /** Every chapter by its id. */
    public final Map<Integer, Chapter> chapters = new HashMap<>();
    /** Accounts by uid, in creation order. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** The last SMS code sent to each phone, until it is used. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Orders by id, in creation order. */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Keys of the data file that have been redeemed. */
    public final Set<String> usedKeys = new HashSet<>();
    /** Reports sent with reportMessage. */
    public final List<Report> reports = new ArrayList<>();
    /** Source of uids, ticket, bill and order numbers. */
    private int seq;

    Store(JsonObject data) {
        load(data);
    }

    static JsonObject loadData() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Back to the data file: no users, orders, codes or reports. */
    synchronized void reset() throws IOException {
        load(loadData());
    }

    private void load(JsonObject data) {
        this.data = data;
        comics.clear();
        chapters.clear();
        users.clear();
        smsCodes.clear();
        orders.clear();
        usedKeys.clear();
        reports.clear();
        seq = 0;
        for (JsonElement e : data.getAsJsonArray("comics")) {
            Comic comic = new Comic(e.getAsJsonObject());
            comics.put(comic.id, comic);
            for (Chapter chapter : comic.chapters) {
                chapters.put(chapter.id, chapter);
            }
        }
    }

    /** The image URL the server serves for a placeholder name. */
    static String img(String name) {
        return CartoonServer.ADDRESS + "img/" + name + ".png";
    }

    static String format(LocalDateTime time) {
        return time == null ? "" : TIME.format(time);
    }

    int nextSeq() {
        return ++seq;
    }

    /** The last SMS code sent to a phone and not used yet, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    User userBySession(String uid, String token) {
        User user = uid == null ? null : users.get(uid);
        return user != null && user.token != null && user.token.equals(token) ? user : null;
    }

    /** The account whose name, or bound phone, is the given text. */
    User userByName(String name) {
        for (User user : users.values()) {
            if (name.equals(user.account) || name.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    /** A new account with the data file's welcome gifts: coins, trial tickets and VIP tickets. */
    User newUser(String account, String password, boolean isAuto) {
        User user = new User(String.valueOf(10000 + nextSeq()));
        user.account = account;
        user.password = password;
        user.isAuto = isAuto;
        // an account whose name and password the user chose needs no later change
        user.accModified = !isAuto;
        JsonObject gifts = data.getAsJsonObject("new_user");
        user.gold = gifts.get("gold").getAsDouble();
        user.tyj = gifts.get("tyj").getAsInt();
        for (JsonElement e : gifts.getAsJsonArray("tickets")) {
            JsonObject t = e.getAsJsonObject();
            user.tickets.add(new Ticket(String.valueOf(nextSeq()), t.get("title").getAsString(), t.get("desc").getAsString(),
                    t.get("days").getAsInt(), LocalDateTime.now().plusDays(t.get("expire_days").getAsInt())));
        }
        users.put(user.uid, user);
        return user;
    }

    /** Changes the user's coins and records the movement in the bill list. */
    void addGold(User user, String title, double gold) {
        user.gold = Math.round((user.gold + gold) * 100) / 100.0;
        user.bills.add(0, new Bill(String.valueOf(nextSeq()), title, (gold >= 0 ? "+" : "-") + Ops.number(Math.abs(gold)), LocalDateTime.now()));
    }

    /** Extends the user's VIP from now or from its current end, whichever is later. */
    void addVipDays(User user, int days) {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        LocalDateTime from = user.vipDate != null && user.vipDate.isAfter(now) ? user.vipDate : now;
        user.vipDate = from.plusDays(days);
    }

    /** A user's score of a comic blended into the data file's score. */
    String score(Comic comic) {
        double sum = comic.baseScore * comic.votes;
        int count = comic.votes;
        for (User user : users.values()) {
            Integer s = user.scores.get(comic.id);
            if (s != null) {
                sum += s;
                count++;
            }
        }
        return String.format(Locale.US, "%.1f", count == 0 ? 0 : sum / count);
    }

    /** What the chapter costs this user now: VIP users read VIP comics free and get the VIP discount elsewhere. */
    int priceFor(User user, Chapter chapter) {
        if (chapter.price == 0 || user == null || !user.isVip()) {
            return chapter.price;
        }
        if (chapter.comic.vip) {
            return 0;
        }
        float discount = data.getAsJsonObject("base_info").get("vip_discount").getAsFloat();
        return discount > 0 ? Math.round(chapter.price * discount) : chapter.price;
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** An account. */
    public static class User {
        public final String uid;
        public String token = UUID.randomUUID().toString().replace("-", "");
        public String account;
        /** The password as the app sends it (lower-case hex MD5 made by the app). */
        public String password;
        public String phone;
        /** Created without a name of the user's choice (by phone). */
        public boolean isAuto;
        /** Name or password changed since an automatic creation. */
        public boolean accModified;
        public double gold;
        /** Trial tickets (体验券) left. */
        public int tyj;
        /** End of VIP, or null when never VIP. */
        public LocalDateTime vipDate;
        /** The day of the last sign-in. */
        public LocalDate signDay;
        public String pushId;
        public int pushType;
        /** Favourites: comic id to the time it was added, oldest first. */
        public final LinkedHashMap<String, LocalDateTime> shelf = new LinkedHashMap<>();
        /** Reading history, one entry per comic, newest first. */
        public final List<Read> history = new ArrayList<>();
        /** Bought chapter ids to the time of purchase, oldest first. */
        public final LinkedHashMap<Integer, LocalDateTime> bought = new LinkedHashMap<>();
        /** Scores given, by comic id. */
        public final Map<String, Integer> scores = new HashMap<>();
        public final List<Ticket> tickets = new ArrayList<>();
        /** Coin movements, newest first. */
        public final List<Bill> bills = new ArrayList<>();
        /** Accounts that redeemed this user's invite code. */
        public int invites;
        /** This user has redeemed someone's invite code. */
        public boolean invited;

        User(String uid) {
            this.uid = uid;
        }

        public boolean isVip() {
            return vipDate != null && vipDate.isAfter(LocalDateTime.now());
        }

        /** The code friends redeem in the exchange page. */
        public String inviteCode() {
            return "YQ" + uid;
        }

        Read lastRead(String bid) {
            for (Read read : history) {
                if (read.bid.equals(bid)) {
                    return read;
                }
            }
            return null;
        }
    }

    /** One comic of the data file; chapters are built from its chapter rules. */
    public static class Comic {
        public final String id, title, author, cover, tag, classify, description;
        public final boolean end, vip, recommend;
        public final double baseScore;
        public final int votes, startDay, updateDay;
        public int views, viewsMonth, viewsWeek;
        public final List<Chapter> chapters = new ArrayList<>();

        Comic(JsonObject o) {
            id = o.get("id").getAsString();
            title = o.get("title").getAsString();
            author = o.get("author").getAsString();
            cover = img("cover_" + id);
            tag = o.get("tag").getAsString();
            classify = o.get("classify").getAsString();
            description = o.get("description").getAsString();
            end = o.get("end").getAsBoolean();
            vip = o.get("vip").getAsBoolean();
            recommend = o.get("recommend").getAsBoolean();
            baseScore = o.get("score").getAsDouble();
            votes = o.get("votes").getAsInt();
            views = o.get("views").getAsInt();
            viewsMonth = o.get("views_month").getAsInt();
            viewsWeek = o.get("views_week").getAsInt();
            startDay = o.get("start_day").getAsInt();
            updateDay = o.get("update_day").getAsInt();
            JsonObject rules = o.getAsJsonObject("chapters");
            int count = rules.get("count").getAsInt();
            int free = rules.get("free").getAsInt();
            int price = rules.get("price").getAsInt();
            Set<Integer> tyj = new HashSet<>();
            rules.getAsJsonArray("tyj").forEach(e -> tyj.add(e.getAsInt()));
            for (int n = 1; n <= count; n++) {
                chapters.add(new Chapter(this, n, n <= free ? 0 : price, tyj.contains(n)));
            }
        }

        /** The day of the newest chapter. */
        public LocalDate updated() {
            return LocalDate.now().plusDays(updateDay);
        }

        public Chapter last() {
            return chapters.get(chapters.size() - 1);
        }

        /** No chapter costs anything. */
        public boolean free() {
            return chapters.stream().allMatch(c -> c.price == 0);
        }
    }

    public static class Chapter {
        public final int id;
        public final Comic comic;
        /** 1-based position in the comic. */
        public final int number;
        public final String title;
        public final int price;
        /** A trial ticket opens it. */
        public final boolean tyj;

        Chapter(Comic comic, int number, int price, boolean tyj) {
            this.id = Integer.parseInt(comic.id) * 100 + number;
            this.comic = comic;
            this.number = number;
            this.title = "第" + number + "话";
            this.price = price;
            this.tyj = tyj;
        }

        /** Chapters came out a week apart, the newest at the start of the comic's update day. */
        public LocalDateTime datetime() {
            return comic.updated().minusWeeks(comic.chapters.size() - number).atStartOfDay();
        }

        public List<String> pages() {
            List<String> pages = new ArrayList<>();
            for (int p = 1; p <= 4; p++) {
                pages.add(img("page_" + id + "_" + p));
            }
            return pages;
        }
    }

    /** A reading-history entry: the comic and its last read chapter. */
    public static class Read {
        public final String bid;
        public final int cid;
        public final LocalDateTime time;

        Read(String bid, int cid, LocalDateTime time) {
            this.bid = bid;
            this.cid = cid;
            this.time = time;
        }
    }

    /** A VIP ticket: days of VIP it adds when used before it expires. */
    public static class Ticket {
        public final String entityId, title, desc;
        public final int days;
        public final LocalDateTime expire;
        public boolean used;

        Ticket(String entityId, String title, String desc, int days, LocalDateTime expire) {
            this.entityId = entityId;
            this.title = title;
            this.desc = desc;
            this.days = days;
            this.expire = expire;
        }

        public boolean usable() {
            return !used && expire.isAfter(LocalDateTime.now());
        }
    }

    /** One line of the account statement; gold carries its sign, e.g. "+600", "-30". */
    public static class Bill {
        public final String id, title, gold;
        public final LocalDateTime time;

        Bill(String id, String title, String gold, LocalDateTime time) {
            this.id = id;
            this.title = title;
            this.gold = gold;
            this.time = time;
        }
    }

    /** An order for goods; it stays unpaid until CartoonServer.markPaid. */
    public static class Order {
        public final String id, uid, opt;
        public final JsonObject goods;
        /** "gold" or "vip". */
        public final String kind;
        public final LocalDateTime created = LocalDateTime.now();
        public boolean paid;

        Order(String id, String uid, String opt, JsonObject goods, String kind) {
            this.id = id;
            this.uid = uid;
            this.opt = opt;
            this.goods = goods;
            this.kind = kind;
        }
    }

    public static class Report {
        public final String uid, bid, typeId;
        public final LocalDateTime time = LocalDateTime.now();

        Report(String uid, String bid, String typeId) {
            this.uid = uid;
            this.bid = bid;
            this.typeId = typeId;
        }
    }
}
