/*
 * Registers five named integer values, 0 through 4, with EnumHelper when the class loads, each
 * name coming from StringDecoder. The private constructor means the class exists only for this
 * registration.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerFieldTypeRegistration extends EnumHelper {

  static {
    // Registers the named values of this type.
    EnumHelper.register(new EnumHelper.SimpleEnum(
        IntegerFieldTypeRegistration.class, Integer.class) {
      {
        add(StringDecoder.decode(new byte[]{}), 0L);
        add(StringDecoder.decode(new byte[]{}), 1L);
        add(StringDecoder.decode(new byte[]{}), 2L);
        add(StringDecoder.decode(new byte[]{}), 3L);
        add(StringDecoder.decode(new byte[]{}), 4L);
      }
    });

  }

  private IntegerFieldTypeRegistration() {

  }
}
