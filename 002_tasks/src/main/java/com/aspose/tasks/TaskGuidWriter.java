/*
 * Task writer that fixes the table dimensions, fills a fresh TaskFieldOffsetMap, writes each
 * task's GUID bytes at the start of its record and writes task fields against a blank map.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

class TaskGuidWriter extends TaskDataWriter
{
	public TaskGuidWriter(Project project, StorageEntry access)
	{
		super(project, access);
	}

	@Override
	protected void initSinks()
	{
		setColumnCount(47);
		setRowCount(264);
		setColumnOffset(86);
		setRowOffset(54);
		setItemValueMap(new TaskFieldOffsetMap());
		// The project's timephased settings object fills the map only when it is a TaskFieldWriter
		// that reports itself available.
		TaskFieldWriter fieldWriter = TypeUtil.as(getProject().getTimephasedSettingsValue(), TaskFieldWriter.class);
		if (fieldWriter != null && fieldWriter.isAvailable())
		{
			fieldWriter.writeFields((TaskFieldOffsetMap)getItemValueMap(), null);
		}
		setAttributesWriter(new ExtAttrDataWriter(getProject()));
	}

	@Override
	protected void writeTaskIdentity(Task task, byte[] array)
	{
		// A null or empty GUID leaves the start of the record unchanged.
		if (!StringUtil.isNullOrEmpty(task.get(Tsk.GUID.Clone())))
		{
			BinaryConverter.copyBytes(new CalendarUid(task.get(Tsk.GUID.Clone())).toByteArray(), array, 0);
		}
	}

	@Override
	protected void writeTaskFields(Task task, byte[] data, byte[] mask, EntryValueSetter source)
	{
		ItemValueMap registry = getItemValueMap();
		// The base call sees an empty map, and the saved map is put back after it.
		setItemValueMap(new TaskFieldOffsetMap());
		super.writeTaskFields(task, data, mask, source);
		setItemValueMap(registry);
	}
}
