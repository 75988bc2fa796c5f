// Stand-in for the box onboarding service (sdk/api by service name, its callback URLs) and the main API's merchant list: owners, shops, images, codes and speakers kept from stubs/backend/box.json.
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class BoxRoutes {
    /** The placeholder key and signing key the app's box transport uses. */
    static final String AES_KEY = "YOUR_AES_KEY_16B", SIGN_KEY = "YOUR_SIGN_KEY";
    static final Map<String, Function<JsonObject, JsonObject>> SERVICES = new HashMap<>();
    static JsonObject stateSeed, state;
    static final Set<String> checked = new HashSet<>();

    static void register() {
        ROUTES.put("sdk/api", BoxRoutes::api);
        ROUTES.put("shoubei/merchantlist", BoxRoutes::merchantList);
        ROUTES.put("shoubeicb/callback", p -> callback(p, "shop"));
        ROUTES.put("shoubeicb/callbackuser", p -> callback(p, "user"));
        ROUTES.put("rest/2.0/ocr/v1/business_license", p -> {
            JsonObject ocr = seed.getAsJsonObject("ocr");
            if (!ocr.has("business_license")) ocr.add("business_license", seed.get("box_license"));
            return ocr(p, "business_license");
        });
        SERVICES.put("realname.serialno", q -> plain(serial("user", "")));
        SERVICES.put("additional.areas", q -> plain(listOf(seed.get("box_areas"))));
        SERVICES.put("img.up", BoxRoutes::imgUp);
        SERVICES.put("img.dxl", q -> {
            if (!image(str(q, "imgid"), str(q, "serialno"), ".*")) return no("图片不存在");
            state().getAsJsonObject("images").remove(str(q, "imgid"));
            return done("删除成功");
        });
        SERVICES.put("img.find", BoxRoutes::imgFind);
        SERVICES.put("vcodein.sendthree", BoxRoutes::sendCode);
        SERVICES.put("vcodein.check", BoxRoutes::checkCode);
        SERVICES.put("realname.creatuser", BoxRoutes::createUser);
        SERVICES.put("shop.serialno", BoxRoutes::shopSerial);
        SERVICES.put("shop.step1", BoxRoutes::step1);
        SERVICES.put("shop.step2", BoxRoutes::step2);
        SERVICES.put("shop.step3", BoxRoutes::step3);
        SERVICES.put("shop.stepend", q -> {
            JsonObject shop = find("shops", "serialno", str(q, "serialno"));
            if (shop == null || !str(shop, "sid").equals(str(q, "sid"))) return no("门店不存在");
            if (!str(shop, "status").matches("[02]")) return no("门店当前状态不能提交");
            shop.addProperty("status", "5");
            return enc(status(shop));
        });
        SERVICES.put("shopinfo.step1", q -> infoOf(q, "sid", "merchants", "business_id", "serialno", "mobile", "shopname", "principal", "certificate_id", "certificate_cn",
                "certificateno", "certificatename", "licenseStart", "licenseEnd", "licenseAddress", "province", "city", "district", "address"));
        SERVICES.put("shopinfo.step2", q -> infoOf(q, "sid", "serialno", "mentou_id", "inter_id", "outer_id", "price_id", "cashier_id"));
        SERVICES.put("shopinfo.step3", BoxRoutes::step3Info);
        SERVICES.put("merchant.shoplist", BoxRoutes::shopList);
        SERVICES.put("merchant.favorite", BoxRoutes::favorite);
        SERVICES.put("shopmanage.shopinfo", BoxRoutes::manageInfo);
        SERVICES.put("shopmanage.serialno", BoxRoutes::manageSerial);
        SERVICES.put("shopmanage.savebank", BoxRoutes::saveBank);
        SERVICES.put("shopmanage.bankwait", q -> {
            JsonObject shop = shop(q);
            if (shop == null) return no("门店不存在");
            JsonArray changes = shop.getAsJsonArray("bankchanges"), list = new JsonArray();
            for (int i = changes.size() - 1; i >= 0; i--) list.add(changes.get(i));
            return enc(listOf(list));
        });
        SERVICES.put("shopmanage.savefee", BoxRoutes::saveFee);
        SERVICES.put("shopmanage.fee", BoxRoutes::fees);
        SERVICES.put("bank.getlinkbanklist", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement b : seed.getAsJsonArray("banks")) list.add(pick(b.getAsJsonObject(), "bankname"));
            return plain(list);
        });
        SERVICES.put("bank.getlinkbankno", BoxRoutes::bankNo);
        SERVICES.put("bind.scanner", BoxRoutes::scan);
        SERVICES.put("bind.equipment", BoxRoutes::bind);
        SERVICES.put("bind.un", BoxRoutes::unbind);
        SERVICES.put("equ.tools", BoxRoutes::tools);
        SERVICES.put("equ.showindex", q -> {
            int total = 0;
            for (JsonElement d : state().getAsJsonArray("devices")) total += str(d.getAsJsonObject(), "shopid").equals(str(q, "shopid")) ? 1 : 0;
            JsonObject a = new JsonObject();
            a.addProperty("total", String.valueOf(total));
            return enc(a);
        });
        SERVICES.put("equ.showqr", q -> {
            JsonObject d = device(q, "number");
            if (d == null) return no("收款码不存在");
            JsonObject a = pick(d, "name", "number", "remark", "fixedamount", "qr");
            a.addProperty("Unlock", str(shop(q), "unlock"));
            return enc(a);
        });
        SERVICES.put("equ.setqr", q -> {
            JsonObject d = device(q, "number");
            if (d == null) return no("收款码不存在");
            if (str(q, "name").trim().isEmpty()) return no("收款码名字不能为空");
            d.addProperty("name", str(q, "name"));
            return done("修改成功");
        });
        SERVICES.put("equ.qrcodemerlist", q -> links(q, true));
        SERVICES.put("equ.qrsoundlist", q -> links(q, false));
        SERVICES.put("equ.setqrsound", q -> link(q, str(q, "number"), str(q, "glnumber"), str(q, "check").equals("1")));
        SERVICES.put("equ.unqrsound", q -> link(q, str(q, "boxnumber"), str(q, "number"), false));
    }

    /** The state, fresh from the seed on each start of the stand-in. */
    static JsonObject state() {
        if (stateSeed != seed) {
            stateSeed = seed;
            state = seed.getAsJsonObject("box_state").deepCopy();
            checked.clear();
        }
        return state;
    }

    static JsonObject api(Map<String, String> p) {
        String sign = md5("companyNo=" + str(p, "companyNo") + "&encryptData=" + str(p, "encryptData") + "&nonceStr=" + str(p, "nonceStr")
                + "&service=" + str(p, "service") + "&key=" + SIGN_KEY).toUpperCase(Locale.ROOT);
        if (!sign.equals(str(p, "signData"))) return no("签名错误");
        Function<JsonObject, JsonObject> service = SERVICES.get(str(p, "service").toLowerCase(Locale.ROOT));
        if (service == null) return no("服务不存在: " + str(p, "service"));
        JsonObject q;
        try {
            q = JsonParser.parseString(aes(Cipher.DECRYPT_MODE, str(p, "encryptData"))).getAsJsonObject();
        } catch (RuntimeException e) {
            return no("数据解密失败");
        }
        state();
        return service.apply(q);
    }

    static String aes(int mode, String text) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            if (mode == Cipher.ENCRYPT_MODE) return java.util.Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(java.util.Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JsonObject reply(String code, String msg, JsonElement data) {
        JsonObject a = new JsonObject();
        a.addProperty("code", code);
        a.addProperty("msg", msg);
        a.add("encryptData", data);
        return a;
    }

    static JsonObject enc(JsonElement data) {
        return reply("01", "", new com.google.gson.JsonPrimitive(aes(Cipher.ENCRYPT_MODE, data.toString())));
    }

    static JsonObject plain(JsonElement data) {
        return reply("09", "", data);
    }

    static JsonObject done(String msg) {
        return reply("00", msg, new com.google.gson.JsonPrimitive(""));
    }

    static JsonObject no(String msg) {
        return reply("02", msg, new com.google.gson.JsonPrimitive(""));
    }

    static JsonObject listOf(JsonElement list) {
        JsonObject a = new JsonObject();
        a.add("list", list.deepCopy());
        return a;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject a = new JsonObject();
        for (String k : keys) a.addProperty(k, str(from, k));
        return a;
    }

    static String next(String kind) {
        JsonObject ids = state().getAsJsonObject("next");
        int n = ids.get(kind).getAsInt();
        ids.addProperty(kind, n + 1);
        return String.valueOf(n);
    }

    static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    static JsonObject find(String list, String key, String value) {
        for (JsonElement e : state().getAsJsonArray(list)) if (!value.isEmpty() && str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject shop(JsonObject q) {
        return find("shops", "shopid", str(q, "shopid"));
    }

    static JsonObject device(JsonObject q, String key) {
        JsonObject d = find("devices", "number", str(q, key));
        return d != null && str(d, "shopid").equals(str(q, "shopid")) && !str(q, "shopid").isEmpty() ? d : null;
    }

    static JsonObject serial(String scene, String shopid) {
        String no = "SN" + next("serial");
        JsonObject s = new JsonObject();
        s.addProperty("scene", scene);
        s.addProperty("shopid", shopid);
        state().getAsJsonObject("serials").add(no, s);
        JsonObject a = new JsonObject();
        a.addProperty("SerialNo", no);
        return a;
    }

    static boolean issued(String serialno) {
        return state().getAsJsonObject("serials").has(serialno);
    }

    static JsonObject imgUp(JsonObject q) {
        if (!issued(str(q, "serialno"))) return no("流水号无效,请重新进入");
        if (!str(q, "key").matches("idcard|shops|banks") || str(q, "type").isEmpty()) return no("图片类型错误");
        if (!isPicture(str(q, "img"))) return no("图片格式错误");
        String id = "IMG" + next("img");
        JsonObject img = pick(q, "serialno", "key", "type", "img");
        state().getAsJsonObject("images").add(id, img);
        JsonObject a = new JsonObject();
        a.addProperty("imgid", id);
        return enc(a);
    }

    /** An image the serial uploaded, of one of the given types. */
    static boolean image(String id, String serialno, String types) {
        JsonElement img = state().getAsJsonObject("images").get(id);
        return img != null && str(img.getAsJsonObject(), "serialno").equals(serialno) && str(img.getAsJsonObject(), "type").matches(types);
    }

    static JsonObject imgFind(JsonObject q) {
        JsonElement img = state().getAsJsonObject("images").get(str(q, "imgid"));
        if (img == null || !str(img.getAsJsonObject(), "key").equals(str(q, "key"))) return no("图片不存在");
        JsonObject a = new JsonObject();
        a.addProperty("img", str(img.getAsJsonObject(), "img"));
        return enc(a);
    }

    /** Template 08 texts the typed phone; 10 texts the phone of the shop the code is bound to. */
    static JsonObject sendCode(JsonObject q) {
        String tpl = str(q, "tpl"), phone = str(q, "username");
        if (tpl.equals("10")) {
            JsonObject d = device(q, "qrcode");
            if (d == null) return no("收款码不存在");
            phone = str(shop(q), "mobile");
        } else if (!tpl.equals("08")) {
            return no("短信类型错误");
        }
        if (!phone.matches("1\\d{10}")) return no("请输入正确的手机号");
        text(tpl, phone);
        return done("验证码已发送");
    }

    static JsonObject checkCode(JsonObject q) {
        String type = str(q, "type");
        if (type.equals("10") && device(q, "qrcode") == null) return no("收款码不存在");
        String phone = type.equals("10") ? str(shop(q), "mobile") : str(q, "username");
        if (!useCode(type, phone, str(q, "vcode"))) return no("验证码错误");
        checked.add(type.equals("10") ? "10:" + str(q, "shopid") + ":" + str(q, "qrcode") : "08:" + phone);
        return done("验证成功");
    }

    static JsonObject createUser(JsonObject q) {
        String serialno = str(q, "serialno");
        if (!issued(serialno)) return no("流水号无效,请重新进入");
        if (!checked.contains("08:" + str(q, "mobile"))) return no("请先验证手机号");
        if (!image(str(q, "imageFrontside"), serialno, "s_idcardfront") || !image(str(q, "imageBackside"), serialno, "s_idcardback")
                || !image(str(q, "imageHandIdcard"), serialno, "s_handcard")) return no("请上传身份证照片");
        if (str(q, "cnname").trim().isEmpty() || !str(q, "idcard").matches("\\d{17}[\\dXx]")) return no("请核对姓名和身份证号");
        String n = next("owner");
        JsonObject owner = pick(q, "cnname", "idcard", "gender", "mobile", "serialno", "state", "validDateStart", "validDateEnd");
        owner.addProperty("sid", "S" + n);
        owner.addProperty("short_sid", n);
        owner.addProperty("isfavorite", "0");
        owner.addProperty("create_time", now());
        state().getAsJsonArray("owners").add(owner);
        JsonObject a = new JsonObject();
        a.addProperty("opencid", "S" + n);
        a.addProperty("mobile", str(owner, "mobile"));
        a.addProperty("cnname", str(owner, "cnname"));
        a.addProperty("addtime", str(owner, "create_time"));
        a.addProperty("serialno", serialno);
        a.add("callback", callbackOf("user", "S" + n));
        return enc(a);
    }

    static JsonObject callbackOf(String event, String id) {
        JsonObject c = new JsonObject();
        c.addProperty("event", event);
        c.addProperty("id", id);
        return c;
    }

    /** What the box service tells the agent platform; kept so it can be seen. */
    static JsonObject callback(Map<String, String> p, String kind) {
        JsonObject c = new JsonObject();
        c.addProperty("kind", kind);
        for (String k : new String[]{"appId", "callback", "cid"}) c.addProperty(k, str(p, k));
        state().getAsJsonArray("callbacks").add(c);
        return ok(new JsonObject(), "");
    }

    static JsonObject choices() {
        JsonObject a = new JsonObject();
        for (String k : new String[]{"Payemnt", "Acctype", "selto", "Merchants", "Business", "fee", "sfee"}) a.add(k, seed.get("box_" + k.toLowerCase(Locale.ROOT)).deepCopy());
        return a;
    }

    /** A new shop's serial, or an existing one's with a note on its review; a shop under review or passed is locked. */
    static JsonObject shopSerial(JsonObject q) {
        JsonObject a = choices();
        if (str(q, "shopid").isEmpty()) {
            a.add("SerialNo", serial("shop", "").get("SerialNo"));
            return plain(a);
        }
        JsonObject shop = shop(q);
        if (shop == null) return no("门店不存在");
        if (str(shop, "status").equals("5")) return no("门店资料审核中，暂不能修改");
        if (str(shop, "status").equals("1")) return no("门店已审核通过，不能修改");
        JsonObject msg = new JsonObject();
        msg.addProperty("status", str(shop, "status").equals("2") ? "0" : "1");
        msg.addProperty("msg", str(shop, "status").equals("2") ? "审核失败原因: " + str(shop, "note") : "请补充门店资料后提交审核");
        a.add("Msgs", msg);
        a.addProperty("SerialNo", str(shop, "serialno"));
        a.addProperty("sid", str(shop, "sid"));
        a.addProperty("merchants", str(shop, "merchants"));
        return plain(a);
    }

    /** Whether a seeded list holds the value, at its top or one level down (under "district"). */
    static boolean listed(String list, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, key).equals(value)) return true;
            if (o.has("district")) for (JsonElement kid : o.getAsJsonArray("district")) if (str(kid.getAsJsonObject(), key).equals(value)) return true;
        }
        return false;
    }

    /** A region code (as the app sends it) in the seeded areas, with its name; null when unknown. */
    static JsonObject area(String code, JsonArray within) {
        for (JsonElement e : within) if (!code.isEmpty() && String.valueOf(e.getAsJsonObject().get("code").getAsInt()).equals(code)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject step1(JsonObject q) {
        JsonObject owner = find("owners", "sid", str(q, "sid"));
        if (owner == null) return no("商户不存在");
        if (!issued(str(q, "serialno"))) return no("流水号无效,请重新进入");
        if (!listed("box_merchants", "key", str(q, "merchants"))) return no("请选择商户类型");
        if (!listed("box_business", "id", str(q, "business_id"))) return no("请选择经营范围");
        JsonObject province = area(str(q, "province"), seed.getAsJsonArray("box_areas"));
        JsonObject city = province == null ? null : area(str(q, "city"), province.getAsJsonArray("district"));
        if (city == null || area(str(q, "district"), city.getAsJsonArray("district")) == null) return no("请选择省市区");
        if (str(q, "shopname").trim().isEmpty() || str(q, "address").trim().isEmpty() || str(q, "principal").trim().isEmpty()) return no("请完善门店信息");
        if (!str(q, "mobile").matches("1\\d{10}")) return no("请输入正确的联系人电话");
        if (!str(q, "merchants").equals("1") && (!image(str(q, "certificate_id"), str(q, "serialno"), "s_blicense") || str(q, "certificateno").isEmpty())) return no("上传营业执照");
        JsonObject shop = find("shops", "serialno", str(q, "serialno"));
        if (shop == null) {
            String n = next("shop");
            shop = new JsonObject();
            shop.addProperty("shopid", "P" + n);
            shop.addProperty("short_cid", n);
            shop.addProperty("sid", str(owner, "sid"));
            shop.addProperty("serialno", str(q, "serialno"));
            shop.addProperty("status", "0");
            shop.addProperty("isfavorite", "0");
            shop.addProperty("unlock", "0");
            shop.addProperty("payment", "1");
            shop.addProperty("addtime", now());
            shop.add("bankchanges", new JsonArray());
            state().getAsJsonArray("shops").add(shop);
        } else if (!str(shop, "status").matches("[02]")) {
            return no("门店当前状态不能修改");
        }
        for (String k : new String[]{"merchants", "business_id", "shopname", "address", "principal", "mobile", "province", "city", "district",
                "certificate_id", "certificateno", "certificatename", "licenseAddress", "licenseStart", "licenseEnd", "certificate_cn"}) shop.addProperty(k, str(q, k));
        JsonObject a = new JsonObject();
        a.add("callback", callbackOf("step1", str(shop, "shopid")));
        return enc(a);
    }

    static JsonObject step2(JsonObject q) {
        JsonObject shop = find("shops", "serialno", str(q, "serialno"));
        if (shop == null || !str(shop, "sid").equals(str(q, "sid"))) return no("请先填写门店基本信息");
        String s = str(q, "serialno");
        if (!image(str(q, "mentou_id"), s, "shop_mentou")) return no("请上传门头照");
        if (!image(str(q, "inter_id"), s, "shop_inter")) return no("请上传内景照");
        if (!image(str(q, "cashier_id"), s, "shop_cashier")) return no("请上传收银台照片");
        for (String k : new String[]{"mentou_id", "inter_id", "outer_id", "price_id", "cashier_id"}) shop.addProperty(k, str(q, k).isEmpty() ? "0" : str(q, k));
        JsonObject a = new JsonObject();
        a.add("callback", callbackOf("step2", str(shop, "shopid")));
        return enc(a);
    }

    static JsonObject step3(JsonObject q) {
        JsonObject shop = find("shops", "serialno", str(q, "serialno"));
        if (shop == null || !shop.has("mentou_id")) return no("请先上传门店照片");
        if (!image(str(q, "bankimgid"), str(q, "serialno"), "s_bankcard")) return no("银行卡照片不能为空");
        JsonObject bad = bank(q);
        if (bad != null) return bad;
        if (!seed.getAsJsonArray("box_fee").contains(q.get("fee")) || !seed.getAsJsonArray("box_sfee").contains(q.get("sfee"))) return no("请选择费率");
        for (String k : new String[]{"cardno", "deposit", "iname", "correspondent", "province", "city", "fee", "sfee", "acctype", "selto", "ylmobile", "unincorporate_id"}) shop.addProperty(k, str(q, k));
        shop.addProperty("bankimgid", str(q, "bankimgid"));
        shop.addProperty("accname", str(find("owners", "sid", str(shop, "sid")), "cnname"));
        shop.addProperty("opened_fee", str(q, "fee"));
        shop.addProperty("opened_sfee", str(q, "sfee"));
        shop.addProperty("bankaddtime", now());
        if (q.has("nonidcard")) shop.add("nonidcard", q.get("nonidcard"));
        if (str(q, "commit").equals("1")) {
            shop.addProperty("status", "5");
            return enc(status(shop));
        }
        JsonObject a = new JsonObject();
        a.add("callback", callbackOf("step3", str(shop, "shopid")));
        return enc(a);
    }

    /** The card fields a settlement form sends: number, a known bank and branch, a region; null when all hold. */
    static JsonObject bank(JsonObject q) {
        if (!str(q, "cardno").matches("\\d{12,30}")) return no("请输入正确的结算账号");
        if (!listed("banks", "bankname", str(q, "deposit"))) return no("请选择银行");
        JsonObject branch = null;
        for (JsonElement e : seed.getAsJsonArray("box_branches")) if (str(e.getAsJsonObject(), "bankCode").equals(str(q, "correspondent"))) branch = e.getAsJsonObject();
        if (branch == null || !str(branch, "bank").equals(str(q, "deposit")) || !str(branch, "lName").equals(str(q, "iname"))) return no("请选择支行");
        JsonObject province = area(str(q, "province"), seed.getAsJsonArray("box_areas"));
        if (province == null || area(str(q, "city"), province.getAsJsonArray("district")) == null) return no("请选择地区");
        return null;
    }

    static JsonObject status(JsonObject shop) {
        JsonObject a = new JsonObject();
        a.add("callback", callbackOf("shop", str(shop, "shopid")));
        a.addProperty("h1", "提交成功");
        a.addProperty("h2", "门店资料已提交，请耐心等待审核");
        a.addProperty("cnstatus", "等待审核");
        a.addProperty("shopname", str(shop, "shopname"));
        a.addProperty("icon", "success");
        a.addProperty("payment", str(shop, "payment"));
        return a;
    }

    static JsonObject infoOf(JsonObject q, String... keys) {
        JsonObject shop = shop(q);
        return shop == null ? no("门店不存在") : enc(pick(shop, keys));
    }

    static JsonObject step3Info(JsonObject q) {
        JsonObject shop = shop(q);
        if (shop == null || !shop.has("cardno")) return no("门店不存在");
        JsonObject a = pick(shop, "cardno", "deposit", "iname", "correspondent", "fee", "sfee", "ylmobile", "acctype");
        a.addProperty("mid", str(shop, "bankimgid"));
        a.addProperty("unincorporate", str(shop, "unincorporate_id"));
        JsonObject province = area(str(shop, "province"), seed.getAsJsonArray("box_areas"));
        JsonObject city = province == null ? null : area(str(shop, "city"), province.getAsJsonArray("district"));
        if (city == null) return no("门店地区有误");
        a.addProperty("prcptcd", str(shop, "province"));
        a.addProperty("provincename", str(province, "fullName"));
        JsonObject c = new JsonObject();
        c.addProperty("code", str(shop, "city"));
        c.addProperty("fullName", str(city, "fullName"));
        a.add("citydata", c);
        return enc(a);
    }

    static final String[] SHOP_ROW = {"shopid", "shopname", "short_cid", "addtime", "status", "note", "merchants", "isfavorite", "serialno", "principal", "province", "city", "district"};

    /** One owner's shops, or all shops of the agent (state) without sid; all or the favourites, 20 a page. */
    static JsonObject shopList(JsonObject q) {
        JsonArray rows = new JsonArray();
        int total = 0, fav = 0;
        for (JsonElement e : state().getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject(), owner = find("owners", "sid", str(shop, "sid"));
            if (str(q, "sid").isEmpty() ? owner == null || !str(owner, "state").equals(str(q, "state")) : !str(shop, "sid").equals(str(q, "sid"))) continue;
            total++;
            fav += str(shop, "isfavorite").equals("1") ? 1 : 0;
            if (str(q, "favorite").equals("1") && !str(shop, "isfavorite").equals("1")) continue;
            JsonObject row = pick(shop, SHOP_ROW);
            row.addProperty("cid", str(shop, "sid"));
            row.addProperty("bindqr", str(shop, "status").equals("1") ? "1" : "0");
            rows.add(row);
        }
        Map<String, String> paging = new HashMap<>();
        paging.put("pagenum", str(q, "page").isEmpty() ? "1" : str(q, "page"));
        JsonObject a = listOf(pageOf(paging, rows));
        a.addProperty("usersum", String.valueOf(total));
        a.addProperty("favsum", String.valueOf(fav));
        return enc(a);
    }

    static JsonObject favorite(JsonObject q) {
        JsonObject target = str(q, "shopid").isEmpty() ? find("owners", "sid", str(q, "cid")) : shop(q);
        if (target == null) return no("商户不存在");
        if (!str(q, "favorite").matches("[01]")) return no("参数错误");
        target.addProperty("isfavorite", str(q, "favorite"));
        return done(str(q, "favorite").equals("1") ? "收藏成功" : "已取消收藏");
    }

    /** The agent's (session's) merchants, newest first, opened within [starttime, endtime] when given, all or the favourites, 20 a page. */
    static JsonObject merchantList(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        JsonArray all = new JsonArray();
        int total = 0, fav = 0;
        String from = str(p, "starttime"), to = str(p, "endtime");
        JsonArray owners = state().getAsJsonArray("owners");
        for (int i = owners.size() - 1; i >= 0; i--) {
            JsonObject o = owners.get(i).getAsJsonObject();
            String day = str(o, "create_time").substring(0, 10);
            if (!str(o, "state").equals(str(user, "cid")) || !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            total++;
            fav += str(o, "isfavorite").equals("1") ? 1 : 0;
            if (str(p, "favorite").equals("1") && !str(o, "isfavorite").equals("1")) continue;
            JsonObject row = pick(o, "sid", "short_sid", "mobile", "create_time", "isfavorite");
            row.addProperty("idcard_name", str(o, "cnname"));
            all.add(row);
        }
        Map<String, String> paging = new HashMap<>();
        paging.put("pagenum", str(p, "page").isEmpty() ? "1" : str(p, "page"));
        JsonObject d = listOf(pageOf(paging, all)), a = new JsonObject();
        d.addProperty("usersum", String.valueOf(total));
        d.addProperty("favsum", String.valueOf(fav));
        a.add("data", d);
        ok(a, "");
        a.addProperty("code", "01");
        return a;
    }

    static String name(String list, String key, String value, String nameKey) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, key).equals(value)) return str(o, nameKey);
            if (o.has("district")) for (JsonElement kid : o.getAsJsonArray("district")) if (str(kid.getAsJsonObject(), key).equals(value)) return str(kid.getAsJsonObject(), nameKey);
        }
        return "";
    }

    static JsonObject manageInfo(JsonObject q) {
        JsonObject shop = shop(q);
        if (shop == null) return no("门店不存在");
        JsonObject owner = find("owners", "sid", str(shop, "sid")), a = new JsonObject();
        JsonObject info = pick(shop, "shopname", "address", "province", "city", "district");
        info.addProperty("business_name", name("box_business", "id", str(shop, "business_id"), "name"));
        a.add("info", info);
        a.add("idcard", pick(owner, "cnname", "idcard"));
        JsonObject bank = pick(shop, "accname", "deposit", "iname", "cardnumbers");
        bank.addProperty("cardnumbers", str(shop, "cardno"));
        bank.addProperty("self", name("box_selto", "key", str(shop, "selto").isEmpty() ? "1" : str(shop, "selto"), "name"));
        bank.addProperty("acctype", name("box_acctype", "key", str(shop, "acctype"), "name"));
        bank.addProperty("addtime", str(shop, "bankaddtime"));
        a.add("bank", bank);
        a.add("fee", pick(shop, "fee", "sfee"));
        return enc(a);
    }

    static JsonObject manageSerial(JsonObject q) {
        JsonObject shop = shop(q);
        if (shop == null) return no("门店不存在");
        JsonObject a = choices();
        a.add("SerialNo", serial("bank", str(shop, "shopid")).get("SerialNo"));
        a.addProperty("sid", str(shop, "sid"));
        a.addProperty("merchants", str(shop, "merchants"));
        return plain(a);
    }

    /** A card change waits for review (status 0) in the shop's change records; the card in use stays until then. */
    static JsonObject saveBank(JsonObject q) {
        JsonObject s = state().getAsJsonObject("serials").getAsJsonObject(str(q, "serialno")), shop = shop(q);
        if (s == null || shop == null || !str(s, "shopid").equals(str(shop, "shopid"))) return no("流水号无效,请重新进入");
        if (!image(str(q, "bankimgid"), str(q, "serialno"), "s_bankcard")) return no("银行卡照片不能为空");
        JsonObject bad = bank(q);
        if (bad != null) return bad;
        JsonObject change = new JsonObject();
        change.addProperty("status", "0");
        change.addProperty("status_cn", "审核中");
        change.addProperty("cardnumbers", str(q, "cardno"));
        change.addProperty("deposit", str(q, "deposit"));
        change.addProperty("accname", str(find("owners", "sid", str(shop, "sid")), "cnname"));
        change.addProperty("self_cn", name("box_selto", "key", str(q, "selto").isEmpty() ? "1" : str(q, "selto"), "name"));
        change.addProperty("acctype_cn", name("box_acctype", "key", str(q, "acctype"), "name"));
        change.addProperty("addtime", now());
        change.addProperty("note", "");
        shop.getAsJsonArray("bankchanges").add(change);
        return done("结算卡变更已提交，请等待审核");
    }

    static JsonObject saveFee(JsonObject q) {
        JsonObject shop = shop(q);
        if (shop == null) return no("门店不存在");
        if (!seed.getAsJsonArray("box_fee").contains(q.get("fee")) || !seed.getAsJsonArray("box_sfee").contains(q.get("sfee"))) return no("费率不在可选范围内");
        shop.addProperty("fee", str(q, "fee"));
        shop.addProperty("sfee", str(q, "sfee"));
        return done("费率修改成功");
    }

    /** Each way to pay at the shop's rate now, beside the rate the shop opened with. */
    static JsonObject fees(JsonObject q) {
        JsonObject shop = shop(q);
        if (shop == null) return no("门店不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("box_payways")) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            boolean card = str(w, "payway").equals("POS");
            w.addProperty("nfee", str(shop, card ? "sfee" : "fee"));
            w.addProperty("fee", str(shop, card ? "opened_sfee" : "opened_fee"));
            list.add(w);
        }
        JsonObject a = new JsonObject();
        a.addProperty("tip", "费率修改后次日生效");
        a.add("fee", list);
        a.add("sfee", seed.get("box_sfee"));
        a.add("codefee", seed.get("box_fee"));
        return enc(a);
    }

    /** Type 1: the bank a card number belongs to, by its first six digits. Type 2: the bank's branches in a city, filtered by key, 10 a page. */
    static JsonObject bankNo(JsonObject q) {
        if (str(q, "type").equals("1")) {
            for (JsonElement e : seed.getAsJsonArray("box_cardbins")) {
                if (str(q, "card").startsWith(str(e.getAsJsonObject(), "bin"))) return plain(pick(e.getAsJsonObject(), "bankname"));
            }
            return no("未识别到开户银行");
        }
        int page = Math.max(1, Integer.parseInt(str(q, "page").isEmpty() ? "1" : str(q, "page"))), i = 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("box_branches")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "bank").equals(str(q, "bank")) && str(b, "province").equals(str(q, "province")) && str(b, "city").equals(str(q, "city"))
                    && str(b, "lName").contains(str(q, "key")) && i++ / 10 == page - 1) list.add(b);
        }
        return plain(listOf(list));
    }

    /** A code from the stock by what its QR says or by its number; one already bound is refused. */
    static JsonObject scan(JsonObject q) {
        JsonObject shop = shop(q), found = null;
        if (shop == null) return no("门店不存在");
        for (JsonElement e : state().getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "qr").equals(str(q, "qrcode")) || str(d, "number").equals(str(q, "qrcode"))) found = d;
        }
        if (found == null) return no("收款码不存在");
        if (!str(found, "shopid").isEmpty()) return no("该收款码已被绑定");
        JsonObject a = new JsonObject();
        a.addProperty("text", str(found, "qr"));
        a.addProperty("code", str(found, "number"));
        a.addProperty("name", str(shop, "shopname"));
        return enc(a);
    }

    static JsonObject bind(JsonObject q) {
        JsonObject shop = shop(q), d = find("devices", "number", str(q, "qrcode"));
        if (shop == null || !str(shop, "status").equals("1")) return no("门店未审核通过，不能绑定");
        if (d == null) return no("收款码不存在");
        if (!str(d, "shopid").isEmpty()) return no("该收款码已被绑定");
        d.addProperty("shopid", str(shop, "shopid"));
        d.addProperty("addtime", now());
        d.addProperty("name", str(shop, "shopname") + (str(d, "type").equals("sound") ? "音箱" : "收款码"));
        return done("绑定成功");
    }

    static JsonObject unbind(JsonObject q) {
        JsonObject d = device(q, "qrcode");
        if (d == null) return no("收款码不存在");
        if (str(shop(q), "unlock").equals("1")) return no("商家已开启禁止解绑");
        if (!checked.remove("10:" + str(q, "shopid") + ":" + str(q, "qrcode"))) return no("请先验证手机号");
        d.addProperty("shopid", "");
        d.add("links", new JsonArray());
        for (JsonElement e : state().getAsJsonArray("devices")) e.getAsJsonObject().getAsJsonArray("links").remove(new com.google.gson.JsonPrimitive(str(q, "qrcode")));
        return done("解绑成功");
    }

    /** Type 1: the shop's codes and speakers, 10 a page. Type 2: its applications that failed. */
    static JsonObject tools(JsonObject q) {
        JsonObject shop = shop(q);
        if (shop == null) return no("门店不存在");
        JsonArray all = new JsonArray();
        if (str(q, "type").equals("2")) {
            for (JsonElement e : state().getAsJsonArray("applications")) if (str(e.getAsJsonObject(), "shopid").equals(str(shop, "shopid"))) all.add(e.deepCopy());
        } else {
            for (JsonElement e : state().getAsJsonArray("devices")) {
                JsonObject d = e.getAsJsonObject();
                if (!str(d, "shopid").equals(str(shop, "shopid"))) continue;
                JsonObject row = pick(d, "number", "name", "remark", "addtime", "fixedamount");
                row.addProperty("shop", str(shop, "shopname"));
                row.addProperty("merchant", str(find("owners", "sid", str(shop, "sid")), "cnname"));
                row.addProperty("Issound", str(d, "type").equals("sound") ? "1" : "0");
                row.addProperty("icon", base + "img/" + str(d, "type") + ".png");
                all.add(row);
            }
        }
        int page = Math.max(1, Integer.parseInt(str(q, "page").isEmpty() ? "1" : str(q, "page")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) rows.add(all.get(i));
        return enc(rows);
    }

    /** For a speaker, the shop's codes it may announce (check 1 when linked); for a code, the speakers linked to it. */
    static JsonObject links(JsonObject q, boolean speaker) {
        JsonObject d = device(q, "number");
        if (d == null) return no("收款码不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : state().getAsJsonArray("devices")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "shopid").equals(str(d, "shopid")) || str(o, "type").equals(str(d, "type"))) continue;
            boolean linked = (speaker ? d : o).getAsJsonArray("links").contains(new com.google.gson.JsonPrimitive(str(speaker ? o : d, "number")));
            if (!speaker && !linked) continue;
            JsonObject row = pick(o, "number", "name");
            row.addProperty("merchant", str(shop(q), "shopname"));
            row.addProperty("check", linked ? 1 : 0);
            row.addProperty("icon", base + "img/" + str(o, "type") + ".png");
            list.add(row);
        }
        if (list.size() == 0) return plain(new JsonObject());
        JsonObject a = listOf(list);
        a.addProperty("tip", speaker ? "勾选后，该收款码收款时本音箱播报" : "以下音箱播报本收款码的收款");
        return enc(a);
    }

    static JsonObject link(JsonObject q, String speakerNo, String codeNo, boolean on) {
        JsonObject speaker = find("devices", "number", speakerNo), code = find("devices", "number", codeNo);
        if (speaker == null || code == null || !str(speaker, "type").equals("sound") || !str(code, "type").equals("code")
                || !str(speaker, "shopid").equals(str(q, "shopid")) || !str(code, "shopid").equals(str(q, "shopid"))) return no("设备不存在");
        JsonArray links = speaker.getAsJsonArray("links");
        links.remove(new com.google.gson.JsonPrimitive(codeNo));
        if (on) links.add(codeNo);
        return done(on ? "关联成功" : "已取消关联");
    }
}
