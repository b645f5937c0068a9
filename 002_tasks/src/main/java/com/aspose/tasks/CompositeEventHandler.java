/*
 * An event handler that forwards each call to every handler in the owning Event's handlers
 * collection, in iteration order, with the same sender and arguments.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Event;
import com.aspose.tasks.private_.system.EventHandler;

import java.util.Iterator;
import com.aspose.tasks.private_.codec.EventArgs;

class CompositeEventHandler extends EventHandler {
    final Event owner;

    CompositeEventHandler(Event owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EventArgs e) {
        // If a child handler throws, the handlers after it are not called.
        for (Iterator iterator = owner.handlers.iterator(); iterator.hasNext();) {
            EventHandler child = (EventHandler) iterator.next();
            child.invoke(sender, e);
        }
    }
}
