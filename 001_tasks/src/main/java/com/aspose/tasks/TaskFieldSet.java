/*
 * Holds thirteen BitMask values, read once from an IdCounterTable when the object is built. Six
 * come from getCheckedEntry and seven from findEntry, each under its own numeric id. Every setter
 * is private, so the masks are set only in the constructor. Every getter returns copy() of the
 * stored mask rather than the stored instance.
 */
package com.aspose.tasks;

final class TaskFieldSet {

    /**
     * These default masks are replaced in the constructor, which sets all thirteen fields.
     */
    private BitMask spanSet = new BitMask();
    private BitMask costSet = new BitMask();
    private BitMask workSet = new BitMask();
    private BitMask baseSet = new BitMask();
    private BitMask actualSet = new BitMask();
    private BitMask remainingSet = new BitMask();
    private BitMask overtimeSet = new BitMask();
    private BitMask startSet = new BitMask();
    private BitMask finishSet = new BitMask();
    private BitMask durationSet = new BitMask();
    private BitMask cumulativeSet = new BitMask();
    private BitMask regularSet = new BitMask();
    private BitMask overtimeWorkSet = new BitMask();

    /**
     * The copy() result of each entry goes to a setter, which calls copy() again before storing
     * it.
     */
    public TaskFieldSet(IdCounterTable baseCalendar) {
        setActualSet(
                baseCalendar.getCheckedEntry(
                        188743879).copy());
        setCumulativeSet(
                baseCalendar.findEntry(
                        188743695).copy());
        setBaseSet(
                baseCalendar.getCheckedEntry(
                        188743911).copy());
        setRemainingSet(
                baseCalendar.findEntry(
                        188743895).copy());
        setRegularSet(
                baseCalendar.findEntry(
                        188743696).copy());
        setOvertimeWorkSet(
                baseCalendar.getCheckedEntry(
                        188744077).copy());
        setDurationSet(
                baseCalendar.findEntry(
                        188743694).copy());
        setSpanSet(
                baseCalendar.findEntry(
                        188743792).copy());
        setStartSet(
                baseCalendar.findEntry(
                        188743700).copy());
        setFinishSet(
                baseCalendar.getCheckedEntry(
                        188743858).copy());
        setOvertimeSet(
                baseCalendar.findEntry(
                        188743912).copy());
        setCostSet(
                baseCalendar.getCheckedEntry(
                        188743935).copy());
        setWorkSet(
                baseCalendar.getCheckedEntry(
                        188743922).copy());
    }

    /**
     * Returns copy() of the mask, not the stored instance; the same holds for every getter here.
     */
    public final BitMask getSpanSet() {
        return this.spanSet.copy();
    }

    private void setSpanSet(BitMask value) {
        this.spanSet = value.copy();
    }

    public final BitMask getCostSet() {
        return this.costSet.copy();
    }

    private void setCostSet(BitMask value) {
        this.costSet = value.copy();
    }

    public final BitMask getWorkSet() {
        return this.workSet.copy();
    }

    private void setWorkSet(BitMask value) {
        this.workSet = value.copy();
    }

    public final BitMask getRemainingSet() {
        return this.remainingSet.copy();
    }

    private void setRemainingSet(BitMask value) {
        this.remainingSet = value.copy();
    }

    public final BitMask getStartSet() {
        return this.startSet.copy();
    }

    private void setStartSet(BitMask value) {
        this.startSet = value.copy();
    }

    public final BitMask getFinishSet() {
        return this.finishSet.copy();
    }

    private void setFinishSet(BitMask value) {
        this.finishSet = value.copy();
    }

    public final BitMask getDurationSet() {
        return this.durationSet.copy();
    }

    private void setDurationSet(BitMask value) {
        this.durationSet = value.copy();
    }

    public final BitMask getCumulativeSet() {
        return this.cumulativeSet.copy();
    }

    private void setCumulativeSet(BitMask value) {
        this.cumulativeSet = value.copy();
    }

    public final BitMask getRegularSet() {
        return this.regularSet.copy();
    }

    private void setRegularSet(BitMask value) {
        this.regularSet = value.copy();
    }

    public final BitMask getOvertimeWorkSet() {
        return this.overtimeWorkSet.copy();
    }

    private void setOvertimeWorkSet(BitMask value) {
        this.overtimeWorkSet = value.copy();
    }

    /**
     * From here on each getter sits beside the setter of a different field; each method still
     * reads or writes only the field its name gives.
     */
    public final BitMask getBaseSet() {
        return this.baseSet.copy();
    }

    private void setOvertimeSet(BitMask value) {
        this.overtimeSet = value.copy();
    }

    public final BitMask getActualSet() {
        return this.actualSet.copy();
    }

    private void setBaseSet(BitMask value) {
        this.baseSet = value.copy();
    }

    public final BitMask getOvertimeSet() {
        return this.overtimeSet.copy();
    }

    private void setActualSet(BitMask value) {
        this.actualSet = value.copy();
    }
}
