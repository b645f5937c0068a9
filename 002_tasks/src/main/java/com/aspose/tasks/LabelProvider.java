package com.aspose.tasks;

import com.aspose.tasks.private_.system.BaseObject;

abstract class LabelProvider
        extends BaseObject {
    public abstract String getLabel(VersionedState state);
}
