/*
 * Holds a graphic control extension and writes it as eight bytes: introducer, label, size 4, the
 * packed flags, a 2-byte delay, the transparent colour index and a terminating 0. In the flags,
 * bit 1 marks transparency, bit 2 marks user input and bits 2 to 4 hold the disposal method.
 * GifImageFrame reads and sets transparency through this block.
 */
package com.aspose.tasks.private_.gif;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.giffile.GifBlock;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.ByteConverter;

public class GraphicControlExtension extends GifBlock {
   /**
    * Packed field: value 1 is transparency, 2 is user input, and the disposal method shifted left
    * by 2.
    */
   private byte flags;
   /**
    * Stored as int but saved as a short, so only its low 16 bits reach the stream.
    */
   private int delay;
   private byte transparentColorIndex;

   public GraphicControlExtension() {
   }

   public GraphicControlExtension(byte flags, int delay, byte transparentColorIndex) {
      this.flags = flags;
      this.delay = delay;
      this.transparentColorIndex = transparentColorIndex;
   }

   public GraphicControlExtension(int delay, boolean hasTransparentColor, byte transparentColorIndex, boolean userInput, int disposalMethod) {
      this.flags = createFlags(hasTransparentColor, userInput, disposalMethod);
      this.delay = delay;
      this.transparentColorIndex = transparentColorIndex;
   }

   public byte getTransparentColorIndex() {
      return this.transparentColorIndex;
   }

   public boolean isTransparent() {
      return (TypeUtil.toInt(Byte.valueOf(this.flags), 6) & 1) > 0;
   }

   /**
    * Sets or clears only bit 1. The block is marked changed only when the byte actually differs,
    * so repeating the current value changes nothing.
    */
   public void setTransparent(boolean transparent) {
      byte newFlags = transparent ? (byte)(TypeUtil.toInt(Byte.valueOf(this.flags), 6) | 1) : (byte)(TypeUtil.toInt(Byte.valueOf(this.flags), 6) & 254);
      int oldValue = TypeUtil.toInt(Byte.valueOf(this.flags), 6);
      int newValue = TypeUtil.toInt(Byte.valueOf(newFlags), 6);
      if (oldValue != newValue) {
         this.flags = newFlags;
         this.setChanged(true);
      }

   }

   /**
    * Example: transparent, with user input and disposal method 2, gives 1 | 2 | (2 << 2) = 11. Any
    * method above 7 is rejected because it would not fit in three bits.
    */
   public static byte createFlags(boolean hasTransparentColor, boolean userInput, int disposalMethod) {
      byte result = (byte)(hasTransparentColor ? 1 : 0);
      if (userInput) {
         result = (byte)(TypeUtil.toInt(Byte.valueOf(result), 6) | 2);
      }

      byte method = (byte)disposalMethod;
      if (TypeUtil.toInt(Byte.valueOf(method), 6) > 7) {
         throw new ArgumentOutOfRangeException("disposalMethod", "The disposal method value is not supported.");
      }

      // The disposal method occupies bits 2..4 of the packed field.
      byte packed = (byte)(TypeUtil.toInt(Byte.valueOf(result), 6) | TypeUtil.toInt(Byte.valueOf(TypeUtil.toByte(Integer.valueOf(TypeUtil.toInt(Byte.valueOf(method), 6) << 2), 9)), 6));
      return packed;
   }

   @Override
   public void save(InputStream2 stream) {
      if (stream == null) {
         throw new ArgumentNullException("stream");
      } else {
         stream.writeByte((byte)33);
         stream.writeByte((byte)-7);
         // 4 is the length of what follows before the terminator: the flags byte, 2 delay bytes
         // and the index byte.
         stream.writeByte((byte)4);
         stream.writeByte(this.flags);
         byte[] delayBytes = ByteConverter.getBytes((short) this.delay);
         stream.write(delayBytes, 0, delayBytes.length);
         stream.writeByte(this.transparentColorIndex);
         // Terminates the extension with an empty sub-block.
         stream.writeByte((byte)0);
      }
   }
}
