/*
 * Pairs a numeric object type with its raw bytes, so the playback handle table can keep differing
 * drawing objects in one kind of slot.
 */
package com.aspose.tasks.private_.graphics;

/**
 * A drawing object (pen, brush, font, path ...) that playback keeps in its handle table: its
 * object type (1 brush, 2 pen, 3 path, 4 region, 5 image, 6 font, 7 string format, 8 image
 * attributes, 9 line cap) and its data.
 */
public class GraphicObject {
    private final int type;
    private final byte[] data;

    public GraphicObject(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
