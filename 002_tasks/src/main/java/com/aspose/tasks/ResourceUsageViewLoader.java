/*
 * Turns field codes stored in one entry of the view dictionary into field ids for the resource
 * usage view and the task usage view. Both build methods read the same entry, 574619688. Its first
 * byte is an unsigned count, and the codes follow one byte each. Every code is translated through
 * the matching table, and any code not in the table becomes -1. If the entry is missing, the
 * view's fields are left untouched.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class ResourceUsageViewLoader extends UsageViewBase {
	/**
	 * Most codes map to themselves. Codes 42 and 43 map to -1, and 44 and 45 map to 66 and 67.
	 */
	private final Dictionary<Integer, Integer> resourceFieldIds = createResourceFieldIds();

	private static Dictionary<Integer, Integer> createResourceFieldIds() {
		Dictionary<Integer, Integer> ret = new Dictionary<>();
		ret.addItem(0, 0);
		ret.addItem(1, 1);
		ret.addItem(2, 2);
		ret.addItem(3, 3);
		ret.addItem(4, 4);
		ret.addItem(5, 5);
		ret.addItem(6, 6);
		ret.addItem(7, 7);
		ret.addItem(8, 8);
		ret.addItem(9, 9);
		ret.addItem(10, 10);
		ret.addItem(11, 11);
		ret.addItem(12, 12);
		ret.addItem(13, 13);
		ret.addItem(14, 14);
		ret.addItem(15, 15);
		ret.addItem(16, 16);
		ret.addItem(17, 17);
		ret.addItem(18, 18);
		ret.addItem(19, 19);
		ret.addItem(20, 20);
		ret.addItem(21, 21);
		ret.addItem(22, 22);
		ret.addItem(23, 23);
		ret.addItem(24, 24);
		ret.addItem(25, 25);
		ret.addItem(26, 26);
		ret.addItem(27, 27);
		ret.addItem(28, 28);
		ret.addItem(29, 29);
		ret.addItem(30, 30);
		ret.addItem(31, 31);
		ret.addItem(32, 32);
		ret.addItem(33, 33);
		ret.addItem(34, 34);
		ret.addItem(35, 35);
		ret.addItem(36, 36);
		ret.addItem(37, 37);
		ret.addItem(38, 38);
		ret.addItem(39, 39);
		ret.addItem(40, 40);
		ret.addItem(41, 41);
		ret.addItem(42, -1);
		ret.addItem(43, -1);
		ret.addItem(44, 66);
		ret.addItem(45, 67);
		return ret;
	}

	/**
	 * Codes 0 to 46 map to themselves. Codes 47 and 48 map to -1, and 49 and 50 map to 71 and 72.
	 */
	private final Dictionary<Integer, Integer> taskFieldIds = createTaskFieldIds();

	private static Dictionary<Integer, Integer> createTaskFieldIds() {
		Dictionary<Integer, Integer> ret = new Dictionary<>(52);
		ret.addItem(0, 0);
		ret.addItem(1, 1);
		ret.addItem(2, 2);
		ret.addItem(3, 3);
		ret.addItem(4, 4);
		ret.addItem(5, 5);
		ret.addItem(6, 6);
		ret.addItem(7, 7);
		ret.addItem(8, 8);
		ret.addItem(9, 9);
		ret.addItem(10, 10);
		ret.addItem(11, 11);
		ret.addItem(12, 12);
		ret.addItem(13, 13);
		ret.addItem(14, 14);
		ret.addItem(15, 15);
		ret.addItem(16, 16);
		ret.addItem(17, 17);
		ret.addItem(18, 18);
		ret.addItem(19, 19);
		ret.addItem(20, 20);
		ret.addItem(21, 21);
		ret.addItem(22, 22);
		ret.addItem(23, 23);
		ret.addItem(24, 24);
		ret.addItem(25, 25);
		ret.addItem(26, 26);
		ret.addItem(27, 27);
		ret.addItem(28, 28);
		ret.addItem(29, 29);
		ret.addItem(30, 30);
		ret.addItem(31, 31);
		ret.addItem(32, 32);
		ret.addItem(33, 33);
		ret.addItem(34, 34);
		ret.addItem(35, 35);
		ret.addItem(36, 36);
		ret.addItem(37, 37);
		ret.addItem(38, 38);
		ret.addItem(39, 39);
		ret.addItem(40, 40);
		ret.addItem(41, 41);
		ret.addItem(42, 42);
		ret.addItem(43, 43);
		ret.addItem(44, 44);
		ret.addItem(45, 45);
		ret.addItem(46, 46);
		ret.addItem(47, -1);
		ret.addItem(48, -1);
		ret.addItem(49, 71);
		ret.addItem(50, 72);
		return ret;
	}

	@Override
	protected void buildResourceUsage() {
		byte[] data = getDictionary().containsKey(574619688) ?
				getDictionary().get_Item(574619688) : null;
		if (data == null) return;

		// The mask reads the count as unsigned, so a stored byte of -56 means 200. The data must
		// hold at least count + 1 bytes, or indexing throws ArrayIndexOutOfBoundsException.
		int count = data[0] & 0xFF;
		Collection2<Integer> dataFields = new ItemList<>(count);
		// For example, data {3, 5, 44, 99} yields the resource fields [5, 66, -1], because 99 has
		// no entry.
		for (int i = 0; i < count; i++) {
			dataFields.addItem(!resourceFieldIds.containsKey(data[i + 1] & 0xFF) ? -1 :
					resourceFieldIds.get_Item(data[i + 1] & 0xFF));
		}

		getResourceUsageView().setFields(new ResourceUsageViewFieldCollection(dataFields));
	}

	@Override
	protected void buildTaskUsage() {
		byte[] data = getDictionary().containsKey(574619688) ?
				getDictionary().get_Item(574619688) : null;
		if (data == null) return;

		int count = data[0] & 0xFF;
		Collection2<Integer> dataFields = new ItemList<>(count);
		// For example, data {3, 5, 49, 99} yields the task fields [5, 71, -1].
		for (int i = 0; i < count; i++) {
			dataFields.addItem(!taskFieldIds.containsKey(data[i + 1] & 0xFF) ? -1 :
					taskFieldIds.get_Item(data[i + 1] & 0xFF));
		}

		getTaskUsageView().setFields(new TaskUsageViewFieldCollection(dataFields));
	}
}
