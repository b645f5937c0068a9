/*
 * Decodes the whole stream into one string up front and hands it to TextReader. Every later read
 * works on that string and never touches the stream; only close goes back to the stream.
 */
package com.aspose.tasks.private_.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads text from a stream. The text is UTF-8 unless it opens with a UTF-16 or UTF-8 byte order
 * mark, which is then followed and skipped. The stream is read from its position to its end.
 */
public class StreamReader extends TextReader {
    private final InputStream2 stream;
    /**
     * When set, closing the reader leaves the stream open.
     */
    public boolean leaveOpen;

    public StreamReader(InputStream2 stream) {
        super(decode(stream));
        this.stream = stream;
    }

    /**
     * Static because it runs inside the super call, before any field is set; that is also why the
     * null check lives here and not in the constructor.
     */
    private static String decode(InputStream2 stream) {
        if (stream == null) {
            throw new NullPointerException("stream");
        }
        MemoryStream content = new MemoryStream();
        stream.copyTo(content);
        byte[] bytes = content.toArray();
        Charset charset = StandardCharsets.UTF_8;
        int skip = 0;
        // Bytes are masked with 0xFF because Java bytes are signed; without the mask, 0xFE would
        // compare as -2.
        if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
            charset = StandardCharsets.UTF_16BE;
            skip = 2;
        } else if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
            charset = StandardCharsets.UTF_16LE;
            skip = 2;
        } else if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
            // The UTF-8 mark is only skipped, since the charset is already UTF-8.
            skip = 3;
        }
        return new String(bytes, skip, bytes.length - skip, charset);
    }

    public InputStream2 getBaseStream() {
        return stream;
    }

    @Override
    public void close() {
        // leaveOpen must be set before close is called for the stream to stay open.
        super.close();
        if (!leaveOpen) {
            stream.close();
        }
    }
}
