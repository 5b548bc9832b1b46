// Stand-in for the parent's backend: a small HTTP server over a JSON state file that serves every ApiInterface call.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * The state file (every key optional; a missing file is an empty state):
 * <pre>
 * {
 *   "app_config": {"configurations": [{"id": 1, "config_key": "sync_cycle", "config_value": 15}, ...]},
 *   "families": {
 *     "ABC123": {                                   // the family code the child types at login
 *       "children": [{
 *         "childId": 1,                             // generated for a child the login creates
 *         "access_token": "...",                    // generated at the first login, then kept
 *         "unique_device_id": "...", "push_token": "...", "device_timezone": "...",   // from the login
 *         "controls": [{"featureIdentifier": "app_blocker", "activeStatus": true}, ...],
 *         "passcode": "1234",
 *         "restricted_apps": [{"id": 1, "app_name": "...", "app_package_name": "...", ...}],
 *                                                   // "id" keys the app's row; one without it gets the next free id
 *         "daily_limit": {"dailyLimitDuration": "3600", "remainingDailyLimit": "1200", "app": ["com.pkg"]},
 *         "device_info": {...},                      // the login's device_timezone, version_number, version_code
 *         "user_info": {...}, "device_state": {...},
 *         "uploads": {"sos": [...], "notify_parent": [...], "app_usage": [...], "installed_apps": [...],
 *                     "family_locator": [...], "device_state": [...], "daily_limit_usage": [...]}
 *                     // each entry: the body sent, plus "received_at"
 *       }]
 *     }
 *   },
 *   "icons": {"com.pkg": "<the uploaded PNG, base64>"}
 * }
 * </pre>
 * A login with a known family code takes the child with the same unique_device_id, else the first
 * child that has no access_token yet (a profile the parent made), else a new child. Every other
 * child call finds the child by its "Authorization: Bearer &lt;access_token&gt;" header.
 */
public class BackendStub {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /** POSTed bodies that are only recorded: path to uploads list. */
    private static final Map<String, String> RECORDED = Map.of(
            "child/sos", "sos", "child/notify-parent", "notify_parent", "child/app-usage", "app_usage",
            "child/family-locator", "family_locator",
            "child/installed-apps", "installed_apps");

    private final JsonObject state;
    private final File stateFile;
    private final HttpServer server;

    private BackendStub(int port, File stateFile) throws IOException {
        this.stateFile = stateFile;
        state = stateFile.exists()
                ? JsonParser.parseString(Files.readString(stateFile.toPath())).getAsJsonObject() : new JsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static BackendStub start(int port, File stateFile) {
        try {
            return new BackendStub(port, stateFile);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The live state; lock it while changing it from another thread. */
    public JsonObject state() {
        return state;
    }

    public static void main(String[] args) {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "backend-state.json"));
        System.out.println("backend stand-in on http://127.0.0.1:" + stub.port() + "/");
    }

    /** An HTTP status and a JSON body. */
    private static final class Reply extends Exception {
        final int code;
        final JsonObject body;

        Reply(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    private static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return new Reply(code, o);
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "successful");
        if (data != null) o.add("data", data);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String answer;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            synchronized (state) {
                answer = route(ex, ex.getRequestMethod() + " " + path, body).toString();
                save();
            }
        } catch (Reply r) {
            code = r.code;
            answer = r.body.toString();
        } catch (RuntimeException e) {
            code = 500;
            answer = error(500, String.valueOf(e)).body.toString();
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(HttpExchange ex, String call, byte[] body) throws Reply {
        switch (call) {
            case "POST child/login":
                return login(json(body));
            case "GET app/config": {
                JsonObject config = obj(state, "app_config");
                arr(config, "configurations");
                return ok(config);
            }
            case "POST child/installed-apps/icon":
                return icon(ex, body);
        }
        JsonObject child = child(ex.getRequestHeaders().getFirst("Authorization"));
        String path = call.substring(call.indexOf(' ') + 1);
        switch (call) {
            case "GET child/controls":
                return ok(arr(child, "controls"));
            case "GET child/passcode": {
                if (!child.has("passcode")) throw error(404, "No passcode set for this child");
                JsonObject data = new JsonObject();
                data.add("passcode", child.get("passcode"));
                return ok(data);
            }
            case "GET child/daily-limit":
                return ok(obj(child, "daily_limit"));
            case "PUT child/daily-limit": {
                JsonObject usage = record(child, "daily_limit_usage", json(body));
                if (!usage.has("remainingDailyLimit")) throw error(400, "remainingDailyLimit is missing");
                obj(child, "daily_limit").addProperty("remainingDailyLimit", usage.get("remainingDailyLimit").getAsString());
                return ok(null);
            }
            case "GET child/app-blocks": {
                JsonArray apps = arr(child, "restricted_apps");
                long max = 0;
                for (JsonElement e : apps) if (e.getAsJsonObject().has("id")) max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
                for (JsonElement e : apps) if (!e.getAsJsonObject().has("id")) e.getAsJsonObject().addProperty("id", ++max);
                JsonObject data = new JsonObject();
                data.add("apps", apps);
                return ok(data);
            }
            case "GET child/device-info":
                return ok(obj(child, "device_info"));
            case "GET child/user-info":
                return ok(obj(child, "user_info"));
            case "PUT child/profile":
                return ok(merge(obj(child, "user_info"), json(body)));
            case "POST child/device-state":
                return ok(merge(obj(child, "device_state"), record(child, "device_state", json(body))));
            case "PUT child/installed-apps":
                record(child, "installed_apps", json(body));
                return ok(null);
        }
        if (call.startsWith("POST ") && RECORDED.containsKey(path)) {
            record(child, RECORDED.get(path), json(body));
            return ok(null);
        }
        throw error(404, "No such call: " + call);
    }

    private JsonObject login(JsonObject body) throws Reply {
        String familyId = body.has("family_id") ? body.get("family_id").getAsString() : "";
        JsonObject family = obj(state, "families").getAsJsonObject(familyId);
        if (family == null) throw error(400, "Invalid family code");
        JsonArray children = arr(family, "children");
        JsonObject child = null;
        for (JsonElement e : children) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("unique_device_id") && c.get("unique_device_id").equals(body.get("unique_device_id"))) child = c;
        }
        for (int i = 0; child == null && i < children.size(); i++) {
            if (!children.get(i).getAsJsonObject().has("access_token")) child = children.get(i).getAsJsonObject();
        }
        if (child == null) {
            child = new JsonObject();
            child.addProperty("childId", nextChildId());
            children.add(child);
        }
        if (!child.has("access_token")) child.addProperty("access_token", UUID.randomUUID().toString());
        for (String k : new String[]{"unique_device_id", "push_token", "device_timezone", "agent", "version_number", "version_code"}) {
            if (body.has(k)) child.add(k, body.get(k));
        }
        // The login's device fields are also the child's device record (GET child/device-info).
        for (String k : new String[]{"device_timezone", "version_number", "version_code"}) {
            if (body.has(k)) obj(child, "device_info").add(k, body.get(k));
        }
        JsonObject data = new JsonObject();
        data.add("access_token", child.get("access_token"));
        data.add("childId", child.get("childId"));
        data.addProperty("family_id", familyId);
        return ok(data);
    }

    private long nextChildId() {
        long max = 0;
        for (Map.Entry<String, JsonElement> f : obj(state, "families").entrySet()) {
            for (JsonElement c : arr(f.getValue().getAsJsonObject(), "children")) {
                JsonElement id = c.getAsJsonObject().get("childId");
                try {
                    if (id != null) max = Math.max(max, Long.parseLong(id.getAsString()));
                } catch (NumberFormatException ignored) {
                    // a non-numeric id takes no part in the numbering
                }
            }
        }
        return max + 1;
    }

    private JsonObject child(String authorization) throws Reply {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer\\s+", "");
        for (Map.Entry<String, JsonElement> f : obj(state, "families").entrySet()) {
            for (JsonElement c : arr(f.getValue().getAsJsonObject(), "children")) {
                JsonElement t = c.getAsJsonObject().get("access_token");
                if (!token.isEmpty() && t != null && token.equals(t.getAsString())) return c.getAsJsonObject();
            }
        }
        throw error(401, "Unknown or missing access token");
    }

    /** Multipart: an "icon" PNG part and a "package_name" text part. */
    private JsonObject icon(HttpExchange ex, byte[] body) throws Reply {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) throw error(400, "Not a multipart body");
        // ISO-8859-1 maps each byte to one char, so the PNG bytes survive the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        for (String part : text.split("--" + type.substring(b + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) continue;
            String content = part.substring(end + 4);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content);
        }
        if (!parts.containsKey("icon") || !parts.containsKey("package_name")) {
            throw error(400, "icon and package_name parts are required");
        }
        byte[] png = parts.get("icon").getBytes(StandardCharsets.ISO_8859_1);
        obj(state, "icons").addProperty(new String(parts.get("package_name").getBytes(StandardCharsets.ISO_8859_1),
                StandardCharsets.UTF_8), Base64.getEncoder().encodeToString(png));
        return ok(null);
    }

    private static JsonObject record(JsonObject child, String list, JsonObject body) {
        JsonObject entry = body.deepCopy();
        entry.addProperty("received_at", Instant.now().toString());
        arr(obj(child, "uploads"), list).add(entry);
        return body;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    private static JsonObject json(byte[] body) throws Reply {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw error(400, "The body is not a JSON object");
        }
    }

    private static JsonObject obj(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) parent.add(key, new JsonObject());
        return parent.getAsJsonObject(key);
    }

    private static JsonArray arr(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonArray()) parent.add(key, new JsonArray());
        return parent.getAsJsonArray(key);
    }

    private void save() {
        try {
            File tmp = new File(stateFile.getAbsoluteFile().getParentFile(), stateFile.getName() + ".tmp");
            Files.writeString(tmp.toPath(), GSON.toJson(state));
            Files.move(tmp.toPath(), stateFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("state file not written: " + stateFile, e);
        }
    }
}
