/*
 * Matches extended attribute definitions whose lookup UID equals the UID given at construction; a
 * null UID leaves the default CalendarUid as the pattern.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class ExtendedAttributeLookupCondition implements ICondition
{
	public ExtendedAttributeLookupCondition(String uid)
	{
		pattern = new CalendarUid();
		if (uid != null)
		{
			pattern = new CalendarUid(uid);
		}
	}

	private CalendarUid pattern;

	public final boolean matches(ExtendedAttributeDefinition extendedAttribute)
	{
		// Definitions without a lookup UID never match.
		if (extendedAttribute.getLookupUid() == null)
		{
			return false;
		}

		return CalendarUid.areEqual(pattern,
			new CalendarUid(extendedAttribute.getLookupUid()));
	}

	@Override
	public boolean check(Object value)
	{
		return matches((ExtendedAttributeDefinition)value);

	}

}
