/*
 * Orders extended attributes by duration and fills in a starting duration for added items. compare
 * forwards to compareDurations, which rejects a null argument with ArgumentNullException and
 * compares the two time spans through DoubleUtils.compare. addAttribute asks the attribute
 * definition's parent project for a duration built from ValueAccumulator.ZERO's total minutes and
 * stores a clone of it. containsAttribute answers false for any item.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class DurationComparator implements ExtendedAttributeCollection2
{
	public final int compareDurations(ExtendedAttribute a, ExtendedAttribute b)
	{
		if (a == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{3}));
		}
		if (b == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{2}));
		}

		return DoubleUtils.compare(a.getDurationValue().getTimeSpan(), b.getDurationValue().getTimeSpan());
	}

		///	#region Implementation

	@Override
	public final void addAttribute(ExtendedAttribute item)
	{
		item.setDurationValue(item.getAttributeDefinition().getParentProject().getDuration(ValueAccumulator.ZERO.getTotalMinutes()).Clone());
	}

	@Override
	public final boolean containsAttribute(ExtendedAttribute item)
	{
		return false;
	}

		///	#endregion Implementation

	@Override
	public int compare(ExtendedAttribute o1, ExtendedAttribute o2) {
		return compareDurations((ExtendedAttribute)o1, (ExtendedAttribute)o2);
	}
}
