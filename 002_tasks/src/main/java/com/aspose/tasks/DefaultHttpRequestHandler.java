package com.aspose.tasks;

import java.io.IOException;
import java.net.HttpURLConnection;

import com.aspose.tasks.private_.io.Owner;

final class DefaultHttpRequestHandler implements HttpRequestHandler {
    @Override
    public final ResponseInspector processRequest(HttpResponse httpResponse) {
        return new ResponseInspector(httpResponse);
    }

    @Override
    public final HttpResponse readResponse(HttpURLConnection httpURLConnection) throws IOException {
        int responseCode = httpURLConnection.getResponseCode();
        if (responseCode == 200) {
            return new HttpResponse(responseCode, Owner.fromInputStream(httpURLConnection.getInputStream()));
        }
        return new HttpResponse(responseCode, Owner.fromInputStream(httpURLConnection.getErrorStream()));
    }
}
