package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;
import stubs.projectserver.ProjectServerStub;

/** How the project-server session reads an answer: status and body, refusals told apart, bodiless errors too. */
class HttpResponseFactoryTest {
    private final HttpResponseFactory factory = new HttpResponseFactory();

    @Test
    void readsStatusAndBodyOfAcceptedAndRefusedRequests() throws Exception {
        try (ProjectServerStub server = new ProjectServerStub()) {
            IndexedValue refused = factory.fromConnection(open(server, "projects", "GET", null));
            assertEquals(401, refused.getIndex());
            assertTrue(body(refused).contains("<Code>401</Code>"));
            assertTrue(factory.toResponse(refused).isUnauthorized());

            HttpURLConnection signIn = open(server, "signin", "POST", null);
            signIn.setDoOutput(true);
            try (OutputStream out = signIn.getOutputStream()) {
                out.write("user".getBytes(StandardCharsets.UTF_8));
            }
            IndexedValue accepted = factory.fromConnection(signIn);
            assertEquals(200, accepted.getIndex());
            assertTrue(body(accepted).contains(server.getToken()));
        }
    }

    @Test
    void errorWithoutBodyIsReadAsAnEmptyAnswer() throws Exception {
        try (ProjectServerStub server = new ProjectServerStub()) {
            String cookie = ProjectServerStub.AUTH_COOKIE + "=" + server.getToken();
            IndexedValue missing = factory.fromConnection(open(server, "projects/none", "DELETE", cookie));
            assertEquals(404, missing.getIndex());
            assertEquals(0L, missing.getValue().getLength());
            ResponseItemCollector errors = factory.toResponse(missing);
            assertFalse(errors.isUnauthorized());
            assertFalse(errors.isServerError());
        }
    }

    private static HttpURLConnection open(ProjectServerStub server, String path, String method, String cookie) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getSiteUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        return connection;
    }

    private static String body(IndexedValue answer) {
        return new String(answer.getValue().toArray(), StandardCharsets.UTF_8);
    }
}
