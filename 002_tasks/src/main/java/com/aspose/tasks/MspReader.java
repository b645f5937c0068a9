/*
 * Base for readers that fill a project section by section; subclasses supply each section reader,
 * and readAll calls them in a fixed order.
 */
package com.aspose.tasks;

import java.sql.SQLException;

abstract class MspReader
{
	private final IndentedLogWriter log = new IndentedLogWriter();

	protected abstract void readHeader() throws SQLException;

	final void readProject(Project project)
	{
		readAll();
	}

	/**
	 * Tasks are read first and the header last, each section opened with a log scope. A
	 * TasksReadingException passes through unchanged; any other failure is wrapped with the log
	 * attached.
	 */
	private void readAll()
	{
		try
		{
			log.openScope(16);
			readTasks();

			log.startScope(10, new Object[0]);
			readDefaults();

			log.startScope(8, new Object[0]);
			readCalendars();

			log.startScope(22, new Object[0]);
			readExtras();

			log.startScope(19, new Object[0]);
			readAssignments();

			log.startScope(7, new Object[0]);
			readResources();

			log.startScope(24, new Object[0]);
			readLinks();

			log.startScope(25, new Object[0]);
			readFooter();

			log.flush();
			readHeader();
		}
		catch(TasksReadingException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new TasksReadingException(ConstantNames.
				textKeyE, new com.aspose.tasks.exceptions.Exception(ex), log);
		}
	}

	protected abstract void readFooter() throws SQLException;

	protected abstract void readCalendars() throws SQLException;

	protected abstract void readDefaults();

	protected abstract void readTasks() throws SQLException;

	protected abstract void readResources() throws SQLException;

	protected abstract void readAssignments() throws SQLException;

	protected abstract void readLinks() throws SQLException;

	protected abstract void readExtras() throws SQLException;
}
