package com.aspose.tasks.private_.model;

import com.aspose.tasks.private_.imaging.FrameOwner;
import com.aspose.tasks.private_.streams.StreamContainer;

/**
 * A node of an image document read from a stream: its content is loaded from the stream, and the
 * image it belongs to stands at the root of the document's nodes.
 */
public abstract class DocumentNode {
    /** The image the node belongs to. */
    public abstract FrameOwner getRoot();

    /** Reads the node's content from the stream. */
    public abstract void load(StreamContainer stream);
}
