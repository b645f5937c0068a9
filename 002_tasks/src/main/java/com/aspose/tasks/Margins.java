/*
 * Value-type holder for four float margins that copies by value and compares field by field.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.StructBase;

class Margins extends StructBase {

    private float bottom;

    private float left;

    private float right;

    private float top;

    /**
     * Default margins are zero on every side.
     */
    public Margins() {
        top = 0f;
        bottom = 0f;
        left = 0f;
        right = 0f;
    }

    /**
     * Arguments come in the order left, top, right, bottom, which differs from the order the
     * fields are declared in.
     */
    public Margins(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Margins copy() {
        Margins result = new Margins();
        copyTo(result);
        return result;
    }

    /**
     * Overwrites all four fields of target, so target must not be null.
     */
    public void copyTo(Margins target) {
        target.top = this.top;
        target.bottom = this.bottom;
        target.left = this.left;
        target.right = this.right;
    }

    private boolean sameValuesAs(Margins other) {
        return other.top == this.top && other.bottom == this.bottom && other.left == this.left && other.right == this.right;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final float getLeft() {
        return this.left;
    }

    public final float getRight() {
        return this.right;
    }

    public final float getTop() {
        return this.top;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Returns false for null or for an object that is not a Margins, and true for the same
     * reference. Otherwise it compares the four floats with ==, so two distinct instances holding
     * NaN are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return (ObjectEquality.referenceEquals(null, obj)) ? false : (ObjectEquality.referenceEquals(this, obj)) ? true : (!(obj instanceof Margins)) ? false : this.sameValuesAs((Margins)obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * Throws ClassCastException when target1 is not a Margins.
     */
    @Override
    public void CloneTo(Object target1) {
        this.copyTo(((Margins)target1));
    }
}
