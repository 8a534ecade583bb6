package com.caltarel.youwen.web;

/**
 * The one setting that points the app's fixed base URLs (SERVER_NAME, the rest90 hosts, the upload URLs) at
 * another server, e.g. the local backend replacement: the system property "youask.server" holds its base URL.
 * Without it every URL stays as given. A bare host (such as an OSS endpoint) becomes the base without its last "/".
 */
public class ServerSetting {

    public static final String KEY = "youask.server";

    public static String apply(String url) {
        String base = System.getProperty(KEY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        return url.replaceFirst("^(?i)https?://[^/]+(?=/|$)", base.replaceFirst("/+$", ""));
    }
}
