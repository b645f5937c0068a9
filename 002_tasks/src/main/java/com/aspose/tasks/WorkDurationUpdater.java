/*
 * Moves one task duration field, chosen by a key, between a task and a field value map, with an
 * optional estimated flag in a separate column. writeCustomField reads the duration and stores its
 * time span, then the flag; writeValue converts incoming data back into a duration and sets it on
 * the task, marking it estimated when the flag column holds true.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class WorkDurationUpdater extends DurationConverterBase implements EntityWriter<Task>
{
	/**
	 * The column that carries the estimated flag; when it is empty the flag is neither written nor
	 * read.
	 */
	private Optional<Integer> valueColumn = new Optional<Integer>();

	private Key<Duration, Byte> durationKey;

	public WorkDurationUpdater(Key<Duration, Byte> key)
	{
		// This constructor gives the base an empty category.
		super(new Optional<Integer>());

		durationKey = key.Clone();
	}

	public WorkDurationUpdater(Key<Duration, Byte> key, int durationCateg)
	{
		this(key, durationCateg, new Optional<Integer>());
	}

	public WorkDurationUpdater(Key<Duration, Byte> key, int durationCateg, Optional<Integer> valueColumn)
	{
		super(new Optional<Integer>(durationCateg));

		durationKey = key.Clone();
		this.valueColumn = valueColumn.copy();
	}

	@Override
	public final void writeCustomField(Task task, FieldDescriptorSource item, CustomFieldInfo spec)
	{
		Duration originalDuration = task.getTypedAttribute(Duration.class, durationKey.Clone());

		item.getValueMap().addItem(spec.getOffset(), originalDuration.getTimeSpanValue());

		writeDuration(item, originalDuration.Clone());

		// The flag is only ever written as true, so a task that is not estimated leaves the column
		// untouched.
		if (valueColumn.hasValue() && NullableBool.to_Boolean(task.isEstimated()))
		{
			item.getValueMap().set_Item(valueColumn.getValue(), true);
		}
	}

	@Override
	public final void writeValue(Task t, FieldDescriptorSource data, Object context)
	{
		Optional<Duration> durationIn = convertDuration(data, context);

		if (!durationIn.hasValue())
		{
			return;
		}

		// A unit of -1 means none was given, so the new duration is built from the task's current
		// duration and the incoming time span.
		if (durationIn.getValue().getTimeUnit() == -1)
		{
			durationIn = new Optional<Duration>(Duration.withTimeSpan(t.getTypedAttribute(Duration.class, durationKey.Clone()).Clone(),
				durationIn.getValue().getTimeSpanValue()));
		}

		Duration durationOut = durationIn.getValue().Clone();

		Object[] boolValue = new Object[] { null };

		// Estimation changes only when the column holds a Boolean true; any other content keeps
		// the converted duration unchanged.
		if (valueColumn.hasValue() && data.getValueMap().tryGetValue(valueColumn.getValue(), boolValue) &&
			TypeUtil.isInstance(boolValue[0], Boolean.class) && (TypeUtil.cast(boolValue[0], boolean.class).booleanValue()))
		{
			durationOut = Duration.changeEstimation(durationOut.Clone(), TypeUtil.cast(boolValue[0], boolean.class).booleanValue());
		}

		t.setField(Duration.class, durationKey.Clone(), durationOut.Clone());
	}
}
