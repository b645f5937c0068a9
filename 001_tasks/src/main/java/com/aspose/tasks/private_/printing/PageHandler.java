/*
 * Abstract callback that receives a sender and a page's device context.
 */
package com.aspose.tasks.private_.printing;

import com.aspose.tasks.private_.runtime.ValueBase;

public abstract class PageHandler extends ValueBase {
    public abstract void visitPage(Object sender, DeviceContext devCtx);
}
