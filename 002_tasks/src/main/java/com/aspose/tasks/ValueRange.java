package com.aspose.tasks;

final class ValueRange {
	public ValueRange(ByteSegment upper, ByteSegment lower, ByteSegment end,
			ByteSegment start, KeyedTable<ByteSegment> converter) {
		setConverter(converter);
		setUpperBound(upper.copy());
		setLowerBound(lower.copy());
		setEndTime(end.copy());
		setStartTime(start.copy());
	}

	public ValueRange(ByteSegment timestamp, ByteSegment text,
			KeyedTable<ByteSegment> converter) {
		this(timestamp.copy(), text.copy(), ByteSegment.EMPTY.copy(),
				ByteSegment.EMPTY.copy(), converter);
	}

	private ByteSegment startTime = new ByteSegment();

	public final ByteSegment getStartTime() {
		return startTime.copy();
	}

	private void setStartTime(ByteSegment value) {
		startTime = value.copy();
	}

	private ByteSegment endTime = new ByteSegment();

	public final ByteSegment getEndTime() {
		return endTime.copy();
	}

	private void setEndTime(ByteSegment value) {
		endTime = value.copy();
	}

	private ByteSegment lowerBound = new ByteSegment();

	public final ByteSegment getLowerBound() {
		return lowerBound.copy();
	}

	private void setLowerBound(ByteSegment value) {
		lowerBound = value.copy();
	}

	private ByteSegment upperBound = new ByteSegment();

	public final ByteSegment getUpperBound() {
		return upperBound.copy();
	}

	private void setUpperBound(ByteSegment value) {
		upperBound = value.copy();
	}

	private KeyedTable<ByteSegment> converter;

	public final KeyedTable<ByteSegment> getConverter() {
		return converter;
	}

	public final void setConverter(KeyedTable<ByteSegment> value) {
		converter = value;
	}
}
