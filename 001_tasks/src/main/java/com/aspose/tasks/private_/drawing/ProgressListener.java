/*
 * Callback that receives each ProgressEvent of an export through onProgress.
 */
package com.aspose.tasks.private_.drawing;

/**
 * Is told how far an export has come.
 */
public interface ProgressListener {
    void onProgress(ProgressEvent event);
}
