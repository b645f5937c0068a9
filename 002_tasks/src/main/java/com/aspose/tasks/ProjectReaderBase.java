/*
 * Template for loading a project. read wraps the whole load in a ProjectScope, which is closed
 * even if loading fails. readAll calls the abstract section readers in a fixed order, from project
 * info, calendars and tasks through to assignments, then flushes the log writer and calls
 * finishLoad. Before each section after the first, the log writer starts a new scope with a
 * numeric code.
 */
package com.aspose.tasks;

abstract class ProjectReaderBase {
	protected abstract void finishLoad() throws java.sql.SQLException;

	private final IndentedLogWriter registry = new IndentedLogWriter();

	void read(Project project) {

		try (ProjectScope wrapper = new ProjectScope(project)) {
			readAll();
		}
	}

	private void readAll() {
		try {
			registry.pushScope(16);
			readProjectInfo();
			registry.startScope(10, new Object[0]);
			readCalendars();
			registry.startScope(8, new Object[0]);
			readTasks();
			registry.startScope(22, new Object[0]);
			readRelations();
			registry.startScope(19, new Object[0]);
			readResources();
			registry.startScope(7, new Object[0]);
			readLinks();
			registry.startScope(24, new Object[0]);
			readExtendedAttributes();
			registry.startScope(25, new Object[0]);
			readAssignments();
			registry.flush();
			finishLoad();
		} catch (TasksReadingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new TasksReadingException(ConstantStrings.textFifth,
					new com.aspose.tasks.exceptions.Exception(ex), registry);
		}
	}

	protected abstract void readAssignments() throws java.sql.SQLException;

	protected abstract void readTasks() throws java.sql.SQLException;

	protected abstract void readCalendars();

	protected abstract void readProjectInfo() throws java.sql.SQLException ;

	protected abstract void readLinks() throws java.sql.SQLException ;

	protected abstract void readResources() throws java.sql.SQLException;

	protected abstract void readExtendedAttributes() throws java.sql.SQLException ;

	protected abstract void readRelations() throws java.sql.SQLException ;
}
