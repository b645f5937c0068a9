package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * Internal contract for format loaders.
 */
interface ProjectLoader2 {
    void load(Project project, InputStream2 sourceStream, LoadOptions loadOptions, ErrorCallback errorCallback);
}
