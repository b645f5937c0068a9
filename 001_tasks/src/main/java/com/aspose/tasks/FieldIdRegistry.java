/*
 * Registers an integer-backed enumeration with EnumHelper that maps sixty-three names to the
 * values 0 through 62. Registration happens in a static initializer, so it runs once, when the
 * class is first initialized, and later lookups through EnumHelper depend on that having happened.
 * The names are produced by StringDecoder at class load, and each is paired with the position
 * shown beside it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Extends EnumHelper so the static block can call register unqualified; it declares no fields or
 * methods of its own.
 */
final class FieldIdRegistry extends EnumHelper {
  /**
   * Private constructor so the class is never instantiated; it serves only as the type key given
   * to SimpleEnum.
   */
  private FieldIdRegistry() {}

  static {
    // The anonymous SimpleEnum subclass runs its add calls in an instance initializer during
    // construction, so every entry exists before register receives the object.
    register(
        new EnumHelper.SimpleEnum(FieldIdRegistry.class, Integer.class) {
          {
            // Values are given as explicit long literals even though the underlying type is
            // Integer. They run without gaps, so a name appended after the last would take 63.
            this.add(StringDecoder.decode(new byte[]{}), 0L);
            this.add(StringDecoder.decode(new byte[]{}), 1L);
            this.add(StringDecoder.decode(new byte[]{}), 2L);
            this.add(StringDecoder.decode(new byte[]{}), 3L);
            this.add(StringDecoder.decode(new byte[]{}), 4L);
            this.add(StringDecoder.decode(new byte[]{}), 5L);
            this.add(StringDecoder.decode(new byte[]{}), 6L);
            this.add(StringDecoder.decode(new byte[]{}), 7L);
            this.add(StringDecoder.decode(new byte[]{}), 8L);
            this.add(StringDecoder.decode(new byte[]{}), 9L);
            this.add(StringDecoder.decode(new byte[]{}), 10L);
            this.add(StringDecoder.decode(new byte[]{}), 11L);
            this.add(StringDecoder.decode(new byte[]{}), 12L);
            this.add(StringDecoder.decode(new byte[]{}), 13L);
            this.add(StringDecoder.decode(new byte[]{}), 14L);
            this.add(StringDecoder.decode(new byte[]{}), 15L);
            this.add(StringDecoder.decode(new byte[]{}), 16L);
            this.add(StringDecoder.decode(new byte[]{}), 17L);
            this.add(StringDecoder.decode(new byte[]{}), 18L);
            this.add(StringDecoder.decode(new byte[]{}), 19L);
            this.add(StringDecoder.decode(new byte[]{}), 20L);
            this.add(StringDecoder.decode(new byte[]{}), 21L);
            this.add(StringDecoder.decode(new byte[]{}), 22L);
            this.add(StringDecoder.decode(new byte[]{}), 23L);
            this.add(StringDecoder.decode(new byte[]{}), 24L);
            this.add(StringDecoder.decode(new byte[]{}), 25L);
            this.add(StringDecoder.decode(new byte[]{}), 26L);
            this.add(StringDecoder.decode(new byte[]{}), 27L);
            this.add(StringDecoder.decode(new byte[]{}), 28L);
            this.add(StringDecoder.decode(new byte[]{}), 29L);
            this.add(StringDecoder.decode(new byte[]{}), 30L);
            this.add(StringDecoder.decode(new byte[]{}), 31L);
            this.add(StringDecoder.decode(new byte[]{}), 32L);
            this.add(StringDecoder.decode(new byte[]{}), 33L);
            this.add(StringDecoder.decode(new byte[]{}), 34L);
            this.add(StringDecoder.decode(new byte[]{}), 35L);
            this.add(StringDecoder.decode(new byte[]{}), 36L);
            this.add(StringDecoder.decode(new byte[]{}), 37L);
            this.add(StringDecoder.decode(new byte[]{}), 38L);
            this.add(StringDecoder.decode(new byte[]{}), 39L);
            this.add(StringDecoder.decode(new byte[]{}), 40L);
            this.add(StringDecoder.decode(new byte[]{}), 41L);
            this.add(StringDecoder.decode(new byte[]{}), 42L);
            this.add(StringDecoder.decode(new byte[]{}), 43L);
            this.add(StringDecoder.decode(new byte[]{}), 44L);
            this.add(StringDecoder.decode(new byte[]{}), 45L);
            this.add(StringDecoder.decode(new byte[]{}), 46L);
            this.add(StringDecoder.decode(new byte[]{}), 47L);
            this.add(StringDecoder.decode(new byte[]{}), 48L);
            this.add(StringDecoder.decode(new byte[]{}), 49L);
            this.add(StringDecoder.decode(new byte[]{}), 50L);
            this.add(StringDecoder.decode(new byte[]{}), 51L);
            this.add(StringDecoder.decode(new byte[]{}), 52L);
            this.add(StringDecoder.decode(new byte[]{}), 53L);
            this.add(StringDecoder.decode(new byte[]{}), 54L);
            this.add(StringDecoder.decode(new byte[]{}), 55L);
            this.add(StringDecoder.decode(new byte[]{}), 56L);
            this.add(StringDecoder.decode(new byte[]{}), 57L);
            this.add(StringDecoder.decode(new byte[]{}), 58L);
            this.add(StringDecoder.decode(new byte[]{}), 59L);
            this.add(StringDecoder.decode(new byte[]{}), 60L);
            this.add(StringDecoder.decode(new byte[]{}), 61L);
            // Final entry; the table holds 63 names in all, values 0 to 62.
            this.add(StringDecoder.decode(new byte[]{}), 62L);
          }
        });
  }
}
