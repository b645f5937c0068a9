/*
 * Registers an enum mapping for Integer with eleven named values, ranging from 0 to 4126, in the
 * EnumHelper registry when the class is initialized. The private constructor stops instances from
 * being created, so the static block is the only thing the class does.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerTypeRegistration extends EnumHelper
{
    static {
        register(new SimpleEnum(IntegerTypeRegistration.class, Integer.class) {
            {
                // The codes are not contiguous. Each decoded name is paired with the long code
                // given on its line, in ascending order.
                this.add(StringDecoder.decode(new byte[]{}), 0L);
                this.add(StringDecoder.decode(new byte[]{}), 2L);
                this.add(StringDecoder.decode(new byte[]{}), 3L);
                this.add(StringDecoder.decode(new byte[]{}), 5L);
                this.add(StringDecoder.decode(new byte[]{}), 11L);
                this.add(StringDecoder.decode(new byte[]{}), 19L);
                this.add(StringDecoder.decode(new byte[]{}), 30L);
                this.add(StringDecoder.decode(new byte[]{}), 64L);
                this.add(StringDecoder.decode(new byte[]{}), 65L);
                this.add(StringDecoder.decode(new byte[]{}), 4108L);
                this.add(StringDecoder.decode(new byte[]{}), 4126L);
            }
        });
    }
    
    private IntegerTypeRegistration() {
    }
}
