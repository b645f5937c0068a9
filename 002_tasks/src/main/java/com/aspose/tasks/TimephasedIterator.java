package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.ResettableCursor;
import com.aspose.tasks.private_.system.DateValue;

final class TimephasedIterator implements ResettableCursor {
	private int index;

	private final int startIndex;

	private DateValue cursor = new DateValue();

	private ItemList<com.aspose.tasks.TimephasedData> segments;

	public TimephasedIterator(
			Dictionary2<DateValue, ItemList<com.aspose.tasks.TimephasedData>> source,
			int startIndex, DateValue end) {
		this.source = source;
		end.copyTo(endKey);
		this.startIndex = startIndex;
		this.index = startIndex;
		((DateValue) source.getKeys().get(startIndex)).copyTo(cursor);
		this.segments = source.get_Item(cursor.copy());
	}

	private int position = -1;

	private com.aspose.tasks.TimephasedData current;

	private final DateValue endKey = new DateValue();

	private final Dictionary2<DateValue, ItemList<com.aspose.tasks.TimephasedData>> source;

	@Override
	public final void close() {
	}

	@Override
	public final boolean hasNext() {
		if (this.index >= this.source.size()) {
			return false;
		}

		if (DateValue.isAfter(this.cursor, this.endKey)) {
			return false;
		}

		if ((this.position < (this.segments.size() - 1))) {
			this.position++;
			this.current = this.segments.get(this.position);
			return true;
		}

		this.index++;
		if (this.index >= this.source.size()) {
			return false;
		}

		((DateValue) this.source.getKeys().get(this.index)).copyTo(this.cursor);
		if (DateValue.isAfter(this.cursor, this.endKey)) {
			return false;
		}

		this.segments = this.source.get_Item(this.cursor.copy());
		this.position = 0;
		this.current = this.segments.get(this.position);
		return true;
	}

	public final com.aspose.tasks.TimephasedData getCurrent() {
		return this.current;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void reset() {
		this.index = this.startIndex;
		((DateValue) this.source.getKeys().get(this.startIndex)).copyTo(this.cursor);
		this.segments = this.source.get_Item(this.cursor.copy());
		this.position = -1;
	}

	@Override
	public Object next() {
		return this.getCurrent();
	}
}
