package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.system.ConstantValue;

abstract class DurationConverterBase
{
	private ConstantValue<Integer> fieldId = new ConstantValue<Integer>();

	protected DurationConverterBase(ConstantValue<Integer> fieldId)
	{
		this.fieldId = fieldId.copy();
	}

	public final boolean accept(FieldInfo field)
	{
		return field.getBaseType() == 6;
	}

	protected final ConstantValue<Duration> readDuration(ResourceRow props, Object value)
	{
		if (!TypeUtil.isInstance(value, Duration.class))
		{
			return new ConstantValue<Duration>();
		}

		byte unit = -1;
		if (fieldId.hasValue())
		{
			ConstantValue<Short> prop = PropertyValues.getOptionalShort(props, fieldId.getValue());
			if (prop.hasValue())
			{
				unit = TimeUnitConverter.toTimeUnit(prop.getValue(), (byte)-1);
			}
		}

		return new ConstantValue<Duration>(Duration.withTimeUnit((Duration)value, unit));
	}

	protected final void writeDuration(ResourceRow props, Duration value)
	{
		if (!fieldId.hasValue() || value.getTimeUnit() == 12)
		{
			return;
		}

		props.getExtendedValues().set_Item(fieldId.getValue(), (short)TimeUnitConverter.fromTimeUnit(value.getTimeUnit()));
	}
}
