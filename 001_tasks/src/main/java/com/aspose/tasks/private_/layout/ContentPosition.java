package com.aspose.tasks.private_.layout;

import com.aspose.tasks.private_.drawing.Point;

/**
 * Where a content stands: the left and top of its bounds, and as Z the bottom its text sits on.
 */
public class ContentPosition extends Point {
    private final float z;

    public ContentPosition(float x, float y, float z) {
        super(x, y);
        this.z = z;
    }

    public final float getZ() {
        return z;
    }

    @Override
    public ContentPosition copy() {
        return new ContentPosition(getX(), getY(), z);
    }
}
