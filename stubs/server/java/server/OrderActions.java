package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The backend's machine and material orders (data file orders.json): the catalogue, the freight
 * rule, the agents' purchase tickets, the platform's accounts for offline transfers, the agents'
 * delivery addresses and their orders. An order's status is 1 unpaid, 2 paid (to ship), 3
 * shipped, 4 received, 5 closed, 6 transfer voucher under review, 7 voucher rejected. The outside
 * payment service (QR code or browser page) is not rebuilt: {@link #pay} marks an order paid as
 * that service would.
 */
public final class OrderActions {
    private static final List<String> PAID = Arrays.asList("2", "3", "4");

    private OrderActions() {
    }

    static void register(Backend b) throws IOException {
        b.seed("orders.json");
        b.on("pmsOrderMainAction/machineApplication.action", OrderActions::catalogue);
        b.on("pmsOrderMainAction/submitOrder.action", OrderActions::submit);
        b.on("pmsOrderMainAction/paymentInquiry.action", OrderActions::inquiry);
        b.on("pmsOrderMainAction/obligation.action", OrderActions::obligation);
        b.on("pmsOrderMainAction/myOrder.action", OrderActions::myOrders);
        b.on("pmsOrderMainAction/confirmReceipt.action", OrderActions::change);
        b.on("pmsOrderMainAction/underLinePayment.action", OrderActions::account);
        b.on("pmsOrderMainAction/submitAgain.action", OrderActions::submitAgain);
        b.on("pmsMerchantAddressAction/selectAddress.action", OrderActions::addresses);
        b.on("pmsMerchantAddressAction/insertAddress.action", r -> saveAddress(r, true));
        b.on("pmsMerchantAddressAction/updateAddress.action", r -> saveAddress(r, false));
        b.on("pmsMerchantAddressAction/deleteAddress.action", OrderActions::deleteAddress);
    }

    /** The payment service reports an unpaid order (by its order number) paid. */
    public static void pay(Backend b, String orderNum) {
        synchronized (b.state()) {
            JsonObject order = Backend.find(b.state().getAsJsonArray("orderList"), "orderId", orderNum);
            if (order != null && "1".equals(Backend.text(order, "status"))) {
                order.addProperty("status", "2");
            }
        }
    }

    /**
     * The machines (the materials when commodityType is "2"), the agent's addresses with the
     * default first, the freight rule and the agent's purchase tickets.
     */
    static JsonObject catalogue(Backend.Request r) {
        JsonObject answer = Backend.ok();
        JsonObject products = r.state.getAsJsonObject("orderProducts");
        answer.add("product", products.get("2".equals(r.text("commodityType")) ? "materials" : "machines"));
        answer.add("merchantAddress", addressesOf(r, r.text("agent_no")));
        for (Map.Entry<String, JsonElement> e : r.state.getAsJsonObject("orderFreight").entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        answer.addProperty("ticketBalance", ticketBalance(r, r.text("agent_no")));
        answer.add("ticketPrice", r.state.getAsJsonObject("orderTickets").get("ticketPrice"));
        return answer;
    }

    /**
     * Prices and stores an order. Machines: quantity within the product's bounds times its price,
     * less the agent's ticket balance when ticket is "1". Materials (commodityType "2"): the sum of
     * the materiel lines plus the freight unless the goods reach the free-postage threshold. The
     * order waits for payment (status 1), for the voucher's review when paid by transfer (type
     * "4", status 6), or is paid at once when nothing is left to pay (answer ticket "0").
     */
    static JsonObject submit(Backend.Request r) {
        String agent = r.text("agentNo");
        if (r.text("tgName").isEmpty() || r.text("tgMobile").isEmpty() || r.text("tgAddress").isEmpty()) {
            return Backend.fail("请完善收货地址！");
        }
        String type = r.text("type");
        JsonObject products = r.state.getAsJsonObject("orderProducts");
        boolean material = "2".equals(r.text("commodityType"));
        JsonArray detail = new JsonArray();
        long goods = 0;
        long freight = 0;
        long ticket = 0;
        int count = 0;
        if (material) {
            JsonArray lines = r.data.has("materiel") ? r.data.getAsJsonArray("materiel") : new JsonArray();
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = Backend.find(products.getAsJsonArray("materials"), "id", Backend.text(line, "id"));
                int n = number(Backend.text(line, "singleNum"));
                if (product == null || n <= 0) {
                    return Backend.fail("物料信息有误");
                }
                goods += n * number(Backend.text(product, "price"));
                count += n;
                detail.add(line(product, n, Backend.text(line, "size")));
            }
            if (count == 0) {
                return Backend.fail("请选择您要购买的物料！");
            }
            JsonObject rule = r.state.getAsJsonObject("orderFreight");
            freight = goods >= number(Backend.text(rule, "freightFull")) ? 0 : number(Backend.text(rule, "freight"));
        } else {
            JsonObject product = Backend.find(products.getAsJsonArray("machines"), "id", r.text("id"));
            if (product == null) {
                return Backend.fail("商品不存在");
            }
            if (!"0".equals(Backend.text(product, "status"))) {
                return Backend.fail(Backend.text(product, "extends1"));
            }
            count = number(r.text("num"));
            int min = number(Backend.text(product, "productMin"));
            int max = number(Backend.text(product, "productMax"));
            if (count < min || count > max) {
                return Backend.fail("订购数量须在" + min + "至" + max + "台之间");
            }
            goods = count * number(Backend.text(product, "price"));
            detail.add(line(product, count, ""));
            if ("1".equals(r.text("ticket"))) {
                ticket = Math.min(number(ticketBalance(r, agent)), goods);
            }
        }
        long amount = goods + freight - ticket;
        if ("4".equals(type) && amount > 0 && r.text("url").isEmpty()) {
            return Backend.fail("请上传转账凭证");
        }
        if (ticket > 0) {
            r.state.getAsJsonObject("orderTickets").getAsJsonObject("balances").addProperty(agent, String.valueOf(number(ticketBalance(r, agent)) - ticket));
        }
        int seq = r.state.get("orderSeq").getAsInt();
        r.state.addProperty("orderSeq", seq + 1);
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(seq));
        order.addProperty("orderId", "RX" + (10000000 + seq));
        order.addProperty("agentNo", agent);
        order.addProperty("status", amount == 0 ? "2" : "4".equals(type) ? "6" : "1");
        order.addProperty("commodityType", material ? "2" : "1");
        order.addProperty("payType", type);
        order.addProperty("payment", String.valueOf(goods));
        order.addProperty("ticket", String.valueOf(ticket));
        order.addProperty("freight", String.valueOf(freight));
        order.addProperty("factAmount", String.format("%.2f", (double) amount));
        order.addProperty("num", String.valueOf(count));
        for (String field : Arrays.asList("url", "tgName", "tgMobile", "tgAddress", "message")) {
            order.addProperty(field, r.text(field));
        }
        order.add("detail", detail);
        r.state.getAsJsonArray("orderList").add(order);

        JsonObject answer = Backend.ok();
        answer.addProperty("retMessage", "6".equals(Backend.text(order, "status")) ? "订单已提交，请等待审核" : "下单成功");
        answer.addProperty("orderNum", Backend.text(order, "orderId"));
        answer.addProperty("ticket", amount == 0 ? "0" : "1");
        if ("1".equals(Backend.text(order, "status"))) {
            answer.addProperty("codeUrl", codeUrl(order));
        }
        return answer;
    }

    /** retCode "0" once the agent's order is paid; otherwise the order is not paid (yet). */
    static JsonObject inquiry(Backend.Request r) {
        JsonObject order = order(r, "orderId", r.text("orderNum"), r.text("agentNo"));
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        return PAID.contains(Backend.text(order, "status")) ? Backend.ok() : Backend.fail("订单未支付");
    }

    /** Pays an unpaid order again by QR code (type 1) or browser (type 2): its order number and payment link. */
    static JsonObject obligation(Backend.Request r) {
        JsonObject order = order(r, "id", r.text("id"), r.text("agent_no"));
        if (order == null || !"1".equals(Backend.text(order, "status"))) {
            return Backend.fail("该订单无需付款");
        }
        order.addProperty("payType", r.text("type"));
        JsonObject answer = Backend.ok();
        answer.addProperty("orderNum", Backend.text(order, "orderId"));
        answer.addProperty("codeUrl", codeUrl(order));
        return answer;
    }

    /** The agent's orders, newest first; type "1", "2" or "3" keeps those of that status. */
    static JsonObject myOrders(Backend.Request r) {
        JsonArray orders = r.state.getAsJsonArray("orderList");
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (r.text("agent_no").equals(Backend.text(order, "agentNo"))
                    && (r.text("type").isEmpty() || r.text("type").equals(Backend.text(order, "status")))) {
                list.add(order);
            }
        }
        JsonObject answer = Backend.ok();
        answer.add("orderMain", list);
        return answer;
    }

    /**
     * type "5" cancels an unpaid order or one under review (its ticket goes back to the agent),
     * "4" confirms a shipped one received, "3" deletes a received or closed one.
     */
    static JsonObject change(Backend.Request r) {
        JsonObject order = order(r, "id", r.text("id"), r.text("agent_no"));
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        String status = Backend.text(order, "status");
        JsonObject answer = Backend.ok();
        switch (r.text("type")) {
            case "5":
                if (!"1".equals(status) && !"6".equals(status)) {
                    return Backend.fail("该订单不能取消");
                }
                order.addProperty("status", "5");
                String agent = Backend.text(order, "agentNo");
                long balance = number(ticketBalance(r, agent)) + number(Backend.text(order, "ticket"));
                r.state.getAsJsonObject("orderTickets").getAsJsonObject("balances").addProperty(agent, String.valueOf(balance));
                answer.addProperty("retMessage", "订单已取消");
                return answer;
            case "4":
                if (!"3".equals(status)) {
                    return Backend.fail("该订单不能确认收货");
                }
                order.addProperty("status", "4");
                answer.addProperty("retMessage", "已确认收货");
                return answer;
            case "3":
                if (!"4".equals(status) && !"5".equals(status)) {
                    return Backend.fail("该订单不能删除");
                }
                r.state.getAsJsonArray("orderList").remove(order);
                answer.addProperty("retMessage", "订单已删除");
                return answer;
            default:
                return Backend.fail("不支持的操作");
        }
    }

    /** The platform's account for an offline transfer: type "1" bank, "2" Alipay. */
    static JsonObject account(Backend.Request r) {
        JsonObject account = r.state.getAsJsonObject("orderAccounts").getAsJsonObject(r.text("type"));
        if (account == null) {
            return Backend.fail("暂不支持该转账方式");
        }
        JsonObject answer = Backend.ok();
        for (Map.Entry<String, JsonElement> e : account.entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    /** A new voucher for an order whose voucher was rejected: it goes back under review. */
    static JsonObject submitAgain(Backend.Request r) {
        JsonObject order = Backend.find(r.state.getAsJsonArray("orderList"), "orderId", r.text("orderNum"));
        if (order == null || !"7".equals(Backend.text(order, "status"))) {
            return Backend.fail("该订单无需重新上传凭证");
        }
        if (r.text("url").isEmpty()) {
            return Backend.fail("请上传转账凭证");
        }
        order.addProperty("url", r.text("url"));
        order.addProperty("status", "6");
        JsonObject answer = Backend.ok();
        answer.addProperty("retMessage", "凭证已重新提交，请等待审核");
        return answer;
    }

    static JsonObject addresses(Backend.Request r) {
        JsonObject answer = Backend.ok();
        answer.add("merchantAddress", addressesOf(r, r.text("agent_no")));
        return answer;
    }

    /** Adds or changes an address of the agent; one marked default (status "1") is the agent's only default. */
    static JsonObject saveAddress(Backend.Request r, boolean add) {
        String agent = r.text("agent_no");
        JsonArray all = r.state.getAsJsonArray("orderAddresses");
        JsonObject address = add ? new JsonObject() : Backend.find(all, "id", r.text("id"));
        if (address == null || !add && !agent.equals(Backend.text(address, "agentNo"))) {
            return Backend.fail("地址不存在");
        }
        for (String field : Arrays.asList("name", "mobile", "city", "address")) {
            if (r.text(field).isEmpty()) {
                return Backend.fail("请填写完整的收货地址");
            }
        }
        if (add) {
            int id = 0;
            for (JsonElement e : all) {
                id = Math.max(id, number(Backend.text(e.getAsJsonObject(), "id")));
            }
            address.addProperty("id", String.valueOf(id + 1));
            address.addProperty("agentNo", agent);
            all.add(address);
        }
        for (String field : Arrays.asList("name", "mobile", "city", "address", "status", "provinceId", "cityId")) {
            if (r.data.has(field)) {
                address.addProperty(field, r.text(field));
            }
        }
        if ("1".equals(r.text("status"))) {
            for (JsonElement e : all) {
                JsonObject other = e.getAsJsonObject();
                if (other != address && agent.equals(Backend.text(other, "agentNo"))) {
                    other.addProperty("status", "0");
                }
            }
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("retMessage", add ? "添加成功" : "修改成功");
        return answer;
    }

    static JsonObject deleteAddress(Backend.Request r) {
        JsonObject address = Backend.find(r.state.getAsJsonArray("orderAddresses"), "id", r.text("id"));
        if (address == null) {
            return Backend.fail("地址不存在");
        }
        r.state.getAsJsonArray("orderAddresses").remove(address);
        JsonObject answer = Backend.ok();
        answer.addProperty("retMessage", "删除成功");
        return answer;
    }

    /** The agent's addresses, the default first. */
    private static JsonArray addressesOf(Backend.Request r, String agent) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : Backend.where(r.state, "orderAddresses", "agentNo", agent)) {
            list.add("1".equals(Backend.text(a, "status")) ? 0 : list.size(), a);
        }
        return Backend.array(list);
    }

    private static JsonObject order(Backend.Request r, String field, String value, String agent) {
        JsonObject order = Backend.find(r.state.getAsJsonArray("orderList"), field, value);
        return order != null && agent.equals(Backend.text(order, "agentNo")) ? order : null;
    }

    private static JsonObject line(JsonObject product, int count, String size) {
        JsonObject line = new JsonObject();
        line.addProperty("productId", Backend.text(product, "id"));
        line.addProperty("productName", Backend.text(product, "name"));
        line.addProperty("productPic", Backend.text(product, "picUrl"));
        line.addProperty("unit", String.valueOf(count));
        line.addProperty("size", size);
        line.addProperty("amount", String.valueOf(count * number(Backend.text(product, "price"))));
        return line;
    }

    /** The payment service's page for the order: a QR code to scan (pay type 1) or a browser page (2). */
    private static String codeUrl(JsonObject order) {
        return "https://pay.rongxin.example/" + ("2".equals(Backend.text(order, "payType")) ? "h5" : "qr")
                + "?orderNum=" + Backend.text(order, "orderId");
    }

    private static String ticketBalance(Backend.Request r, String agent) {
        JsonElement balance = r.state.getAsJsonObject("orderTickets").getAsJsonObject("balances").get(agent);
        return balance == null ? "0" : balance.getAsString();
    }

    /** A whole number sent as text; 0 when it is not one. */
    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
