// Stand-in for the backend's big-POS onboarding paths (Accmer/*, Posbig/*, Cnpaysyn/*): applications with their steps, photos, rates and machines, seeded from stubs/backend/bigpos.json.
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class BigPosRoutes {
    /** The fields of Accmer/inenter, kept lower-cased as Accmer/info gives them back. */
    static final String[] FIELDS = {"ddlMachineType", "ddlTo", "ddlMergrade", "ddlProject", "txtMerName", "tbAcm", "tbRate", "tbCappedFee", "tbCRate",
            "province1", "city1", "town1", "txtAddress", "ddlAccType", "outbank", "province", "city", "jsBankCode", "jsBankCodeName", "txtAcc",
            "txtMerAccountName", "tbContactor", "tbContacts", "txtBusiNum", "txtLegalName", "txtLegalIDCard", "tbLegalIDCardSDate",
            "tbLegalIDCardEDate", "settamt", "settdate", "tbMoveNum", "tbMoveModel", "txtRemark", "takeMachPo", "tbMovesn",
            "unionpayupfee", "unionpaydownfee", "alipayfee", "wxpayfee"};
    /** Each rate and the policy range ("min-max") it must keep to. */
    static final String[][] RATES = {{"tbRate", "qj_tbRate"}, {"tbCappedFee", "qj_tbCappedFee"}, {"tbCRate", "qj_tbCRate"},
            {"unionpayupfee", "qj_unionpayupfee"}, {"unionpaydownfee", "qj_unionpaydownfee"}, {"alipayfee", "qj_alipayfee"}, {"wxpayfee", "qj_wxpayfee"}};
    static final String[] PHOTOS_NEEDED = {"idcard-front", "idcard-back", "bankcard"};
    static final java.util.List<String> PHOTO_TYPES = java.util.Arrays.asList("idcard-front", "idcard-back", "bankcard", "businessLicense",
            "posback", "gprs", "other_doorway", "other_Interior");
    static final String EXPIRED = "登录已失效,请重新登录";

    static void register() {
        ROUTES.put("accmer/policy", BigPosRoutes::policies);
        ROUTES.put("posbig/policy", BigPosRoutes::policies);
        ROUTES.put("accmer/getserialno", BigPosRoutes::serialNo);
        ROUTES.put("accmer/info", BigPosRoutes::info);
        ROUTES.put("accmer/ddic", p -> {
            JsonObject d = new JsonObject(), a = coded("01", "");
            d.add("data", seed.get("bigpos_ddic").deepCopy());
            a.add("data", d);
            return a;
        });
        ROUTES.put("accmer/ocr", BigPosRoutes::ocr);
        ROUTES.put("accmer/ocrdelimg", BigPosRoutes::deleteImage);
        ROUTES.put("accmer/inenter", BigPosRoutes::enter);
        ROUTES.put("accmer/surestatus", BigPosRoutes::submit);
        ROUTES.put("accmer/lists", p -> list(p, "bigpos_applications", "txtmername", "待提交"));
        ROUTES.put("posbig/policyone", BigPosRoutes::machinePolicy);
        ROUTES.put("posbig/getlist", p -> list(p, "bigpos_merchants", "merchantName", "待补充"));
        ROUTES.put("cnpaysyn/merchantin", BigPosRoutes::merchantIn);
        ROUTES.put("cnpaysyn/abnormal", BigPosRoutes::abnormal);
    }

    /** The user's applications or agent-SDK merchants so far: seeded, then made. */
    static JsonArray mine(JsonObject user, String key) {
        if (!user.has(key)) {
            JsonArray all = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray(key)) {
                JsonObject own = e.getAsJsonObject().deepCopy();
                if (str(own, "phone").equals(str(user, "phone")) && own.remove("phone") != null) all.add(own);
            }
            user.add(key, all);
        }
        return user.getAsJsonArray(key);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static JsonObject policy(String catekey) {
        for (JsonElement e : seed.getAsJsonArray("bigpos_policies")) if (str(e.getAsJsonObject(), "catekey").equals(catekey)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject policies(Map<String, String> p) {
        if (session(p) == null) return fail(EXPIRED);
        JsonObject a = coded("01", "");
        a.add("data", seed.get("bigpos_policies").deepCopy());
        return a;
    }

    static JsonObject serialNo(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(EXPIRED);
        JsonObject app = new JsonObject(), d = new JsonObject(), a = coded("01", "");
        app.addProperty("serialno", "BP" + System.currentTimeMillis() + RANDOM.nextInt(1000));
        app.addProperty("status", "5");
        app.addProperty("addtime", now());
        app.add("imgs", new JsonArray());
        mine(user, "bigpos_applications").add(app);
        d.addProperty("serialNo", str(app, "serialno"));
        a.add("data", d);
        return a;
    }

    /** The user's application with this serial number, or null. */
    static JsonObject application(JsonObject user, String serialno) {
        if (user == null) return null;
        for (JsonElement e : mine(user, "bigpos_applications")) if (str(e.getAsJsonObject(), "serialno").equals(serialno)) return e.getAsJsonObject();
        return null;
    }

    static boolean editable(JsonObject app) {
        return str(app, "status").equals("5") || str(app, "status").equals("2");
    }

    static boolean hasPhoto(JsonObject app, String type) {
        for (JsonElement e : app.getAsJsonArray("imgs")) if (str(e.getAsJsonObject(), "type").equals(type)) return true;
        return false;
    }

    /** Which of the three steps are done: the needed photos, the merchant data, the machines. */
    static String[] steps(JsonObject app) {
        boolean photos = true;
        for (String t : PHOTOS_NEEDED) photos &= hasPhoto(app, t);
        return new String[]{photos ? "1" : "0", str(app, "txtmername").isEmpty() ? "0" : "1", machineNumbers(str(app, "tbmovesn")).length == 0 ? "0" : "1"};
    }

    static String[] machineNumbers(String joined) {
        return java.util.Arrays.stream(joined.split("\\*\\*")).filter(s -> !s.trim().isEmpty()).toArray(String[]::new);
    }

    static JsonObject info(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(EXPIRED);
        JsonObject app = application(user, str(p, "serialno"));
        if (app == null) return coded("00", "进件信息不存在");
        JsonObject info = app.deepCopy(), d = new JsonObject(), a = coded("01", "");
        JsonArray imgs = (JsonArray) info.remove("imgs");
        info.addProperty("cid", str(user, "cid"));
        String[] steps = steps(app);
        for (int i = 0; i < 3; i++) info.addProperty("step" + (i + 1), steps[i]);
        JsonObject policy = policy(str(app, "catekey"));
        if (policy != null) {
            JsonObject qj = new JsonObject();
            for (String[] r : RATES) qj.add(r[1], policy.get(r[1]));
            info.add("qj_data", qj);
            info.add("showqrfee", policy.get("showqrfee"));
        }
        d.add("info", info);
        d.add("img", imgs);
        a.add("data", d);
        return a;
    }

    /** A photo of the application; what the OCR stand-in "reads" is the seeded card and licence, not the picture. */
    static JsonObject ocr(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(EXPIRED);
        JsonObject app = application(user, str(p, "serialno"));
        String type = str(p, "type");
        if (app == null) return fail("流水号无效,请重新进入");
        if (!editable(app)) return fail("该进件已提交,不能修改");
        if (!PHOTO_TYPES.contains(type)) return fail("图片类型错误");
        if (!isPicture(str(p, "img"))) return fail("图片格式错误");
        JsonArray imgs = app.getAsJsonArray("imgs");
        if (!type.startsWith("other_")) for (int i = imgs.size() - 1; i >= 0; i--) if (str(imgs.get(i).getAsJsonObject(), "type").equals(type)) imgs.remove(i);
        JsonObject img = new JsonObject(), d = new JsonObject(), a = coded("01", "识别成功");
        String imgid = "IMG" + System.currentTimeMillis() + RANDOM.nextInt(1000);
        img.addProperty("imgid", imgid);
        img.addProperty("serialno", str(app, "serialno"));
        img.addProperty("cid", str(user, "cid"));
        img.addProperty("type", type);
        img.addProperty("path", base + "img/bigpos/" + imgid + ".jpg");
        img.addProperty("addtime", now());
        imgs.add(img);
        JsonObject card = seed.getAsJsonObject("ocr");
        if (type.equals("idcard-front")) {
            JsonObject front = card.getAsJsonObject("idcard_front");
            d.add("txtLegalIDCard", front.get("公民身份号码"));
            for (String k : new String[]{"txtLegalName", "tbContactor", "txtMerAccountName"}) d.add(k, front.get("姓名"));
        } else if (type.equals("idcard-back")) {
            d.add("tbLegalIDCardSDate", card.getAsJsonObject("idcard_back").get("签发日期"));
            d.add("tbLegalIDCardEDate", card.getAsJsonObject("idcard_back").get("失效日期"));
        } else if (type.equals("bankcard")) {
            d.add("outbank", card.getAsJsonObject("bankcard").get("bank_name"));
            d.addProperty("jsBankCode", str(card.getAsJsonObject("bankcard"), "bank_card_number").replace(" ", ""));
        } else if (type.equals("businessLicense")) {
            d = seed.getAsJsonObject("bigpos_licence").deepCopy();
        }
        d.addProperty("imgid", imgid);
        a.add("data", d);
        return a;
    }

    static JsonObject deleteImage(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(EXPIRED);
        for (JsonElement e : mine(user, "bigpos_applications")) {
            JsonObject app = e.getAsJsonObject();
            JsonArray imgs = app.getAsJsonArray("imgs");
            for (int i = 0; i < imgs.size(); i++) {
                if (!str(imgs.get(i).getAsJsonObject(), "imgid").equals(str(p, "imgid"))) continue;
                if (!editable(app)) return fail("该进件已提交,不能修改");
                imgs.remove(i);
                return coded("01", "删除成功");
            }
        }
        return fail("图片不存在");
    }

    /** A rate outside its policy range, or null when all keep to it. */
    static String rateOutOfRange(JsonObject policy, Map<String, String> p) {
        for (String[] r : RATES) {
            String[] range = str(policy, r[1]).split("-");
            if (str(p, r[0]).isEmpty() || range.length != 2) continue;
            BigDecimal v = new BigDecimal(str(p, r[0]));
            if (v.compareTo(new BigDecimal(range[0])) < 0 || v.compareTo(new BigDecimal(range[1])) > 0) return r[0];
        }
        return null;
    }

    static JsonObject enter(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(EXPIRED);
        JsonObject app = application(user, str(p, "serialno"));
        if (app == null) return fail("流水号无效,请重新进入");
        if (!editable(app)) return fail("该进件已提交,不能修改");
        if (str(p, "txtMerName").trim().isEmpty()) return fail("请填写商户名称");
        String catekey = str(p, "catekey").isEmpty() ? str(app, "catekey") : str(p, "catekey");
        JsonObject policy = policy(catekey);
        if (policy == null) return fail("请先选择进件政策");
        if (rateOutOfRange(policy, p) != null) return fail("费率超出政策范围: " + rateOutOfRange(policy, p));
        int count = machineNumbers(str(p, "tbMovesn")).length;
        if (count > 10) return fail("最多10台机具");
        if (count > 0 && !String.valueOf(count).equals(str(p, "tbMoveNum"))) return fail("机具数量与机具编号不符");
        for (String f : FIELDS) if (p.containsKey(f)) app.addProperty(f.toLowerCase(java.util.Locale.ROOT), str(p, f));
        app.addProperty("catekey", catekey);
        app.addProperty("catename", str(policy, "catename"));
        app.addProperty("uptime", now());
        return ok(new JsonObject(), "保存成功");
    }

    static JsonObject submit(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(EXPIRED);
        JsonObject app = application(user, str(p, "serialno"));
        if (app == null) return fail("流水号无效,请重新进入");
        JsonObject a = ok(new JsonObject(), "");
        a.addProperty("code", 2);
        if (!editable(app)) {
            a.addProperty("msg", "该进件已提交,请勿重复提交");
            return a;
        }
        String[] steps = steps(app), names = {"上传照片", "商户信息", "费率及机具"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 3; i++) if (steps[i].equals("0")) missing.append(missing.length() == 0 ? "" : "、").append(names[i]);
        if (missing.length() > 0) {
            a.addProperty("msg", "请先完善" + missing);
            return a;
        }
        app.addProperty("status", "0");
        app.addProperty("cmsg", "");
        app.addProperty("uptime", now());
        return ok(new JsonObject(), "提交成功,请等待审核");
    }

    /** One page of the user's rows in this status, named and matching the keywords, newest first. */
    static JsonObject list(Map<String, String> p, String key, String nameKey, String toFill) {
        JsonObject user = session(p);
        if (user == null) return fail(EXPIRED);
        JsonArray all = mine(user, key);
        String[][] shown = {{"0", "待审核", "#FF9800"}, {"1", "审核通过", "#4CAF50"}, {"2", "审核不通过", "#F44336"}, {"5", toFill, "#2F6FE4"}};
        String kw = str(p, "keywords").trim();
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            String name = str(r, nameKey);
            if (!str(r, "status").equals(str(p, "status")) || name.isEmpty()
                    || !(name.contains(kw) || str(r, "serialno").contains(kw) || str(r, "merchantCode").contains(kw) || str(r, "tbmovesn").contains(kw))) continue;
            JsonObject policy = policy(str(r, "catekey")), row = new JsonObject();
            row.addProperty("merchantname", name);
            row.addProperty("note", str(r, "cmsg"));
            row.addProperty("addtime", str(r, "addtime"));
            row.addProperty("status", str(r, "status"));
            for (String[] s : shown) {
                if (!s[0].equals(str(r, "status"))) continue;
                row.addProperty("statusval", s[1]);
                row.addProperty("color", s[2]);
            }
            row.addProperty("catename", policy == null ? "" : str(policy, "catename"));
            row.addProperty("url", policy == null ? "" : str(policy, "url"));
            row.addProperty("serialNo", str(r, "serialno"));
            row.addProperty("cid", str(user, "cid"));
            row.addProperty("agentaccount", str(r, "agentaccount"));
            row.addProperty("mercode", str(r, "merchantCode"));
            row.addProperty("catekey", str(r, "catekey"));
            rows.add(row);
        }
        JsonObject d = new JsonObject(), a = new JsonObject();
        d.add("list", pageOf(p, rows));
        a.add("data", d);
        return ok(a, "");
    }

    /** The policy of one of the user's machines, by the number on its back, with the agent-SDK account that holds the machine. */
    static JsonObject machinePolicy(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(EXPIRED);
        for (JsonElement e : seed.getAsJsonArray("bigpos_machines")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "phone").equals(str(user, "phone")) || !str(m, "mno").equals(str(p, "mno").trim())) continue;
            JsonObject a = coded("01", ""), d = policy(str(m, "catekey")).deepCopy();
            d.add("agentaccount", m.get("agentaccount"));
            a.add("data", d);
            return a;
        }
        return fail("未找到该机具,请核对机器编号");
    }

    /** A merchant the agent SDK onboarded: kept under review, replacing an earlier record with its merchant code (and name, when the SDK gives none). */
    static JsonObject merchantIn(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(EXPIRED);
        if (str(p, "merchantCode").isEmpty()) return fail("商户信息不完整");
        String name = str(p, "merchantName");
        JsonArray all = mine(user, "bigpos_merchants");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!str(all.get(i).getAsJsonObject(), "merchantCode").equals(str(p, "merchantCode"))) continue;
            if (name.isEmpty()) name = str(all.get(i).getAsJsonObject(), "merchantName");
            all.remove(i);
        }
        if (name.isEmpty()) return fail("商户信息不完整");
        JsonObject m = new JsonObject();
        for (String k : new String[]{"merchantCode", "merchantStepProgess", "catekey", "agentaccount", "other"}) m.addProperty(k, str(p, k));
        m.addProperty("merchantName", name);
        m.addProperty("status", "0");
        m.addProperty("cmsg", "");
        m.addProperty("addtime", now());
        all.add(m);
        return coded("01", "进件资料已提交,请等待审核");
    }

    /** A failed agent-SDK onboarding, recorded for the user with what the SDK answered. */
    static JsonObject abnormal(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(EXPIRED);
        if (!user.has("bigpos_abnormal")) user.add("bigpos_abnormal", new JsonArray());
        JsonObject r = new JsonObject();
        r.addProperty("merchantName", str(p, "merchantName"));
        r.addProperty("other", str(p, "other"));
        r.addProperty("addtime", now());
        user.getAsJsonArray("bigpos_abnormal").add(r);
        return ok(new JsonObject(), "已记录");
    }
}
