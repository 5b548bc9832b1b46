// Stand-in for the parent's presence server: a socket.io server (netty-socketio) that ChildSocketManager connects to.
package presence;

import com.corundumstudio.socketio.AuthTokenResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.namespace.Namespace;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.netty.util.concurrent.EventExecutor;
import io.netty.util.internal.ThreadExecutorMap;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Children are those of the backend stand-in's state (families.*.children[], see BackendStub): a
 * connection's handshake auth {"token": access_token} names one. The server
 * <ul>
 *   <li>answers an unknown token with "auth_error" {message} and closes the connection;</li>
 *   <li>tells an older connection of the same child "duplicate_connection" and closes it;</li>
 *   <li>greets an accepted one with "connection_established" {socketId};</li>
 *   <li>records each "presence" {child_id, status, timestamp} in the child's "presence" list, with
 *       "received_at";</li>
 *   <li>answers "heartbeat_ping" t with "heartbeat_pong" t.</li>
 * </ul>
 * Run alone, it reads the backend's state file again when a token is not in the state it holds, so
 * a child who logged in on the backend since is known.
 */
public class PresenceStub {
    private static final Gson GSON = new Gson();

    private final JsonObject state;
    private final SocketIOServer server;
    private final int port;
    /** The backend's state file when run alone, else null. */
    private final File stateFile;
    /** The live connection of each child, by access token. */
    private final Map<String, UUID> live = new ConcurrentHashMap<>();

    private PresenceStub(int port, JsonObject state, File stateFile) {
        this.state = state;
        this.port = port;
        this.stateFile = stateFile;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.getNamespace(Namespace.DEFAULT_NAME).addAuthTokenListener(this::onAuth);
        server.addDisconnectListener(client -> live.remove(tokenOf(client), client.getSessionId()));
        server.addEventListener("presence", Map.class, (client, data, ack) -> {
            JsonObject child = child(tokenOf(client));
            if (child == null) return;
            JsonObject entry = GSON.toJsonTree(data).getAsJsonObject();
            entry.addProperty("received_at", Instant.now().toString());
            synchronized (state) {
                JsonElement list = child.get("presence");
                if (list == null || !list.isJsonArray()) child.add("presence", list = new JsonArray());
                list.getAsJsonArray().add(entry);
            }
        });
        server.addEventListener("heartbeat_ping", Object.class,
                (client, data, ack) -> client.sendEvent("heartbeat_pong", data));
        server.start();
    }

    /** Starts on the port (0: a free one) over the backend stand-in's live state, or its state file's (stateFile not null). */
    public static PresenceStub start(int port, JsonObject backendState, File stateFile) {
        if (port == 0) {
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException("no free port", e);
            }
        }
        return new PresenceStub(port, backendState, stateFile);
    }

    public int port() {
        return port;
    }

    /** Closes every connection from the server's side, as a server restart does. */
    public void dropAll() {
        for (SocketIOClient client : server.getAllClients()) client.disconnect();
    }

    public static void main(String[] args) throws IOException {
        File file = new File(args.length > 1 ? args[1] : "backend-state.json");
        PresenceStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 9092, read(file), file);
        System.out.println("presence stand-in on http://127.0.0.1:" + stub.port() + "/");
    }

    /**
     * Runs on the client's connect packet, before the server's answer to it; the server's own
     * events follow that answer (the next task of the same event loop), as after a socket.io
     * "connection".
     */
    private AuthTokenResult onAuth(Object auth, SocketIOClient client) {
        EventExecutor loop = ThreadExecutorMap.currentExecutor();
        if (loop != null) loop.execute(() -> greet(client));
        else greet(client);
        return AuthTokenResult.AuthTokenResultSuccess;
    }

    private void greet(SocketIOClient client) {
        String token = tokenOf(client);
        if (child(token) == null) {
            client.sendEvent("auth_error", Map.of("message", "Unknown or missing access token"));
            client.disconnect();
            return;
        }
        UUID older = live.put(token, client.getSessionId());
        SocketIOClient previous = older == null ? null : server.getClient(older);
        if (previous != null && !older.equals(client.getSessionId())) {
            previous.sendEvent("duplicate_connection", Map.of("message", "Another connection of this child took over"));
            previous.disconnect();
        }
        client.sendEvent("connection_established", Map.of("socketId", client.getSessionId().toString()));
    }

    private static String tokenOf(SocketIOClient client) {
        Object auth = client.getHandshakeData().getAuthToken();
        Object token = auth instanceof Map ? ((Map<?, ?>) auth).get("token") : auth;
        return token == null ? "" : token.toString();
    }

    private static JsonObject read(File file) throws IOException {
        return file.exists() ? JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject() : new JsonObject();
    }

    private JsonObject child(String token) {
        JsonObject child = find(token);
        if (child != null || stateFile == null) return child;
        try {
            JsonElement families = read(stateFile).get("families");
            synchronized (state) {
                state.add("families", families);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("state file not read: " + stateFile, e);
        }
        return find(token);
    }

    private JsonObject find(String token) {
        if (token.isEmpty()) return null;
        synchronized (state) {
            JsonElement families = state.get("families");
            if (families == null || !families.isJsonObject()) return null;
            for (Map.Entry<String, JsonElement> f : families.getAsJsonObject().entrySet()) {
                JsonElement children = f.getValue().getAsJsonObject().get("children");
                if (children == null || !children.isJsonArray()) continue;
                for (JsonElement c : children.getAsJsonArray()) {
                    JsonElement t = c.getAsJsonObject().get("access_token");
                    if (t != null && token.equals(t.getAsString())) return c.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
