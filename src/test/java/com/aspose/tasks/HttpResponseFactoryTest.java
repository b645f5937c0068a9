/*
 * Gives HttpResponseFactory a fake connection whose status line says 500 and whose error stream
 * holds a fault body. It checks that the result pairs the parsed status code with the error-stream
 * bytes. No network is touched: connect does nothing, and only header 0 and the error stream are
 * answered.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

/** How the project-server session reads an answer: the code of its status line, a refusal's body from the error stream. */
class HttpResponseFactoryTest {

    @Test
    void readsTheCodeAndTheBodyOfARefusal() throws Exception {
        byte[] fault = "<Fault><Code>1034</Code></Fault>".getBytes(StandardCharsets.UTF_8);
        // getIndex holds the code parsed from the status line, and getValue holds the body read
        // from the error stream.
        IndexedValue answer = new HttpResponseFactory().fromConnection(received("HTTP/1.1 500 Internal Server Error", fault));
        assertEquals(500, answer.getIndex());
        assertArrayEquals(fault, answer.getValue().toArray());
    }

    /** A connection that has received the given status line and, as a refusal, the given body. */
    private static HttpURLConnection received(String statusLine, byte[] body) throws Exception {
        return new HttpURLConnection(new URL("http://localhost/")) {
            // In HttpURLConnection, header field 0 is the status line, and every other header here
            // returns null.
            @Override public String getHeaderField(int n) { return n == 0 ? statusLine : null; }
            // Each call gets a fresh stream over the same body array.
            @Override public InputStream getErrorStream() { return new ByteArrayInputStream(body); }
            @Override public void connect() { }
            @Override public void disconnect() { }
            @Override public boolean usingProxy() { return false; }
        };
    }
}
