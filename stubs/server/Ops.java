/*
 * The stand-in server's operations (see CartoonServer), one per opt the app sends.
 */
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class Ops {

    private Ops() {
    }

    static void registerAll(CartoonServer server) {
        Store store = server.store;
        server.register("getBaseInfo", call -> {
            JsonObject out = store.data.getAsJsonObject("base_info").deepCopy();
            out.addProperty("server_time", now());
            return out;
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
