package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The backend's business school, notices and promotion materials (data file school.json): the
 * school's articles ("schoolArticles", each of one menu type, a picture article when groupId is
 * absent or "1", else a video page), the brand notices and product notes, and the materials an
 * agent copies. The school's menu strip and banner (selectMenu type "6") are seeded under
 * "menu6". Every page and picture these name, and "schoolPages" and "schoolPictures"
 * (the login's card, share and notice pages, the authorisation and the verification agreements,
 * the fixed school lists' pictures and videos), is a relative
 * path served here by GET as a plain placeholder; answers give them as full addresses.
 */
final class SchoolActions {
    static void register(Backend b) throws IOException {
        b.seed("school.json");
        JsonObject state = b.state();
        for (Map.Entry<String, JsonElement> page : state.getAsJsonObject("schoolPages").entrySet()) {
            serve(b, page.getKey(), page.getValue().getAsString());
        }
        for (JsonElement picture : state.getAsJsonArray("schoolPictures")) {
            serve(b, picture.getAsString(), "");
        }
        serve(b, Backend.text(state.getAsJsonObject("menu6"), "picUrl"), "");
        for (String list : new String[]{"schoolArticles", "brandNotices", "productNotes", "materials"}) {
            for (JsonElement e : state.getAsJsonArray(list)) {
                JsonObject item = e.getAsJsonObject();
                serve(b, Backend.text(item, "picUrl"), Backend.text(item, "content"));
                if (item.has("dataList")) {
                    for (JsonElement path : item.getAsJsonArray("dataList")) {
                        serve(b, path.getAsString(), Backend.text(item, "content"));
                    }
                }
            }
        }
        b.on("cloudAppNoticeAction/business.action", SchoolActions::business);
        b.on("cloudAppNoticeAction/cloudAppNotice.action", r -> notices(r, "brandNotices"));
        b.on("cloudAppNoticeAction/appExplain.action", r -> notices(r, "productNotes"));
        b.on("cloudAppNoticeAction/goods.action", SchoolActions::goods);
    }

    /** The signed-in agent's school articles of one menu type, newest first. */
    static JsonObject business(Backend.Request r) {
        if (!known(r)) {
            return Backend.fail("请先登录");
        }
        List<JsonObject> items = Backend.where(r.state, "schoolArticles", "type", r.text("type"));
        items.sort((a, b) -> Backend.text(b, "createTime").compareTo(Backend.text(a, "createTime")));
        JsonArray list = new JsonArray();
        items.forEach(item -> list.add(linked(r, item)));
        JsonObject answer = Backend.ok();
        answer.add("contentList", list);
        return answer;
    }

    /** The brand notices or product notes; these requests carry no requestData. */
    static JsonObject notices(Backend.Request r, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.state.getAsJsonArray(key)) {
            list.add(linked(r, e.getAsJsonObject()));
        }
        JsonObject answer = Backend.ok();
        answer.add("list", list);
        return answer;
    }

    /** One page (pageNum from 1, pageSize rows) of the materials, for a signed-in agent. */
    static JsonObject goods(Backend.Request r) {
        if (!known(r)) {
            return Backend.fail("请先登录");
        }
        if (!r.text("pageNum").matches("0*[1-9]\\d{0,8}") || !r.text("pageSize").matches("0*[1-9]\\d{0,8}")) {
            return Backend.fail("分页参数错误");
        }
        JsonArray list = new JsonArray();
        Backend.page(r, Backend.list(r.state, "materials"), 0).forEach(item -> list.add(linked(r, item)));
        JsonObject answer = Backend.ok();
        answer.add("contentList", list);
        return answer;
    }

    private static boolean known(Backend.Request r) {
        return Backend.agent(r.state, r.text("agentNumber")) != null;
    }

    /** A copy of an item with its picture and pages as full addresses of this server. */
    private static JsonObject linked(Backend.Request r, JsonObject item) {
        JsonObject copy = item.deepCopy();
        if (item.has("picUrl")) {
            copy.addProperty("picUrl", r.link(Backend.text(item, "picUrl")));
        }
        if (item.has("dataList")) {
            JsonArray pages = new JsonArray();
            for (JsonElement path : item.getAsJsonArray("dataList")) {
                pages.add(r.link(path.getAsString()));
            }
            copy.add("dataList", pages);
        }
        return copy;
    }

    /** Serves a placeholder at path: a page headed by title, or a plain picture. */
    private static void serve(Backend b, String path, String title) throws IOException {
        if (path.endsWith(".html")) {
            String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
            b.serve(path, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xFF) / 255f, 0.35f, 0.95f)));
        g.fillRect(0, 0, 320, 200);
        g.setColor(Color.WHITE);
        g.fillRect(24, 24, 272, 152);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean jpeg = path.endsWith(".jpg");
        ImageIO.write(image, jpeg ? "jpg" : "png", out);
        b.serve(path, jpeg ? "image/jpeg" : "image/png", out.toByteArray());
    }
}
