/*
 * Integer codes for printer paper sizes, kept as public int constants rather than a Java enum. A
 * static initializer registers a name and a value for each code with EnumHelper, so lookups by
 * name or value go through that helper. The private constructor keeps the class from being
 * instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class PrinterPaperSize extends EnumHelper {
    /**
     * Custom and PaperLetter share the value 1.
     */
    public static final int Custom = 1;
    public static final int PaperA2 = 66;
    public static final int PaperA3 = 8;
    public static final int PaperA4 = 9;
    public static final int PaperA4Small = 10;
    public static final int PaperA5 = 11;
    public static final int PaperB4 = 12;
    public static final int PaperB5 = 13;
    public static final int PaperCSheet = 24;
    public static final int PaperDSheet = 25;
    public static final int PaperESheet = 26;
    public static final int PaperEnvelope10 = 20;
    public static final int PaperEnvelopeMonarch = 37;
    public static final int PaperExecutive = 7;
    public static final int PaperFolio = 14;
    public static final int PaperLedger = 4;
    public static final int PaperLegal = 5;
    public static final int PaperLetter = 1;
    public static final int PaperLetterSmall = 2;
    public static final int PaperNote = 18;
    public static final int PaperQuarto = 15;
    public static final int PaperStandard10x11 = 45;
    public static final int PaperStandard10x14 = 16;
    public static final int PaperStandard11x17 = 17;
    public static final int PaperStandard15x11 = 46;
    public static final int PaperStandard9x11 = 44;
    public static final int PaperStatement = 6;
    public static final int PaperTabloid = 3;

    static {
        // Registers the class with Integer as its underlying value type; each add pairs a decoded
        // name with a code widened to long. Entries run in ascending order of value and start with
        // two entries for 1, one for each constant holding that value. The 28 entries cover all 28
        // constants, ending with 66 for PaperA2.
        EnumHelper.register(new EnumHelper.SimpleEnum(PrinterPaperSize.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}), 1L);
                add(StringDecoder.decode(new byte[]{}), 1L);
                add(StringDecoder.decode(new byte[]{}), 2L);
                add(StringDecoder.decode(new byte[]{}), 3L);
                add(StringDecoder.decode(new byte[]{}), 4L);
                add(StringDecoder.decode(new byte[]{}), 5L);
                add(StringDecoder.decode(new byte[]{}), 6L);
                add(StringDecoder.decode(new byte[]{}), 7L);
                add(StringDecoder.decode(new byte[]{}), 8L);
                add(StringDecoder.decode(new byte[]{}), 9L);
                add(StringDecoder.decode(new byte[]{}), 10L);
                add(StringDecoder.decode(new byte[]{}), 11L);
                add(StringDecoder.decode(new byte[]{}), 12L);
                add(StringDecoder.decode(new byte[]{}), 13L);
                add(StringDecoder.decode(new byte[]{}), 14L);
                add(StringDecoder.decode(new byte[]{}), 15L);
                add(StringDecoder.decode(new byte[]{}), 16L);
                add(StringDecoder.decode(new byte[]{}), 17L);
                add(StringDecoder.decode(new byte[]{}), 18L);
                add(StringDecoder.decode(new byte[]{}), 20L);
                add(StringDecoder.decode(new byte[]{}), 24L);
                add(StringDecoder.decode(new byte[]{}), 25L);
                add(StringDecoder.decode(new byte[]{}), 26L);
                add(StringDecoder.decode(new byte[]{}), 37L);
                add(StringDecoder.decode(new byte[]{}), 44L);
                add(StringDecoder.decode(new byte[]{}), 45L);
                add(StringDecoder.decode(new byte[]{}), 46L);
                add(StringDecoder.decode(new byte[]{}), 66L);
            }
        });
    }

    /**
     * No instances are made; the class only carries constants and their registration.
     */
    private PrinterPaperSize() {
    }
}
