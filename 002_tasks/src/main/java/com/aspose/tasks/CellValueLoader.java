package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.KeyValuePair;
import com.aspose.tasks.private_.runtime.FieldNameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.TagDefaults;

import java.util.Iterator;

final class CellValueLoader implements ItemVisitor {

	public CellValueLoader(ItemList<ResourceDraft> source, String[] columnNames) {
		this.source=source;
		this.columnNames=columnNames;
		this.keyColumn=TagDefaults.findIndex(columnNames, StringDecoder.decode(new byte[]{}), 1);
	}

	private final String[] columnNames;
	private static final FieldNameTable columnKinds=new FieldNameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private final ItemList<ResourceDraft> source;
	private final int keyColumn;

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"} )
	public final void visit(FieldValueReader reader) {
		if (this.keyColumn<0)return;

		ResourceDraft resource=ResourceDraft.findByUid(reader.getInteger(keyColumn), this.source);
		if (resource==null)return;

		for (int col=1;col<columnNames.length;col++) {
			final String columnName=columnNames[col];

			switch (columnKinds.kindOf(columnName)) {
				case 0:
				{
					resource.setNotes(reader.getRate(col).getValue());
				}
				break;

				case 1:
				{
					Iterator<KeyValuePair<java.lang.String, Double>> iterator=ConstantMapper.groupRatesByTable(col, reader).iterator();
					try {
						while (iterator.hasNext()) {
							KeyValuePair<String,Double> tableItem=iterator.next();
							resource.getRateTables().addItem(tableItem.getKey(), tableItem.getValue());
						}
					} finally {
						if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) ((CloseableIterator)iterator).close();
					}
				}
				break;
			}
		}
	}
}
