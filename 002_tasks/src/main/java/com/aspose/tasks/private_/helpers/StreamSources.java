/*
 * Builds a font from a descriptor's name, size and style and registers it with the caller's handle
 * before returning it.
 */
package com.aspose.tasks.private_.helpers;

import com.aspose.tasks.FontDescriptor;
import com.aspose.tasks.private_.drawing.Font;

/**
 * Makes the font that a font description names, owned by a resource handle.
 */
public final class StreamSources {
    private StreamSources() {
    }

    /** The font of the description's family, size and style; the handle holds it until closed. */
    public static Font fromStream(FontDescriptor descriptor, ResourceHandle owner) {
        Font font = new Font(descriptor.getName(), descriptor.getSize(), descriptor.getStyle());
        // A null owner throws a NullPointerException here, after the font has already been made.
        owner.add(font);
        return font;
    }
}
