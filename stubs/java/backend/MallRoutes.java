// Stand-in backend of the mall (tudou_shop): its encrypted Dxapi envelope and the invite statistics, answered from the stand-in's state (stubs/backend/mall.json).
package backend;

import static backend.BackendServer.ROUTES;
import static backend.BackendServer.coded;
import static backend.BackendServer.fail;
import static backend.BackendServer.flag;
import static backend.BackendServer.money;
import static backend.BackendServer.ok;
import static backend.BackendServer.pageOf;
import static backend.BackendServer.seed;
import static backend.BackendServer.session;
import static backend.BackendServer.str;
import static backend.BackendServer.users;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class MallRoutes {
    /** The placeholder key the app's AESCrypt holds. */
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final Map<String, Function<Map<String, String>, JsonElement>> SERVICES = new HashMap<>();

    static void register() {
        ROUTES.put("dxapi", MallRoutes::envelope);
        ROUTES.put("tdsdk/pullnew", MallRoutes::pullNew);
        ROUTES.put("tdsdk/pulllnewist", MallRoutes::pullNewList);
        SERVICES.put("Cate.getcate", p -> object("Cates", seed.get("mall_cates")));
        SERVICES.put("Hotkeys.keys", p -> object("hotkey", seed.getAsJsonObject("mall_hotkeys").get(str(p, "platform"))));
        SERVICES.put("Search.getGoods", p -> goods(p, g -> str(g, "itemtitle").contains(str(p, "keyword"))));
        SERVICES.put("Material.getGoods", p -> goods(p, g -> !str(g, "itemid").equals(str(p, "itemid")) && str(g, "cate_id").equals(str(goodsItem(p), "cate_id"))));
        SERVICES.put("Detail.goodsinfo", p -> goodsItem(p) == null ? null : object("data", goodsItem(p)));
        SERVICES.put("Skip.link", p -> goodsItem(p) == null ? null : object("buyurl", goodsItem(p).get("buyurl")));
        SERVICES.put("Order.Searchkey", p -> seed.get("mall_orderkeys"));
        SERVICES.put("Order.lists", MallRoutes::orders);
    }

    static String aes(String text, int mode) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    static JsonObject object(String key, JsonElement value) {
        JsonObject a = new JsonObject();
        a.add(key, value == null ? new JsonArray() : value.deepCopy());
        return a;
    }

    /** {companyNo, nonceStr, signData, service, encryptData}: the decrypted parameters go to the service; its answer comes back encrypted (code 01), a refusal as code 02. */
    static JsonObject envelope(Map<String, String> p) {
        String plain = aes(str(p, "encryptData"), Cipher.DECRYPT_MODE);
        if (plain == null) return coded("02", "参数解密失败");
        Function<Map<String, String>, JsonElement> service = SERVICES.get(str(p, "service"));
        if (service == null) return coded("02", "接口不存在");
        Map<String, String> params = new HashMap<>();
        JsonParser.parseString(plain).getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(), e.getValue().getAsString()));
        JsonElement answer = service.apply(params);
        if (answer == null) return coded("02", "商品不存在");
        JsonObject a = coded("01", "");
        a.addProperty("encryptData", aes(answer.toString(), Cipher.ENCRYPT_MODE));
        return a;
    }

    static JsonObject goodsItem(Map<String, String> p) {
        for (JsonElement g : seed.getAsJsonArray("mall_goods")) {
            if (str(g.getAsJsonObject(), "itemid").equals(str(p, "itemid"))) return g.getAsJsonObject();
        }
        return null;
    }

    /** Goods that match, 20 a page. */
    static JsonObject goods(Map<String, String> p, java.util.function.Predicate<JsonObject> match) {
        JsonArray found = new JsonArray();
        for (JsonElement g : seed.getAsJsonArray("mall_goods")) if (match.test(g.getAsJsonObject())) found.add(g);
        JsonObject a = object("data", pageOf(Map.of("pagenum", p.getOrDefault("page", "1")), found));
        a.addProperty("page", p.getOrDefault("page", "1"));
        a.addProperty("pagesize", 20);
        return a;
    }

    /** Orders of a status ("type", all when empty) whose title or number holds the keyword, 20 a page. */
    static JsonObject orders(Map<String, String> p) {
        JsonArray found = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("mall_orders")) {
            JsonObject o = e.getAsJsonObject();
            if ((str(p, "type").isEmpty() || str(p, "type").equals(str(o, "status")))
                    && (str(o, "item_title").contains(str(p, "keyword")) || str(o, "orderid").contains(str(p, "keyword")))) found.add(o);
        }
        JsonObject a = object("orders", pageOf(Map.of("pagenum", p.getOrDefault("page", "1")), found));
        a.addProperty("type", str(p, "type"));
        return a;
    }

    /** The people the user invited in the campaign period, with whether each counts: real-named and with a machine. */
    static List<JsonObject> invitees(JsonObject user, JsonObject period) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject u : users.values()) {
            String reg = str(u, "regdate");
            if (!str(u, "inviter_phone").equals(str(user, "phone")) || reg.compareTo(str(period, "start")) < 0 || reg.compareTo(str(period, "end")) > 0) continue;
            JsonObject machine = null;
            for (JsonElement m : seed.getAsJsonArray("machines")) if (machine == null && str(m.getAsJsonObject(), "phone").equals(str(u, "phone"))) machine = m.getAsJsonObject();
            boolean valid = flag(u, "isslt") == 1 && machine != null;
            JsonObject i = new JsonObject();
            String tel = str(u, "phone");
            i.addProperty("phone", tel.substring(0, 3) + "****" + tel.substring(7));
            i.addProperty("cnname", str(u, "cnname"));
            i.addProperty("bandtime", reg);
            i.addProperty("isvaild", valid ? "1" : "0");
            i.addProperty("vaildtime", valid ? str(machine, "add_time") : "");
            i.addProperty("mno", machine == null ? "" : str(machine, "machine_no"));
            out.add(i);
        }
        return out;
    }

    static JsonObject pullNew(Map<String, String> p) {
        JsonObject user = session(p), period = seed.getAsJsonObject("mall_pullnew").getAsJsonObject(str(p, "periods"));
        if (user == null) return fail("登录已失效,请重新登录");
        if (period == null) return fail("活动不存在");
        List<JsonObject> all = invitees(user, period);
        long valid = all.stream().filter(i -> str(i, "isvaild").equals("1")).count();
        JsonObject a = new JsonObject();
        a.addProperty("periods", str(p, "periods"));
        a.addProperty("totalsum", String.valueOf(all.size()));
        a.addProperty("validsum", String.valueOf(valid));
        a.addProperty("awardamount", money(valid * period.get("award").getAsDouble()));
        a.add("url", period.get("url"));
        a.add("imgs", period.get("imgs"));
        return ok(a, "");
    }

    static JsonObject pullNewList(Map<String, String> p) {
        JsonObject user = session(p), period = seed.getAsJsonObject("mall_pullnew").getAsJsonObject(str(p, "periods"));
        if (user == null) return fail("登录已失效,请重新登录");
        if (period == null) return fail("活动不存在");
        JsonArray all = new JsonArray();
        invitees(user, period).forEach(all::add);
        JsonObject a = new JsonObject();
        a.addProperty("periods", str(p, "periods"));
        a.addProperty("pagenum", p.getOrDefault("pagenum", "1"));
        a.add("list", pageOf(p, all));
        return ok(a, "");
    }
}
