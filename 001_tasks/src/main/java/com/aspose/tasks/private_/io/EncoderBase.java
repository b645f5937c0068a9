/*
 * Gives every encoder a common dispose to end in, so a subclass can always call super.dispose().
 */
package com.aspose.tasks.private_.io;

/**
 * Base of the image encoders: an encoder releases what it holds in dispose, then calls this one.
 */
public abstract class EncoderBase {
    protected void dispose() {
        // the base holds nothing of its own
    }
}
