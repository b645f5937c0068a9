package com.aspose.tasks;

import com.aspose.tasks.private_.types.OutRef;

/**
 * An {@link ICondition} filter which selects outline values whose reference equals the given one
 * or whose value id equals the given id.
 */
class OutlineFilter implements ICondition {
    private final OutRef filter = new OutRef();
    private final long valueId;

    /**
     * Instantiates a new {@link OutlineFilter} instance.
     *
     * @param filter  the filter
     * @param valueId the value id
     */
    public OutlineFilter(OutRef filter, long valueId) {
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
        boolean refMatches = OutRef.areNotEqual(value.getFieldRef(), OutRef.EMPTY)
                && OutRef.areEqual(value.getFieldRef(), filter);
        return value.getValueId() == valueId || refMatches;
    }

    @Override
    public boolean check(Object value) {
        return matches((OutlineValue) value);
    }
}
