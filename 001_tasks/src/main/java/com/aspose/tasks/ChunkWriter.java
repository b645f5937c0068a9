package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryBuffer;

interface ChunkWriter<T>
{
    void writeChunk(T data, MemoryBuffer memory, int position);
}
