/*
 * Writes an extension block with any label byte: the introducer 33, the stored label, then the
 * payload as data sub-blocks. When the payload is null, a single 0 byte is written instead,
 * leaving an extension with no data.
 */
package com.aspose.tasks.private_.gif;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.giffile.GifBlock;
import com.aspose.tasks.private_.giffile.GifBlockUtils;
import com.aspose.tasks.private_.io.InputStream2;

public class RawExtensionBlock extends GifBlock {
   private byte label;
   private byte[] data;

   public RawExtensionBlock() {
   }

   public RawExtensionBlock(byte label, byte[] data) {
      this.label = label;
      this.data = data;
   }

   @Override
   public void save(InputStream2 stream) {
      if (stream == null) {
         throw new ArgumentNullException("stream");
      } else {
         stream.writeByte((byte)33);
         stream.writeByte(this.label);
         // A null payload becomes one empty terminator byte rather than a call to
         // writeDataSubBlocks.
         if (this.data != null) {
            GifBlockUtils.writeDataSubBlocks(this.data, stream);
         } else {
            stream.writeByte((byte)0);
         }

      }
   }
}
