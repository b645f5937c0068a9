/*
 * Registers a Byte-backed enumeration for this class when the class loads, with three named
 * entries holding values 0, 1 and 2; the class cannot be instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ByteValueRegistry extends EnumHelper {
  private ByteValueRegistry() {}

  static {
    EnumHelper.register(new EnumHelper.SimpleEnum(ByteValueRegistry.class, Byte.class) {
        {
            add(StringDecoder.decode(new byte[]{

            }), 0L);

            add(StringDecoder.decode(new byte[]{

            }), 1L);

            add(StringDecoder.decode(new byte[]{

            }), 2L);
        }
    });
  }
}
