package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ValueConverter;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class TaskDurationUpdater implements ResourceFieldHandler<Task>
{
	private final Key<Duration, Byte>durationKey;
	private final int column;

	public TaskDurationUpdater(Key<Duration, Byte>duration, int column)
	{
		this.durationKey = duration.Clone();
		this.column = column;
	}

	@Override
	public final boolean accept(FieldInfo field)
	{
		return field.getTypeCode() == 17;
	}

	@Override
	public final void writeDuration(Task element, ResourceRow row, FieldInfo field)
	{
		int val = TypeUtil.toInt(Double.valueOf(element.get(durationKey.Clone()).Clone().getTimeSpanValue().getTotalMinutes() * 10.0), 14);
		row.getExtendedValues().addItem(Integer.valueOf(field.getCategory()), Integer.valueOf(val));
	}

	@Override
	public final void readDuration(Task task, ResourceRow row, Object val)
	{
		if (task.getParentProject() == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		byte unit = 0;
		Optional val1 = PropertyValues.getOptionalShort(row, column).copy();
		if (val1.hasValue())
		{
			unit = TimeUnitConverter.toTimeUnit(((Short) val1.getValue()).shortValue(), (byte) - 1);
		}

		int ix = ValueConverter.toInt(val);
		task.set(this.durationKey.Clone(), task.getParentProject().toProjectDuration(ValueAccumulator.fromMinutes(ix / (double)10).copy(), unit).Clone());
	}
}
