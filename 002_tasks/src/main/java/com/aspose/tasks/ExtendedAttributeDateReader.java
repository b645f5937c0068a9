package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ExtendedAttributeDateReader extends ExtendedAttributeBinding<DateTimeValue>
{
	@Override
	protected void applyValue(ExtendedAttribute extendedAttribute)
	{
		DateTimeValue value = getValue();
		extendedAttribute.setDateTicksValue(value.copy());
	}
}
