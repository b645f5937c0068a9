package com.aspose.tasks;

abstract class ProjectReaderBase {
	protected abstract void finishLoad() throws java.sql.SQLException;

	private final IndentedWriter registry = new IndentedWriter();

	void read(Project project) {

		try (ProjectScope wrapper = new ProjectScope(project)) {
			readAll();
		}
	}

	private void readAll() {
		try {
			registry.pushLine(16);
			readProjectInfo();
			registry.nextMessage(10, new Object[0]);
			readCalendars();
			registry.nextMessage(8, new Object[0]);
			readTasks();
			registry.nextMessage(22, new Object[0]);
			readRelations();
			registry.nextMessage(19, new Object[0]);
			readResources();
			registry.nextMessage(7, new Object[0]);
			readLinks();
			registry.nextMessage(24, new Object[0]);
			readExtendedAttributes();
			registry.nextMessage(25, new Object[0]);
			readAssignments();
			registry.flushPending();
			finishLoad();
		} catch (TasksReadingException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new TasksReadingException(ConstantStrings.lookupString5,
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
