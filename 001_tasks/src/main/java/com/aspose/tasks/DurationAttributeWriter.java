package com.aspose.tasks;

class DurationAttributeWriter extends ExtendedAttributeApplier<Duration>
{
    @Override  protected void applyAttribute(ExtendedAttribute data)
    {
        data.setDurationValue(getValue().Clone());
    }
}
