/*
 * Holds an HTTP status code and a response body stream, both set at construction and only read
 * afterwards.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

class HttpResponse {

    private int statusCode;
    private InputStream2 body;

    public HttpResponse(int statusCode, InputStream2 body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStream2 getBody() {
        return body;
    }
}
