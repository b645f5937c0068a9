/*
 * Registers with EnumHelper an Integer-backed enumeration of three members valued 0, 1 and 2, with
 * names from StringDecoder; the private constructor blocks instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ProgressModeEnum extends EnumHelper
{
    private ProgressModeEnum() {
    }
    
    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(ProgressModeEnum.class, Integer.class) {
            {
                this.add(StringDecoder.decode(new byte[]{}), 0L);
                this.add(StringDecoder.decode(new byte[]{}), 1L);
                this.add(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }
}
