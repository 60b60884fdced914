// Stand-in for the app's backend and its ad report server: serves their endpoints on this machine.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppServer {
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    public final List<String> reports = new CopyOnWriteArrayList<>();
    /** The ad switches it hands out: "0" turns an ad kind on. */
    public String infoStreamAd = "0";
    public String insertScreenAd = "0";
    public int editorInterstitialTime = 0;
    /** The ad SDK's ids, handed out as the switch's value. */
    public String adIds = "{\"appId\":\"5001\",\"splashId\":\"801\",\"rewardId\":\"802\",\"interstitialId\":\"803\",\"nativeId\":\"804\"}";
    private final HttpServer http;
    private final Gson gson = new Gson();

    public AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Points the app at this server (the settings the app reads its base URLs from). */
    public AppServer use() {
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("ddsz.api.url", base + "/");
        System.setProperty("ddsz.track.url", base + "/api/dataplatform/");
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String token = ex.getRequestHeaders().getFirst("authorization");
        Object reply;
        if (path.endsWith("/wx/login")) {
            Map<?, ?> form = gson.fromJson(body, Map.class);
            String newToken = UUID.randomUUID().toString();
            Map<String, Object> user = new HashMap<>();
            user.put("nickName", "用户" + users.size());
            user.put("deviceId", form == null ? null : form.get("deviceId"));
            users.put(newToken, user);
            reply = answer(100, "success", Map.of("token", newToken));
        } else if (path.endsWith("/user/getInfo")) {
            Map<String, Object> user = token == null ? null : users.get(token);
            reply = user == null ? answer(401, "未登录", null) : answer(100, "success", user);
        } else if (path.endsWith("/system/getSwitch")) {
            Map<String, Object> sw = new HashMap<>();
            sw.put("infoStreamAd", infoStreamAd);
            sw.put("insertScreenAd", insertScreenAd);
            sw.put("editorInterstitialTime", editorInterstitialTime);
            sw.put("value", adIds);
            reply = answer(100, "success", sw);
        } else if (path.contains("/ali/")) {
            reply = answer(403, "提现未开通", "");
        } else if (path.endsWith("/appReport/ad")) {
            reports.add(body);
            reply = Map.of("code", 100, "message", "success", "data", "");
        } else if (path.endsWith("/appReport/open")) {
            reply = Map.of("code", 100, "message", "success", "data", Map.of("value", "0"));
        } else {
            byte[] none = "{}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(404, none.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(none);
            }
            return;
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> answer(int code, String message, Object content) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("content", content);
        return map;
    }
}
