/*
 * Holds CalendarUid keys shared across the package, all set once in the static initializer. Some
 * keys are built from strings decoded by StringDecoder. The rest come from getters on the
 * FieldRegistry singleton, so FieldRegistry.getInstance() must be usable when this class loads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class PropertyKeys5
{

    /**
     * Each field is assigned exactly once in the static block. optionKey, indexKey and targetKey
     * lack final and remain reassignable.
     */
    static final CalendarUid valueKey;

    static final CalendarUid rootKey;

    static final CalendarUid chainKey;

    static final CalendarUid groupKey;

    static final CalendarUid listKey;

    static final CalendarUid mapKey;

    static final CalendarUid nameKey;

    static CalendarUid optionKey;

    static CalendarUid indexKey;

    static final CalendarUid kindKey;

    static final CalendarUid modeKey;

    static final CalendarUid scopeKey;

    static final CalendarUid formatKey;

    static final CalendarUid stateKey;

    static final CalendarUid unitKey;

    static final CalendarUid pathKey;

    static final CalendarUid typeKey;

    static final CalendarUid sourceKey;

    static CalendarUid targetKey;

    static final CalendarUid idKey;

    static final CalendarUid labelKey;

    static final CalendarUid flagKey;

    static final CalendarUid tagKey;

    static final CalendarUid statusKey;

    /**
     * chainKey and optionKey both take the task table's getChangeTracker result. targetKey uses
     * the change tracker of the resource assignment extension table instead.
     */
    static
    {
        valueKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        rootKey = FieldRegistry.getInstance().getAssignmentKey();
        chainKey = FieldRegistry.getInstance().getTaskTable().getChangeTracker();
        groupKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        listKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        mapKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        nameKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        optionKey = FieldRegistry.getInstance().getTaskTable().getChangeTracker();
        indexKey = FieldRegistry.getInstance().getExtendedKey();
        kindKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        modeKey = FieldRegistry.getInstance().getDefaultKey();
        scopeKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        formatKey = FieldRegistry.getInstance().getExtendedTableKey();
        stateKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        unitKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        pathKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        typeKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        sourceKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        targetKey = FieldRegistry.getInstance().getResourceAssignmentExtTable().getChangeTracker();
        idKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        labelKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        flagKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        tagKey = new CalendarUid(StringDecoder.decode(new byte[] {}));
        statusKey = FieldRegistry.getInstance().getProjectKey();
    }
}
