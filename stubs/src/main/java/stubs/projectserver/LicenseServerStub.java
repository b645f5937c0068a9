/*
 * Stand-in licence and billing server (stubs/: not part of the library). A JDK HTTP server on
 * localhost that refuses every request: each key check answers 403 and each usage report 402
 * (unpaid), so a metered licence is never activated and the library stays in its evaluation mode.
 */
package stubs.projectserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LicenseServerStub implements AutoCloseable {
    private final HttpServer server;

    /** Starts the server on a free port of the loopback address. */
    public LicenseServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::refuse);
        server.start();
    }

    /** The server's address. */
    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    private void refuse(HttpExchange exchange) throws IOException {
        try {
            exchange.getRequestBody().readAllBytes();
            boolean report = exchange.getRequestMethod().equalsIgnoreCase("POST")
                    || exchange.getRequestMethod().equalsIgnoreCase("PUT");
            int status = report ? 402 : 403;
            byte[] body = ("<?xml version=\"1.0\"?><Error><Code>" + status + "</Code></Error>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
