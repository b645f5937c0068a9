/*
 * Task field reader over a project, using a new TaskFieldTable and swapped ids.
 */
package com.aspose.tasks;

class ProjectViewFilter extends TaskFieldReader {
	public ProjectViewFilter(Project projectFile) {
		super(projectFile);
		setAttributeMap(new TaskFieldTable());
	}

	@Override
	protected boolean isIdSwapped() {
		return true;
	}
}
