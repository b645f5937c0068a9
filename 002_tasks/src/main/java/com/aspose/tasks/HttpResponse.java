package com.aspose.tasks;

import com.aspose.tasks.private_.io.Owner;

class HttpResponse {

    private int statusCode;
    private Owner body;

    public HttpResponse(int statusCode, Owner body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Owner getBody() {
        return body;
    }
}
