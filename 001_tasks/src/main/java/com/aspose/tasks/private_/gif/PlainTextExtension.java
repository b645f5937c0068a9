/*
 * Holds a plain text extension and writes it as the introducer, label 1, a size byte of 12 and the
 * fixed fields, followed by the text as data sub-blocks. The size of 12 covers four grid values of
 * 2 bytes each plus four single-byte fields. Without arguments, the text is the single byte 32 and
 * all grid values are 0.
 */
package com.aspose.tasks.private_.gif;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.giffile.GifBlock;
import com.aspose.tasks.private_.giffile.GifBlockUtils;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.ByteConverter;

public class PlainTextExtension extends GifBlock {
   /**
    * Evaluates to 15 (12 + 3); save writes the literal 12 rather than this constant.
    */
   public static final byte BLOCK_SIZE = (byte)(TypeUtil.toInt(Byte.valueOf((byte)12), 6) + 3);
   private int textGridLeft;
   private int textGridTop;
   private int textGridWidth;
   private int textGridHeight;
   private byte cellWidth;
   private byte cellHeight;
   private byte foregroundColorIndex;
   private byte backgroundColorIndex;
   /**
    * Default text of one byte, so a default block still writes a data sub-block.
    */
   private byte[] textData = new byte[]{32};

   public PlainTextExtension() {
   }

   public PlainTextExtension(int textGridLeft, int textGridTop, int textGridWidth, int textGridHeight, byte cellWidth, byte cellHeight, byte foregroundColorIndex, byte backgroundColorIndex, byte[] textData) {
      this.textGridLeft = textGridLeft;
      this.textGridTop = textGridTop;
      this.textGridWidth = textGridWidth;
      this.textGridHeight = textGridHeight;
      this.cellWidth = cellWidth;
      this.cellHeight = cellHeight;
      this.foregroundColorIndex = foregroundColorIndex;
      this.backgroundColorIndex = backgroundColorIndex;
      // Kept by reference, not copied; null is passed on to writeDataSubBlocks unchanged.
      this.textData = textData;
   }

   @Override
   public void save(InputStream2 stream) {
      if (stream == null) {
         throw new ArgumentNullException("stream");
      } else {
         stream.writeByte((byte)33);
         stream.writeByte((byte)1);
         stream.writeByte((byte)12);
         byte[] bytes = new byte[2];
         // Each int is converted to bytes, but only its first two bytes are written, giving the
         // 2-byte fields counted in the size of 12.
         stream.write(ByteConverter.getBytes(this.textGridLeft), 0, 2);
         stream.write(ByteConverter.getBytes(this.textGridTop), 0, 2);
         stream.write(ByteConverter.getBytes(this.textGridWidth), 0, 2);
         stream.write(ByteConverter.getBytes(this.textGridHeight), 0, 2);
         stream.writeByte(this.cellWidth);
         stream.writeByte(this.cellHeight);
         stream.writeByte(this.foregroundColorIndex);
         stream.writeByte(this.backgroundColorIndex);
         GifBlockUtils.writeDataSubBlocks(this.textData, stream);
      }
   }
}
