package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's earnings, withdrawals and settlement cards (data file earnings.json): each
 * agent's earnings records (the agent they come from, "subNumber": the agent itself or one below
 * it; the terminal; device class "showType" 1 mPOS / 2 ePOS / 3 big POS, kind 1 trade share / 2
 * activation / 3 active reward, date, amount), its withdrawals, and its card under "cards". The seed dates earnings in days before
 * today ("daysAgo"). The drawable balance is the earnings less the withdrawals not returned
 * (status "22"). Also the chip menus of selectMenu: each type's chips are the top-level entry
 * "menu" + type of some area's data file, e.g. "menu1" here.
 */
final class EarningsActions {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend b) throws IOException {
        b.seed("earnings.json");
        synchronized (b.state()) {
            for (JsonElement e : b.state().getAsJsonArray("earnings")) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("date", LocalDate.now().minusDays(o.remove("daysAgo").getAsLong()).toString());
            }
        }
        b.on("cloudFirstPageDetailAction/selectMenu.action", EarningsActions::menu);
        b.on("PmsAgentEarningsAction/agentEarningsV3.action", EarningsActions::totals);
        b.on("PmsAgentEarningsAction/agentEarningsV2.action", EarningsActions::bySubProvider);
        b.on("PmsAgentEarningsAction/incomeDetailV2.action", EarningsActions::incomeRecords);
        b.on("pmsAgentInfoAction/drawingsShow.action", EarningsActions::drawable);
        b.on("pmsAgentInfoAction/drawings.action", EarningsActions::draw);
        b.on("pmsAgentInfoAction/drawingsDetail.action", EarningsActions::drawingHistory);
        b.on("pmsMerchantBankAction/selectBank.action", EarningsActions::card);
    }

    /** The chips of a type ("posList" of key and value, maybe a "picUrl" path on this server). */
    static JsonObject menu(Backend.Request r) {
        JsonElement menu = r.state.get("menu" + r.text("type"));
        if (menu == null) {
            return Backend.fail("没有该类菜单");
        }
        JsonObject answer = Backend.ok();
        for (Map.Entry<String, JsonElement> e : menu.getAsJsonObject().entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        if (answer.has("picUrl")) {
            answer.addProperty("picUrl", r.link(Backend.text(answer, "picUrl")));
        }
        return answer;
    }

    /** Totals of the filter: all, trade share (kind 1), activation and active rewards (2, 3). */
    static JsonObject totals(Backend.Request r) {
        List<JsonObject> list = agentEarnings(r);
        JsonObject answer = Backend.ok();
        answer.addProperty("profitCount", sum(list, "0").toPlainString());
        answer.addProperty("transProfitCount", sum(list, "1").toPlainString());
        answer.addProperty("activaAwardCount", sum(list, "2").add(sum(list, "3")).toPlainString());
        return answer;
    }

    /** The filter's earnings of one kind (filterType, "0" all) summed per sub-provider, largest first, paged. */
    static JsonObject bySubProvider(Backend.Request r) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : agentEarnings(r)) {
            if (isKind(o, r.text("filterType"))) {
                groups.computeIfAbsent(Backend.text(o, "subNumber"), k -> new ArrayList<>()).add(o);
                all.add(o);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("field0", Backend.agentName(r.state, g.getKey()));
            row.addProperty("field1", sum(g.getValue(), "0").toPlainString());
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> new BigDecimal(Backend.text(o, "field1"))).reversed());
        String[] days = period(r);
        String first = LocalDate.now().toString();
        for (JsonObject o : ofAgent(r.state, r.text("agent_no"))) {
            first = first.compareTo(Backend.text(o, "date")) > 0 ? Backend.text(o, "date") : first;
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("profitCount", sum(all, "0").toPlainString());
        answer.addProperty("dateRange", (days[0].isEmpty() ? first : days[0]) + "至" + (days[1].isEmpty() ? LocalDate.now() : days[1]));
        answer.add("incomeRangeList", r.state.get("incomeRanges"));
        answer.add("agentDataList", Backend.array(Backend.page(r, rows, 0)));
        return answer;
    }

    /**
     * The agent's income records between startDate and endDate (open when empty), newest first,
     * paged, with their total; showType "1" keeps big POS (device class 3) only, incomType picks
     * a kind by its position in earningKinds ("0" or empty: all).
     */
    static JsonObject incomeRecords(Backend.Request r) {
        JsonArray kinds = r.state.getAsJsonArray("earningKinds");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : ofAgent(r.state, r.text("agent_no"))) {
            if ((!"1".equals(r.text("showType")) || "3".equals(Backend.text(o, "showType"))) && isKind(o, r.text("incomType"))
                    && Backend.within(Backend.text(o, "date"), r.text("startDate"), r.text("endDate"))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> Backend.text(o, "date")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject o : Backend.page(r, list, 0)) {
            JsonObject row = new JsonObject();
            row.addProperty("incomeName", kinds.get(Integer.parseInt(Backend.text(o, "kind"))).getAsString());
            row.addProperty("sn", Backend.text(o, "sn"));
            row.addProperty("date", Backend.text(o, "date"));
            row.addProperty("money", Backend.text(o, "amount") + "元");
            rows.add(row);
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("accumulatedIncome", sum(list, "0").toPlainString());
        answer.add("incomType", kinds);
        answer.add("ctd", rows);
        return answer;
    }

    /** The drawable balance and the withdrawal notices. */
    static JsonObject drawable(Backend.Request r) {
        if (Backend.agent(r.state, r.text("agentNumber")) == null) {
            return Backend.fail("该账号不存在");
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("profitBalance", balance(r.state, r.text("agentNumber")).toPlainString());
        answer.add("notices", r.state.get("drawNotices"));
        return answer;
    }

    /** Withdraws amount (above the kind's fee, at most the balance) by payType to the bound card. */
    static JsonObject draw(Backend.Request r) {
        String agent = r.text("agentNumber");
        JsonObject card = r.state.getAsJsonObject("cards").getAsJsonObject(agent);
        JsonObject kind = r.state.getAsJsonObject("payTypes").getAsJsonObject(r.text("payType"));
        if (card == null) {
            return Backend.fail("请先绑定结算卡");
        }
        if (kind == null) {
            return Backend.fail("不支持的提现方式");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.text("amount")).setScale(2);
        } catch (ArithmeticException | NumberFormatException e) {
            return Backend.fail("提现金额有误");
        }
        BigDecimal fee = new BigDecimal(Backend.text(kind, "fee"));
        if (amount.compareTo(fee) <= 0) {
            return Backend.fail("提现金额须大于手续费" + fee + "元");
        }
        if (amount.compareTo(balance(r.state, agent)) > 0) {
            return Backend.fail("提现金额不能大于可提现金额");
        }
        JsonArray drawings = r.state.getAsJsonArray("drawings");
        LocalDateTime now = LocalDateTime.now();
        String number = Backend.text(card, "clrMerc");
        JsonObject drawing = new JsonObject();
        drawing.addProperty("agentNumber", agent);
        drawing.addProperty("orderNum", String.format("TX%s%04d", now.format(DateTimeFormatter.BASIC_ISO_DATE), drawings.size() + 1));
        drawing.addProperty("amount", amount.toPlainString());
        drawing.addProperty("fee", fee.toPlainString());
        drawing.addProperty("factAmount", amount.subtract(fee).toPlainString());
        drawing.addProperty("payType", r.text("payType"));
        drawing.addProperty("type", Backend.text(kind, "name"));
        drawing.addProperty("status", "1");
        drawing.addProperty("time", now.format(TIME));
        drawing.addProperty("paytime", now.format(TIME));
        drawing.addProperty("bankName", Backend.text(card, "bankname"));
        drawing.addProperty("tail", number.substring(Math.max(0, number.length() - 4)));
        drawings.add(drawing);
        return Backend.ok();
    }

    /** The agent's withdrawals, newest first, paged. */
    static JsonObject drawingHistory(Backend.Request r) {
        List<JsonObject> list = Backend.where(r.state, "drawings", "agentNumber", r.text("agentNumber"));
        list.sort(Comparator.comparing((JsonObject o) -> Backend.text(o, "time")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject o : Backend.page(r, list, 0)) {
            JsonObject row = o.deepCopy();
            row.remove("agentNumber");
            rows.add(row);
        }
        JsonObject answer = Backend.ok();
        answer.add("drawing", rows);
        return answer;
    }

    /** The agent's settlement card: number, bank and holder. */
    static JsonObject card(Backend.Request r) {
        JsonObject card = r.state.getAsJsonObject("cards").getAsJsonObject(r.text("agentNumber"));
        if (card == null) {
            return Backend.fail("未绑定结算卡");
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("clrMerc", Backend.text(card, "clrMerc"));
        answer.addProperty("bankname", Backend.text(card, "bankname"));
        answer.addProperty("name", Backend.text(card, "name"));
        return answer;
    }

    /**
     * The agent's (agent_no) earnings the request's filter selects: device class showType ("0"
     * all), period type (0 today, 1 yesterday, 2 this month, 3 all, -1 startDate to endDate),
     * name of the agent it comes from containing name, agentScope (position in incomeRanges: 1 the agent's own,
     * 2 its sub-providers', else all).
     */
    private static List<JsonObject> agentEarnings(Backend.Request r) {
        String agent = r.text("agent_no");
        String device = r.text("showType");
        String scope = r.text("agentScope");
        String[] days = period(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : ofAgent(r.state, agent)) {
            boolean own = agent.equals(Backend.text(o, "subNumber"));
            if ((device.isEmpty() || "0".equals(device) || device.equals(Backend.text(o, "showType")))
                    && Backend.within(Backend.text(o, "date"), days[0], days[1])
                    && Backend.agentName(r.state, Backend.text(o, "subNumber")).contains(r.text("name"))
                    && (!"1".equals(scope) || own) && (!"2".equals(scope) || !own)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The first and last day (yyyy-MM-dd) of the period type; "" where open. */
    private static String[] period(Backend.Request r) {
        LocalDate today = LocalDate.now();
        switch (r.text("type")) {
            case "0":
                return new String[]{today.toString(), today.toString()};
            case "1":
                return new String[]{today.minusDays(1).toString(), today.minusDays(1).toString()};
            case "2":
                return new String[]{today.withDayOfMonth(1).toString(), today.toString()};
            case "3":
                return new String[]{"", ""};
            default:
                return new String[]{r.text("startDate"), r.text("endDate")};
        }
    }

    private static List<JsonObject> ofAgent(JsonObject state, String agent) {
        return Backend.where(state, "earnings", "agentNumber", agent);
    }

    private static BigDecimal balance(JsonObject state, String agent) {
        List<JsonObject> drawn = Backend.where(state, "drawings", "agentNumber", agent);
        drawn.removeIf(o -> "22".equals(Backend.text(o, "status")));
        return sum(ofAgent(state, agent), "0").subtract(Backend.total(drawn, "amount"));
    }

    /** Whether an earning is of the kind asked ("0" or empty: any). */
    private static boolean isKind(JsonObject o, String kind) {
        return kind.isEmpty() || "0".equals(kind) || kind.equals(Backend.text(o, "kind"));
    }

    /** The amounts of one kind ("0" any) added up, to the cent. */
    private static BigDecimal sum(List<JsonObject> list, String kind) {
        List<JsonObject> ofKind = new ArrayList<>(list);
        ofKind.removeIf(o -> !isKind(o, kind));
        return Backend.total(ofKind, "amount");
    }
}
