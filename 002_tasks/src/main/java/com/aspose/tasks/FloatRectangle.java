/*
 * A value struct of four floats, with copying, cloning, and equality that compares all four
 * fields.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.StructBase;

class FloatRectangle extends StructBase {
    /**
     * The four-argument constructor assigns value1 to value4 positionally to first through fourth,
     * whatever order the fields are declared in.
     */
    private float fourth;
    private float first;
    private float third;
    private float second;

    public FloatRectangle() {
        second = 0;
        fourth = 0;
        first = 0;
        third = 0;
    }

    public FloatRectangle(float value1, float value2, float value3, float value4) {
        first = value1;
        second = value2;
        third = value3;
        fourth = value4;
    }

    public FloatRectangle copy() {
        FloatRectangle copy = new FloatRectangle();
        copyTo(copy);
        return copy;
    }

    /**
     * Overwrites all four fields of the target, so the target's previous values are lost.
     */
    public void copyTo(FloatRectangle copy) {
        copy.second = second;
        copy.fourth = fourth;
        copy.first = first;
        copy.third = third;
    }

    private boolean valuesEqual(FloatRectangle other) {
        // Float == is used, so NaN never equals itself, and 0.0f equals -0.0f.
        return (other.second == second)
                && (other.fourth == fourth)
                && (other.first == first)
                && (other.third == third);
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public boolean equals(Object obj) {
        // Null gives false, the same reference gives true, and any object that is not a
        // FloatRectangle gives false before the fields are compared.
        if (ObjectEquality.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectEquality.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof FloatRectangle)) {
            return false;
        }

        return valuesEqual((FloatRectangle) obj);
    }

    public final float getFourth() {
        return fourth;
    }

    public final float getFirst() {
        return first;
    }

    public final float getThird() {
        return third;
    }

    public final float getSecond() {
        return second;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // A target that is not a FloatRectangle fails the cast with ClassCastException.
        this.copyTo((FloatRectangle) target);
    }
}
