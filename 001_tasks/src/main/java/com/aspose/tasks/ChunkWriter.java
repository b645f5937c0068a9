/*
 * Writes one piece of typed data into an XML element at a given position.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

interface ChunkWriter<T>
{
    void writeChunk(T data, XmlElement memory, int position);
}
