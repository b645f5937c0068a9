/*
 * Maps TIFF compression scheme names to their numeric codes and registers the table with
 * EnumHelper as Integer-backed values; the static initializer does this once, when the class is
 * first initialized.
 */
package com.aspose.tasks.private_.tiffconstants;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class CompressionType extends EnumHelper {
    private CompressionType() {
    }

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(CompressionType.class, Integer.class) {
            {
                add("None", 1L);
                add("CcittRle", 2L);
                add("CcittFax3", 3L);
                add("CcittFax4", 4L);
                add("Lzw", 5L);
                add("Ojpeg", 6L);
                add("Jpeg", 7L);
                add("Next", 32766L);
                add("CcittRleW", 32771L);
                add("Packbits", 32773L);
                add("Thunderscan", 32809L);
                add("It8Ctpad", 32895L);
                add("It8Lw", 32896L);
                add("It8Mp", 32897L);
                add("It8Bl", 32898L);
                add("PixarFilm", 32908L);
                add("PixarLog", 32909L);
                add("Deflate", 32946L);
                // The table is not in numeric order: code 8 is registered here, after Deflate's
                // 32946, rather than among the other small codes.
                add("AdobeDeflate", 8L);
                add("Dcs", 32947L);
                add("Jbig", 34661L);
                add("Sgilog", 34676L);
                add("Sgilog24", 34677L);
                add("Jp2000", 34712L);
            }
        });
    }
}
