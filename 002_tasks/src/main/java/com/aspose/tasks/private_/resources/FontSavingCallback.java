/*
 * Implementations fill in the stream, keep-open flag and URI of the font file.
 */
package com.aspose.tasks.private_.resources;

/**
 * Sets where a font of the exported document is written.
 */
public interface FontSavingCallback {
    void saveFont(FontFile file);
}
