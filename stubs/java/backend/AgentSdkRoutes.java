// Stand-in for the agent SDK's backend (com.melneria.agentlibrary): agents, merchants, their machines and pictures, in the state seeded from stubs/backend/agentsdk.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendServer.ROUTES;
import static backend.BackendServer.base;
import static backend.BackendServer.isPicture;
import static backend.BackendServer.md5;
import static backend.BackendServer.seed;
import static backend.BackendServer.str;

public final class AgentSdkRoutes {
    /** The placeholder key the SDK signs with (its AppUtils.SIGN_KEY). */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /** The documents every merchant's set holds: the signature and the settlement account, with shop front and interior photos. */
    static final String[] FIXED_TYPES = {"53", "54", "12", "96"};

    static void register() {
        ROUTES.put("agent/verifyaccount", AgentSdkRoutes::verifyAccount);
        ROUTES.put("bankinfo/notice", p -> answer(seed.get("agentsdk_notice").deepCopy()));
        ROUTES.put("app/provincecityarea", p -> answer(seed.get("agentsdk_regions").deepCopy()));
        ROUTES.put("app/mcclist", p -> answer(seed.get("agentsdk_mcc").deepCopy()));
        ROUTES.put("merchant/register/saveprimaryinfo", AgentSdkRoutes::savePrimaryInfo);
        ROUTES.put("merchant/register/updateprimaryinfo", AgentSdkRoutes::updatePrimaryInfo);
        ROUTES.put("merchant/register/detail", AgentSdkRoutes::detail);
        ROUTES.put("merchant/register/frozenquery", AgentSdkRoutes::frozenQuery);
        ROUTES.put("merchant/register/bindmachines", AgentSdkRoutes::bindMachines);
        ROUTES.put("merchant/register/merchantinfostatus", AgentSdkRoutes::status);
        ROUTES.put("merchant/register/submitforapproval", AgentSdkRoutes::submit);
        ROUTES.put("merchant/register/creditcardcertificate", AgentSdkRoutes::creditCard);
        ROUTES.put("realmerchant/saveimageinfo", AgentSdkRoutes::saveImage);
        ROUTES.put("realmerchant/imageinfo", AgentSdkRoutes::imageInfo);
        ROUTES.put("realmerchant/deleteimageinfo", AgentSdkRoutes::deleteImage);
    }

    static JsonObject answer(JsonElement data) {
        JsonObject a = new JsonObject();
        a.addProperty("returnCode", "00");
        a.addProperty("returnMsg", "成功");
        if (data != null) a.add("data", data);
        return a;
    }

    static JsonObject refuse(String msg) {
        JsonObject a = new JsonObject();
        a.addProperty("returnCode", "01");
        a.addProperty("returnMsg", msg);
        return a;
    }

    /** A save's answer: bizCode "00" done, else bizMsg says why. */
    static JsonObject biz(String code, String msg) {
        JsonObject d = new JsonObject();
        d.addProperty("bizCode", code);
        d.addProperty("bizMsg", msg);
        return answer(d);
    }

    /** The SDK's sign: MD5 (upper-case hex) of "k1=v1&...&key=SIGN_KEY" over these keys, sorted. */
    static boolean signed(Map<String, String> p, String... keys) {
        Map<String, String> signedPart = new TreeMap<>();
        for (String k : keys) signedPart.put(k, str(p, k));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : signedPart.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        return md5(text.append("key=").append(SIGN_KEY).toString()).toUpperCase(Locale.ROOT).equals(str(p, "sign"));
    }

    static JsonObject agent(String account) {
        for (JsonElement e : seed.getAsJsonArray("agentsdk_agents")) {
            if (str(e.getAsJsonObject(), "account").equals(account)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonArray merchants() {
        return seed.getAsJsonArray("agentsdk_merchants");
    }

    static JsonObject merchant(String key, String value) {
        for (JsonElement e : merchants()) {
            if (!value.isEmpty() && str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A copy of a stored merchant, by its name, for checks from outside; null when none. */
    public static JsonObject merchantNamed(String name) {
        synchronized (BackendServer.class) {
            JsonObject m = merchant("merchantName", name);
            return m == null ? null : m.deepCopy();
        }
    }

    /** The agent's merchant the picture requests name: by its id, or by its name before it has one. */
    static JsonObject picturesOf(Map<String, String> p) {
        JsonObject m = str(p, "merchantId").isEmpty() ? null : merchant("merchantId", str(p, "merchantId"));
        for (JsonElement e : merchants()) {
            JsonObject named = e.getAsJsonObject();
            if (m == null && str(named, "account").equals(str(p, "account")) && str(named, "merchantName").equals(str(p, "merchantName"))) m = named;
        }
        return m != null && str(m, "account").equals(str(p, "account")) ? m : null;
    }

    static JsonObject verifyAccount(Map<String, String> p) {
        if (!signed(p, "account", "source")) return refuse("签名错误");
        JsonObject agent = agent(str(p, "account"));
        JsonObject d = new JsonObject();
        d.addProperty("exist", agent == null ? "0" : "1");
        d.addProperty("useSDK", agent == null ? "0" : str(agent, "useSDK"));
        if (agent != null && !str(p, "subAgentAccount").isEmpty()) {
            JsonObject subs = agent.getAsJsonObject("subAccounts");
            d.addProperty("subAgentAccountStatus", subs != null && subs.has(str(p, "subAgentAccount")) ? str(subs, str(p, "subAgentAccount")) : "0");
        }
        JsonObject merchant = merchant("merchantCode", str(p, "merchantCode"));
        if (merchant != null && str(merchant, "account").equals(str(p, "account"))) {
            d.addProperty("approveStatus", str(merchant, "approveStatus"));
            JsonObject detail = new JsonObject();
            for (String k : new String[]{"merchantId", "merchantName", "merchantCode"}) detail.addProperty(k, str(merchant, k));
            d.add("merchantDetail", detail);
        }
        return answer(d);
    }

    static final String[] BASE_FIELDS = {"merchantName", "merchantAddress", "merchantDetailAddress", "legalRepresentName", "legalRepresentIdcardNo",
            "bankAccount", "bankReservePhoneNumber", "merchantGrade", "bizLicenseNo", "settleAccountType", "legalPerson", "legalPersonIdCard",
            "idcardEffectiveDate", "idcardExpiryDate", "mcc", "occupation", "settlePeriod", "creditCardNo", "sdkPush", "subAgentAccount"};
    static final String[] SIGNED_BASE = {"account", "merchantName", "merchantAddress", "legalRepresentName", "legalRepresentIdcardNo", "bankAccount", "bankReservePhoneNumber"};

    static String missingBase(Map<String, String> p) {
        if (str(p, "merchantName").isEmpty()) return "商户名称不能为空";
        if (str(p, "merchantAddress").isEmpty()) return "商户地址不能为空";
        if (str(p, "legalRepresentName").isEmpty() || str(p, "legalRepresentIdcardNo").isEmpty()) return "结算人信息不完整";
        if (!str(p, "bankAccount").matches("\\d{12,19}")) return "结算卡号错误";
        if (!str(p, "bankReservePhoneNumber").matches("1\\d{10}")) return "预留手机号错误";
        return null;
    }

    static JsonObject savePrimaryInfo(Map<String, String> p) {
        if (!signed(p, SIGNED_BASE)) return refuse("签名错误");
        JsonObject agent = agent(str(p, "account"));
        if (agent == null || !str(agent, "useSDK").equals("1")) return refuse("该账号未开通商户进件服务");
        String missing = missingBase(p);
        if (missing != null) return refuse(missing);
        for (JsonElement e : merchants()) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "account").equals(str(p, "account")) && str(m, "merchantName").equals(str(p, "merchantName"))) return refuse("商户名称已存在");
        }
        JsonObject m = new JsonObject();
        m.addProperty("account", str(p, "account"));
        m.addProperty("merchantId", String.valueOf(50001 + merchants().size()));
        m.addProperty("merchantCode", String.format("8981%08d", 50001 + merchants().size()));
        m.addProperty("approveStatus", "2");
        for (String k : BASE_FIELDS) m.addProperty(k, str(p, k));
        m.add("machines", new JsonArray());
        m.add("qrcodeInfo", new JsonArray());
        m.add("images", new JsonArray());
        merchants().add(m);
        JsonObject d = new JsonObject();
        d.addProperty("merchantCode", str(m, "merchantCode"));
        d.addProperty("merchantId", str(m, "merchantId"));
        return answer(d);
    }

    /** Changes what was sent of the merchant's base info; a merchant under review cannot change. */
    static JsonObject updatePrimaryInfo(Map<String, String> p) {
        JsonObject m = merchant("merchantId", str(p, "merchantId"));
        if (m == null || !str(m, "account").equals(str(p, "account"))) return refuse("商户不存在");
        if (str(m, "approveStatus").equals("0")) return refuse("商户审核中，不能修改");
        if (p.containsKey("merchantName") && missingBase(p) != null) return refuse(missingBase(p));
        for (String k : BASE_FIELDS) if (p.containsKey(k)) m.addProperty(k, str(p, k));
        return answer(null);
    }

    static JsonObject detail(Map<String, String> p) {
        JsonObject m = merchant("merchantId", str(p, "merchantId"));
        if (m == null || !str(m, "account").equals(str(p, "account"))) return refuse("商户不存在");
        JsonObject d = m.deepCopy();
        d.remove("images");
        d.addProperty("settleAccountName", str(m, "legalRepresentName"));
        return answer(d);
    }

    static JsonObject stockOf(String account, String sn) {
        for (JsonElement e : seed.getAsJsonArray("agentsdk_stock")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "account").equals(account) && str(s, "sn").equals(sn)) return s;
        }
        return null;
    }

    /** The machines of the request, each in the agent's stock and bound to no other merchant; null when one is not. */
    static JsonArray machines(JsonObject m, Map<String, String> p, String[] problem) {
        JsonArray sent;
        try {
            sent = JsonParser.parseString(str(p, "machines")).getAsJsonArray();
        } catch (RuntimeException e) {
            sent = new JsonArray();
        }
        if (sent.size() == 0) problem[0] = "请填写机具编号";
        for (JsonElement e : sent) {
            String sn = str(e.getAsJsonObject(), "machineId");
            JsonObject stock = stockOf(str(m, "account"), sn);
            if (stock == null) problem[0] = "机具" + sn + "不存在或不属于该代理";
            else if (!str(stock, "merchantCode").isEmpty() && !str(stock, "merchantCode").equals(str(m, "merchantCode"))) problem[0] = "机具" + sn + "已绑定其他商户";
        }
        return problem[0] == null ? sent : null;
    }

    static JsonObject frozenQuery(Map<String, String> p) {
        JsonObject m = merchant("merchantCode", str(p, "merchantCode"));
        if (m == null) return refuse("商户不存在");
        String[] problem = {null};
        JsonArray sent = machines(m, p, problem);
        if (sent == null) return refuse(problem[0]);
        JsonArray frozen = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject stock = stockOf(str(m, "account"), str(e.getAsJsonObject(), "machineId"));
            if (str(stock, "frozenMoney").isEmpty()) continue;
            JsonObject f = new JsonObject();
            f.addProperty("machineId", str(stock, "sn"));
            f.addProperty("frozenMoney", str(stock, "frozenMoney"));
            f.addProperty("msg", "机具machineid将冻结押金frozenmoney元");
            frozen.add(f);
        }
        return answer(frozen);
    }

    static final String[] FEES = {"creditCardFeeRate", "debitCardFeeRate", "debitCardTopFee", "wechatT1FeeRate", "alipayT1FeeRate",
            "unionpayCreditCardAbove1000FeeRate", "unionpayCreditCardBelow1000FeeRate"};

    /** Binds the machines (POS) and QR code plates to the merchant, with its rates; operate "1" replaces what it had. */
    static JsonObject bindMachines(Map<String, String> p) {
        if (!signed(p, "merchantCode", "machines", "operate")) return refuse("签名错误");
        JsonObject m = merchant("merchantCode", str(p, "merchantCode"));
        if (m == null) return refuse("商户不存在");
        String[] problem = {null};
        JsonArray sent = machines(m, p, problem);
        if (sent == null) return refuse(problem[0]);
        if (!str(p, "upIntoType").equals("2")) {
            double credit = Double.parseDouble("0" + str(p, "creditCardFeeRate"));
            if (credit < 0.53 || credit > 0.60) return refuse("费率超出范围");
        }
        boolean replace = str(p, "operate").equals("1");
        if (replace) {
            for (JsonElement e : seed.getAsJsonArray("agentsdk_stock")) {
                if (str(e.getAsJsonObject(), "merchantCode").equals(str(m, "merchantCode"))) e.getAsJsonObject().addProperty("merchantCode", "");
            }
        }
        JsonArray pos = replace ? new JsonArray() : m.getAsJsonArray("machines");
        JsonArray plates = replace ? new JsonArray() : m.getAsJsonArray("qrcodeInfo");
        for (JsonElement e : sent) {
            JsonObject stock = stockOf(str(m, "account"), str(e.getAsJsonObject(), "machineId"));
            stock.addProperty("merchantCode", str(m, "merchantCode"));
            if (str(stock, "type").equals("qrcode")) {
                JsonObject q = new JsonObject();
                q.addProperty("qrcode", str(stock, "sn"));
                plates.add(q);
            } else {
                JsonObject machine = new JsonObject();
                machine.addProperty("machineId", str(stock, "sn"));
                machine.addProperty("cardId", str(e.getAsJsonObject(), "cardId"));
                pos.add(machine);
            }
        }
        m.add("machines", pos);
        m.add("qrcodeInfo", plates);
        m.addProperty("upIntoType", str(p, "upIntoType"));
        for (String k : FEES) m.addProperty(k, str(p, k));
        return answer(null);
    }

    static boolean baseDone(JsonObject m) {
        return !str(m, "merchantName").isEmpty() && !str(m, "bankAccount").isEmpty();
    }

    static boolean machinesDone(JsonObject m) {
        return m.getAsJsonArray("machines").size() + m.getAsJsonArray("qrcodeInfo").size() > 0;
    }

    static boolean imagesDone(JsonObject m) {
        for (String type : FIXED_TYPES) if (images(m, type).size() == 0) return false;
        return true;
    }

    /** The three steps: 1 base info, 2 machines, 3 documents; status 2 complete, 1 to complete. */
    static JsonObject status(Map<String, String> p) {
        JsonObject m = merchant("merchantId", str(p, "merchantId"));
        if (m == null) return refuse("商户不存在");
        JsonArray steps = new JsonArray();
        boolean[] done = {baseDone(m), machinesDone(m), imagesDone(m)};
        for (int i = 0; i < 3; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("type", i + 1);
            s.addProperty("status", done[i] ? 2 : 1);
            steps.add(s);
        }
        return answer(steps);
    }

    /** Submits the merchant for review: its base info and machines (and its documents, unless notcheck3Flag) must be complete. */
    static JsonObject submit(Map<String, String> p) {
        if (!signed(p, "merchantId")) return refuse("签名错误");
        JsonObject m = merchant("merchantId", str(p, "merchantId"));
        if (m == null) return refuse("商户不存在");
        if (str(m, "approveStatus").equals("0")) return refuse("商户已提交审核");
        if (!baseDone(m)) return refuse("请完善商户基本信息");
        if (!machinesDone(m)) return refuse("请绑定终端");
        if (!str(p, "notcheck3Flag").equalsIgnoreCase("true") && !imagesDone(m)) return refuse("请上传商户资料");
        m.addProperty("approveStatus", "0");
        JsonObject a = answer(null);
        a.addProperty("returnMsg", "提交成功，等待审核");
        return a;
    }

    static JsonObject creditCard(Map<String, String> p) {
        if (str(p, "creditCardNo").isEmpty()) return biz("01", "请先认证一张本人信用卡");
        JsonObject a = biz("00", "认证成功");
        a.getAsJsonObject("data").addProperty("certificateId", "C" + md5(str(p, "creditCardNo")).substring(0, 10));
        return a;
    }

    static JsonArray images(JsonObject m, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("images")) if (str(e.getAsJsonObject(), "imageType").equals(type)) out.add(e);
        return out;
    }

    /**
     * Stores one picture. A shop front (12) or interior (96) photo is added to those before, or
     * replaces them with isReplacePic "TRUE"; any other type replaces the one before.
     */
    static JsonObject saveImage(Map<String, String> p) {
        JsonObject m = picturesOf(p);
        if (m == null) return refuse("商户不存在");
        if (!isPicture(str(p, "image"))) return biz("01", "图片格式错误");
        String type = str(p, "imageType");
        JsonArray all = m.getAsJsonArray("images");
        if (!type.equals("12") && !type.equals("96") || str(p, "isReplacePic").equals("TRUE")) {
            for (int i = all.size() - 1; i >= 0; i--) if (str(all.get(i).getAsJsonObject(), "imageType").equals(type)) all.remove(i);
        }
        JsonObject image = new JsonObject();
        String fileId = "F" + str(m, "merchantId") + "-" + (all.size() + 1) + "-" + type;
        image.addProperty("fileId", fileId);
        image.addProperty("imageType", type);
        image.addProperty("url", base + "img/agentsdk/" + fileId + ".png");
        all.add(image);
        return biz("00", "上传成功");
    }

    static JsonObject imageInfo(Map<String, String> p) {
        JsonObject m = picturesOf(p);
        if (m == null) return refuse("商户不存在");
        JsonArray out = new JsonArray();
        for (JsonElement t : JsonParser.parseString(str(p, "imageTypes")).getAsJsonArray()) out.addAll(images(m, t.getAsString()));
        return answer(out);
    }

    static JsonObject deleteImage(Map<String, String> p) {
        JsonObject m = picturesOf(p);
        if (m == null) return refuse("商户不存在");
        JsonArray all = m.getAsJsonArray("images");
        for (int i = 0; i < all.size(); i++) {
            if (str(all.get(i).getAsJsonObject(), "fileId").equals(str(p, "fileId"))) {
                all.remove(i);
                return biz("00", "删除成功");
            }
        }
        return biz("01", "图片不存在");
    }
}
