/*
 * Orders extended attributes by their stored date and uses the minimum date value as a marker.
 * addAttribute resets an attribute's date to a copy of that minimum, containsAttribute reports
 * whether the date still equals it, and compare forwards to compareAttributes.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class ExtendedAttributeComparator implements ExtendedAttributeCollection2 {
    public final int compareAttributes(ExtendedAttribute first, ExtendedAttribute second) {
        if (first == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{17}));
        } else if (second == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{16}));
        } else {
            // A null in either argument throws before any comparison; otherwise the result is the
            // first date compared against a copy of the second.
            return first.getDateStore().compareTo(second.getDateStore().copy());
        }
    }

    @Override
    public final void addAttribute(ExtendedAttribute attribute) {
        attribute.setDateStore(DateTimeValue.MIN_VALUE.copy());
    }

    @Override
    public final boolean containsAttribute(ExtendedAttribute attribute) {
        // A null attribute gives false rather than throwing.
        return attribute == null ? false : DateTimeValue.areEqual(attribute.getDateStore(), DateTimeValue.MIN_VALUE);
    }

    @Override
    public int compare(ExtendedAttribute o1, ExtendedAttribute o2) {
        return compareAttributes((ExtendedAttribute) o1, (ExtendedAttribute) o2);
    }
}
