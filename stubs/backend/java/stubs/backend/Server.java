/*
 * Stands in for the app's API host (the REST endpoints of the Retrofit services in
 * jp/alvono/recmusic/data/api/service) and, on the same port, its web pages (Pages), its media
 * files (Media) and the lyrics service the lyrics SDK calls (Lyrics). Runs on loopback only.
 *
 *   Server s = Server.start(0);   // any free port
 *   s.baseUrl();                  // "http://127.0.0.1:PORT/"
 *   s.stop();
 *   java -cp ... stubs.backend.Server [port]
 *
 * Every API reply is JSON with the envelope AbstractFrontClient reads: "result" (0 = OK, else an
 * error code of its table) and "message". The session is the cookie the app sends
 * (__Secure-towerRecordsMusicId, set by the web login); in-store play uses the shop cookie
 * (__Secure-shopTowerRecordsMusicId) and the x-trm-shopid header. API paths are served at the
 * root and also under "api/".
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Server {
    static final String SESSION_COOKIE = "__Secure-towerRecordsMusicId";
    static final String SHOP_COOKIE = "__Secure-shopTowerRecordsMusicId";
    static final int PAGE = 10;

    /** A refused call: its result code goes into the reply's envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    /** One request, as the handlers see it. */
    final class Call {
        final HttpExchange ex;
        final String method;
        final String path;
        Matcher m;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final byte[] body;

        Call(HttpExchange ex, String path) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                    }
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        long id(int group) {
            return Long.parseLong(m.group(group));
        }

        int intQuery(String name, int fallback) {
            try {
                return Integer.parseInt(query.getOrDefault(name, ""));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        String session() {
            String key = cookies.get(SESSION_COOKIE);
            return key != null && state.sessions.containsKey(key) ? key : null;
        }

        /** The signed-in account, or null for a guest. */
        State.Account account() {
            String key = session();
            return key == null ? null : state.sessions.get(key);
        }

        /** The signed-in account; a guest is refused with -110 (session error). */
        State.Account user() {
            State.Account a = account();
            if (a == null) {
                throw new ApiError(-110);
            }
            return a;
        }

        /** A signed-in member; a non-member is refused with -111 (not member). */
        State.Account member() {
            State.Account a = user();
            if (!a.member) {
                throw new ApiError(-111);
            }
            return a;
        }

        /**
         * Who may play: a shop session in its shop (cookie, Wi-Fi id and watching period checked),
         * else a signed-in member. Returns the member's account, or null for a shop session.
         */
        State.Account player() {
            String shopKey = cookies.get(SHOP_COOKIE);
            if (shopKey != null && !shopKey.isEmpty()) {
                JsonObject shop = catalog.shops.values().stream()
                    .filter(s -> Catalog.str(s, "sessionKey").equals(shopKey)).findFirst().orElse(null);
                if (shop == null) {
                    throw new ApiError(-710);
                }
                String wifi = bssid(header("x-trm-shopid"));
                boolean inShop = false;
                for (JsonElement b : shop.getAsJsonArray("bssids")) {
                    inShop |= b.getAsString().toLowerCase(Locale.ROOT).equals(wifi);
                }
                if (!inShop) {
                    throw new ApiError(-711);
                }
                LocalDate today = LocalDate.now();
                if (today.isBefore(LocalDate.parse(Catalog.str(shop, "watchStart")))
                        || today.isAfter(LocalDate.parse(Catalog.str(shop, "watchEnd")))) {
                    throw new ApiError(-712);
                }
                return null;
            }
            return member();
        }

        /**
         * The store Wi-Fi the x-trm-shopid header names, as a lower-case BSSID. The app sends the
         * network id its ShopPlayerService holds (a Long, Long.toString): the BSSID's 48 bits.
         */
        static String bssid(String header) {
            if (header == null || !header.matches("\\d{1,15}")) {
                return String.valueOf(header).toLowerCase(Locale.ROOT);
            }
            long v = Long.parseLong(header);
            return String.format(Locale.ROOT, "%02x:%02x:%02x:%02x:%02x:%02x", v >> 40 & 0xff, v >> 32 & 0xff,
                v >> 24 & 0xff, v >> 16 & 0xff, v >> 8 & 0xff, v & 0xff);
        }

        boolean fav(String kind, long id) {
            State.Account a = account();
            return a != null && a.fav(kind).contains(id);
        }
    }

    interface Handler {
        Object handle(Call c) throws IOException;
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    private final HttpServer http;
    final Catalog catalog;
    final State state;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    /** While true every API call is refused with -510 (maintenance); pages and media still answer. */
    volatile boolean maintenance;
    /** How many of the next API calls are refused with -512 (the host aborts what it takes for an access from abroad). */
    private final java.util.concurrent.atomic.AtomicInteger aborting = new java.util.concurrent.atomic.AtomicInteger();

    private Server(int port) throws IOException {
        catalog = Catalog.load();
        maintenance = catalog.root.has("maintenance") && catalog.root.get("maintenance").getAsBoolean();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        catalog.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = new State(catalog); // after the base: the accounts' profile image URLs are made on it
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        Api.register(this);
        Pages.register(this);
        Lyrics.register(this);
        http.start();
    }

    /** Starts a server on loopback; port 0 takes any free port. */
    public static Server start(int port) {
        try {
            return new Server(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return catalog.base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Puts the API into maintenance (-510 for every call) or takes it out. */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** Makes the account {@code loginId} a member or not (its web login's status cookie follows from its next login). */
    public void setMember(String loginId, boolean member) {
        synchronized (state) {
            state.byLogin.get(loginId).member = member;
        }
    }

    /** Publishes a notice ({@code kind} "notices" or "maintenanceNotices"): the information list and the home screen show it from the next fetch. */
    public void publishNotice(String kind, long noticeId, long date, String title, String text) {
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeId", noticeId);
        notice.addProperty("date", date);
        notice.addProperty("title", title);
        notice.addProperty("text", text);
        synchronized (state) {
            if (!catalog.root.has(kind)) {
                catalog.root.add(kind, new JsonArray());
            }
            catalog.root.getAsJsonArray(kind).add(notice);
        }
    }

    /** Refuses the next {@code calls} API calls with -512 (connection aborted for an access from abroad). */
    public void abortNextCalls(int calls) {
        aborting.set(calls);
    }

    /** Who registered the push token {@code regId} (a user id, or "guest"); null if it was never registered. */
    public String pushRegistrant(String regId) {
        return state.pushRegistrations.get(regId);
    }

    /** The shares logged so far, oldest first: "KIND:ID app=APP user=USERID" (user=guest without a session). */
    public List<String> shareLog() {
        synchronized (state.shareLog) {
            return new ArrayList<>(state.shareLog);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + s.baseUrl());
    }

    void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "");
            boolean wantsPage = String.valueOf(ex.getRequestHeaders().getFirst("Accept")).contains("text/html");
            Route found = null;
            Matcher m = null;
            // A web view (Accept: text/html) gets the page where a path is both a page and an API call.
            List<Route> order = new ArrayList<>(routes);
            order.sort(Comparator.comparing((Route r) -> r.method.startsWith("PAGE") != wantsPage));
            for (String candidate : path.startsWith("api/") ? List.of(path.substring(4), path) : List.of(path)) {
                for (Route r : order) {
                    Matcher mm = r.pattern.matcher(candidate);
                    String method = r.method.startsWith("PAGE") ? r.method.substring(5) : r.method;
                    String asked = "HEAD".equals(ex.getRequestMethod()) ? "GET" : ex.getRequestMethod();
                    if (mm.matches() && method.equals(asked)) {
                        found = r;
                        m = mm;
                        break;
                    }
                }
                if (found != null) {
                    path = candidate;
                    break;
                }
            }
            if (found == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path: /" + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call c = new Call(ex, path);
            c.m = m;
            Object out;
            try {
                if (maintenance && !found.method.startsWith("PAGE") && !path.matches("(media|image|lyrimo)/.*")) {
                    throw new ApiError(-510);
                }
                if (!found.method.startsWith("PAGE") && !path.matches("(media|image|lyrimo)/.*")
                        && aborting.getAndUpdate(n -> Math.max(n - 1, 0)) > 0) {
                    throw new ApiError(-512);
                }
                // One call at a time changes or reads the user state.
                synchronized (state) {
                    out = found.handler.handle(c);
                }
            } catch (ApiError e) {
                JsonObject err = new JsonObject();
                err.addProperty("result", e.code);
                err.addProperty("message", message(e.code));
                out = err;
            }
            if (out instanceof JsonObject o) {
                if (!o.has("result")) {
                    o.addProperty("result", 0);
                }
                if (!o.has("message")) {
                    o.addProperty("message", "");
                }
                // A refused track file answers with an error status (the player reads the result from its body).
                int status = path.startsWith("media/music/") && o.get("result").getAsInt() != 0 ? 403 : 200;
                send(ex, status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof Reply r) {
                r.headers.forEach(h -> ex.getResponseHeaders().add(h[0], h[1]));
                send(ex, r.status, r.type, r.body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A non-JSON reply: a page, a redirect, media. */
    static final class Reply {
        int status = 200;
        String type;
        byte[] body;
        final List<String[]> headers = new ArrayList<>();

        Reply header(String name, String value) {
            headers.add(new String[] {name, value});
            return this;
        }

        Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        static Reply html(String html) {
            return new Reply("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply redirect(String location) {
            Reply r = new Reply("text/plain", new byte[0]);
            r.status = 302;
            r.header("Location", location);
            return r;
        }

        static Reply status(int status, String text) {
            Reply r = new Reply("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            r.status = status;
            return r;
        }
    }

    /** Serves bytes, honouring a single "Range: bytes=a-b" as media players send. */
    static Reply media(Call c, String type, byte[] data) {
        String range = c.header("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        Reply r = new Reply(type, data);
        r.header("Accept-Ranges", "bytes");
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            int start;
            int end;
            if (m.group(1).isEmpty()) {
                start = Math.max(0, data.length - Integer.parseInt(m.group(2)));
                end = data.length - 1;
            } else {
                start = Integer.parseInt(m.group(1));
                end = m.group(2).isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(m.group(2)));
            }
            if (start >= data.length) {
                Reply bad = Reply.status(416, "range not satisfiable");
                bad.header("Content-Range", "bytes */" + data.length);
                return bad;
            }
            r.body = java.util.Arrays.copyOfRange(data, start, end + 1);
            r.status = 206;
            r.header("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        }
        return r;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    static String message(int code) {
        return switch (code) {
            case -110 -> "Session Error";
            case -111 -> "This user is not TRM member";
            case -210 -> "This album doesn't exist";
            case -220 -> "This artist doesn't exist";
            case -230 -> "This myplaylist doesn't exist";
            case -240 -> "This playlist doesn't exist";
            case -250 -> "This track doesn't exist";
            case -260 -> "This user playlist doesn't exist";
            case -261 -> "This user playlist banned";
            case -310 -> "Other device is using player";
            case -311 -> "This track is unpublished";
            case -312 -> "This video is unpublished";
            case -510 -> "Server is under maintenance";
            case -512 -> "Network connection was aborted";
            case -600 -> "This profile is banned";
            case -610 -> "This profile doesn't exist";
            case -710 -> "Shop member request error";
            case -711 -> "Shop Wifi BSSID error";
            case -712 -> "Out of store watching period error";
            case -800 -> "It was failed to register my playlist because of upper limit";
            case -801 -> "It was failed to add music to my playlist because of upper limit";
            case -810 -> "It was failed to register favorite because of upper limit";
            case -811 -> "This favorite doesn't exist";
            case -131 -> "Tower Connect Login Error";
            default -> "Unknown Error";
        };
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement e) {
                o.add(k, e);
            } else if (v instanceof Number n) {
                o.addProperty(k, n);
            } else if (v instanceof Boolean b) {
                o.addProperty(k, b);
            } else {
                o.addProperty(k, v == null ? null : v.toString());
            }
        }
        return o;
    }

    static <T> JsonArray array(Iterable<T> items, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) {
            a.add(f.apply(t));
        }
        return a;
    }

    static <T> List<T> sorted(Iterable<T> items, Comparator<T> order) {
        List<T> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort(order);
        return list;
    }
}
