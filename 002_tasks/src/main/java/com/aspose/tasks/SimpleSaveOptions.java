/*
 * Holds the settings that every save format shares: the format code, the project being written, an
 * optional task filter and an optional task order. Each subclass builds the writer for its format
 * through createWriter. Only code in this package can set the format and the project, while
 * callers can set the filter and the comparer.
 */
package com.aspose.tasks;

import java.util.Comparator;

/**
 * Base of the options that a project is saved with: the output format and the project that is
 * saved. Each subclass hands its format to its writer.
 */
public abstract class SimpleSaveOptions
{
	private int saveFormat;
	private Project project;
	private ICondition<Task> tasksFilter;
	private Comparator<Task> tasksComparer;

	protected SimpleSaveOptions()
	{
	}

	/**
	 * Gets the format the project is saved in (a {@link SaveFileFormat} value).
	 */
	public final int getSaveFormat()
	{
		return saveFormat;
	}

	final void setSaveFormat(int value)
	{
		saveFormat = value;
	}

	final Project getProject()
	{
		return project;
	}

	final void setProject(Project value)
	{
		project = value;
	}

	/**
	 * Gets the filter of the tasks to save, or null for all tasks.
	 */
	public final ICondition<Task> getTasksFilter()
	{
		return tasksFilter;
	}

	public final void setTasksFilter(ICondition<Task> value)
	{
		tasksFilter = value;
	}

	/**
	 * Gets the comparer that sorts the tasks to save, or null to keep their order.
	 */
	public final Comparator<Task> getTasksComparer()
	{
		return tasksComparer;
	}

	public final void setTasksComparer(Comparator<Task> value)
	{
		tasksComparer = value;
	}

	/**
	 * Each subclass returns the writer that saves the project with these options.
	 */
	abstract ProjectAction createWriter();
}
