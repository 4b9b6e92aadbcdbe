/*
 * Holds the backend's state: the seed JSON read once from a file, plus the users, SMS codes and
 * tokens the API creates. Users get sequential ids from 1001, and tokens and SMS codes come from
 * one SecureRandom.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** State of the backend replacement: the seed (stubs/server/seed.json) and what the API makes. Guarded by itself. */
public class Store {
    public static final String[] POINT_KINDS = {"kyjf", "kzjf", "ywjf", "fljf", "xjjf", "xfjf"};

    /** categories, shops, goods (with sizes), alliance_categories, alliance, regions, notices, news, mcenters, home, version, shop_version. */
    public final JsonObject seed;
    /** Users by id. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Last SMS code sent to each mobile. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1001;

    public static class User {
        public final String id, mobile;
        public String pwd, pwd2, recommendMobile, token, avatar = "", grade = "普通会员", shopApplyStatus = "0";
        public LocalDate signedIn;
        /** name, email, bank, bank_branch, bank_card (Ucenter/profile). */
        public final Map<String, String> profile = new LinkedHashMap<>();
        public final Map<String, BigDecimal> points = new LinkedHashMap<>();

        User(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
            for (String k : POINT_KINDS) {
                points.put(k, BigDecimal.ZERO);
            }
        }
    }

    Store(File seedFile) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, JsonObject.class);
        }
    }

    public List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    public JsonObject find(String list, String id) {
        for (JsonObject o : list(list)) {
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** Goods stock: the sum of its sizes' stock, or its own stock when it has no sizes. */
    public int stock(JsonObject good) {
        JsonArray sizes = good.getAsJsonArray("sizes");
        if (sizes == null || sizes.size() == 0) {
            return good.get("stock").getAsInt();
        }
        int n = 0;
        for (JsonElement s : sizes) {
            n += s.getAsJsonObject().get("stock").getAsInt();
        }
        return n;
    }

    public User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String mobile) {
        User u = new User(String.valueOf(nextUserId++), mobile);
        users.put(u.id, u);
        return u;
    }

    String newToken() {
        return String.format("%032x", new java.math.BigInteger(128, random));
    }

    String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }
}
