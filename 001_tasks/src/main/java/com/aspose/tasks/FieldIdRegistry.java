package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class FieldIdRegistry extends EnumHelper {
  private FieldIdRegistry() {}

  static {
    register(
        new EnumHelper.SimpleEnum(FieldIdRegistry.class, Integer.class) {
          {
            this.put(StringDecoder.decode(new byte[]{}), 0L);
            this.put(StringDecoder.decode(new byte[]{}), 1L);
            this.put(StringDecoder.decode(new byte[]{}), 2L);
            this.put(StringDecoder.decode(new byte[]{}), 3L);
            this.put(StringDecoder.decode(new byte[]{}), 4L);
            this.put(StringDecoder.decode(new byte[]{}), 5L);
            this.put(StringDecoder.decode(new byte[]{}), 6L);
            this.put(StringDecoder.decode(new byte[]{}), 7L);
            this.put(StringDecoder.decode(new byte[]{}), 8L);
            this.put(StringDecoder.decode(new byte[]{}), 9L);
            this.put(StringDecoder.decode(new byte[]{}), 10L);
            this.put(StringDecoder.decode(new byte[]{}), 11L);
            this.put(StringDecoder.decode(new byte[]{}), 12L);
            this.put(StringDecoder.decode(new byte[]{}), 13L);
            this.put(StringDecoder.decode(new byte[]{}), 14L);
            this.put(StringDecoder.decode(new byte[]{}), 15L);
            this.put(StringDecoder.decode(new byte[]{}), 16L);
            this.put(StringDecoder.decode(new byte[]{}), 17L);
            this.put(StringDecoder.decode(new byte[]{}), 18L);
            this.put(StringDecoder.decode(new byte[]{}), 19L);
            this.put(StringDecoder.decode(new byte[]{}), 20L);
            this.put(StringDecoder.decode(new byte[]{}), 21L);
            this.put(StringDecoder.decode(new byte[]{}), 22L);
            this.put(StringDecoder.decode(new byte[]{}), 23L);
            this.put(StringDecoder.decode(new byte[]{}), 24L);
            this.put(StringDecoder.decode(new byte[]{}), 25L);
            this.put(StringDecoder.decode(new byte[]{}), 26L);
            this.put(StringDecoder.decode(new byte[]{}), 27L);
            this.put(StringDecoder.decode(new byte[]{}), 28L);
            this.put(StringDecoder.decode(new byte[]{}), 29L);
            this.put(StringDecoder.decode(new byte[]{}), 30L);
            this.put(StringDecoder.decode(new byte[]{}), 31L);
            this.put(StringDecoder.decode(new byte[]{}), 32L);
            this.put(StringDecoder.decode(new byte[]{}), 33L);
            this.put(StringDecoder.decode(new byte[]{}), 34L);
            this.put(StringDecoder.decode(new byte[]{}), 35L);
            this.put(StringDecoder.decode(new byte[]{}), 36L);
            this.put(StringDecoder.decode(new byte[]{}), 37L);
            this.put(StringDecoder.decode(new byte[]{}), 38L);
            this.put(StringDecoder.decode(new byte[]{}), 39L);
            this.put(StringDecoder.decode(new byte[]{}), 40L);
            this.put(StringDecoder.decode(new byte[]{}), 41L);
            this.put(StringDecoder.decode(new byte[]{}), 42L);
            this.put(StringDecoder.decode(new byte[]{}), 43L);
            this.put(StringDecoder.decode(new byte[]{}), 44L);
            this.put(StringDecoder.decode(new byte[]{}), 45L);
            this.put(StringDecoder.decode(new byte[]{}), 46L);
            this.put(StringDecoder.decode(new byte[]{}), 47L);
            this.put(StringDecoder.decode(new byte[]{}), 48L);
            this.put(StringDecoder.decode(new byte[]{}), 49L);
            this.put(StringDecoder.decode(new byte[]{}), 50L);
            this.put(StringDecoder.decode(new byte[]{}), 51L);
            this.put(StringDecoder.decode(new byte[]{}), 52L);
            this.put(StringDecoder.decode(new byte[]{}), 53L);
            this.put(StringDecoder.decode(new byte[]{}), 54L);
            this.put(StringDecoder.decode(new byte[]{}), 55L);
            this.put(StringDecoder.decode(new byte[]{}), 56L);
            this.put(StringDecoder.decode(new byte[]{}), 57L);
            this.put(StringDecoder.decode(new byte[]{}), 58L);
            this.put(StringDecoder.decode(new byte[]{}), 59L);
            this.put(StringDecoder.decode(new byte[]{}), 60L);
            this.put(StringDecoder.decode(new byte[]{}), 61L);
            this.put(StringDecoder.decode(new byte[]{}), 62L);
          }
        });
  }
}
