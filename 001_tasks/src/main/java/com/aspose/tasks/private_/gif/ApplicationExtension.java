/*
 * Holds an application extension block and writes it to a GIF stream in fixed form: introducer,
 * label, a size byte of 11 (8 identifier bytes plus 3 authentication bytes), the two fixed fields,
 * then the payload as data sub-blocks. The setters force the identifier and code to their fixed
 * lengths and flag the block as changed.
 */
package com.aspose.tasks.private_.gif;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.giffile.GifBlock;
import com.aspose.tasks.private_.giffile.GifBlockUtils;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class ApplicationExtension extends GifBlock {
   /**
    * Always exactly 3 bytes; setAuthCode copies into this array in place rather than replacing it.
    */
   private final byte[] authCode;
   /**
    * Always exactly 8 bytes, filled in place by setAppIdentifier, so save can write a fixed 8
    * bytes.
    */
   private final byte[] appIdentifier;
   /**
    * Payload for the data sub-blocks; kept by reference, not copied.
    */
   private byte[] data;

   public ApplicationExtension() {
      this.authCode = new byte[3];
      this.appIdentifier = new byte[8];
   }

   public ApplicationExtension(String appIdentifier, byte[] authCode, byte[] data) {
      this.authCode = new byte[3];
      this.appIdentifier = new byte[8];
      this.setAppIdentifier(appIdentifier);
      this.setAuthCode(authCode);
      this.setData(data);
      // The setters above each mark the block changed, so the flag is reset here to leave a
      // freshly built block unchanged.
      this.setChanged(false);
   }

   public void setAuthCode(byte[] code) {
      if (code == null) {
         ArrayHelper.clear(ArrayHelper.wrap(this.authCode), 0, 3);
      } else {
         // Input longer than 3 bytes is truncated; for example a 5-byte code keeps only its first
         // 3 bytes.
         ArrayHelper.copy(code, 0, this.authCode, 0, MathHelper.min(code.length, 3));
         if (code.length < 3) {
            // Shorter input has its tail cleared; a 1-byte code clears positions 1 and 2.
            ArrayHelper.clear(ArrayHelper.wrap(this.authCode), code.length, 3 - code.length);
         }
      }

      this.setChanged(true);
   }

   public void setAppIdentifier(String identifier) {
      if (identifier == null) {
         ArrayHelper.clear(ArrayHelper.wrap(this.appIdentifier), 0, 8);
      } else {
         // The byte count depends on the default encoding. A 10-byte result keeps its first 8
         // bytes; a 5-byte one has positions 5 to 7 cleared.
         byte[] bytes = Encoding.getDefault().getBytes(identifier);
         ArrayHelper.copy(bytes, 0, this.appIdentifier, 0, MathHelper.min(bytes.length, 8));
         if (bytes.length < 8) {
            ArrayHelper.clear(ArrayHelper.wrap(this.appIdentifier), bytes.length, 8 - bytes.length);
         }
      }

      this.setChanged(true);
   }

   public void setData(byte[] data) {
      // Compares by reference, so passing the same array again does not mark the block changed.
      if (this.data != data) {
         this.data = data;
         this.setChanged(true);
      }
   }

   @Override
   public void save(InputStream2 stream) {
      if (stream == null) {
         throw new ArgumentNullException("stream");
      } else {
         stream.writeByte((byte)33);
         stream.writeByte((byte)-1);
         // 11 is the length of the fixed part that follows: 8 identifier bytes plus 3 code bytes.
         stream.writeByte((byte)11);
         stream.write(this.appIdentifier, 0, 8);
         stream.write(this.authCode, 0, 3);
         GifBlockUtils.writeDataSubBlocks(this.data, stream);
      }
   }
}
