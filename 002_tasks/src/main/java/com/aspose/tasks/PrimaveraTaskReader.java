/*
 * Builds a Task from a task XML element. It marks the task as summary, manual and not null, then
 * fills dates, outline number, GUID, name and active flag from the element's text. It takes an ID
 * from the reader's IdCounter and a UID resolved from the task and element, then sets scale and
 * sequence number. Last, it hands the task to the inherited view and task item steps.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;

class PrimaveraTaskReader extends ChildProcessor<Task>
{
	private final IdCounter idGenerator = new IdCounter(1);

	public PrimaveraTaskReader(Project project, ProjectDataStore dataBlock, ExpressionBuilder handle)
	{
		super(project, dataBlock, handle);
	}


	@Override
	public Task readItem(XmlElement task, Task taskStruct)
	{
		Task result = taskStruct;
		result.setPrimaveraProperties(new PrimaveraTaskProperties());
		result.set(Tsk.IS_SUMMARY.Clone(), true);
		result.set(Tsk.IS_MANUAL.Clone(), new NullableBool(true));

		String finish = TextValueHelper.getText(task, StringDecoder.decode(new byte[] {}));
		// Dates are set only for non-empty text, so a missing value leaves the task's date
		// untouched.
		if (!StringUtil.isNullOrEmpty(finish))
		{
			result.setDateAttribute(Tsk.FINISH.Clone(), parseDate(finish).copy());
		}

		String start = TextValueHelper.getText(task, StringDecoder.decode(new byte[] {}));
		if (!StringUtil.isNullOrEmpty(start))
		{
			result.setDateAttribute(Tsk.START.Clone(), parseDate(start).copy());
		}

		result.set(Tsk.IS_NULL.Clone(), new NullableBool(false));

		result.set(Tsk.OUTLINE_NUMBER.Clone(), TextValueHelper.getText(task,StringDecoder.decode(new byte[] {})));

		{
			// The GUID is the trimmed second piece after splitting the text on '{' and '}'.
			String[] items = StringUtil.split(TextValueHelper.getText(task, StringDecoder.decode(new byte[] {})), '{', '}');
			result.set(Tsk.GUID.Clone(), StringUtil.trim(items[1]));
		}

		result.set(Tsk.NAME.Clone(), TextValueHelper.getText(task, StringDecoder.decode(new byte[] {})));

		boolean active = TaskHelper.containsMarker(TextValueHelper.getText(task, StringDecoder.decode(new byte[] {})));
		result.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(active));

		// Each readItem call takes the counter's next value, so IDs follow the order in which
		// items are read.
		result.set(Tsk.ID.Clone(), idGenerator.next());
		// resolveTaskId receives the task with its ID already set.
		result.set(Tsk.UID.Clone(), TaskHelper.resolveTaskId(result, task));

		applyTaskId(task, result);
		applyToViewItems(result, task);
		applyToTaskItems(result, task);
		return result;
	}

	/**
	 * Non-empty text is parsed to an int used as both scale and sequence number; otherwise scale
	 * falls back to the task's ID, which is why this runs after the ID is assigned.
	 */
	private static void applyTaskId(XmlElement task, Task taskStruct)
	{
		String idBytes = TextValueHelper.getText(task, StringDecoder.decode(new byte[] {}));
		if (!StringUtil.isNullOrEmpty(idBytes))
		{
			int id = TextValueHelper.parseInt(idBytes);
			taskStruct.setScale(id);
			taskStruct.getPrimaveraProperties().setSequenceNumber(id);
		}
		else
		{
			taskStruct.setScale(taskStruct.get(Tsk.ID.Clone()));
		}
	}
}
