/*
 * Accepts a CustomFieldDefinition whose guid string, parsed as a CalendarUid, equals the uid
 * parsed in the constructor; check casts its argument, so other types throw ClassCastException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class GuidMatchCondition implements ICondition {
    private CalendarUid guid = new CalendarUid();

    public GuidMatchCondition(String value) {
        this.guid = new CalendarUid(value);

    }

    public final boolean matches(CustomFieldDefinition customField) {
        return (new CalendarUid(customField.getGuid())).equals(guid.copy());
    }

    @Override
    public boolean check(Object o) {
        return matches((CustomFieldDefinition) o);
    }
}
