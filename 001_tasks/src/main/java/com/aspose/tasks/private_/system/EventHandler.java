/*
 * A handler is an abstract ValueBase whose one abstract method, invoke, subclasses implement to
 * receive the sender and T-typed data.
 */
package com.aspose.tasks.private_.system;

import com.aspose.tasks.private_.codec.EventArgs;
import com.aspose.tasks.private_.runtime.ValueBase;

/**
 * A delegate called when an event is raised, with the sender and the event's data.
 */
public abstract class EventHandler<T extends EventArgs> extends ValueBase {
    public abstract void invoke(Object sender, T args);
}
