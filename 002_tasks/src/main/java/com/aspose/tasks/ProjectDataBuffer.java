/*
 * Holds a bit mask per value kind (strings, numbers, dates, durations, flags, texts, binaries) and
 * a `MatrixSize` index for strings, numbers, durations, flags and texts. It also holds a plain
 * version and count. Every mask and index getter returns `copy()` of the stored value, and every
 * setter stores `copy()` of its argument rather than the passed reference. A null argument to any
 * of these setters throws `NullPointerException`. Dates and binaries have a mask but no index in
 * this class.
 */
package com.aspose.tasks;

class ProjectDataBuffer {
    /**
     * Starts as `new BitMask2()`, so a getter called before any set still has a value to copy.
     */
    private BitMask2 strings = new BitMask2();

    public final BitMask2 getStrings() {
        return strings.copy();
    }

    public final void setStrings(BitMask2 value) {
        strings = value.copy();
    }

    private MatrixSize stringIndex = new MatrixSize();

    public final MatrixSize getStringIndex() {
        return stringIndex.copy();
    }

    public final void setStringIndex(MatrixSize value) {
        stringIndex = value.copy();
    }

    private BitMask2 numbers = new BitMask2();

    public final BitMask2 getNumbers() {
        return numbers.copy();
    }

    public final void setNumbers(BitMask2 value) {
        numbers = value.copy();
    }

    private MatrixSize numberIndex = new MatrixSize();

    public final MatrixSize getNumberIndex() {
        return numberIndex.copy();
    }

    public final void setNumberIndex(MatrixSize value) {
        numberIndex = value.copy();
    }

    private BitMask2 dates = new BitMask2();

    public final BitMask2 getDates() {
        return dates.copy();
    }

    public final void setDates(BitMask2 value) {
        dates = value.copy();
    }

    /**
     * Defaults to 0 and is stored as given, with no range check.
     */
    private int version;

    public final int getVersion() {
        return version;
    }

    public final void setVersion(int value) {
        version = value;
    }

    private BitMask2 durations = new BitMask2();

    public final BitMask2 getDurations() {
        return durations.copy();
    }

    public final void setDurations(BitMask2 value) {
        durations = value.copy();
    }

    private MatrixSize durationIndex = new MatrixSize();

    public final MatrixSize getDurationIndex() {
        return durationIndex.copy();
    }

    public final void setDurationIndex(MatrixSize value) {
        durationIndex = value.copy();
    }

    private BitMask2 flags = new BitMask2();

    public final BitMask2 getFlags() {
        return flags.copy();
    }

    public final void setFlags(BitMask2 value) {
        flags = value.copy();
    }

    private MatrixSize flagIndex = new MatrixSize();

    public final MatrixSize getFlagIndex() {
        return flagIndex.copy();
    }

    public final void setFlagIndex(MatrixSize value) {
        flagIndex = value.copy();
    }

    private BitMask2 texts = new BitMask2();

    public final BitMask2 getTexts() {
        return texts.copy();
    }

    public final void setTexts(BitMask2 value) {
        texts = value.copy();
    }

    private MatrixSize textIndex = new MatrixSize();

    public final MatrixSize getTextIndex() {
        return textIndex.copy();
    }

    public final void setTextIndex(MatrixSize value) {
        textIndex = value.copy();
    }

    private BitMask2 binaries = new BitMask2();

    public final BitMask2 getBinaries() {
        return binaries.copy();
    }

    public final void setBinaries(BitMask2 value) {
        binaries = value.copy();
    }

    /**
     * Defaults to 0 and is set independently; nothing here ties it to the masks or indexes.
     */
    private int count;

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }
}
