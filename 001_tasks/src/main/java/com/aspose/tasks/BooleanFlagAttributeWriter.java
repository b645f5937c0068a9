package com.aspose.tasks;

class BooleanFlagAttributeWriter extends ExtendedAttributeWriter4<Boolean>
{
    @Override
    protected void applyAttribute(ExtendedAttribute ea)
    {
        ea.setFlagValue(getValue().booleanValue());
    }
}
