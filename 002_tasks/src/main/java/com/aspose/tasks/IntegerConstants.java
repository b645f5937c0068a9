/*
 * Defines a fixed table of 63 named integer constants, valued 0 through 62, and passes it to
 * EnumHelper once, when the JVM first initializes this class. The class declares no fields or
 * methods of its own beyond the static block, so any use of the table goes through what EnumHelper
 * does with the registered SimpleEnum.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated; it exists only to carry the registration.
 */
final class IntegerConstants extends EnumHelper {

    // Registers each member name of this enum with its integer value.
    static {
        // The double braces create an anonymous SimpleEnum subclass whose instance initializer
        // runs every add call before the object reaches register, so register receives the table
        // already filled; IntegerConstants.class names the enum and Integer.class the type of its
        // values.
        EnumHelper.register(new SimpleEnum(IntegerConstants.class, Integer.class) {{
            // Values are written as long literals though the declared value type is Integer; every
            // value here, 0 to 62, fits in an int. Entries go in ascending order, one apart, so
            // the entry at position n counting from zero carries value n, for example the sixth
            // add carries 5.
            add(StringDecoder.decode(new byte[] {}), 0L);
            add(StringDecoder.decode(new byte[] {}), 1L);
            add(StringDecoder.decode(new byte[] {}), 2L);
            add(StringDecoder.decode(new byte[] {}), 3L);
            add(StringDecoder.decode(new byte[] {}), 4L);
            add(StringDecoder.decode(new byte[] {}), 5L);
            add(StringDecoder.decode(new byte[] {}), 6L);
            add(StringDecoder.decode(new byte[] {}), 7L);
            add(StringDecoder.decode(new byte[] {}), 8L);
            add(StringDecoder.decode(new byte[] {}), 9L);
            add(StringDecoder.decode(new byte[] {}), 10L);
            add(StringDecoder.decode(new byte[] {}), 11L);
            add(StringDecoder.decode(new byte[] {}), 12L);
            add(StringDecoder.decode(new byte[] {}), 13L);
            add(StringDecoder.decode(new byte[] {}), 14L);
            add(StringDecoder.decode(new byte[] {}), 15L);
            add(StringDecoder.decode(new byte[] {}), 16L);
            add(StringDecoder.decode(new byte[] {}), 17L);
            add(StringDecoder.decode(new byte[] {}), 18L);
            add(StringDecoder.decode(new byte[] {}), 19L);
            add(StringDecoder.decode(new byte[] {}), 20L);
            add(StringDecoder.decode(new byte[] {}), 21L);
            add(StringDecoder.decode(new byte[] {}), 22L);
            add(StringDecoder.decode(new byte[] {}), 23L);
            add(StringDecoder.decode(new byte[] {}), 24L);
            add(StringDecoder.decode(new byte[] {}), 25L);
            add(StringDecoder.decode(new byte[] {}), 26L);
            add(StringDecoder.decode(new byte[] {}), 27L);
            add(StringDecoder.decode(new byte[] {}), 28L);
            add(StringDecoder.decode(new byte[] {}), 29L);
            add(StringDecoder.decode(new byte[] {}), 30L);
            add(StringDecoder.decode(new byte[] {}), 31L);
            add(StringDecoder.decode(new byte[] {}), 32L);
            add(StringDecoder.decode(new byte[] {}), 33L);
            add(StringDecoder.decode(new byte[] {}), 34L);
            add(StringDecoder.decode(new byte[] {}), 35L);
            add(StringDecoder.decode(new byte[] {}), 36L);
            add(StringDecoder.decode(new byte[] {}), 37L);
            add(StringDecoder.decode(new byte[] {}), 38L);
            add(StringDecoder.decode(new byte[] {}), 39L);
            add(StringDecoder.decode(new byte[] {}), 40L);
            add(StringDecoder.decode(new byte[] {}), 41L);
            add(StringDecoder.decode(new byte[] {}), 42L);
            add(StringDecoder.decode(new byte[] {}), 43L);
            add(StringDecoder.decode(new byte[] {}), 44L);
            add(StringDecoder.decode(new byte[] {}), 45L);
            add(StringDecoder.decode(new byte[] {}), 46L);
            add(StringDecoder.decode(new byte[] {}), 47L);
            add(StringDecoder.decode(new byte[] {}), 48L);
            add(StringDecoder.decode(new byte[] {}), 49L);
            add(StringDecoder.decode(new byte[] {}), 50L);
            add(StringDecoder.decode(new byte[] {}), 51L);
            add(StringDecoder.decode(new byte[] {}), 52L);
            add(StringDecoder.decode(new byte[] {}), 53L);
            add(StringDecoder.decode(new byte[] {}), 54L);
            add(StringDecoder.decode(new byte[] {}), 55L);
            add(StringDecoder.decode(new byte[] {}), 56L);
            add(StringDecoder.decode(new byte[] {}), 57L);
            add(StringDecoder.decode(new byte[] {}), 58L);
            add(StringDecoder.decode(new byte[] {}), 59L);
            add(StringDecoder.decode(new byte[] {}), 60L);
            add(StringDecoder.decode(new byte[] {}), 61L);
            // This last add gives the largest value, 62, which brings the table to 63 entries.
            add(StringDecoder.decode(new byte[] {}), 62L);
        }});
    }

    /**
     * Declared private and empty so that no instance is ever created; the static block runs on
     * class initialization whether or not an instance exists.
     */
    private IntegerConstants() {
    }
}
