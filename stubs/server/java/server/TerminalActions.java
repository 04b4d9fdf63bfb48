package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The backend's terminals (data file terminals.json): each terminal's SN, kind (terminalKinds:
 * code "1" MPOS, "2" EPOS, "3" big POS, each with its modes), mode, owner agent, storage date
 * (inDate), activation and reach dates ("" when not yet) and merchant; and the allocation
 * records. Terminal lists cover the agent and all agents below it (see Backend.agent);
 * allocations go between an agent and its direct sub-agents. On the inventory and terminal list
 * screens the type, mode and scope filters are indexes into the pickers this answer sends (index
 * 0 = "全部", no filter); on the allocation screens queryPosType is a kind code. A terminal is
 * unused while it is neither activated nor bound to a merchant; only unused terminals of the
 * sender move.
 */
final class TerminalActions {
    private static final String PATH = "cloudTerminalInventorAction/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend b) throws IOException {
        b.seed("terminals.json");
        expandBatches(b.state());
        b.on(PATH + "EntranceT.action", TerminalActions::inventory);
        b.on(PATH + "terminalActivateDetailsT.action", TerminalActions::terminalList);
        b.on(PATH + "terminalDetails.action", TerminalActions::details);
        b.on(PATH + "selectPosTypeList.action", TerminalActions::posTypes);
        b.on(PATH + "selectUnusedSN.action", TerminalActions::unusedSns);
        b.on(PATH + "terminalDistribute.action", TerminalActions::distributeRange);
        b.on(PATH + "terminalSelfDistribute.action", TerminalActions::distributePicked);
        b.on(PATH + "distributionRecord.action", TerminalActions::records);
        b.on(PATH + "distributionRecordDetail.action", TerminalActions::recordDetail);
        b.on("pmsMerchantInfoAction/machineActivation.action", TerminalActions::activations);
        b.on("pmsMerchantInfoAction/machineInactivation.action", TerminalActions::inactive);
    }

    /** A seeded entry with "count" n stands for n terminals with consecutive SNs from its "sn". */
    private static void expandBatches(JsonObject state) {
        synchronized (state) {
            JsonArray all = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("terminals")) {
                JsonObject entry = e.getAsJsonObject();
                int count = entry.has("count") ? entry.remove("count").getAsInt() : 1;
                for (int i = 0; i < count; i++) {
                    JsonObject t = entry.deepCopy();
                    t.addProperty("sn", plus(Backend.text(entry, "sn"), i));
                    all.add(t);
                }
            }
            state.add("terminals", all);
        }
    }

    /** EntranceT: header counts and the rows per agent and type (tab "全部") or mode, paged. */
    static JsonObject inventory(Backend.Request r) {
        String agent = r.text("agentNumber");
        String kind = r.text("queryType");
        List<JsonObject> set = filtered(r);
        Map<String, List<JsonObject>> groups = new TreeMap<String, List<JsonObject>>();
        int held = 0;
        int current = 0;
        for (JsonObject t : set) {
            String owner = Backend.text(t, "owner");
            held += owner.equals(agent) ? 1 : 0;
            current += activated(t) && Backend.within(Backend.text(t, "activeDate"), r.text("startTime"), r.text("endTime")) ? 1 : 0;
            String label = kind.isEmpty() ? kindName(r.state, Backend.text(t, "kind")) : Backend.text(t, "mode");
            String key = (owner.equals(agent) ? "0" : "1") + owner + "\n" + label;
            groups.computeIfAbsent(key, k -> new ArrayList<JsonObject>()).add(t);
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            JsonObject first = g.getValue().get(0);
            JsonObject row = counts(new JsonObject(), g.getValue());
            row.addProperty("agentNumber", Backend.text(first, "owner"));
            row.addProperty("agentName", Backend.agentName(r.state, Backend.text(first, "owner")));
            row.addProperty(kind.isEmpty() ? "terminalType" : "terminalMode", g.getKey().substring(g.getKey().indexOf('\n') + 1));
            rows.add(row);
        }
        JsonObject answer = counts(Backend.ok(), set);
        answer.addProperty("termNum", String.valueOf(held));
        answer.addProperty("CurrentACTIVEDNUMS", String.valueOf(current));
        String start = r.text("startTime");
        String end = r.text("endTime");
        answer.addProperty("timeScope", start.isEmpty() && end.isEmpty() ? "统计时间：全部" : "统计时间：" + start + " 至 " + end);
        answer.add("1".equals(kind) ? "agentActiveDetails2" : "agentActiveDetails", Backend.array(Backend.page(r, rows, 20)));
        addPickers(r, answer);
        return answer;
    }

    /** terminalActivateDetailsT: the terminals themselves, paged by the screen's pageSize. */
    static JsonObject terminalList(Backend.Request r) {
        List<JsonObject> set = filtered(r);
        set.sort(Comparator.comparing(t -> Backend.text(t, "sn")));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject t : set) {
            JsonObject row = new JsonObject();
            row.addProperty("agentNumber", Backend.text(t, "owner"));
            row.addProperty("agentName", Backend.agentName(r.state, Backend.text(t, "owner")));
            row.addProperty("mercName", Backend.text(t, "merchant"));
            row.addProperty("posSN", Backend.text(t, "sn"));
            row.addProperty("activeStatus", activated(t) ? "已激活" : "未激活");
            row.addProperty("terminalmode", Backend.text(t, "mode"));
            rows.add(row);
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("terminalNums", String.valueOf(set.size()));
        answer.add("PosActivedDetailsList", Backend.array(Backend.page(r, rows, 10)));
        addPickers(r, answer);
        return answer;
    }

    /** terminalDetails: one terminal of the agent named (its retCode is read as text). */
    static JsonObject details(Backend.Request r) {
        JsonObject t = Backend.find(r.state.getAsJsonArray("terminals"), "sn", r.text("sn"));
        if (t == null || !Backend.text(t, "owner").equals(r.text("agentNumber"))) {
            return Backend.fail("终端不存在");
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("sn", Backend.text(t, "sn"));
        answer.addProperty("activeDate", Backend.text(t, "activeDate"));
        answer.addProperty("affiliatedAgent", Backend.agentName(r.state, Backend.text(t, "owner")));
        answer.addProperty("terminalType", kindName(r.state, Backend.text(t, "kind")));
        answer.addProperty("terminalmode", Backend.text(t, "mode"));
        answer.addProperty("mercmodel", Backend.text(t, "mercModel"));
        answer.addProperty("indate", Backend.text(t, "inDate"));
        answer.addProperty("terminalStatus", activated(t) ? "1" : "0");
        return answer;
    }

    static JsonObject posTypes(Backend.Request r) {
        JsonArray types = new JsonArray();
        for (JsonElement e : r.state.getAsJsonArray("terminalKinds")) {
            JsonObject type = new JsonObject();
            type.addProperty("code", Backend.text(e.getAsJsonObject(), "code"));
            type.addProperty("type", Backend.text(e.getAsJsonObject(), "type"));
            types.add(type);
        }
        JsonObject answer = Backend.ok();
        answer.add("posTypeList", types);
        return answer;
    }

    /** selectUnusedSN: the unused SNs of the kind that would move: the agent's own ("1") or its sub-agents' ("2"). */
    static JsonObject unusedSns(Backend.Request r) {
        String agent = r.text("agentNumber");
        String kind = r.text("queryPosType");
        List<String> sns = new ArrayList<String>();
        for (JsonElement e : r.state.getAsJsonArray("terminals")) {
            JsonObject t = e.getAsJsonObject();
            String owner = Backend.text(t, "owner");
            boolean side = "2".equals(r.text("typeOperation")) ? agent.equals(Backend.parentOf(r.state, owner)) : agent.equals(owner);
            if (side && unused(t) && (kind.isEmpty() || kind.equals(Backend.text(t, "kind")))) {
                sns.add(Backend.text(t, "sn"));
            }
        }
        sns.sort(null);
        JsonObject answer = Backend.ok();
        answer.add("searchPosList", Backend.array(Backend.page(r, sns, 20)));
        return answer;
    }

    /** terminalDistribute: the SNs from startSN to endSN (or numberOperation of them). */
    static JsonObject distributeRange(Backend.Request r) {
        String start = r.text("startSN");
        String end = r.text("endSN");
        String number = r.text("numberOperation");
        if (!start.matches("\\d+") || !(end + number).matches("\\d+")) {
            return Backend.fail("请输入正确的SN号和数量");
        }
        BigInteger count = end.isEmpty() ? new BigInteger(number)
                : new BigInteger(end).subtract(new BigInteger(start)).add(BigInteger.ONE);
        if (count.signum() <= 0 || (!number.isEmpty() && !count.equals(new BigInteger(number)))) {
            return Backend.fail("划拨数量与SN号段不符");
        }
        if (count.compareTo(BigInteger.valueOf(r.state.getAsJsonArray("terminals").size())) > 0) {
            return Backend.fail("SN号段内的终端不足" + count + "台");
        }
        List<String> sns = new ArrayList<String>();
        for (int i = 0; i < count.intValue(); i++) {
            sns.add(plus(start, i));
        }
        return distribute(r, sns);
    }

    /** terminalSelfDistribute: the SNs ticked, whose number must be numberOperation. */
    static JsonObject distributePicked(Backend.Request r) {
        List<String> sns = r.data.has("snList") ? strings(r.data.getAsJsonArray("snList")) : new ArrayList<String>();
        if (sns.isEmpty() || !String.valueOf(sns.size()).equals(r.text("numberOperation"))) {
            return Backend.fail("划拨数量与所选终端不符");
        }
        return distribute(r, sns);
    }

    /**
     * Moves the SNs from the sender to the other side ("1" down to the receiving sub-agent, "2"
     * back from it to the agent) when each is the sender's, unused and of the kind asked; writes
     * the record.
     */
    private static JsonObject distribute(Backend.Request r, List<String> sns) {
        String agent = r.text("agentNumber");
        String receiver = r.text("receiveAgentnumber");
        String way = r.text("typeOperation");
        if (!agent.equals(Backend.parentOf(r.state, receiver)) || !("1".equals(way) || "2".equals(way))) {
            return Backend.fail("请选择下级服务商");
        }
        String from = "1".equals(way) ? agent : receiver;
        String kind = r.text("queryPosType");
        List<JsonObject> moving = new ArrayList<JsonObject>();
        for (String sn : sns) {
            JsonObject t = Backend.find(r.state.getAsJsonArray("terminals"), "sn", sn);
            if (t == null || !from.equals(Backend.text(t, "owner")) || !unused(t)
                    || !(kind.isEmpty() || kind.equals(Backend.text(t, "kind")))) {
                return Backend.fail("终端" + sn + "不在" + Backend.agentName(r.state, from) + "的未使用库存中");
            }
            moving.add(t);
        }
        String to = "1".equals(way) ? receiver : agent;
        JsonArray moved = new JsonArray();
        for (JsonObject t : moving) {
            t.addProperty("owner", to);
            moved.add(Backend.text(t, "sn"));
        }
        JsonArray records = r.state.getAsJsonArray("terminalRecords");
        int id = 0;
        for (JsonElement e : records) {
            id = Math.max(id, Integer.parseInt(Backend.text(e.getAsJsonObject(), "id")));
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(id + 1));
        record.addProperty("agentNumber", agent);
        record.addProperty("receiverNumber", receiver);
        record.addProperty("typeOperation", way);
        record.addProperty("kind", Backend.text(moving.get(0), "kind"));
        record.addProperty("time", LocalDateTime.now().format(TIME));
        record.add("sns", moved);
        records.add(record);
        JsonObject answer = Backend.ok();
        answer.addProperty("retMessage", ("1".equals(way) ? "下拨" : "回拨") + "成功，共" + moved.size() + "台");
        return answer;
    }

    /** distributionRecord: the agent's records of one direction, newest first, by keyword (receiver or SN). */
    static JsonObject records(Backend.Request r) {
        String query = r.text("query");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : r.state.getAsJsonArray("terminalRecords")) {
            JsonObject record = e.getAsJsonObject();
            String receiver = Backend.agentName(r.state, Backend.text(record, "receiverNumber"));
            if (Backend.text(record, "agentNumber").equals(r.text("agentNumber"))
                    && Backend.text(record, "typeOperation").equals(r.text("typeOperation"))
                    && (receiver.contains(query) || String.join(" ", strings(record.getAsJsonArray("sns"))).contains(query))) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> Backend.text(o, "time"))
                .thenComparing(o -> Integer.parseInt(Backend.text(o, "id"))).reversed());
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject record : found) {
            JsonArray sns = record.getAsJsonArray("sns");
            JsonObject row = new JsonObject();
            row.addProperty("id", Backend.text(record, "id"));
            row.addProperty("receiver", Backend.agentName(r.state, Backend.text(record, "receiverNumber")));
            row.addProperty("numsTerminalOperation", String.valueOf(sns.size()));
            row.addProperty("timeOperation", Backend.text(record, "time"));
            row.addProperty("startSN", sns.get(0).getAsString());
            row.addProperty("endSN", sns.get(sns.size() - 1).getAsString());
            rows.add(row);
        }
        JsonObject answer = Backend.ok();
        answer.add("distributionRecordList", Backend.array(Backend.page(r, rows, 10)));
        return answer;
    }

    static JsonObject recordDetail(Backend.Request r) {
        JsonObject record = Backend.find(r.state.getAsJsonArray("terminalRecords"), "id", r.text("id"));
        if (record == null) {
            return Backend.fail("调拨记录不存在");
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("factNum", String.valueOf(record.getAsJsonArray("sns").size()));
        answer.addProperty("terminalType", kindName(r.state, Backend.text(record, "kind")));
        answer.addProperty("operationType", "1".equals(Backend.text(record, "typeOperation")) ? "下拨" : "回拨");
        answer.addProperty("time", Backend.text(record, "time"));
        answer.add("searchPosList", record.get("sns"));
        return answer;
    }

    /** machineActivation: terminals of the agent and below activated on the day or in the month of transDate. */
    static JsonObject activations(Backend.Request r) {
        String date = r.text("transDate").replace('/', '-');
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject t : searched(r)) {
            if (Backend.text(t, "activeDate").startsWith(date)) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparing((JsonObject t) -> Backend.text(t, "activeDate")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject t : found) {
            JsonObject row = new JsonObject();
            row.addProperty("shortName", Backend.text(t, "merchant"));
            row.addProperty("creationdate", Backend.text(t, "mercDate"));
            row.addProperty("activeDate", Backend.text(t, "activeDate"));
            row.addProperty("usePersion", Backend.agentName(r.state, Backend.text(t, "owner")));
            row.addProperty("posSn", Backend.text(t, "sn"));
            rows.add(row);
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("count", found.size());
        answer.add("activationMessage", rows);
        return answer;
    }

    /** machineInactivation: terminals in stock by the end of the day or month of transDate and not activated by then. */
    static JsonObject inactive(Backend.Request r) {
        String date = r.text("transDate").replace('/', '-');
        JsonArray rows = new JsonArray();
        for (JsonObject t : searched(r)) {
            String in = Backend.text(t, "inDate");
            String active = Backend.text(t, "activeDate");
            if (cut(in, date).compareTo(date) <= 0 && (active.isEmpty() || cut(active, date).compareTo(date) > 0)) {
                JsonObject row = new JsonObject();
                row.addProperty("serialno", Backend.text(t, "sn"));
                row.addProperty("usepersion", Backend.agentName(r.state, Backend.text(t, "owner")));
                row.addProperty("useStatus", Backend.text(t, "merchant").isEmpty() ? 0 : 1);
                rows.add(row);
            }
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("count", String.valueOf(rows.size()));
        answer.add("machineInactivation", rows);
        return answer;
    }

    /** The terminals of the agent and below whose SN or holder's name holds the search text "sn". */
    private static List<JsonObject> searched(Backend.Request r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject t : below(r.state, r.text("agentNumber"))) {
            if ((Backend.text(t, "sn") + " " + Backend.agentName(r.state, Backend.text(t, "owner"))).contains(r.text("sn"))) {
                found.add(t);
            }
        }
        return found;
    }

    /** The terminals of the agent and below that pass the filters of EntranceT and terminalActivateDetailsT. */
    private static List<JsonObject> filtered(Backend.Request r) {
        String agent = r.text("agentNumber");
        String kind = r.text("queryType");
        String typeIndex = r.text("queryPosType");
        String type = typeIndex.isEmpty() ? "" : Backend.text(r.state.getAsJsonArray("terminalKinds").get(Integer.parseInt(typeIndex) - 1).getAsJsonObject(), "code");
        String modeIndex = r.text("queryTerminalMode");
        String scope = r.text("queryAgentScope");
        String status = r.text("activeStatus");
        List<String> modes = modes(r.state, kind);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject t : below(r.state, agent)) {
            String owner = Backend.text(t, "owner");
            String date = Backend.text(t, "1".equals(status) ? "activeDate" : "inDate");
            if ((kind.isEmpty() || kind.equals(Backend.text(t, "kind")))
                    && (type.isEmpty() || type.equals(Backend.text(t, "kind")))
                    && (modeIndex.isEmpty() || modes.get(Integer.parseInt(modeIndex)).equals(Backend.text(t, "mode")))
                    && (scope.isEmpty() || "1".equals(scope) == owner.equals(agent))
                    && (status.isEmpty() || "1".equals(status) == activated(t))
                    && Backend.agentName(r.state, owner).contains(r.text("queryAgentName"))
                    && Backend.text(t, "sn").contains(r.text("querySN"))
                    && Backend.within(date, r.text("startTime"), r.text("endTime"))
                    && (r.text("standardStart").isEmpty() && r.text("standardEnd").isEmpty()
                        || Backend.within(Backend.text(t, "standardDate"), r.text("standardStart"), r.text("standardEnd")))) {
                found.add(t);
            }
        }
        return found;
    }

    /** The pickers these filters index: types (index = kind code), the modes of the tab's kind, scopes. */
    private static void addPickers(Backend.Request r, JsonObject answer) {
        JsonArray types = new JsonArray();
        types.add("全部");
        for (JsonElement e : r.state.getAsJsonArray("terminalKinds")) {
            types.add(Backend.text(e.getAsJsonObject(), "type"));
        }
        JsonArray modes = new JsonArray();
        modes(r.state, r.text("queryType")).forEach(modes::add);
        JsonArray scopes = new JsonArray();
        scopes.add("全部");
        scopes.add("本级");
        scopes.add("下级");
        answer.add("queryTerminalTypeList", types);
        answer.add("queryTerminalModeList", modes);
        answer.add("queryAgentScopeList", scopes);
    }

    /** "全部", then the modes of the kind (of every kind when none). */
    private static List<String> modes(JsonObject state, String kind) {
        List<String> modes = new ArrayList<String>();
        modes.add("全部");
        for (JsonElement e : state.getAsJsonArray("terminalKinds")) {
            if (kind.isEmpty() || kind.equals(Backend.text(e.getAsJsonObject(), "code"))) {
                e.getAsJsonObject().getAsJsonArray("modes").forEach(m -> modes.add(m.getAsString()));
            }
        }
        return modes;
    }

    /** Adds terminalNums, ActivedNums and Activing of a set of terminals to an answer or row. */
    private static JsonObject counts(JsonObject counts, List<JsonObject> terminals) {
        int actived = 0;
        for (JsonObject t : terminals) {
            actived += activated(t) ? 1 : 0;
        }
        counts.addProperty("terminalNums", String.valueOf(terminals.size()));
        counts.addProperty("ActivedNums", String.valueOf(actived));
        counts.addProperty("Activing", String.valueOf(terminals.size() - actived));
        return counts;
    }

    /** The terminals held by the agent or any agent below it. */
    private static List<JsonObject> below(JsonObject state, String agent) {
        List<JsonObject> found = Backend.list(state, "terminals");
        found.removeIf(t -> !Backend.under(state, Backend.text(t, "owner"), agent));
        return found;
    }

    private static List<String> strings(JsonArray array) {
        List<String> strings = new ArrayList<String>();
        array.forEach(e -> strings.add(e.getAsString()));
        return strings;
    }

    private static String kindName(JsonObject state, String code) {
        JsonObject kind = Backend.find(state.getAsJsonArray("terminalKinds"), "code", code);
        return kind == null ? "" : Backend.text(kind, "type");
    }

    private static boolean activated(JsonObject t) {
        return !Backend.text(t, "activeDate").isEmpty();
    }

    private static boolean unused(JsonObject t) {
        return !activated(t) && Backend.text(t, "merchant").isEmpty();
    }

    /** The date cut to the precision of the one it is compared with ("yyyy-MM" or "yyyy-MM-dd"). */
    private static String cut(String date, String precision) {
        return date.length() > precision.length() ? date.substring(0, precision.length()) : date;
    }

    /** The SN i places after sn, keeping its width (leading zeros). */
    private static String plus(String sn, int i) {
        StringBuilder next = new StringBuilder(new BigInteger(sn).add(BigInteger.valueOf(i)).toString());
        while (next.length() < sn.length()) {
            next.insert(0, '0');
        }
        return next.toString();
    }
}
