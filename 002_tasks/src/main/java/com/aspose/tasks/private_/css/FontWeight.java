/*
 * Nine font-weight values, 0 to 8, built on EnumHelper and registered with it in the static block.
 * FontFaceWriter writes a value's lowercased toString as font-weight and uses WEIGHT_0 when no
 * weight is given, and FontFaceKey.copyInto rebuilds values through the int constructor.
 */
package com.aspose.tasks.private_.css;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/// <summary>Font weight.</summary>
public final class FontWeight extends EnumHelper<com.aspose.tasks.private_.css.FontWeight> {
    public static final FontWeight WEIGHT_0 = new FontWeight(0);
    public static final FontWeight WEIGHT_1 = new FontWeight(1);
    public static final FontWeight WEIGHT_2 = new FontWeight(2);
    public static final FontWeight WEIGHT_3 = new FontWeight(3);
    public static final FontWeight WEIGHT_4 = new FontWeight(4);
    public static final FontWeight WEIGHT_5 = new FontWeight(5);
    public static final FontWeight WEIGHT_6 = new FontWeight(6);
    public static final FontWeight WEIGHT_7 = new FontWeight(7);
    public static final FontWeight WEIGHT_8 = new FontWeight(8);


    protected FontWeight() {
    }

    protected FontWeight(int value) {
        super(value);
    }

    static{register(com.aspose.tasks.private_.css.FontWeight.class);}
}
