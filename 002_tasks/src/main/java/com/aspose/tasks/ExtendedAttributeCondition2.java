/*
 * Matches an extended attribute definition when its lookup UID equals the UID given at
 * construction. A null constructor argument leaves the default CalendarUid as the expected value.
 * A definition without a lookup UID never matches.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class ExtendedAttributeCondition2 implements ICondition {
	private CalendarUid expectedUid = new CalendarUid();

	public ExtendedAttributeCondition2(String uid) {
		if (uid != null) {
			this.expectedUid = new CalendarUid(uid);
		}
	}

	public final boolean matches(ExtendedAttributeDefinition def) {
		if (def.getLookupUid() == null) {
			return false;
		}

		return CalendarUid.areEqual(this.expectedUid, new CalendarUid(def.getLookupUid()));
	}

	@Override
	public boolean check(Object obj) {
		return matches((ExtendedAttributeDefinition) obj);
	}
}
