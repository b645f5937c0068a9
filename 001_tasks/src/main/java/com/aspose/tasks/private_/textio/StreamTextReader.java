/*
 * Reads up to count bytes into a buffer, looping because one read may return fewer bytes than
 * asked. It then decodes the bytes it got with the stored encoding.
 */
package com.aspose.tasks.private_.textio;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.ms.System.Text.Encoding;

/**
 * Reads text of a given length from a stream in one encoding.
 */
public class StreamTextReader {
    private final Encoding encoding;

    public StreamTextReader(Encoding encoding) {
        this.encoding = encoding;
    }

    public String readString(InputStream2 stream, int count) {
        byte[] bytes = new byte[Math.max(count, 0)];
        int done = 0;
        while (done < bytes.length) {
            int n = stream.read(bytes, done, bytes.length - done);
            // Stops on a read of 0 or less and decodes only the bytes obtained; a negative count
            // reads nothing.
            if (n <= 0) {
                break;
            }
            done += n;
        }
        return encoding.getString(bytes, 0, done);
    }
}
