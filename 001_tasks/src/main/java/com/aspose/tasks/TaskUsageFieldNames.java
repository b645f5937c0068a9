/*
 * Builds the filter values of a task usage column: each field id in the view's field collection is
 * mapped to a name through a fixed table, and repeated names are kept once in first-seen order.
 * When the view is not a TaskUsageView or no name comes out, the list holds only the name for id
 * 0, so the result is never empty. The table is built once when the class is initialised and
 * shared by all instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class TaskUsageFieldNames extends UsageColumn {
	private static final Dictionary<Integer, String> fieldNameById = buildFieldNameMap();

	@Override
	protected Collection2<String> createFilterValues() {
		ItemList<String> uniqueNames = new ItemList<>();
		// TypeUtil.as yields null for a view of another type, which skips the loop.
		TaskUsageView usageView = TypeUtil.as(getUsageView(), TaskUsageView.class);
		if (usageView != null) {
			Iterator<Integer> iterator = usageView.getFieldCollection().iterator();
			try {
				while (iterator.hasNext()) {
					// Each element is converted to int before lookup; for fields 2, 7, 2 only the
					// name for 2 is kept, since 7 is not among the keys and the second 2 repeats a
					// name.
					Integer field = TypeUtil.convert(iterator.next(), int.class);
					String name = DictionaryHelper.get(fieldNameById, field.intValue());
					if (name != null && !uniqueNames.containsItem(name)) {
						uniqueNames.addItem(name);
					}
				}
			} finally {
				// Closable iterators are disposed in finally, even when a lookup throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
		}
		if (uniqueNames.size() == 0) {
			// Falling back to the id 0 name keeps at least one filter value.
			uniqueNames.addItem(fieldNameById.get_Item(Integer.valueOf(0)));
		}
		return uniqueNames;
	}

	private static com.aspose.tasks.private_.collections.Dictionary<Integer, String> buildFieldNameMap() {
		// Twenty-seven entries: ids 0, 2, 3, 5, 9, 11, 12 and every id from 22 to 41.
		com.aspose.tasks.private_.collections.Dictionary<Integer, String> names = new com.aspose.tasks.private_.collections.Dictionary<Integer, String>();
		names.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(5), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(22), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(24), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(26), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(28), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(30), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(32), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(34), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(36), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(38), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(40), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(9), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(11), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(12), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(23), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(25), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(27), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(29), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(31), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(33), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(35), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(37), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(39), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(41), StringDecoder.decode(new byte[] {}));
		return names;
	}
}
