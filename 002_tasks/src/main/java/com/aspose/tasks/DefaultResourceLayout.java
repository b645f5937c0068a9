package com.aspose.tasks;

class DefaultResourceLayout extends ResourceDataWriter {
	public DefaultResourceLayout(Project project) {
		super(project);
	}

	@Override
	protected void applyDefaults() {
		setFieldTable(new FieldDescriptorMap());
	}
}
