/*
 * Serializes the graphical-indicator criteria of an extended attribute definition into a
 * ByteChunkBuffer. Each criterion gets an 8-byte header (image index and test code), then one or
 * two values. Each value is a marker (7 for a field link, 1 for a literal) followed by either a
 * field id or a tagged literal. writeGraphicalIndicator writes the non-summary, summary and
 * project-summary lists in that order, records the list end offsets in the caller's header bytes,
 * and finally sets the flag bits there.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class GraphicalIndicatorWriter {
   private final ExtendedAttributeDefinition definition;

   public GraphicalIndicatorWriter(ExtendedAttributeDefinition definition) {
      this.definition = definition;
   }

   /**
    * Writes a 10-byte record: tag 5 at offset 0, then an 8-byte double at offset 2. When the
    * definition's cfType is 1 the number is scaled by 100, so a cost of 0.25 is stored as 25.0.
    */
   private void writeNumericValue(ByteChunkBuffer buffer, Object value) {
      byte[] bytes = new byte[10];
      ByteWriter.writeInt16((short)5, bytes, 0);
      double number = TypeUtil.toDouble((CostValue)value, 15);
      if (this.definition.getCfType() == 1) {
         number *= 100.0;
      }

      ByteWriter.writeDouble(number, bytes, 2);
      buffer.add(bytes);
   }

   /**
    * A plain Double is always treated as a fraction and stored as a percentage, so 0.5 becomes
    * 50.0 under the same tag 5 layout.
    */
   private static void writePercentValue(ByteChunkBuffer buffer, Object value) {
      byte[] bytes = new byte[10];
      ByteWriter.writeInt16((short)5, bytes, 0);
      ByteWriter.writeDouble(100.0 * TypeUtil.cast(value, double.class).doubleValue(), bytes, 2);
      buffer.add(bytes);
   }

   /**
    * Writes 8 bytes: tag 3, the span in minutes at offset 2, and the unit code at offset 6. A
    * ValueAccumulator has no unit of its own and is always written with unit 2; a Duration
    * supplies its own time unit, which is mapped through ByteConverter.lookupIntCode.
    */
   private static void writeDurationValue(ByteChunkBuffer buffer, Object value) {
      ValueAccumulator timeSpan = TypeUtil.isInstance(value, ValueAccumulator.class) ? ((ValueAccumulator)value).copy() : ((com.aspose.tasks.Duration)value).getTimeSpanValue();
      byte unit = TypeUtil.isInstance(value, ValueAccumulator.class) ? (byte)2 : TypeUtil.cast(value, com.aspose.tasks.Duration.class).getTimeUnit();
      byte[] bytes = new byte[8];
      ByteWriter.writeInt16((short)3, bytes, 0);
      ByteWriter.writeSpanMinutes(timeSpan.copy(), bytes, 2);
      ByteWriter.writeInt16((short)ByteConverter.lookupIntCode(unit), bytes, 6);
      buffer.add(bytes);
   }

   /**
    * Writes tag 8 and the UTF-16 bytes of the string; only when cfType is 3 is a trailing zero
    * short appended.
    */
   private void writeStringValue(ByteChunkBuffer buffer, Object value) {
      buffer.addShort((short)8);
      buffer.add(ByteWriter.stringToUtf16Bytes((String)value));
      if (this.definition.getCfType() == 3) {
         buffer.addShort((short)0);
      }

   }

   /**
    * The order of the checks decides the encoding: cost values before plain doubles, then
    * durations, strings, dates and booleans. Any other type throws InvalidOperationException
    * naming the type.
    */
   private void writeValue(ByteChunkBuffer buffer, Object value) {
      if (TypeUtil.isInstance(value, CostValue.class)) {
         this.writeNumericValue(buffer, value);
      } else if (TypeUtil.isInstance(value, Double.class)) {
         writePercentValue(buffer, value);
      } else if (!TypeUtil.isInstance(value, com.aspose.tasks.Duration.class) && !TypeUtil.isInstance(value, ValueAccumulator.class)) {
         if (TypeUtil.isInstance(value, String.class)) {
            this.writeStringValue(buffer, value);
         } else if (TypeUtil.isInstance(value, DateTimeValue.class)) {
            // Dates use a 6-byte record: tag 19 followed by a 4-byte date written at offset 2.
            byte[] dateBytes = new byte[6];
            ByteWriter.writeInt16((short)19, dateBytes, 0);
            ByteWriter.writeDateWithDays(TypeUtil.cast(value, DateTimeValue.class), dateBytes, 2);
            buffer.add(dateBytes);
         } else {
            if (!TypeUtil.isInstance(value, Boolean.class)) {
               throw new InvalidOperationException(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), value != null ? ObjectEquality.getType(value).getName() : StringDecoder.decode(new byte[0])}));
            }

            // Booleans use a 4-byte record: tag 11 then 1 for true or 0 for false.
            byte[] boolBytes = new byte[4];
            ByteWriter.writeInt16((short)11, boolBytes, 0);
            ByteWriter.writeInt16(TypeUtil.cast(value, boolean.class).booleanValue() ? 1 : 0, boolBytes, 2);
            buffer.add(boolBytes);
         }

      } else {
         writeDurationValue(buffer, value);
      }
   }

   final void writeCriteria(AssignmentList<GraphicalIndicatorCriteria> criteriaList, ByteChunkBuffer buffer) {
      Iterator iterator = criteriaList.iterator();

      try {
         while(iterator.hasNext()) {
            GraphicalIndicatorCriteria criteria = (GraphicalIndicatorCriteria)iterator.next();
            byte[] header = new byte[8];
            buffer.add(header);
            ByteWriter.writeInt32(criteria.getImageIndex(), header, 0);
            // Test 255 is written as 0; every other test is offset by 999, so test 3 is stored as
            // 1002.
            ByteWriter.writeInt32(criteria.getTest() == 255 ? 0 : 999 + criteria.getTest(), header, 4);
            // Range tests carry two values, test 255 carries none, the rest carry one.
            switch(criteria.getTest()) {
            case 1:
            case 9:
               this.writeCriteriaValue(buffer, criteria.getValue1());
               this.writeCriteriaValue(buffer, criteria.getValue2());
               break;
            case 255:
               break;
            default:
               this.writeCriteriaValue(buffer, criteria.getValue1());
            }
         }
      } finally {
         // Runs even when a write throws, so a closable iterator over the criteria list is always
         // disposed.
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

   }

   /**
    * Applies masks 1, 4 and 8 to the first flag byte: 1 follows the tooltip setting, while 4 and 8
    * follow the negated inheritance settings for summary rows and the project summary.
    */
   protected void writeFlags(GraphicalIndicatorsInfo info, byte[] bytes) {
      bytes[0] = TaskHelper2.setBits(TaskHelper2.setBits(TaskHelper2.setBits(bytes[0], (byte)1, info.getShowDataValuesInTooltip()), (byte)4, !info.getSummaryRowsInheritFromNonSummaryRows()), (byte)8, !info.getProjectSummaryInheritFromNonSummaryRows());
   }

   /**
    * Does nothing when the definition has no graphical indicator. Lengths are measured from
    * startOffset. Example: with startOffset 100, if the non-summary list ends at 160, offsets 24
    * and 28 both get 60. If a summary list then ends at 200, offset 28 is overwritten with 100. An
    * empty summary list thus leaves offset 28 equal to the end of the non-summary list.
    */
   public final void writeGraphicalIndicator(ByteChunkBuffer buffer, ExtendedAttributeDefinition attributeDefinition, byte[] bytes, int startOffset) {
      if (attributeDefinition.getGraphicalIndicator() != null) {
         GraphicalIndicatorsInfo.CriteriaLists lists = attributeDefinition.getGraphicalIndicator().getCriteriaLists();
         if (lists.getNonSummaryRowCriteria().size() > 0) {
            // Masking with 255 keeps the existing byte and ORs in the low two bits for each
            // non-empty list.
            bytes[0] = (byte)(bytes[0] & 255 | 3);
            this.writeCriteria(lists.getNonSummaryRowCriteria(), buffer);
            ByteWriter.writeInt32(buffer.getTotalLength() - startOffset, bytes, 24);
            ByteWriter.writeInt32(buffer.getTotalLength() - startOffset, bytes, 28);
         }

         if (lists.getSummaryRowCriteria().size() > 0) {
            bytes[0] = (byte)(bytes[0] & 255 | 3);
            this.writeCriteria(lists.getSummaryRowCriteria(), buffer);
            ByteWriter.writeInt32(buffer.getTotalLength() - startOffset, bytes, 28);
         }

         if (lists.getProjectSummaryCriteria().size() > 0) {
            bytes[0] = (byte)(bytes[0] & 255 | 3);
            this.writeCriteria(lists.getProjectSummaryCriteria(), buffer);
         }

         this.writeFlags(attributeDefinition.getGraphicalIndicator(), bytes);
      }
   }

   /**
    * Field-link values are written as marker 7 plus the raw Integer field id; any other value gets
    * marker 1 and the tagged encoding from writeValue.
    */
   private void writeCriteriaValue(ByteChunkBuffer buffer, GraphicalIndicatorCriteriaValue value) {
      buffer.addInt(value.isFieldLink() ? 7 : 1);
      if (value.isFieldLink()) {
         buffer.addInt(((Integer)value.getRawValue()).intValue());
      } else {
         this.writeValue(buffer, value.getRawValue());
      }

   }
}
