/*
 * Interface that reads an HttpURLConnection into an HttpResponse, possibly throwing IOException,
 * and turns a response into a ResponseInspector.
 */
package com.aspose.tasks;

import java.io.IOException;
import java.net.HttpURLConnection;

interface HttpRequestHandler {
    ResponseInspector processRequest(HttpResponse httpResponse);

    HttpResponse readResponse(HttpURLConnection connection) throws IOException;
}
