/*
 * Receives a project through accept and processes it in finish. The subclass's prepareData and
 * writeResults run first, then slack calculation and a recursive sort of the task tree. All of
 * these steps run inside a ProjectScope that is closed even when a step throws. accept must be
 * called before finish, since every step reads the stored project.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

abstract class ProjectProcessor2 implements ItemSink<Project>
{
	@Override
	public final void finish()
	{
		try (ProjectScope scope = new ProjectScope(getProject()))
		{

			prepareData();
			writeResults();
			SlackCalculator.calculateProject(getProject());
			calculateSchedule();
		}
	}

	void calculateSchedule()
	{
		Task.sortRecursively(getProject().getRootTask());

	}

	private Project project;

	protected final Project getProject()
	{
		return project;
	}

	void setProject(Project value)
	{ 
		project = value;
	}

	abstract void writeResults();

	abstract void prepareData();

	@Override
	public void accept(Project item)
	{
		setProject(item);

	}
	
	// summary tasks below are handled first, then this task's late dates are set
	final void calculateLateDates(Task summary)
	{ 
		Iterator iterator = summary.getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task subTask = (Task)iterator.next();
				if (subTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
				{
					calculateLateDates(subTask);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		 
		// Late start comes from StartCalculator and late finish from the range of the children,
		// both computed after all nested summaries are done.
		StartCalculator calc = new StartCalculator(summary);
		summary.setDateAttribute(Tsk.LATE_START.Clone(), calc.calculateStart().copy());
		summary.setDateAttribute(Tsk.LATE_FINISH.Clone(), TaskRangeBuilder.rangeOfChildren(summary).copy());
	}
}
