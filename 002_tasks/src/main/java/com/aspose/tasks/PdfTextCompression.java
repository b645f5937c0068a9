/*
 * Lists PDF text compression choices as int constants and registers both with EnumHelper at class
 * load. PdfSaveOptions translates them for its internal settings: None becomes 0, while Flate and
 * any unlisted value become 3.
 */
package com.aspose.tasks;

public final class PdfTextCompression
    extends com.aspose.tasks.private_.Exceptions.EnumHelper {
    private PdfTextCompression() {
    }

    /**
     * No text compression
     */
    public static final int None = 0;
    /**
     * Flate compression
     */
    public static final int Flate = 1;

    static {
        com.aspose.tasks.private_.Exceptions.EnumHelper
            .register(new com.aspose.tasks.private_.Exceptions.EnumHelper
                .SimpleEnum(com.aspose.tasks.PdfTextCompression.class,
                Integer.class) {
                {
                    add(StringDecoder.decode(new byte[]{}), 0L);
                    add(StringDecoder.decode(new byte[]{}),
                        1L);
                }
            });
    }
}
