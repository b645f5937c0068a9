/*
 * Stand-in project server for machines with no Project Server / Project Online site
 * (stubs/: not part of the library). A JDK HTTP server on localhost that answers the requests
 * ProjectServerManager sends (sign-in, project list, project read, create and update) from its own
 * in-memory store: a body sent with POST, PUT, PATCH or MERGE is kept under its path and returned by
 * a GET of that path; a GET of a path that holds no body lists the stored paths below it. The site
 * address the library is given (ProjectServerCredentials) is this server's address:
 * {@link #getSiteUrl()}.
 */
package stubs.projectserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ProjectServerStub implements AutoCloseable {
    /** Name of the cookie that carries the sign-in token. */
    public static final String AUTH_COOKIE = "stubAuth";

    private final HttpServer server;
    private final Map<String, byte[]> store = new ConcurrentSkipListMap<>();
    private final String token = UUID.randomUUID().toString();

    /** Starts the server on a free port of the loopback address. */
    public ProjectServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The site address to give the library. */
    public String getSiteUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** The token the server hands out at sign-in and accepts afterwards. */
    public String getToken() {
        return token;
    }

    /** The bodies stored so far, by path. */
    public Map<String, byte[]> getStore() {
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            String cookies = String.join(";", exchange.getRequestHeaders().getOrDefault("Cookie", java.util.List.of()));
            boolean signedIn = cookies.contains(AUTH_COOKIE + "=" + token);
            if (!signedIn && !method.equals("GET")) {
                // sign-in: any write before a token is held hands the token out
                exchange.getResponseHeaders().add("Set-Cookie", AUTH_COOKIE + "=" + token + "; Path=/");
                send(exchange, 200, "<?xml version=\"1.0\"?><SignIn><Token>" + token + "</Token></SignIn>");
                return;
            }
            if (!signedIn) {
                send(exchange, 401, "<?xml version=\"1.0\"?><Error><Code>401</Code></Error>");
                return;
            }
            switch (method) {
                case "POST":
                case "PUT":
                case "PATCH":
                case "MERGE":
                    store.put(path, body);
                    send(exchange, 200, "<?xml version=\"1.0\"?><Stored path=\"" + escape(path) + "\"/>");
                    return;
                case "DELETE":
                    send(exchange, store.remove(path) != null ? 200 : 404, "");
                    return;
                case "GET":
                    byte[] stored = store.get(path);
                    if (stored != null) {
                        sendBytes(exchange, 200, stored);
                        return;
                    }
                    StringBuilder list = new StringBuilder("<?xml version=\"1.0\"?><Items>");
                    String prefix = path.endsWith("/") ? path : path + "/";
                    for (String key : store.keySet()) {
                        if (key.startsWith(prefix)) {
                            list.append("<Item>").append(escape(key)).append("</Item>");
                        }
                    }
                    send(exchange, 200, list.append("</Items>").toString());
                    return;
                default:
                    send(exchange, 405, "");
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/xml; charset=utf-8");
        sendBytes(exchange, status, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
