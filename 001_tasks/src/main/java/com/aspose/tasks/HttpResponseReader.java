/*
 * Sends a request body wrapped as an HttpStatusChecker, and reads a connection's reply into an
 * IndexedSource2. That result pairs the status code with the whole response body buffered in
 * memory.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;

import java.io.IOException;
import java.net.HttpURLConnection;

final class HttpResponseReader implements ConnectionHandler {
	@Override
	public final HttpStatusChecker encode(IndexedSource2 data) {
		return new HttpStatusChecker(data);
	}

	@Override
	public final IndexedSource2 decode(HttpURLConnection conn) throws IOException {
		InputStream2 stream;
		int responseCode = conn.getResponseCode();
		// Only an exact 200 reads the normal input stream. Any other code, including other 2xx
		// codes, reads the error stream instead.
		if (responseCode == 200) {
			stream = InputStream2.wrap(conn.getInputStream());
		} else {
			stream = InputStream2.wrap(conn.getErrorStream());
		}

		MemoryStream memoryStream = new MemoryStream();
		// may contain error information in case of no 200 response code
		StreamUtil.copyStream(stream, memoryStream);

		return new IndexedSource2(responseCode, memoryStream);
	}
}
