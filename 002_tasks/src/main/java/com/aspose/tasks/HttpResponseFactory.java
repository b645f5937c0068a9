/*
 * Converts an HttpURLConnection reply into an IndexedValue holding the status code and the whole
 * body buffered in memory, and wraps such a value in a ResponseItemCollector.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;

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
        // Only status 200 reads the normal stream; every other code, other 2xx codes included,
        // reads the error stream.
        final InputStream2 stream = (responseCode == 200) ? InputStream2.wrap(connection.getInputStream()) : InputStream2.wrap(connection.getErrorStream());
        final MemoryStream byteBuffer = new MemoryStream();
        // A null stream leaves the buffer empty, and the status code is still returned.
        if (stream != null)
            StreamCopier.copyStream(stream, byteBuffer);
        return new IndexedValue(responseCode, byteBuffer);
    }
}
