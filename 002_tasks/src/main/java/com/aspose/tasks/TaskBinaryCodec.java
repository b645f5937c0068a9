/*
 * Encodes and decodes the fixed binary block for a task in the extended data codec. afterLoad
 * reads the task ID and creation date back from the start of the block. serialize writes either a
 * 32-byte identity record for tasks flagged IS_NULL, or a 175-byte block holding ID, parent UID,
 * creation date and flag bytes, with the WBS string appended when present.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class TaskBinaryCodec extends ExtendedDataCodec<Task> {
   @Override
   protected void afterLoad(Task task, FieldDescriptorSource row, byte[] data) {
      super.afterLoad(task, row, data);
      Optional existingValue = ValueMapReader.getOptionalInteger(row, 188743703).copy();
      if (data.length >= 4 && (!existingValue.hasValue() || ((Integer)existingValue.getValue()).intValue() <= 0)) {
         int id = ByteWriter.readInt32FromBytes(data, 0);
         task.set(Tsk.ID.Clone(), Integer.valueOf(id));
      }

      if (data.length >= 8) {
         DateTimeValue created = ByteWriter.readDateFromBytes(data, 4).copy();
         task.setDateAttribute(Tsk.CREATED.Clone(), created.copy());
      }

   }

   @Override
   protected byte[] serialize(Task task) {
      if (NullableBool.to_Boolean(task.get(Tsk.IS_NULL.Clone()))) {
         return encodeIdentity(task);
      } else {
         byte[] data = new byte[175];
         // With a WBS, the 175-byte block is followed by a 7-byte header (16 at offset 1, the
         // string's byte length plus 2 at offset 3), the Unicode bytes and two zero bytes.
         // Example: WBS "1.2" encodes to 6 bytes, so the length field is 8 and the total is 175 +
         // 7 + 6 + 2 = 190.
         if (!StringUtil.isNullOrEmpty(task.get(Tsk.WBS.Clone()))) {
            ByteChunkBuffer buffer = new ByteChunkBuffer();
            byte[] header = new byte[7];
            ByteWriter.writeInt16(16, header, 1);
            byte[] wbsBytes = com.aspose.tasks.private_.ms.System.Text.Encoding.getUnicode().getBytes(task.get(Tsk.WBS.Clone()));
            ByteWriter.writeInt32(wbsBytes.length + 2, header, 3);
            buffer.add(data);
            buffer.add(header);
            buffer.add(wbsBytes);
            buffer.add(new byte[2]);
            data = buffer.toByteArray();
         }

         // The fields below land in the main block even when WBS bytes were appended, because the
         // combined buffer begins with it.
         ByteWriter.writeInt32(task.get(Tsk.ID.Clone()).intValue(), data, 0);
         if (task.getParentTask() != null) {
            ByteWriter.writeInt32(task.getParentTask().get(Tsk.UID.Clone()).intValue(), data, 8);
         }

         // Fixed byte values, with flag bits ORed in: 32 in byte 53 for milestones, 4 in byte 53
         // for critical tasks, and 128 in byte 55 and 1 in byte 57 for root-level tasks.
         data[28] = -128;
         data[48] = 30;
         data[49] = -2;
         data[50] = -33;
         data[51] = -115;
         data[52] = -1;
         data[53] = -39;
         if (NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))) {
            data[53] = (byte)((data[53] & 255) | 32);
         }

         if (NullableBool.to_Boolean(task.get(Tsk.IS_CRITICAL.Clone()))) {
            data[53] = (byte)((data[53] & 255) | 4);
         }

         data[54] = -17;
         data[55] = (byte)((data[55] & 255) | 7);
         if (task.isRootLevel()) {
            data[55] = (byte)((data[55] & 255) | 128);
         }

         data[56] = 17;
         // Tasks with children get 16 in byte 54 and 64 in byte 55, while childless tasks get 128
         // in byte 56 instead. Bytes 60 and 62 also depend on whether there are children.
         if (task.getChildren().size() > 0) {
            data[54] = (byte)((data[54] & 255) | 16);
            data[55] = (byte)((data[55] & 255) | 64);
         } else {
            data[56] = (byte)((data[56] & 255) | 128);
         }

         data[57] = 124;
         if (task.isRootLevel()) {
            data[57] = (byte)((data[57] & 255) | 1);
         }

         data[58] = 22;
         data[59] = 112;
         data[60] = task.getChildren().size() > 0 ? (byte)1 : (byte)80;
         data[61] = -28;
         data[62] = task.getChildren().size() > 0 ? (byte)126 : (byte)-4;
         data[63] = 61;
         data[64] = 125;
         ByteWriter.writeDate(task.getDateValue(Tsk.CREATED).copy(), data, 4);
         return data;
      }
   }

   /**
    * Layout: UID at 0, ID at 4, a double weight at 8 and the GUID bytes at 16. A nil GUID is
    * replaced by a new one that is also written back to the task, so the task and the saved bytes
    * agree. When the weight's magnitude is not above Double.MIN_VALUE, ID + 1 is written instead;
    * for example, weight 0 with ID 3 writes 4.0.
    */
   private static byte[] encodeIdentity(Task task) {
      byte[] data = new byte[32];
      ByteWriter.writeInt32(task.get(Tsk.UID.Clone()).intValue(), data, 0);
      ByteWriter.writeInt32(task.get(Tsk.ID.Clone()).intValue(), data, 4);
      String guidText = task.get(Tsk.GUID.Clone());
      CalendarUid guid = new CalendarUid();
      if (StringUtil.isNilGuid(guidText)) {
         CalendarUid.newGuid().copyTo(guid);
         String formattedGuid = StringUtil.normalize(guid.copy());
         task.set(Tsk.GUID.Clone(), formattedGuid);
      } else {
         guid = new CalendarUid(guidText);
      }

      ByteWriter.copyBytes(guid.toByteArray(), data, 16);
      ByteWriter.writeDouble(MathHelper.abs(task.getWeight()) > Double.MIN_VALUE ? task.getWeight() : task.get(Tsk.ID.Clone()).intValue() + 1, data, 8);
      return data;
   }

   @Override
   protected int getDataOffset() {
      return 176;
   }

}
