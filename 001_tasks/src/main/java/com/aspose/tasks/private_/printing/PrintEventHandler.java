/*
 * Base type for begin print and end print callbacks; PrintContext passes itself as the sender, and
 * a handler may cancel through e.
 */
package com.aspose.tasks.private_.printing;

import com.aspose.tasks.private_.runtime.ValueBase;

/**
 * Callback that receives the sender and the data of the start or the end of a print job.
 */
public abstract class PrintEventHandler extends ValueBase {
    public abstract void handlePrint(Object sender, ItemGroup e);
}
