package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The backend's invoices (data file invoices.json): the billing company an agent invoices to
 * ("invoiceCompany"), and per agent ("invoiceAgents") the bills to be invoiced and the invoices
 * handed in, each 待审核 (waiting), 已审核 (approved) or 已驳回 (rejected). What may still be
 * invoiced is the bills' sum less the invoices not rejected. The seeded invoices' photo is one
 * picture kept at start; a photo handed in is uploaded by rxzf_pic_upload/fileInvoiceImgUpload.
 */
final class InvoiceActions {
    private static final String WAITING = "待审核";
    private static final String APPROVED = "已审核";
    private static final List<String> COURIER = Arrays.asList("sender", "sendMobile", "trackingNumber", "trackingConpany", "imageUrl");

    static void register(Backend b) throws IOException {
        b.seed("invoices.json");
        String photo = b.keep("invoice.png", "image/png", picture());
        for (Map.Entry<String, JsonElement> agent : b.state().getAsJsonObject("invoiceAgents").entrySet()) {
            for (JsonElement invoice : agent.getValue().getAsJsonObject().getAsJsonArray("invoices")) {
                invoice.getAsJsonObject().addProperty("imageUrl", photo);
            }
        }
        b.on("ControInvoicesAction/ControInvoices.action", InvoiceActions::overview);
        b.on("ControInvoicesAction/ControInvoicesDetail.action", InvoiceActions::detail);
        b.on("ControInvoicesAction/submitInvoices.action", InvoiceActions::submit);
        b.on("CloudBillDetailAction/selectBillDetail.action", InvoiceActions::bills);
        b.on("rxzf_pic_upload/fileInvoiceImgUpload", r -> UploadActions.uploaded(r, "picUrl"));
    }

    /** The balances (still to invoice, invoiced, waiting, approved), the invoices newest first and the billing company. */
    static JsonObject overview(Backend.Request r) {
        JsonObject agent = agent(r);
        JsonObject answer = company(r, Backend.ok());
        answer.addProperty("invoiceBalance", money(balance(agent)));
        answer.addProperty("invoicedBalance", money(sum(agent, WAITING).add(sum(agent, APPROVED))));
        answer.addProperty("waitAudit", money(sum(agent, WAITING)));
        answer.addProperty("alreadyAudit", money(sum(agent, APPROVED)));
        JsonArray list = new JsonArray();
        for (JsonObject invoice : newestFirst(agent.getAsJsonArray("invoices"))) {
            JsonObject row = new JsonObject();
            row.add("creationDate", invoice.get("createTime"));
            row.add("invoicesBalance", invoice.get("billAmount"));
            row.add("status", invoice.get("status"));
            list.add(row);
        }
        answer.add("list", list);
        return answer;
    }

    /** One invoice of the agent by its creation time, with the billing company. */
    static JsonObject detail(Backend.Request r) {
        JsonObject invoice = Backend.find(agent(r).getAsJsonArray("invoices"), "createTime", r.text("createTime"));
        if (invoice == null) {
            return Backend.fail("未找到该发票");
        }
        JsonObject answer = company(r, Backend.ok());
        for (Map.Entry<String, JsonElement> e : invoice.entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    /**
     * Hands in an invoice as waiting; with createTime, the waiting invoice of that time is replaced
     * by the new data. The amount must be above 0 and within what may still be invoiced.
     */
    static JsonObject submit(Backend.Request r) {
        JsonObject agent = agent(r);
        JsonArray invoices = agent.getAsJsonArray("invoices");
        for (String field : COURIER) {
            if (r.text(field).trim().isEmpty()) {
                return Backend.fail("请填写完整的发票信息");
            }
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.text("billAmount"));
        } catch (NumberFormatException e) {
            return Backend.fail("请输入发票金额");
        }
        JsonObject invoice = new JsonObject();
        BigDecimal room = balance(agent);
        if (!r.text("createTime").isEmpty()) {
            invoice = Backend.find(invoices, "createTime", r.text("createTime"));
            if (invoice == null || !WAITING.equals(Backend.text(invoice, "status"))) {
                return Backend.fail("只能修改待审核的发票");
            }
            room = room.add(new BigDecimal(Backend.text(invoice, "billAmount")));
        }
        if (amount.signum() <= 0 || amount.compareTo(room) > 0) {
            return Backend.fail("发票金额不能大于可开票金额");
        }
        if (!invoice.has("createTime")) {
            invoice.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            invoices.add(invoice);
        }
        invoice.addProperty("billAmount", money(amount));
        invoice.addProperty("status", WAITING);
        invoice.addProperty("rejectReason", "");
        for (String field : COURIER) {
            invoice.addProperty(field, r.text(field).trim());
        }
        return Backend.ok();
    }

    /**
     * The agent's bills newest first, each 已开票 when approved invoices cover it, 审核中 when
     * waiting ones cover the rest of it, else 未开票 (bills are covered oldest first).
     */
    static JsonObject bills(Backend.Request r) {
        JsonObject agent = agent(r);
        BigDecimal approved = sum(agent, APPROVED);
        BigDecimal waiting = sum(agent, WAITING);
        List<JsonObject> rows = newestFirst(agent.getAsJsonArray("bills"));
        String[] states = new String[rows.size()];
        for (int i = rows.size() - 1; i >= 0; i--) {
            BigDecimal amount = new BigDecimal(Backend.text(rows.get(i), "billAmount"));
            states[i] = "未开票";
            if (approved.compareTo(amount) >= 0) {
                states[i] = "已开票";
                approved = approved.subtract(amount);
            } else if (approved.add(waiting).compareTo(amount) >= 0) {
                states[i] = "审核中";
                waiting = waiting.subtract(amount.subtract(approved));
                approved = BigDecimal.ZERO;
            } else {
                approved = waiting = BigDecimal.ZERO;
            }
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).deepCopy();
            row.addProperty("status", states[i]);
            list.add(row);
        }
        JsonObject answer = Backend.ok();
        answer.add("list", list);
        return answer;
    }

    /** The agent's entry, made empty when the agent has none yet. */
    private static JsonObject agent(Backend.Request r) {
        JsonObject agents = r.state.getAsJsonObject("invoiceAgents");
        String number = r.text("agentNumber");
        if (!agents.has(number)) {
            JsonObject agent = new JsonObject();
            agent.add("bills", new JsonArray());
            agent.add("invoices", new JsonArray());
            agents.add(number, agent);
        }
        return agents.getAsJsonObject(number);
    }

    private static JsonObject company(Backend.Request r, JsonObject answer) {
        for (Map.Entry<String, JsonElement> e : r.state.getAsJsonObject("invoiceCompany").entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    /** The bills' sum less the invoices waiting or approved. */
    private static BigDecimal balance(JsonObject agent) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement bill : agent.getAsJsonArray("bills")) {
            total = total.add(new BigDecimal(Backend.text(bill.getAsJsonObject(), "billAmount")));
        }
        return total.subtract(sum(agent, WAITING)).subtract(sum(agent, APPROVED));
    }

    /** The amounts of the agent's invoices in one state. */
    private static BigDecimal sum(JsonObject agent, String status) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : agent.getAsJsonArray("invoices")) {
            if (status.equals(Backend.text(e.getAsJsonObject(), "status"))) {
                total = total.add(new BigDecimal(Backend.text(e.getAsJsonObject(), "billAmount")));
            }
        }
        return total;
    }

    /** The entries sorted by createTime, newest first. */
    private static List<JsonObject> newestFirst(JsonArray entries) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : entries) {
            list.add(e.getAsJsonObject());
        }
        list.sort((a, b) -> Backend.text(b, "createTime").compareTo(Backend.text(a, "createTime")));
        return list;
    }

    /** The seeded invoices' photo: a paper-white sheet with a red stamp. */
    private static byte[] picture() throws IOException {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFAF7EE));
        g.fillRect(0, 0, 320, 200);
        g.setColor(new Color(0xD03030));
        g.drawOval(240, 130, 56, 56);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
