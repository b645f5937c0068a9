/*
 * Provides three padding rectangles created once when the class loads: all four values 2, all four
 * values 5, and values alternating 2 and 4. Each getter returns that same shared instance on every
 * call.
 */
package com.aspose.tasks;

/**
 * Pre-defined padding values.
 */
class PaddingDefaults {

    private static final FloatRectangle uniformSmallPadding = new FloatRectangle(2.0F, 2.0F, 2.0F, 2.0F);

    private static final FloatRectangle uniformLargePadding = new FloatRectangle(5.0F, 5.0F, 5.0F, 5.0F);

    private static final FloatRectangle asymmetricPadding = new FloatRectangle(2.0F, 4.0F, 2.0F, 4.0F);

    static FloatRectangle getUniformSmallPadding() {
        return uniformSmallPadding;
    }

    static FloatRectangle getUniformLargePadding() {
        return uniformLargePadding;
    }

    static FloatRectangle getAsymmetricPadding() {
        return asymmetricPadding;
    }
}
