package com.tallanex.rongxinzhushou.net;

/**
 * Where the app's backend is. The address is the setting "rongxin.server" (a system property,
 * read at each call), e.g. http://127.0.0.1:8080/; without it the backend on this machine.
 */
public class ActionOfUrl {
    public static final String SERVER_PROPERTY = "rongxin.server";
    private static final String LOCAL_SERVER = "http://127.0.0.1:8080/";

    /** The kinds of backend address; every action and upload is posted to the one server. */
    public enum JsonAction {
        POST_URL
    }

    /** The full address of an action path, which may be given with or without a leading "/". */
    public static String getURL(JsonAction action, String path) {
        String base = System.getProperty(SERVER_PROPERTY, LOCAL_SERVER);
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return base + "/" + path;
    }
}
