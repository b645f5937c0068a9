/*
 * Static helpers used as a pair: canClone tells whether copying a list changes anything, and
 * cloneCollection builds the copy.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Copies lists of schema items whose items can copy themselves (the declarations), so that a
 * copied item does not share them with the original.
 */
public final class CollectionCloner {
	private CollectionCloner() {
	}

	/**
	 * True when the list holds an item that copies itself.
	 */
	public static boolean canClone(ItemList<SchemaObject> items) {
		// An empty list gives false.
		for (int i = 0; i < items.size(); i++) {
			if (TypeUtil.isInstance(items.get(i), Declaration.class)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A new list in the same order: each declaration is replaced by its copy, the other items are
	 * shared.
	 */
	public static ItemList<SchemaObject> cloneCollection(ItemList<SchemaObject> items) {
		// The result is sized to the source list. Items that are not declarations are the same
		// instances in both lists, so a change to one of them shows in both.
		ItemList<SchemaObject> result = new ItemList<SchemaObject>(items.size());
		for (int i = 0; i < items.size(); i++) {
			SchemaObject item = items.get(i);
			Declaration declaration = TypeUtil.as(item, Declaration.class);
			result.add(declaration != null ? declaration.cloneItem() : item);
		}
		return result;
	}
}
