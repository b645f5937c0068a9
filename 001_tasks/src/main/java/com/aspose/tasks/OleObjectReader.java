/*
 * Parses an OLE object record from a byte array and copies the parsed fields onto an OleObject.
 * Call read first, then populate; read picks the compact or full layout from the constructor flag.
 * Compact data is a length prefix followed by the content. Full data carries the label, path and
 * temporary file name as zero-terminated strings, and has content only when the storage type is
 * not 1. dispose releases the underlying reader.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class OleObjectReader implements ClosableIterator {
   public static final String EMPTY_TEXT = StringUtil.concat("", StringDecoder.decode(new byte[]{}));
   private final boolean compact;
   private final BinaryReader reader;
   private final int dataLength;
   private byte[] content;
   private String label;
   private String fullPath;
   private String tempFile;

   public OleObjectReader(byte[] data, boolean compact) {
      this.compact = compact;
      this.reader = new BinaryReader(new MemoryStream(data));
      // This is the upper bound readBlock enforces; a null array counts as length zero.
      this.dataLength = data == null ? 0 : data.length;
   }

   @Override
   public final void dispose() {
      if (this.reader != null) {
         this.reader.dispose();
      }

   }

   /**
    * Fields that read did not reach are passed on as null.
    */
   public final void populate(OleObject oleObject) {
      oleObject.setContent(this.content);
      oleObject.setLabel(this.label);
      oleObject.setFullPath(this.fullPath);
      oleObject.setTemporaryFile(this.tempFile);
   }

   public final void read() {
      if (this.compact) {
         this.readCompact();
      } else {
         this.readFull();
      }

   }

   private void readCompact() {
      int totalLength = this.reader.readInt32();
      // The stored total includes its own four-byte prefix, so a stored value of 104 yields 100
      // content bytes.
      int dataLength = totalLength - 4;
      this.content = this.readBlock(dataLength);
   }

   private byte[] readBlock(int length) {
      // Rejects negative lengths and lengths larger than the whole input before any bytes are
      // read.
      if (length < 0 || length > this.dataLength) {
         throw new InvalidOperationException("Invalid OLE object data length.");
      }

      return this.reader.readBytes(length);
   }

   private void readFull() {
      // The leading int and short are read only to move past them; their values are not used.
      this.reader.readInt32();
      this.reader.readUInt16();
      this.label = this.readNullTerminatedString();
      this.fullPath = this.readNullTerminatedString();
      this.reader.readUInt16();
      int storageType = this.reader.readUInt16();
      this.readStorage(storageType);
   }

   private void readStorage(int storageType) {
      // Type 1 stores only the temporary file name. Other types skip zero padding, then read the
      // name, a 32-bit size and that many content bytes.
      if (storageType == 1) {
         this.reader.readUInt16();
         this.tempFile = this.readNullTerminatedString();
      } else {
         this.reader.readUInt16();
         this.skipPadding();
         this.tempFile = this.readNullTerminatedString();
         int streamSize = this.reader.readInt32();
         this.content = this.readBlock(streamSize);
      }
   }

   private String readNullTerminatedString() {
      TextBuilder sb = new TextBuilder();

      byte b;
      // Each byte becomes the char with the same 0–255 code. The terminating zero is consumed but
      // not appended.
      while(((b = this.reader.readByte()) & 255) != 0) {
         sb.append((char)(b & 255));
      }

      return sb.toString();
   }

   private void skipPadding() {
      // Consumes zero bytes until the first non-zero byte, which stays unread.
      while(this.reader.peekByte() == 0) {
         this.reader.skip(1);
      }
   }
}
