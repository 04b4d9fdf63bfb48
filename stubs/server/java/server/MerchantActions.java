package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The backend's merchants, sub-providers and POS trades (data file merchants.json): the merchants
 * of each agent ("agentMerchants", with their terminal and rates), the merchants' trades
 * ("merchantTrades") and the labels the filters pick by index ("merchantLabels"); and every
 * screen's view of an agent's sub-agents (the sub-providers: the agents below it in the state's
 * "agents", see Backend.agent), with the pickers of direct sub-agents. The chip lists that
 * selectMenu answers for types 2, 3 and 4 are seeded under "menu2", "menu3" and "menu4". Dates
 * are yyyy-MM-dd, trade times yyyy-MM-dd HH:mm:ss.
 */
final class MerchantActions {
    static void register(Backend b) throws IOException {
        b.seed("merchants.json");
        b.on("PmsMyMerchantInfoAction/myRecomMercV2.action", MerchantActions::merchants);
        b.on("PmsMyMerchantInfoAction/getRemmonMercInfMessage.action", MerchantActions::merchant);
        b.on("cloudAgentRecommendAction/setMercRate.action", MerchantActions::setRate);
        b.on("providerAction/selectProviderInfo.action", MerchantActions::providers);
        b.on("providerAction/selectProviderDetails.action", MerchantActions::provider);
        b.on("cloudInstallment/getSubAgent.action", r -> subAgents(r, "subAgentList"));
        b.on("cloudTerminalInventorAction/selectAgentOne.action", r -> subAgents(r, "selectableAgentList"));
        b.on("cloudTransDetailAction/selectTransDetail.action", MerchantActions::tradeSearch);
        b.on("cloudTransDetailAction/ScreeMerchants.action", MerchantActions::tradeRecords);
        b.on("cloudTransDetailAction/transactionDetails.action", MerchantActions::tradeDetail);
    }

    /**
     * The agent's own merchants by POS type (showType, "0" all), chip (activeStatus: "1" activated,
     * "2" not, the dates then being activation dates for "1"), the picked indexes of the label
     * lists, the card rate and added fee, name and dates; the four counts of the matches (new =
     * registered this month) and one page of rows.
     */
    static JsonObject merchants(Backend.Request r) {
        JsonObject labels = r.state.getAsJsonObject("merchantLabels");
        JsonObject card = rateKind(r.state, "1");
        String chip = r.text("activeStatus");
        String show = r.text("showType");
        String monthStart = LocalDate.now().withDayOfMonth(1).toString();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        int recent = 0;
        int active = 0;
        for (JsonObject m : Backend.list(r.state, "agentMerchants")) {
            boolean activated = !text(m, "activeDate").isEmpty();
            JsonObject rate = rateOf(m, "1");
            if (text(m, "agentNumber").equals(r.text("agentNumber"))
                    && ("0".equals(show) || show.isEmpty() || show.equals(text(m, "posType")))
                    && !("1".equals(chip) && !activated) && !("2".equals(chip) && activated)
                    && picked(labels, "activeTypeList", r.text("activeType"), activated ? "已激活" : "未激活")
                    && picked(labels, "mercTypeList", r.text("mercType"), text(m, "mercType"))
                    && picked(labels, "mercModelList", r.text("mercModel"), text(m, "mercModel"))
                    && picked(labels, "standardTypeList", r.text("standardStatus"), text(m, "standard"))
                    && picked(card, "listRate", r.text("mercRate"), rate == null ? "" : text(rate, "rate"))
                    && picked(card, "listAdd", r.text("addfee"), rate == null ? "" : text(rate, "addFee"))
                    && text(m, "mercName").contains(r.text("mercName"))
                    && Backend.within(text(m, "1".equals(chip) ? "activeDate" : "regDate"), r.text("startDate"), r.text("endDate"))) {
                rows.add(m);
                recent += text(m, "regDate").compareTo(monthStart) >= 0 ? 1 : 0;
                active += activated ? 1 : 0;
            }
        }
        rows.sort(Comparator.comparing((JsonObject m) -> text(m, "regDate")).reversed());
        JsonObject answer = Backend.ok();
        answer.addProperty("timeScope", monthStart + "至" + LocalDate.now());
        answer.addProperty("recommendCount", String.valueOf(recent));
        answer.addProperty("nowMercCount", String.valueOf(rows.size()));
        answer.addProperty("activateCount", String.valueOf(active));
        answer.addProperty("nonactivateCount", String.valueOf(rows.size() - active));
        for (String list : new String[]{"mercTypeList", "activeTypeList", "mercModelList", "standardTypeList"}) {
            answer.add(list, labels.get(list));
        }
        answer.add("mercRateList", card.get("listRate"));
        answer.add("addfeeList", card.get("listAdd"));
        JsonArray data = new JsonArray();
        for (JsonObject m : Backend.page(r, rows, 0)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(m, "mercId"));
            row.addProperty("field0", text(m, "mercName"));
            row.addProperty("field1", text(m, "posSn"));
            row.addProperty("field2", sum(tradesOf(r.state, m)) + "元");
            row.addProperty("field3", text(m, "1".equals(chip) ? "activeDate" : "regDate"));
            data.add(row);
        }
        answer.add("mercDataList", data);
        return answer;
    }

    /** One merchant (mercId): its key/value lines, and each of its rates with the choices of that kind. */
    static JsonObject merchant(Backend.Request r) {
        JsonObject m = Backend.find(r.state.getAsJsonArray("agentMerchants"), "mercId", r.text("mercId"));
        if (m == null) {
            return Backend.fail("商户不存在");
        }
        String pos = text(r.state.getAsJsonObject("merchantLabels").getAsJsonObject("posTypes"), text(m, "posType"));
        String activeDate = text(m, "activeDate");
        String[][] lines = {{"商户名称", text(m, "mercName")}, {"商户编号", text(m, "mercId")}, {"联系电话", text(m, "phone")},
                {"商户类型", text(m, "mercType")}, {"终端类型", pos}, {"终端SN", text(m, "posSn")},
                {"注册日期", text(m, "regDate")}, {"激活日期", activeDate.isEmpty() ? "未激活" : activeDate},
                {"达标状态", text(m, "standard")}, {"累计交易额", sum(tradesOf(r.state, m)) + "元"}};
        JsonArray dto = new JsonArray();
        for (String[] line : lines) {
            JsonObject o = new JsonObject();
            o.addProperty("key", line[0]);
            o.addProperty("value", line[1]);
            dto.add(o);
        }
        JsonArray dtoRate = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("rates")) {
            JsonObject rate = e.getAsJsonObject();
            JsonObject kind = rateKind(r.state, text(rate, "kind"));
            JsonObject o = new JsonObject();
            o.addProperty("type", pos);
            o.addProperty("key", text(kind, "name"));
            o.addProperty("value", text(rate, "rate") + (text(rate, "addFee").isEmpty() ? "" : "+" + text(rate, "addFee")));
            o.add("listRate", kind.get("listRate"));
            o.add("listAdd", kind.get("listAdd"));
            o.addProperty("description", text(kind, "kind"));
            dtoRate.add(o);
        }
        JsonObject answer = Backend.ok();
        answer.add("dto", dto);
        answer.add("dtoRate", dtoRate);
        return answer;
    }

    /** Sets a merchant's rate of one kind (type) to a rate and added fee offered for that kind. */
    static JsonObject setRate(Backend.Request r) {
        JsonObject m = Backend.find(r.state.getAsJsonArray("agentMerchants"), "mercId", r.text("mercId"));
        if (m == null) {
            return Backend.fail("商户不存在");
        }
        JsonObject kind = rateKind(r.state, r.text("type"));
        JsonObject rate = rateOf(m, r.text("type"));
        if (kind == null || rate == null) {
            return Backend.fail("该商户没有此项费率");
        }
        if (!kind.getAsJsonArray("listRate").contains(new JsonPrimitive(r.text("rate")))) {
            return Backend.fail("费率不在可选范围内");
        }
        JsonArray adds = kind.getAsJsonArray("listAdd");
        if (adds.size() == 0 ? !r.text("addFee").isEmpty() : !adds.contains(new JsonPrimitive(r.text("addFee")))) {
            return Backend.fail("加收费用不在可选范围内");
        }
        rate.addProperty("rate", r.text("rate"));
        rate.addProperty("addFee", r.text("addFee"));
        return Backend.ok();
    }

    /**
     * The agent's sub-providers of a level (agentLevel: "0" all below, "1" direct, "2" below the
     * direct ones, "3" not verified) by name, join dates, template in force (kek1: "0" none, "1"
     * set) and real name (isName: "0" no, "1" yes: status "1"); the counts of the matches (new =
     * joined this month) and one page of rows.
     */
    static JsonObject providers(Backend.Request r) {
        String me = r.text("agentNumber");
        String level = r.text("agentLevel");
        String monthStart = LocalDate.now().withDayOfMonth(1).toString();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        int recent = 0;
        int verified = 0;
        for (JsonObject a : Backend.below(r.state, me)) {
            boolean direct = text(a, "parent").equals(me);
            String real = "1".equals(text(a, "status")) ? "1" : "0";
            String model = ProfitActions.currentTemplate(r.state, text(a, "agentNumber")).isEmpty() ? "0" : "1";
            if (!("1".equals(level) && !direct) && !("2".equals(level) && direct) && !("3".equals(level) && "1".equals(real))
                    && text(a, "agentName").contains(r.text("corporationName"))
                    && Backend.within(text(a, "createDate"), r.text("startTime"), r.text("endTime"))
                    && (r.text("kek1").isEmpty() || r.text("kek1").equals(model))
                    && (r.text("isName").isEmpty() || r.text("isName").equals(real))) {
                rows.add(a);
                recent += text(a, "createDate").compareTo(monthStart) >= 0 ? 1 : 0;
                verified += "1".equals(real) ? 1 : 0;
            }
        }
        rows.sort(Comparator.comparing((JsonObject a) -> text(a, "createDate")).reversed());
        JsonObject answer = Backend.ok();
        answer.addProperty("timeScope", monthStart + "至" + LocalDate.now());
        answer.addProperty("allProvider", String.valueOf(rows.size()));
        answer.addProperty("sumProvider", String.valueOf(recent));
        answer.addProperty("realName", String.valueOf(verified));
        answer.addProperty("notRealName", String.valueOf(rows.size() - verified));
        JsonArray list = new JsonArray();
        for (JsonObject a : Backend.page(r, rows, 0)) {
            String model = ProfitActions.currentTemplate(r.state, text(a, "agentNumber"));
            JsonObject row = new JsonObject();
            row.addProperty("agentNumber", text(a, "agentNumber"));
            row.addProperty("corporationName", text(a, "agentName"));
            row.addProperty("corporationPhone", text(a, "creationName"));
            row.addProperty("agentCreateDate", text(a, "createDate"));
            row.addProperty("modelName", model.isEmpty() ? "未配置" : model);
            row.addProperty("isName", realName(a));
            list.add(row);
        }
        answer.add("list", list);
        return answer;
    }

    /**
     * One sub-provider's figures: its direct sub-providers, its merchants' terminals (activated or
     * not, standard met or not), their trade total and its profit from them, and its template in
     * force (the one last given to it, see updateSetUpProfit).
     */
    static JsonObject provider(Backend.Request r) {
        JsonObject a = Backend.agent(r.state, r.text("agentNumber"));
        if (a == null) {
            return Backend.fail("服务商不存在");
        }
        String number = text(a, "agentNumber");
        int active = 0;
        int standard = 0;
        List<JsonObject> merchants = Backend.where(r.state, "agentMerchants", "agentNumber", number);
        List<JsonObject> trades = new ArrayList<JsonObject>();
        for (JsonObject m : merchants) {
            active += text(m, "activeDate").isEmpty() ? 0 : 1;
            standard += "已达标".equals(text(m, "standard")) ? 1 : 0;
            trades.addAll(tradesOf(r.state, m));
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("corporationPhone", text(a, "creationName"));
        answer.addProperty("agentCreateDate", text(a, "createDate"));
        answer.addProperty("isName", realName(a));
        answer.addProperty("directProvider", String.valueOf(Backend.children(r.state, number).size()));
        answer.addProperty("activation", String.valueOf(active));
        answer.addProperty("notActivation", String.valueOf(merchants.size() - active));
        answer.addProperty("isStandard", String.valueOf(standard));
        answer.addProperty("isNotStandard", String.valueOf(merchants.size() - standard));
        answer.addProperty("totalAmount", sum(trades));
        answer.addProperty("profit", Backend.total(trades, "profit").toPlainString());
        answer.addProperty("currentModel", ProfitActions.currentTemplate(r.state, number));
        return answer;
    }

    /**
     * The pickers of a sub-agent (getSubAgent, selectAgentOne): the agent's direct sub-agents
     * whose name, number or phone holds the query, under field.
     */
    static JsonObject subAgents(Backend.Request r, String field) {
        String query = r.text("query");
        JsonArray list = new JsonArray();
        for (JsonObject a : Backend.children(r.state, r.text("agentNumber"))) {
            if ((text(a, "agentName") + text(a, "agentNumber") + text(a, "creationName")).contains(query)) {
                JsonObject row = new JsonObject();
                row.addProperty("agentNumber", text(a, "agentNumber"));
                row.addProperty("agentName", text(a, "agentName"));
                row.addProperty("agentMobile", text(a, "creationName"));
                list.add(row);
            }
        }
        JsonObject answer = Backend.ok();
        answer.add(field, list);
        return answer;
    }

    /**
     * Trades of the merchants in range ("0"/"" all, "1" the agent's own, "2" its sub-providers')
     * by POS type, trade type (transType) and merchant or agent name: the sum of the period
     * (dateType 1 today, 2 yesterday, 3 this month, 4 all, "" startTime..endTime) with its card and
     * QR parts, the all-time sum, one page of the period's rows, and the trade types found.
     */
    static JsonObject tradeSearch(Backend.Request r) {
        LocalDate today = LocalDate.now();
        String dateType = r.text("dateType");
        String start = "1".equals(dateType) ? today.toString() : "2".equals(dateType) ? today.minusDays(1).toString()
                : "3".equals(dateType) ? today.withDayOfMonth(1).toString() : "4".equals(dateType) ? "" : r.text("startTime");
        String end = "1".equals(dateType) || "3".equals(dateType) ? today.toString() : "2".equals(dateType) ? start
                : "4".equals(dateType) ? "" : r.text("endTime");
        JsonObject labels = r.state.getAsJsonObject("merchantLabels");
        List<JsonObject> all = new ArrayList<JsonObject>();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        List<JsonObject> card = new ArrayList<JsonObject>();
        List<JsonObject> code = new ArrayList<JsonObject>();
        List<String> found = new ArrayList<String>();
        for (JsonObject t : tradesIn(r.state, r.text("agentNumber"), r.text("range"))) {
            JsonObject m = merchantOf(r.state, t);
            if (!r.text("posType").isEmpty() && !r.text("posType").equals(text(m, "posType"))) {
                continue;
            }
            found.add(text(t, "transType"));
            if ((r.text("transType").isEmpty() || r.text("transType").equals(text(t, "transType")))
                    && (text(m, "mercName").contains(r.text("agentName")) || !text(m, "agentNumber").equals(r.text("agentNumber"))
                        && Backend.agentName(r.state, text(m, "agentNumber")).contains(r.text("agentName")))) {
                all.add(t);
                if (Backend.within(text(t, "time"), start, end)) {
                    rows.add(t);
                    ("card".equals(text(tradeType(r.state, t), "pay")) ? card : code).add(t);
                }
            }
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("monthSum", sum(rows));
        answer.addProperty("histSum", sum(all));
        answer.addProperty("payByCardAmount", sum(card));
        answer.addProperty("sweepCodeAmount", sum(code));
        if (!start.isEmpty()) {
            answer.addProperty("startTime", start);
        }
        if (!end.isEmpty()) {
            answer.addProperty("endTime", end);
        }
        answer.add("rangeType", labels.get("rangeType"));
        JsonArray types = new JsonArray();
        for (JsonElement e : labels.getAsJsonArray("tradeTypes")) {
            if (found.contains(text(e.getAsJsonObject(), "value"))) {
                JsonObject type = new JsonObject();
                type.addProperty("description", text(e.getAsJsonObject(), "description"));
                type.addProperty("value", text(e.getAsJsonObject(), "value"));
                types.add(type);
            }
        }
        answer.add("transType", types);
        JsonArray list = new JsonArray();
        for (JsonObject t : Backend.page(r, newestFirst(rows), 0)) {
            JsonObject row = new JsonObject();
            row.addProperty("mercName", text(merchantOf(r.state, t), "mercName"));
            row.addProperty("transAmount", text(t, "amount"));
            row.addProperty("payType", text(tradeType(r.state, t), "description"));
            row.addProperty("transTime", text(t, "time"));
            list.add(row);
        }
        answer.add("transDetailList", list);
        return answer;
    }

    /**
     * The trades of the agent's and its sub-providers' merchants by dates, SN, trade type (type),
     * POS type, merchant name and deposit flag (1 or 2: the merchant model of that number): their
     * sum and one page of rows.
     */
    static JsonObject tradeRecords(Backend.Request r) {
        JsonArray models = r.state.getAsJsonObject("merchantLabels").getAsJsonArray("mercModelList");
        String deposit = r.text("depositFlag");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject t : tradesIn(r.state, r.text("agentNumber"), "")) {
            JsonObject m = merchantOf(r.state, t);
            if (Backend.within(text(t, "time"), r.text("startDate"), r.text("endDate"))
                    && text(m, "posSn").contains(r.text("sn"))
                    && (r.text("type").isEmpty() || r.text("type").equals(text(t, "transType")))
                    && (r.text("posType").isEmpty() || r.text("posType").equals(text(m, "posType")))
                    && text(m, "mercName").contains(r.text("agentName"))
                    && (deposit.isEmpty() || picked(models, String.valueOf(Integer.parseInt(deposit) - 1), text(m, "mercModel")))) {
                rows.add(t);
            }
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("sumAmount", sum(rows));
        JsonArray list = new JsonArray();
        for (JsonObject t : Backend.page(r, newestFirst(rows), 0)) {
            JsonObject m = merchantOf(r.state, t);
            JsonObject row = new JsonObject();
            row.addProperty("orderid", text(t, "orderId"));
            row.addProperty("mercName", text(m, "mercName"));
            row.addProperty("posSn", text(m, "posSn"));
            row.addProperty("transAmount", text(t, "amount"));
            row.addProperty("transType", text(tradeType(r.state, t), "description"));
            row.addProperty("transTime", text(t, "time"));
            list.add(row);
        }
        answer.add("selectMerchant", list);
        return answer;
    }

    /** One trade (order): the trade itself (dto) and its settlement, the amount less the fee (dto1). */
    static JsonObject tradeDetail(Backend.Request r) {
        JsonObject t = Backend.find(r.state.getAsJsonArray("merchantTrades"), "orderId", r.text("order"));
        if (t == null) {
            return Backend.fail("交易不存在");
        }
        JsonArray trade = new JsonArray();
        trade.add(line(text(tradeType(r.state, t), "description"), text(t, "amount"), text(t, "time"), text(t, "status")));
        JsonArray settlement = new JsonArray();
        String settled = new BigDecimal(text(t, "amount")).subtract(new BigDecimal(text(t, "fee"))).setScale(2).toPlainString();
        settlement.add(line("结算", settled, text(t, "settleTime"), text(t, "settleStatus")));
        JsonObject answer = Backend.ok();
        answer.add("dto", trade);
        answer.add("dto1", settlement);
        return answer;
    }

    private static JsonObject line(String type, String amount, String time, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("transType", type);
        o.addProperty("transAmount", amount);
        o.addProperty("transTime", time);
        o.addProperty("status", status);
        return o;
    }

    /** Whether no index was picked, or the label at the picked index of labels[list] is value. */
    private static boolean picked(JsonObject labels, String list, String index, String value) {
        return picked(labels.getAsJsonArray(list), index, value);
    }

    private static boolean picked(JsonArray choices, String index, String value) {
        if (index.isEmpty()) {
            return true;
        }
        int i = Integer.parseInt(index);
        return i >= 0 && i < choices.size() && choices.get(i).getAsString().equals(value);
    }

    /** The trades of the agent's own merchants (range "1"), its sub-providers' ("2"), or both. */
    private static List<JsonObject> tradesIn(JsonObject state, String agent, String range) {
        List<JsonObject> trades = Backend.list(state, "merchantTrades");
        trades.removeIf(t -> {
            String owner = text(merchantOf(state, t), "agentNumber");
            return !Backend.under(state, owner, agent) || "1".equals(range) && !owner.equals(agent) || "2".equals(range) && owner.equals(agent);
        });
        return trades;
    }

    private static List<JsonObject> tradesOf(JsonObject state, JsonObject merchant) {
        return Backend.where(state, "merchantTrades", "mercId", text(merchant, "mercId"));
    }

    private static JsonObject merchantOf(JsonObject state, JsonObject trade) {
        return Backend.find(state.getAsJsonArray("agentMerchants"), "mercId", text(trade, "mercId"));
    }

    private static JsonObject tradeType(JsonObject state, JsonObject trade) {
        return Backend.find(state.getAsJsonObject("merchantLabels").getAsJsonArray("tradeTypes"), "value", text(trade, "transType"));
    }

    private static JsonObject rateKind(JsonObject state, String kind) {
        return Backend.find(state.getAsJsonObject("merchantLabels").getAsJsonArray("rateKinds"), "kind", kind);
    }

    private static JsonObject rateOf(JsonObject merchant, String kind) {
        return Backend.find(merchant.getAsJsonArray("rates"), "kind", kind);
    }

    private static String realName(JsonObject agent) {
        return "1".equals(text(agent, "status")) ? "已实名" : "未实名";
    }

    private static List<JsonObject> newestFirst(List<JsonObject> trades) {
        trades.sort(Comparator.comparing((JsonObject t) -> text(t, "time")).reversed());
        return trades;
    }

    private static String sum(List<JsonObject> trades) {
        return Backend.total(trades, "amount").toPlainString();
    }

    private static String text(JsonObject o, String field) {
        return Backend.text(o, field);
    }
}
