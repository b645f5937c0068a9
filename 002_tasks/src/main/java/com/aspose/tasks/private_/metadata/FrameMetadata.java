/*
 * Exposes one frame of a FrameSequence as read-only Image I/O metadata by pairing the sequence
 * with a frame position. A frame can only be fetched from an instance built with both values;
 * create() and reset() leave null and -1. The class offers no tree form, and merging always
 * throws.
 */
package com.aspose.tasks.private_.metadata;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.imaging.Frame;
import com.aspose.tasks.private_.imaging.FrameSequence;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class FrameMetadata extends IIOMetadata {

    private FrameSequence source = null;
    /**
     * -1 together with a null source marks an instance bound to no frame.
     */
    private int index = -1;

    private FrameMetadata() {
    }

    public FrameMetadata(FrameSequence source, int index) {
        this.source = source;
        this.index = index;
    }

    public static FrameMetadata create() {
        return new FrameMetadata();
    }

    public FrameSequence getSource() {
        return source;
    }

    public Frame getFrame() {
        // On an unbound instance this fails: a null source throws NullPointerException.
        return source.getFrames()[index];
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public Node getAsTree(String formatName) {
        // Returns null for every format name, so no metadata tree is offered.
        return null;
    }

    @Override
    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException {
        // Always throws, in line with isReadOnly returning true.
        throw new InvalidOperationException("Metadata is readonly");
    }

    // Releases the source and detaches this metadata from its frame.
    @Override
    public void reset() {
        // Releases the source only when one is held, so a second reset just keeps the default state.
        if (source != null) {
            source.getOwner().setDisposing(true);
            source.release();
        }
        source = null;
        index = -1;
    }
}
