/*
 * Puts a copy() of the applier's date value into the extended attribute's date store, via
 * configure.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ExtendedAttributeDateReader extends ExtendedAttributeApplier<DateTimeValue>
{
	@Override
	protected void configure(ExtendedAttribute extendedAttribute)
	{
		DateTimeValue value = getValue();
		extendedAttribute.setDateStore(value.copy());
	}
}
