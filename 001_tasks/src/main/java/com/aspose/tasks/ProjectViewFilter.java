package com.aspose.tasks;

class ProjectViewFilter extends TaskFieldReader {
	public ProjectViewFilter(Project projectFile) {
		super(projectFile);
		setFieldTable(new TaskFieldTable());
	}

	@Override
	protected boolean isIdSwapped() {
		return true;
	}
}
