/*
 * Stores a set of layout values: six buffer masks created in the constructor, nine more masks
 * created where they are declared, seven integer offsets, two integer ids and one flag. Every
 * BitMask crosses the class boundary as a copy in both directions. A caller that edits a mask it
 * got from a getter therefore changes nothing here until it passes the mask back through the
 * setter. The integer and boolean fields are plain values with no such copying, and they start at
 * 0 and false.
 */
package com.aspose.tasks;

/**
 * Holds six bit masks; getters and setters exchange copies.
 */
final class SixBufferState extends PrintLayoutData
{
    /**
     * Assigned in the constructor rather than at declaration, unlike the masks further down. Both
     * routes leave a fresh empty BitMask in place before any getter can run.
     */
    private BitMask primaryBuffer;

	/**
	 * Returns a copy, so a caller that modifies the result never alters the stored buffer. Every
	 * mask getter in this class follows the same rule.
	 */
	public final BitMask getPrimaryBuffer() {
		return primaryBuffer.copy();
	}

	public final void setPrimaryBuffer(BitMask value) {
		// Stores a copy of value, so later edits to the caller's mask are not seen here. A null
		// value throws NullPointerException before the field is touched, and every mask setter
		// behaves the same way.
		primaryBuffer = value.copy();
	}

    private BitMask secondaryBuffer;

	public final BitMask getSecondaryBuffer() {
		return secondaryBuffer.copy();
	}

	public final void setSecondaryBuffer(BitMask value) {
		secondaryBuffer = value.copy();
	}

    private BitMask tertiaryBuffer;

	public final BitMask getTertiaryBuffer() {
		return tertiaryBuffer.copy();
	}

	public final void setTertiaryBuffer(BitMask value) {
		tertiaryBuffer = value.copy();
	}

    private BitMask quaternaryBuffer;

	public final BitMask getQuaternaryBuffer() {
		return quaternaryBuffer.copy();
	}

	public final void setQuaternaryBuffer(BitMask value) {
		quaternaryBuffer = value.copy();
	}

    private BitMask fifthBuffer;

	public final BitMask getFifthBuffer() {
		return fifthBuffer.copy();
	}

	public final void setFifthBuffer(BitMask value) {
		fifthBuffer = value.copy();
	}

    private BitMask sixthBuffer;

	public final BitMask getSixthBuffer() {
		return sixthBuffer.copy();
	}

	public final void setSixthBuffer(BitMask value) {
		sixthBuffer = value.copy();
	}

    /**
     * Gives each of the six buffers an empty mask, so the buffer getters have something to copy
     * from the start.
     */
    public SixBufferState() {
        primaryBuffer = new BitMask();
        secondaryBuffer = new BitMask();
        tertiaryBuffer = new BitMask();
        quaternaryBuffer = new BitMask();
        fifthBuffer = new BitMask();
        sixthBuffer = new BitMask();
    }

    /**
     * The seven offsets and two ids below are plain ints with no range checks. Any value, negative
     * included, is stored exactly as given.
     */
    private int startOffset;

    public final int getStartOffset() {
        return startOffset;
    }

    public final void setStartOffset(int value) {
        startOffset = value;
    }

    private int finishOffset;

    public final int getFinishOffset() {
        return finishOffset;
    }

    public final void setFinishOffset(int value) {
        finishOffset = value;
    }

    private int durationOffset;

    public final int getDurationOffset() {
        return durationOffset;
    }

    public final void setDurationOffset(int value) {
        durationOffset = value;
    }

    private int durationFormatOffset;

    public final int getDurationFormatOffset() {
        return durationFormatOffset;
    }

    public final void setDurationFormatOffset(int value) {
        durationFormatOffset = value;
    }

    private int workOffset;

    public final int getWorkOffset() {
        return workOffset;
    }

    public final void setWorkOffset(int value) {
        workOffset = value;
    }

    private int costOffset;

    public final int getCostOffset() {
        return costOffset;
    }

    public final void setCostOffset(int value) {
        costOffset = value;
    }

    private int fixedCostOffset;

    public final int getFixedCostOffset() {
        return fixedCostOffset;
    }

    public final void setFixedCostOffset(int value) {
        fixedCostOffset = value;
    }

    private int firstDataId;

    public final int getFirstDataId() {
        return firstDataId;
    }

    public final void setFirstDataId(int value) {
        firstDataId = value;
    }

    private int secondDataId;

    public final int getSecondDataId() {
        return secondDataId;
    }

    public final void setSecondDataId(int value) {
        secondDataId = value;
    }

    private boolean finishFixed;

    public final boolean isFinishFixed() {
        return finishFixed;
    }

    public final void setFinishFixed(boolean value) {
        finishFixed = value;
    }

    /**
     * Initialised at declaration, which runs before the constructor body, so these nine masks are
     * already set when the object is first handed out.
     */
    private BitMask startMask = new BitMask();

    public final BitMask getStartMask() {
        return startMask.copy();
    }

    public final void setStartMask(BitMask value) {
        startMask = value.copy();
    }

    private BitMask finishMask = new BitMask();

    public final BitMask getFinishMask() {
        return finishMask.copy();
    }

    public final void setFinishMask(BitMask value) {
        finishMask = value.copy();
    }

    private BitMask durationMask = new BitMask();

    public final BitMask getDurationMask() {
        return durationMask.copy();
    }

    public final void setDurationMask(BitMask value) {
        durationMask = value.copy();
    }

    private BitMask durationFormatMask = new BitMask();

    public final BitMask getDurationFormatMask() {
        return durationFormatMask.copy();
    }

    public final void setDurationFormatMask(BitMask value) {
        durationFormatMask = value.copy();
    }

    private BitMask workMask = new BitMask();

    public final BitMask getWorkMask() {
        return workMask.copy();
    }

    public final void setWorkMask(BitMask value) {
        workMask = value.copy();
    }

    private BitMask costMask = new BitMask();

    public final BitMask getCostMask() {
        return costMask.copy();
    }

    public final void setCostMask(BitMask value) {
        costMask = value.copy();
    }

    private BitMask fixedCostMask = new BitMask();

    public final BitMask getFixedCostMask() {
        return fixedCostMask.copy();
    }

    public final void setFixedCostMask(BitMask value) {
        fixedCostMask = value.copy();
    }

    private BitMask firstDataMask = new BitMask();

    public final BitMask getFirstDataMask() {
        return firstDataMask.copy();
    }

    public final void setFirstDataMask(BitMask value) {
        firstDataMask = value.copy();
    }

    private BitMask secondDataMask = new BitMask();

    public final BitMask getSecondDataMask() {
        return secondDataMask.copy();
    }

    public final void setSecondDataMask(BitMask value) {
        secondDataMask = value.copy();
    }
}
