package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.EnumUtil;

final class IntegerFieldTypeRegistration extends EnumUtil {

  static {
    // Registers the named values of this type.
    EnumUtil.register(new EnumUtil.SimpleEnum(
        IntegerFieldTypeRegistration.class, Integer.class) {
      {
        addValue(StringHelper.decode(new byte[]{}), 0L);
        addValue(StringHelper.decode(new byte[]{}), 1L);
        addValue(StringHelper.decode(new byte[]{}), 2L);
        addValue(StringHelper.decode(new byte[]{}), 3L);
        addValue(StringHelper.decode(new byte[]{}), 4L);
      }
    });

  }

  private IntegerFieldTypeRegistration() {

  }
}
