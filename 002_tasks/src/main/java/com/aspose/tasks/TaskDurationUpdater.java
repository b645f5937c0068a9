/*
 * Converts a task duration field to and from an integer stored in tenths of a minute.
 * writeCustomField multiplies the duration's total minutes by 10 and stores the result at the
 * field's offset; writeValue divides the stored integer by 10 and turns it into a project duration
 * using a unit code read from the configured column.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class TaskDurationUpdater implements EntityWriter<Task>
{
	private final Key<Duration, Byte>durationKey;
	private final int column;

	public TaskDurationUpdater(Key<Duration, Byte>duration, int column)
	{
		this.durationKey = duration.Clone();
		this.column = column;
	}

	@Override
	public final boolean matchesKind(CustomFieldInfo field)
	{
		// Only custom fields of type 17 are handled by this writer.
		return field.getFieldType() == 17;
	}

	@Override
	public final void writeCustomField(Task element, FieldDescriptorSource row, CustomFieldInfo field)
	{
		// For example, a duration of 90 minutes is stored as 900.
		int val = TypeUtil.toInt(Double.valueOf(element.get(durationKey.Clone()).Clone().getTimeSpanValue().getTotalMinutes() * 10.0), 14);
		row.getValueMap().addItem(Integer.valueOf(field.getOffset()), Integer.valueOf(val));
	}

	@Override
	public final void writeValue(Task task, FieldDescriptorSource row, Object val)
	{
		// The parent project is needed to build the duration, so a task without one throws.
		if (task.getParentProject() == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Unit stays 0 when the column holds no value; otherwise the short is mapped to a byte
		// code with -1 as the fallback.
		byte unit = 0;
		Optional val1 = ValueMapReader.getOptionalShort(row, column).copy();
		if (val1.hasValue())
		{
			unit = ByteConverter.lookupByteCode(((Short) val1.getValue()).shortValue(), (byte) - 1);
		}

		int ix = NumericParser.toInt(val);
		// For example, a stored 900 becomes 90 minutes before conversion with the unit.
		task.set(this.durationKey.Clone(), task.getParentProject().toProjectDuration(ValueAccumulator.fromMinutes(ix / (double)10), unit).Clone());
	}
}
