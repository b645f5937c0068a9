/*
 * Fans one page event out to every page handler held by the owning listener set, passing the same
 * sender and event arguments to each. Handlers run in list iteration order, and an exception from
 * one stops the rest.
 */
package com.aspose.tasks.private_.printing;

import java.util.Iterator;

class PrintEventForwarder extends PrintPageEventHandler {
    /*package*/ final PrintContext.PageListeners owner;

    /*package*/ PrintEventForwarder(PrintContext.PageListeners owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, PrintPageEventArgs e) {
        PrintContext.PageListeners listeners = this.owner;
        for (Iterator iterator = listeners.pageHandlers.iterator(); iterator.hasNext(); ) {
            PrintPageEventHandler listener = (PrintPageEventHandler) iterator.next();
            listener.invoke(sender, e);
        }
    }
}
