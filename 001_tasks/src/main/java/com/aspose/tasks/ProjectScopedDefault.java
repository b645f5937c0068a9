package com.aspose.tasks;

class ProjectScopedDefault extends ObjectPlacementRecordWriter {
	public ProjectScopedDefault(Project project) {
		super(project);
	}

	/** Returns the record type identifier. */
	@Override
	protected int getEntryType() {
		return 574619665;
	}
}
