/*
 * Writes the held Boolean value into an extended attribute's flag value.
 */
package com.aspose.tasks;

class BooleanFlagAttributeWriter extends ExtendedAttributeApplier<Boolean>
{
    @Override
    protected void configure(ExtendedAttribute ea)
    {
        ea.setFlagValue(getValue().booleanValue());
    }
}
