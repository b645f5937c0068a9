/*
 * Extends JPEG options built from a source with a component collection made at construction; after
 * dispose, getComponentInfo returns null.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.system.ComponentCollection;

/**
 * The options of an image being written as JPEG, with the components the encoder found in it; the
 * encoder releases them when it is disposed.
 */
public class ExtendedJpegOptions extends JpegOptions {
    private ComponentCollection componentInfo = new ComponentCollection(0);

    public ExtendedJpegOptions(JpegOptions source) {
        super(source);
    }

    public ComponentCollection getComponentInfo() {
        return componentInfo;
    }

    public void dispose() {
        componentInfo = null;
    }
}
