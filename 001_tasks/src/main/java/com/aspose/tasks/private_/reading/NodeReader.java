/*
 * Checks the first four bytes of the container's stream for a TIFF byte-order mark and magic
 * number and rejects anything else with an ImageException before building a frame sequence node.
 * Either way the stream is left at position 0.
 */
package com.aspose.tasks.private_.reading;

import com.aspose.tasks.private_.graphics.GraphicsMetadata;
import com.aspose.tasks.private_.imaging.Frame;
import com.aspose.tasks.private_.imaging.FrameOwner;
import com.aspose.tasks.private_.imaging.FrameSequence;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.model.DocumentNode;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageException;
import com.aspose.tasks.private_.streams.StreamContainer;

/**
 * Tells the document a stream holds from its header and makes the node that loads it: a TIFF file
 * (TIFF 6.0 header: "II" and 42 little-endian, or "MM" and 42 big-endian) is a sequence of frames.
 */
public class NodeReader {
    public DocumentNode read(StreamContainer stream, GraphicsMetadata options) {
        InputStream2 data = stream.getStream();
        // Rewinds first so the check sees the header wherever the stream was left.
        data.seek(0L, 0);
        byte[] header = new byte[4];
        int read = data.read(header, 0, header.length);
        // Rewound again so whatever reads the stream next starts at the header.
        data.seek(0L, 0);
        boolean littleEndian = header[0] == 'I' && header[1] == 'I' && header[2] == 42 && header[3] == 0;
        boolean bigEndian = header[0] == 'M' && header[1] == 'M' && header[2] == 0 && header[3] == 42;
        // A stream shorter than four bytes is rejected here, and its zero-filled buffer fails both
        // marks anyway.
        if (read < header.length || !(littleEndian || bigEndian)) {
            throw new ImageException(com.aspose.tasks.StringDecoder.decode(new byte[] {}));
        }
        return new FrameSequence(new FrameOwner(), new Frame[0]);
    }
}
