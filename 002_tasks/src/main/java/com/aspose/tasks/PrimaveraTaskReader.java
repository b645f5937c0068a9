package com.aspose.tasks;

import com.aspose.tasks.private_.records.MppRecord;
import com.aspose.tasks.private_.system.StringUtils;

class PrimaveraTaskReader extends ChildProcessor<Task>
{
	private final IdCounter idGenerator = new IdCounter(1);

	public PrimaveraTaskReader(Project project, ProjectDataStore dataBlock, ProjectHandle handle)
	{
		super(project, dataBlock, handle);
	}


	@Override
	public Task readTask(MppRecord task, Task taskStruct)
	{
		Task result = taskStruct;
		result.setPrimaveraProperties(new PrimaveraTaskProperties());
		result.set(Tsk.IS_SUMMARY.Clone(), true);
		result.set(Tsk.IS_MANUAL.Clone(), new NullableBool(true));

		String finish = TextValueHelper.getText(task, StringDecoder.decode(new byte[] {}));
		if (!StringUtils.isNullOrEmpty(finish))
		{
			result.setInternal(Tsk.FINISH.Clone(), parseDate(finish).copy());
		}

		String start = TextValueHelper.getText(task, StringDecoder.decode(new byte[] {}));
		if (!StringUtils.isNullOrEmpty(start))
		{
			result.setInternal(Tsk.START.Clone(), parseDate(start).copy());
		}

		result.set(Tsk.IS_NULL.Clone(), new NullableBool(false));

		result.set(Tsk.OUTLINE_NUMBER.Clone(), TextValueHelper.getText(task,StringDecoder.decode(new byte[] {})));

		{
			String[] items = StringUtils.split(TextValueHelper.getText(task, StringDecoder.decode(new byte[] {})), '{', '}');
			result.set(Tsk.GUID.Clone(), StringUtils.trim(items[1]));
		}

		result.set(Tsk.NAME.Clone(), TextValueHelper.getText(task, StringDecoder.decode(new byte[] {})));

		boolean active = TaskHelper.containsMarker(TextValueHelper.getText(task, StringDecoder.decode(new byte[] {})));
		result.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(active));

		result.set(Tsk.ID.Clone(), idGenerator.nextValue());
		result.set(Tsk.UID.Clone(), TaskHelper.getLinkedTaskId(result, task));

		applyTaskId(task, result);
		applyToViewItems(result, task);
		applyToTaskItems(result, task);
		return result;
	}

	private static void applyTaskId(MppRecord task, Task taskStruct)
	{
		String idBytes = TextValueHelper.getText(task, StringDecoder.decode(new byte[] {}));
		if (!StringUtils.isNullOrEmpty(idBytes))
		{
			int id = TextValueHelper.parseInt(idBytes);
			taskStruct.setPrimaveraSequence(id);
			taskStruct.getPrimaveraProperties().setSequenceNumber(id);
		}
		else
		{
			taskStruct.setPrimaveraSequence(taskStruct.get(Tsk.ID.Clone()));
		}
	}
}
