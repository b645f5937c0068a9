/*
 * Reads little-endian record headers from a byte array, a 2-byte item type at the offset and, for
 * some checks, a 4-byte subtype right after it, and tests them against fixed type/subtype pairs;
 * it also copies byte ranges into new arrays.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;


class BinaryRecordUtil {
  /**
   * Returns a new array of exactly length bytes taken from data starting at offset.
   */
  static byte[] copyRange(byte[] data, int offset, int length) {
    byte[] result = new byte[length];
    ArrayHelper.copy(ArrayHelper.wrap(data), offset, ArrayHelper.wrap(result), 0, length);
    return result;
  }

  static boolean isSubtypeZero43(byte[] data, int offset) {
    int itemType = (int) ByteWriter.readUnsignedLE(data, offset, 2);
    offset += 2;
    // The subtype starts two bytes after the type, so bytes 2B 00 00 00 00 00 give type 43 and
    // subtype 0 and pass.
    int itemSubType = (int) ByteWriter.readUnsignedLE(data, offset, 4);
    return itemType == 43 && itemSubType == 0;
  }

  static boolean isType25(byte[] data, int offset) {
    int itemType = (int) ByteWriter.readUnsignedLE(data, offset, 2);
    return itemType == 25;
  }

  static boolean isType15Subtype2(byte[] data, int offset) {
    int itemType = (int) ByteWriter.readUnsignedLE(data, offset, 2);
    offset += 2;
    int itemSubtype = (int) ByteWriter.readUnsignedLE(data, offset, 4);
    return itemType == 15 && itemSubtype == 2;
  }

  static boolean isType22(byte[] data, int offset) {
    long itemType = ByteWriter.readUnsignedLE(data, offset, 2);
    return (itemType & 0xffffffffL) == 22L;
  }
}
