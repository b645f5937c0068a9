package com.aspose.tasks.private_.imaging;

/**
 * The image that owns a frame sequence; while it is being disposed, what it holds is released
 * without handing anything back to it.
 */
public class FrameOwner {
    private boolean disposing;

    public void setDisposing(boolean value) {
        disposing = value;
    }
}
