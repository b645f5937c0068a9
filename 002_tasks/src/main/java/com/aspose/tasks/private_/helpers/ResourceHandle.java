/*
 * Collects fonts so that one close call ends the handle's hold on all of them.
 */
package com.aspose.tasks.private_.helpers;

import com.aspose.tasks.private_.drawing.Font;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts made for one call from font descriptions (StreamSources.fromStream); closing the
 * handle lets go of all of them.
 */
public class ResourceHandle implements AutoCloseable {
    private final List<Font> fonts = new ArrayList<Font>();

    /**
     * Package-private, so only code in this package, such as StreamSources, registers fonts; after
     * close the emptied list can be filled again.
     */
    final void add(Font font) {
        fonts.add(font);
    }

    @Override
    public void close() {
        fonts.clear();
    }
}
