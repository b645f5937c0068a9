/*
 * Stream helpers: one measures a stream by reading it through, one copies a stream into another,
 * and one writes a memory stream to a target. The measuring and copying helpers read a seekable
 * source from position 0 and then put it back where it was. A non-seekable source is read from its
 * current position and left consumed.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;

class StreamUtils {
    /**
     * The length is counted by reading in 4096-byte blocks until a read returns 0 or less, so no
     * length property is needed.
     */
    static long getStreamLength(InputStream2 stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        long length = 0;
        long position = 0;
        if (stream.canSeek()) {
            position = stream.getPosition();
            stream.setPosition(0);
        }

        try {
            final int bufferSize = 4096;
            byte[] buffer = new byte[bufferSize];

            int bytesRead = 0;
            while ((bytesRead = stream.read(buffer, 0, bufferSize)) > 0) {
                length += bytesRead;
            }
        } finally {
            // Restored in finally, so the caller's position survives a failing read.
            if (stream.canSeek()) {
                stream.setPosition(position);
            }
        }

        return length;
    }

    static void setStreamSource(MemoryStream streamName, InputStream2 stream) {
        // Rewinding first means the whole memory stream is written, whatever its current position.
        streamName.setPosition((long) 0);
        streamName.writeTo(stream);
    }

    static void copyStream(InputStream2 fromStream, InputStream2 toStream) {
        if (fromStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (toStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        long position = 0;
        if (fromStream.canSeek()) {
            position = fromStream.getPosition();
            fromStream.setPosition(0);
        }

        try {
            // Uses 16 KiB blocks, and only the bytes each read returns are written.
            byte[] buffer = new byte[1024 * 16];
            int bytesRead = 0;
            while ((bytesRead = fromStream.read(buffer, 0, buffer.length)) > 0) {
                toStream.write(buffer, 0, bytesRead);
            }
        } finally {
            if (fromStream.canSeek()) {
                fromStream.setPosition(position);
            }
        }
    }
}
