/*
 * Holds two OffsetTracker keys, two IdCounterTable values and an IntKeyMap of options. All of them
 * are set only in the constructor, through private setters.
 */
package com.aspose.tasks;

final class TypedSlots {
    /**
     * The constructor takes its arguments in the order right value, right key, left value, left
     * key, options, unlike the order of the getters; swapping two of them mixes up the pairs
     * without any error.
     */
    public TypedSlots(IdCounterTable rightValue, OffsetTracker rightKey, IdCounterTable leftValue,
                      OffsetTracker leftKey, IntKeyMap options) {
        this.setRightValue(rightValue);
        this.setLeftValue(leftValue);
        this.setRightKey(rightKey);
        this.setLeftKey(leftKey);
        this.setOptions(options);
    }

    /**
     * Nothing is copied or null-checked; each getter returns the reference that was passed in.
     */
    private OffsetTracker leftKey;

    public final OffsetTracker getLeftKey() {
        return leftKey;
    }

    private void setLeftKey(OffsetTracker value) {
        leftKey = value;
    }

    private IdCounterTable leftValue;

    public final IdCounterTable getLeftValue() {
        return leftValue;
    }

    private void setLeftValue(IdCounterTable value) {
        leftValue = value;
    }

    private OffsetTracker rightKey;

    public final OffsetTracker getRightKey() {
        return rightKey;
    }

    private void setRightKey(OffsetTracker value) {
        rightKey = value;
    }

    private IdCounterTable rightValue;

    public final IdCounterTable getRightValue() {
        return rightValue;
    }

    private void setRightValue(IdCounterTable value) {
        rightValue = value;
    }

    private IntKeyMap options;

    public final IntKeyMap getOptions() {
        return options;
    }

    private void setOptions(IntKeyMap value) {
        options = value;
    }
}
