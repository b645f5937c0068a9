package com.aspose.tasks;

class DefaultProjectReader extends ExtendedAttributesWriter3 {
	public DefaultProjectReader(Project project, DirectoryEntry dir) {
		super(project, dir);
	}

	@Override
	protected void initSinks() {
		addSink(new ExtendedSizeTable());
	}
}
