package com.aspose.tasks;

class DefaultLayoutSettings extends PrimaveraResourceWriter {
	public DefaultLayoutSettings(Project root, StorageEntry storage) {
		super(root, storage);
	}

	@Override
	protected void addWriters() {
		setFileId(37);
		setRecordSize(172);
		setBlockId(49);
		setHeaderSize(40);
		addWriter(new TaskFieldOffsets());
		addWriter(new SettingsPage(getProject()));
	}
}
