/*
 * Produces random numbers from bytes drawn from the shared RandomSource instance. nextDouble reads
 * eight bytes as a signed 64-bit value, scales it down and adds 0.5.
 */
package com.aspose.tasks.private_.an;

import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.o.RandomSource;

public class RandomValues {
   public static double nextDouble() {
      final double r = 9.007199254740992E15;
      byte[] buf = new byte[8];
      RandomSource.getInstance().nextBytes(buf);
      return ByteConverter.toInt64(buf, 0) / TypeUtil.toDouble(2048, 9)
            / r + 5.0E-1;
   }

   public static long nextLong(int maxValue) {
      byte[] buf = new byte[Integer.BYTES];
      RandomSource.getInstance().nextBytes(buf);
      // The unsigned draw divided by 4294967296 is always below 1, so the product stays below
      // maxValue before rounding.
      return TypeUtil.toInt(maxValue * (ByteConverter.toUInt32(buf, 0) / 4.294967296E9), 14);
   }
}
