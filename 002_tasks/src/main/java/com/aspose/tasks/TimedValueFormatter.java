package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NodeBase;

abstract class TimedValueFormatter extends NodeBase
{
    public abstract String format(final TimedValue value);
}
