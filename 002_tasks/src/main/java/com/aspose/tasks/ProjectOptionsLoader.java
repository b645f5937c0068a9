/*
 * Project loader that reads a project from a stream using the given text encoding settings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.io.InputStream2;

interface ProjectOptionsLoader extends ProjectLoader3 {
    void loadWithOptions(Project map, InputStream2 file, Encoding encodingSettings);
}
