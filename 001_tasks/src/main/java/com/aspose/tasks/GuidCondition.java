/*
 * Matches a FieldDefinition2 when its lookup UID, parsed into a CalendarUid, equals the UID parsed
 * from the string given to the constructor.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class GuidCondition implements ICondition {
    private CalendarUid guid = new CalendarUid();

    public GuidCondition(String value) {
        this.guid = new CalendarUid(value);
    }

    public final boolean matchesGuid(FieldDefinition2 fieldDefinition2) {
        return new CalendarUid(fieldDefinition2.getLookupUid()).equals(this.guid.copy());
    }

    @Override
    public boolean check(Object obj) {
        // Any object that is not a FieldDefinition2 makes this cast throw ClassCastException.
        return matchesGuid((FieldDefinition2) obj);
    }
}
