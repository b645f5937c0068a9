/*
 * Registers an enum mapping for this class with Byte as its underlying type and four named
 * constants valued 0 to 3. The private constructor prevents instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ByteFieldType2 extends EnumHelper
{
    private ByteFieldType2()
    {
    }

    static
    {
        register(new EnumHelper.SimpleEnum(ByteFieldType2.class,
                Byte.class) {
            {
                add(StringDecoder.decode(new byte[] {}), 0L);
                add(StringDecoder.decode(new byte[] {}), 1L);
                add(StringDecoder.decode(new byte[] {}), 2L);
                add(StringDecoder.decode(new byte[] {}), 3L);
            }
        });
    }
}
