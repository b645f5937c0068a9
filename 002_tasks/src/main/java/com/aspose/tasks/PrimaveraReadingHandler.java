/*
 * Project loader that reads a Primavera project from a stream using XML reading options.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

interface PrimaveraReadingHandler extends ProjectLoader3 {
    void readProject(Project project, InputStream2 owner, PrimaveraXmlReadingOptions readingOptions);
}
