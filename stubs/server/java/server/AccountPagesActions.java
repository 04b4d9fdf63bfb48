/*
 * Each handler reads the request's text fields, changes or reads the shared JSON state r.state,
 * and answers Backend.ok() with fields added or Backend.fail with a message. The SMS flow depends
 * on call order: captcha stores a code under smsCodes[phone][mark], and useCode checks and removes
 * it, for mark "0" in register and mark "1" in validateReset. validateReset then records the phone
 * with its ID number in passwordValidations, and changePassword refuses any phone without that
 * record and deletes it after use. So a reset is captcha, then validateReset, then changePassword,
 * and each validation allows one change.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend of the account pages, the home dashboard, the personal centre and the messages
 * (data file home.json): SMS codes, registration, the password reset, the dashboard figures from
 * the agents' trades, activations and sub-agents, the profile, the balance, the app releases,
 * feedback, notices and the session's end. The profile is the agent's entry in "agents" (see
 * Backend.agent): its referrer is its parent agent, its team the nearest teamName up its line,
 * its kind its verification's type and its card state its settlement card's (see VerifyActions).
 */
final class AccountPagesActions {
    /**
     * Draws the SMS codes; a SecureRandom makes them hard to predict from earlier ones.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Time stamp format of the logout and feedback rows.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * MIME type of the app package published in version.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    static void register(Backend b) throws IOException {
        b.seed("home.json");
        b.on("pmsMessageAction/captchaValidation.action", AccountPagesActions::captcha);
        b.on("pmsMerchantInfoAction/merchantRegister.action", AccountPagesActions::register);
        b.on("pmsMerchantInfoAction/changePasswordValidationConfirm.action", AccountPagesActions::validateReset);
        b.on("pmsMerchantInfoAction/changePassword.action", AccountPagesActions::changePassword);
        b.on("cloudFirstPageDetailAction/searchPageDetail.action", AccountPagesActions::dashboard);
        b.on("PmsVersionUpgradeAction/queryviewKyMerchantinfo.action", AccountPagesActions::version);
        b.on("ViewKyMerchantinfoAction/merchantQuery.action", AccountPagesActions::profile);
        b.on("sessionDealAction/clearSession.action", AccountPagesActions::clearSession);
        b.on("pmsAgentInfoAction/merchantFeedback.action", AccountPagesActions::feedback);
        b.on("pmsMerchantInfoAction/serarchMerchantNotice.action", AccountPagesActions::notices);
    }

    private static JsonObject agentByPhone(Backend.Request r, String phone) {
        return Backend.find(r.state.getAsJsonArray("agents"), "creationName", phone);
    }

    /**
     * LocalDate.toString gives the ISO form year-month-day, so its first 7 characters are the
     * year-month prefix that dashboard matches for the month card.
     */
    private static String today() {
        return LocalDate.now().toString();
    }

    /** Issues a 6-digit code for the phone and purpose (mark 0 registration needs a free phone, mark 1 reset a known one). */
    static JsonObject captcha(Backend.Request r) {
        String phone = r.text("mobilePhone");
        String mark = r.text("mark");
        boolean known = agentByPhone(r, phone) != null;
        // A mark other than "0" or "1" skips both checks and still gets a code stored under that
        // mark.
        if ("0".equals(mark) && known) {
            return Backend.fail("该手机号已注册");
        }
        if ("1".equals(mark) && !known) {
            return Backend.fail("该手机号未注册");
        }
        JsonObject codes = r.state.getAsJsonObject("smsCodes");
        // First code for this phone: create its per-purpose map.
        if (!codes.has(phone)) {
            codes.add(phone, new JsonObject());
        }
        // nextInt(1000000) gives 0 to 999999 and %06d pads it, so 4213 becomes "004213"; a new
        // request replaces any earlier code for the same phone and mark.
        codes.getAsJsonObject(phone).addProperty(mark, String.format("%06d", RANDOM.nextInt(1000000)));
        return Backend.ok();
    }

    /** True (and the code used up) when code is the one issued to the phone for the purpose. */
    private static boolean useCode(Backend.Request r, String phone, String mark, String code) {
        JsonObject issued = r.state.getAsJsonObject("smsCodes").getAsJsonObject(phone);
        // An empty code is rejected before the comparison; a phone that was never sent a code has
        // no entry and fails here too.
        if (issued == null || code.isEmpty() || !code.equals(Backend.text(issued, mark))) {
            return false;
        }
        // Removing the code makes it single-use: a second attempt with the same code fails.
        issued.remove(mark);
        return true;
    }

    /** Creates an agent under the inviter (its parent), with the next agent number. */
    static JsonObject register(Backend.Request r) {
        String phone = r.text("mobilePhone");
        if (agentByPhone(r, phone) != null) {
            return Backend.fail("该手机号已注册");
        }
        if (Backend.agent(r.state, r.text("refereeAgentNo")) == null) {
            return Backend.fail("邀请码不存在");
        }
        // The code is checked last, so a request refused for its phone or inviter leaves the code
        // unused for a retry.
        if (!useCode(r, phone, "0", r.text("messageAuthenticationCode"))) {
            return Backend.fail("验证码错误");
        }
        JsonArray agents = r.state.getAsJsonArray("agents");
        // The new number is one above the highest numeric part of any agentNumber after its first
        // character: with K3 and K12 present, last is 12, giving K13 and M13; with no agents, K1.
        // Every agentNumber must be one letter then digits, or parseInt throws
        // NumberFormatException.
        int last = 0;
        for (JsonElement e : agents) {
            last = Math.max(last, Integer.parseInt(Backend.text(e.getAsJsonObject(), "agentNumber").substring(1)));
        }
        String number = "K" + (last + 1);
        JsonObject agent = new JsonObject();
        agent.addProperty("creationName", phone);
        agent.addProperty("password", r.text("password"));
        agent.addProperty("agentNumber", number);
        // Blank strings so later reads of these fields, such as shortName in profile, find ""
        // rather than no field.
        for (String empty : new String[]{"agentName", "shortName", "crpId", "bankNo", "backReason"}) {
            agent.addProperty(empty, "");
        }
        agent.addProperty("mercId", "M" + (last + 1));
        agent.addProperty("agentType", "1");
        // "0" is unverified; the agent starts with a zero balance.
        agent.addProperty("status", "0");
        agent.addProperty("accountBalance", "0.00");
        // The inviter's number links the agent into the tree that profile and Backend.children
        // walk.
        agent.addProperty("parent", r.text("refereeAgentNo"));
        agent.addProperty("createDate", today());
        agents.add(agent);
        return Backend.ok();
    }

    /** Checks the reset code and that the ID number is the agent's; the phone may then set a new password. */
    static JsonObject validateReset(Backend.Request r) {
        String phone = r.text("mobilePhone");
        JsonObject agent = agentByPhone(r, phone);
        if (agent == null) {
            return Backend.fail("该手机号未注册");
        }
        String id = r.text("crpIdNo");
        // An empty ID is refused, so a freshly registered agent, whose crpId is "", cannot reset;
        // the case-insensitive match accepts x and X alike.
        if (id.isEmpty() || !id.equalsIgnoreCase(Backend.text(agent, "crpId"))) {
            return Backend.fail("身份证号与账号不符");
        }
        if (!useCode(r, phone, "1", r.text("messageAuthenticationCode"))) {
            return Backend.fail("验证码错误");
        }
        // changePassword later requires this same ID for this phone.
        r.state.getAsJsonObject("passwordValidations").addProperty(phone, id);
        return Backend.ok();
    }

    static JsonObject changePassword(Backend.Request r) {
        String phone = r.text("mobilePhone");
        JsonObject validations = r.state.getAsJsonObject("passwordValidations");
        // The ID must equal the one validateReset recorded; the record is then removed, so each
        // validation allows one change.
        if (!validations.has(phone) || !r.text("crpIdNo").equalsIgnoreCase(Backend.text(validations, phone))) {
            return Backend.fail("请先完成身份验证");
        }
        validations.remove(phone);
        // The validation is only recorded for a phone that had an agent, so the lookup finds it.
        agentByPhone(r, phone).addProperty("password", r.text("newPassword"));
        return Backend.ok();
    }

    /**
     * The three cards (yesterday, today, this month) of the agent's profit, trade amount,
     * activations and new sub-agents; profitInfo lists the latest trades for the ticker.
     */
    static JsonObject dashboard(Backend.Request r) {
        String agentNumber = r.text("agentNumber");
        if (Backend.agent(r.state, agentNumber) == null) {
            return Backend.fail("代理商不存在");
        }
        List<JsonObject> trades = Backend.where(r.state, "homeTrades", "agentNumber", agentNumber);
        List<JsonObject> activations = Backend.where(r.state, "homeActivations", "agentNumber", agentNumber);
        JsonArray data = new JsonArray();
        // Prefixes matched with startsWith: yesterday's and today's date in full, and the
        // year-month for the month; tradeTime, activeTime and createDate must begin with the ISO
        // date for a row to count.
        String[] periods = {LocalDate.now().minusDays(1).toString(), today(), today().substring(0, 7)};
        for (String period : periods) {
            List<JsonObject> traded = new ArrayList<JsonObject>();
            for (JsonObject t : trades) {
                if (Backend.text(t, "tradeTime").startsWith(period)) {
                    traded.add(t);
                }
            }
            int active = 0;
            for (JsonObject a : activations) {
                active += Backend.text(a, "activeTime").startsWith(period) ? 1 : 0;
            }
            int joined = 0;
            for (JsonObject sub : Backend.children(r.state, agentNumber)) {
                joined += Backend.text(sub, "createDate").startsWith(period) ? 1 : 0;
            }
            JsonObject card = new JsonObject();
            // toPlainString writes the sums without exponent notation, so 1E+2 is sent as "100".
            card.addProperty("profitSum", Backend.total(traded, "profit").toPlainString());
            card.addProperty("transAmount", Backend.total(traded, "amount").toPlainString());
            card.addProperty("posActiveNew", String.valueOf(active));
            card.addProperty("agentNew", String.valueOf(joined));
            data.add(card);
        }
        // Newest first by string comparison, which follows time order while every tradeTime uses
        // the same yyyy-MM-dd HH:mm:ss text form; the cards above do not depend on order.
        trades.sort((a, b) -> Backend.text(b, "tradeTime").compareTo(Backend.text(a, "tradeTime")));
        JsonArray ticker = new JsonArray();
        for (JsonObject t : trades.subList(0, Math.min(5, trades.size()))) {
            // substring(5, 16) keeps MM-dd HH:mm of a yyyy-MM-dd HH:mm:ss time; a tradeTime
            // shorter than 16 characters throws StringIndexOutOfBoundsException.
            ticker.add(Backend.text(t, "tradeTime").substring(5, 16) + " 交易" + Backend.text(t, "amount")
                    + "元，分润" + Backend.text(t, "profit") + "元");
        }
        JsonObject answer = Backend.ok();
        answer.add("data", data);
        answer.add("profitInfo", ticker);
        return answer;
    }

    /** The current release of the app kind asked for; its file is served by this server. */
    static JsonObject version(Backend.Request r) {
        // The first release matching both merchantType and versionType is answered; later matches
        // are never seen.
        for (JsonElement e : r.state.getAsJsonArray("appReleases")) {
            JsonObject release = e.getAsJsonObject();
            if (r.text("merchantType").equals(Backend.text(release, "merchantType"))
                    && r.text("versionType").equals(Backend.text(release, "versionType"))) {
                String versionNo = Backend.text(release, "versionNo");
                String file = "rongxinzhushou-" + versionNo + ".apk";
                JsonObject files = r.state.getAsJsonObject("releaseFiles");
                // The file is published once per version and its address kept in releaseFiles, so
                // later checks reuse it; its body is just the UTF-8 text of the name and version.
                if (!files.has(file)) {
                    files.addProperty(file, r.publish(file, APK_TYPE, ("rongxinzhushou " + versionNo).getBytes(StandardCharsets.UTF_8)));
                }
                JsonObject answer = Backend.ok();
                for (String field : new String[]{"versionId", "versionNo", "updatInfo", "updateFlag"}) {
                    answer.add(field, release.get(field));
                }
                answer.add("downUrl", files.get(file));
                return answer;
            }
        }
        return Backend.fail("无此应用的版本信息");
    }

    /** The agent (by login phone): verification state, kind, card state, team, referrer's phone, join date. */
    static JsonObject profile(Backend.Request r) {
        JsonObject agent = agentByPhone(r, r.text("mobilePhone"));
        if (agent == null) {
            return Backend.fail("该账号不存在");
        }
        JsonObject referee = Backend.agent(r.state, Backend.text(agent, "parent"));
        JsonObject team = agent;
        // Climbs the parent chain until an agent with a teamName; it stops with null, answered as
        // "", when a parent number finds no agent. Parent links must not form a cycle, or this
        // loop never ends.
        while (team != null && Backend.text(team, "teamName").isEmpty()) {
            team = Backend.agent(r.state, Backend.text(team, "parent"));
        }
        // Both are keyed by agentNumber; without a card record contracttype is answered as "0".
        JsonElement record = r.state.getAsJsonObject("verifications").get(Backend.text(agent, "agentNumber"));
        JsonElement card = r.state.getAsJsonObject("cards").get(Backend.text(agent, "agentNumber"));
        JsonObject answer = Backend.ok();
        answer.addProperty("type", record == null ? "" : Backend.text(record.getAsJsonObject(), "type"));
        answer.addProperty("shortName", Backend.text(agent, "shortName"));
        answer.addProperty("contracttype", card == null ? "0" : Backend.text(card.getAsJsonObject(), "contracttype"));
        answer.addProperty("corporationPhone", Backend.text(agent, "creationName"));
        answer.addProperty("agentNumber", Backend.text(agent, "agentNumber"));
        // agentLevel carries the verification state ("status"), not a level of the tree.
        answer.addProperty("agentLevel", Backend.text(agent, "status"));
        answer.addProperty("teamName", team == null ? "" : Backend.text(team, "teamName"));
        answer.addProperty("refereeAgentPhone", referee == null ? "" : Backend.text(referee, "creationName"));
        answer.addProperty("agentCreateDate", Backend.text(agent, "createDate"));
        return answer;
    }

    /** The request carries no session to end (no cookies): the logout is recorded with its time. */
    static JsonObject clearSession(Backend.Request r) {
        // Only the time is kept; nothing identifies who logged out.
        JsonObject logout = new JsonObject();
        logout.addProperty("time", LocalDateTime.now().format(TIME));
        r.state.getAsJsonArray("clearedSessions").add(logout);
        return Backend.ok();
    }

    static JsonObject feedback(Backend.Request r) {
        String text = r.text("opinon");
        if (Backend.agent(r.state, r.text("agentNumber")) == null) {
            return Backend.fail("代理商不存在");
        }
        // length() counts UTF-16 units, so 300 Chinese characters fit but 301 do not.
        if (text.isEmpty() || text.length() > 300) {
            return Backend.fail("反馈意见须为1至300字");
        }
        JsonObject row = new JsonObject();
        row.addProperty("agentNumber", r.text("agentNumber"));
        row.addProperty("opinon", text);
        row.addProperty("time", LocalDateTime.now().format(TIME));
        r.state.getAsJsonArray("merchantFeedback").add(row);
        return Backend.ok();
    }

    /** Notices of the type and status asked for, sent to the agent or to all, newest first. */
    static JsonObject notices(Backend.Request r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : r.state.getAsJsonArray("merchantNotices")) {
            JsonObject n = e.getAsJsonObject();
            String to = Backend.text(n, "agentNo");
            // An empty agentNo means a notice sent to all agents.
            if (Backend.text(n, "noticeType").equals(r.text("noticeType")) && Backend.text(n, "status").equals(r.text("status"))
                    && (to.isEmpty() || to.equals(r.text("agentNo")))) {
                rows.add(n);
            }
        }
        // Newest first by createTime text, which assumes all rows share one time format.
        rows.sort((a, b) -> Backend.text(b, "createTime").compareTo(Backend.text(a, "createTime")));
        JsonArray list = new JsonArray();
        for (JsonObject n : rows) {
            JsonObject item = new JsonObject();
            // Only these three fields are sent; the type, status and addressee are not.
            for (String field : new String[]{"id", "content", "createTime"}) {
                item.add(field, n.get(field));
            }
            list.add(item);
        }
        JsonObject answer = Backend.ok();
        answer.add("listnotice", list);
        return answer;
    }
}
