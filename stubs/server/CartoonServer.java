/*
 * Stand-in for the app's own API server, which can't be had. A plain JDK HTTP server on this machine
 * that speaks the protocol the app implies (network/interceptor/AddParamsInterceptor): one form POST to
 * /api with the fields opt, auth, info and sign; the sign is checked as the interceptor computes it, and
 * every answer is a JSON object with code and msg beside the fields the app's response classes read.
 * It keeps its state in memory (Store), starting from data.json beside this file, serves the
 * placeholder images its data points at under /img/ and the stand-in pay pages under /pay/.
 * Tests reach it through reset(), markPaid(orderId) and store.
 */
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class CartoonServer {

    /** The app's address setting (NetWorkApi.BASE_URL) and its default; the server listens on its port. */
    public static final String ADDRESS = System.getProperty("cartoon.server", "http://localhost:8760/");
    /** The key the app appends when it signs (AddParamsInterceptor.getSign). */
    static final String SIGN_KEY = "YOUR_SIGN_SECRET";

    public static final int CODE_OK = 1;
    public static final int CODE_BAD_SIGN = -1001;
    public static final int CODE_UNKNOWN_OPT = -1002;
    public static final int CODE_NOT_LOGIN = -1003;
    public static final int CODE_BAD_PARAM = -1004;

    static final Logger LOG = Logger.getLogger("cartoon-server");
    private static CartoonServer sRunning;

    public final Store store;
    private final HttpServer http;
    private final Map<String, Op> ops = new HashMap<>();

    /** One operation: reads the call, changes the store, returns the answer's fields (code and msg are added). */
    public interface Op {
        JsonObject run(Call call) throws Refused;
    }

    /** A refusal the app sees as onFail(code, msg). */
    public static class Refused extends Exception {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One signed request. */
    public static class Call {
        public final String opt;
        public final JsonObject auth;
        public final JsonObject info;
        final Store store;

        Call(String opt, JsonObject auth, JsonObject info, Store store) {
            this.opt = opt;
            this.auth = auth;
            this.info = info;
            this.store = store;
        }

        public String str(String key) {
            JsonElement e = info.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public String need(String key) throws Refused {
            String value = str(key);
            if (value == null || value.isEmpty()) {
                throw new Refused(CODE_BAD_PARAM, "缺少参数" + key);
            }
            return value;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user whose uid and token the auth carries, or null. */
        public Store.User user() {
            return store.userBySession(authStr("uid"), authStr("token"));
        }

        public Store.User needUser() throws Refused {
            Store.User user = user();
            if (user == null) {
                throw new Refused(CODE_NOT_LOGIN, "请先登录");
            }
            return user;
        }

        public String authStr(String key) {
            JsonElement e = auth.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** Starts the server at the app's address once per process, and returns it. */
    public static synchronized CartoonServer start() throws IOException {
        if (sRunning == null) {
            sRunning = new CartoonServer(URI.create(ADDRESS).getPort(), new Store(Store.loadData()));
        }
        return sRunning;
    }

    public static void main(String[] args) throws IOException {
        start();
        LOG.info("listening at " + ADDRESS);
    }

    CartoonServer(int port, Store store) throws IOException {
        this.store = store;
        Ops.registerAll(this);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/api", this::handleApi);
        http.createContext("/img/", this::handleImage);
        http.createContext("/pay/", this::handlePay);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Back to the starting state: data.json reloaded, no users, orders, codes or reports. */
    public synchronized void reset() {
        try {
            store.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Marks an order paid, as a payment service's notice would, and credits its goods to the buyer.
     * Only tests call it; no route leads here. Returns false for an unknown or already paid order.
     */
    public synchronized boolean markPaid(String orderId) {
        return PayOps.markPaid(store, orderId);
    }

    public void register(String opt, Op op) {
        ops.put(opt, op);
    }

    /** Answers one request in-process, as /api would; tests use it to reach the server without the app. */
    public synchronized String answer(String body) {
        // The app's form encoder writes a '+' as %2B and a space as %20; other clients write a space
        // as '+', so that reading is tried when the first does not match the sign.
        Map<String, String> form = parseForm(body, false);
        if (!signed(form)) {
            form = parseForm(body, true);
        }
        String opt = form.getOrDefault("opt", "");
        String authText = form.getOrDefault("auth", "{}");
        String infoText = form.getOrDefault("info", "");
        JsonObject out;
        try {
            JsonObject auth = JsonParser.parseString(authText).getAsJsonObject();
            if (!signed(form)) {
                throw new Refused(CODE_BAD_SIGN, "签名错误");
            }
            Op op = ops.get(opt);
            if (op == null) {
                throw new Refused(CODE_UNKNOWN_OPT, "未知的操作：" + opt);
            }
            JsonObject info = infoText.isEmpty() ? new JsonObject() : JsonParser.parseString(infoText).getAsJsonObject();
            out = op.run(new Call(opt, auth, info, store));
            if (!out.has("code")) {
                out.addProperty("code", CODE_OK);
            }
            if (!out.has("msg")) {
                out.addProperty("msg", "成功");
            }
        } catch (Refused r) {
            out = new JsonObject();
            out.addProperty("code", r.code);
            out.addProperty("msg", r.getMessage());
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, opt + " failed", e);
            out = new JsonObject();
            out.addProperty("code", CODE_BAD_PARAM);
            out.addProperty("msg", "请求格式错误");
        }
        LOG.fine(opt + " -> " + out.get("code"));
        return new GsonBuilder().disableHtmlEscaping().create().toJson(out);
    }

    private static boolean signed(Map<String, String> form) {
        try {
            JsonObject auth = JsonParser.parseString(form.getOrDefault("auth", "{}")).getAsJsonObject();
            return sign(auth, form.getOrDefault("opt", ""), form.getOrDefault("info", "")).equals(form.get("sign"));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The sign as the app computes it: null auth fields count as "null". */
    static String sign(JsonObject auth, String opt, String info) {
        StringBuilder sb = new StringBuilder();
        for (String key : new String[]{"imei", "os", "os_version", "app_version", "time_stamp", "channel", "uid", "token"}) {
            JsonElement e = auth.get(key);
            sb.append(e == null || e.isJsonNull() ? "null" : e.getAsString());
        }
        sb.append(SIGN_KEY).append(opt).append(info);
        return md5(sb.toString()).toUpperCase();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splits a form body; a '%' that starts no escape stays as it is. */
    static Map<String, String> parseForm(String body, boolean plusIsSpace) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(decode(pair.substring(0, eq), plusIsSpace), decode(pair.substring(eq + 1), plusIsSpace));
            }
        }
        return form;
    }

    private static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else if (c == '%' && isHex(s, i + 1) && isHex(s, i + 2)) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(bytes, 0, bytes.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(String s, int i) {
        return i < s.length() && Character.digit(s.charAt(i), 16) >= 0;
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        send(exchange, "application/json; charset=utf-8", answer(body).getBytes(StandardCharsets.UTF_8));
    }

    /** /img/<name>.png: a solid placeholder whose colour comes from the name. */
    private void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        send(exchange, "image/png", png(60, 80, 0x404040 | (name.hashCode() & 0xbfbfbf)));
    }

    /** /pay/<order id>: the stand-in pay page; it has nothing that pays. */
    private void handlePay(HttpExchange exchange) throws IOException {
        String page;
        synchronized (this) {
            page = PayOps.payPage(store, exchange.getRequestURI().getPath().substring("/pay/".length()));
        }
        if (page == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "订单不存在".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        send(exchange, 200, type, bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A minimal PNG of one colour. */
    static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[(width * 3 + 1) * height];
        for (int y = 0, p = 0; y < height; y++) {
            raw[p++] = 0;
            for (int x = 0; x < width; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            zipped.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        putInt(header, 0, width);
        putInt(header, 4, height);
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
