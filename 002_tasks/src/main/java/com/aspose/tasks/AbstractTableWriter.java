/*
 * Serializes a project's tables into a list of record pairs and a per-table map of column layouts.
 * writeContent walks every table and fills a fixed name record and a subclass-written record for
 * each. It then calls buildTableData, which lays out an 8-byte header, one 12-byte slot per
 * column, the UTF-16 titles appended after the slots, and finally the field list from
 * writeFieldList. Subclasses supply the record content through writeTableRecord and the key for
 * the column data through bindFields.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class AbstractTableWriter extends RowTableWriter {
   protected AbstractTableWriter(Project project, StorageEntry ste) {
      super(project, ste);
   }

   /**
    * An unlocked first column adds one extra slot: 3 fields give 4 columns when unlocked and 3
    * when locked.
    */
   protected final int countColumns(Table table) {
      return table.getLockFirstColumn() ? table.getTableFields().size() : table.getTableFields().size() + 1;
   }

   /**
    * Returns an empty array for a table with no fields. Otherwise the header holds the table UID
    * at 0, the column count minus one at 4, and the row height and date format at 6 and 7.
    * Example: 2 fields with a locked first column give 8 + 2*12 = 32 bytes before any titles, with
    * 1 stored at offset 4 and the first title starting at 32.
    */
   protected byte[] buildTableData(Table table) {
      byte[] xtra;
      if (table.getTableFields().size() == 0) {
         xtra = ArrayUtils.emptyBytes();
      } else {
         int columnCount = this.countColumns(table);
         xtra = new byte[8 + columnCount * 12];
         ByteWriter.writeInt16(columnCount - 1, xtra, 4);
         ByteWriter.writeInt32(table.getUid(), xtra, 0);
         this.writeTableSettings(table, xtra);
         int columnPos = 8;
         boolean firstColumn = false;
         // Titles go after all the slots; headPos tracks the next free byte as the array grows.
         int headPos = xtra.length;
         Iterator iterator = table.getTableFields().iterator();

         try {
            while(iterator.hasNext()) {
               TableField field = (TableField)iterator.next();
               // With an unlocked first column, the first iteration writes -1 into the first slot
               // instead of that field's id, width, title and alignment.
               if (!table.getLockFirstColumn() && !firstColumn) {
                  ByteWriter.writeInt32(-1, xtra, columnPos);
                  firstColumn = true;
               } else {
                  ByteWriter.writeInt32(field.getField(), xtra, columnPos);
                  xtra[columnPos + 4] = (byte)field.getWidth();
                  byte[] title = ByteWriter.stringToUtf16Bytes(field.getTitle());
                  if (title != null) {
                     // The slot records where this title starts; the one-element holder lets
                     // resizeBuffer hand back the enlarged array, which must be re-read into xtra
                     // before copying.
                     ByteWriter.writeInt16(headPos, xtra, columnPos + 6);
                     byte[][] buffer = new byte[][]{xtra};
                     ArrayUtils.resizeBuffer(buffer, buffer[0].length + title.length);
                     xtra = buffer[0];
                     ByteWriter.copyBytes(title, xtra, headPos);
                     headPos += title.length;
                  }

                  xtra[columnPos + 8] = (byte)field.getAlignTitle();
                  xtra[columnPos + 10] = (byte)field.getAlignData();
               }

               columnPos += 12;
            }
         } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator)iterator).dispose();
            }

         }

         // writeFieldList appends after all titles, using the same holder pattern so the grown
         // array replaces xtra.
         byte[][] buffer = new byte[][]{xtra};
         this.writeFieldList(table.getTableFields(), buffer);
         xtra = buffer[0];
      }

      return xtra;
   }

   protected abstract int bindFields();

   @Override
   void writeContent() {
      Dictionary tableDataMap = new Dictionary(this.getProject().getTables().size());
      ItemList<KeyValuePair<byte[], byte[]>> items = new ItemList(this.getProject().getTables().size());

      try {
         Iterator iterator = this.getProject().getTables().iterator();

         try {
            while(iterator.hasNext()) {
               Table table = (Table)iterator.next();
               // Each table gets a record sized by getRowCount holding the UID at 0, the name from
               // 4 and the table type at byte 108, paired with a getColumnCount-sized record that
               // the subclass fills.
               byte[] data = new byte[this.getColumnCount()];
               byte[] xtra = new byte[this.getRowCount()];
               ByteArrayValueType tableData = ByteArrayValueType.create();
               ByteWriter.writeInt32(table.getUid(), xtra, 0);
               ByteWriter.writeString(table.getName(), xtra, 4);
               xtra[108] = (byte)table.getTableType();
               this.writeTableRecord(table, data);
               items.addItem(new KeyValuePair(data, xtra));
               byte[] tableBytes = this.buildTableData(table);
               // Tables without fields still get a map entry under their UID, just with nothing
               // stored under the bindFields key.
               if (tableBytes.length > 0) {
                  tableData.set(this.bindFields(), tableBytes);
               }

               tableDataMap.set_Item(table.getUid(), tableData);
            }
         } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator)iterator).dispose();
            }

         }

         // Tail blocks are written before the value records; any runtime failure in this method
         // surfaces as a TasksWritingException wrapping it.
         this.writeTailBlocks(tableDataMap);
         this.writeValueBlocks(items);
      } catch (RuntimeException e) {
         throw new TasksWritingException(ConstantStrings.textSixth, new com.aspose.tasks.exceptions.Exception(e), this.getCache());
      }
   }

   protected abstract void writeTableRecord(Table table, byte[] data);

   protected final void writeTableSettings(Table table, byte[] data) {
      data[6] = (byte)table.getRowHeight();
      data[7] = (byte)table.getDateFormat();
   }

   /**
    * Appends 6 + 8 bytes per field: 4 bytes this method does not set, a 16-bit field count, then
    * per field its id and a wrap-header bit in the low bit of the field's fifth byte. Example: 3
    * fields add 30 bytes.
    */
   private void writeFieldList(TableFieldCollection tableFields, byte[][] buffer) {
      int headPos = buffer[0].length;
      ArrayUtils.resizeBuffer(buffer, buffer[0].length + tableFields.size() * 8 + 6);
      ByteWriter.copyBytes(new byte[0], buffer[0], headPos);
      headPos += 4;
      ByteWriter.writeInt16(tableFields.size(), buffer[0], headPos);
      headPos += 2;
      Iterator iterator = tableFields.iterator();

      try {
         while(iterator.hasNext()) {
            TableField field = (TableField)iterator.next();
            ByteWriter.writeIntOrMinusOne(field.getField(), buffer[0], headPos);
            if (field.getWrapHeader()) {
               buffer[0][headPos + 4] = (byte)(buffer[0][headPos + 4] & 255 | 1);
            }

            ByteWriter.copyBytes(new byte[0], buffer[0], headPos + 6);
            headPos += 8;
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

   }

}
