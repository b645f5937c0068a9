/*
 * write must fill the stream it is given. run buffers all of that output in a MemoryStream before
 * anything reaches the target, so a failing write leaves the target unchanged.
 */
package com.aspose.tasks.private_.streams;

import com.aspose.tasks.private_.io.IOException2;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Lets write fill a seekable stream, then copies what it wrote to the given java.io stream, which
 * is flushed and left open.
 */
public abstract class OutputStreamAdapter {
    private final OutputStream stream;

    protected OutputStreamAdapter(OutputStream stream) {
        if (stream == null) {
            throw new NullPointerException("stream");
        }
        this.stream = stream;
    }

    protected abstract void write(InputStream2 target);

    public final void run() {
        MemoryStream buffer = new MemoryStream();
        write(buffer);
        try {
            stream.write(buffer.getBuffer(), 0, (int) buffer.getLength());
            stream.flush();
        } catch (IOException e) {
            // An IOException from the target is rethrown as IOException2 with the same message and
            // cause.
            throw new IOException2(e.getMessage(), e);
        }
    }
}
