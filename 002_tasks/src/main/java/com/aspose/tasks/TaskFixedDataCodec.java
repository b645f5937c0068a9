/*
 * Encodes and decodes a task's fixed binary block. After base processing, afterLoad reads the ID
 * from the first four bytes and the creation date from offset 4. When IS_NULL is true, serialize
 * writes a 32-byte record of UID, ID, weight and GUID. Otherwise it writes a 175-byte block
 * holding the ID, the creation date, the parent UID at offset 8 and constant flag bytes, which are
 * adjusted for milestone, critical, manual and summary tasks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.MathHelper;

final class TaskFixedDataCodec extends ExtendedDataCodec<Task>
{
	@Override
	protected void afterLoad(Task value, FieldDescriptorSource state, byte[] data)
	{
		super.afterLoad(value, state, data);
		// The block's ID is applied only when this optional value is absent or not positive; an
		// override of 3, for example, leaves the task's ID as it was.
		Integer overrideId = ValueMapReader.getOptionalInteger(state, 188743703).getValueOrDefault((Integer) null);
		// Short data skips fields: 4 to 7 bytes give only the ID, and 8 or more also give the
		// creation date.
		if (data.length >= 4)
		{
			if (overrideId == null || overrideId <= 0)
			{
				int taskId = BinaryConverter.readInt32FromBytes(data, 0);
				value.set(Tsk.ID.Clone(), taskId);
			}
		}

		if (data.length >= 8)
		{
			DateTimeValue dt = BinaryConverter.readDateFromBytes(data, 4).copy();
			value.setDateAttribute(Tsk.CREATED.Clone(), dt.copy());
		}
	}

	@Override
	protected byte[] serialize(Task value)
	{
		if (NullableBool.to_Boolean(value.get(Tsk.IS_NULL.Clone())))
		{
			return encodeGuidRecord(value);
		}

		int fixedDataSize = 79 + 96;
		byte[] data = new byte[fixedDataSize];
		BinaryConverter.writeInt32(value.get(Tsk.ID.Clone()), data, 0);
		if (value.getParentTask() != null)
		{
			BinaryConverter.writeInt32(value.getParentTask().get(Tsk.UID.Clone()), data, 8);
		}

		// (byte)128 is -128 as an int; masking with 0xFF restores 128 before the narrowing cast,
		// and every flag byte below follows the same pattern.
		final int initialByte28 = (byte)128;
		data[28] = (byte)(initialByte28 & 0xFF);

		final int initialByte48 = (byte)30;
		data[48] = (byte)(initialByte48 & 0xFF);

		final int initialByte49 = (byte)254;
		data[49] = (byte)(initialByte49 & 0xFF);

		final int initialByte50 = (byte)223;
		data[50] = (byte)(initialByte50 & 0xFF);

		final int initialByte51 = (byte)141;
		data[51] = (byte)(initialByte51 & 0xFF);

		final int initialByte52 = (byte)255;
		data[52] = (byte)(initialByte52 & 0xFF);

		final int initialByte53 = (byte)217;
		data[53] = (byte)(initialByte53 & 0xFF);

		if (NullableBool.to_Boolean(value.get(Tsk.IS_MILESTONE.Clone())))
		{
			final int milestoneFlag = (byte)32;
			// Flags are ORed into byte 53: starting from 217, milestone gives 249, critical gives
			// 221, and both give 253.
			data[53] = (byte)((data[53] & 0xFF) | (milestoneFlag & 0xFF));
		}

		if (NullableBool.to_Boolean(value.get(Tsk.IS_CRITICAL.Clone())))
		{
			final int criticalFlag = (byte)4;
			data[53] = (byte)((data[53] & 0xFF) | (criticalFlag & 0xFF));
		}

		final int initialByte54 = (byte)239;
		data[54] = (byte)(initialByte54 & 0xFF);

		final int baseFlags55 = (byte)7;
		// Byte 55 is still 0 from the new array, so OR with 7 gives 7; manual adds 128 and
		// children add 64, so a manual summary task gets 199.
		data[55] = (byte)((data[55] & 0xFF) | (baseFlags55 & 0xFF));
		if (NullableBool.to_Boolean(value.isManual()))
		{
			final int manualFlag55 = (byte)128;
			data[55] = (byte)((data[55] & 0xFF) | (manualFlag55 & 0xFF));
		}

		final int initialByte56 = (byte)17;
		data[56] = (byte)(initialByte56 & 0xFF);
		if (value.getChildren().size() > 0)
		{
			final int summaryFlag54 = (byte)16;
			data[54] = (byte)((data[54] & 0xFF) | (summaryFlag54 & 0xFF));

			final int summaryFlag55 = (byte)64;
			data[55] = (byte)((data[55] & 0xFF) | (summaryFlag55 & 0xFF));
		}
		else
		{
			final int leafFlag56 = (byte)128;
			// A task without children sets the top bit of byte 56, turning 17 into 145; a task
			// with children instead raises byte 54 from 239 to 255.
			data[56] = (byte)((data[56] & 0xFF) | (leafFlag56 & 0xFF));
		}

		final int initialByte57 = 124;
		data[57] = (byte)(initialByte57 & 0xFF);
		if (NullableBool.to_Boolean(value.isManual()))
		{
			final int manualFlag57 = (byte)1;
			data[57] = (byte)((data[57] & 0xFF) | (manualFlag57 & 0xFF));
		}

		final int initialByte58 = 22;
		data[58] = (byte)(initialByte58 & 0xFF);

		final int initialByte59 = 112;
		data[59] = (byte)(initialByte59 & 0xFF);

		data[60] = (byte)(value.getChildren().size() > 0 ? 1 : 80);

		final int initialByte61 = 228;
		data[61] = (byte)(initialByte61 & 0xFF);

		data[62] = (byte)(value.getChildren().size() > 0 ? 126 : 252);

		final int initialByte63 = 61;
		data[63] = (byte)(initialByte63 & 0xFF);

		final int initialByte64 = 125;
		data[64] = (byte)(initialByte64 & 0xFF);

		DateTimeValue created = value.getDateValue(Tsk.CREATED);
		ByteWriter.writeDate(created.copy(), data, 4);

		return data;
	}

	private static byte[] encodeGuidRecord(Task task)
	{
		final int dataSize = 32;
		byte[] data = new byte[dataSize];
		BinaryConverter.writeInt32(task.get(Tsk.UID.Clone()), data, 0);
		BinaryConverter.writeInt32(task.get(Tsk.ID.Clone()), data, 4);
		String guid = task.get(Tsk.GUID.Clone());
		CalendarUid hash = new CalendarUid();
		// A nil GUID is replaced by a newly generated one that is also stored on the task, so
		// serializing changes the task.
		if (GuidUtil.isNilGuid(guid))
		{
			CalendarUid.newGuid().copyTo(hash);
			String hashString = GuidUtil.formatGuid(hash.copy());
			task.set(Tsk.GUID.Clone(), hashString);
		}
		else
		{
			hash = new CalendarUid(guid);
		}

		BinaryConverter.copyBytes(hash.toByteArray(), data, 16);

		double stored;
		// A weight whose magnitude is not above Double.MIN_VALUE counts as absent, and ID plus one
		// is stored instead; for ID 5 that is 6.0.
		if (MathHelper.abs(task.getWeight()) > Double.MIN_VALUE)
		{
			stored = task.getWeight();
		}
		else
		{
			stored = (double)(task.get(Tsk.ID.Clone()) + 1);
		}

		BinaryConverter.writeDouble(stored, data, 8);

		return data;
	}

	@Override
	protected int getDataOffset()
	{
		// One past the end of the 175-byte fixed block.
		return 79 + 96 + 1;
	}
}
