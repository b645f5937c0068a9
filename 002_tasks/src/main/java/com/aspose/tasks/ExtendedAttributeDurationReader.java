/*
 * Stores a Clone() of the applier's Duration as the extended attribute's duration value.
 */
package com.aspose.tasks;

class ExtendedAttributeDurationReader extends ExtendedAttributeApplier<Duration>
{
	@Override
	protected void configure(ExtendedAttribute extendedAttribute)
	{
		Duration value = getValue();
		extendedAttribute.setDurationValue(value.Clone());
	}
}
