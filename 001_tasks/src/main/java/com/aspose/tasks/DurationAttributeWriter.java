/*
 * Applies the held Duration to an ExtendedAttribute as a clone.
 */
package com.aspose.tasks;

class DurationAttributeWriter extends ExtendedAttributeApplier<Duration>
{
    @Override  protected void configure(ExtendedAttribute data)
    {
        data.setDurationValue(getValue().Clone());
    }
}
