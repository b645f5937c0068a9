/*
 * Holds seven strings decoded when the class loads; getName returns one by index and throws
 * ArrayIndexOutOfBoundsException outside 0 to 6.
 */
package com.aspose.tasks;

class StringTable {

  private final static String[] names = new String[] { StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}) };

  static String getName(int uid) {
    return names[uid];
  }
}
