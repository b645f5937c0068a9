package com.aspose.tasks;

import com.aspose.tasks.private_.codec.AsyncDelegate;

public abstract class ResourceToColumnTextConverter extends AsyncDelegate {
    public abstract String invoke(Resource r);
}
