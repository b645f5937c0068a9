/*
 * Decodes each distinct encoded image once and hands the same decoded image back for every later
 * request with equal bytes. It also collects encoded pages in a list until flushTo writes them to
 * a stream in order and empties the list. Both collections live for the life of the cache and are
 * never trimmed.
 */
package com.aspose.tasks.private_.cache;

import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The resources of a rendering: the images of the pages, each decoded once for all the places it
 * is drawn (by its encoded bytes), and the finished pages, encoded, until they are written out.
 */
public class ResourceCache {
    private final Map<ByteBuffer, BufferedImage> images = new HashMap<ByteBuffer, BufferedImage>();
    private final List<byte[]> pages = new ArrayList<byte[]>();

    /** The image the bytes encode, decoded the first time it is asked for. */
    public final BufferedImage getImage(byte[] data) {
        // A ByteBuffer's equality and hash cover its bytes, so equal contents in different arrays
        // find one entry; wrap does not copy, so the array must not change after it is used as a
        // key.
        ByteBuffer key = ByteBuffer.wrap(data);
        BufferedImage image = images.get(key);
        if (image == null) {
            image = Image.fromStream(new MemoryStream(data)).toImage();
            images.put(key, image);
        }
        return image;
    }

    public final void addPage(byte[] encodedPage) {
        pages.add(encodedPage);
    }

    /** Writes the finished pages to the stream, in the order they were finished, and forgets them. */
    public final void flushTo(InputStream2 stream) {
        for (byte[] page : pages) {
            stream.write(page, 0, page.length);
        }
        stream.flush();
        // Clearing after the flush keeps a later flush from writing the same pages again.
        pages.clear();
    }
}
