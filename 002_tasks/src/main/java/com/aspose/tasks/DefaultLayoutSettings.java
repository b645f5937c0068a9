/*
 * Configures the inherited writer with a fixed column and row count, fixed offsets, a task field
 * offset table and an extended attribute data writer.
 */
package com.aspose.tasks;

class DefaultLayoutSettings extends PrimaveraResourceWriter {
	public DefaultLayoutSettings(Project root, StorageEntry storage) {
		super(root, storage);
	}

	@Override
	protected void addWriters() {
		// Grid dimensions and offsets are set before the value map and the writer.
		setColumnCount(37);
		setRowCount(172);
		setColumnOffset(49);
		setRowOffset(40);
		setValueMap(new TaskFieldOffsetTable());
		setWriter(new ExtAttrDataWriter(getProject()));
	}
}
