package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectTaskTable extends ExtendedAttributeFieldList
{
	public ProjectTaskTable(Project project)
	{
		super(project);

		setTitle(StringDecoder.decode(new byte[]{}));

		setCaption(StringDecoder.decode(new byte[]{}));

		getColumnHeaders().insertItem(0, StringDecoder.decode(new byte[]{}));

		getColumnHeaders().insertItem(1, StringDecoder.decode(new byte[]{}));

		populateTasks();
	}

	private void populateTasks()
	{
		ItemList<Task> tasks = Task.getAllChildTasks(getProject().getRootTask());
		tasks.insertItem(0, getProject().getRootTask());

		setRows(new ItemList<ItemList<String>>());

		for(Task task : tasks) {
			setCurrentRow(new ItemList<String>());

			getCurrentRow().addItem(NumericParser.toText(task.get(Tsk.UID)));
			getCurrentRow().addItem(task.get(Tsk.NAME));

			getRows().addItem(appendExtendedAttributes(getCurrentRow(),
				task.getExtendedAttributes()));
		}
	}
}
