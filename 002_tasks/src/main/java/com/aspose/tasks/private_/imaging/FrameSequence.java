/*
 * Keeps a frame array for an owner, which also serves as this node's root. load replaces the array
 * with frames read from TIFF bytes, and release empties it. Every frame from one load is built
 * with this sequence, the single shared image reader and its own index, so all of them refer to
 * the same reader.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.model.DocumentNode;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageException;
import com.aspose.tasks.private_.streams.StreamContainer;
import com.aspose.tasks.private_.utilities.BinaryUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

/**
 * The frames of a multi-frame image, held for the image that owns them. They are loaded from a TIFF
 * file through the JDK's TIFF reader (javax.imageio), which decodes their pixels.
 */
public class FrameSequence extends DocumentNode {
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

    @Override
    public FrameOwner getRoot() {
        return owner;
    }

    /**
     * Reads the frames of the TIFF file the stream holds.
     */
    @Override
    public void load(StreamContainer stream) {
        // The whole stream is read into memory before any decoding, so the reader works on an
        // in-memory copy.
        byte[] data = BinaryUtils.readAllBytes(stream.getStream());
        // The first TIFF reader that ImageIO offers is used; when none is registered, an
        // ImageException is thrown before anything changes.
        Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("tiff");
        if (!readers.hasNext()) {
            throw new ImageException(com.aspose.tasks.StringDecoder.decode(new byte[] {}));
        }
        ImageReader reader = readers.next();
        try {
            reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(data)));
            // getNumImages(true) lets the reader scan the whole file to count its frames, and the
            // array gets one slot per frame.
            Frame[] loaded = new Frame[reader.getNumImages(true)];
            for (int i = 0; i < loaded.length; i++) {
                loaded[i] = new Frame(this, reader, i);
            }
            // The field is replaced only after every frame is built, so an IOException leaves the
            // earlier frames in place.
            frames = loaded;
        } catch (IOException e) {
            throw new ImageException(com.aspose.tasks.StringDecoder.decode(new byte[] {}), e);
        }
    }

    /**
     * Drops the frames; the sequence holds none afterwards.
     */
    public void release() {
        // An empty array rather than null, so callers of getFrames can still loop over the result.
        frames = new Frame[0];
    }
}
