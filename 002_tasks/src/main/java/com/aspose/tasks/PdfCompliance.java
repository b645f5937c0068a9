package com.aspose.tasks;

/**
 * A value of this type sets pdf file compliance, specify conformance level
 */
public final class PdfCompliance extends com.aspose.tasks.private_.codec.EnumBase {
    private PdfCompliance()
    {
    }

    /**
     Plain PDF 1.5, no PDF/A compliance
     */
    public static final int Pdf15 = 0;
    /**
     PDF/A-1a compliance
     */
    public static final int PdfA1a = 1;
    /**
     PDF/A-1b compliance
     */
    public static final int PdfA1b = 2;

    static {
        com.aspose.tasks.private_.codec.EnumBase.register(new com.aspose.tasks.private_.codec.EnumBase.PlainInfo(com.aspose.tasks.PdfCompliance.class, Integer.class) {
            {
                addValue(StringDecoder.decode(new byte[]{}), 0L);
                addValue(StringDecoder.decode(new byte[]{}), 1L);
                addValue(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

}
