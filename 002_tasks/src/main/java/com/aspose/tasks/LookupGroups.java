/*
 * Splits a source string into a label, an ordered list of value names and a list of value groups.
 * The constructor fixes the order: the label and the row list come straight from sourceKey, the
 * first row becomes the value names, and each later row becomes one group. indexOfValue then
 * answers position queries against the value names only, not the groups.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Разбирает строку подстановки на имена значений и группы.
 
*/
class LookupGroups {
	/**
	 * Replaced by loadFirstGroup; the empty list set in the constructor survives only until then.
	 */
	private ItemList<String> valueNamesValue;
	final ItemList<String> getValueNames() {
		return valueNamesValue;
	}
	private void setValueNames(ItemList<String> value) {
		valueNamesValue = value;
	}

	/**
	 * Taken from sourceKey by extractQuotedValue, independently of the row split.
	 */
	private String label;
	final String getLabel() {
		return label;
	}
	private void setLabel(String value) {
		label = value;
	}

	/** 
	 Группы значений.
	*/
	private ItemList<ItemList<String>> groups;
	/**
	 * Row 0 of the source is never a group; getGroups().get(0) corresponds to source row 1.
	 */
	final ItemList<ItemList<String>> getGroups() {
		return groups;
	}
	private void setGroups(ItemList<ItemList<String>> value) {
		groups = value;
	}

	/**
	 * The raw input; read by loadLabel and loadRowSource only.
	 */
	private final String sourceKey;
	/**
	 * Intermediate rows of sourceKey; read by both group loaders after loadRowSource fills it.
	 */
	private ItemList<String> rowSource;
	/** 
	 Создание экземпляра класса.
	 
	 @param sourceKey Исходная строка для разбора.
	*/
	LookupGroups(String sourceKey) {
		this.sourceKey = sourceKey;
		// Groups must exist before loadRemainingGroups appends to it.
		setGroups(new ItemList<ItemList<String>>());
		setValueNames(new ItemList<String>());
		loadLabel();
		// Runs before both group loaders because they index into rowSource; loadFirstGroup needs
		// at least one row to exist.
		loadRowSource();
		loadFirstGroup();
		loadRemainingGroups();
	}

	/** 
	 Возвращает значение индекса из группы.
	 
	 @param key Значение для поиска.
	 @return Значение индекса.
	*/
	final int indexOfValue(String key) {
		// Counts positions while scanning; with names [a, b, c] and key b it returns 1, and with a
		// duplicate name the first position wins. A key not present gives -1.
		int index = 0;
		Iterator iterator = getValueNames().iterator();
		try {
			while (iterator.hasNext()) {
				if (StringUtil.areEqual(key, (String) iterator.next())) {
					return index;
				}

				index++;
			}

			return -1;
		} finally {
			// Runs on every exit, including the early return at a match.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	// Загружает имена значений из первой строки.
	private void loadFirstGroup() {
		// Reads rowSource at index 0, so it depends on loadRowSource having produced at least one
		// row.
		setValueNames(MppExtendedAttributeParser.splitRegion(rowSource.get(0), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), false));
	}

	private void loadRowSource() {
		rowSource = MppExtendedAttributeParser.splitRegion(sourceKey, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), true);
	}

	private void loadLabel() {
		setLabel(MppExtendedAttributeParser.extractQuotedValue(sourceKey, StringDecoder.decode(new byte[]{})));
	}

	// Загружает остальные группы.
	private void loadRemainingGroups() {
		// Starts at 1 because row 0 already became the value names; three rows yield two groups,
		// kept in row order.
		for (int i = 1; i < rowSource.size(); i++) {
			ItemList<String> groupValues = MppExtendedAttributeParser.splitRegion(rowSource.get(i), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), false);
			getGroups().addItem(groupValues);
		}
	}
}
