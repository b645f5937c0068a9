/*
 * Iterates a Collection2 by index and yields only the items the DelegateFilter accepts, publishing
 * each one through setValue.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Collection2;

final class FilteredIterator2<T> extends SingleValueIterator<T> {

	private final DelegateFilter<T> filter;
	private final Collection2<T> items;
	private java.lang.Class<T> type;

	public FilteredIterator2(java.lang.Class<T> type, Collection2<T> items, DelegateFilter<T> filter) {
		this.type = type;
		this.items = items;
		this.filter = filter;
	}

	private int index;
	@Override
	public boolean hasNext() {
		// index has already moved past the item returned, so the next call resumes after it. size
		// is read on every pass, so items added during iteration are still seen.
		while (index < items.size()) {
			T task = items.get(index);
			index++;
			if (filter.accept(task)) {
				setValue(task);
				return true;
			}
		}

		return false;
	}

	@Override
	public void reset() {
		// Rewinds to the first item and clears the current value to the default for type.
		index = 0;
		setValue((T) TypeUtil.defaultValue(type));
	}
}
