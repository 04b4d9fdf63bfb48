package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend: a small HTTP server on 127.0.0.1 and a free port. The app posts
 * a form to an action path (with or without a leading "/"), its JSON in the field "requestData";
 * the registered action answers JSON computed from the state. The state is one JSON object in
 * memory, seeded from the data files of the areas (stubs/server/data, one file per area). Each
 * area is a class with a static register(Backend) that seeds its file and registers its actions,
 * called by one line in start(). Multipart uploads are kept in memory and served back by GET at
 * the URL given to the action in Request.files.
 */
public final class Backend {
    private static final Gson GSON = new Gson();
    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** One action: the answer to a request, computed from (and maybe changing) the state. */
    public interface Action {
        JsonObject answer(Request r) throws Exception;
    }

    /** What a POST carried, and the state it acts on. */
    public static final class Request {
        public final String path;
        /** The form fields as sent. */
        public final Map<String, String> form;
        /** The field "requestData" parsed; an empty object when there was none. */
        public final JsonObject data;
        /** Uploaded files: each part's file name without extension, to the URL that serves it. */
        public final JsonObject files;
        public final JsonObject state;
        private final Backend backend;

        Request(Backend backend, String path, Map<String, String> form, JsonObject files) {
            this.backend = backend;
            this.path = path;
            this.form = form;
            String json = form.get("requestData");
            this.data = json == null || json.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(json).getAsJsonObject();
            this.files = files;
            this.state = backend.state;
        }

        /** A field of requestData as text; "" when absent. */
        public String text(String field) {
            return Backend.text(data, field);
        }

        /** The address of a path on this server. */
        public String link(String path) {
            return backend.url() + path;
        }

        /** Serves a file the state names, as an upload is served; answers its URL. */
        public String publish(String file, String type, byte[] content) {
            return backend.keep(file, type, content);
        }
    }

    private final HttpServer server;
    private final JsonObject state = new JsonObject();
    private final Map<String, Action> actions = new HashMap<String, Action>();
    private final List<byte[]> uploads = new ArrayList<byte[]>();
    private final List<String> uploadTypes = new ArrayList<String>();
    /** Files served by GET at a fixed path (e.g. a page the state links to): path to upload index. */
    private final Map<String, Integer> pages = new HashMap<String, Integer>();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a backend with every area's data and actions. */
    public static Backend start() throws IOException {
        Backend b = new Backend();
        AccountActions.register(b);
        UploadActions.register(b);
        InvoiceActions.register(b);
        VerifyActions.register(b);
        MerchantActions.register(b);
        ProfitActions.register(b);
        EarningsActions.register(b);
        AccountPagesActions.register(b);
        TerminalActions.register(b);
        SchoolActions.register(b);
        OrderActions.register(b);
        b.server.start();
        return b;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base address, e.g. http://127.0.0.1:41234/ (what the app's "rongxin.server" holds). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The whole state; actions change it under its lock, so read it inside synchronized (state). */
    public JsonObject state() {
        return state;
    }

    /** Merges the top-level entries of a data file (a test resource, e.g. "accounts.json") into the state. */
    public void seed(String resource) throws IOException {
        InputStream in = Backend.class.getResourceAsStream("/" + resource);
        if (in == null) {
            throw new IOException("no data file " + resource);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            synchronized (state) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                    if (state.has(e.getKey())) {
                        throw new IllegalStateException(resource + ": " + e.getKey() + " is seeded twice");
                    }
                    state.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    /** Registers the action of a path (with or without a leading "/"). */
    public void on(String path, Action action) {
        if (actions.put(strip(path), action) != null) {
            throw new IllegalStateException(path + " is registered twice");
        }
    }

    /** Keeps a file as if uploaded (e.g. a seeded picture) and answers the URL that serves it. */
    public String keep(String file, String type, byte[] content) {
        synchronized (state) {
            uploads.add(content);
            uploadTypes.add(type);
            return url() + "files/" + (uploads.size() - 1) + "/" + file;
        }
    }

    /** Serves a file by GET at a fixed path of this server (with or without a leading "/"). */
    public void serve(String path, String type, byte[] content) {
        synchronized (state) {
            keep(path, type, content);
            pages.put(strip(path), uploads.size() - 1);
        }
    }

    public static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", 0);
        answer.addProperty("retMessage", "成功");
        return answer;
    }

    public static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", 1);
        answer.addProperty("retMessage", message);
        return answer;
    }

    /** The first object of list whose field has the text value; null when none. */
    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (value.equals(text(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A field of an object as text; "" when absent or null. */
    public static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The objects of the state's list under key, in a new list (so the state's list may change meanwhile). */
    public static List<JsonObject> list(JsonObject state, String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : state.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The objects of the state's list under key whose field has the text value. */
    public static List<JsonObject> where(JsonObject state, String key, String field, String value) {
        List<JsonObject> found = list(state, key);
        found.removeIf(o -> !value.equals(text(o, field)));
        return found;
    }

    /** A JSON array of the items (JSON values or texts). */
    public static JsonArray array(List<?> items) {
        return GSON.toJsonTree(items).getAsJsonArray();
    }

    /**
     * The agent with that number; null when none. Every agent is in the state's "agents": those
     * who log in and their sub-agents, each under its parent agent ("parent", "" at the top).
     */
    public static JsonObject agent(JsonObject state, String number) {
        return find(state.getAsJsonArray("agents"), "agentNumber", number);
    }

    /** The agent's name; its number when there is no such agent. */
    public static String agentName(JsonObject state, String number) {
        JsonObject agent = agent(state, number);
        return agent == null ? number : text(agent, "agentName");
    }

    /** The number of the agent's parent; "" for a top or unknown agent. */
    public static String parentOf(JsonObject state, String number) {
        JsonObject agent = agent(state, number);
        return agent == null ? "" : text(agent, "parent");
    }

    /** The agent's direct sub-agents. */
    public static List<JsonObject> children(JsonObject state, String number) {
        return number.isEmpty() ? new ArrayList<JsonObject>() : where(state, "agents", "parent", number);
    }

    /** The sub-agents below the agent at every depth, its children first. */
    public static List<JsonObject> below(JsonObject state, String number) {
        List<JsonObject> found = children(state, number);
        for (int i = 0; i < found.size(); i++) {
            found.addAll(children(state, text(found.get(i), "agentNumber")));
        }
        return found;
    }

    /** Whether the agent is top itself or one below it. */
    public static boolean under(JsonObject state, String agent, String top) {
        for (String a = agent; !a.isEmpty(); a = parentOf(state, a)) {
            if (a.equals(top)) {
                return true;
            }
        }
        return false;
    }

    /** The page pageNum (from 1) of pageSize rows; size rows when no pageSize is sent, all rows when size is 0. */
    public static <T> List<T> page(Request r, List<T> rows, int size) {
        int n = r.text("pageSize").isEmpty() ? size : Integer.parseInt(r.text("pageSize"));
        if (n <= 0) {
            return rows;
        }
        int from = Math.min((Math.max(1, r.text("pageNum").isEmpty() ? 1 : Integer.parseInt(r.text("pageNum"))) - 1) * n, rows.size());
        return rows.subList(from, Math.min(from + n, rows.size()));
    }

    /**
     * Whether a date (or time: its first 10 characters, yyyy-MM-dd) lies from..to, each "" for
     * no bound; "" lies in no bounded range.
     */
    public static boolean within(String date, String from, String to) {
        String day = date.length() > 10 ? date.substring(0, 10) : date;
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || !day.isEmpty() && day.compareTo(to) <= 0);
    }

    /** The amounts in a field of the rows added up, to the cent. */
    public static BigDecimal total(List<JsonObject> rows, String field) {
        BigDecimal sum = new BigDecimal("0.00");
        for (JsonObject row : rows) {
            sum = sum.add(new BigDecimal(text(row, field)));
        }
        return sum;
    }

    private static String strip(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = strip(ex.getRequestURI().getPath());
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod()) && (path.startsWith("files/") || pages.containsKey(path))) {
                serveUpload(ex, pages.containsKey(path) ? "files/" + pages.get(path) : path);
                return;
            }
            Action action = actions.get(path);
            if (action == null || !"POST".equals(ex.getRequestMethod())) {
                System.err.println("Backend: no action for " + ex.getRequestMethod() + " " + path);
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Map<String, String> form = new HashMap<String, String>();
            JsonObject files = new JsonObject();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject answer;
            synchronized (state) {
                if (type != null && type.startsWith("multipart/form-data")) {
                    parseMultipart(type, body, form, files);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), form);
                }
                answer = action.answer(new Request(this, path, form, files));
            }
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String body, Map<String, String> form) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Text parts go into form; file parts are stored and their URLs put into files. */
    private void parseMultipart(String type, byte[] body, Map<String, String> form, JsonObject files) {
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            byte[] content = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            if (filename.find()) {
                String file = filename.group(1);
                Matcher contentType = Pattern.compile("Content-Type: *(\\S+)", Pattern.CASE_INSENSITIVE).matcher(head);
                int dot = file.lastIndexOf('.');
                files.addProperty(dot > 0 ? file.substring(0, dot) : file,
                        keep(file, contentType.find() ? contentType.group(1) : "application/octet-stream", content));
            } else if (name.find()) {
                form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private void serveUpload(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        byte[] content = null;
        String type = null;
        synchronized (state) {
            int index = parts.length > 1 && parts[1].matches("\\d+") ? Integer.parseInt(parts[1]) : -1;
            if (index >= 0 && index < uploads.size()) {
                content = uploads.get(index);
                type = uploadTypes.get(index);
            }
        }
        if (content == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, type, content);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
