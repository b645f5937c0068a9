/*
 * Turns an HttpURLConnection into an HttpResponse that holds the status code and a wrapped body
 * stream, and hands each response to a new ResponseInspector for status checks.
 */
package com.aspose.tasks;

import java.io.IOException;
import java.net.HttpURLConnection;

import com.aspose.tasks.private_.io.InputStream2;

final class DefaultHttpRequestHandler implements HttpRequestHandler {
    @Override
    public final ResponseInspector processRequest(HttpResponse httpResponse) {
        return new ResponseInspector(httpResponse);
    }

    @Override
    public final HttpResponse readResponse(HttpURLConnection httpURLConnection) throws IOException {
        int responseCode = httpURLConnection.getResponseCode();
        // Only status 200 reads the normal input stream; every other code, other 2xx codes
        // included, reads the error stream instead.
        if (responseCode == 200) {
            return new HttpResponse(responseCode, InputStream2.wrap(httpURLConnection.getInputStream()));
        }
        return new HttpResponse(responseCode, InputStream2.wrap(httpURLConnection.getErrorStream()));
    }
}
