/*
 * Pairs encoded image bytes with a drawing position and size; all three are final and kept as
 * passed.
 */
package com.aspose.tasks.private_.media;

import com.aspose.tasks.private_.drawing.Point;

/**
 * Encoded image data with the location and size it is drawn at.
 */
public class ImageSource {
    private final Point location;
    private final Point size;
    private final byte[] data;

    /**
     * The data array is kept, not copied, so changes the caller makes to it show through getData.
     */
    public ImageSource(Point location, Point size, byte[] data) {
        this.location = location;
        this.size = size;
        this.data = data;
    }

    public Point getLocation() {
        return location;
    }

    /** Width as x and height as y. */
    public Point getSize() {
        return size;
    }

    public byte[] getData() {
        return data;
    }
}
