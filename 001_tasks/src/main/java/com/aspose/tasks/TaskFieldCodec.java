/*
 * Converts tasks to and from the byte records of an extended-data codec. On load, afterLoad takes
 * the task ID from bytes 0-3 and the creation date from offset 4 when the buffer is long enough.
 * For tasks flagged IS_NULL, serialize writes a 32-byte record holding UID, ID, a key and a GUID.
 * For all other tasks it writes a 175-byte fixed record of IDs, a date and flag bytes, with the
 * WBS text appended after it when present.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;

final class TaskFieldCodec extends ExtendedDataCodec<Task>
{

    @Override
    protected void afterLoad(Task item, FieldDescriptorSource entry, byte[] data)
    {
        super.afterLoad(item, entry, data);
        Optional uid = ValueMapReader.getOptionalInteger(entry, 188743703).copy();
        // the stored ID is only taken when no positive value is already known
        if (data.length >= 4 && (!uid.hasValue() || ((Integer) uid.getValue()).intValue() <= 0))
        {
            int idValue = ByteWriter.readInt32FromBytes(data, 0);
            item.set(Tsk.ID.Clone(), idValue);
        }
        // A date is read only when 8 or more bytes exist, so a buffer of 4 to 7 bytes sets at most
        // the ID.
        if (data.length >= 8)
        {
            DateTimeValue created = ByteWriter.readDateFromBytes(data, 4).copy();
            item.setValueInternal(Tsk.CREATED.Clone(), created.copy());
        }
    }

    @Override
    protected byte[] serialize(Task item)
    {
        if (NullableBool.to_Boolean(item.get(Tsk.IS_NULL.Clone())))
        {
            return encodeUidAndGuid(item);
        }
        // Fixed record: ID at 0, creation date at 4, parent UID at 8, and flag bytes at 28 and
        // from 48 to 64. Unwritten bytes stay zero.
        byte[] bytes = new byte[175];
        if (!StringUtil.isNullOrEmpty(item.get(Tsk.WBS.Clone())))
        {
            // the WBS text is appended as a tagged block after the fixed record
            ByteChunkBuffer byteArrayList = new ByteChunkBuffer();
            // The tag holds int16 16 at offset 1 and an int32 byte count at offset 3. The count
            // includes the two zero bytes after the UTF-16 text, so WBS "1.2" gives 6 + 2 = 8 and
            // a total of 175 + 7 + 6 + 2 = 190 bytes.
            byte[] tag = new byte[7];
            ByteWriter.writeInt16(16, tag, 1);
            String wbs = item.get(Tsk.WBS.Clone());
            byte[] data = com.aspose.tasks.private_.ms.System.Text.Encoding.getUnicode().getBytes(wbs);
            ByteWriter.writeInt32(data.length + 2, tag, 3);
            byteArrayList.add(bytes);
            byteArrayList.add(tag);
            byteArrayList.add(data);
            byteArrayList.add(new byte[2]);
            bytes = byteArrayList.toByteArray();
        }
        // ID and parent UID are written after the WBS block is joined, into the combined array, so
        // they land in the fixed record either way.
        ByteWriter.writeInt32(item.get(Tsk.ID.Clone()), bytes, 0);
        if (item.getParentTask() != null)
        {
            // Tasks without a parent leave bytes 8-11 zero.
            ByteWriter.writeInt32(item.getParentTask().get(Tsk.UID.Clone()), bytes, 8);
        }
        bytes[28] = -128;
        bytes[48] = 30;
        bytes[49] = -2;
        bytes[50] = -33;
        bytes[51] = -115;
        bytes[52] = -1;
        bytes[53] = -39;
        // Byte 53 starts at 0xD9. Milestone adds 32 and critical adds 4, so a task with both
        // becomes 0xFD.
        if (NullableBool.to_Boolean(item.get(Tsk.IS_MILESTONE.Clone())))
        {
            bytes[53] = (byte) ((bytes[53] & 0xFF) | 32);
        }
        if (NullableBool.to_Boolean(item.get(Tsk.IS_CRITICAL.Clone())))
        {
            bytes[53] = (byte) ((bytes[53] & 0xFF) | 4);
        }

        bytes[54] = -17;
        bytes[55] = (byte) ((bytes[55] & 0xFF) | 7);
        // Byte 55 starts with its low three bits set. Root adds 128 and having children adds 64,
        // which gives 7, 71, 135 or 199.
        if (item.isRoot())
        {
            bytes[55] = (byte) ((bytes[55] & 0xFF) | 128);
        }

        bytes[56] = 17;
        // Tasks with children set 16 in byte 54 and 64 in byte 55. Tasks without children instead
        // set 128 in byte 56, which turns 17 into 145.
        if (item.getChildren().size() > 0)
        {
            bytes[54] = (byte) ((bytes[54] & 0xFF) | 16);
            bytes[55] = (byte) ((bytes[55] & 0xFF) | 64);
        }
        else
        {
            bytes[56] = (byte) ((bytes[56] & 0xFF) | 128);
        }

        bytes[57] = 124;
        if (item.isRoot())
        {
            bytes[57] = (byte) ((bytes[57] & 0xFF) | 1);
        }

        bytes[58] = 22;
        bytes[59] = 112;
        // Bytes 60 and 62 also follow the children check: 1 and 126 with children, 80 and -4
        // without.
        bytes[60] = item.getChildren().size() > 0 ? (byte) 1 : 80;
        bytes[61] = -28;
        bytes[62] = item.getChildren().size() > 0 ? (byte) 126 : -4;
        bytes[63] = 61;
        bytes[64] = 125;
        ByteWriter.writeDateWithDays(item.getDateValue(Tsk.CREATED).copy(), bytes, 4);
        return bytes;

    }

    private static byte[] encodeUidAndGuid(Task item)
    {
        byte[] bytes = new byte[32];
        ByteWriter.writeInt32(item.get(Tsk.UID.Clone()), bytes, 0);
        ByteWriter.writeInt32(item.get(Tsk.ID.Clone()), bytes, 4);
        String guid = item.get(Tsk.GUID.Clone());
        CalendarUid componentId = new CalendarUid();
        // A nil GUID is replaced by a new one and stored back on the task, so serializing changes
        // the task and later calls reuse that GUID.
        if (GuidUtil.isNilGuid(guid))
        {
            CalendarUid.newGuid().copyTo(componentId);
            guid = GuidUtil.formatGuid(componentId.copy());
            item.set(Tsk.GUID.Clone(), guid);
        }
        else
        {
            componentId = new CalendarUid(guid);
        }
        ByteWriter.copyBytes(componentId.toByteArray(), bytes, 16);
        // A weight whose magnitude exceeds Double.MIN_VALUE is used as the key. A zero weight
        // falls back to ID + 1, so ID 5 gives 6.0.
        double taskKey = MathHelper.abs(item.getWeight()) > Double.MIN_VALUE ? item.getWeight() : item.get(Tsk.ID.Clone()) + 1;
        ByteWriter.writeDouble(taskKey, bytes, 8);
        return bytes;

    }

    @Override
    protected int getDataOffset()
    {
        // Returns a fixed 176, whatever the task and whether or not a WBS block was appended.
        return 176;
    }

}
