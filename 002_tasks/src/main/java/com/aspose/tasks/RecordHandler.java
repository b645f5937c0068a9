package com.aspose.tasks;

import com.aspose.tasks.private_.io.MppRecord;

  interface RecordHandler<T> {
    void handle(T result, MppRecord record, int itemCount);
}
