package backend;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Small working replacement for the app's backend servers (YouAskWebParams.SERVER_NAME's rest/ calls, the rest90
 * hosts, the file-upload URLs, the web pages and Aliyun OSS PutObject), which can't be had here. A plain Java HTTP server on 127.0.0.1 with in-memory
 * state: every answer is computed from what the requests carry. The app reaches it when the system property
 * {@value #SETTING} holds its base URL (see com.caltarel.youwen.web.ServerSetting).
 * Run alone: java -cp ... backend.LocalBackend [port]
 */
public class LocalBackend {

    /** The one setting that points the app's fixed base URLs at this machine. */
    public static final String SETTING = "youask.server";

    public interface Route {
        Object answer(Call call) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** Sessions ended by a later sign-in of the same user (answered as forced expiry). */
    final Set<String> expired = new HashSet<>();
    private final List<Runnable> stopHooks = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** OSS objects by bucket/key. */
    private final Map<String, byte[]> objects = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    private LocalBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        Routes.register(this);
    }

    /** Starts a server on the given port (0: any free one) and points the app's setting at it. */
    public static LocalBackend start(int port) throws IOException {
        LocalBackend backend = new LocalBackend(port);
        backend.server.start();
        System.setProperty(SETTING, backend.baseUrl());
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        for (Runnable hook : stopHooks) {
            hook.run();
        }
    }

    /** Something to close with the server (e.g. the live room's WebSocket server). */
    public synchronized void onStop(Runnable hook) {
        stopHooks.add(hook);
    }

    /** Registers the answer for a path such as "rest/login/v1/goLogin". */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** A named in-memory table of records. */
    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public synchronized JSONObject find(String table, String key, Object value) {
        for (JSONObject row : table(table)) {
            if (value != null && String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** Stores an uploaded file and gives the URL it is served from. */
    public synchronized String store(String name, byte[] data) {
        String key = nextId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, data);
        return baseUrl() + "files/" + key;
    }

    /** The bytes of a file stored by {@link #store}, given its URL; null if it is not one of ours. */
    public synchronized byte[] file(String url) {
        int at = url == null ? -1 : url.indexOf("/files/");
        return at < 0 ? null : files.get(url.substring(at + 7));
    }

    /** A new session for the user; the user's earlier sessions end (signed in elsewhere). */
    public synchronized String login(String userId) {
        for (Iterator<Map.Entry<String, String>> it = sessions.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(userId)) {
                expired.add(e.getKey());
                it.remove();
            }
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(exchange.getRequestBody());
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("files/")) {
            byte[] data;
            synchronized (this) {
                data = files.get(path.substring(6));
            }
            status = data == null ? 404 : 200;
            out = data == null ? new byte[0] : data;
            type = "application/octet-stream";
        } else if (path.startsWith("pages/")) {
            // The web pages (about, agreement, score ...): placeholders that name the page; verify is a working form.
            String name = path.substring(6);
            out = ("verify".equals(name) ? PersonalRoutes.verifyPage(new Call(this, exchange, path, body))
                    : page(name, "<h1>" + name + "</h1>")).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if ("PUT".equals(exchange.getRequestMethod())) {
            // Aliyun OSS PutObject (what the OSS SDK's putObject sends): the object's bytes, stored and answered
            // with their ETag; a GET of the same place serves them back.
            String name = objectName(exchange, path);
            synchronized (this) {
                objects.put(name, body);
            }
            exchange.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
            out = new byte[0];
            type = "application/xml";
        } else if (object(objectName(exchange, path)) != null) {
            out = object(objectName(exchange, path));
            type = "application/octet-stream";
        } else {
            Call call = new Call(this, exchange, path, body);
            Route route = routes.get(path);
            Object answer;
            try {
                answer = route == null ? Call.fail(404, "no such call: " + path) : route.answer(call);
            } catch (Exception e) {
                answer = Call.fail(500, String.valueOf(e));
            }
            if (call.newSession != null) {
                headerMap(exchange).put("Set-Cookie", Collections.singletonList("USESSIONID=" + call.newSession + "; Path=/"));
            }
            // Written out in full: a row shown twice must not become a fastjson "$ref".
            out = (answer instanceof String ? (String) answer
                    : JSONObject.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect))
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A web page of this server's own. */
    static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    /**
     * The response's header map as written to the wire. The JDK server turns a name given to add() into "Set-cookie",
     * while the app's HttpRequestHelper looks up "Set-Cookie" in getHeaderFields() (a case-sensitive map), as web
     * servers name it; so the name goes into the map as it is.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, List<String>> headerMap(HttpExchange exchange) throws IOException {
        try {
            Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            long offset = (Long) unsafe.getClass().getMethod("objectFieldOffset", Field.class)
                    .invoke(unsafe, Headers.class.getDeclaredField("map"));
            return (Map<String, List<String>>) unsafe.getClass().getMethod("getObject", Object.class, long.class)
                    .invoke(unsafe, exchange.getResponseHeaders(), offset);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    private synchronized byte[] object(String name) {
        return objects.get(name);
    }

    /** An OSS object's bucket/key: the path (/<bucket>/<key>), or on the virtual host <bucket>.<host> the bucket and the path. */
    private static String objectName(HttpExchange exchange, String path) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        int dot = host.indexOf('.');
        return dot > 0 && !host.matches("[\\d.]+") ? host.substring(0, dot) + "/" + path : path;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** One request: its form/query parameters, uploaded files and session. */
    public static class Call {
        public final LocalBackend backend;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        final String session;
        String newSession;

        Call(LocalBackend backend, HttpExchange exchange, String path, byte[] body) {
            this.backend = backend;
            parseForm(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            } else if (contentType != null && contentType.contains("json") && body.length > 0) {
                for (Map.Entry<String, Object> e : JSONObject.parseObject(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                    params.put(e.getKey(), String.valueOf(e.getValue()));
                }
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            String found = null;
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    String p = part.trim();
                    if (p.startsWith("USESSIONID=")) {
                        found = p.substring(11);
                    }
                }
            }
            session = found;
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    key = URLDecoder.decode(key, "UTF-8");
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (Exception e) {
                    // kept as sent
                }
                params.put(key, value);
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary.replace("\"", ""))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = value(headers, "name=\"");
                String fileName = value(headers, "filename=\"");
                byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName != null) {
                    files.put(name, data);
                    fileNames.put(name, fileName);
                } else if (name != null) {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
        }

        private static String value(String headers, String key) {
            int at = headers.indexOf(key);
            return at < 0 ? null : headers.substring(at + key.length(), headers.indexOf('"', at + key.length()));
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** True when the request's session was ended by a later sign-in of its user. */
        public boolean sessionExpired() {
            synchronized (backend) {
                return session != null && backend.expired.contains(session);
            }
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in user: the session's, else none. */
        public JSONObject user() {
            String userId;
            synchronized (backend) {
                userId = session == null ? null : backend.sessions.get(session);
            }
            return userId == null ? null : backend.find("users", "id", userId);
        }

        /** Signs the user in: the answer carries a new session cookie. */
        public void signIn(JSONObject user) {
            newSession = backend.login(user.getString("id"));
        }

        public void signOut() {
            if (session != null) {
                backend.logout(session);
            }
        }

        public static JSONObject ok() {
            JSONObject answer = new JSONObject(true);
            answer.put("error_code", 0);
            answer.put("error_msg", "");
            return answer;
        }

        public static JSONObject fail(int code, String message) {
            JSONObject answer = new JSONObject(true);
            answer.put("error_code", code);
            answer.put("error_msg", message);
            return answer;
        }
    }

    public static void main(String[] args) throws Exception {
        LocalBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("backend replacement on " + backend.baseUrl());
        Thread.currentThread().join();
    }
}
