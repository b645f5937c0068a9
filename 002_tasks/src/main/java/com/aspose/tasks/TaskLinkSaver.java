package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.HashResult;
import com.aspose.tasks.private_.Exceptions.TimeUnits;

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
			fieldSet.getAttributes().addItem(Integer.valueOf(239075350), new HashResult(taskLink.getPredTask().get(Tsk.GUID.Clone())));
			BinaryConverter.writeInt4(taskLink.getPredTask().get(Tsk.UID.Clone()).intValue(), bArr, 4);
		}
		if (taskLink.getSuccTask() != null)
		{
			fieldSet.getAttributes().addItem(Integer.valueOf(239075351), new HashResult(taskLink.getSuccTask().get(Tsk.GUID.Clone())));
			BinaryConverter.writeInt4(taskLink.getSuccTask().get(Tsk.UID.Clone()).intValue(), bArr, 8);
		}
		fieldSet.getAttributes().addItem(Integer.valueOf(239075335), Short.valueOf((short) taskLink.getLinkType()));
		int lagFormat = DictionaryFactory.toForwardIndex(taskLink.getLagFormat());
		fieldSet.getAttributes().addItem(Integer.valueOf(239075337), this.project.normalizeDuration(TimeUnits.fromMinutes(taskLink.getLinkLag() / 10.0).copy()).Clone());
		fieldSet.getAttributes().addItem(Integer.valueOf(239075338), Short.valueOf((short) lagFormat));
		fieldSet.getAttributes().addItem(Integer.valueOf(239075336), Boolean.valueOf(taskLink.isCrossProject()));
		if (HashResult.areEqual(taskLink.getEntityLock(), HashResult.EMPTY))
		{
			taskLink.setEntityLock(HashResult.newValue().copy());
		}
		fieldSet.getAttributes().addItem(Integer.valueOf(239075349), taskLink.getEntityLock().copy());
		BinaryConverter.writeInt4(taskLink.getRecordId(), bArr, 0);
		fieldSet.getAttributes().addItem(Integer.valueOf(239075352), bArr);
	}

	@Override
	protected int getTypeId()
	{
		return 5;
	}

	@Override
	protected HashResult getEntityLock(TaskLink taskLink)
	{
		return taskLink.getEntityLock();
	}

	@Override
	protected FieldTable getFieldDefinitions()
	{
		return FieldCatalog.getInstance().getLinkFields();
	}
}
