/*
 * Registers with EnumHelper, during class initialisation, a simple enum of four named
 * Integer-typed entries valued 0 to 3. CurrencyRecord passes this class as its field registry.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class CurrencyFieldRegistry extends EnumHelper {

    /**
     * No instances are made; only the static registration matters.
     */
    private CurrencyFieldRegistry() {
    }

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(CurrencyFieldRegistry.class, Integer.class) {

            {
                // These values match the key numbers 0 to 3 used in CurrencyKeys.
                this.add(StringDecoder.decode(new byte[]{}), ((long)0));
                this.add(StringDecoder.decode(new byte[]{}), ((long)1));
                this.add(StringDecoder.decode(new byte[]{}), ((long)2));
                this.add(StringDecoder.decode(new byte[]{}), ((long)3));
            }
        });
    }
}
