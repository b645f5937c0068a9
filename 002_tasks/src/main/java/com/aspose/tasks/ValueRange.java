/*
 * Holds four ByteSlice values, an upper bound, a lower bound, an end time and a start time, plus a
 * converter list. Every slice goes through copy() when stored and when returned. The converter is
 * kept by reference and can be replaced through its public setter.
 */
package com.aspose.tasks;

final class ValueRange {
	public ValueRange(ByteSlice upper, ByteSlice lower, ByteSlice end,
			ByteSlice start, IndexedItems<ByteSlice> converter) {
		setConverter(converter);
		// Fields start as new ByteSlice() and are replaced here.
		setUpperBound(upper.copy());
		setLowerBound(lower.copy());
		setEndTime(end.copy());
		setStartTime(start.copy());
	}

	public ValueRange(ByteSlice timestamp, ByteSlice text,
			IndexedItems<ByteSlice> converter) {
		// Timestamp becomes the upper bound and text the lower bound; end and start time are
		// copies of ByteSlice.EMPTY.
		this(timestamp.copy(), text.copy(), ByteSlice.EMPTY.copy(),
				ByteSlice.EMPTY.copy(), converter);
	}

	private ByteSlice startTime = new ByteSlice();

	public final ByteSlice getStartTime() {
		return startTime.copy();
	}

	private void setStartTime(ByteSlice value) {
		startTime = value.copy();
	}

	private ByteSlice endTime = new ByteSlice();

	public final ByteSlice getEndTime() {
		return endTime.copy();
	}

	private void setEndTime(ByteSlice value) {
		endTime = value.copy();
	}

	private ByteSlice lowerBound = new ByteSlice();

	public final ByteSlice getLowerBound() {
		return lowerBound.copy();
	}

	private void setLowerBound(ByteSlice value) {
		lowerBound = value.copy();
	}

	private ByteSlice upperBound = new ByteSlice();

	public final ByteSlice getUpperBound() {
		return upperBound.copy();
	}

	private void setUpperBound(ByteSlice value) {
		upperBound = value.copy();
	}

	private IndexedItems<ByteSlice> converter;

	public final IndexedItems<ByteSlice> getConverter() {
		return converter;
	}

	public final void setConverter(IndexedItems<ByteSlice> value) {
		converter = value;
	}
}
