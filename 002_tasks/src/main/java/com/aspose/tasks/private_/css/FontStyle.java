/*
 * Three font-style values, 0 to 2, built on EnumHelper and registered with it in the static block;
 * FontFaceWriter writes a value's lowercased toString as font-style and uses STYLE_0 when no style
 * is given.
 */
package com.aspose.tasks.private_.css;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/// <summary>Represents font style attribute for CSS font-face.</summary>
public final class FontStyle extends EnumHelper<com.aspose.tasks.private_.css.FontStyle> {
    public static final FontStyle STYLE_0 = new FontStyle(0);
    public static final FontStyle STYLE_1 = new FontStyle(1);
    public static final FontStyle STYLE_2 = new FontStyle(2);

    protected FontStyle() {
    }

    protected FontStyle(int value) {
        super(value);
    }

    static{register(com.aspose.tasks.private_.css.FontStyle.class);}
}
