/*
 * Wraps an HttpResponse and answers questions about it: status checks for authorization and server
 * errors, and an int code taken from an XML body. getErrorMessage copies the body into memory once
 * so it can be parsed twice from the start, first for an integer element and then for a text
 * element whose match yields 401.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.xml.XmlReader;

class ResponseInspector {
    private HttpResponse response;

    public ResponseInspector(HttpResponse httpResponse) {
        this.response = httpResponse;
    }

    protected InputStream2 getBody() {
        return this.response.getBody();
    }

    public boolean isUnauthorized() {
        // Both 401 and 403 count as unauthorized.
        return this.response.getStatusCode() == 403 || this.response.getStatusCode() == 401;
    }

    public boolean isServerError() {
        return this.response.getStatusCode() == 500;
    }

    public boolean isEmpty() {
        // Tests the wrapped response itself, not its body, so it is true only when the inspector
        // was built with null.
        return this.response == null;
    }

    public final int getErrorMessage() {
        InputStream2 body = getBody();
        MemoryStream buffer = new MemoryStream();
        try {
            StreamUtils.copyStream(body, buffer);
            // Rewinds the in-memory copy so the first reader starts at the beginning; the copy is
            // what allows the body to be read twice.
            buffer.seek(0L, 0);
            XmlReader reader = XmlReader.create(buffer);
            try {
                if (ReaderHelper.matchesPath(reader, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))) {
                    // On a match the element content is parsed as an int and returned at once; the
                    // finally block still disposes the reader.
                    return reader.readElementContentAsInt();
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
            // second pass over the same body, looking for a different element
            buffer.seek(0L, 0);
            reader = XmlReader.create(buffer);
            try {
                if (ReaderHelper.matchesPath(reader, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))) {
                    // Only when the element text matches the expected string does this pass return
                    // 401; other text falls through.
                    if (StringUtil.areEqual(reader.readElementString(), StringDecoder.decode(new byte[]{}), (short) 3)) {
                        return 401;
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
            // 0 means neither pass produced a result; the outer finally disposes the buffer on
            // every exit, early returns included.
            return 0;
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }
}
