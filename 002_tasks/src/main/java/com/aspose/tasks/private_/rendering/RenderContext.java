package com.aspose.tasks.private_.rendering;

import com.aspose.tasks.private_.path.ShapePath;

/**
 * Where record playback draws.
 */
public class RenderContext {
    private ShapePath canvas;

    public RenderContext(ShapePath canvas) {
        this.canvas = canvas;
    }

    public void update(ShapePath canvas) {
        this.canvas = canvas;
    }
}
