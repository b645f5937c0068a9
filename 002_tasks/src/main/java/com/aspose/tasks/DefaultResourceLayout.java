/*
 * Resource writer whose defaults install a new FieldDescriptorMap as its schedule.
 */
package com.aspose.tasks;

class DefaultResourceLayout extends ResourceExtendedWriter {
	public DefaultResourceLayout(Project project) {
		super(project);
	}

	@Override
	protected void applyDefaults() {
		setSchedule(new FieldDescriptorMap());
	}
}
