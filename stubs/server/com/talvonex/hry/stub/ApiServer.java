// Stand-in for the app's HTTP API server: JDK HttpServer + Gson, state in memory, seeded from /api-seed.json.
package com.talvonex.hry.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final Api api;

    private ApiServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = ApiServer.class.getResourceAsStream("/api-seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api = new Api(seed, this);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JsonObject state() {
        return api.st;
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in at " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        JsonObject env = new JsonObject();
        try {
            if (path.startsWith("/v1/live/stream/")) {
                type = "text/plain; charset=utf-8";
                out = ("rtmp://127.0.0.1:1935/sdk-live/" + path.substring(16)).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/uploads/")) {
                synchronized (this) {
                    out = api.files.get(path);
                }
                if (out == null) throw new Fail(404, "no such file");
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.startsWith("/certify/")) {
                Map<String, String> p = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                String back = p.getOrDefault("return_url", "");
                if (!back.isEmpty()) ex.getResponseHeaders().add("Location", back + (back.contains("?") ? "&" : "?") + "certify_id=" + path.substring(9));
                status = back.isEmpty() ? 200 : 302;
                type = "text/plain; charset=utf-8";
                out = ("certify " + path.substring(9)).getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, String> p = new HashMap<>();
                Map<String, byte[]> files = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, p, files);
                else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), p);
                JsonElement data;
                synchronized (this) {
                    data = api.call(path, p, files);
                }
                env.addProperty("error", 0);
                env.addProperty("msg", "ok");
                env.addProperty("success", 1);
                env.add("data", data);
                out = env.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail e) {
            if (e.code == 404) status = 404;
            type = "application/json; charset=utf-8";
            out = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            type = "application/json; charset=utf-8";
            out = error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] error(int code, String msg) {
        JsonObject env = new JsonObject();
        env.addProperty("error", code);
        env.addProperty("msg", msg);
        env.addProperty("success", 0);
        env.add("data", new JsonArray());
        return env.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(byte[] b, String ct, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(b, d, 0); i >= 0 && i + d.length + 1 < b.length && b[i + d.length] != '-'; ) {
            int s = i + d.length + 2, h = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), s), e = indexOf(b, d, h + 4);
            if (h < 0 || e < 0) break;
            String head = new String(b, s, h - s, StandardCharsets.UTF_8);
            byte[] v = Arrays.copyOfRange(b, h + 4, e - 2);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            String name = n.find() ? n.group(1) : "";
            if (f.find()) {
                files.put(name, v);
                p.put(name, f.group(1));
            } else p.put(name, new String(v, StandardCharsets.UTF_8));
            i = e;
        }
    }

    private static int indexOf(byte[] b, byte[] d, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
