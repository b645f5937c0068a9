/*
 * Fans a print event out to every print handler held by the owning listener set, in list iteration
 * order, with the same sender and group. An exception from one handler stops the rest.
 */
package com.aspose.tasks.private_.printing;

import java.util.Iterator;

class PrintPageForwarder extends PrintEventHandler {
    /*package*/ final PrintContext.PrintListeners owner;

    /*package*/ PrintPageForwarder(PrintContext.PrintListeners owner) {
        this.owner = owner;
    }

    @Override
    public void handlePrint(Object sender, ItemGroup sc) {
        PrintContext.PrintListeners listeners = this.owner;
        Iterator iterator = listeners.printHandlers.iterator();
        while (iterator.hasNext()) {
            PrintEventHandler listener = (PrintEventHandler) iterator.next();
            listener.handlePrint(sender, sc);
        }
    }
}
