package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;

/**
 * The backend's real-name verification and settlement cards (data file verify.json): each agent's
 * verification record under "verifications" and settlement card under "cards", both keyed by
 * agent number; the agreements a verified agent has signed ("verifyAgreements", paths on this
 * server) and the text the agent agrees to before verifying ("verifyAgreementText").
 */
final class VerifyActions {
    /** The request fields a verification record keeps as they were sent. */
    private static final String[] RECORD = {"agentName", "corporationIdenNumber", "licenseUrl", "positiveUrl", "backUrl", "idcardUrl"};

    static void register(Backend b) throws IOException {
        b.seed("verify.json");
        b.on("pmsMerchantInfoAction/realNameAgreement.action", VerifyActions::agreementText);
        b.on("pmsMerchantInfoAction/saveRealNameAuthenticationInformation.action", VerifyActions::save);
        b.on("pmsMerchantInfoAction/saveRealNameMessage.action", VerifyActions::message);
        b.on("pmsMerchantBankAction/updateBank.action", VerifyActions::updateBank);
    }

    static JsonObject agreementText(Backend.Request r) {
        JsonObject answer = Backend.ok();
        answer.add("agreement", r.state.get("verifyAgreementText"));
        return answer;
    }

    /**
     * Stores what the agent hands in: type "1" a person (name and ID number), "2" a company (name
     * and licence photo); the older form sends no type: a person with a settlement card, which is
     * stored as the agent's card too. A person's ID is checked at once (status "1" verified), a
     * company waits for its licence to be reviewed ("2"); the agent's login status follows.
     */
    static JsonObject save(Backend.Request r) {
        String number = r.text("agentNumber");
        JsonObject agent = Backend.agent(r.state, number);
        if (agent == null) {
            return Backend.fail("代理商不存在");
        }
        String type = r.text("type").isEmpty() ? "1" : r.text("type");
        if (r.text("agentName").isEmpty()) {
            return Backend.fail("请填写名称");
        }
        if ("2".equals(type) ? r.text("licenseUrl").isEmpty() : r.text("corporationIdenNumber").isEmpty()) {
            return Backend.fail("2".equals(type) ? "请上传营业执照" : "请填写身份证号");
        }
        JsonObject record = new JsonObject();
        record.addProperty("type", type);
        for (String field : RECORD) {
            record.addProperty(field, r.text(field));
        }
        String status = "2".equals(type) ? "2" : "1";
        record.addProperty("checkStatus", status);
        record.addProperty("regDate", LocalDate.now().toString());
        r.state.getAsJsonObject("verifications").add(number, record);
        agent.addProperty("status", status);
        if (!r.text("bankAccountNumber").isEmpty()) {
            storeCard(r, agent, r.text("accountBank"), r.text("bankAccountNumber"), r.text("transactionSystemNumber"),
                    r.text("agentProvince"), r.text("agentCity"), "", r.text("corporationPhone"), "");
        }
        return Backend.ok();
    }

    /**
     * The agent's verification (status, type, names, ID number, date, the signed agreements, none
     * before verifying) and settlement card (its contract state and number).
     */
    static JsonObject message(Backend.Request r) {
        String number = r.text("agentNumber");
        if (Backend.agent(r.state, number) == null) {
            return Backend.fail("代理商不存在");
        }
        JsonObject answer = Backend.ok();
        JsonElement record = r.state.getAsJsonObject("verifications").get(number);
        if (record != null) {
            JsonObject v = record.getAsJsonObject();
            answer.addProperty("checkStatus", Backend.text(v, "checkStatus"));
            answer.addProperty("agenttype", Backend.text(v, "type"));
            answer.addProperty("agentname", Backend.text(v, "agentName"));
            answer.addProperty("shortName", Backend.text(v, "agentName"));
            answer.addProperty("crpIdNo", Backend.text(v, "corporationIdenNumber"));
            answer.addProperty("regDate", Backend.text(v, "regDate"));
            JsonArray agreements = new JsonArray();
            for (JsonElement e : r.state.getAsJsonArray("verifyAgreements")) {
                JsonObject agreement = new JsonObject();
                agreement.addProperty("agreementName", Backend.text(e.getAsJsonObject(), "agreementName"));
                agreement.addProperty("agreementUrl", r.link(Backend.text(e.getAsJsonObject(), "agreementUrl")));
                agreements.add(agreement);
            }
            answer.add("agreement", agreements);
        }
        JsonElement card = r.state.getAsJsonObject("cards").get(number);
        if (card != null) {
            answer.addProperty("contracttype", Backend.text(card.getAsJsonObject(), "contracttype"));
            answer.addProperty("bankNumber", Backend.text(card.getAsJsonObject(), "clrMerc"));
        }
        return answer;
    }

    /**
     * Binds the agent's settlement card (a person's, or a company's with its account licence
     * photo in accounturl), replacing the one before; the card number must be given twice alike.
     */
    static JsonObject updateBank(Backend.Request r) {
        JsonObject agent = Backend.agent(r.state, r.text("agentNumber"));
        if (agent == null) {
            return Backend.fail("代理商不存在");
        }
        if (r.text("bankCardNumber").isEmpty() || !r.text("bankCardNumber").equals(r.text("bankCardNumberTwo"))) {
            return Backend.fail("两次输入的银行卡号不一致");
        }
        if (r.text("headquartersName").isEmpty()) {
            return Backend.fail("请选择开户银行");
        }
        storeCard(r, agent, r.text("headquartersName"), r.text("bankCardNumber"), r.text("bankCode"),
                r.text("provinceId"), r.text("cityId"), r.text("county"), r.text("phone"), r.text("accounturl"));
        return Backend.ok();
    }

    /** The card is held in the name the agent is verified under (else the agent's short name). */
    private static void storeCard(Backend.Request r, JsonObject agent, String bank, String cardNumber, String bankCode,
                                  String province, String city, String county, String phone, String accountUrl) {
        String number = Backend.text(agent, "agentNumber");
        JsonElement record = r.state.getAsJsonObject("verifications").get(number);
        JsonObject card = new JsonObject();
        card.addProperty("bankname", bank);
        card.addProperty("clrMerc", cardNumber);
        card.addProperty("name", record != null ? Backend.text(record.getAsJsonObject(), "agentName") : Backend.text(agent, "shortName"));
        card.addProperty("bankCode", bankCode);
        card.addProperty("provinceId", province);
        card.addProperty("cityId", city);
        card.addProperty("county", county);
        card.addProperty("phone", phone);
        card.addProperty("accounturl", accountUrl);
        card.addProperty("contracttype", "1");
        r.state.getAsJsonObject("cards").add(number, card);
        agent.addProperty("bankNo", cardNumber);
    }
}
