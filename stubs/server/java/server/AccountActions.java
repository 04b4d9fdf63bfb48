package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The backend's accounts (data file accounts.json): every agent in one tree ("agents", each under
 * its "parent"), by its phone ("creationName", the login name of those with a "password"), name,
 * join date ("createDate") and verification state ("status" "1" verified); and what the home
 * screen gets at login.
 */
final class AccountActions {
    /** Home settings whose values are paths on this server, answered as full addresses. */
    private static final List<String> LINKS = Arrays.asList("RXshareAddress", "noteOnTheCard", "noticeUrl", "url");

    static void register(Backend b) throws IOException {
        b.seed("accounts.json");
        b.on("pmsMerchantInfoAction/merchantLogin.action", AccountActions::login);
    }

    /**
     * Login by creationName and the plain password: the agent's profile (all but the password),
     * the home settings, menus (pmsList1, pmsList2) and notices.
     */
    static JsonObject login(Backend.Request r) {
        JsonObject agent = Backend.find(r.state.getAsJsonArray("agents"), "creationName", r.text("creationName"));
        if (agent == null || !agent.has("password")) {
            return Backend.fail("该账号不存在");
        }
        if (!Backend.text(agent, "password").equals(r.text("password"))) {
            return Backend.fail("密码错误");
        }
        JsonObject answer = Backend.ok();
        for (Map.Entry<String, JsonElement> e : agent.entrySet()) {
            if (!"password".equals(e.getKey())) {
                answer.add(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, JsonElement> e : r.state.getAsJsonObject("homeSettings").entrySet()) {
            String value = e.getValue().getAsString();
            answer.addProperty(e.getKey(), LINKS.contains(e.getKey()) && !value.isEmpty() ? r.link(value) : value);
        }
        JsonObject menus = r.state.getAsJsonObject("homeMenus");
        answer.add("pmsList1", menus.get("pmsList1"));
        answer.add("pmsList2", menus.get("pmsList2"));
        answer.add("homePageNotice", r.state.get("homePageNotice"));
        return answer;
    }
}
