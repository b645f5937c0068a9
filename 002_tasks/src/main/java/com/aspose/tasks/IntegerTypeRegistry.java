/*
 * Registers 65 named integer constants, with values 0 through 64 in ascending order, with the
 * EnumHelper base when the class is first initialized. The registration object is an anonymous
 * DisplayRegistration subclass whose instance initializer makes every addConstant call while the
 * object is being constructed. As a result, all constants are in place before register receives
 * it. Each name comes from StringDecoder.decode applied to a byte array, and each value is passed
 * as a long. The class is final with a private constructor, so it cannot be subclassed or
 * instantiated from other classes, and its work is done by the static block.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/*internal */final class IntegerTypeRegistry extends EnumHelper {
    /**
     * Конструктор
     */
    private IntegerTypeRegistry() {
    }

    static {
        // Ties the registration to this class and to Integer.class. The double-brace block below
        // runs after the DisplayRegistration constructor returns, as part of creating the
        // anonymous subclass instance.
        DisplayRegistration registration = new DisplayRegistration(IntegerTypeRegistry.class,
                Integer.class) {
            {
                // Values run from 0 to 64 with no gaps and no repeats, one addConstant call per
                // value, in numeric order. Names are decoded from byte arrays at class
                // initialization rather than written as string literals. Any exception thrown
                // inside StringDecoder.decode therefore surfaces while this class initializes,
                // wrapped by the JVM in an ExceptionInInitializerError.
                addConstant(StringDecoder.decode(new byte[] {  }), 0L);
                addConstant(StringDecoder.decode(new byte[] {  }), 1L);
                addConstant(StringDecoder.decode(new byte[] {  }), 2L);
                addConstant(StringDecoder.decode(new byte[] {  }), 3L);
                addConstant(StringDecoder.decode(new byte[] {  }), 4L);
                addConstant(StringDecoder.decode(new byte[] {  }), 5L);
                addConstant(StringDecoder.decode(new byte[] {  }), 6L);
                addConstant(StringDecoder.decode(new byte[] {  }), 7L);
                addConstant(StringDecoder.decode(new byte[] {  }), 8L);
                addConstant(StringDecoder.decode(new byte[] {  }), 9L);
                addConstant(StringDecoder.decode(new byte[] {  }), 10L);
                addConstant(StringDecoder.decode(new byte[] {  }), 11L);
                addConstant(StringDecoder.decode(new byte[] {  }), 12L);
                addConstant(StringDecoder.decode(new byte[] {  }), 13L);
                addConstant(StringDecoder.decode(new byte[] {  }), 14L);
                addConstant(StringDecoder.decode(new byte[] {  }), 15L);
                addConstant(StringDecoder.decode(new byte[] {  }), 16L);
                addConstant(StringDecoder.decode(new byte[] {  }), 17L);
                addConstant(StringDecoder.decode(new byte[] {  }), 18L);
                addConstant(StringDecoder.decode(new byte[] {  }), 19L);
                addConstant(StringDecoder.decode(new byte[] {  }), 20L);
                addConstant(StringDecoder.decode(new byte[] {  }), 21L);
                addConstant(StringDecoder.decode(new byte[] {  }), 22L);
                addConstant(StringDecoder.decode(new byte[] {  }), 23L);
                addConstant(StringDecoder.decode(new byte[] {  }), 24L);
                addConstant(StringDecoder.decode(new byte[] {  }), 25L);
                addConstant(StringDecoder.decode(new byte[] {  }), 26L);
                addConstant(StringDecoder.decode(new byte[] {  }), 27L);
                addConstant(StringDecoder.decode(new byte[] {  }), 28L);
                addConstant(StringDecoder.decode(new byte[] {  }), 29L);
                addConstant(StringDecoder.decode(new byte[] {  }), 30L);
                addConstant(StringDecoder.decode(new byte[] {  }), 31L);
                addConstant(StringDecoder.decode(new byte[] {  }), 32L);
                addConstant(StringDecoder.decode(new byte[] {  }), 33L);
                addConstant(StringDecoder.decode(new byte[] {  }), 34L);
                addConstant(StringDecoder.decode(new byte[] {  }), 35L);
                addConstant(StringDecoder.decode(new byte[] {  }), 36L);
                addConstant(StringDecoder.decode(new byte[] {  }), 37L);
                addConstant(StringDecoder.decode(new byte[] {  }), 38L);
                addConstant(StringDecoder.decode(new byte[] {  }), 39L);
                addConstant(StringDecoder.decode(new byte[] {  }), 40L);
                addConstant(StringDecoder.decode(new byte[] {  }), 41L);
                addConstant(StringDecoder.decode(new byte[] {  }), 42L);
                addConstant(StringDecoder.decode(new byte[] {  }), 43L);
                addConstant(StringDecoder.decode(new byte[] {  }), 44L);
                addConstant(StringDecoder.decode(new byte[] {  }), 45L);
                addConstant(StringDecoder.decode(new byte[] {  }), 46L);
                addConstant(StringDecoder.decode(new byte[] {  }), 47L);
                addConstant(StringDecoder.decode(new byte[] {  }), 48L);
                addConstant(StringDecoder.decode(new byte[] {  }), 49L);
                addConstant(StringDecoder.decode(new byte[] {  }), 50L);
                addConstant(StringDecoder.decode(new byte[] {  }), 51L);
                addConstant(StringDecoder.decode(new byte[] {  }), 52L);
                addConstant(StringDecoder.decode(new byte[] {  }), 53L);
                addConstant(StringDecoder.decode(new byte[] {  }), 54L);
                addConstant(StringDecoder.decode(new byte[] {  }), 55L);
                addConstant(StringDecoder.decode(new byte[] {  }), 56L);
                addConstant(StringDecoder.decode(new byte[] {  }), 57L);
                addConstant(StringDecoder.decode(new byte[] {  }), 58L);
                addConstant(StringDecoder.decode(new byte[] {  }), 59L);
                addConstant(StringDecoder.decode(new byte[] {  }), 60L);
                addConstant(StringDecoder.decode(new byte[] {  }), 61L);
                addConstant(StringDecoder.decode(new byte[] {  }), 62L);
                addConstant(StringDecoder.decode(new byte[] {  }), 63L);
                // 64 is the last and largest value registered. No value above it gets an entry in
                // this registration.
                addConstant(StringDecoder.decode(new byte[] {  }), 64L);
            }
        };
        // register runs once, at the end of the static block and after all 65 constants are added,
        // so it always receives the complete registration. A static initializer runs only once per
        // class loader, so this call is not repeated on later uses of the class.
        register(registration);
    }
}
