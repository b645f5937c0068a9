/*
 * The shared base for duration field converters, which accepts fields whose base type is 6. An
 * optional field id names a short property holding a time unit. readDuration attaches that unit to
 * an incoming Duration, and writeDuration stores a duration's unit back under the same id.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;

abstract class DurationConverterBase
{
	private Optional<Integer> fieldId = new Optional<Integer>();

	protected DurationConverterBase(Optional<Integer> fieldId)
	{
		this.fieldId = fieldId.copy();
	}

	public final boolean accept(FieldInfo field)
	{
		return field.getBaseType() == 6;
	}

	protected final Optional<Duration> readDuration(FieldDescriptorSource props, Object value)
	{
		if (!TypeUtil.isInstance(value, Duration.class))
		{
			return new Optional<Duration>();
		}

		// The unit stays -1 when there is no field id or no stored property, and -1 is also the
		// fallback given to the converter.
		byte unit = -1;
		if (fieldId.hasValue())
		{
			Optional<Short> prop = PropertyValues.getOptionalShort(props, fieldId.getValue());
			if (prop.hasValue())
			{
				unit = TimeUnitConverter.toTimeUnit(prop.getValue(), (byte)-1);
			}
		}

		return new Optional<Duration>(Duration.withTimeUnit((Duration)value, unit));
	}

	protected final void writeDuration(FieldDescriptorSource props, Duration value)
	{
		// Nothing is stored without a field id or when the unit is 12.
		if (!fieldId.hasValue() || value.getTimeUnit() == 12)
		{
			return;
		}

		props.getValueMap().set_Item(fieldId.getValue(), (short)TimeUnitConverter.fromTimeUnit(value.getTimeUnit()));
	}
}
