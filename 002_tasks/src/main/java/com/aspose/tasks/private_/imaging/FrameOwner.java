/*
 * Gives each owner one decoder settings object, created with the owner and returned as the same
 * instance on every call, and a disposing flag that callers switch with setDisposing.
 */
package com.aspose.tasks.private_.imaging;

/**
 * The image that owns a frame sequence; while it is being disposed, what it holds is released
 * without handing anything back to it. Its decoder settings say how its frames give their pixels.
 */
public class FrameOwner {
    private final DecoderSettings decoderSettings = new DecoderSettings();
    private boolean disposing;

    public void setDisposing(boolean value) {
        disposing = value;
    }

    public DecoderSettings getDecoderSettings() {
        return decoderSettings;
    }
}
