/*
 * Writes a GIF comment extension: the introducer byte 33, the label byte -2, then the comment's
 * bytes in the default encoding as data sub-blocks. The no-argument constructor leaves the comment
 * as a single space.
 */
package com.aspose.tasks.private_.gif;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.giffile.GifBlock;
import com.aspose.tasks.private_.giffile.GifBlockUtils;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.ms.System.Text.Encoding;

/**
 * Comment extension block; the comment text is written as data sub-blocks.
 */
public class CommentExtension extends GifBlock {
   /**
    * Defaults to one space, so an instance built without text still writes one byte of comment
    * data.
    */
   private String comment = " ";

   public CommentExtension() {
   }

   public CommentExtension(String comment) {
      this.comment = comment;
   }

   @Override
   public void save(InputStream2 stream) {
      if (stream == null) {
         throw new ArgumentNullException("stream");
      } else {
         stream.writeByte((byte)33);
         stream.writeByte((byte)-2);
         GifBlockUtils.writeDataSubBlocks(Encoding.getDefault().getBytes(this.comment), stream);
      }
   }
}
