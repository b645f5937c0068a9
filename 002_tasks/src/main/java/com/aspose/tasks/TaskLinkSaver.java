package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class TaskLinkSaver extends TaskBase<TaskLink>
{
	private final Project project;
	
	public TaskLinkSaver(Project project)
	{
		this.project = project;
	}
	
	@Override
	protected void onFieldSetBuilt(FieldSet fieldSet, TaskLink taskLink)
	{
		super.onFieldSetBuilt(fieldSet, taskLink);
		byte[] bArr = new byte[34];
		if (taskLink.getPredTask() != null)
		{
			fieldSet.getAttributes().addItem(Integer.valueOf(239075350), new CalendarUid(taskLink.getPredTask().get(Tsk.GUID.Clone())));
			BinaryConverter.writeInt32(taskLink.getPredTask().get(Tsk.UID.Clone()).intValue(), bArr, 4);
		}
		if (taskLink.getSuccTask() != null)
		{
			fieldSet.getAttributes().addItem(Integer.valueOf(239075351), new CalendarUid(taskLink.getSuccTask().get(Tsk.GUID.Clone())));
			BinaryConverter.writeInt32(taskLink.getSuccTask().get(Tsk.UID.Clone()).intValue(), bArr, 8);
		}
		fieldSet.getAttributes().addItem(Integer.valueOf(239075335), Short.valueOf((short) taskLink.getLinkType()));
		int lagFormat = DictionaryFactory.toForwardIndex(taskLink.getLagFormat());
		fieldSet.getAttributes().addItem(Integer.valueOf(239075337), this.project.toProjectDuration(ValueAccumulator.fromMinutes(taskLink.getLinkLag() / 10.0).copy()).Clone());
		fieldSet.getAttributes().addItem(Integer.valueOf(239075338), Short.valueOf((short) lagFormat));
		fieldSet.getAttributes().addItem(Integer.valueOf(239075336), Boolean.valueOf(taskLink.isCrossProject()));
		if (CalendarUid.areEqual(taskLink.getLinkGuid(), CalendarUid.EMPTY))
		{
			taskLink.setLinkGuid(CalendarUid.newGuid().copy());
		}
		fieldSet.getAttributes().addItem(Integer.valueOf(239075349), taskLink.getLinkGuid().copy());
		BinaryConverter.writeInt32(taskLink.getLinkId(), bArr, 0);
		fieldSet.getAttributes().addItem(Integer.valueOf(239075352), bArr);
	}

	@Override
	protected int getTypeId()
	{
		return 5;
	}

	@Override
	protected CalendarUid getEntityLock(TaskLink taskLink)
	{
		return taskLink.getLinkGuid();
	}

	@Override
	protected ItemMap getFieldDefinitions()
	{
		return FieldRegistry.getInstance().getResourceAssignmentExtTable();
	}
}
