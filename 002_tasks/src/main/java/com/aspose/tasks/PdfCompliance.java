package com.aspose.tasks;

/**
 * A value of this type sets pdf file compliance, specify conformance level
 */
public final class PdfCompliance extends com.aspose.tasks.private_.Exceptions.EnumHelper {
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
        com.aspose.tasks.private_.Exceptions.EnumHelper.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(com.aspose.tasks.PdfCompliance.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}), 0L);
                add(StringDecoder.decode(new byte[]{}), 1L);
                add(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

}
