/*
 * Maps an HTTP reply in two steps: fromConnection reads the connection into an IndexedValue, then
 * toResponse turns that value into a ResponseItemCollector. Read failures surface as IOException.
 */
package com.aspose.tasks;

import java.io.IOException;
import java.net.HttpURLConnection;

interface HttpResponseMapper {
    ResponseItemCollector toResponse(IndexedValue responseData);

    IndexedValue fromConnection(HttpURLConnection connection) throws IOException;
}
