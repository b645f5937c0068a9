package com.aspose.tasks.private_.imaging;

/**
 * The frames of a multi-frame image, held for the image that owns them.
 */
public class FrameSequence {
    private final FrameOwner owner;
    private Frame[] frames;

    public FrameSequence(FrameOwner owner, Frame[] frames) {
        this.owner = owner;
        this.frames = frames;
    }

    public Frame[] getFrames() {
        return frames;
    }

    public FrameOwner getOwner() {
        return owner;
    }

    /**
     * Drops the frames; the sequence holds none afterwards.
     */
    public void release() {
        frames = new Frame[0];
    }
}
