/*
 * Table writer with 9 columns and 110 rows whose bindFields returns 1. It writes tail data from an
 * ExtendedAttributeData built over the fields, and it sets bytes 1 and 8 of any record passed to
 * writeTableRecord, so that record needs at least 9 bytes.
 */
package com.aspose.tasks;

final class ProjectTableDefaults extends AbstractTableWriter {
	public ProjectTableDefaults(Project project, StorageEntry stream) {
		super(project, stream);
		this.setColumnCount(9);
		this.setRowCount(110);
	}

	@Override
	protected int bindFields() {
		return 1;
	}

	@Override
	protected void writeTailBlocks(
			com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteArrayValueType> fields) {
		ExtendedAttributeData layout = new ExtendedAttributeData(fields);
		this.writeTailData(layout);
	}

	@Override
	protected void writeTableRecord(Table table, byte[] record) {
		record[1] = 1;
		record[8] = 31;
	}
}
