package com.aspose.tasks;

import com.aspose.tasks.private_.io.ByteBuffer;
import com.aspose.tasks.private_.io.ResponseStreams;

import java.io.IOException;
import java.net.HttpURLConnection;

final class HttpResponseFactory implements HttpResponseMapper {
    @Override
    public final ResponseItemCollector toResponse(final IndexedValue responseData) {
        return new ResponseItemCollector(responseData);
    }

    @Override
    public final IndexedValue fromConnection(final HttpURLConnection connection) throws IOException {
        final int responseCode = connection.getResponseCode();
        final ResponseStreams stream = (responseCode == 200) ? ResponseStreams.wrap(connection.getInputStream()) : ResponseStreams.wrap(connection.getErrorStream());
        final ByteBuffer byteBuffer = new ByteBuffer();
        StreamCopier.copyStream(stream, byteBuffer);
        return new IndexedValue(responseCode, byteBuffer);
    }
}
