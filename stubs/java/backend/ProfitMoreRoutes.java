// Stand-in backend paths of the profit part's points, cash advance and addresses: answered from the stand-in's state (stubs/backend/profitmore.json).
package backend;

import static backend.BackendServer.ROUTES;
import static backend.BackendServer.addresses;
import static backend.BackendServer.coded;
import static backend.BackendServer.data;
import static backend.BackendServer.fail;
import static backend.BackendServer.flag;
import static backend.BackendServer.md5;
import static backend.BackendServer.ok;
import static backend.BackendServer.pageOf;
import static backend.BackendServer.seed;
import static backend.BackendServer.session;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

final class ProfitMoreRoutes {
    private static final String SIGNED_OUT = "登录已失效,请重新登录";

    static void register() {
        ROUTES.put("integral/getprofit", ProfitMoreRoutes::points);
        ROUTES.put("integral/lists", ProfitMoreRoutes::pointsFlow);
        ROUTES.put("integral/searchlist", p -> session(p) == null ? fail(SIGNED_OUT) : data(seed.get("integralsearch")));
        ROUTES.put("integral/orderlist", ProfitMoreRoutes::pendingPoints);
        ROUTES.put("integral/converlist", ProfitMoreRoutes::convertMonths);
        ROUTES.put("integral/conver", ProfitMoreRoutes::convert);
        ROUTES.put("integral/history", ProfitMoreRoutes::conversions);
        ROUTES.put("borrower/first", p -> advanceInfo(p, false));
        ROUTES.put("borrower/assessment", p -> advanceInfo(p, true));
        ROUTES.put("borrower/add", ProfitMoreRoutes::applyAdvance);
        ROUTES.put("borrower/slist", ProfitMoreRoutes::advanceList);
        ROUTES.put("borrower/residue", ProfitMoreRoutes::advanceCredit);
        ROUTES.put("living/sign2020", ProfitMoreRoutes::faceSign);
        ROUTES.put("address/getlist2020", p -> session(p) == null ? fail(SIGNED_OUT) : addresses(session(p)));
        ROUTES.put("address/addad", ProfitMoreRoutes::saveAddress);
        ROUTES.put("address/deleteadd", p -> changeAddress(p, JsonArray::remove, "删除成功"));
        ROUTES.put("address/setdefault", p -> changeAddress(p, ProfitMoreRoutes::makeDefault, "已设为默认地址"));
    }

    static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** The user's rows of a seeded list, in seed order, each dated its seeded number of days ago. */
    static List<JsonObject> datedRows(String key, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, "phone").equals(str(user, "phone"))) continue;
            JsonObject m = r.deepCopy();
            m.remove("phone");
            m.remove("days");
            m.addProperty("addtime", LocalDate.now().minusDays(r.get("days").getAsInt()) + " 08:00:00");
            rows.add(m);
        }
        return rows;
    }

    /** The user's credited points, oldest first with the balance after each: seeded entries in, exchanges out. */
    static List<JsonObject> pointRows(JsonObject user) {
        List<JsonObject> rows = datedRows("integralflow", user);
        for (JsonElement e : conversionsOf(user)) {
            JsonObject c = e.getAsJsonObject(), m = new JsonObject();
            m.addProperty("attr", "积分兑换");
            m.addProperty("entry", "-");
            m.addProperty("amount", str(c, "inter"));
            m.addProperty("note", str(c, "month") + " 兑换余额 " + str(c, "cash") + "元");
            m.addProperty("addtime", str(c, "addtime"));
            rows.add(m);
        }
        rows.sort(Comparator.comparing(m -> str(m, "addtime")));
        long balance = 0;
        for (JsonObject m : rows) {
            balance += (str(m, "entry").equals("+") ? 1 : -1) * Long.parseLong(str(m, "amount"));
            m.addProperty("e_balance", String.valueOf(balance));
        }
        return rows;
    }

    static long pointsOf(JsonObject user) {
        List<JsonObject> rows = pointRows(user);
        return rows.isEmpty() ? 0 : Long.parseLong(str(rows.get(rows.size() - 1), "e_balance"));
    }

    static JsonArray conversionsOf(JsonObject user) {
        if (!user.has("conversions")) user.add("conversions", new JsonArray());
        return user.getAsJsonArray("conversions");
    }

    static JsonObject points(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(SIGNED_OUT);
        JsonObject a = new JsonObject();
        a.addProperty("Ibalance", String.valueOf(pointsOf(user)));
        a.add("url", seed.get("integralrule"));
        return ok(a, "");
    }

    /** Newest first, 20 a page, all or only in (type "in") or out ("out"). */
    static JsonObject pointsFlow(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(SIGNED_OUT);
        String type = str(p, "type");
        List<JsonObject> rows = pointRows(user);
        JsonArray shown = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            String entry = str(rows.get(i), "entry");
            if (type.isEmpty() || type.equals("in") && entry.equals("+") || type.equals("out") && entry.equals("-")) shown.add(rows.get(i));
        }
        JsonObject a = new JsonObject();
        a.add("list", pageOf(p, shown));
        return ok(a, "");
    }

    /** Points earned but not yet credited, newest first, 20 a page. */
    static JsonObject pendingPoints(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(SIGNED_OUT);
        JsonArray mine = new JsonArray();
        datedRows("integralpending", user).forEach(mine::add);
        JsonObject a = new JsonObject();
        a.addProperty("pagenum", p.getOrDefault("pagenum", "1"));
        a.add("list", pageOf(p, mine));
        return ok(a, "");
    }

    /** The user's months with cash to exchange: the month's quota less what was exchanged in it. */
    static List<JsonObject> months(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("integralmonths")) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, "phone").equals(str(user, "phone"))) continue;
            YearMonth month = YearMonth.now().minusMonths(r.get("ago").getAsInt());
            BigDecimal done = BigDecimal.ZERO;
            for (JsonElement c : conversionsOf(user)) {
                if (str(c.getAsJsonObject(), "month").equals(month.toString())) done = done.add(new BigDecimal(str(c.getAsJsonObject(), "cash")));
            }
            JsonObject m = new JsonObject();
            m.addProperty("month", month.toString());
            m.addProperty("showyear", String.valueOf(month.getYear()));
            m.addProperty("showmonth", String.valueOf(month.getMonthValue()));
            m.addProperty("ordertotal", str(r, "ordertotal"));
            m.addProperty("convertotal", str(r, "convertotal"));
            m.addProperty("converend", done.setScale(2).toPlainString());
            m.addProperty("converlast", new BigDecimal(str(r, "convertotal")).subtract(done).setScale(2).toPlainString());
            m.addProperty("status", "1");
            out.add(m);
        }
        return out;
    }

    static JsonObject convertMonths(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(SIGNED_OUT);
        JsonArray list = new JsonArray();
        months(user).forEach(list::add);
        JsonObject a = ok(new JsonObject(), "");
        a.add("url", seed.get("integralrule"));
        a.add("list", list);
        a.add("msg", seed.get("integralmsgs"));
        return a;
    }

    /** Cash "val" of a month's quota for 1000 points a yuan: the points go down, account 2 (增值账户) goes up. */
    static JsonObject convert(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(SIGNED_OUT);
        JsonObject month = null;
        for (JsonObject m : months(user)) if (str(m, "month").equals(str(p, "month"))) month = m;
        if (month == null) return coded("01", "兑换月份不存在");
        BigDecimal cash;
        try {
            cash = new BigDecimal(str(p, "val"));
        } catch (NumberFormatException e) {
            return coded("01", "请输入正确的金额");
        }
        if (cash.signum() <= 0 || cash.scale() > 2) return coded("01", "请输入正确的金额");
        if (cash.compareTo(new BigDecimal(str(month, "converlast"))) > 0) return coded("01", "超出本月可兑换金额");
        long points = cash.multiply(BigDecimal.valueOf(1000)).longValueExact();
        if (points > pointsOf(user)) return coded("01", "积分不足");
        JsonObject c = new JsonObject();
        c.addProperty("month", str(month, "month"));
        c.addProperty("cash", cash.setScale(2).toPlainString());
        c.addProperty("inter", String.valueOf(points));
        c.addProperty("cid", str(user, "cid"));
        c.addProperty("addtime", now());
        conversionsOf(user).add(c);
        JsonObject in = new JsonObject();
        in.addProperty("phone", str(user, "phone"));
        in.addProperty("amount", cash.doubleValue());
        in.addProperty("attr", "积分兑换");
        in.addProperty("note", str(month, "month") + " 积分兑换");
        in.addProperty("days", 0);
        seed.getAsJsonArray("acc2income").add(in);
        return coded("00", "兑换成功");
    }

    /** Exchanges made, newest first, 20 a page. */
    static JsonObject conversions(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(SIGNED_OUT);
        JsonArray newest = new JsonArray();
        JsonArray all = conversionsOf(user);
        for (int i = all.size() - 1; i >= 0; i--) newest.add(all.get(i));
        JsonObject a = new JsonObject();
        a.addProperty("pagenum", Integer.parseInt(p.getOrDefault("pagenum", "1")));
        a.add("list", pageOf(p, newest));
        return ok(a, "");
    }

    static List<JsonObject> advancesOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("advances")) {
            if (str(e.getAsJsonObject(), "phone").equals(str(user, "phone"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The credit line less what is applied for or not yet paid back. */
    static BigDecimal creditLeft(JsonObject user) {
        BigDecimal left = new BigDecimal(str(seed.getAsJsonObject("advance"), "credit"));
        for (JsonObject a : advancesOf(user)) {
            if (str(a, "status").equals("0") || str(a, "status").equals("1") && str(a, "vstatus").equals("0")) left = left.subtract(new BigDecimal(str(a, "expectAmount")));
        }
        return left.max(BigDecimal.ZERO);
    }

    /** The offer; "to_assessment" N once assessed. Assessing needs the real name, then marks the user assessed. */
    static JsonObject advanceInfo(Map<String, String> p, boolean assess) {
        JsonObject user = session(p);
        if (user == null) return fail(SIGNED_OUT);
        if (assess) {
            if (flag(user, "isslt") != 1) return coded("02", "请先完成实名认证后再评估额度");
            user.addProperty("advance_assessed", 1);
        }
        JsonObject a = coded("00", "");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("advance").entrySet()) if (!e.getKey().equals("credit")) a.add(e.getKey(), e.getValue().deepCopy());
        a.addProperty("expectAmount", creditLeft(user).toBigInteger().toString());
        a.addProperty("to_assessment", flag(user, "advance_assessed") == 1 ? "N" : "Y");
        return a;
    }

    /** An application for all the credit left; code 82 until the user has passed the face check. */
    static JsonObject applyAdvance(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(SIGNED_OUT);
        JsonObject offer = seed.getAsJsonObject("advance");
        if (!str(p, "swid").equals(str(offer, "swid"))) return coded("01", "额度信息已过期,请重新进入");
        if (flag(user, "advance_assessed") != 1) return coded("01", "请先评估额度");
        if (flag(user, "isliv") != 1) return coded("82", "请先完成人脸识别");
        BigDecimal left = creditLeft(user);
        if (left.signum() <= 0) return coded("01", "暂无可用额度");
        JsonObject a = new JsonObject();
        a.addProperty("phone", str(user, "phone"));
        a.addProperty("swid", str(offer, "swid"));
        a.addProperty("expectAmount", left.toBigInteger().toString());
        a.addProperty("daily", str(offer, "daily"));
        a.addProperty("addtime", now());
        a.addProperty("status", "0");
        a.addProperty("vstatus", "0");
        a.addProperty("vtime", "");
        a.addProperty("note", "");
        seed.getAsJsonArray("advances").add(a);
        return coded("00", "申请已提交,请等待审核");
    }

    /** Newest first, 20 a page; by review status, and by paid back (vstatus) among the approved ones. */
    static JsonObject advanceList(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(SIGNED_OUT);
        String status = str(p, "status"), paid = str(p, "vstatus");
        List<JsonObject> mine = advancesOf(user);
        JsonArray shown = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject a = mine.get(i).deepCopy();
            if (!status.isEmpty() && !status.equals(str(a, "status"))) continue;
            if (!paid.isEmpty() && !(str(a, "status").equals("1") && paid.equals(str(a, "vstatus")))) continue;
            String s = str(a, "status").equals("0") ? "审核中" : str(a, "status").equals("2") ? "审核失败" : str(a, "vstatus").equals("1") ? "已结清" : "未结清";
            a.addProperty("cn", s);
            a.addProperty("color", s.equals("审核中") ? "#F5A623" : s.equals("审核失败") ? "#E0483D" : s.equals("已结清") ? "#3CB371" : "#4C92FF");
            a.remove("phone");
            shown.add(a);
        }
        JsonObject a = new JsonObject();
        a.add("list", pageOf(Map.of("pagenum", p.getOrDefault("page", "1")), shown));
        return ok(a, "");
    }

    static JsonObject advanceCredit(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(SIGNED_OUT);
        BigDecimal credit = new BigDecimal(str(seed.getAsJsonObject("advance"), "credit")), left = creditLeft(user);
        JsonObject a = new JsonObject();
        a.addProperty("swing", credit.toBigInteger().toString());
        a.addProperty("surplus", left.toBigInteger().toString());
        a.addProperty("surplus_time", now());
        a.addProperty("percen", left.multiply(BigDecimal.valueOf(100)).divide(credit, 0, java.math.RoundingMode.DOWN).toPlainString());
        return ok(a, "");
    }

    /** A face check for the advance: a new biz number for Living/Realv3, with the real name it will be checked against. */
    static JsonObject faceSign(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(SIGNED_OUT);
        if (flag(user, "isslt") != 1) return coded("02", "请先完成实名认证");
        String bizno = "BIZ" + System.currentTimeMillis() + BackendServer.RANDOM.nextInt(1000), uuid = UUID.randomUUID().toString();
        user.addProperty("bizno", bizno);
        JsonObject a = coded("01", "");
        a.addProperty("bizno", bizno);
        a.addProperty("uuid", uuid);
        a.addProperty("sign", md5(bizno + uuid));
        a.addProperty("cname", str(user, "cname"));
        a.addProperty("idcard", str(user, "idcard"));
        return a;
    }

    static JsonArray addressList(JsonObject user) {
        JsonObject all = seed.getAsJsonObject("addresses");
        if (!all.has(str(user, "phone"))) all.add(str(user, "phone"), new JsonArray());
        return all.getAsJsonArray(str(user, "phone"));
    }

    static JsonObject findAddress(JsonArray list, String id) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), "address_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static void makeDefault(JsonArray list, JsonObject chosen) {
        for (JsonElement e : list) e.getAsJsonObject().addProperty("isdefault", e == chosen ? "1" : "0");
    }

    /** A new address (no aid) or the user's address aid changed; "isdefault" 1 makes it the only default. */
    static JsonObject saveAddress(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail(SIGNED_OUT);
        if (str(p, "consignee").trim().isEmpty()) return fail("请输入收货人姓名");
        if (!str(p, "mobile").matches("1\\d{10}")) return fail("请输入有效的11位手机号码");
        if (str(p, "province").isEmpty() || str(p, "city").isEmpty()) return fail("请选择地区");
        if (str(p, "address").trim().isEmpty()) return fail("请输入详细地址");
        JsonArray list = addressList(user);
        JsonObject a = str(p, "aid").isEmpty() ? new JsonObject() : findAddress(list, str(p, "aid"));
        if (a == null) return fail("地址不存在");
        if (!a.has("address_id")) {
            int id = 0;
            for (JsonElement e : list) id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "address_id")));
            a.addProperty("address_id", String.valueOf(id + 1));
            list.add(a);
        }
        for (String k : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) a.addProperty(k, str(p, k).trim());
        if (str(p, "isdefault").equals("1")) makeDefault(list, a);
        else a.addProperty("isdefault", "0");
        return ok(new JsonObject(), "保存成功");
    }

    /** One of the user's addresses (aid) removed or made the default. */
    static JsonObject changeAddress(Map<String, String> p, BiConsumer<JsonArray, JsonObject> change, String done) {
        JsonObject user = session(p);
        if (user == null) return fail(SIGNED_OUT);
        JsonArray list = addressList(user);
        JsonObject a = findAddress(list, str(p, "aid"));
        if (a == null) return fail("地址不存在");
        change.accept(list, a);
        return ok(new JsonObject(), done);
    }
}
