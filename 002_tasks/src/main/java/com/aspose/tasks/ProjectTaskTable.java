package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.system.Convert;

class ProjectTaskTable extends ExtendedAttributeFieldList
{
	public ProjectTaskTable(Project project)
	{
		super(project);

		setTitle(elv.a(new byte[]{}));

		setCaption(elv.a(new byte[]{}));

		getColumnHeaders().insertItem(0, elv.a(new byte[]{}));

		getColumnHeaders().insertItem(1, elv.a(new byte[]{}));

		populateTasks();
	}

	private void populateTasks()
	{
		ItemList<Task> tasks = Task.getAllChildTasks(getProject().getRootTask());
		tasks.insertItem(0, getProject().getRootTask());

		setRows(new ItemList<ItemList<String>>());

		for(Task task : tasks) {
			setCurrentRow(new ItemList<String>());

			getCurrentRow().addItem(Convert.toText(task.get(Tsk.UID)));
			getCurrentRow().addItem(task.get(Tsk.NAME));

			getRows().addItem(appendExtendedAttributes(getCurrentRow(),
				task.getExtendedAttributes()));
		}
	}
}
