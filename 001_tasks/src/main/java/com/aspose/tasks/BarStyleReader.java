/*
 * Parses Gantt bar styles from a byte slice. readBarStyles reads a count byte, then that many
 * fixed 58-byte records, then a run of names stored after the last record, and keeps the result as
 * the inherited styles list. readCompactBarStyles reads 38-byte records into a separate list. It
 * links each record to a parent by matching a 16-bit index against the fill pattern value of a
 * style already in that list, so parents are found only after readBarStyles has filled it on the
 * same instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class BarStyleReader extends CategoryBarStyleBase {
   public final ItemList<GanttBarStyle> readBarStyles(ByteSlice bytes, boolean isShortLayout) {
      // The count byte sits at 812 for the short layout and at 1162 otherwise, and every later
      // position is measured from it.
      int offset = isShortLayout ? 812 : 1162;
      // This checks only that the count byte's position is reached; on a shorter slice a new empty
      // list is returned and the stored styles are left untouched.
      if (bytes.getLength() < offset) {
         return new ItemList<>();
      } else {
         // The count is read as unsigned, 0 to 255.
         int count = bytes.byteAt(offset) & 255;
         // This replaces any styles kept from an earlier call on the same instance.
         this.setStyles(new ItemList<GanttBarStyle>(count + 1));
         int recordOffset = offset + 28;
         // Names follow all records: in the short layout with count 3, records start at 840 and
         // names at 840 + 3 * 58 = 1014.
         int nameOffset = offset + 28 + 58 * count;

         for(int index = 0; index < count; ++index) {
            GanttBarStyle style = new GanttBarStyle();
            style.setName(ByteWriter.readStringToEnd(bytes.copy(), nameOffset));
            // Names take two bytes per character plus a two-byte terminator, so "Bar" moves the
            // name position on by (3 + 1) * 2 = 8 bytes.
            nameOffset += (style.getName().length() + 1) * 2;
            style.setMiddleShape(bytes.byteAt(recordOffset) & 255);
            style.setMiddleFillPattern(bytes.byteAt(recordOffset + 1) & 255);
            style.setMiddleShapeColorHolder(CodeTable.fromCode(bytes.byteAt(recordOffset + 2)).copy());
            // One byte packs the shape and its type: 45 gives shape 45 % 21 = 3 and type 45 / 21 =
            // 2, and the end shape byte at +6 is split the same way.
            style.setStartShape((bytes.byteAt(recordOffset + 4) & 255) % 21);
            style.setStartShapeType((bytes.byteAt(recordOffset + 4) & 255) / 21);
            style.setStartShapeColorHolder(CodeTable.fromCode(bytes.byteAt(recordOffset + 5)).copy());
            style.setEndShape((bytes.byteAt(recordOffset + 6) & 255) % 21);
            style.setEndShapeType((bytes.byteAt(recordOffset + 6) & 255) / 21);
            style.setEndShapeColorHolder(CodeTable.fromCode(bytes.byteAt(recordOffset + 7)).copy());
            // Each 16-bit value is read unsigned and then moved by the same fixed base; the bytes
            // between +8 and +12 are skipped.
            style.setFrom((ByteWriter.readUInt16At(bytes.copy(), recordOffset + 8) & '\uffff') + 188743680);
            style.setTo((ByteWriter.readUInt16At(bytes.copy(), recordOffset + 12) & '\uffff') + 188743680);
            // The row byte is stored zero-based and kept one-based, so 0 becomes row 1.
            style.setRow((bytes.byteAt(recordOffset + 32) & 255) + 1);
            style.setLeftField(ByteWriter.readIntOrZero(bytes.copy(), recordOffset + 34));
            style.setRightField(ByteWriter.readIntOrZero(bytes.copy(), recordOffset + 38));
            style.setTopField(ByteWriter.readIntOrZero(bytes.copy(), recordOffset + 42));
            style.setBottomField(ByteWriter.readIntOrZero(bytes.copy(), recordOffset + 46));
            style.setInsideField(ByteWriter.readIntOrZero(bytes.copy(), recordOffset + 50));
            // readCompactBarStyles later matches parent indexes against this value.
            style.setFillPatternValues(new Optional<Short>(ByteWriter.readInt16At(bytes.copy(), recordOffset + 56)));
            // Two 48-bit values, at +16 and +24, go to addShowForCategories, the first with 0 and
            // the second with 64 as its second argument.
            this.addShowForCategories(style, 0, ByteWriter.readInt48At(bytes.copy(), recordOffset + 16));
            this.addShowForCategories(style, 64, ByteWriter.readInt48At(bytes.copy(), recordOffset + 24));

            this.getStyles().addItem(style);
            recordOffset += 58;
         }

         // The returned list is the stored one, so a caller that changes it also changes what
         // readCompactBarStyles searches for parents.
         return this.getStyles();
      }
   }

   public ItemList<GanttBarStyle> readCompactBarStyles(ByteSlice bytes) {
      ItemList<GanttBarStyle> result = new ItemList<>();
      int count = bytes.getLength();
      int recordSize = 38;
      // Fewer than 38 bytes cannot hold one record, so an empty list is returned.
      if (count < recordSize) {
         return result;
      } else {
         // Trailing bytes short of a full record are ignored: 100 bytes give 2 records.
         count = bytes.getLength() / recordSize;
         int startOffset = 0;

         for(int index = 0; index < count; ++index) {
            GanttBarStyle style = new GanttBarStyle();
            int uid = ByteWriter.readInt32At(bytes.copy(), startOffset);
            style.setShowForTaskUidHolder(new Optional<Integer>(uid));
            short parentIndex = ByteWriter.readInt16At(bytes.copy(), startOffset + 4);
            Iterator iterator = this.getStyles().iterator();

            // the parent is the first already read style whose index matches
            try {
               while (iterator.hasNext()) {
                  GanttBarStyle candidate = (GanttBarStyle)iterator.next();
                  if (candidate.getFillPatternValues().hasValue() && ((Short)candidate.getFillPatternValues().getValue(short.class)).shortValue() == parentIndex) {
                     style.setParentStyle(candidate);
                     break;
                  }
               }
            } finally {
               // The iterator is disposed even after the early break or an exception, but only
               // when it is closable.
               if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                  ((ClosableIterator)iterator).dispose();
               }

            }

            // From here the layout matches readBarStyles, moved to start at +6, with the five
            // fields at +16 to +32.
            style.setMiddleShape(bytes.byteAt(startOffset + 6) & 255);
            style.setMiddleFillPattern(bytes.byteAt(startOffset + 7) & 255);
            style.setMiddleShapeColorHolder(CodeTable.fromCode(bytes.byteAt(startOffset + 8)).copy());
            style.setStartShape((bytes.byteAt(startOffset + 9) & 255) % 21);
            style.setStartShapeType((bytes.byteAt(startOffset + 9) & 255) / 21);
            style.setStartShapeColorHolder(CodeTable.fromCode(bytes.byteAt(startOffset + 10)).copy());
            style.setEndShape((bytes.byteAt(startOffset + 11) & 255) % 21);
            style.setEndShapeType((bytes.byteAt(startOffset + 11) & 255) / 21);
            style.setEndShapeColorHolder(CodeTable.fromCode(bytes.byteAt(startOffset + 12)).copy());
            style.setLeftField(ByteWriter.readIntOrZero(bytes.copy(), startOffset + 16));
            style.setRightField(ByteWriter.readIntOrZero(bytes.copy(), startOffset + 20));
            style.setTopField(ByteWriter.readIntOrZero(bytes.copy(), startOffset + 24));
            style.setBottomField(ByteWriter.readIntOrZero(bytes.copy(), startOffset + 28));
            style.setInsideField(ByteWriter.readIntOrZero(bytes.copy(), startOffset + 32));
            // Compact styles go only into the returned list and are never added to the stored
            // styles.
            result.addItem(style);
            startOffset += 38;
         }

         return result;
      }
   }
}
