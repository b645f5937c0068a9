/*
 * Base of every loaded image, holding a pixel width and height that the subclass constructor sets
 * once and nothing changes afterwards.
 */
package com.aspose.tasks.private_.graphics;

/**
 * A loaded image: its size in pixels.
 */
public abstract class ImageBase {
    private final int width;
    private final int height;

    protected ImageBase(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
