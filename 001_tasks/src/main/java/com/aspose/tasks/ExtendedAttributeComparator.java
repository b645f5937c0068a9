/*
 * Orders extended attributes by their date-time values and uses the minimum date-time as a marker
 * value: addAttribute resets an attribute to it, and containsAttribute reports whether an
 * attribute holds it, returning false for null.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class ExtendedAttributeComparator implements ExtendedAttributeCollection2 {
    public final int compareAttributes(ExtendedAttribute x, ExtendedAttribute y) {
        if (x == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {3}));
        }

        if (y == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {2}));
        }

        // Both arguments must be non-null; the untyped compare casts and delegates here, so
        // arguments of other types fail with ClassCastException.
        return x.getDateTimeValue().compareWith(y.getDateTimeValue().copy());
    }

    @Override
    public final void addAttribute(ExtendedAttribute attribute) {
        attribute.setDateTimeValue(DateTimeValue.MIN_VALUE.copy());
    }

    @Override
    public final boolean containsAttribute(ExtendedAttribute attribute) {
        if (attribute == null) {
            return false;
        }

        return DateTimeValue.areEqual(attribute.getDateTimeValue(), DateTimeValue.MIN_VALUE);
    }

    @Override
    public int compare(Object x, Object y) {
        return compareAttributes((ExtendedAttribute) x, (ExtendedAttribute) y);
    }
}
