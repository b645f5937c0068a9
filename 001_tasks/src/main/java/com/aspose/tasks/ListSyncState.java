/*
 * Holds a name and two integer ID lists, pending and completed, which callers fill directly
 * through the package-visible final fields.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


class ListSyncState {
	final ItemList<Integer> pendingIds = new ItemList<Integer>();
	final ItemList<Integer> completedIds = new ItemList<Integer>();
	private String name;

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}
}
