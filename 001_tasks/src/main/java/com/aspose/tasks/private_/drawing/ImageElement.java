/*
 * Holds one image of a drawn page as encoded bytes, with the corner point and size it is drawn at
 * and an optional crop region. An Image given to the constructor is encoded into bytes once
 * through a MemoryStream, and after that only the bytes travel. A visitor walking the page tree
 * gets visitImage for it. render makes the page-space copy that a renderer draws: the corner goes
 * through the state matrix, and transform, clip, hyperlink and crop are carried over as the same
 * objects.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.io.MemoryStream;

/**
 * An image element: the encoded bytes of an image drawn at a location (its top left corner) in a
 * given size.
 */
public class ImageElement extends Node {
    private final Point location;
    private final SizeF size;
    /**
     * The array is kept as given, not copied, and getData hands out this same array, so a change
     * made through either is seen by both.
     */
    private byte[] data;
    private com.aspose.tasks.private_.raster.CropRegion cropRegion;

    public ImageElement(Point location, SizeF size, byte[] data) {
        this.location = location;
        this.size = size;
        this.data = data;
    }

    /**
     * Takes the image encoded as PNG.
     */
    public ImageElement(Point location, SizeF size, Image image) {
        this(location, size, encode(image));
    }

    /**
     * Saves the image into an in-memory stream with save code 5 and returns the stream's bytes;
     * the finally block disposes the stream even when save throws.
     */
    private static byte[] encode(Image image) {
        MemoryStream stream = new MemoryStream();
        try {
            image.save(stream, 5);
            return stream.toArray();
        } finally {
            stream.dispose();
        }
    }

    @Override
    protected void visit(DrawingVisitor visitor) {
        visitor.visitImage(this);
    }

    /** The part of the image that is shown; null when the whole image is. */
    public final com.aspose.tasks.private_.raster.CropRegion getCropRegion() {
        return cropRegion;
    }

    public final Point getLocation() {
        return location;
    }

    public final SizeF getSize() {
        return size;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    /**
     * The image as it is drawn in the state (the transform to the page): a copy with its location
     * mapped through the state (with copyData its bytes copied too); null when it has no data or
     * when the image mode is 1 (images left out).
     */
    public final ImageElement render(DrawingVisitor renderer, Matrix state, boolean copyData, int imageMode) {
        // With no data or with image mode 1 the result is null, so a caller draws nothing for this
        // element.
        if (data == null || imageMode == 1) {
            return null;
        }
        // Only the corner is mapped and the size is copied unchanged, so a state that scales or
        // rotates moves the corner but keeps the width and height. Example: a state translating by
        // (10, 20) moves a corner at (5, 5) to (15, 25).
        ImageElement result = new ImageElement(state.transformPoint(location.copy()), size.copy(),
                copyData ? data.clone() : data);
        result.cropRegion = cropRegion;
        // These share the source's objects; the id, parent and children are not carried to the
        // copy.
        result.setTransform(getTransform());
        result.setClip(getClip());
        result.setHyperlink(getHyperlink());
        return result;
    }

    /**
     * The box in the element's own coordinates, before any state is applied.
     */
    public final RectangleF getBounds() {
        return new RectangleF(location.copy(), size.copy());
    }
}
