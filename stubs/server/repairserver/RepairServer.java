/*
 * RepairServer: a stand-in for this app's server, which can't be had.
 *
 * A small HTTP server on a loopback port that answers every call of the app's RepairApi
 * (cn.dorsabex.oldpicrepair.net.RepairApi) with the app's JSON envelope
 * {"resultCode": 200, "msg": "...", "data": ...}. Everything is computed from the requests and
 * the server's own tables: settings and the update offer come from settings.json / update.json
 * (class-path resources under /repairserver/), feedback and repair logs are kept in memory,
 * uploads are stored in a temp folder and served back, and "repair" is a plain per-pixel image
 * change standing in for the real repair models. The activation-code table starts empty.
 *
 * Endpoints (paths relative to url()):
 *   GET  api/settings                    -> data: settings
 *   POST api/feedback  (form: uuid, content, appInfo, phoneInfo, contactInfo) -> data: the feedback
 *   POST api/upload    (multipart part "file")                 -> data: address of the stored file
 *   GET  files/{name}                    -> the stored file's bytes
 *   POST api/enhance   (form: type, filePath)                   -> data: address of the repaired PNG
 *   POST api/uploadPicAndRepair?type=N  (multipart part "file") -> data: address of the repaired PNG
 *   POST api/content   (form: uuid, functionType, appInfo, successCount, [isUseCoupon, paidPrice])
 *   GET  api/coupon?code=C               -> data: the Coupon, or null for an unknown code
 *   POST api/coupon/update (form: code, isUsed, remainCount, expiredTime) -> data: the updated Coupon
 *   GET  api/update                      -> data: the update offer
 *
 * Run it alone:  java -cp <classes>:<gson.jar> repairserver.RepairServer [port]   (default 8080)
 */
package repairserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request enters handle, which serves files/ names directly and otherwise merges query
 * parameters, urlencoded form fields and plain multipart fields into one map before dispatching on
 * the "METHOD path" string. Bad input, such as empty feedback, no file part, an unknown stored
 * address, a type outside 0 to 2 or an undecodable image, still gets HTTP 200, with resultCode 400
 * in the envelope. Uploads and repair results are written to the temp folder under counter-based
 * names and recorded in files, which is how enhance finds an earlier upload from its returned
 * address.
 */
public class RepairServer {

    /** The settings answer (SettingInfo). */
    public static class Settings {
        public int isCharge;
        public String uselessCV;
        public String auditingChannel;
        public String priceAndTimes;
    }

    /** The update offer (DataDTO). */
    public static class UpdateData {
        public int newVersionCode;
        public String newVersionName;
        public int isForceUpdate;
        public String downloadUrl;
        public String flavorMustUpdate;
        public String newVersionDesc;
        public String newVersionSize;
    }

    /** One activation code (Coupon). */
    public static class Coupon {
        public String code;
        public int isUsed;
        public int remainCount;
        public String expiredTime;

        public Coupon() {
        }

        public Coupon(String code, int isUsed, int remainCount, String expiredTime) {
            this.code = code;
            this.isUsed = isUsed;
            this.remainCount = remainCount;
            this.expiredTime = expiredTime;
        }
    }

    // ---- tables tests may read and change ----

    /** Served by api/settings; loaded from /repairserver/settings.json, replaceable. */
    public volatile Settings settings;
    /** Served by api/update; loaded from /repairserver/update.json, replaceable. */
    public volatile UpdateData update;
    /** Activation codes by code. Starts empty: no code ships with the server. */
    public final Map<String, Coupon> coupons = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Every feedback received (uuid, content, appInfo, phoneInfo, contactInfo), in order. */
    public final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());
    /** Every repair log received by api/content (its form fields as sent), in order. */
    public final List<Map<String, String>> contents = Collections.synchronizedList(new ArrayList<>());
    /** Stored files (uploads and repair results) by name; served at files/{name}. */
    public final Map<String, File> files = Collections.synchronizedMap(new LinkedHashMap<>());

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final AtomicInteger fileCounter = new AtomicInteger();
    private final File storeDir;
    private final HttpServer server;
    private final ExecutorService executor;

    private RepairServer(int port) throws IOException {
        settings = loadResource("/repairserver/settings.json", Settings.class);
        update = loadResource("/repairserver/update.json", UpdateData.class);
        storeDir = Files.createTempDirectory("repairserver").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "repairserver-worker");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static RepairServer start(int port) throws IOException {
        RepairServer s = new RepairServer(port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Stops the server and deletes its stored files. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        synchronized (files) {
            for (File f : files.values()) {
                f.delete();
            }
        }
        storeDir.delete();
    }

    public static void main(String[] args) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        RepairServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("RepairServer listening at " + s.url());
        System.out.println("Point the app at it with -Drepair.server.url=" + s.url());
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && method.equals("GET")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            List<Part> parts = new ArrayList<>();
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parts = parseMultipart(body, contentType);
                for (Part p : parts) {
                    if (p.filename == null && p.name != null) {
                        params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
                    }
                }
            } else if (contentType != null
                    && contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }

            String route = method + " " + path;
            switch (route) {
                case "GET /api/settings":
                    sendJson(ex, 200, envelope(200, "ok", settings));
                    break;
                case "POST /api/feedback":
                    feedback(ex, params);
                    break;
                case "POST /api/upload":
                    upload(ex, parts);
                    break;
                case "POST /api/enhance":
                    enhance(ex, params);
                    break;
                case "POST /api/uploadPicAndRepair":
                    uploadPicAndRepair(ex, params, parts);
                    break;
                case "POST /api/content":
                    content(ex, params);
                    break;
                case "GET /api/coupon":
                    queryCoupon(ex, params);
                    break;
                case "POST /api/coupon/update":
                    updateCoupon(ex, params);
                    break;
                case "GET /api/update":
                    sendJson(ex, 200, envelope(200, "ok", update));
                    break;
                default:
                    sendJson(ex, 404, envelope(404, "no such call: " + route, null));
            }
        } catch (Throwable t) {
            try {
                sendJson(ex, 500, envelope(500, "server error: " + t, null));
            } catch (Throwable ignored) {
                // the answer had already begun
            }
        } finally {
            ex.close();
        }
    }

    private void feedback(HttpExchange ex, Map<String, String> params) throws IOException {
        String content = params.getOrDefault("content", "");
        if (content.trim().isEmpty()) {
            sendJson(ex, 200, envelope(400, "反馈内容为空", null));
            return;
        }
        Map<String, String> fb = new LinkedHashMap<>();
        fb.put("content", content);
        fb.put("phoneInfo", params.getOrDefault("phoneInfo", ""));
        fb.put("appInfo", params.getOrDefault("appInfo", ""));
        fb.put("contactInfo", params.getOrDefault("contactInfo", ""));
        fb.put("uuid", params.getOrDefault("uuid", ""));
        feedbacks.add(fb);
        sendJson(ex, 200, envelope(200, "提交成功", fb));
    }

    private void upload(HttpExchange ex, List<Part> parts) throws IOException {
        Part file = filePart(parts);
        if (file == null) {
            sendJson(ex, 200, envelope(400, "没有上传文件", null));
            return;
        }
        String name = store("u", extensionOf(file.filename), file.data);
        sendJson(ex, 200, envelope(200, "上传成功", addressOf(ex, name)));
    }

    private void enhance(HttpExchange ex, Map<String, String> params) throws IOException {
        Integer type = parseInt(params.get("type"));
        String filePath = params.get("filePath");
        String name = storedName(filePath);
        File source = name == null ? null : files.get(name);
        if (source == null) {
            sendJson(ex, 200, envelope(400, "找不到上传的图片：" + filePath, null));
            return;
        }
        repair(ex, type, Files.readAllBytes(source.toPath()));
    }

    private void uploadPicAndRepair(HttpExchange ex, Map<String, String> params, List<Part> parts) throws IOException {
        Part file = filePart(parts);
        if (file == null) {
            sendJson(ex, 200, envelope(400, "没有上传文件", null));
            return;
        }
        store("u", extensionOf(file.filename), file.data);
        repair(ex, parseInt(params.get("type")), file.data);
    }

    /** The stand-in for the repair models: a visible per-pixel change by type, written as PNG. */
    private void repair(HttpExchange ex, Integer type, byte[] imageBytes) throws IOException {
        if (type == null || type < 0 || type > 2) {
            sendJson(ex, 200, envelope(400, "未知的修复类型：" + type, null));
            return;
        }
        BufferedImage in;
        try {
            in = ImageIO.read(new ByteArrayInputStream(imageBytes));
        } catch (Exception e) {
            in = null;
        }
        if (in == null) {
            sendJson(ex, 200, envelope(400, "图片无法解码", null));
            return;
        }
        BufferedImage out = transform(in, type);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        String name = store("r" + type + "-", ".png", png.toByteArray());
        sendJson(ex, 200, envelope(200, "修复成功", addressOf(ex, name)));
    }

    static BufferedImage transform(BufferedImage in, int type) {
        int w = in.getWidth(), h = in.getHeight();
        int[] src = in.getRGB(0, 0, w, h, null, 0, w);
        int[] dst = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src[y * w + x];
                int a = p >>> 24, r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                int nr, ng, nb;
                if (type == 0) {
                    // sharpen (5*center - 4 neighbours) then brighten
                    int[] s = {0, 0, 0};
                    int[][] nbrs = {{x - 1, y}, {x + 1, y}, {x, y - 1}, {x, y + 1}};
                    for (int[] n : nbrs) {
                        int q = src[clamp(n[1], 0, h - 1) * w + clamp(n[0], 0, w - 1)];
                        s[0] += (q >> 16) & 0xff;
                        s[1] += (q >> 8) & 0xff;
                        s[2] += q & 0xff;
                    }
                    nr = clamp(5 * r - s[0] + 24, 0, 255);
                    ng = clamp(5 * g - s[1] + 24, 0, 255);
                    nb = clamp(5 * b - s[2] + 24, 0, 255);
                } else if (type == 1) {
                    // sepia tint
                    nr = clamp((int) (0.393 * r + 0.769 * g + 0.189 * b), 0, 255);
                    ng = clamp((int) (0.349 * r + 0.686 * g + 0.168 * b), 0, 255);
                    nb = clamp((int) (0.272 * r + 0.534 * g + 0.131 * b), 0, 255);
                } else {
                    // posterize to 4 levels per channel
                    nr = (r / 64) * 85;
                    ng = (g / 64) * 85;
                    nb = (b / 64) * 85;
                }
                dst[y * w + x] = (a << 24) | (nr << 16) | (ng << 8) | nb;
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, w, h, dst, 0, w);
        return out;
    }

    private void content(HttpExchange ex, Map<String, String> params) throws IOException {
        if (params.isEmpty()) {
            sendJson(ex, 200, envelope(400, "记录为空", null));
            return;
        }
        contents.add(new LinkedHashMap<>(params));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uuid", params.get("uuid"));
        info.put("isUseCoupon", intOr(params.get("isUseCoupon"), 0));
        info.put("functionType", intOr(params.get("functionType"), 0));
        info.put("paidPrice", intOr(params.get("paidPrice"), 0));
        info.put("appInfo", params.get("appInfo"));
        info.put("successCount", params.get("successCount"));
        sendJson(ex, 200, envelope(200, "记录成功", info));
    }

    private void queryCoupon(HttpExchange ex, Map<String, String> params) throws IOException {
        String code = params.get("code");
        if (code == null || code.isEmpty()) {
            sendJson(ex, 200, envelope(400, "请输入激活码", null));
            return;
        }
        Coupon c = coupons.get(code);
        if (c == null) {
            sendJson(ex, 200, envelope(200, "无效的激活码", null));
            return;
        }
        synchronized (c) {
            sendJson(ex, 200, envelope(200, "ok", copy(c)));
        }
    }

    private void updateCoupon(HttpExchange ex, Map<String, String> params) throws IOException {
        String code = params.get("code");
        Coupon c = code == null ? null : coupons.get(code);
        if (c == null) {
            sendJson(ex, 200, envelope(400, "无效的激活码：" + code, null));
            return;
        }
        Coupon answer;
        synchronized (c) {
            Integer isUsed = parseInt(params.get("isUsed"));
            Integer remain = parseInt(params.get("remainCount"));
            if (isUsed != null) c.isUsed = isUsed;
            if (remain != null) c.remainCount = remain;
            answer = copy(c);
        }
        sendJson(ex, 200, envelope(200, "更新成功", answer));
    }

    private void serveFile(HttpExchange ex, String rawName) throws IOException {
        String name = decode(rawName);
        File f = files.get(name);
        if (f == null || !f.isFile()) {
            sendJson(ex, 404, envelope(404, "no such file: " + name, null));
            return;
        }
        byte[] bytes = Files.readAllBytes(f.toPath());
        ex.getResponseHeaders().set("Content-Type", mediaTypeOf(name));
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- storage ----

    private String store(String prefix, String extension, byte[] data) throws IOException {
        String name = prefix + fileCounter.incrementAndGet() + extension;
        File f = new File(storeDir, name);
        Files.write(f.toPath(), data);
        files.put(name, f);
        return name;
    }

    /** The address a stored file is served at, on the host the client called. */
    private String addressOf(HttpExchange ex, String name) {
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host == null || host.isEmpty() ? url() : "http://" + host + "/";
        return base + "files/" + name;
    }

    /** The stored file name an address names, or null when it names none. */
    private String storedName(String address) {
        if (address == null || address.isEmpty()) {
            return null;
        }
        String path;
        try {
            path = URI.create(address.trim()).getRawPath();
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (path == null || !path.startsWith("/files/")) {
            return null;
        }
        String name = decode(path.substring("/files/".length()));
        return files.containsKey(name) ? name : null;
    }

    private static Part filePart(List<Part> parts) {
        for (Part p : parts) {
            if ("file".equals(p.name)) return p;
        }
        for (Part p : parts) {
            if (p.filename != null) return p;
        }
        return null;
    }

    private static String extensionOf(String filename) {
        if (filename != null) {
            String f = decode(filename).toLowerCase(Locale.ROOT);
            int dot = f.lastIndexOf('.');
            if (dot >= 0 && f.length() - dot <= 6 && f.substring(dot + 1).matches("[a-z0-9]+")) {
                return f.substring(dot);
            }
        }
        return ".bin";
    }

    private static String mediaTypeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".bmp")) return "image/bmp";
        return "application/octet-stream";
    }

    // ---- parsing ----

    static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"?)([^\";]+)\\1", Pattern.CASE_INSENSITIVE);
    private static final Pattern DISPOSITION_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern DISPOSITION_FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** Splits a multipart body on its boundary: each part is headers, a blank line, then content. */
    static List<Part> parseMultipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + m.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlfcrlf = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            // part content sits between the CRLF after this delimiter and the CRLF before the next
            int partStart = start;
            if (partStart + 1 < body.length && body[partStart] == '\r' && body[partStart + 1] == '\n') {
                partStart += 2;
            }
            int partEnd = next;
            if (partEnd - 2 >= partStart && body[partEnd - 2] == '\r' && body[partEnd - 1] == '\n') {
                partEnd -= 2;
            }
            int headerEnd = indexOf(body, crlfcrlf, partStart);
            if (headerEnd >= 0 && headerEnd <= partEnd) {
                Part p = new Part();
                String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                for (String line : headers.split("\r\n")) {
                    int colon = line.indexOf(':');
                    if (colon < 0) continue;
                    String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                    String value = line.substring(colon + 1).trim();
                    if (key.equals("content-disposition")) {
                        Matcher nm = DISPOSITION_NAME.matcher(value);
                        if (nm.find()) p.name = nm.group(1);
                        Matcher fm = DISPOSITION_FILENAME.matcher(value);
                        if (fm.find()) p.filename = fm.group(1);
                    }
                }
                int dataStart = headerEnd + 4;
                p.data = new byte[Math.max(0, partEnd - dataStart)];
                System.arraycopy(body, dataStart, p.data, 0, p.data.length);
                parts.add(p);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Parses "a=1&b=x%20y" (query strings and form bodies). */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.put(key, value);
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Integer parseInt(String s) {
        if (s == null) return null;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int intOr(String s, int fallback) {
        Integer i = parseInt(s);
        return i == null ? fallback : i;
    }

    private static int clamp(int v, int lo, int hi) {
        return v < lo ? lo : (v > hi ? hi : v);
    }

    private static Coupon copy(Coupon c) {
        return new Coupon(c.code, c.isUsed, c.remainCount, c.expiredTime);
    }

    // ---- answers ----

    private static Map<String, Object> envelope(int resultCode, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCode", resultCode);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private void sendJson(HttpExchange ex, int status, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private <T> T loadResource(String resource, Class<T> type) throws IOException {
        try (InputStream in = RepairServer.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("class-path resource " + resource + " not found");
            }
            return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        }
    }
}
