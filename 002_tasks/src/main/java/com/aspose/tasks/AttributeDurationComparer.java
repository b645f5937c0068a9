/*
 * Orders extended attributes by their duration values and can reset an attribute's duration to
 * zero work in its project's units. Both compare arguments must be non-null, or
 * ArgumentNullException is thrown. matches rejects every attribute.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class AttributeDurationComparer implements ExtendedAttributeMatcher
{
	public final int compareDuration(ExtendedAttribute a, ExtendedAttribute b)
	{
		if (a == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { -63 }));
		}

		if (b == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { -64 }));
		}

		// The two durations are compared numerically through their time spans, not through any
		// other part of the attribute.
		return DoubleUtils.compare(a.getDurationValue().getTimeSpan(), b.getDurationValue().getTimeSpan());
	}

	@Override
	public final void accept(ExtendedAttribute extendedAttribute)
	{
		extendedAttribute.setDurationValue(extendedAttribute.getAttributeDefinition()
			.getParentProject()
			.toProjectWork(ValueAccumulator.ZERO.copy())
			.Clone());
	}

	@Override
	public final boolean matches(ExtendedAttribute a)
	{
		return false;
	}

	@Override
	public int compare(ExtendedAttribute a, ExtendedAttribute b)
	{
		return compareDuration((ExtendedAttribute) a, (ExtendedAttribute) b);
	}
}
