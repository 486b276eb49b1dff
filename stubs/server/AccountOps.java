/*
 * The stand-in server's account operations (see CartoonServer): base info, register and log in,
 * SMS codes, phone binding, password and name changes, push token.
 */
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import static server.Ops.obj;
import static server.Ops.refuse;

final class AccountOps {

    private AccountOps() {
    }

    static void register(CartoonServer server) {
        Store store = server.store;

        server.register("getBaseInfo", call -> {
            JsonObject out = store.data.getAsJsonObject("base_info").deepCopy();
            out.addProperty("server_time", Ops.now());
            return out;
        });

        server.register("login", call -> {
            Store.User user = store.userByName(call.need("account"));
            if (user == null || !user.password.equals(call.need("password"))) {
                throw refuse(-2001, "账号或密码错误");
            }
            return loginData(user);
        });

        server.register("register", call -> {
            String account = call.need("account");
            String password = call.need("password");
            if (store.userByName(account) != null) {
                throw refuse(-2002, "该账号已被注册");
            }
            JsonObject out = loginData(store.newUser(account, password, "true".equals(call.str("is_auto"))));
            out.addProperty("is_reg", true);
            return out;
        });

        // Logs in the phone's account, or creates one with a generated name and password on first use.
        server.register("registerByPhone", call -> {
            String phone = phone(call);
            checkCode(store, phone, call.need("code"));
            store.smsCodes.remove(phone);
            Store.User user = store.userByPhone(phone);
            if (user != null) {
                return loginData(user);
            }
            String account;
            do {
                account = "ct" + Store.randomDigits(6);
            } while (store.userByName(account) != null);
            StringBuilder plain = new StringBuilder();
            while (plain.length() < 8) {
                plain.append("abcdefghijkmnpqrstuvwxyz23456789".charAt(Store.RANDOM.nextInt(32)));
            }
            user = store.newUser(account, CartoonServer.md5(plain.toString()), true);
            user.phone = phone;
            JsonObject out = loginData(user);
            out.addProperty("is_reg", true);
            out.addProperty("pwd", plain.toString());
            return out;
        });

        server.register("getUserInfo", call -> loginData(call.needUser()));

        // The code goes to the log, where an SMS gateway would send it.
        server.register("getSmsCode", call -> {
            String phone = phone(call);
            String code = Store.randomDigits(6);
            store.smsCodes.put(phone, code);
            CartoonServer.LOG.info("SMS code for " + phone + ": " + code);
            return obj("msg", "验证码已发送");
        });

        server.register("bindPhone", call -> {
            Store.User user = call.needUser();
            String phone = phone(call);
            checkCode(store, phone, call.need("code"));
            Store.User holder = store.userByPhone(phone);
            if (holder != null && holder != user) {
                throw refuse(-2009, "该手机号已绑定其他账号");
            }
            store.smsCodes.remove(phone);
            user.phone = phone;
            return obj("msg", "绑定成功");
        });

        server.register("forgetPassword", call -> {
            String phone = phone(call);
            checkCode(store, phone, call.need("code"));
            String password = call.need("password");
            Store.User user = store.userByPhone(phone);
            if (user == null) {
                throw refuse(-2010, "该手机号未绑定账号");
            }
            store.smsCodes.remove(phone);
            user.password = password;
            return obj("msg", "找回密码成功");
        });

        server.register("changePassword", call -> {
            Store.User user = call.needUser();
            user.password = call.need("password");
            user.accModified = true;
            return obj("msg", "密码修改成功");
        });

        // The name may change once, as the app locks it when acc_modified is true.
        server.register("changeUserName", call -> {
            Store.User user = call.needUser();
            String account = call.need("account");
            if (user.accModified) {
                throw refuse(-2011, "账号名只能修改一次");
            }
            Store.User holder = store.userByName(account);
            if (holder != null && holder != user) {
                throw refuse(-2002, "该账号已被注册");
            }
            user.account = account;
            user.accModified = true;
            return obj("msg", "用户名修改成功");
        });

        server.register("setPushId", call -> {
            Store.User user = call.needUser();
            String pushId = call.need("push_id");
            user.pushType = call.num("type", 0);
            user.pushId = "clear".equals(pushId) ? null : pushId;
            return obj();
        });
    }

    /** LoginData of an account (is_reg false, pwd empty). */
    static JsonObject loginData(Store.User u) {
        return obj("uid", u.uid, "token", u.token, "account", u.account, "acc", u.account, "pwd", "",
                "is_reg", false, "is_auto", u.isAuto, "acc_modified", u.accModified, "bind_mobile", u.phone != null,
                "qd", LocalDate.now().equals(u.signDay), "vip_date", Store.format(u.vipDate), "gold", Ops.number(u.gold));
    }

    private static String phone(CartoonServer.Call call) throws CartoonServer.Refused {
        String phone = call.need("phone");
        if (!phone.matches("\\d{11}")) {
            throw refuse(CartoonServer.CODE_BAD_PARAM, "请输入正确的手机号");
        }
        return phone;
    }

    private static void checkCode(Store store, String phone, String code) throws CartoonServer.Refused {
        if (!code.equals(store.smsCode(phone))) {
            throw refuse(-2003, "验证码错误");
        }
    }
}
