/*
 * Parses a binary table of keyed byte entries into a dictionary from integer key to ByteSlice.
 * Both constructors and parseEntries go through readEntries, which reports where reading stopped
 * through a one-element offset array. A zero first word means an empty table. Otherwise the entry
 * count is read at byte 12, and each entry is a 12-byte header of length, key and extra followed
 * by its data.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class EntryTable2 {
   private final GenericDictionary<Integer,ByteSlice> entries = new Dictionary<>();

   public EntryTable2(byte[] data) {
      this(new ByteSlice(data));
   }

   public EntryTable2(ByteSlice data) {
      int[] offset = new int[]{0};
      readEntries(data.copy(), this.entries, offset);
      int endOffset = offset[0];
   }

   public final GenericDictionary<Integer,ByteSlice> getEntries() {
      return this.entries;
   }

   public static GenericDictionary<Integer,ByteSlice> parseEntries(ByteSlice data, int[] offset) {
      Dictionary result = new Dictionary<>();
      readEntries(data.copy(), result, offset);
      return result;
   }

   private static void readEntries(ByteSlice data, GenericDictionary<Integer,ByteSlice> target, int[] offset) {
      // Offsets are relative to the start of data; any value the caller put in offset is
      // overwritten.
      offset[0] = 0;
      int header = ByteWriter.readInt32At(data.copy(), offset[0]);
      offset[0] += 4;
      if (header == 0) {
    	  return;
      } else {
         // Bytes 4 to 11 are skipped; the count is a 16-bit value at 12, masked to 0 to 65535, and
         // the position then moves 4 bytes to 16, where the first header begins.
         offset[0] = 12;
         int entryCount = ByteWriter.readUInt16At(data.copy(), offset[0]) & '\uffff';
         offset[0] += 4;
         int index = 0;

         for(int count = entryCount; index < count; ++index) {
            int length = ByteWriter.readInt32At(data.copy(), offset[0]);
            offset[0] += 4;
            int key = ByteWriter.readInt32At(data.copy(), offset[0]);
            offset[0] += 4;
            int extra = ByteWriter.readInt32At(data.copy(), offset[0]);
            offset[0] += 4;
            // Rejects a negative or overlong length before slicing: with 100 bytes of data and
            // offset 28, a length of 80 throws, since only 72 bytes remain.
            if (length < 0 || offset[0] > data.getLength() || length > data.getLength() - offset[0]) {
               throw new IndexOutOfBoundsException("Entry length " + length + " at offset " + offset[0] + " exceeds data length " + data.getLength());
            }
            ByteSlice entry = data.slice(offset[0], length).copy();
            offset[0] += length;
            // An entry whose length, key and extra are all zero is skipped and gets no padding
            // step.
            if (length != 0 || key != 0 || extra != 0) {
               target.addItem(key, entry.copy());
               // entries are padded to an even length
               if (entry.getLength() % 2 != 0) {
                  // For example, a 5-byte entry moves the offset 6 bytes past the start of its
                  // data.
                  ++offset[0];
               }
            }
         }

      }
   }
}
