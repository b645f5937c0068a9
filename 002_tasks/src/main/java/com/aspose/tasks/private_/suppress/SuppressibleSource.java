/*
 * Wraps a StreamWriter so a flag turns close and dispose into plain flushes: buffered output still
 * reaches the writer's target, but the base close and dispose are skipped.
 */
package com.aspose.tasks.private_.suppress;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.StreamWriter;

public class SuppressibleSource extends StreamWriter {
    public SuppressibleSource(InputStream2 owner) {
        super(owner);
    }

    /**
     * Starts false, so closing behaves normally until setSuppressed(true) is called.
     */
    private boolean suppressed;

    public final boolean getSuppressed() {
        return this.suppressed;
    }

    public final void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    // While suppressed, closing only flushes instead of running the base close.
    @Override
    public void close() {
        if (getSuppressed()) {
            flush();
        } else {
            super.close();
        }
    }

    @Override
    protected void dispose(boolean flag) {
        // A dispose skipped here is not replayed later when the flag is cleared.
        if (getSuppressed()) {
            flush();
        } else {
            super.dispose(flag);
        }
    }
}
