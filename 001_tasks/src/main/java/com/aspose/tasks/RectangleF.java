package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.util.ValueComparer;

class RectangleF extends StructBase {
    public RectangleF(float value, float value2, float value3, float value4) {
        x = value;
        y = value2;
        width = value3;
        height = value4;
    }

    public RectangleF() {
        y = 0;
        height = 0;
        x = 0;
        width = 0;
    }

    public RectangleF copy() {
        RectangleF t = new RectangleF();

        copyTo(t);

        return t;
    }

    public void copyTo(RectangleF v) {
        v.y = y;
        v.height = height;
        v.x = x;
        v.width = width;
    }

    private boolean valueEquals(RectangleF object) {
        return (object.y == y && object.height == height && object.x == x && object.width == width);
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object object) {
        if (ValueComparer.referenceEquals(null, object)) {
            return false;
        }

        if (ValueComparer.referenceEquals(this, object)) {
            return true;
        }

        if (!(object instanceof RectangleF)) {
            return false;
        }

        return valueEquals((RectangleF) ((object instanceof RectangleF) ? object : null));
    }

    public final float getHeight() {
        return height;
    }

    public final float getX() {
        return x;
    }

    public final float getWidth() {
        return width;
    }

    public final float getY() {
        return y;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object v) {
        copyTo((RectangleF) v);
    }

// Data members
    private float y;
    private float height;
    private float x;
    private float width;
}
