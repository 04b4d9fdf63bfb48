package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The backend's profit templates, profit rules and withholding plans (data file profit.json).
 * A template is the rows an agent stores under one POS type and name, one row per profit item;
 * each item's name, unit and bounds come from the parameters served (profitParams: maxValue is
 * the lowest rate allowed, value the highest, and the same for a second rate). A template given
 * to a sub-agent (one whose parent is the agent, see Backend.agent) is copied into profitAssigned
 * as that sub-agent's rule in force; the template last given is its current one. A withholding
 * plan deducts a sum from a sub-agent's earnings in monthly periods; what a period has paid is
 * the sum of its deductions, what it lacks is its amount less deductions and top-ups.
 */
final class ProfitActions {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend b) throws IOException {
        b.seed("profit.json");
        b.on("cloudGeneralParamtetrrAction/selectModelType.action", ProfitActions::activityTypes);
        b.on("cloudGeneralParamtetrrAction/selectCloudGeneralParamtetr.action", ProfitActions::params);
        b.on("cloudAgentProfitDetail/selectAgentProfitDetail.action", ProfitActions::templates);
        b.on("cloudAgentProfitDetail/selectByNameAgentProfitDetail.action", ProfitActions::template);
        b.on("cloudAgentProfitDetail/insertAgentProfitDetail.action", ProfitActions::insert);
        b.on("cloudAgentProfitDetail/updateAgentProfitDetail.action", ProfitActions::update);
        b.on("cloudAgentProfitDetail/deleteTemplate.action", ProfitActions::delete);
        b.on("cloudAgentProfitDetail/updateSetUpProfit.action", ProfitActions::assign);
        b.on("cloudAgentProfitDetail/selectAgentProfitRule.action", ProfitActions::rule);
        b.on("cloudInstallment/installmentUpDetail.action", ProfitActions::overview);
        b.on("cloudInstallment/installmentEachDetail.action", ProfitActions::plan);
        b.on("cloudInstallment/getSupplyMoney.action", ProfitActions::supplyMoney);
        b.on("cloudInstallment/deductMoneyRecord.action", ProfitActions::records);
        b.on("cloudInstallment/installmentSupply.action", ProfitActions::supply);
        b.on("cloudInstallment/setSubInstallment.action", ProfitActions::newPlan);
    }

    /** The activity types of a POS type. */
    static JsonObject activityTypes(Backend.Request r) {
        JsonObject answer = Backend.ok();
        answer.add("cloudGeneralParameter", Backend.array(Backend.where(r.state, "profitActivityTypes", "posType", r.text("posType"))));
        return answer;
    }

    /** The profit items of a POS type and activity type (organCode; none for MPOS), by sort. */
    static JsonObject params(Backend.Request r) {
        JsonArray items = new JsonArray();
        for (JsonObject p : Backend.list(r.state, "profitParams")) {
            if (p.get("posType").getAsString().equals(r.text("posType")) && p.get("activityType").getAsString().equals(r.text("organCode"))) {
                items.add(p);
            }
        }
        JsonObject answer = Backend.ok();
        answer.add("cloudGeneralParameter", items);
        return answer;
    }

    /** One entry per template of the agent and POS type, the last changed first. */
    static JsonObject templates(Backend.Request r) {
        List<JsonObject> heads = new ArrayList<JsonObject>();
        for (JsonObject row : Backend.list(r.state, "profitTemplates")) {
            if (row.get("agentNo").getAsString().equals(r.text("agentNo")) && row.get("posType").getAsString().equals(r.text("posType"))
                    && Backend.find(Backend.array(heads), "modelName", row.get("modelName").getAsString()) == null) {
                JsonObject head = new JsonObject();
                for (String f : new String[]{"modelName", "activityType", "beginTime", "createTime"}) {
                    head.add(f, row.get(f));
                }
                heads.add(head);
            }
        }
        heads.sort(Comparator.comparing((JsonObject h) -> h.get("createTime").getAsString()).reversed());
        JsonObject answer = Backend.ok();
        answer.add("cloudAgentProfitDetail", Backend.array(heads));
        return answer;
    }

    /** The rows of one template with each item's name, unit and bounds. */
    static JsonObject template(Backend.Request r) {
        List<JsonObject> rows = rows(r.state, r.text("agentNo"), r.text("posType"), r.text("modelName"));
        if (rows.isEmpty()) {
            return Backend.fail("模板不存在");
        }
        JsonObject answer = Backend.ok();
        answer.add("cloudAgentProfitDetail", described(r.state, rows));
        return answer;
    }

    /** Stores a new template: one name per agent and POS type, a start from today on, rates in bounds. */
    static JsonObject insert(Backend.Request r) {
        JsonArray sent = r.data.getAsJsonArray("cloudAgentProfitDetail");
        if (sent == null || sent.size() == 0) {
            return Backend.fail("模板内容不能为空");
        }
        JsonObject first = sent.get(0).getAsJsonObject();
        String agent = Backend.text(first, "agentNo"), pos = Backend.text(first, "posType"), name = Backend.text(first, "modelName").trim();
        if (name.isEmpty()) {
            return Backend.fail("模板名称不能为空");
        }
        if (!rows(r.state, agent, pos, name).isEmpty()) {
            return Backend.fail("模板名称已存在");
        }
        if (!startsFromToday(Backend.text(first, "beginTime"))) {
            return Backend.fail("生效日期不能早于今天");
        }
        String time = LocalDateTime.now().format(TIME);
        JsonArray stored = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject row = e.getAsJsonObject();
            if (!agent.equals(Backend.text(row, "agentNo")) || !pos.equals(Backend.text(row, "posType")) || !name.equals(Backend.text(row, "modelName").trim())) {
                return Backend.fail("模板内容不一致");
            }
            JsonObject param = param(r.state, pos, Backend.text(row, "activityType"), Backend.text(row, "profitType"));
            String refused = refused(param, row);
            if (refused != null) {
                return Backend.fail(refused);
            }
            JsonObject keep = new JsonObject();
            for (String f : new String[]{"agentNo", "posType", "activityType", "profitType", "tariffRate"}) {
                keep.addProperty(f, Backend.text(row, f));
            }
            keep.addProperty("modelName", name);
            keep.addProperty("beginTime", Backend.text(first, "beginTime"));
            if (param.has("valueSecond")) {
                keep.addProperty("tariffSecond", Backend.text(row, "tariffSecond"));
            }
            keep.addProperty("createTime", time);
            stored.add(keep);
        }
        r.state.getAsJsonArray("profitTemplates").addAll(stored);
        return Backend.ok();
    }

    /** Changes the rates and start (from today on) of a template's rows, all or none. */
    static JsonObject update(Backend.Request r) {
        JsonArray sent = r.data.getAsJsonArray("cloudAgentProfitDetail");
        if (sent == null || sent.size() == 0) {
            return Backend.fail("模板内容不能为空");
        }
        JsonObject first = sent.get(0).getAsJsonObject();
        String pos = Backend.text(first, "posType");
        List<JsonObject> rows = rows(r.state, Backend.text(first, "agentNo"), pos, Backend.text(first, "modelName"));
        if (rows.isEmpty()) {
            return Backend.fail("模板不存在");
        }
        if (!startsFromToday(Backend.text(first, "beginTime"))) {
            return Backend.fail("生效日期不能早于今天");
        }
        List<JsonObject> changed = new ArrayList<JsonObject>();
        for (JsonElement e : sent) {
            JsonObject row = e.getAsJsonObject();
            JsonObject old = null;
            for (JsonObject o : rows) {
                if (o.get("profitType").getAsString().equals(Backend.text(row, "profitType")) && o.get("activityType").getAsString().equals(Backend.text(row, "activityType"))) {
                    old = o;
                }
            }
            if (old == null) {
                return Backend.fail("模板中没有该分润项");
            }
            String refused = refused(param(r.state, pos, Backend.text(row, "activityType"), Backend.text(row, "profitType")), row);
            if (refused != null) {
                return Backend.fail(refused);
            }
            changed.add(old);
        }
        String time = LocalDateTime.now().format(TIME);
        for (int i = 0; i < changed.size(); i++) {
            JsonObject row = sent.get(i).getAsJsonObject();
            changed.get(i).addProperty("tariffRate", Backend.text(row, "tariffRate"));
            if (changed.get(i).has("tariffSecond")) {
                changed.get(i).addProperty("tariffSecond", Backend.text(row, "tariffSecond"));
            }
        }
        for (JsonObject o : rows) {
            o.addProperty("beginTime", Backend.text(first, "beginTime"));
            o.addProperty("createTime", time);
        }
        return Backend.ok();
    }

    static JsonObject delete(Backend.Request r) {
        List<JsonObject> rows = rows(r.state, r.text("agentNo"), r.text("posType"), r.text("modelName"));
        if (rows.isEmpty()) {
            return Backend.fail("模板不存在");
        }
        for (JsonObject row : rows) {
            r.state.getAsJsonArray("profitTemplates").remove(row);
        }
        return Backend.ok();
    }

    /**
     * Makes a template the sub-agent's rule in force for its POS type and activity types,
     * replacing what it had there; the rule keeps the template's rates and start as they are now.
     */
    static JsonObject assign(Backend.Request r) {
        String agent = r.text("agentNo"), lower = r.text("lowerAgentNo"), pos = r.text("posType");
        if (!isSubAgent(r.state, agent, lower)) {
            return Backend.fail("该服务商不是您的下级");
        }
        List<JsonObject> rows = rows(r.state, agent, pos, r.text("modelName"));
        if (rows.isEmpty()) {
            return Backend.fail("模板不存在");
        }
        JsonArray assigned = r.state.getAsJsonArray("profitAssigned");
        for (JsonObject old : Backend.list(r.state, "profitAssigned")) {
            boolean sameType = false;
            for (JsonObject row : rows) {
                sameType |= row.get("activityType").equals(old.get("activityType"));
            }
            if (sameType && lower.equals(Backend.text(old, "lowerAgentNo")) && pos.equals(Backend.text(old, "posType"))) {
                assigned.remove(old);
            }
        }
        for (JsonObject row : rows) {
            JsonObject rule = row.deepCopy();
            rule.remove("createTime");
            rule.addProperty("lowerAgentNo", lower);
            assigned.add(rule);
        }
        return Backend.ok();
    }

    /**
     * The agent's rule in force for a POS type and activity type: its rows and their start. MPOS
     * (posType 1) templates carry no activity type, so the one sent is not matched for them.
     */
    static JsonObject rule(Backend.Request r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : Backend.list(r.state, "profitAssigned")) {
            if (row.get("lowerAgentNo").getAsString().equals(r.text("agentNo")) && row.get("posType").getAsString().equals(r.text("posType"))
                    && ("1".equals(r.text("posType")) || row.get("activityType").getAsString().equals(r.text("activeType")))) {
                rows.add(row);
            }
        }
        JsonObject answer = Backend.ok();
        answer.add("cloudAgentProfitDetail", described(r.state, rows));
        return answer;
    }

    /** The plans deducted from the agent: totals, the share done, and each plan. */
    static JsonObject overview(Backend.Request r) {
        BigDecimal sum = BigDecimal.ZERO, paid = BigDecimal.ZERO, supplied = BigDecimal.ZERO;
        JsonArray plans = new JsonArray();
        for (JsonObject plan : Backend.list(r.state, "installmentPlans")) {
            if (plan.get("subAgentNumber").getAsString().equals(r.text("agentNumber"))) {
                JsonObject detail = detail(r.state, plan);
                sum = sum.add(money(plan, "sum"));
                paid = paid.add(money(detail, "paid"));
                supplied = supplied.add(money(detail, "supply"));
                JsonObject row = new JsonObject();
                row.add("orderno", plan.get("orderno"));
                row.add("sum", plan.get("sum"));
                row.add("installmentNum", plan.get("installmentNum"));
                row.add("installment_status", detail.get("installment_status"));
                plans.add(row);
            }
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("asum", sum.toPlainString());
        answer.addProperty("apaid", paid.toPlainString());
        answer.addProperty("asupple", supplied.toPlainString());
        answer.addProperty("present", sum.signum() == 0 ? "0%"
                : paid.add(supplied).multiply(BigDecimal.valueOf(100)).divide(sum, 2, RoundingMode.HALF_UP).toPlainString() + "%");
        answer.add("installmentList", plans);
        return answer;
    }

    /** One plan (the agent's own or one it set for a sub-agent) with its periods. */
    static JsonObject plan(Backend.Request r) {
        JsonObject plan = visiblePlan(r);
        if (plan == null) {
            return Backend.fail("分期订单不存在");
        }
        JsonObject answer = Backend.ok();
        for (Map.Entry<String, JsonElement> e : detail(r.state, plan).entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    /** What a period still lacks. */
    static JsonObject supplyMoney(Backend.Request r) {
        JsonObject period = period(r.state, null, r.text("installmentTeId"));
        if (period == null) {
            return Backend.fail("分期不存在");
        }
        BigDecimal lacking = lacking(r.state, period);
        if (lacking.signum() <= 0) {
            return Backend.fail("该期已足额扣款，无需补款");
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("supplyMoney", lacking.toPlainString());
        return answer;
    }

    /** A plan's deductions, or with remark "supplement" its top-ups; the newest first. */
    static JsonObject records(Backend.Request r) {
        JsonObject plan = visiblePlan(r);
        if (plan == null) {
            return Backend.fail("分期订单不存在");
        }
        boolean supplies = "supplement".equals(r.text("remark"));
        List<JsonObject> found = Backend.where(r.state, supplies ? "installmentSupplies" : "installmentDeductions", "orderno", r.text("installmentOrderNO"));
        JsonArray datalist = new JsonArray();
        for (int i = found.size() - 1; i >= 0; i--) {
            JsonObject o = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("CREATE_TIME", Backend.text(o, "time"));
            if (supplies) {
                row.add("ID", o.get("id"));
                row.add("INSTALLMENT_TE_ID", o.get("periodId"));
                row.add("DEDUCTION_MONEY", new JsonPrimitive(money(o, "money").stripTrailingZeros()));
                row.add("PAY_TYPE", o.get("payType"));
                row.add("IMAGE_URL", o.get("imageUrl"));
                row.add("SUPPLY_STATUS", o.get("status"));
                row.add("VERIFY_TIME", o.get("verifyTime"));
            } else {
                row.add("DEDUCTION_MONEY", o.get("money"));
                row.add("PROFIT_TYPE", o.get("profitType"));
            }
            datalist.add(row);
        }
        JsonObject answer = Backend.ok();
        answer.add("datalist", datalist);
        return answer;
    }

    /**
     * Records a top-up of a period (waiting for review): whole yuan (the app reads top-ups as
     * whole numbers), at most what it lacks, with a voucher.
     */
    static JsonObject supply(Backend.Request r) {
        JsonObject period = period(r.state, r.text("installmentOrderNO"), r.text("installmentTeId"));
        if (period == null) {
            return Backend.fail("分期不存在");
        }
        BigDecimal amount = money(r.data, "deductionMoney");
        if (amount == null || amount.signum() <= 0) {
            return Backend.fail("补款金额有误");
        }
        if (amount.stripTrailingZeros().scale() > 0) {
            return Backend.fail("补款金额须为整元");
        }
        if (amount.compareTo(lacking(r.state, period)) > 0) {
            return Backend.fail("补款金额不能超过待补金额");
        }
        if (r.text("imageUrl").isEmpty()) {
            return Backend.fail("请上传转账凭证");
        }
        JsonArray supplies = r.state.getAsJsonArray("installmentSupplies");
        JsonObject row = new JsonObject();
        row.addProperty("id", supplies.size() + 1);
        row.addProperty("orderno", r.text("installmentOrderNO"));
        row.addProperty("periodId", r.text("installmentTeId"));
        row.addProperty("money", amount.toPlainString());
        row.addProperty("payType", r.text("paytype"));
        row.addProperty("imageUrl", r.text("imageUrl"));
        row.addProperty("time", LocalDateTime.now().format(TIME));
        row.addProperty("verifyTime", "");
        row.addProperty("status", "0");
        supplies.add(row);
        return Backend.ok();
    }

    /**
     * A new plan for a sub-agent: 1 to 24 monthly periods from the start date, the amount split
     * equally (type "0", the cents left over on the last period) or as listed (type "1", the
     * amounts adding up to the whole).
     */
    static JsonObject newPlan(Backend.Request r) {
        String agent = r.text("agentNumber");
        if (!isSubAgent(r.state, agent, r.text("subAgentNumber"))) {
            return Backend.fail("请选择下级服务商");
        }
        BigDecimal amount = money(r.data, "Amount");
        if (amount == null || amount.signum() <= 0) {
            return Backend.fail("代扣金额有误");
        }
        int n = r.text("number").matches("\\d{1,2}") ? Integer.parseInt(r.text("number")) : 0;
        if (n < 1 || n > 24) {
            return Backend.fail("代扣期数须为1至24期");
        }
        LocalDate start;
        try {
            start = LocalDate.parse(r.text("effectDate").replace('.', '-'));
        } catch (RuntimeException e) {
            return Backend.fail("请选择生效日期");
        }
        String source = r.text("installFrom").replaceAll(",+$", "");
        if (source.isEmpty()) {
            return Backend.fail("请选择代扣来源");
        }
        List<BigDecimal> amounts = new ArrayList<BigDecimal>();
        if ("0".equals(r.text("installmentType"))) {
            BigDecimal each = amount.divide(BigDecimal.valueOf(n), 2, RoundingMode.DOWN);
            for (int i = 0; i < n; i++) {
                amounts.add(i < n - 1 ? each : amount.subtract(each.multiply(BigDecimal.valueOf(n - 1))));
            }
        } else if ("1".equals(r.text("installmentType"))) {
            JsonArray custom = r.data.has("list") ? r.data.getAsJsonArray("list") : new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : custom) {
                BigDecimal part = money(e.getAsJsonObject(), "money");
                if (part == null || part.signum() <= 0) {
                    return Backend.fail("每期扣款金额须大于0");
                }
                amounts.add(part);
                total = total.add(part);
            }
            if (amounts.size() != n || total.compareTo(amount) != 0) {
                return Backend.fail("各期扣款金额之和须等于代扣金额");
            }
        } else {
            return Backend.fail("请选择代扣方式");
        }
        JsonArray plans = r.state.getAsJsonArray("installmentPlans");
        int nextId = 0;
        for (JsonObject p : Backend.list(r.state, "installmentPlans")) {
            for (JsonElement period : p.getAsJsonArray("periods")) {
                nextId = Math.max(nextId, Integer.parseInt(Backend.text(period.getAsJsonObject(), "id")));
            }
        }
        JsonArray periods = new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject period = new JsonObject();
            period.addProperty("id", String.valueOf(nextId + 1 + i));
            period.addProperty("numL", String.valueOf(i + 1));
            period.addProperty("effectiveDateL", start.plusMonths(i).toString());
            period.addProperty("sumL", amounts.get(i).setScale(2).toPlainString());
            periods.add(period);
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("orderno", String.format("FQ%s%03d", LocalDate.now().toString().replace("-", ""), plans.size() + 1));
        plan.addProperty("agentNumber", agent);
        plan.addProperty("subAgentNumber", r.text("subAgentNumber"));
        plan.addProperty("sum", amount.setScale(2).toPlainString());
        plan.addProperty("installmentNum", String.valueOf(n));
        plan.addProperty("effectiveDate", start.toString());
        plan.addProperty("source", source);
        plan.addProperty("remark", r.text("remark"));
        plan.addProperty("installmentType", r.text("installmentType"));
        plan.add("periods", periods);
        plans.add(plan);
        return Backend.ok();
    }

    /** Whether a date (yyyy-MM-dd) is today or later. */
    private static boolean startsFromToday(String date) {
        return date.matches("\\d{4}-\\d{2}-\\d{2}") && date.compareTo(LocalDate.now().toString()) >= 0;
    }

    /** Whether sub is one of agent's direct sub-agents. */
    private static boolean isSubAgent(JsonObject state, String agent, String sub) {
        return !agent.isEmpty() && agent.equals(Backend.parentOf(state, sub));
    }

    /** The name of the template last given to the agent (its rule in force); "" when none. */
    static String currentTemplate(JsonObject state, String agent) {
        List<JsonObject> rules = Backend.where(state, "profitAssigned", "lowerAgentNo", agent);
        return rules.isEmpty() ? "" : Backend.text(rules.get(rules.size() - 1), "modelName");
    }

    /** A plan's sums and status, and each period with what it paid, was topped up and lacks. */
    private static JsonObject detail(JsonObject state, JsonObject plan) {
        BigDecimal paid = BigDecimal.ZERO, supplied = BigDecimal.ZERO;
        JsonArray periods = new JsonArray();
        boolean done = true, started = false;
        for (JsonElement e : plan.getAsJsonArray("periods")) {
            JsonObject period = e.getAsJsonObject().deepCopy();
            String id = period.get("id").getAsString();
            BigDecimal periodPaid = total(state, "installmentDeductions", id);
            BigDecimal periodSupplied = total(state, "installmentSupplies", id);
            paid = paid.add(periodPaid);
            supplied = supplied.add(periodSupplied);
            String periodStatus = lacking(state, period).signum() <= 0 ? "4"
                    : period.get("effectiveDateL").getAsString().compareTo(LocalDate.now().toString()) <= 0 ? "2" : "0";
            done &= "4".equals(periodStatus);
            started |= !"0".equals(periodStatus);
            period.addProperty("paidL", periodPaid.toPlainString());
            period.addProperty("supplyL", periodSupplied.toPlainString());
            period.addProperty("installment_status", periodStatus);
            for (JsonObject s : Backend.where(state, "installmentSupplies", "periodId", id)) {
                period.add("supply_status", s.get("status"));
            }
            periods.add(period);
        }
        JsonObject detail = new JsonObject();
        for (String f : new String[]{"sum", "effectiveDate", "installmentNum", "source"}) {
            detail.add(f, plan.get(f));
        }
        detail.addProperty("paid", paid.toPlainString());
        detail.addProperty("supply", supplied.toPlainString());
        detail.addProperty("installment_status", done ? "4" : started ? "2" : "0");
        detail.add("installmentList", periods);
        return detail;
    }

    /** The plan named by installmentOrderNO if the agent owes it or set it; else null. */
    private static JsonObject visiblePlan(Backend.Request r) {
        JsonObject plan = Backend.find(r.state.getAsJsonArray("installmentPlans"), "orderno", r.text("installmentOrderNO"));
        String agent = r.text("agentNumber");
        return plan != null && (agent.equals(Backend.text(plan, "subAgentNumber")) || agent.equals(Backend.text(plan, "agentNumber"))) ? plan : null;
    }

    /** The period with this id (in the plan orderno when given); null when none. */
    private static JsonObject period(JsonObject state, String orderno, String id) {
        for (JsonObject plan : Backend.list(state, "installmentPlans")) {
            if (orderno == null || orderno.equals(Backend.text(plan, "orderno"))) {
                JsonObject period = Backend.find(plan.getAsJsonArray("periods"), "id", id);
                if (period != null) {
                    return period;
                }
            }
        }
        return null;
    }

    /** A period's amount less its deductions and top-ups (a refused top-up, status "2", not counted). */
    private static BigDecimal lacking(JsonObject state, JsonObject period) {
        String id = period.get("id").getAsString();
        return money(period, "sumL").subtract(total(state, "installmentDeductions", id)).subtract(total(state, "installmentSupplies", id));
    }

    private static BigDecimal total(JsonObject state, String key, String periodId) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject o : Backend.where(state, key, "periodId", periodId)) {
            if (!"2".equals(Backend.text(o, "status"))) {
                sum = sum.add(money(o, "money"));
            }
        }
        return sum;
    }

    /** A field as an amount in yuan (at most two decimals); null when it is not one. */
    private static BigDecimal money(JsonObject o, String field) {
        String text = Backend.text(o, field).trim();
        return text.matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(text).setScale(2) : null;
    }

    /** Why a sent row's rates are refused by the item's bounds; null when they are within. */
    private static String refused(JsonObject param, JsonObject row) {
        if (param == null) {
            return "没有该分润项：" + Backend.text(row, "profitType");
        }
        boolean ok = inBounds(Backend.text(row, "tariffRate"), Backend.text(param, "maxValue"), Backend.text(param, "value"));
        if (param.has("valueSecond")) {
            ok &= inBounds(Backend.text(row, "tariffSecond"), Backend.text(param, "maxvalueSecond"), Backend.text(param, "valueSecond"));
        }
        return ok ? null : Backend.text(param, "modelName") + "填写的数据不能在可设置区间外";
    }

    private static boolean inBounds(String value, String low, String high) {
        if (!value.matches("\\d+(\\.\\d+)?")) {
            return false;
        }
        BigDecimal v = new BigDecimal(value);
        return v.compareTo(new BigDecimal(low.isEmpty() ? "0" : low)) >= 0 && v.compareTo(new BigDecimal(high.isEmpty() ? "0" : high)) <= 0;
    }

    private static JsonObject param(JsonObject state, String pos, String activityType, String profitType) {
        for (JsonObject p : Backend.list(state, "profitParams")) {
            if (p.get("posType").getAsString().equals(pos) && p.get("activityType").getAsString().equals(activityType)
                    && p.get("name").getAsString().equals(profitType)) {
                return p;
            }
        }
        return null;
    }

    /** Rows with their item's name (profitName), unit, texts and bounds, in the items' order. */
    private static JsonArray described(JsonObject state, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            JsonObject o = row.deepCopy();
            JsonObject p = param(state, row.get("posType").getAsString(), row.get("activityType").getAsString(), row.get("profitType").getAsString());
            String[][] names = {{"modelName", "profitName"}, {"value", "standardRate"}, {"maxValue", "maxValue"}, {"company", "company"},
                    {"valueSecond", "standardSecond"}, {"maxvalueSecond", "maxValueSecond"}, {"companySecond", "companySecond"},
                    {"description", "description"}, {"describe", "describe"}, {"sort", "sort"}};
            for (String[] n : names) {
                if (p != null && p.has(n[0])) {
                    o.add(n[1], p.get(n[0]));
                }
            }
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> Backend.text(o, "sort")));
        return Backend.array(out);
    }

    private static List<JsonObject> rows(JsonObject state, String agent, String pos, String name) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : Backend.list(state, "profitTemplates")) {
            if (row.get("agentNo").getAsString().equals(agent) && row.get("posType").getAsString().equals(pos) && row.get("modelName").getAsString().equals(name)) {
                rows.add(row);
            }
        }
        return rows;
    }
}
