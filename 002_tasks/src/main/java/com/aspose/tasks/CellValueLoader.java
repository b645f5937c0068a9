/*
 * Copies values from rows read through a FieldValueReader onto matching ResourceDraft objects. The
 * key column gives a uid that selects the draft, and two recognised column kinds fill either its
 * notes or its rate tables.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class CellValueLoader implements ItemVisitor {

	public CellValueLoader(ItemList<ResourceDraft> source, String[] columnNames) {
		this.source=source;
		this.columnNames=columnNames;
		// visit does nothing while this index is negative.
		this.keyColumn=ArrayHelper.indexOf(columnNames, StringDecoder.decode(new byte[]{}), 1);
	}

	private final String[] columnNames;
	private static final NameTable columnKinds=new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private final ItemList<ResourceDraft> source;
	private final int keyColumn;

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"} )
	public final void visit(FieldValueReader reader) {
		if (this.keyColumn<0)return;

		ResourceDraft resource=ResourceDraft.findByUid(reader.getInteger(keyColumn), this.source);
		// Rows whose uid matches no draft in the source list are skipped.
		if (resource==null)return;

		// The loop starts at index 1, so the column at index 0 is never copied; columns that match
		// neither kind are ignored.
		for (int col=1;col<columnNames.length;col++) {
			final String columnName=columnNames[col];

			switch (columnKinds.indexOf(columnName)) {
				case 0:
				{
					resource.setNotes(reader.getRate(col).toString());
				}
				break;

				case 1:
				{
					// Rates in this column are grouped per table key, each group a date-sorted
					// dictionary, and every group is added to the draft's rate tables.
					Iterator<KeyValuePair<Integer, SortedDictionary<DateTimeValue, Rate>>> iterator=ConstantMapper.groupRatesByTable(col, reader).iterator();
					try {
						while (iterator.hasNext()) {
							KeyValuePair<Integer, SortedDictionary<DateTimeValue, Rate>> tableItem=iterator.next();
							resource.getRateTables().addItem(tableItem.getKey(), tableItem.getValue());
						}
					} finally {
						if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator)iterator).dispose();
					}
				}
				break;
			}
		}
	}
}
