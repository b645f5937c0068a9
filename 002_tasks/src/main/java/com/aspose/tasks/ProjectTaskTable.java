/*
 * Builds a text table of the project's tasks; each row holds the task UID as text, its name, then
 * its extended attribute values appended by the base class.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectTaskTable extends ExtendedAttributeFieldList
{
	public ProjectTaskTable(Project project)
	{
		super(project);

		setTitle(StringDecoder.decode(new byte[]{}));

		setSubtitle(StringDecoder.decode(new byte[]{}));

		getHeader().insertItem(0, StringDecoder.decode(new byte[]{}));

		getHeader().insertItem(1, StringDecoder.decode(new byte[]{}));

		populateTasks();
	}

	private void populateTasks()
	{
		ItemList<Task> tasks = Task.collectChildTasks(getProject().getRootTask());
		// The root task is inserted at position 0, so it forms the first row, ahead of its child
		// tasks.
		tasks.insertItem(0, getProject().getRootTask());

		setRows(new ItemList<ItemList<String>>());

		for(Task task : tasks) {
			setValues(new ItemList<String>());

			getValues().addItem(NumericParser.toText(task.get(Tsk.UID)));
			getValues().addItem(task.get(Tsk.NAME));

			getRows().addItem(appendExtendedAttributes(getValues(),
				task.getExtendedAttributes()));
		}
	}
}
