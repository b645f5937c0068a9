/*
 * Base type for page callbacks; PrintContext passes itself as the sender, and a handler may set
 * hasMorePages or cancel on e.
 */
package com.aspose.tasks.private_.printing;

import com.aspose.tasks.private_.runtime.ValueBase;

/**
 * Callback that draws one page: it receives the sender and the page event, whose graphics it
 * draws on.
 */
public abstract class PrintPageEventHandler extends ValueBase {
    public abstract void invoke(Object sender, PrintPageEventArgs e);
}
