/*
 * Stand-in for the hosts the app reaches over HTTP, which cannot be had here: its API
 * (wallpaper-api.example, PaperServiceApiList), its statistics endpoint (StatisticsApiList), its
 * file host (wallpapers, videos, the APK and the JS bundle) and the OSS bucket that feedback
 * pictures are put into. Plain Java on the JDK, bound to 127.0.0.1 only. Data and placeholder
 * media come from stubs/server-data (system property stubserver.data); the endpoints are in Api.
 *
 *   java -cp target/test-classes stubserver.StubServer <port>
 *
 * Answers use the app's envelope {"errno":0,"msg":"ok","data":...}. The token comes from the
 * header "token" or the query or form parameter "token"; per-device state (lock screen, push
 * settings) is keyed by the token, else the "device_id" header or parameter, else the address.
 * sendSmsCode prints each code to stdout as "SMS to <phone>: code <code>".
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    private static HttpServer server;
    private static Api api;

    private StubServer() {
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        api = new Api(Paths.get(System.getProperty("stubserver.data", "stubs/server-data")).toAbsolutePath());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The last code sent to this phone, as its owner would read it. */
    public static synchronized String lastSmsCode(String phone) {
        return api.lastSmsCode(phone);
    }

    /** The feedback received (icenter/addFeedback), oldest first, each with its fields. */
    public static synchronized List<Map<String, Object>> feedback() {
        return api.feedback();
    }

    /** How many statistics events with this type and action (null: any) were received. */
    public static synchronized int countEvents(String type, String action) {
        return api.countEvents(type, action);
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in API server on http://127.0.0.1:" + port + "/");
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
            byte[] file;
            synchronized (StubServer.class) {
                if (method.equals("PUT")) {
                    // OSS PutObject: the object is kept under its bucket path and served back at it.
                    api.uploads.put(path, body);
                    StringBuilder md5 = new StringBuilder();
                    for (byte b : MessageDigest.getInstance("MD5").digest(body)) md5.append(String.format("%02X", b));
                    ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
                    ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
                    send(ex, 200, null, new byte[0]);
                    return;
                }
                file = api.uploads.get(path);
            }
            if (file == null && path.startsWith("/files/") && Files.isRegularFile(api.file(path))) {
                file = Files.readAllBytes(api.file(path));
            }
            // the font host's files (the widget editor's fonts) lie under files/front/
            if (file == null && path.startsWith("/front/") && Files.isRegularFile(api.file("/files" + path))) {
                file = Files.readAllBytes(api.file("/files" + path));
            }
            if (file != null) {
                send(ex, 200, type(path), file);
                return;
            }
            Map<String, String> params = new HashMap<>();
            read(ex.getRequestURI().getRawQuery(), params);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                read(new String(body, StandardCharsets.UTF_8), params);
            } else if (body.length > 0) {
                params.put("body", new String(body, StandardCharsets.UTF_8));
            }
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null) token = params.get("token");
            String client = token != null ? token : ex.getRequestHeaders().getFirst("device_id");
            if (client == null) client = params.getOrDefault("device_id", ex.getRemoteAddress().getAddress().getHostAddress());
            Map<String, Object> reply;
            int status = 200;
            try {
                Object data;
                synchronized (StubServer.class) {
                    data = api.call(path.replaceFirst("^/", "").trim(), params, token, client);
                }
                reply = Api.map("errno", 0, "msg", "ok", "data", data);
            } catch (Api.Fail f) {
                if (f.code == 404 && f.getMessage().startsWith("no such path")) status = 404;
                reply = Api.map("errno", f.code, "msg", f.getMessage(), "data", null);
            }
            String json = Json.write(reply).replace("\"/files/", "\"" + base + "/files/");
            send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void read(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String type(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            case "bundle": case "js": return "application/javascript";
            case "ttf": return "font/ttf";
            default: return "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
