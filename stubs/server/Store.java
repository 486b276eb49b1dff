/*
 * The stand-in server's state (see CartoonServer): the data file it starts from and what the app's
 * calls change, kept in memory for the life of the process.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** The data file: system property cartoon.server.data, else stubs/server/data.json under the working folder. */
    static final String DATA_FILE = System.getProperty("cartoon.server.data", "stubs/server/data.json");

    /** The data file as loaded: base info, comics, lists, goods. */
    public final JsonObject data;
    /** Accounts by uid, in creation order. */
    public final Map<String, User> users = new LinkedHashMap<>();

    Store(JsonObject data) {
        this.data = data;
    }

    static JsonObject loadData() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The image URL the server serves for a placeholder name. */
    static String img(String name) {
        return CartoonServer.ADDRESS + "img/" + name + ".png";
    }

    User userBySession(String uid, String token) {
        User user = uid == null ? null : users.get(uid);
        return user != null && user.token != null && user.token.equals(token) ? user : null;
    }

    /** An account. */
    public static class User {
        public final String uid;
        public String token = UUID.randomUUID().toString().replace("-", "");
        public String account;
        /** The password as the app sends it (already hashed by the app). */
        public String password;

        User(String uid) {
            this.uid = uid;
        }
    }
}
