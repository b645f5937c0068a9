/*
 * Stand-in project server (stubs/: not part of the library): a JDK HTTP server on localhost, reached through the
 * site URL and token given to ProjectServerCredentials ({@link #getSiteUrl()}, {@link #getToken()}). The library
 * (ProjectServerSession.createHandle) sends each call as one request with the command as its body; as the commands
 * and element names are hidden in this version, calls are told apart by what a body holds, and the replies keep the
 * nesting the readers walk, with element names of their own. Deflated Base64 data (RemoteCommand.sendMarkup of
 * createNewProject/updateProject) is kept inflated under the body's first id, its other ids as its jobs; a body
 * with no id (loadProjectInfo) reads the list (ProjectInfoListReader); one with only a kept project's id
 * (projectStream/calendarStream) reads its data as one Base64 element (parseXmlBytes, ProjectServerDataReader);
 * one naming a kept job (SettingsLoader.load) reads the job as done; other commands get a fresh id as their value.
 * A request without the token's cookie is refused with 401.
 */
package stubs.projectserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class ProjectServerStub implements AutoCloseable {
    /** A job's state once its upload is kept: none of the pending or failed states the uploader polls for. */
    private static final int JOB_DONE = 0;
    private static final Pattern ID = Pattern.compile("[0-9A-Fa-f]{8}(?:-[0-9A-Fa-f]{4}){3}-[0-9A-Fa-f]{12}");
    private static final Pattern BASE64 = Pattern.compile("[A-Za-z0-9+/]{16,}={0,2}");

    private final HttpServer server;
    private final String token = UUID.randomUUID().toString();
    private final Map<String, Entry> projects = new ConcurrentHashMap<>();
    private final Set<String> jobs = ConcurrentHashMap.newKeySet();

    private record Entry(Instant created, Instant saved, byte[] data) { }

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

    /** The token to give the library; its requests carry it as a cookie. */
    public String getToken() {
        return token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String cookies = String.join(";", exchange.getRequestHeaders().getOrDefault("Cookie", List.of()));
            List<String> ids = ID.matcher(body).results().map(r -> r.group().toLowerCase()).toList();
            String job = ids.stream().filter(jobs::contains).findFirst().orElse(null);
            byte[] upload = inflated(body);
            if (!cookies.contains("=" + token)) {
                send(exchange, 401, "<Error><Code>401</Code></Error>");
            } else if (upload != null && !ids.isEmpty()) {
                Instant now = Instant.now();
                projects.merge(ids.get(0), new Entry(now, now, upload), (kept, e) -> new Entry(kept.created(), now, upload));
                jobs.addAll(ids.subList(1, ids.size()));
                send(exchange, 200, "<Reply><Value>" + ids.get(0) + "</Value></Reply>");
            } else if (ids.isEmpty()) {
                StringBuilder rows = new StringBuilder("<Reply><Body><Result><Data><diffgram><Rows>");
                projects.forEach((id, e) -> rows.append("<Row><Id>").append(id).append("</Id><Name></Name><Created>")
                        .append(e.created()).append("</Created><Saved>").append(e.saved())
                        .append("</Saved><CheckedOut>false</CheckedOut><TaskList>false</TaskList><Published>")
                        .append(e.saved()).append("</Published></Row>"));
                send(exchange, 200, rows.append("</Rows></diffgram></Data></Result></Body></Reply>").toString());
            } else if (ids.size() == 1 && projects.containsKey(ids.get(0))) {
                send(exchange, 200, "<Reply><Data>" + Base64.getEncoder().encodeToString(projects.get(ids.get(0)).data())
                        + "</Data></Reply>");
            } else if (job != null) {
                send(exchange, 200, "<Reply><Body><Result><Queue><Jobs><Job><State><Id>" + JOB_DONE + "</Id><Name>"
                        + job + "</Name></State></Job></Jobs></Queue></Result></Body></Reply>");
            } else {
                send(exchange, 200, "<Reply><Value>" + UUID.randomUUID() + "</Value></Reply>");
            }
        } finally {
            exchange.close();
        }
    }

    /** The first Base64 run of the body that inflates as raw deflate data (DeflateStream), or null. */
    private static byte[] inflated(String body) {
        for (Matcher m = BASE64.matcher(body); m.find(); ) {
            Inflater inflater = new Inflater(true);
            try {
                inflater.setInput(Base64.getDecoder().decode(m.group()));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (byte[] buffer = new byte[16384]; !inflater.finished() && !inflater.needsInput(); ) {
                    out.write(buffer, 0, inflater.inflate(buffer));
                }
                if (inflater.finished()) {
                    return out.toByteArray();
                }
            } catch (IllegalArgumentException | DataFormatException notData) { // on to the next run
            } finally {
                inflater.end();
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String xml) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
