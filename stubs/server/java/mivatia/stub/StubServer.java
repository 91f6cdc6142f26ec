// Stand-in for the app's web service (which can't be had here): a small HTTP server on 127.0.0.1 that
// serves the Retrofit endpoints under /en/webservices/ from in-memory state seeded from data.json.
// Written from the app's own Retrofit interfaces and request/response models.
package mivatia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/** The web service stand-in. Start with {@link #start(int)}; state lives until {@link #stop()}. */
public final class StubServer {
    static final String BASE = "/en/webservices/";
    static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX", Locale.ENGLISH);
    static final SecureRandom RANDOM = new SecureRandom();

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final Gson gson = GSON;
    /** All mutable state: the data file's content, changed by requests. Keys starting with "_" are private. */
    final JsonObject db;
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Media> media = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final boolean log = Boolean.getBoolean("mivatia.stub.log");
    private HttpServer http;
    private ExecutorService pool;
    private long lastStamp;

    record Token(String value, boolean refresh, int agentId, long expiresAt) {}
    record Media(String type, byte[] data) {}
    record Part(String name, String filename, String contentType, byte[] data) {}
    interface Handler { Object handle(Req r) throws Exception; }
    private record Route(String method, String[] segs, boolean open, Handler h) {}

    /** A raw (non-JSON) answer. */
    record Raw(int status, String type, byte[] body) {}

    /** An error answer in the shape DefaultErrorModel reads: message, status, status_code (+ data). */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final Object detail; final JsonElement data;
        ApiError(int status, Object detail) { this(status, detail, null); }
        ApiError(int status, Object detail, JsonElement data) {
            super(String.valueOf(detail)); this.status = status; this.detail = detail; this.data = data;
        }
    }

    /** One request, parsed: path variables, query, form/multipart fields, files, JSON body, agent. */
    final class Req {
        final String method, path;
        final Map<String, String> vars = new HashMap<>(), query, form = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        final byte[] body; final String contentType;
        JsonObject json; JsonObject agent; String token;

        Req(String method, String path, String rawQuery, String contentType, byte[] body) {
            this.method = method; this.path = path; this.body = body;
            this.contentType = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
            this.query = parseUrlEncoded(rawQuery);
            if (this.contentType.startsWith("application/x-www-form-urlencoded")) form.putAll(parseUrlEncoded(new String(body, StandardCharsets.UTF_8)));
            else if (this.contentType.startsWith("multipart/")) parseMultipart(contentType, body, form, files);
            else if (body.length > 0) {
                try { JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); if (e.isJsonObject()) json = e.getAsJsonObject(); }
                catch (RuntimeException e) { throw new ApiError(400, "Malformed JSON body"); }
            }
        }
        String var(String k) { return vars.get(k); }
        String q(String k) { String v = query.get(k); return v == null || v.isBlank() ? null : v.trim(); }
        /** A body field from the form, the multipart fields or the JSON body; blank reads as null. */
        String f(String... keys) {
            for (String k : keys) {
                String v = form.get(k);
                if (v == null && json != null && json.has(k) && !json.get(k).isJsonNull())
                    v = json.get(k).isJsonPrimitive() ? json.get(k).getAsString() : json.get(k).toString();
                if (v != null && !v.isBlank()) return v.trim();
            }
            return null;
        }
        String need(String key) {
            String v = f(key);
            if (v == null) throw bad(key, "This field is required.");
            return v;
        }
        int needInt(String key) { return toInt(key, need(key)); }
        JsonObject body() { if (json == null) throw new ApiError(400, "A JSON body is required"); return json; }
        int agentId() { return agent.get("id").getAsInt(); }
    }

    // ------------------------------------------------------------------ lifecycle

    private StubServer(JsonObject data) { this.db = data; }

    /** Starts on 127.0.0.1 at the port (0 = any free port) with the data file found by {@link #loadData(Path)}. */
    public static StubServer start(int port) throws IOException { return start(port, null); }

    public static StubServer start(int port, Path dataFile) throws IOException {
        StubServer s = new StubServer(loadData(dataFile));
        s.register();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::exchange);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The address the app's BASE_DOMAIN should hold for this server. */
    public String baseDomain() { return "http://127.0.0.1:" + port(); }

    /** The absolute address of a media path, for the fields the app loads as given (sale-screen device photos, order customer photos, QR codes, agreements). */
    String url(String path) { return path == null || !path.startsWith("/") ? path : baseDomain() + path; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The customer's phone scanning the enrolment code the app shows (the lock controller's part); what the controller reports. */
    public synchronized String phoneScans(String code) { return SaleHandlers.phoneScans(this, code); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("Web service stand-in listening on " + s.baseDomain() + BASE);
    }

    /** The data file: the path given, else -Dmivatia.stub.data, else classpath /data.json, else stubs/server/data.json. */
    static JsonObject loadData(Path given) throws IOException {
        String prop = System.getProperty("mivatia.stub.data");
        Path p = given != null ? given : prop != null ? Paths.get(prop) : null;
        if (p != null) return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
        try (InputStream in = StubServer.class.getResourceAsStream("/data.json")) {
            if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Path def = Paths.get("stubs/server/data.json");
        if (!Files.exists(def)) throw new IOException("data.json not found (give a path, -Dmivatia.stub.data, or put it on the classpath)");
        return JsonParser.parseString(Files.readString(def)).getAsJsonObject();
    }

    private void register() {
        AccountHandlers.normalize(this);
        AccountHandlers.register(this);
        SaleHandlers.register(this);
        StockHandlers.register(this);
        Docs.seedImages(this);
    }

    void route(String method, String pattern, Handler h) { routes.add(new Route(method, split(pattern), false, h)); }
    void open(String method, String pattern, Handler h) { routes.add(new Route(method, split(pattern), true, h)); }
    private static String[] split(String p) { return Stream.of(p.split("/")).filter(x -> !x.isEmpty()).toArray(String[]::new); }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        int status; String type; byte[] out;
        String path = ex.getRequestURI().getRawPath();
        try {
            Object result;
            synchronized (this) { result = dispatch(ex, path); }
            if (result instanceof Raw raw) { status = raw.status(); type = raw.type(); out = raw.body(); }
            else {
                JsonElement e = result instanceof JsonElement je ? je : gson.toJsonTree(result);
                status = e.isJsonObject() && e.getAsJsonObject().has("status_code") ? code(e.getAsJsonObject()) : 200;
                type = "application/json"; out = gson.toJson(strip(e)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status; type = "application/json"; out = gson.toJson(error(e)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500; type = "application/json";
            out = gson.toJson(error(new ApiError(500, "Server error: " + e))).getBytes(StandardCharsets.UTF_8);
        }
        if (log) System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        ex.close();
    }

    private static int code(JsonObject o) {
        try { int c = o.get("status_code").getAsInt(); return c >= 200 && c < 600 ? c : 200; } catch (RuntimeException e) { return 200; }
    }

    private JsonObject error(ApiError e) {
        JsonObject o = j("message", gson.toJsonTree(e.detail), "status", false, "status_code", e.status);
        if (e.data != null) o.add("data", strip(e.data));
        return o;
    }

    private Object dispatch(HttpExchange ex, String rawPath) throws Exception {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8);
        int m = path.indexOf("/media/");
        if (m >= 0 && method.equals("GET")) {
            Media md = media.get(path.substring(m));
            if (md == null) throw new ApiError(404, "No such file");
            return new Raw(200, md.type(), md.data());
        }
        if (!path.startsWith(BASE)) throw new ApiError(404, "Not found: " + path);
        String[] segs = split(path.substring(BASE.length()));
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        boolean pathMatched = false;
        for (Route r : routes) {
            Map<String, String> vars = match(r.segs(), segs);
            if (vars == null) continue;
            pathMatched = true;
            if (!r.method().equals(method)) continue;
            Req req = new Req(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
            req.vars.putAll(vars);
            if (!r.open()) authenticate(req, ex.getRequestHeaders().getFirst("Authorization"));
            return r.h().handle(req);
        }
        if (pathMatched) throw new ApiError(405, "Method \"" + method + "\" not allowed.");
        throw new ApiError(404, "Not found: " + path);
    }

    private static Map<String, String> match(String[] pattern, String[] segs) {
        if (pattern.length != segs.length) return null;
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < segs.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), segs[i]);
            else if (!p.equals(segs[i])) return null;
        }
        return vars;
    }

    private void authenticate(Req req, String header) {
        if (header == null || header.isBlank()) throw new ApiError(401, "Authentication credentials were not provided.");
        String t = header.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        Token tok = tokens.get(t);
        if (tok == null || tok.refresh()) throw new ApiError(401, "Given token not valid for any token type");
        if (tok.expiresAt() <= nowSeconds()) throw new ApiError(401, "Token is expired");
        JsonObject agent = byId("agents", tok.agentId());
        if (agent == null || (agent.has("is_active") && !agent.get("is_active").getAsBoolean())) throw new ApiError(401, "User is inactive");
        req.agent = agent; req.token = t;
    }

    // ------------------------------------------------------------------ tokens

    Token issue(int agentId, boolean refresh) {
        long ttl = setting(refresh ? "refresh_token_ttl_seconds" : "access_token_ttl_seconds", refresh ? 604800 : 3600);
        Token t = new Token(randomHex(20), refresh, agentId, nowSeconds() + ttl);
        tokens.put(t.value(), t);
        return t;
    }

    long setting(String key, long def) {
        JsonObject s = db.has("server") ? db.getAsJsonObject("server") : null;
        return s != null && s.has(key) ? s.get(key).getAsLong() : def;
    }

    // ------------------------------------------------------------------ body parsing

    static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static void parseMultipart(String contentType, byte[] body, Map<String, String> fields, Map<String, Part> files) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new ApiError(400, "Multipart body without boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            String name = null, filename = null, type = null;
            for (String h : headers.split("\r\n")) {
                String lower = h.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) { name = param(h, "name"); filename = param(h, "filename"); }
                else if (lower.startsWith("content-type:")) type = h.substring(13).trim();
            }
            if (name != null) {
                if (filename != null) files.put(name, new Part(name, filename, type, data));
                else fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ state helpers

    JsonArray arr(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    Stream<JsonObject> all(String name) {
        return StreamSupport.stream(arr(name).spliterator(), false).filter(JsonElement::isJsonObject).map(JsonElement::getAsJsonObject);
    }

    JsonObject find(String name, Predicate<JsonObject> p) { return all(name).filter(p).findFirst().orElse(null); }

    JsonObject byId(String name, int id) { return find(name, o -> o.has("id") && o.get("id").getAsInt() == id); }

    /** The next id of a table; ids are never reused, not even after a delete. */
    int nextId(String name, int min) {
        int n = Math.max(Math.max(min, seq.getOrDefault(name, 0) + 1), all(name).mapToInt(o -> o.has("id") ? o.get("id").getAsInt() : 0).max().orElse(0) + 1);
        seq.put(name, n);
        return n;
    }

    int nextId(String name) { return nextId(name, 1); }

    JsonObject obj(String name) {
        if (!db.has(name) || !db.get(name).isJsonObject()) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    /** A strictly increasing epoch-millisecond stamp (the app keeps a record only when this grows). */
    long stamp() { lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1); return lastStamp; }

    String storeMedia(String folder, String filename, String type, byte[] data) {
        String safe = filename == null ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/media/" + folder + "/" + randomHex(4) + "_" + safe;
        media.put(path, new Media(type == null ? "application/octet-stream" : type, data));
        return path;
    }

    // ------------------------------------------------------------------ JSON helpers

    /** A deep copy without the private ("_") keys. */
    static JsonElement strip(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                if (!en.getKey().startsWith("_")) o.add(en.getKey(), strip(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(strip(x));
            return a;
        }
        return e;
    }

    /** Adds key/value pairs to o (values: strings, numbers, booleans, JSON or null) and returns it. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    static JsonObject j(Object... kv) { return put(new JsonObject(), kv); }

    JsonObject ok(int code, String message, Object data) {
        JsonObject o = j("status", true, "status_code", code, "message", message);
        if (data != null) o.add("data", data instanceof JsonElement je ? je : gson.toJsonTree(data));
        return o;
    }

    JsonObject ok(String message, Object data) { return ok(200, message, data); }

    /** The paged shape the app's mediators read: data.page, total_pages, total_results, result. */
    JsonObject page(List<JsonObject> items, Integer page, Integer size) {
        int s = size == null || size <= 0 ? 15 : size, p = page == null || page <= 0 ? 1 : page;
        int pages = Math.max(1, (items.size() + s - 1) / s);
        JsonArray result = new JsonArray();
        items.stream().skip((long) (p - 1) * s).limit(s).forEach(result::add);
        JsonObject d = j("page", p, "total_pages", pages, "total_results", items.size(), "result", result);
        return d;
    }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }
    static int i(JsonObject o, String k) { String v = s(o, k); return v == null ? 0 : (int) Double.parseDouble(v); }
    static double d(JsonObject o, String k) { String v = s(o, k); try { return v == null ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { return 0; } }
    static boolean b(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsBoolean(); }
    static JsonObject o(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null; }
    static JsonArray a(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray(); }
    static List<JsonObject> objs(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).filter(JsonElement::isJsonObject).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }
    static JsonElement nul() { return JsonNull.INSTANCE; }

    static ApiError bad(String field, String message) { return new ApiError(400, Map.of(field, List.of(message))); }

    static int toInt(String field, String v) {
        try { return (int) Double.parseDouble(v.trim()); }
        catch (RuntimeException e) { throw bad(field, "A valid integer is required."); }
    }
    static Integer intOrNull(String v) { try { return v == null ? null : (int) Double.parseDouble(v.trim()); } catch (RuntimeException e) { return null; } }
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    static String digits(String v) { return v == null ? "" : v.replaceAll("\\D", ""); }
    /** The key a phone number is filed under: its last 9 digits. */
    static String phoneKey(String v) { String d = digits(v); return d.length() > 9 ? d.substring(d.length() - 9) : d; }
    /** Phone numbers compared by their last 9 digits, so "+233 24…" and "024…" match. */
    static boolean samePhone(String a, String b) {
        String x = digits(a), y = digits(b);
        if (x.isEmpty() || y.isEmpty()) return false;
        int n = Math.min(9, Math.min(x.length(), y.length()));
        return x.substring(x.length() - n).equals(y.substring(y.length() - n));
    }
    static long nowSeconds() { return Instant.now().getEpochSecond(); }
    static String now() { return ZonedDateTime.now(ZoneOffset.UTC).format(SERVER_TIME); }
    static String date(LocalDate d) { return d.atStartOfDay(ZoneOffset.UTC).format(SERVER_TIME); }
    static String randomHex(int bytes) {
        byte[] b = new byte[bytes]; RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Reads the date forms the app sends (server format, ISO, "dd MMM yyyy", dd/MM/yyyy); null if none fits. */
    static LocalDate parseDate(String v) {
        if (v == null || v.isBlank()) return null;
        v = v.trim();
        try { return OffsetDateTime.parse(v, SERVER_TIME).toLocalDate(); } catch (RuntimeException ignored) { }
        try { return OffsetDateTime.parse(v).toLocalDate(); } catch (RuntimeException ignored) { }
        for (String f : new String[]{"yyyy-MM-dd", "dd MMM yyyy", "d MMM yyyy", "dd/MM/yyyy", "dd-MM-yyyy", "MM/dd/yyyy"}) {
            try { return LocalDate.parse(v, DateTimeFormatter.ofPattern(f, Locale.ENGLISH)); } catch (RuntimeException ignored) { }
        }
        if (v.length() >= 10) try { return LocalDate.parse(v.substring(0, 10)); } catch (RuntimeException ignored) { }
        return null;
    }
}
