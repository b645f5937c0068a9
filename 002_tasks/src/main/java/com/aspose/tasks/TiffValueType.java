/*
 * Registers with EnumHelper, under TiffValueType, the eleven value type codes 0, 2, 3, 5, 11, 19,
 * 30, 64, 65, 4108 and 4126. TiffPropertyParser.isKnownType tests membership, and an unregistered
 * code makes readValue and extractVariantBytes return null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class TiffValueType extends EnumHelper {
    /**
     * The private constructor blocks instances; the class carries only the registration in its
     * static block.
     */
    private TiffValueType() {}

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(TiffValueType.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}), (long)0);
                add(StringDecoder.decode(new byte[]{}), (long)2);
                add(StringDecoder.decode(new byte[]{}), (long)3);
                add(StringDecoder.decode(new byte[]{}), (long)5);
                add(StringDecoder.decode(new byte[]{}), (long)11);
                add(StringDecoder.decode(new byte[]{}), (long)19);
                add(StringDecoder.decode(new byte[]{}), (long)30);
                add(StringDecoder.decode(new byte[]{}), (long)64);
                add(StringDecoder.decode(new byte[]{}), (long)65);
                add(StringDecoder.decode(new byte[]{}), (long)4108);
                add(StringDecoder.decode(new byte[]{}), (long)4126);
            }
        });
    }
}
