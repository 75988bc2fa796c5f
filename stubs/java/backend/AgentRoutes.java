// Stand-in backend paths of agent management (sub-agents, merchants, machines, reports, rate changes, transfers), answered from the state seeded by stubs/backend/agent.json.
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AgentRoutes {
    private static final String[] STATUS_NAMES = {"", "变更成功", "审核中", "变更失败"};

    static void register() {
        ROUTES.put("agentx/sonagent", p -> sons(p, true));
        ROUTES.put("agentx/sonally", p -> sons(p, false));
        ROUTES.put("agentx/powerally", AgentRoutes::powerAllies);
        ROUTES.put("datareport/agenttrans", p -> teamChart(p, true, "trans"));
        ROUTES.put("datareport/agentprofit", p -> teamChart(p, true, "profit"));
        ROUTES.put("datareport/allytrans", p -> teamChart(p, false, "trans"));
        ROUTES.put("datareport/allyprofit", p -> teamChart(p, false, "profit"));
        ROUTES.put("datareport/single", AgentRoutes::singleChart);
        ROUTES.put("datareport/agentmnos", p -> machineStats(p, false));
        ROUTES.put("datareport/allymno", p -> machineStats(p, true));
        ROUTES.put("datareport/agentact", AgentRoutes::activations);
        ROUTES.put("datareport/agactlist", AgentRoutes::activationRanking);
        ROUTES.put("datareport/agentview", AgentRoutes::agentView);
        ROUTES.put("agentfee/cates", AgentRoutes::policies);
        ROUTES.put("catekey/lists", AgentRoutes::catekeys);
        ROUTES.put("machine/changfeecheck", AgentRoutes::feeOptions);
        ROUTES.put("machine/changfeesub", AgentRoutes::feeChange);
        ROUTES.put("machine/changefeelist", AgentRoutes::feeChanges);
        ROUTES.put("agent/openagent", AgentRoutes::openAgent);
        ROUTES.put("diaobo/verify", AgentRoutes::transferCheck);
        ROUTES.put("diaobo/post", AgentRoutes::transfer);
        ROUTES.put("diaobo/lists", AgentRoutes::transfers);
        ROUTES.put("machine/mername", AgentRoutes::findMachine);
    }

    static List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static boolean isAgent(JsonObject m) {
        return str(m, "isagent").equals("1");
    }

    /** The user's direct team: seeded members under the user, and the users the user invited. */
    static List<JsonObject> team(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list("agent_team")) if (str(m, "parent").equals(str(user, "phone"))) out.add(m);
        for (JsonObject u : users.values()) if (str(u, "inviter_phone").equals(str(user, "phone"))) out.add(u);
        return out;
    }

    /** The user, or the member of the user's team with this value under key. */
    static JsonObject member(JsonObject user, String key, String value) {
        if (str(user, key).equals(value)) return user;
        for (JsonObject m : team(user)) if (!value.isEmpty() && str(m, key).equals(value)) return m;
        return null;
    }

    static JsonObject row(JsonObject m) {
        JsonObject r = new JsonObject();
        r.addProperty("cid", str(m, "cid"));
        r.addProperty("agent_id", str(m, "userid"));
        r.addProperty("val", str(m, "cid"));
        r.addProperty("name", str(m, "cnname"));
        r.addProperty("phone", str(m, "phone"));
        r.addProperty("head", str(m, "head_img").isEmpty() ? base + "img/head.png" : str(m, "head_img"));
        r.addProperty("regtime", str(m, "regdate"));
        r.addProperty("create_time", str(m, "agent_time"));
        return r;
    }

    /** Page "page" of 20 of the user's sub-agents or merchants whose name or phone holds keyword; self=1 puts the user first. */
    static JsonObject sons(Map<String, String> p, boolean agents) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        JsonArray all = new JsonArray();
        if (str(p, "self").equals("1")) all.add(row(user));
        for (JsonObject m : team(user)) {
            if (isAgent(m) == agents && (str(m, "cnname").contains(str(p, "keyword")) || str(m, "phone").contains(str(p, "keyword")))) all.add(row(m));
        }
        JsonObject a = new JsonObject();
        a.add("list", pageOf(Map.of("pagenum", p.getOrDefault("page", "1")), all));
        return ok(a, "");
    }

    /** Page "page" of 20 of the user's merchants that hold a share (persent). */
    static JsonObject powerAllies(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        JsonArray all = new JsonArray();
        for (JsonObject m : team(user)) {
            if (isAgent(m) || str(m, "persent").isEmpty()) continue;
            JsonObject r = row(m);
            r.addProperty("persent", str(m, "persent"));
            all.add(r);
        }
        JsonObject a = new JsonObject();
        a.add("list", pageOf(Map.of("pagenum", p.getOrDefault("page", "1")), all));
        return ok(a, "");
    }

    static int months(String value) {
        return value.matches("\\d{1,2}") && Integer.parseInt(value) > 0 ? Integer.parseInt(value) : 6;
    }

    /** The last n months, oldest first, each with the sum of field over the rows dated in it. */
    static JsonArray monthly(List<JsonObject> rows, String field, int n) {
        JsonArray list = new JsonArray();
        YearMonth now = YearMonth.now();
        for (int i = n - 1; i >= 0; i--) {
            YearMonth month = now.minusMonths(i);
            double sum = 0;
            for (JsonObject r : rows) {
                if (YearMonth.from(LocalDate.now().minusDays(r.get("days").getAsInt())).equals(month)) sum += r.get(field).getAsDouble();
            }
            JsonObject bar = new JsonObject();
            bar.addProperty("time", month.toString());
            bar.addProperty("total", money(sum));
            list.add(bar);
        }
        return list;
    }

    static JsonObject chart(String right, String tip, String from, String to, JsonArray list) {
        JsonObject a = new JsonObject();
        a.addProperty("sum", list.size());
        a.addProperty("tip", tip);
        a.addProperty("chartleft", "单位：元");
        a.addProperty("chartright", right);
        JsonArray colors = new JsonArray();
        colors.add(from);
        colors.add(to);
        a.add("bgcolor", colors);
        a.add("list", list);
        return ok(a, "");
    }

    /** Monthly transactions or earnings of one sub-agent or merchant (cid), or of all of them when cid is empty. */
    static JsonObject teamChart(Map<String, String> p, boolean agents, String field) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        List<String> phones = new ArrayList<>();
        for (JsonObject m : team(user)) {
            if (isAgent(m) == agents && (str(p, "cid").isEmpty() || str(p, "cid").equals(str(m, "cid")))) phones.add(str(m, "phone"));
        }
        if (phones.isEmpty() && !str(p, "cid").isEmpty()) return fail(agents ? "代理不存在" : "商户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : list("agent_records")) if (phones.contains(str(r, "phone"))) rows.add(r);
        int n = months(str(p, "type"));
        String what = (agents ? "代理" : "商户") + (field.equals("trans") ? "交易量" : "收益");
        return chart(what, "近" + n + "个月" + what + "(元),按月统计", agents ? "#3FB7FC" : "#FFB74D", agents ? "#2F6FE4" : "#F57C00", monthly(rows, field, n));
    }

    /** Monthly transactions (item=trans) or earnings of the user, or of one team member (cid). */
    static JsonObject singleChart(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        boolean trans = !str(p, "item").equals("profit");
        List<JsonObject> rows = new ArrayList<>();
        String field;
        if (str(p, "cid").isEmpty()) {
            for (JsonObject r : list("profits")) if (str(r, "phone").equals(str(user, "phone"))) rows.add(r);
            field = trans ? "trans" : "amount";
        } else {
            JsonObject m = member(user, "cid", str(p, "cid"));
            if (m == null) return fail("代理不存在");
            for (JsonObject r : list("agent_records")) if (str(r, "phone").equals(str(m, "phone"))) rows.add(r);
            field = trans ? "trans" : "profit";
        }
        int n = months(str(p, "months"));
        String what = trans ? "交易量" : "收益";
        return chart(what, "近" + n + "个月" + what + "(元),按月统计", "#4DB6AC", "#00897B", monthly(rows, field, n));
    }

    static List<JsonObject> machines() {
        List<JsonObject> out = list("machines");
        out.addAll(list("agent_machines"));
        return out;
    }

    static List<JsonObject> machinesOf(String phone, String catekey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : machines()) if (str(m, "phone").equals(phone) && (catekey.isEmpty() || str(m, "catekey").equals(catekey))) out.add(m);
        return out;
    }

    /** Days since the machine was activated; -1 while it is not. */
    static int activeDays(JsonObject m) {
        if (!str(m, "status").equals("1")) return -1;
        if (m.has("act_days")) return m.get("act_days").getAsInt();
        return (int) ChronoUnit.DAYS.between(LocalDate.parse(str(m, "add_time").substring(0, 10)), LocalDate.now());
    }

    /** Period 1 today, 2 yesterday, 3 this month, 4 last month, 5 the month before. */
    static boolean inPeriod(int days, String period) {
        if (days < 0 || !period.matches("[1-5]")) return false;
        if (period.equals("1") || period.equals("2")) return days == Integer.parseInt(period) - 1;
        return YearMonth.from(LocalDate.now().minusDays(days)).equals(YearMonth.now().minusMonths(Integer.parseInt(period) - 3));
    }

    static int count(List<JsonObject> machines, java.util.function.Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject m : machines) if (test.test(m)) n++;
        return n;
    }

    /** Machine counts of one batch (catekey) for the user or a sub-agent (agentid), or a merchant (cid). */
    static JsonObject machineStats(Map<String, String> p, boolean ally) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        JsonObject m = ally ? member(user, "cid", str(p, "cid")) : member(user, "userid", str(p, "agentid"));
        if (m == null) return fail(ally ? "请选择商户" : "请选择代理");
        List<JsonObject> own = machinesOf(str(m, "phone"), str(p, "catekey"));
        int sons = 0;
        for (JsonObject s : team(m)) sons += count(machinesOf(str(s, "phone"), str(p, "catekey")), x -> activeDays(x) < 0);
        JsonObject a = new JsonObject();
        a.addProperty("agentid", str(m, "userid"));
        a.addProperty("catekey", str(p, "catekey"));
        a.addProperty("sum", String.valueOf(own.size()));
        a.addProperty("par_sum", String.valueOf(count(own, x -> str(x, "is_par").equals("1"))));
        a.addProperty("active_sum", String.valueOf(count(own, x -> activeDays(x) >= 0)));
        a.addProperty("d30count", String.valueOf(count(own, x -> x.has("trans_days") && x.get("trans_days").getAsInt() <= 30)));
        a.addProperty("mall_sum", String.valueOf(count(own, x -> str(x, "mall").equals("1"))));
        a.addProperty("selfsum", String.valueOf(count(own, x -> activeDays(x) < 0)));
        a.addProperty("sonsum", String.valueOf(sons));
        a.addProperty("todayactcount", String.valueOf(count(own, x -> activeDays(x) == 0)));
        a.addProperty("todayparcount", String.valueOf(count(own, x -> activeDays(x) == 0 && str(x, "is_par").equals("1"))));
        JsonArray months = new JsonArray();
        for (int i = 0; i < months(str(p, "months")); i++) {
            YearMonth month = YearMonth.now().minusMonths(i);
            java.util.function.Predicate<JsonObject> in = x -> activeDays(x) >= 0 && YearMonth.from(LocalDate.now().minusDays(activeDays(x))).equals(month);
            JsonObject row = new JsonObject();
            row.addProperty("month", month.toString());
            row.addProperty("act", String.valueOf(count(own, in)));
            row.addProperty("par", String.valueOf(count(own, x -> in.test(x) && str(x, "is_par").equals("1"))));
            months.add(row);
        }
        a.add("months", months);
        return ok(a, "");
    }

    /** otype (1 MPOS, 2 traditional, 3 smart POS) of a batch, from the policy list. */
    static String otype(String catekey) {
        for (JsonElement g : seed.getAsJsonArray("agent_policies")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("list")) if (str(c.getAsJsonObject(), "catekey").equals(catekey)) return str(c.getAsJsonObject(), "otype");
        }
        return "";
    }

    /** Activations of the user's and the direct team's machines of one kind (otype), by period. */
    static JsonObject activations(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> owners = team(user);
        owners.add(user);
        for (JsonObject o : owners) for (JsonObject m : machinesOf(str(o, "phone"), "")) if (otype(str(m, "catekey")).equals(str(p, "otype"))) all.add(m);
        JsonObject a = new JsonObject();
        a.addProperty("agentid", str(user, "userid"));
        String[] keys = {"todayactcount", "yesactcount", "nmcount", "n1mcount", "n2mcount"};
        for (int i = 0; i < keys.length; i++) {
            String period = String.valueOf(i + 1);
            a.addProperty(keys[i], String.valueOf(count(all, m -> inPeriod(activeDays(m), period))));
        }
        return ok(a, "");
    }

    /** Sub-agents by machines activated in the period (timetype), most first, with their share; 20 a page. */
    static JsonObject activationRanking(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        List<JsonObject> rows = new ArrayList<>();
        int total = 0;
        for (JsonObject m : team(user)) {
            if (!isAgent(m)) continue;
            int n = count(machinesOf(str(m, "phone"), ""), x -> inPeriod(activeDays(x), str(p, "timetype")) && (str(p, "otype").isEmpty() || otype(str(x, "catekey")).equals(str(p, "otype"))));
            JsonObject r = row(m);
            r.addProperty("agid", str(m, "userid"));
            r.addProperty("total", n);
            rows.add(r);
            total += n;
        }
        rows.sort((x, y) -> y.get("total").getAsInt() - x.get("total").getAsInt());
        JsonArray all = new JsonArray();
        for (JsonObject r : rows) {
            r.addProperty("precent", String.format(Locale.ROOT, "%.2f%%", total == 0 ? 0.0 : r.get("total").getAsInt() * 100.0 / total));
            all.add(r);
        }
        JsonObject a = new JsonObject();
        a.addProperty("TotalActSum", String.valueOf(total));
        a.add("list", pageOf(p, all));
        return ok(a, "");
    }

    static JsonObject link(String val, String title) {
        JsonObject d = new JsonObject();
        d.addProperty("type", "Page");
        d.addProperty("val", val);
        d.addProperty("title", title);
        return d;
    }

    static JsonObject agentView(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        JsonObject m = member(user, "cid", str(p, "cid"));
        if (m == null || m == user || !isAgent(m)) return fail("代理不存在");
        JsonObject a = new JsonObject();
        a.addProperty("cid", str(m, "cid"));
        a.addProperty("agentname", str(m, "cnname"));
        a.addProperty("cnname", str(m, "cnname"));
        a.addProperty("isslt", str(m, "isslt"));
        a.addProperty("idcard", maskedId(str(m, "idcard")));
        a.addProperty("creattime", str(m, "agent_time"));
        a.addProperty("sonCount", String.valueOf(team(m).size()));
        JsonArray views = new JsonArray();
        views.add(link("agentfee?agentid=" + str(m, "userid"), "政策设置"));
        views.add(link("chart_single?item=trans&cid=" + str(m, "cid"), "交易统计"));
        a.add("views", views);
        return ok(a, "");
    }

    /** The policy groups with their batches, for the user or one of the user's sub-agents (agentid). */
    static JsonObject policies(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        if (!str(p, "agentid").isEmpty() && member(user, "userid", str(p, "agentid")) == null) return fail("代理不存在");
        JsonObject a = new JsonObject();
        a.addProperty("link", base + "app.php/agentfee");
        a.add("list", seed.get("agent_policies").deepCopy());
        return ok(a, "");
    }

    /** Every policy of the policy groups, with its type and icon. */
    static JsonObject catekeys(Map<String, String> p) {
        if (session(p) == null) return fail("登录已失效,请重新登录");
        JsonArray all = new JsonArray();
        for (JsonElement g : seed.getAsJsonArray("agent_policies")) all.addAll(g.getAsJsonObject().getAsJsonArray("list").deepCopy());
        JsonObject a = new JsonObject();
        a.add("list", all);
        return ok(a, "");
    }

    static JsonObject feeOptions(Map<String, String> p) {
        if (session(p) == null) return fail("登录已失效,请重新登录");
        JsonElement rows = seed.getAsJsonObject("agent_feeoptions").get(str(p, "catekey"));
        if (rows == null) return ok(new JsonObject(), "该批次暂不支持费率变更");
        JsonObject a = new JsonObject();
        a.add("list", rows.deepCopy());
        return ok(a, "");
    }

    /** The user's machines numbered from start to end (same length), of one batch when catekey is given. */
    static List<JsonObject> range(JsonObject user, String start, String end, String catekey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : machinesOf(str(user, "phone"), catekey)) {
            String no = str(m, "machine_no");
            if (no.length() == start.length() && no.compareTo(start) >= 0 && no.compareTo(end) <= 0) out.add(m);
        }
        return out;
    }

    /** A rate change request for the user's machines of one batch, checked against that batch's options; it waits for review. */
    static JsonObject feeChange(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        JsonElement options = seed.getAsJsonObject("agent_feeoptions").get(str(p, "catekey"));
        if (options == null) return fail("该批次暂不支持费率变更");
        List<JsonObject> machines = range(user, str(p, "start"), str(p, "end"), str(p, "catekey"));
        if (machines.isEmpty()) return fail("编号区间内没有该批次的机具");
        Map<String, String> chosen = new java.util.HashMap<>();
        for (JsonElement e : JsonParser.parseString(p.getOrDefault("cdata", "[]")).getAsJsonArray()) chosen.put(str(e.getAsJsonObject(), "key"), str(e.getAsJsonObject(), "val"));
        StringBuilder msg = new StringBuilder();
        for (JsonElement e : options.getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            String val = chosen.getOrDefault(str(row, "key"), ""), name = null;
            for (JsonElement o : row.getAsJsonArray("option")) if (str(o.getAsJsonObject(), "val").equals(val)) name = str(o.getAsJsonObject(), "name");
            boolean optional = str(row, "key").equals("jj") && "unjd".equals(chosen.get("fd"));
            if (val.isEmpty() && optional) continue;
            if (name == null) return fail("请选择" + str(row, "name"));
            msg.append(msg.length() == 0 ? "" : ";").append(str(row, "name")).append(":").append(name);
        }
        JsonObject r = new JsonObject();
        r.addProperty("phone", str(user, "phone"));
        r.addProperty("addtime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        r.addProperty("start", str(p, "start"));
        r.addProperty("end", str(p, "end"));
        r.addProperty("count", machines.size());
        r.addProperty("catename", str(machines.get(0), "catename"));
        r.addProperty("status", "2");
        r.addProperty("msg", msg.toString());
        r.addProperty("note", "");
        seed.getAsJsonArray("agent_feechanges").add(r);
        return coded("00", "已提交审核,共" + machines.size() + "台");
    }

    /** The user's rate change requests of one status (1 done, 2 in review, 3 refused), newest first. */
    static JsonObject feeChanges(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject r : list("agent_feechanges")) {
            if (!str(r, "phone").equals(str(user, "phone")) || !str(r, "status").equals(str(p, "status"))) continue;
            JsonObject row = new JsonObject();
            for (String k : new String[]{"addtime", "note", "msg", "catename"}) row.addProperty(k, str(r, k));
            row.addProperty("nums", str(r, "start") + "-" + str(r, "end") + " 共" + str(r, "count") + "台");
            row.addProperty("status", STATUS_NAMES[Integer.parseInt(str(r, "status"))]);
            all.add(row);
        }
        JsonObject a = new JsonObject();
        a.add("list", newestFirst(p, all));
        return ok(a, "");
    }

    /** Page "page" of the rows, newest (last added) first. */
    static JsonArray newestFirst(Map<String, String> p, List<JsonObject> rows) {
        JsonArray all = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) all.add(rows.get(i));
        return pageOf(Map.of("pagenum", p.getOrDefault("page", "1")), all);
    }

    /** Turns one of the user's merchants into a sub-agent. */
    static JsonObject openAgent(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        JsonObject m = member(user, "cid", str(p, "cid"));
        if (m == null || m == user || isAgent(m)) return fail("该商户不存在或已是代理");
        m.addProperty("isagent", "1");
        m.addProperty("agent_time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        return coded("00", str(m, "cnname") + "已开通代理账户");
    }

    /** Why the user's machines from ms to me cannot be transferred, or null. */
    static String transferProblem(JsonObject user, String ms, String me, List<JsonObject> machines) {
        if (ms.isEmpty() || ms.compareTo(me) > 0) return "开始编号不能大于结束编号";
        if (machines.isEmpty()) return "区间内没有您的机具";
        for (JsonObject m : machines) {
            if (activeDays(m) >= 0) return "机器" + str(m, "machine_no") + "已激活,禁止调拨";
            if (!str(m, "catekey").equals(str(machines.get(0), "catekey"))) return "区间内机具不属于同一政策";
        }
        return null;
    }

    static JsonObject transferCheck(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        List<JsonObject> machines = range(user, str(p, "ms"), str(p, "me"), "");
        String problem = transferProblem(user, str(p, "ms"), str(p, "me"), machines);
        if (problem != null) return fail(problem);
        JsonObject a = new JsonObject();
        a.addProperty("ms", str(p, "ms"));
        a.addProperty("me", str(p, "me"));
        a.addProperty("catekey", str(machines.get(0), "catekey"));
        a.addProperty("catename", str(machines.get(0), "catename"));
        a.addProperty("tip", "可调拨" + machines.size() + "台");
        return ok(a, "");
    }

    /** Moves the checked machines to a sub-agent (totype 1), a merchant (2) or a new user (3); refused transfers are kept as failed. */
    static JsonObject transfer(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        String type = str(p, "totype");
        JsonObject to;
        if (type.equals("1") || type.equals("2")) {
            to = member(user, "cid", str(p, type.equals("1") ? "to_agentid" : "to_cid"));
            if (to == null || to == user || isAgent(to) != type.equals("1")) return fail(type.equals("1") ? "请先选择代理" : "请先选择商户");
        } else if (type.equals("3")) {
            if (str(p, "to_username").trim().isEmpty() || !str(p, "to_phone").matches("1\\d{10}")) return fail("请填写正确的姓名和手机号");
            if (users.containsKey(str(p, "to_phone")) || member(user, "phone", str(p, "to_phone")) != null) return fail("该手机号已注册");
            to = new JsonObject();
            String id = String.valueOf(300001 + seed.getAsJsonArray("agent_team").size());
            to.addProperty("parent", str(user, "phone"));
            to.addProperty("userid", id);
            to.addProperty("cid", "M" + id);
            to.addProperty("cnname", str(p, "to_username").trim());
            to.addProperty("phone", str(p, "to_phone"));
            to.addProperty("isagent", "0");
            to.addProperty("regdate", LocalDate.now().toString());
        } else {
            return fail("请选择调拨方式");
        }
        List<JsonObject> machines = range(user, str(p, "ms"), str(p, "me"), str(p, "catekey"));
        String problem = transferProblem(user, str(p, "ms"), str(p, "me"), machines);
        JsonObject r = new JsonObject();
        r.addProperty("phone", str(user, "phone"));
        r.addProperty("comeuser", str(user, "cnname"));
        r.addProperty("touser", str(to, "cnname"));
        r.addProperty("dbtime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        r.addProperty("msum", String.valueOf(machines.size()));
        r.addProperty("catename", machines.isEmpty() ? "" : str(machines.get(0), "catename"));
        r.addProperty("cndbtype", new String[]{"", "调给代理", "调给商户", "调给新用户"}[Integer.parseInt(type)]);
        r.addProperty("status", problem == null ? "1" : "2");
        r.addProperty("cnstatus", problem == null ? "调拨成功" : "调拨失败");
        r.addProperty("note", problem == null ? "" : problem);
        seed.getAsJsonArray("agent_transfers").add(r);
        if (problem != null) return fail(problem);
        if (type.equals("3")) seed.getAsJsonArray("agent_team").add(to);
        for (JsonObject m : machines) {
            m.addProperty("phone", str(to, "phone"));
            m.addProperty("join", "2");
        }
        return ok(new JsonObject(), "调拨成功,共" + machines.size() + "台调给" + str(to, "cnname"));
    }

    /** The user's transfers, succeeded (status 1) or failed (2), newest first. */
    static JsonObject transfers(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject r : list("agent_transfers")) if (str(r, "phone").equals(str(user, "phone")) && str(r, "status").equals(str(p, "status"))) all.add(r);
        JsonObject a = new JsonObject();
        a.add("list", newestFirst(p, all));
        return ok(a, "");
    }

    /** The first of the user's or the direct team's machines whose number holds keyword; the answer carries no code when found. */
    static JsonObject findMachine(Map<String, String> p) {
        JsonObject user = session(p);
        if (user == null) return fail("登录已失效,请重新登录");
        List<JsonObject> owners = team(user);
        owners.add(0, user);
        for (JsonObject o : owners) {
            for (JsonObject m : machinesOf(str(o, "phone"), "")) {
                if (str(p, "keyword").isEmpty() || !str(m, "machine_no").contains(str(p, "keyword"))) continue;
                JsonObject hit = new JsonObject();
                for (String k : new String[]{"catekey", "catename", "machine_no"}) hit.addProperty(k, str(m, k));
                hit.addProperty("img", str(m, "img"));
                hit.addProperty("url", str(m, "url").isEmpty() ? base + "app.php/machine/show/sn/" + str(m, "machine_no") : str(m, "url"));
                JsonArray list = new JsonArray();
                list.add(hit);
                JsonObject a = new JsonObject();
                a.addProperty("status", true);
                a.addProperty("keyword", str(p, "keyword"));
                a.add("list", list);
                return a;
            }
        }
        return fail("未找到该机具");
    }
}
