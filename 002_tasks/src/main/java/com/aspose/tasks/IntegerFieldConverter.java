/*
 * Registers with EnumHelper, when the class loads, a three-entry name-to-value mapping for Integer
 * with values 0, 1 and 2; the class is never instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerFieldConverter extends EnumHelper {
    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(
            IntegerFieldConverter.class, Integer.class) {{
            add(StringDecoder.decode(new byte[]{}), 0L);
            add(StringDecoder.decode(new byte[]{}), 1L);
            add(StringDecoder.decode(new byte[]{}), 2L);
        }});
    }

    private IntegerFieldConverter() {
    }
}
