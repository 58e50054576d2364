/*
 * Stand-in for the app's own server, which can't be had here. It answers the form POSTs of
 * GetData on one endpoint, keeps the rows of stubs/data.json (or rows a test hands it) in
 * memory and filters, pages, updates and deletes them for real.
 * Start: see README.md. Listens on port 8080 unless another is given as the first argument.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ServerStandIn {
    private static final String[] CUSTOMER_FILTERS = {"s_id", "type", "state", "district", "tag", "source"};

    private final HttpServer server;
    private final List<JsonObject> customers = new ArrayList<>();
    private final List<JsonObject> leads = new ArrayList<>();
    private final JsonObject districts;
    private final JsonArray tags;

    /** data holds "customers", "leads", "districts" (state to district names) and "tags". */
    public ServerStandIn(int port, JsonObject data) throws IOException {
        data.getAsJsonArray("customers").forEach(row -> customers.add(row.getAsJsonObject()));
        data.getAsJsonArray("leads").forEach(row -> leads.add(row.getAsJsonObject()));
        districts = data.getAsJsonObject("districts");
        tags = data.getAsJsonArray("tags");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api.php", this::handle);
        server.start();
    }

    public static JsonObject seed() throws IOException {
        return new Gson().fromJson(Files.readString(Paths.get("stubs/data.json")), JsonObject.class);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ServerStandIn standIn = new ServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8080, seed());
        System.out.println("Server stand-in listening on http://127.0.0.1:" + standIn.port() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        JsonObject answer;
        try {
            answer = answer(form);
        } catch (IllegalArgumentException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(Map<String, String> form) {
        String action = form.getOrDefault("action", "");
        String id = form.getOrDefault("id", "");
        switch (action) {
            case "GetRingRateUser":
                return list(ringRate(form), "No data found");
            case "GetAllCustomer":
                return list(bySalesman(customers, form), "No customer found");
            case "GetNewLeads":
                return list(bySalesman(leads, form), "No lead found");
            case "GetDistrict": {
                JsonArray names = districts.getAsJsonArray(form.getOrDefault("state", ""));
                if (names == null) {
                    return result("failed", "No district found for this state", null);
                }
                JsonArray data = new JsonArray();
                for (JsonElement name : names) {
                    JsonObject district = new JsonObject();
                    district.addProperty("id", String.valueOf(data.size() + 1));
                    district.addProperty("district", name.getAsString());
                    district.addProperty("state", form.get("state"));
                    data.add(district);
                }
                return result("success", "", data);
            }
            case "GetTags": {
                JsonArray data = new JsonArray();
                for (JsonElement name : tags) {
                    JsonObject tag = new JsonObject();
                    tag.add("name", name);
                    data.add(tag);
                }
                return result("success", "", data);
            }
            case "UpdateShowRate":
                return update(customers, id, "show_rate", form.get("show_rate"), "Show rate set to " + form.get("show_rate"), "Customer not found");
            case "SetCount":
                return update(leads, id, "counting", form.get("counting"), "Not reachable count set to " + form.get("counting"), "Lead not found");
            case "DeleteUser":
                if (!form.containsKey("id")) {
                    throw new IllegalArgumentException("no id");
                }
                return delete(customers, id, "Customer deleted", "Customer not found");
            case "Delete":
                return delete(leads, id, "Lead deleted", "Lead not found");
            default:
                return result("failed", "Unknown action " + action, null);
        }
    }

    private List<JsonObject> ringRate(Map<String, String> form) {
        String date = form.getOrDefault("date", "");
        String day = date.isEmpty() ? "" : LocalDate.parse(date, DateTimeFormatter.ofPattern("d/MM/yyyy")).toString();
        String number = form.getOrDefault("number", "");
        boolean live = "true".equals(form.get("live"));
        return customers.stream()
                .filter(row -> !text(row, "rate_check_time").isEmpty() && text(row, "rate_check_time").startsWith(day))
                .filter(row -> number.isEmpty() || number.equals(text(row, "mobile_no1"))
                        || number.equals(text(row, "mobile_no2")) || number.equals(text(row, "whatsapp_no")))
                .filter(row -> !live || "true".equals(text(row, "isLive")))
                .filter(row -> matches(row, form, CUSTOMER_FILTERS))
                .sorted((a, b) -> text(b, "rate_check_time").compareTo(text(a, "rate_check_time")))
                .skip(Integer.parseInt(form.getOrDefault("page", "0")))
                .limit(Integer.parseInt(form.getOrDefault("count", "50")))
                .collect(Collectors.toList());
    }

    private static List<JsonObject> bySalesman(List<JsonObject> rows, Map<String, String> form) {
        return rows.stream().filter(row -> matches(row, form, "s_id")).collect(Collectors.toList());
    }

    /** True when every key that the form sends non-empty holds the same value in the row. */
    private static boolean matches(JsonObject row, Map<String, String> form, String... keys) {
        for (String key : keys) {
            String wanted = form.getOrDefault(key, "");
            if (!wanted.isEmpty() && !wanted.equals(text(row, key))) {
                return false;
            }
        }
        return true;
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsString() : "";
    }

    private static JsonObject list(List<JsonObject> rows, String noneMessage) {
        if (rows.isEmpty()) {
            return result("failed", noneMessage, null);
        }
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        return result("success", rows.size() + " rows", data);
    }

    private static JsonObject update(List<JsonObject> rows, String id, String key, String value, String done, String unknown) {
        for (JsonObject row : rows) {
            if (text(row, "id").equals(id)) {
                row.addProperty(key, value);
                return result("success", done, null);
            }
        }
        return result("failed", unknown, null);
    }

    private static JsonObject delete(List<JsonObject> rows, String id, String done, String unknown) {
        boolean removed = rows.removeIf(row -> text(row, "id").equals(id));
        return result(removed ? "success" : "failed", removed ? done : unknown, null);
    }

    private static JsonObject result(String res, String msg, JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("res", res);
        answer.addProperty("msg", msg);
        answer.add("data", data == null ? new JsonArray() : data);
        return answer;
    }
}
