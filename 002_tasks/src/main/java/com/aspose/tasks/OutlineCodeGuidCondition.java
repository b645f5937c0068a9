/*
 * Predicate matching outline code definitions whose GUID equals a stored CalendarUid, filled by
 * copyTo from a given instance or parsed from a string; matches wraps the item's GUID in a new
 * CalendarUid and compares it to a copy.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class OutlineCodeGuidCondition implements ICondition {
    private CalendarUid guid;

    public OutlineCodeGuidCondition(CalendarUid guid) {
        this.guid = new CalendarUid();
        guid.copyTo(this.guid);
    }

    public OutlineCodeGuidCondition(String guid) {
        this.guid = new CalendarUid(guid);
    }

    public final boolean matches(OutlineCodeDefinition item) {
        CalendarUid itemGuid = new CalendarUid(item.getGuid());
        return itemGuid.equals(this.guid.copy());
    }

    @Override
    public boolean check(Object item) {
        return matches((OutlineCodeDefinition) item);
    }
}
