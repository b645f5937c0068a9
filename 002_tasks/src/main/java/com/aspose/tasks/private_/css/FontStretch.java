/*
 * Four font-stretch values, 0 to 3, built on EnumHelper, with the static block registering the
 * class there. FontFaceWriter prints a value's lowercased toString as font-stretch and uses
 * STRETCH_0 as its default.
 */
package com.aspose.tasks.private_.css;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/// <summary>Font stretch.</summary>
public final class FontStretch extends EnumHelper<com.aspose.tasks.private_.css.FontStretch> {
    public static final FontStretch STRETCH_0 = new FontStretch(0);
    public static final FontStretch STRETCH_1 = new FontStretch(1);
    public static final FontStretch STRETCH_2 = new FontStretch(2);
    public static final FontStretch STRETCH_3 = new FontStretch(3);


    protected FontStretch() {
    }

    protected FontStretch(int value) {
        super(value);
    }

    static{register(com.aspose.tasks.private_.css.FontStretch.class);}
}
