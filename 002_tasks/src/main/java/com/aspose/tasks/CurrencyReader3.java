/*
 * Copies currency settings from a parsed row into the project by matching each stored column name
 * against a fixed table of four names.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

class CurrencyReader3 {

	private final Project project;
	private final ItemList<String> values;

	CurrencyReader3(Project project, ItemList<String> values) {
		this.project = project;
		this.values = values;
	}

	/**
	 * Indexes 0 to 3 here select the switch cases below; a name at any other index matches no case
	 * and is skipped.
	 */
	static private final NameTable columnMap = new NameTable(
	/* 0 */StringDecoder.decode(new byte[] {}),
	/* 1 */StringDecoder.decode(new byte[] {}),
	/* 2 */StringDecoder.decode(new byte[] {}),
	/* 3 */StringDecoder.decode(new byte[] {})
	);

	final void readCurrency(ValueList values) {
		// Starts at 1, so column 0 is never read; the parameter's value at the same index supplies
		// the data.
		for (int i = 1; i < this.values.size(); ++i) {
			switch (columnMap.indexOf(this.values.get(i))) {
			case 0:
				project.set(Prj.CURRENCY_DIGITS.Clone(), values.getCountValue(i));
				break;

			case 1:
				project.set(Prj.CURRENCY_SYMBOL.Clone(), values.getStringValue(i));
				break;

			case 2:
				project.set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), values.getIndexValue(i));
				break;

			case 3:
				project.set(Prj.CURRENCY_CODE.Clone(), values.getStringValue(i));
				break;
			}
		}
	}
}
