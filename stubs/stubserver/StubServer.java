// The stub server: a small HTTP server on 127.0.0.1 standing in for the servers the app talks to
// (the app's API, comments, hotline, shop and the Galravia SDK's server), which can't be had.
// It keeps its state in memory, seeded from stubs/stubserver/data.json, and answers from it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Where each server the app names is served; the app reads these settings at run time. */
    public static final String[][] SETTINGS = {
            {"calmenia.api.url", "/app/"},
            {"calmenia.comments.url", "/comments/"},
            {"calmenia.hotline.url", "/"},
            {"calmenia.shop.url", "/"},
            {"galravia.sdk.url", ""},
    };

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        /** A path parameter, else a query parameter. */
        public String param(String name) {
            return params.containsKey(name) ? params.get(name) : query.get(name);
        }

        /** A header, case-insensitively. */
        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }

        public JsonObject json() {
            return new JsonParser().parse(body).getAsJsonObject();
        }
    }

    public static final class Reply {
        final int status;
        final String contentType;
        final String body;
        /** A binary body (an image); when set it is sent instead of body. */
        byte[] bytes;

        public Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply bytes(int status, String contentType, byte[] bytes) {
            Reply reply = new Reply(status, contentType, "");
            reply.bytes = bytes;
            return reply;
        }

        public static Reply json(Object value) {
            return json(200, value);
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value));
        }

        public static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text);
        }
    }

    static final Gson GSON = new Gson();

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Request request, String[] path) {
            if (!method.equals(request.method) || path.length != parts.length) {
                return false;
            }
            Map<String, String> found = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    found.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return false;
                }
            }
            request.params.putAll(found);
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final JsonObject seed;
    private HttpServer server;

    public StubServer(JsonObject seed) {
        this.seed = seed;
        new AppRoutes(seed).register(this);
        new SdkRoutes(seed).register(this);
    }

    /** The seed data file, stubs/stubserver/data.json under the working directory. */
    public static JsonObject loadSeed() throws IOException {
        File file = new File(System.getProperty("stubserver.data", "stubs/stubserver/data.json"));
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** Adds a route; a pattern such as "/app/programs/{programId}/news" names its path parameters. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Starts on 127.0.0.1 (port 0 takes a free one) and points the app's settings at it. */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        for (String[] setting : SETTINGS) {
            System.setProperty(setting[0], url() + setting[1]);
        }
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            parseQuery(exchange.getRequestURI().getRawQuery(), request.query);
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                request.headers.put(e.getKey(), e.getValue().get(0));
            }
            String[] path = request.path.split("/");
            for (int i = 0; i < path.length; i++) {
                path[i] = decode(path[i]);
            }
            reply = Reply.text(404, "no route for " + request.method + " " + request.path);
            for (Route route : routes) {
                if (route.matches(request, path)) {
                    reply = route.handler.handle(request);
                    break;
                }
            }
        } catch (Exception e) {
            reply = Reply.text(500, String.valueOf(e));
        }
        byte[] body = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                into.put(decode(pair), "");
            } else {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer(loadSeed()).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + stub.url());
    }
}
