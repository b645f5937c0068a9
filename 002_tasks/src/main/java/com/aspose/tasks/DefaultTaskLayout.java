/*
 * Task data writer preset with entry type 37, fixed sizes 172 and 14, base offset 0, a
 * TaskFieldMap and an outline stub.
 */
package com.aspose.tasks;

class DefaultTaskLayout extends TaskDataWriter {
	public DefaultTaskLayout(Project project, StorageEntry entry) {
		super(project, entry);
	}

	@Override
	protected void initFields() {
		setEntryType(37);
		setFixedDataSize(172);
		setFixedData2Size(14);
		setBaseOffset(0);
		setFieldMap(new TaskFieldMap());
		setOutlineNode(new OutlineNodeStub(getProject()));
	}
}
