// Stand-in for the app's backend server: HTTP on the JDK's com.sun.net.httpserver, the API of network.ApiService and its absolute URLs.
package com.belbedor.stringchat.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Routes: POST /api/&lt;method&gt; (form, multipart, JSON or query fields), /api/common/upload, /api/img/check_user_img,
 * /money/pay, GET /maps/api/geocode/json, the uploaded and seed files, and a few plain pages.
 */
public class StubServer {

    /** The billing stand-in (WeChat, Alipay, PayPal) answers unpaid; only test code sets this to true. */
    public static volatile boolean billingPaid;

    private static final Map<Integer, StubServer> RUNNING = new HashMap<>();

    private final HttpServer http;
    private final Backend backend;
    public final int port;

    private StubServer(int port) throws IOException {
        this.port = port;
        backend = new Backend();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running there. */
    public static synchronized StubServer start(int port) throws IOException {
        StubServer s = RUNNING.get(port);
        if (s == null) {
            s = new StubServer(port);
            RUNNING.put(port, s);
        }
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        start(port);
        System.out.println("[server] listening on http://127.0.0.1:" + port + "/");
    }

    /** Every line the SMS stand-in has "sent", e.g. "[sms] +86 13800000000 register code 123456". */
    public List<String> smsLog() {
        synchronized (backend) {
            return new ArrayList<>(backend.smsLog);
        }
    }

    /** The last code sent to a phone number, or null. */
    public String lastSmsCode(String mobile) {
        String code = null;
        for (String line : smsLog()) {
            String[] w = line.split(" ");
            if (w[2].equals(mobile)) code = w[5];
        }
        return code;
    }

    /** The reviewer's decision on a real-person video that is under review. */
    public void reviewAuth(String uid, boolean pass, String reason) {
        backend.reviewAuth(uid, pass, reason);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port : host);
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            Map<String, String> fileInfo = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (m.find()) parseMultipart(body, m.group(1), p, files, fileInfo);
            } else if (type.contains("json") && body.length > 0) {
                JSONObject o = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                for (String k : o.keySet()) p.put(k, o.getString(k));
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), p);
            }

            if (path.equals("/api/common/upload")) {
                String field = files.keySet().stream().findFirst().orElse("file");
                json(ex, 200, backend.upload(p.get("token"), fileInfo.get(field + ":name"), fileInfo.get(field + ":type"), files.get(field), base));
            } else if (path.equals("/api/img/check_user_img")) {
                json(ex, 200, backend.call("check_user_img", p, base));
            } else if (path.equals("/money/pay")) {
                json(ex, 200, backend.call("pay", p, base));
            } else if (path.startsWith("/api/") && path.indexOf('/', 5) < 0) {
                JSONObject r = backend.call(path.substring(5), p, base);
                json(ex, r.getString("msg").startsWith("unknown method") ? 404 : 200, r);
            } else if (path.equals("/maps/api/geocode/json")) {
                JSONObject r;
                synchronized (backend) {
                    r = backend.geocode(p.getOrDefault("latlng", ""), p.get("language"));
                }
                json(ex, 200, r);
            } else if (path.equals("/money/paypal")) {
                send(ex, 200, "text/html; charset=utf-8", page(backend.paypalPage(p.getOrDefault("order_sn", ""))));
            } else if (path.equals("/invite")) {
                send(ex, 200, "text/html; charset=utf-8", page("<h3>StringChat</h3><p>邀请码 / 초대 코드: "
                        + p.getOrDefault("pid", "").replaceAll("[^0-9]", "") + "</p>"));
            } else if (path.startsWith("/page/") || path.equals("/index/article_info")) {
                String name = path.startsWith("/page/") ? path.substring(6) : "article_" + p.getOrDefault("id", "").trim();
                String html = backend.seed.getJSONObject("pages").getString(name);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", page(html == null ? "not found" : html));
            } else if (path.startsWith("/uploads/")) {
                byte[] data;
                String ct;
                synchronized (backend) {
                    data = backend.files.get(path);
                    ct = backend.fileTypes.get(path);
                }
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, ct, data);
            } else if (path.startsWith("/seed/")) {
                String name = path.substring(6);
                if (name.endsWith(".png")) send(ex, 200, "image/png", png(name));
                else if (name.endsWith(".mp4")) send(ex, 200, "video/mp4", mp4());
                else send(ex, 200, "application/octet-stream", new byte[0]);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] page(String html) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void json(HttpExchange ex, int status, JSONObject o) throws IOException {
        send(ex, status, "application/json; charset=utf-8", JSON.toJSONString(o, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static void parseQuery(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8).trim(),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body: file parts go to files (with their name and type in info), the rest to p. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files,
                                       Map<String, String> info) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || body[start] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attr(headers, "name"), file = attr(headers, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(headers);
            if (name != null && file != null) {
                files.put(name, content);
                info.put(name + ":name", file);
                info.put(name + ":type", ct.find() ? ct.group(1).trim() : null);
            } else if (name != null) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("(?<![a-zA-Z])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 96x96 placeholder PNG in one colour picked from the name, so different pictures look different. */
    static byte[] png(String name) {
        int[] palette = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0x90A4AE};
        int size = 96, rgb = palette[Math.floorMod(name.hashCode(), palette.length)];
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int i = y * (size * 3 + 1) + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The smallest MP4 header (an ftyp box) as a placeholder for seed videos. */
    private static byte[] mp4() {
        return ByteBuffer.allocate(24).putInt(24).put("ftypisom".getBytes(StandardCharsets.ISO_8859_1)).putInt(512)
                .put("isommp41".getBytes(StandardCharsets.ISO_8859_1)).array();
    }
}
