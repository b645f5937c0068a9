package com.aspose.tasks;

public final class PdfTextCompression
    extends com.aspose.tasks.private_.codec.EnumBase {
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
        com.aspose.tasks.private_.codec.EnumBase
            .register(new com.aspose.tasks.private_.codec.EnumBase
                .PlainInfo(com.aspose.tasks.PdfTextCompression.class,
                Integer.class) {
                {
                    addValue(StringDecoder.decode(new byte[]{}), 0L);
                    addValue(StringDecoder.decode(new byte[]{}),
                        1L);
                }
            });
    }
}
