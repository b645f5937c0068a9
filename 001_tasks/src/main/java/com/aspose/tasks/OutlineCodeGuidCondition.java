/*
 * Matches outline code definitions whose GUID, parsed as a CalendarUid, equals the stored one;
 * check casts its argument and delegates to matches.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class OutlineCodeGuidCondition implements ICondition
{
	private CalendarUid guid = new CalendarUid();
	public OutlineCodeGuidCondition(CalendarUid guid)
	{
		guid.copyTo(this.guid);
	}
	public OutlineCodeGuidCondition(String guid)
	{
		this.guid = new CalendarUid(guid);
	}
	public final boolean matches(OutlineCodeDefinition outlineCode)
	{
		return new CalendarUid(outlineCode.getGuid()).equals(guid.copy());
	}
	@Override
	public boolean check(Object o)
	{
		// Any argument that is not an OutlineCodeDefinition throws ClassCastException here.
		OutlineCodeDefinition outlineCode = (OutlineCodeDefinition) o;
		return matches(outlineCode);
	}
}
