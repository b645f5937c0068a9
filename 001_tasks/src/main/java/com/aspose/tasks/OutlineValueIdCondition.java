/*
 * Matches outline values by value ID, so it can serve as an ICondition filter.
 */
package com.aspose.tasks;

class OutlineValueIdCondition implements ICondition {
    private final int valueId;

    public OutlineValueIdCondition(int valueId) {
        this.valueId = valueId;
    }

    public final boolean matches(OutlineValue value) {
        return value.getValueId() == this.valueId;
    }

    @Override
    public boolean check(Object value) {
        // Casts without checking, so a non-OutlineValue argument throws ClassCastException.
        return matches((OutlineValue)value);
    }
}
