/*
 * Stand-in for the app's backend, its SMS gateway and the OSS storage, which can't be had here:
 * a small HTTP server doing their work for real on in-memory state (no canned answers). Each
 * request is a form POST (or GET) on one of the paths in shared/endpoints.md; the reply is the JSON
 * that the app's bean for that path reads. The user is the one whose login token comes in the
 * "token" header. Run it with `java standin.StandInServer [port]` or start it in-process.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandInServer {

    /** One request: its path, its form (and query) fields and the caller's account, if any. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final Accounts.User user;
        public final byte[] body;

        Call(String path, Map<String, String> params, Accounts.User user, byte[] body) {
            this.path = path;
            this.params = params;
            this.user = user;
            this.body = body;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** Answers one path. */
    public interface Route {
        Object answer(Call call);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public final Accounts accounts = new Accounts();
    public final Lottery lottery = new Lottery(accounts);
    public final Notices notices;
    public final NewsFeed news;
    public final RedPackets redPackets;
    public final Mall mall;
    public final Finance finance;
    public final MallUser mallUser;
    public final Broadcasts broadcasts;
    public final Vip vip;
    public final Profile profile;

    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        accounts.register(this);
        new Information(this);
        finance = new Finance(this, new Wallet(this));
        new Market(this);
        new Promotion(this);
        lottery.register(this);
        vip = new Vip(this);
        notices = new Notices(this);
        news = new NewsFeed(this, port == 0 ? 0 : port + 1);
        redPackets = new RedPackets(this);
        broadcasts = new Broadcasts(this);
        new Ranks(this);
        new Places(this);
        profile = new Profile(this);
        mall = new Mall(this);
        mallUser = new MallUser(this);
        new AfterSales(this, new Orders(this));
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Hands every request under prefix (for example an OSS bucket) to handler as it comes. */
    public void context(String prefix, HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        news.stop();
    }

    /** The reply every path gives: a code, a message and the data. */
    public static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    /**
     * A refusal sent with HTTP status 400, for the paths whose callers show a refusal's message
     * only in onError (the app's OkHttpHelper hands an HTTP error's msg there): the reply of code
     * and msg.
     */
    public static Map<String, Object> refuse(int code, String msg) {
        Map<String, Object> refusal = new Refusal();
        refusal.putAll(reply(code, msg, null));
        return refusal;
    }

    private static class Refusal extends LinkedHashMap<String, Object> {
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = read(exchange.getRequestBody());
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Route route = routes.get(path);
        if (route == null && path.endsWith("/")) {
            route = routes.get(path.substring(0, path.length() - 1));
        }
        int status = 200;
        Object answer;
        if (route == null) {
            status = 404;
            answer = reply(404, "no such path: " + path, null);
        } else {
            Accounts.User user = accounts.byToken(exchange.getRequestHeaders().getFirst("token"));
            try {
                answer = route.answer(new Call(path, params, user, body));
                if (answer instanceof Refusal) {
                    status = 400;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = reply(500, String.valueOf(e.getMessage()), null);
            }
        }
        byte[] out;
        if (answer instanceof byte[]) {
            out = (byte[]) answer;
        } else {
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The bytes a request's body holds. */
    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** An image as the PNG bytes a path answers with. */
    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The MD5 digest of the bytes, in lower-case hex. */
    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StandInServer server = start(port);
        System.out.println("stand-in server on " + server.url() + ", push server on " + server.news.address());
    }
}
