/*
 * Defines integer codes for output file formats, numbered 0 through 18, and registers them with
 * EnumHelper when the class is initialized. The static block runs once, building a SimpleEnum tied
 * to SaveFileFormat with Integer as its value type, and adds one entry per code.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class SaveFileFormat extends EnumHelper {
    public static final int Mpp = 0;
    public static final int Xml = 1;
    public static final int Html = 2;
    public static final int Bmp = 3;
    public static final int Png = 4;
    public static final int Jpeg = 5;
    public static final int Pdf = 6;
    public static final int Tiff = 7;
    public static final int Xps = 8;
    public static final int Xaml = 9;
    public static final int Svg = 10;
    public static final int Csv = 11;
    public static final int Txt = 12;
    public static final int Spreadsheet2003 = 13;
    public static final int Xlsx = 14;
    public static final int PrimaveraP6Xml = 15;
    public static final int PrimaveraXer = 16;
    public static final int Mpx = 17;
    public static final int GdHtml = 18;

    /**
     * Private so the class is never instantiated; callers pass the int constants directly.
     */
    private SaveFileFormat() {
    }

    static {
        // The anonymous subclass's instance initializer fills in the entries while the SimpleEnum
        // is being constructed, before register receives it.
        EnumHelper.register(new SimpleEnum(SaveFileFormat.class, Integer.class) {
            {
                // Each long value mirrors an int constant above, so Mpp is 0 and GdHtml is 18; a
                // new format needs both a constant and a matching add with the same number.
                add(StringDecoder.decode(new byte[] {}), 0L);
                add(StringDecoder.decode(new byte[] {}), 1L);
                add(StringDecoder.decode(new byte[] {}), 2L);
                add(StringDecoder.decode(new byte[] {}), 3L);
                add(StringDecoder.decode(new byte[] {}), 4L);
                add(StringDecoder.decode(new byte[] {}), 5L);
                add(StringDecoder.decode(new byte[] {}), 6L);
                add(StringDecoder.decode(new byte[] {}), 7L);
                add(StringDecoder.decode(new byte[] {}), 8L);
                add(StringDecoder.decode(new byte[] {}), 9L);
                add(StringDecoder.decode(new byte[] {}), 10L);
                add(StringDecoder.decode(new byte[] {}), 11L);
                add(StringDecoder.decode(new byte[] {}), 12L);
                add(StringDecoder.decode(new byte[] {}), 13L);
                add(StringDecoder.decode(new byte[] {}), 14L);
                add(StringDecoder.decode(new byte[] {}), 15L);
                add(StringDecoder.decode(new byte[] {}), 16L);
                add(StringDecoder.decode(new byte[] {}), 17L);
                add(StringDecoder.decode(new byte[] {}), 18L);
            }
        });
    }
}
