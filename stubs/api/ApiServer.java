// Stand-in for the shop's API server: the screens' POSTs answered from the data file, any GET with the avatar.
package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    public final JsonObject data;
    private final HttpServer server;

    public ApiServer(int port, String dataFile) throws IOException {
        try (FileReader reader = new FileReader(dataFile)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(Integer.parseInt(args[0]), args[1]);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        byte[] body = "GET".equals(exchange.getRequestMethod()) ? Files.readAllBytes(Paths.get("stubs/avatar.png"))
                : answer(exchange.getRequestURI().getPath(), form).toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject answer(String path, Map<String, String> form) {
        JsonArray roles = data.getAsJsonArray("roles");
        JsonObject out = new JsonObject();
        switch (path) {
            case "/api/business/businessaccountrole":
                if (roles == null || roles.size() == 0) return reply(404, "暂无角色", null);
                out.add("role_list", roles);
                return reply(200, "获取成功", out);
            case "/api/business/businessaccountadd":
                if (!"2".equals(form.get("type"))) return reply(400, "不支持的操作类型", null);
                JsonObject account = find(data.getAsJsonArray("accounts"), "id", form.get("account_id"));
                if (account == null || !text(account, "scenic_id").equals(form.get("scenic_id"))) return reply(404, "该景区没有此账号", null);
                if (find(roles, "id", form.get("role")) == null) return reply(400, "角色不存在", null);
                account.addProperty("role", form.get("role"));
                if (form.containsKey("password")) account.addProperty("password", form.get("password"));
                return reply(200, "修改成功", null);
            case "/api/business/tourist":
                String start = form.getOrDefault("start_time", ""), end = form.getOrDefault("end_time", "");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("visitors")) {
                    JsonObject visitor = element.getAsJsonObject();
                    String day = text(visitor, "add_time").substring(0, 10);
                    if (text(visitor, "scenic_id").equals(form.get("scenic_id"))
                            && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                        rows.add(visitor);
                    }
                }
                rows.sort((a, b) -> text(b, "add_time").compareTo(text(a, "add_time")));
                int limit = Integer.parseInt(form.get("limit"));
                int from = (Integer.parseInt(form.get("page")) - 1) * limit;
                JsonArray list = new JsonArray();
                rows.subList(Math.min(from, rows.size()), Math.min(from + limit, rows.size())).forEach(list::add);
                out.add("list", list.size() > 0 ? list : null);
                return reply(200, "获取成功", out);
        }
        return reply(404, "接口不存在", null);
    }

    private static JsonObject reply(int status, String msg, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (text(element.getAsJsonObject(), key).equals(value)) return element.getAsJsonObject();
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }
}
