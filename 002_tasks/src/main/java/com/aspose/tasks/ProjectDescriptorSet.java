/*
 * Holds six BitMask2 values on top of LayoutSettings, each with a getter and a setter. Both
 * directions pass through BitMask2.copy() rather than handing the stored field over directly, so
 * callers work with the result of copy() and not the field itself.
 */
package com.aspose.tasks;

final class ProjectDescriptorSet extends LayoutSettings {

    /**
     * Each of the six fields starts as a default BitMask2, so the getters return a value even
     * before any setter has been called.
     */
    private BitMask2 primaryValue = new BitMask2();

    private BitMask2 secondaryValue = new BitMask2();

    private BitMask2 tertiaryValue = new BitMask2();

    private BitMask2 quaternaryValue = new BitMask2();

    private BitMask2 quinaryValue = new BitMask2();

    private BitMask2 senaryValue = new BitMask2();

    public ProjectDescriptorSet() {
    }

    public final BitMask2 getPrimaryValue() {
        return primaryValue.copy();
    }

    /**
     * The argument has copy() called on it, so passing null to this or any of the other setters
     * throws a NullPointerException.
     */
    public final void setPrimaryValue(BitMask2 value) {
        primaryValue = value.copy();
    }

    public final BitMask2 getSecondaryValue() {
        return secondaryValue.copy();
    }

    public final void setSecondaryValue(BitMask2 value) {
        secondaryValue = value.copy();
    }

    public final BitMask2 getTertiaryValue() {
        return tertiaryValue.copy();
    }

    public final void setTertiaryValue(BitMask2 value) {
        tertiaryValue = value.copy();
    }

    public final BitMask2 getQuaternaryValue() {
        return quaternaryValue.copy();
    }

    public final void setQuaternaryValue(BitMask2 value) {
        quaternaryValue = value.copy();
    }

    public final BitMask2 getQuinaryValue() {
        return quinaryValue.copy();
    }

    public final void setQuinaryValue(BitMask2 value) {
        quinaryValue = value.copy();
    }

    public final BitMask2 getSenaryValue() {
        return senaryValue.copy();
    }

    public final void setSenaryValue(BitMask2 value) {
        senaryValue = value.copy();
    }

}
