package com.aspose.tasks;

import com.aspose.tasks.private_.util.EnumUtil;

final class ByteValueRegistry extends EnumUtil {
  private ByteValueRegistry() {}

  static {
    EnumUtil.register(new EnumUtil.EnumRegistration(ByteValueRegistry.class, Byte.class) {
        {
            addEntry(ByteArrays.decode(new byte[]{

            }), 0L);

            addEntry(ByteArrays.decode(new byte[]{

            }), 1L);

            addEntry(ByteArrays.decode(new byte[]{

            }), 2L);
        }
    });
  }
}
