package com.aspose.tasks;

class ExtendedAttributeDurationReader extends ExtendedAttributeBinding<Duration>
{
	@Override
	protected void applyValue(ExtendedAttribute extendedAttribute)
	{
		Duration value = getValue();
		extendedAttribute.setDurationValue(value.Clone());
	}
}
