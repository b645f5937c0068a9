/*
 * Extends an assignment list of Integer-keyed pairs with positional access, so callers can check
 * an index before reading an entry.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.KeyValuePair;

interface IndexedItems<T> extends AssignmentList<KeyValuePair<Integer, T>> {
	boolean isValidIndex(int index);

	int size();

	T valueAt(int index);

	T itemAt(int index);

	boolean readInto(int index, T[] value);
}
