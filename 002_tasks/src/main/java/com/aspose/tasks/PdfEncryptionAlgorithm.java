/*
 * Lists the two PDF encryption algorithm codes, 0 and 1, as int constants and registers both with
 * EnumHelper when the class loads.
 */
package com.aspose.tasks;

public final class PdfEncryptionAlgorithm
    extends com.aspose.tasks.private_.Exceptions.EnumHelper
{
    private PdfEncryptionAlgorithm()
    {
    }

    public static final int RC4_40 = 0;
    public static final int RC4_128 = 1;

    static
    {
        // The values added here must match the constants above.
        com.aspose.tasks.private_.Exceptions.EnumHelper.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(com.aspose.tasks.PdfEncryptionAlgorithm.class, Integer.class)
        {
            {
                add(StringDecoder.decode(new byte[] {}), 0L);
                add(StringDecoder.decode(new byte[] {}), 1L);
            }
        });
    }
}
