/*
 * Project loader that loads from a stream and reports parse errors through a callback.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

interface ProjectErrorHandlingLoader extends ProjectLoader3 {
    void loadWithErrorHandling(Project project, InputStream2 file, ParseErrorCallback callback);
}
