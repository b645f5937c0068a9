package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

class TaskGuidWriter extends TaskWriterBase
{
	public TaskGuidWriter(Project project, StorageEntry access)
	{
		super(project, access);
	}

	@Override
	protected void configure()
	{
		setColumnCount(47);
		setRowCount(264);
		setColumnOffset(86);
		setRowOffset(54);
		setValueRegistry(new TaskFieldOffsetMap());
		TaskFieldWriter fieldWriter = TypeUtil.as(getProject().getTimephasedSettingsValue(), TaskFieldWriter.class);
		if (fieldWriter != null && fieldWriter.isEnabled())
		{
			fieldWriter.writeFields((TaskFieldOffsetMap)getValueRegistry(), null);
		}
		setStream(new SettingsPage(getProject()));
	}

	@Override
	protected void writeTaskGuid(Task task, byte[] array)
	{
		if (!StringUtil.isNullOrEmpty(task.get(Tsk.GUID.Clone())))
		{
			BinaryConverter.copyBytes(new CalendarUid(task.get(Tsk.GUID.Clone())).toByteArray(), array, 0);
		}
	}

	@Override
	protected void writeTaskData(Task task, byte[] data, byte[] mask, EntryValueSetter source)
	{
		ValueRegistry registry = getValueRegistry();
		setValueRegistry(new TaskFieldOffsetMap());
		super.writeTaskData(task, data, mask, source);
		setValueRegistry(registry);
	}
}
