/*
 * Column text converter that hands the task to every converter in its parent list, invoking each
 * one in list order with the same task.
 */
package com.aspose.tasks;

import java.util.Iterator;

class ChainedColumnTextConverter extends TaskToColumnTextConverter
{
	final ColumnConverterList<TaskToColumnTextConverter> owner;

	ChainedColumnTextConverter(ColumnConverterList<TaskToColumnTextConverter> parent)
	{
		this.owner = parent;
	}

	@Override
	public String invoke(Task task)
	{
		String result = null;
		// every converter runs; the last one's text is returned
		for (Iterator iterator = this.owner.converters.iterator(); iterator.hasNext();)
		{
			TaskToColumnTextConverter converter = (TaskToColumnTextConverter) iterator.next();
			result = converter.invoke(task);
		}

		// With an empty converter list the loop never runs and null is returned.
		return result;
	}
}
