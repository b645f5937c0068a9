/*
 * Moves a task duration between a Task and a field descriptor's value map as an integer count of
 * tenths of a minute. writeCustomField reads the duration stored under durationKey and adds it at
 * the custom field's offset. writeValue goes the other way: it parses a number, divides it by ten,
 * and sets the task's duration in a unit read from the descriptor at fieldId.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class DelayFieldAttribute implements EntityWriter<Task> {
	private final int fieldId;
	private final Key<com.aspose.tasks.Duration, Byte> durationKey;

	public DelayFieldAttribute(Key<com.aspose.tasks.Duration, Byte> key, int fieldId) {
		this.durationKey = key.Clone();
		this.fieldId = fieldId;
	}


	@Override
	public final boolean matchesKind(CustomFieldInfo info) {
		// Only custom fields whose type code is 17 are handled by this writer.
		return info.getFieldType() == 17;
	}


	@Override
	public final void writeCustomField(Task entry, FieldDescriptorSource descriptor, CustomFieldInfo customFieldInfo) {
		// stored in tenths
		int val = TypeUtil.toInt(Double.valueOf(entry.get(this.durationKey.Clone()).Clone().getTimeSpanValue().getTotalMinutes() * 10.0D), 14);
		
		// For example, a 90-minute duration gives 900, added at this custom field's offset.
		descriptor.getValueMap().addItem(customFieldInfo.getOffset(), val);
	}


	@Override
	public final void writeValue(Task entry, FieldDescriptorSource descriptor, Object value) {
		// A parent project is required because the parsed minutes are turned into a duration
		// through it below.
		if (entry.getParentProject() == null) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}


		// The unit stays 0 unless the descriptor holds a short at fieldId; that short is mapped by
		// ByteConverter.lookupByteCode, with (byte) -1 as the second argument.
		byte defualtUnit = 0;

		Optional unitValue = ValueMapReader.getOptionalShort(descriptor, this.fieldId).copy();
		if (unitValue.hasValue()) {
			defualtUnit = ByteConverter.lookupByteCode(((Short) unitValue.getValue()).shortValue(), (byte) -1);
		}

		// This undoes the tenths scaling, so a value of 900 becomes 90.0 minutes.
		int durationCode = NumericParser.toInt(value);
		entry.set(this.durationKey.Clone(), entry.getParentProject()
				.toProjectDuration(ValueAccumulator.fromMinutes(durationCode / 10.0D), defualtUnit).Clone());
	}
}
