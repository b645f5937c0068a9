/*
 * Lists the hash algorithm choices for PDF digital signatures as int constants 0 to 4 in a class
 * that cannot be instantiated.
 */
package com.aspose.tasks;

public final class PdfDigitalSignatureHashAlgorithm
    extends com.aspose.tasks.private_.Exceptions.EnumHelper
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
        // Registers each of the five values with EnumHelper as a long, matching the field order;
        // adding an algorithm needs a constant and an add call together.
        com.aspose.tasks.private_.Exceptions.EnumHelper.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(com.aspose.tasks.PdfDigitalSignatureHashAlgorithm.class, Integer.class)
        {
            {
                add(StringDecoder.decode(new byte[] {}), 0L);
                add(StringDecoder.decode(new byte[] {}), 1L);
                add(StringDecoder.decode(new byte[] {}), 2L);
                add(StringDecoder.decode(new byte[] {}), 3L);
                add(StringDecoder.decode(new byte[] {}), 4L);
            }
        });
    }
}
