/*
 * Implementations fill in the stream, keep-open flag and URI of the image file.
 */
package com.aspose.tasks.private_.resources;

/**
 * Sets where an image of the exported document is written.
 */
public interface ImageSavingCallback {
    void saveImage(ImageFile file);
}
