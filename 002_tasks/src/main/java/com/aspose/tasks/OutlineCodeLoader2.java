/*
 * Loads outline-code value rows from a database table and installs them on the project as outline
 * code definitions grouped by field ID. openConnection stores the result of selectWhere in rows,
 * with readRow turning each ResultSet row into an OutlineValueRecord through readRows.
 * publishDefinitions then adds a definition for each field ID not yet known, attaches one
 * OutlineValue per row to the definition with that ID, and gives the whole list to the project.
 * Definitions must exist before values are attached, because attachValues skips rows whose field
 * ID has no definition.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class OutlineCodeLoader2 extends AbstractDbReader {
	OutlineCodeLoader2(MpdSettings settings) {
		super(settings);
		// The converter is taken from getDataSource once and reused for every row read.
		converter = getDataSource();
	}

	private final ValueConverterBase converter;

	@Override
	protected String getTableName() {
		return StringDecoder.decode(new byte[] {});
	}

	/**
	 * Builds one record from the current row: each column is fetched by name with getObject and
	 * passed through the converter. If the converter returns null for either integer column,
	 * intValue throws NullPointerException.
	 */
	protected OutlineValueRecord readRows(ResultSet rs) throws SQLException {
		OutlineValueRecord outlineValueRecord = new OutlineValueRecord();
		outlineValueRecord.setDescription(converter.convertTo(String.class, 1,
				rs.getObject(StringDecoder.decode(new byte[] {}))));

		outlineValueRecord.setParentValueId(converter.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());

		outlineValueRecord.setValue(converter.convertTo(String.class, 1,
				rs.getObject(StringDecoder.decode(new byte[] {}))));

		outlineValueRecord.setValueId(converter.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());

		outlineValueRecord.setFieldId(converter.convertTo(String.class, 1,
				rs.getObject(StringDecoder.decode(new byte[] {}))));
		return outlineValueRecord;
	}

	/**
	 * Definitions in first-seen field-ID order; the list is never cleared, so each call of
	 * openConnection adds to the same list.
	 */
	private final ItemList<OutlineCodeDefinition> outlineCodes = new ItemList<OutlineCodeDefinition>();

	/**
	 * Walks rows in order and adds a bare definition, carrying only the field ID, for each ID not
	 * yet present. Two rows with ID "A" and one with "B" yield two definitions, A then B.
	 */
	private void createMissingDefinitions() {
		Iterator<OutlineValueRecord> iterator_ = rows.iterator();
		try {
			while (iterator_.hasNext()) {
				OutlineValueRecord row = iterator_.next();
				if (!hasDefinition(row.getFieldId())) {
					OutlineCodeDefinition definition = new OutlineCodeDefinition();
					definition.setFieldId(row.getFieldId());
					outlineCodes.addItem(definition);
				}
			}
		} finally {
			// Release the iterator if it holds resources.
			if (TypeUtil.isInstance(iterator_, ClosableIterator.class)) {
				((ClosableIterator) iterator_).dispose();
			}
		}
	}

	/**
	 * Records of the last query; starts empty and is replaced as a whole by openConnection.
	 */
	private ItemList<OutlineValueRecord> rows = new ItemList<OutlineValueRecord>();

	/**
	 * Linear search by field ID with StringUtil.areEqual; returns the first match, or null when
	 * there is none.
	 */
	private OutlineCodeDefinition findDefinition(String fieldId) {
		Iterator<OutlineCodeDefinition> iterator_ = outlineCodes.iterator();
		try {
			while (iterator_.hasNext()) {
				OutlineCodeDefinition definition = iterator_.next();
				if (StringUtil.areEqual(definition.getFieldId(), fieldId)) {
					return definition;
				}
			}
			return null;
		} finally {
			if (TypeUtil.isInstance(iterator_, ClosableIterator.class)) {
				((ClosableIterator) iterator_).dispose();
			}
		}
	}

	/**
	 * Same scan as findDefinition, reporting only whether a match exists.
	 */
	private boolean hasDefinition(String fieldId) {
		Iterator<OutlineCodeDefinition> iterator_ = outlineCodes.iterator();
		try {
			while (iterator_.hasNext()) {
				OutlineCodeDefinition definition = iterator_.next();
				if (StringUtil.areEqual(definition.getFieldId(), fieldId)) {
					return true;
				}
			}
			return false;
		} finally {
			if (TypeUtil.isInstance(iterator_, ClosableIterator.class)) {
				((ClosableIterator) iterator_).dispose();
			}
		}
	}

	/**
	 * Must run after rows is filled: it completes the definition list, fills in the values, and
	 * then replaces the project's outline codes with a collection built from the list.
	 */
	private void publishDefinitions() {
		createMissingDefinitions();
		attachValues();
		((MpdSettings) this.settings).getProject().setOutlineCodes(new OutlineCodeDefinitionCollection(outlineCodes));
	}

	/**
	 * The field ID isn't copied, because it lives on the definition the value is attached to.
	 */
	private void copyValue(OutlineValueRecord row, OutlineValue outlineValue) {
		outlineValue.setDescription(row.getDescription());
		outlineValue.setParentValueId(row.getParentValueId());
		outlineValue.setValue(row.getValue());
		outlineValue.setValueId(row.getValueId());
	}

	/**
	 * Appends a fixed suffix to the settings' query, reloads rows and publishes them; every call
	 * queries again.
	 */
	final void openConnection() throws SQLException {
		rows = selectWhere(StringUtil
				.concat(new String[] { ((MpdSettings) this.settings).getQuery(), StringDecoder.decode(new byte[] {}) }));
		publishDefinitions();
	}

	/**
	 * Creates a fresh OutlineValue for each row. After createMissingDefinitions every row's ID has
	 * a definition, so the null check only matters if the order of the two calls changes.
	 */
	private void attachValues() {
		Iterator<OutlineValueRecord> iterator_ = rows.iterator();
		try {
			while (iterator_.hasNext()) {
				OutlineValueRecord row = iterator_.next();
				OutlineValue value = new OutlineValue();
				copyValue(row, value);
				OutlineCodeDefinition definition = findDefinition(row.getFieldId());
				if (definition != null) {
					definition.getValues().add(value);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator_, ClosableIterator.class)) {
				((ClosableIterator) iterator_).dispose();
			}
		}
	}

	@Override
	protected Object readRow(ResultSet row) throws SQLException {
		return readRows(row);
	}
}
