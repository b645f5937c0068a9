package com.aspose.tasks.private_.suppress;

import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.BaseSink;

/**
 * A stop or cancel skipped while suppressed is not replayed when suppressed is later cleared.
 */
public class SuppressibleSink extends BaseSink {

    // While set, stop and cancel are not passed on to the base sink.
    public boolean suppressed = false;

    public SuppressibleSink(Owner owner) {
        super(owner);
    }

    @Override
    public void stop() {
        if (!this.suppressed) {
            super.stop();
        }
    }

    @Override
    protected void cancel(boolean flag) {
        if (!this.suppressed) {
            super.cancel(flag);
        }
    }
}
