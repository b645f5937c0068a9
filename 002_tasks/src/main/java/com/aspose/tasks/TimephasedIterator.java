/*
 * Iterates timephased entries grouped by date key. It starts at key index startIndex and stops at
 * the first key later than end. hasNext does the advancing and stores the item, while next and
 * getCurrent only return it, so call hasNext once before each next.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class TimephasedIterator implements ItemIterator {
	private int index;

	private final int startIndex;

	private DateTimeValue cursor = new DateTimeValue();

	private ItemList<com.aspose.tasks.TimephasedData> segments;

	public TimephasedIterator(
			Dictionary<DateTimeValue, ItemList<com.aspose.tasks.TimephasedData>> source,
			int startIndex, DateTimeValue end) {
		this.source = source;
		// endKey's initializer runs before this body even though it is declared later, so copyTo
		// has a target.
		end.copyTo(endKey);
		this.startIndex = startIndex;
		this.index = startIndex;
		((DateTimeValue) source.getKeys().get(startIndex)).copyTo(cursor);
		this.segments = source.get_Item(cursor.copy());
	}

	/**
	 * -1 makes the first hasNext step to position 0 of the start key's list.
	 */
	private int position = -1;

	private com.aspose.tasks.TimephasedData current;

	private final DateTimeValue endKey = new DateTimeValue();

	private final Dictionary<DateTimeValue, ItemList<com.aspose.tasks.TimephasedData>> source;

	@Override
	public final void dispose() {
	}

	@Override
	public final boolean hasNext() {
		if (this.index >= this.source.size()) {
			return false;
		}

		if (DateTimeValue.greaterThan(this.cursor, this.endKey)) {
			return false;
		}

		if ((this.position < (this.segments.size() - 1))) {
			this.position++;
			this.current = this.segments.get(this.position);
			return true;
		}

		// Example: keys d1 [a, b] and d2 [c] with end d2 yield a, b, c, then false once the index
		// passes the last key.
		this.index++;
		if (this.index >= this.source.size()) {
			return false;
		}

		((DateTimeValue) this.source.getKeys().get(this.index)).copyTo(this.cursor);
		if (DateTimeValue.greaterThan(this.cursor, this.endKey)) {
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
		((DateTimeValue) this.source.getKeys().get(this.startIndex)).copyTo(this.cursor);
		this.segments = this.source.get_Item(this.cursor.copy());
		// current keeps its old value until the next hasNext.
		this.position = -1;
	}

	@Override
	public Object next() {
		return this.getCurrent();
	}
}
