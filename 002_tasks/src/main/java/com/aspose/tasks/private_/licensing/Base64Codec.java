/*
 * Encodes bytes as Base64 by reading three input bytes at a time and writing four table
 * characters, padding a short final group with '=' and optionally breaking lines. The static block
 * fills decodeTable as the reverse of encodeTable and marks whitespace and padding bytes.
 */
package com.aspose.tasks.private_.licensing;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class Base64Codec {
   protected static final byte[] encodeTable = {};
   protected static final byte[] decodeTable = new byte['\u0100'];

   public static byte[] encode(byte[] data) {
      return encode(data, false);
   }

   public static byte[] encode(byte[] data, boolean wrapLines) {
      ByteArrayInputStream input = new ByteArrayInputStream(data);
      int length = data.length;
      int remainder;
      // Rounds the length up to a multiple of three, then sizes the buffer at four characters per
      // three bytes. For example, 10 bytes round up to 12, giving an initial capacity of 16.
      if((remainder = length % 3) != 0) {
         length += 3 - remainder;
      }

      remainder = length * 4 / 3;
      ByteArrayOutputStream output = new ByteArrayOutputStream(remainder);

      try {
         encodeStream(input, output, wrapLines);
      } catch (IOException e) {
         throw new RuntimeException(e);
      }

      return output.toByteArray();
   }

   public static void encodeStream(InputStream input, OutputStream output, boolean wrapLines) throws IOException {
      int[] group = new int[3];
      boolean done = false;
      int lineLength = 0;

      // A missing second or third byte produces padding and sets done, so a short group always
      // ends the loop.
      while(!done && (group[0] = input.read()) != -1) {
         group[1] = input.read();
         group[2] = input.read();
         output.write(encodeTable[group[0] >> 2 & 63]);
         if(group[1] != -1) {
            // Bits are split six at a time: the first byte's low two bits join the second byte's
            // high four, and the second byte's low four join the third byte's high two.
            output.write(encodeTable[group[0] << 4 & 48 | group[1] >> 4 & 15]);
            if(group[2] != -1) {
               output.write(encodeTable[group[1] << 2 & 60 | group[2] >> 6 & 3]);
               output.write(encodeTable[group[2] & 63]);
            } else {
               output.write(encodeTable[group[1] << 2 & 60]);
               output.write(61);
               done = true;
            }
         } else {
            output.write(encodeTable[group[0] << 4 & 48]);
            output.write(61);
            output.write(61);
            done = true;
         }

         lineLength += 4;
         // With wrapping on, a newline follows every 76 output characters, which is every 19
         // groups, and any partial last line also ends with one.
         if(wrapLines && lineLength >= 76) {
            output.write(10);
            lineLength = 0;
         }
      }

      if(wrapLines && lineLength >= 1) {
         output.write(10);
         lineLength = 0;
      }

      output.flush();
   }

   static {
      int index;
      for(index = 0; index < decodeTable.length; ++index) {
         decodeTable[index] = -1;
      }

      for(index = 0; index < encodeTable.length; ++index) {
         decodeTable[encodeTable[index]] = (byte)index;
      }

      // whitespace is marked -2, the padding character -3
      decodeTable[32] = -2;
      decodeTable[10] = -2;
      decodeTable[13] = -2;
      decodeTable[9] = -2;
      decodeTable[12] = -2;
      decodeTable[61] = -3;
   }
}
