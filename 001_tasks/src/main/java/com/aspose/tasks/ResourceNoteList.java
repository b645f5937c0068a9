/*
 * Exposes a Collection2 through the IndexedSource interface by forwarding size, get and iterator
 * to the wrapped collection, which is held by reference, so later changes to it show through.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.Collection2;

final class ResourceNoteList<T> implements IndexedSource<T> {
	
	private final Collection2<T> items;

	public ResourceNoteList(final Collection2<T> items) {
		this.items = items;
	}

	@Override
	public final int size() {
		return this.items.size();
	}

	@Override
	public final T get(final int index) {
		return this.items.get(index);
	}

	@Override
	public final ItemIterator<T> iterator() {
		return this.items.iterator();
	}

}
