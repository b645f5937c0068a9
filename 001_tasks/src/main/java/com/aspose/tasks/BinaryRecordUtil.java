package com.aspose.tasks;

import com.aspose.tasks.private_.util.ArrayUtil2;

class BinaryRecordUtil {
  static byte[] copyRange(byte[] data, int offset, int length) {
    byte[] result = new byte[length];
    ArrayUtil2.copy(ArrayUtil2.wrap(data), offset, ArrayUtil2.wrap(result), 0, length);
    return result;
  }

  static boolean isSubtypeZero43(byte[] data, int offset) {
    int itemType = (int) ByteWriter.readUnsignedBE(data, offset, 2);
    offset += 2;
    int itemSubType = (int) ByteWriter.readUnsignedBE(data, offset, 4);
    return itemType == 43 && itemSubType == 0;
  }

  static boolean isType25(byte[] data, int offset) {
    int itemType = (int) ByteWriter.readUnsignedBE(data, offset, 2);
    return itemType == 25;
  }

  static boolean isType15Subtype2(byte[] data, int offset) {
    int itemType = (int) ByteWriter.readUnsignedBE(data, offset, 2);
    offset += 2;
    int itemSubtype = (int) ByteWriter.readUnsignedBE(data, offset, 4);
    return itemType == 15 && itemSubtype == 2;
  }

  static boolean isType22(byte[] data, int offset) {
    long itemType = ByteWriter.readUnsignedBE(data, offset, 2);
    return (itemType & 0xffffffffL) == 22L;
  }
}
