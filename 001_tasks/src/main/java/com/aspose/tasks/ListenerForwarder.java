/*
 * Event handler that passes each event it receives on to a group of handlers.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.codec.EventArgs;
import com.aspose.tasks.private_.system.EventHandler;


/**
 * Forwards each event to the handlers of the owning collection.
 */
class ListenerForwarder extends EventHandler {
    final Iterable<EventHandler> subscribers;

    ListenerForwarder(Iterable<EventHandler> subscribers) {
        super();
        this.subscribers = subscribers;
    }

    @Override
    public void invoke(Object sender, EventArgs args) {
        // Handlers run in iteration order with the same sender and args; an exception from one of
        // them stops the rest.
        for (EventHandler forwarder : subscribers) {
            forwarder.invoke(sender, args);
        }
    }
}
