/*
 * One loopback HttpServer context sends every request to handle, which strips the /api/ prefix,
 * reads POST bodies as JSON and dispatches on method plus path, answering 404 otherwise. State
 * lives in maps guarded by synchronized methods. registerSubscriber hands out ids counting up from
 * 1001 with blank profiles. sendCode gives an 11-digit mobile a five-digit code, or Status 1
 * without a new code when the last one is under two minutes old. checkCode uses up the code and
 * stores a 32-hex-character token for that mobile, which registerPush matches against the
 * Authorization-Token header to tie a push token to the mobile. Daily videos are 300 KiB of random
 * bytes seeded by the eight-digit date, sent whole or as one byte range (206, or 416 when out of
 * range), and images are 64x32 PNGs of one colour taken from the name's hash; tests read codes and
 * push tokens back through codeFor, pushTokens and pushTokenOf.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server, for tests and the start command, in memory, on loopback.
 * Registers users and keeps their profiles, issues and checks SMS verification codes, keeps login
 * tokens and push tokens, and serves the daily video files and small images. Answers use the
 * envelope {"IsSuccess":..,"Data":..|"Error":{"Message":..}} with UpperCamelCase keys.
 */
public class ApiServer {

    private static final long RESEND_MILLIS = 2 * 60 * 1000;
    private static final int DAILY_SIZE = 300 * 1024;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{1,9})-(\\d{0,9})");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, Long> codeSentAt = new HashMap<>();
    private final Map<String, String> openCode = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<String> pushTokens = new ArrayList<>();
    private final Map<String, String> userPushTokens = new HashMap<>();
    private int nextUserId = 1001;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public synchronized String codeFor(String mobile) {
        return lastCode.get(mobile);
    }

    public synchronized List<String> pushTokens() {
        return new ArrayList<>(pushTokens);
    }

    public synchronized String pushTokenOf(String mobile) {
        return userPushTokens.get(mobile);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String route = ex.getRequestMethod() + " " + (path.startsWith("/api/") ? path.substring(5) : "");
            JsonObject body = route.startsWith("POST ") ? readJson(ex.getRequestBody()) : null;
            if (route.equals("POST firstPage/registerSubscriber")) sendJson(ex, registerSubscriber());
            else if (route.equals("POST firstPage/SendRegisterVerifyCodeOtp")) sendJson(ex, sendCode(str(body, "Mobile")));
            else if (route.equals("POST firstPage/CheckVerifyCode")) sendJson(ex, checkCode(str(body, "Mobile"), str(body, "Code")));
            else if (route.equals("GET firstPage/GetUserInfo")) sendJson(ex, userInfo(query(ex, "userId")));
            else if (route.equals("POST ManageGCM/Register1")) sendJson(ex, registerPush(str(body, "Token"), ex.getRequestHeaders().getFirst("Authorization-Token")));
            else if (route.matches("GET daily/\\d{8}\\.mp4")) sendDaily(ex, route.substring(10, 18));
            else if (route.matches("GET images/[^/]+\\.png")) sendImage(ex, route.substring(11, route.length() - 4));
            else send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject registerSubscriber() {
        String id = String.valueOf(nextUserId++);
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"Name", "Family", "Mobile", "Gender"}) profile.addProperty(key, "");
        users.put(id, profile);
        JsonObject data = new JsonObject();
        data.addProperty("UserId", id);
        return ok(data);
    }

    private synchronized JsonObject sendCode(String mobile) {
        if (mobile == null || !mobile.matches("\\d{11}")) return error("Mobile number must be 11 digits");
        JsonObject data = new JsonObject();
        long now = System.currentTimeMillis();
        Long sentAt = codeSentAt.get(mobile);
        if (sentAt != null && now - sentAt < RESEND_MILLIS) {
            data.addProperty("Status", 1);
        } else {
            String code = String.valueOf(10000 + random.nextInt(90000));
            lastCode.put(mobile, code);
            openCode.put(mobile, code);
            codeSentAt.put(mobile, now);
            data.addProperty("Status", 2);
        }
        return ok(data);
    }

    private synchronized JsonObject checkCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(openCode.get(mobile))) return error("Wrong verification code");
        openCode.remove(mobile);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        sessions.put(mobile, token.toString());
        JsonObject data = new JsonObject();
        data.addProperty("Token", token.toString());
        return ok(data);
    }

    private synchronized JsonObject userInfo(String userId) {
        JsonObject profile = userId == null ? null : users.get(userId);
        return profile == null ? error("Unknown user") : ok(profile.deepCopy());
    }

    /** Keeps the push token, and ties it to the user whose login token the request carries. */
    private synchronized JsonObject registerPush(String token, String session) {
        boolean valid = token != null && !token.isEmpty();
        if (valid) pushTokens.add(token);
        for (Map.Entry<String, String> user : sessions.entrySet())
            if (valid && user.getValue().equals(session)) userPushTokens.put(user.getKey(), token);
        JsonObject data = new JsonObject();
        data.addProperty("IsSuccess", valid);
        return ok(data);
    }

    private void sendDaily(HttpExchange ex, String date) throws IOException {
        byte[] file = new byte[DAILY_SIZE];
        new Random(Long.parseLong(date)).nextBytes(file);
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches()) {
            send(ex, 200, "video/mp4", file);
            return;
        }
        long from = Long.parseLong(m.group(1));
        long to = m.group(2).isEmpty() ? file.length - 1 : Math.min(Long.parseLong(m.group(2)), file.length - 1);
        if (from >= file.length || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
            send(ex, 416, "video/mp4", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        byte[] part = new byte[(int) (to - from + 1)];
        System.arraycopy(file, (int) from, part, 0, part.length);
        send(ex, 206, "video/mp4", part);
    }

    private void sendImage(HttpExchange ex, String name) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 32; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("IsSuccess", true);
        result.add("Data", data);
        return result;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("Message", message);
        JsonObject result = new JsonObject();
        result.addProperty("IsSuccess", false);
        result.add("Error", error);
        return result;
    }

    /** The body as a JSON object, or null when it is not one (then every field reads as missing). */
    private static JsonObject readJson(InputStream in) throws IOException {
        try {
            JsonElement element = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static String str(JsonObject body, String key) {
        JsonElement value = body == null ? null : body.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static String query(HttpExchange ex, String key) {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(key))
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static void sendJson(HttpExchange ex, JsonObject json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
