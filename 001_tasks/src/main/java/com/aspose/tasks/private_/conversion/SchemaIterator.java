/*
 * Iterates the schemas of a schema collection's table. The key list is fetched once, at
 * construction, and each key's ElementInfo is looked up only when next() reaches it. An index into
 * that key list is the only changing state; reset rewinds it, and dispose releases nothing.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.Hashtable;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Walks the schemas of a schema collection's table (its values are ElementInfo entries), in the
 * order of the keys when the walk started.
 */
public final class SchemaIterator implements ItemIterator<SchemaElement> {
	private final Hashtable table;
	private final ItemList<Object> keys;
	private int index;

	public SchemaIterator(Hashtable table) {
		this.table = table;
		// Fetched once here, so hasNext and next work from this list rather than from whatever
		// keys the table holds later.
		this.keys = table.getKeys();
	}

	@Override
	public boolean hasNext() {
		return index < keys.size();
	}

	@Override
	public SchemaElement next() {
		if (!hasNext()) {
			throw new java.util.NoSuchElementException();
		}
		// The index moves on before the lookup, and a key whose lookup gives null yields a null
		// schema instead of ending the walk.
		ElementInfo info = (ElementInfo) table.get(keys.get(index++));
		return info == null ? null : info.getElement();
	}

	@Override
	public void reset() {
		// Rewinds over the same key list fetched at construction; it does not fetch the keys
		// again.
		index = 0;
	}

	@Override
	public void dispose() {
	}
}
