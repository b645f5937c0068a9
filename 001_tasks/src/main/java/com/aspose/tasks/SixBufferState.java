package com.aspose.tasks;

/**
 * Holds six bit masks; getters and setters exchange copies.
 */
final class SixBufferState extends PrintLayoutData
{
    private BitMask primaryBuffer;

	public final BitMask getPrimaryBuffer() {
		return primaryBuffer.copy();
	}

	public final void setPrimaryBuffer(BitMask value) {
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

    public SixBufferState() {
        primaryBuffer = new BitMask();
        secondaryBuffer = new BitMask();
        tertiaryBuffer = new BitMask();
        quaternaryBuffer = new BitMask();
        fifthBuffer = new BitMask();
        sixthBuffer = new BitMask();
    }
}
