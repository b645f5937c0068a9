package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

/**
 Condition that matches outline codes.
 You should cache the guid to local variable and reuse the condition afterwards.
*/
class OutlineCodeCondition implements ICondition {
    /**
     Guid cache.
    */
    private CalendarUid guid = new CalendarUid();

    /**
     Create condition based on an existing guid cache.

     @param guid Guid cache.
    */
    public OutlineCodeCondition(CalendarUid guid) {
        guid.copyTo(this.guid);
    }

    /**
     Create condition based on an guid text.

     @param guidText Guid text.
    */
    public OutlineCodeCondition(String guidText) {
        guid = new CalendarUid(guidText);
    }

    /**
        Check whether specific outline code has a reference same as guid cache.
         @param outlineCode outline code to check
        @return true if specific outline code has a reference same as guid cache.
    */
    public final boolean matches(OutlineCodeDefinition outlineCode) {
        return new CalendarUid(outlineCode.getGuid()).equals(this.guid.copy());
    }

    @Override
    public boolean check(Object p) {
        return matches((OutlineCodeDefinition) p);
    }
}
