package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;

class ExtendedAttributeDateReader extends ExtendedAttributeBinding<DateTicks>
{
	@Override
	protected void applyValue(ExtendedAttribute extendedAttribute)
	{
		DateTicks value = getValue();
		extendedAttribute.setDateTicksValue(value.copy());
	}
}
