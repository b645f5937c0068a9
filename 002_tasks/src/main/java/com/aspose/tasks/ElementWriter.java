package com.aspose.tasks;

import com.aspose.tasks.private_.data.DataBlock;

interface ElementWriter<T> {
    void write(T src, DataBlock type, int field);
}
