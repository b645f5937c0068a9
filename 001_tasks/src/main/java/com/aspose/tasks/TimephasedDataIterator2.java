/*
 * Walks the timephased items in a sorted list keyed by date, starting at a given key index. It
 * stops before the first key at or past an exclusive limit. Each key maps to a list of items,
 * which are returned in list order before moving on to the next key. hasNext both tests for and
 * advances to the next item, storing it in current, while next only returns current. Callers must
 * therefore call hasNext exactly once before each next.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.collection.ItemIterator;

final class TimephasedDataIterator2 implements ItemIterator {
	@Override
	public void dispose() {
	}

	private final SortedList<DateTimeValue, ItemList<TimephasedData>> source;

	private final DateTimeValue limit = new DateTimeValue();

	/**
	 * Kept so reset can return to the same first key.
	 */
	private final int startIndex;

	private int index;

	public TimephasedDataIterator2(
			SortedList<DateTimeValue, ItemList<TimephasedData>> source,
			int startIndex, DateTimeValue limit) {
		this.source = source;
		limit.copyTo(this.limit);
		this.startIndex = startIndex;
		this.index = startIndex;
		((DateTimeValue) this.source.getKeys().get(index)).copyTo(cursor);
		data = this.source.get_Item(cursor.copy());
	}

	@Override
	public final boolean hasNext() {
		if (this.index >= source.size()) {
			return false;
		}
		// The first key is checked against the exclusive limit on every call, so a start key at or
		// past the limit yields nothing.
		if (DateTimeValue.greaterOrEqual(cursor, limit)) {
			return false;
		}

		// position starts at -1, so the first call moves to 0. A list of two items gives positions
		// 0 and 1 before the iterator moves to the next key.
		if (position < data.size() - 1) {
			position++;
			current = data.get(position);
			return true;

		}

		// The current key's list is used up, so the iterator moves to the next key and re-checks
		// both the end of the list and the limit.
		index++;

		if (index >= source.size()) {
			return false;
		}

		((DateTimeValue) source.getKeys().get(this.index)).copyTo(cursor);

		if (DateTimeValue.greaterOrEqual(cursor, limit)) {
			return false;
		}

		data = source.get_Item(cursor.copy());
		position = 0;
		current = data.get(position);

		return true;
	}

	private DateTimeValue cursor = new DateTimeValue();

	private ItemList<TimephasedData> data;

	/**
	 * -1 means no item of the current key's list has been returned yet.
	 */
	private int position = -1;

	public final TimephasedData getCurrent() {
		return current;
	}

	private TimephasedData current;

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void reset() {
		// Restores the start key and its list and rewinds position, while current keeps the last
		// returned item until hasNext runs again.
		index = startIndex;
		((DateTimeValue) this.source.getKeys().get(index)).copyTo(cursor);
		data = source.get_Item(cursor.copy());
		position = -1;
	}

	@Override
	public Object next() {
		return this.getCurrent();
	}
}
