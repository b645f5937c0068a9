package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.BufferStream;
import com.aspose.tasks.private_.io.Owner;

class StreamUtils {
    static long getStreamLength(Owner stream) {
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
            if (stream.canSeek()) {
                stream.setPosition(position);
            }
        }

        return length;
    }

    static void setStreamSource(BufferStream streamName, Owner stream) {
        streamName.setPosition((long) 0);
        streamName.copyFrom(stream);
    }

    static void copyStream(Owner fromStream, Owner toStream) {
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
