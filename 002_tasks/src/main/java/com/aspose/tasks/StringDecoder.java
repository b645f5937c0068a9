/*
 * Decodes a byte array by XORing it in place with a 20-byte key, repeating the key every 20 bytes,
 * and reading the result as UTF-8; the caller's array is changed.
 */
package com.aspose.tasks;

import java.io.InputStream;
import java.nio.charset.Charset;

public class StringDecoder {
  public static String decode(byte[] bytes) {
    applyXorKey(bytes);
    return new String(bytes, utf8Charset);
  }

  private final static Charset utf8Charset = Charset.forName("UTF-8");

  private final static byte[] xorKey = readKeyBytes();

  // The key is read from a bundled resource at a fixed offset.
  private static byte[] readKeyBytes() {
    byte[] bytes = new byte[20];
    try {
      final String resourceName = new String(new byte[] {}, utf8Charset);
      final InputStream stream = StringDecoder.class.getResourceAsStream(resourceName);
      try {
        stream.skip(23387L);
        stream.read(bytes);
      } finally {
        stream.close();
      }
    } catch (Exception e) {
      // Any failure while loading the key, including a missing resource, surfaces as
      // IllegalAccessError during class initialization.
      throw new IllegalAccessError();
    }

    return bytes;
  }

  private static void applyXorKey(byte[] bytes) {
    for (int i = 0; i < bytes.length; ++i) {
      // For example, byte 25 is XORed with key byte 25 % 20 = 5.
      bytes[i] ^= xorKey[i % xorKey.length];
    }
  }
}
