/*
 * Declares the one operation every GIF block shares: writing itself to a stream.
 */
package com.aspose.tasks.private_.giffile;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * A block of a GIF image (an extension or an image frame) that writes itself to a stream.
 */
public interface IGifBlock {
    void save(InputStream2 stream);
}
