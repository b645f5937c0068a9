/*
 * Accepts only the save format codes 75, 85, 90, 95 and 99 and returns them unchanged; any other
 * value throws ArgumentOutOfRangeException.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

class SaveFormatValidator {
  static int validateSaveVersion(int saveFormat) {
    switch (saveFormat) {
      case 75:
        return 75;
      case 85:
        return 85;
      case 90:
        return 90;
      case 95:
        return 95;
      case 99:
        return 99;
      default:
        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), saveFormat, null);
    }
  }
}
