/*
 * Reads the table sections in a fixed order: 5, 4, 3, 9, 7, 6, 8, 2, and then the remainder. It
 * moves the IndentedLogWriter scope between sections, so a failure is reported with the progress
 * reached. Subclasses supply each section.
 */
package com.aspose.tasks;

import java.sql.SQLException;

// Runs the table readers in a fixed order and reports progress between them.
// Wraps unexpected failures into TasksReadingException.
abstract class ProjectTableReader3
{
	private final IndentedLogWriter progress = new IndentedLogWriter();

	protected abstract void readRemainder() throws SQLException;

	protected abstract void readSection2() throws SQLException;
	protected abstract void readSection3() throws SQLException;
	protected abstract void readSection4();
	protected abstract void readSection5() throws SQLException;
	protected abstract void readSection6() throws SQLException;
	protected abstract void readSection7() throws SQLException;
	protected abstract void readSection8() throws SQLException;
	protected abstract void readSection9() throws SQLException;

	final void read(Project project)
	{
		readTables();
	}

	private void readTables()
	{
		try {
			// openScope precedes the first section, and each startScope marks the move to the next
			// one, so reordering sections means moving these calls with them.
			progress.openScope(16);
			readSection5();
			progress.startScope(10, new Object[0]);
			readSection4();
			progress.startScope(8, new Object[0]);
			readSection3();
			progress.startScope(22, new Object[0]);
			readSection9();
			progress.startScope(19, new Object[0]);
			readSection7();
			progress.startScope(7, new Object[0]);
			readSection6();
			progress.startScope(24, new Object[0]);
			readSection8();
			progress.startScope(25, new Object[0]);
			readSection2();
			progress.flush();
			readRemainder();
		}
		catch (TasksReadingException e) { throw e; }
		catch (Exception e) { throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(e), progress); }
	}
}
