/*
 * Contract for filling a Project from an input stream, using load options and an error callback.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

interface ProjectLoader3 {
    void read(Project project, InputStream2 streams,
            LoadOptions options, ErrorCallback context)
            ;
}
