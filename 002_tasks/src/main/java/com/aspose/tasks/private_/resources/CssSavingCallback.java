/*
 * Implementations set the stream, keep-open flag and URI on the given file.
 */
package com.aspose.tasks.private_.resources;

/**
 * Sets where a style sheet of the exported document is written.
 */
public interface CssSavingCallback {
    void saveCss(ResourceFile file);
}
