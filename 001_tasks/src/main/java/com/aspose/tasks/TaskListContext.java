package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.ItemList;

class TaskListContext
{
	private boolean active;
	/** 
	 Gets or sets a value indicating whether this instance is active.
	 
	 <value>
	   <c>true</c> if this instance is active; otherwise, <c>false</c>.
	 </value>
	*/
	final boolean isActive()
	{
		return active;
	}
	final void setActive(boolean value)
	{
		active = value;
	}

	private Project project;
	/** 
	 Gets the project.
	 
	*/
	final Project getProject()
	{
		return project;
	}
	private void setProject(Project value)
	{
		project = value;
	}

	private ItemList<Task> tasks;
	/** 
	 Gets or sets the tasks.
	 
	*/
	final ItemList<Task> getTasks()
	{
		return tasks;
	}
	final void setTasks(ItemList<Task> value)
	{
		tasks = value;
	}

	private DateTimeValue calendar = new DateTimeValue();
	/** 
	 Gets the current calendar.
	 
	*/
	final DateTimeValue getCalendar()
	{
		return calendar.copy();
	}
	private void setCalendar(DateTimeValue value)
	{
		calendar = value.copy();
	}


	private boolean enabled;
	final boolean isEnabled()
	{
		return enabled;
	}
	private void setEnabled(boolean value)
	{
		enabled = value;
	}
	TaskListContext(Project project, DateTimeValue calendar, boolean indexAll)
	{
		setProject(project);
		setCalendar(calendar.copy());
		setEnabled(indexAll);
	}

}
