/*
 * Returns a flag of 0 or 1 unchanged and rejects any other value with an
 * ArgumentOutOfRangeException that carries it.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

class FlagValidator {
  static int validateFlag(int flag) {
    switch (flag) {
      case 0:
        return 0;

      case 1:
        return 1;
    }

    throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), Integer.valueOf(flag), null);
  }
}
