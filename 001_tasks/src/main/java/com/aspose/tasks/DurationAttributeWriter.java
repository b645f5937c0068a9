package com.aspose.tasks;

class DurationAttributeWriter extends ExtendedAttributeWriter4<Duration>
{
    @Override  protected void applyAttribute(ExtendedAttribute data)
    {
        data.setDurationValue(getValue().Clone());
    }
}
