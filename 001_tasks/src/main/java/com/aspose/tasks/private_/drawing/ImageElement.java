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

    public final RectangleF getBounds() {
        return new RectangleF(location.copy(), size.copy());
    }
}
