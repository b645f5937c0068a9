package com.aspose.tasks;

public final class PdfDigitalSignatureHashAlgorithm
    extends com.aspose.tasks.private_.codec.EnumBase
{
    private PdfDigitalSignatureHashAlgorithm()
    {
    }

    public static final int Sha1 = 0;
    public static final int Sha256 = 1;
    public static final int Sha384 = 2;
    public static final int Sha512 = 3;
    public static final int Md5 = 4;

    static
    {
        com.aspose.tasks.private_.codec.EnumBase.register(new com.aspose.tasks.private_.codec.EnumBase.PlainInfo(com.aspose.tasks.PdfDigitalSignatureHashAlgorithm.class, Integer.class)
        {
            {
                addValue(StringDecoder.decode(new byte[] {}), 0L);
                addValue(StringDecoder.decode(new byte[] {}), 1L);
                addValue(StringDecoder.decode(new byte[] {}), 2L);
                addValue(StringDecoder.decode(new byte[] {}), 3L);
                addValue(StringDecoder.decode(new byte[] {}), 4L);
            }
        });
    }
}
