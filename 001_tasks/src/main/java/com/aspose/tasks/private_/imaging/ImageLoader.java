/*
 * An implementation decodes one image format from the stream, using the caller's metadata, and
 * returns it as an ImageBase.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.graphics.GraphicsMetadata;
import com.aspose.tasks.private_.graphics.ImageBase;
import com.aspose.tasks.private_.io.InputStream2;

/**
 * Loads an image of one format from a stream.
 */
public interface ImageLoader {
    ImageBase load(InputStream2 data, GraphicsMetadata graphicsMetaData);
}
