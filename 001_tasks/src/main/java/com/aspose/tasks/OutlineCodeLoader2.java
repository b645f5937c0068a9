/*
 * Loads outline code definitions and their values from a database table into the project.
 * openConnection selects rows, and each row is read into a FieldInfo2 holder. publish then creates
 * a definition for each new field id found in the rows' text, attaches every row as an
 * OutlineValue to its definition, and installs the collection on the project. Definitions are kept
 * across calls, while rows are replaced on each load.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class OutlineCodeLoader2 extends AbstractDbReader {
	
	/**
	 * Replaced by each openConnection call.
	 */
	private com.aspose.tasks.private_.collections.ItemList<FieldInfo2> rows = new com.aspose.tasks.private_.collections.ItemList<FieldInfo2>();
	/**
	 * Never cleared, so it grows across loads; it holds one entry per distinct field id.
	 */
	private final com.aspose.tasks.private_.collections.ItemList<OutlineCodeDefinition> definitions = new com.aspose.tasks.private_.collections.ItemList<OutlineCodeDefinition>();

	/**
	 * Taken from the data source at construction and used to convert every column.
	 */
	private final ValueConverterBase converter;

	OutlineCodeLoader2(MpdSettings settings) {
		super(settings);
		this.converter = getDataSource();
	}

	/**
	 * Converts five columns. The two integer values are unboxed, so a null conversion result would
	 * throw NullPointerException.
	 */
	protected FieldInfo2 readAll(ResultSet resultSet) throws SQLException {
		FieldInfo2 row = new FieldInfo2();
		row.setKey(converter.convertTo(String.class, 1, (resultSet.getObject(StringDecoder.decode(new byte[] {})))));
		row.setIndex(converter.convertTo(Integer.class, 17, (resultSet.getObject(StringDecoder.decode(new byte[] {})))).intValue());
		row.setPrefix(converter.convertTo(String.class, 1, (resultSet.getObject(StringDecoder.decode(new byte[] {})))));
		row.setLength(converter.convertTo(Integer.class, 17, (resultSet.getObject(StringDecoder.decode(new byte[] {})))).intValue());
		row.setText(converter.convertTo(String.class, 1, (resultSet.getObject(StringDecoder.decode(new byte[] {})))));
		return row;
	}

	@Override
	protected String getTableName() {
		return StringDecoder.decode(new byte[] {});
	}

	private void addMissingDefinitions() {
		Iterator<FieldInfo2> iterator = rows.iterator();
		try {
			while (iterator.hasNext()) {
				FieldInfo2 row = iterator.next();
				// A row's text serves as its field id, so duplicate ids produce only one
				// definition.
				if (!this.hasDefinition(row.getText())) {
					OutlineCodeDefinition definition = new OutlineCodeDefinition();
					definition.setFieldId(row.getText());
					definitions.addItem(definition);
				}

			}

		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}

	}

	/**
	 * Linear scan that returns true at the first matching field id and false when the list is
	 * empty or has no match.
	 */
	private boolean hasDefinition(String fieldId) {
		Iterator<OutlineCodeDefinition> iterator = definitions.iterator();
		try {
			OutlineCodeDefinition definition;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				definition = iterator.next();
			} while (!StringUtil.areEqual(definition.getFieldId(), fieldId));

			return true;
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	/**
	 * Same scan as hasDefinition, but it returns the match or null.
	 */
	private OutlineCodeDefinition findDefinition(String fieldId) {
		Iterator<OutlineCodeDefinition> iterator = definitions.iterator();
		try {
			OutlineCodeDefinition definition;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				definition = iterator.next();
			} while (!StringUtil.areEqual(definition.getFieldId(), fieldId));

			return definition;
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	final void openConnection() throws SQLException {
		// A decoded suffix is appended to the configured query before selecting.
		rows = selectWhere(StringUtil.concat(new String[] { ((MpdSettings) (settings)).getQuery(), StringDecoder.decode(new byte[] {}) }));
		publish();
	}

	private void publish() {
		// Definitions must exist before values are attached, because attachValues looks them up
		// and drops rows that have none.
		addMissingDefinitions();
		attachValues();
		((MpdSettings) (settings)).getProject().setOutlineCodes(new OutlineCodeDefinitionCollection(definitions));
	}

	private void attachValues() {
		Iterator<FieldInfo2> iterator = rows.iterator();
		try {
			while (iterator.hasNext()) {
				FieldInfo2 row = iterator.next();
				OutlineValue value = new OutlineValue();
				this.copyValue(row, value);
				OutlineCodeDefinition definition = this.findDefinition(row.getText());
				if (definition != null) {
					definition.getValues().add(value);
				}

			}

		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}

	}

	/**
	 * Copies four converted columns; the text column is not copied because it only selects the
	 * definition.
	 */
	private void copyValue(FieldInfo2 row, OutlineValue value) {
		value.setDescription(row.getKey());
		value.setParentValueId(row.getIndex());
		value.setValue(row.getPrefix());
		value.setValueId(row.getLength());
	}

	@Override
	protected Object readRow(ResultSet resultSet) throws SQLException {
		// Base reader hook; each result row becomes one FieldInfo2.
		return readAll(resultSet);
	}
}
