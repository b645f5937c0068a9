package com.aspose.tasks;

import com.aspose.tasks.private_.codec.AsyncDelegate;

public abstract class AssignmentToColumnTextConverter extends AsyncDelegate {
    public abstract String invoke(ResourceAssignment a);
}
