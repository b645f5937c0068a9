package com.aspose.tasks;

public final class PdfEncryptionAlgorithm
    extends com.aspose.tasks.private_.codec.EnumBase
{
    private PdfEncryptionAlgorithm()
    {
    }

    public static final int RC4_40 = 0;
    public static final int RC4_128 = 1;

    static
    {
        com.aspose.tasks.private_.codec.EnumBase.register(new com.aspose.tasks.private_.codec.EnumBase.PlainInfo(com.aspose.tasks.PdfEncryptionAlgorithm.class, Integer.class)
        {
            {
                addValue(StringDecoder.decode(new byte[] {}), 0L);
                addValue(StringDecoder.decode(new byte[] {}), 1L);
            }
        });
    }
}
