package com.aspose.tasks;

import com.aspose.tasks.private_.codec.AsyncDelegate;

public abstract class TaskToColumnTextConverter extends AsyncDelegate {
    public abstract String invoke(Task t);
}
