/*
 * Passes one web request event to every handler registered on the owner Event, in iteration order,
 * with the same sender and arguments; an exception from one handler stops the handlers after it.
 */
package com.aspose.tasks;


import java.util.Iterator;
import com.aspose.tasks.private_.runtime.Event;
import com.aspose.tasks.private_.system.EventHandler;

class WebRequestDispatcher extends EventHandler<WebRequestEventArgs> {
    final Event owner;

    WebRequestDispatcher(Event owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, WebRequestEventArgs args) {
        for (Iterator iterator = this.owner.handlers.iterator(); iterator.hasNext();) {
            EventHandler handler = (EventHandler) iterator.next();
            handler.invoke(sender, args);
        }
    }
}
