/*
 * Accepts an extended attribute definition whose lookup UID, parsed as a CalendarUid, equals the
 * one given at construction. check casts its argument and delegates to matches.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class LookupUidCondition implements ICondition {
    private CalendarUid lookupUid;

    /**
     * A null string leaves the default-constructed CalendarUid as the value to match.
     */
    public LookupUidCondition(final String s) {
        this.lookupUid = new CalendarUid();
        if (s != null) {
            this.lookupUid = new CalendarUid(s);
        }
    }

    public final boolean matches(final ExtendedAttributeDefinition extendedAttributeDefinition) {
        // A definition with no lookup UID never matches, whatever UID the condition holds.
        return extendedAttributeDefinition.getLookupUid() != null && CalendarUid.areEqual(this.lookupUid,
                new CalendarUid(extendedAttributeDefinition.getLookupUid()));
    }

    @Override
    public boolean check(Object o) {
        return matches((ExtendedAttributeDefinition) o);
    }
}
