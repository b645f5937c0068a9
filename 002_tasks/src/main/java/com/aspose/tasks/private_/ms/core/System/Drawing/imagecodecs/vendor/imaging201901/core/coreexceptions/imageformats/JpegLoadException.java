/*
 * JPEG load failure that carries an integer reason and an optional component array. The only
 * constructor sets the reason from its argument, so the field's initial 0 is always overwritten.
 * Components are attached afterwards through setComponents, and getComponents returns null until
 * that call is made.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.imageformats;

import com.aspose.tasks.private_.jpeg.ComponentInfo;

public class JpegLoadException extends JpegException {
    private int reason = 0;

    /**
     * Stays null until setComponents is called after construction.
     */
    private ComponentInfo[] components;

    public JpegLoadException(String message, int reason) { super(message); this.reason = reason; }

    public final int getReason()
    {
        return this.reason;
    }

    public final ComponentInfo[] getComponents()
    {
        return this.components;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later changes to that array show
     * through getComponents.
     */
    public final void setComponents(ComponentInfo[] value)
    {
        this.components = value;
    }

}
