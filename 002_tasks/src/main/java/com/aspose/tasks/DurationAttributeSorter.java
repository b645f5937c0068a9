/*
 * Sorts extended attributes by the length of their durations. compare hands both arguments to
 * compareDurations, which rejects a null attribute and then compares the time spans of the two
 * duration values. addAttribute gives an attribute a starting duration made by its project, and
 * containsAttribute answers false for every attribute.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * Orders extended attributes by their duration value.
 */
final class DurationAttributeSorter implements ExtendedAttributeSorter {
    /**
     * The lhs check runs first, so when both arguments are null the exception concerns lhs. The
     * sign of the result is whatever DoubleUtils.compare returns for the two time spans.
     */
    public final int compareDurations(ExtendedAttribute lhs, ExtendedAttribute rhs) {
        if (lhs == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { 17 }));
        }

        if (rhs == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { 16 }));
        }

        return DoubleUtils.compare(lhs.getDurationValue().getTimeSpan(), rhs.getDurationValue().getTimeSpan());
    }

    /**
     * Sets the attribute's duration to a default duration created by the owning project.
     */
    @Override
    public final void addAttribute(ExtendedAttribute attribute) {
        attribute.setDurationValue(attribute.getAttributeDefinition().getParentProject().toProjectDuration(ValueAccumulator.ZERO.copy()).Clone());
    }

    @Override
    public final boolean containsAttribute(ExtendedAttribute attribute) {
        return false;
    }

    @Override
    public int compare(ExtendedAttribute p0, ExtendedAttribute p1) {
        return compareDurations((ExtendedAttribute) p0, (ExtendedAttribute) p1);
    }

}
