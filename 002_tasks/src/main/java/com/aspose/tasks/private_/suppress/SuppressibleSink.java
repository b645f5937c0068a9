package com.aspose.tasks.private_.suppress;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.StreamWriter;

/**
 * A close or dispose skipped while suppressed is not replayed when suppressed is later cleared.
 */
public class SuppressibleSink extends StreamWriter {

    // While set, close and dispose are not passed on to the base writer.
    public boolean suppressed = false;

    public SuppressibleSink(InputStream2 owner) {
        super(owner);
    }

    @Override
    public void close() {
        if (!this.suppressed) {
            super.close();
        }
    }

    @Override
    protected void dispose(boolean flag) {
        if (!this.suppressed) {
            super.dispose(flag);
        }
    }
}
