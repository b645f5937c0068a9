/*
 * Copies the applier's Boolean value into an extended attribute's flag.
 */
package com.aspose.tasks;

class FlagAttributeWriter extends ExtendedAttributeApplier<Boolean>
{
	@Override
	protected void configure(ExtendedAttribute attribute)
	{
		attribute.setFlagValue(getValue());
	}
}
