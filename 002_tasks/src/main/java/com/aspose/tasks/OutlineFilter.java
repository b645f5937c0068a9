package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

/**
 * An {@link ICondition} filter which selects outline values whose reference equals the given one
 * or whose value id equals the given id.
 */
class OutlineFilter implements ICondition {
    private final CalendarUid filter = new CalendarUid();
    private final long valueId;

    /**
     * Instantiates a new {@link OutlineFilter} instance.
     *
     * @param filter  the filter
     * @param valueId the value id
     */
    public OutlineFilter(CalendarUid filter, long valueId) {
        filter.copyTo(this.filter);
        this.valueId = valueId;
    }

    /**
     * Determines whether the filter matches the given {@code value}.
     *
     * @param value the value
     * @return {@code true} if the value matches the filter; otherwise, {@code false}.
     */
    public final boolean matches(OutlineValue value) {
        boolean refMatches = CalendarUid.notEqual(value.getGuid(), CalendarUid.EMPTY)
                && CalendarUid.areEqual(value.getGuid(), filter);
        return value.getValueId() == valueId || refMatches;
    }

    @Override
    public boolean check(Object value) {
        return matches((OutlineValue) value);
    }
}
