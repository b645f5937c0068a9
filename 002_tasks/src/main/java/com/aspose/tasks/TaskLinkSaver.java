/*
 * Writes a TaskLink as a field record of table type 5, keyed by its link GUID. After the base
 * class adds the record, afterRecordAdded stores the predecessor and successor GUIDs, link type,
 * lag, lag format, cross-project flag and link GUID. It also stores a 34-byte block holding the
 * link id and the two task UIDs.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class TaskLinkSaver extends EntityRecordWriter<TaskLink>
{
	private final Project project;
	
	public TaskLinkSaver(Project project)
	{
		this.project = project;
	}
	
	@Override
	protected void afterRecordAdded(PropertyBlock fieldSet, TaskLink taskLink)
	{
		super.afterRecordAdded(fieldSet, taskLink);
		// The layout puts the link id at offset 0, the predecessor UID at 4 and the successor UID
		// at 8. The remaining bytes stay zero, as do the UID slots when a task is null.
		byte[] bArr = new byte[34];
		if (taskLink.getPredTask() != null)
		{
			fieldSet.getValueMap().addItem(Integer.valueOf(239075350), new CalendarUid(taskLink.getPredTask().get(Tsk.GUID.Clone())));
			BinaryConverter.writeInt32(taskLink.getPredTask().get(Tsk.UID.Clone()).intValue(), bArr, 4);
		}
		if (taskLink.getSuccTask() != null)
		{
			fieldSet.getValueMap().addItem(Integer.valueOf(239075351), new CalendarUid(taskLink.getSuccTask().get(Tsk.GUID.Clone())));
			BinaryConverter.writeInt32(taskLink.getSuccTask().get(Tsk.UID.Clone()).intValue(), bArr, 8);
		}
		fieldSet.getValueMap().addItem(Integer.valueOf(239075335), Short.valueOf((short) taskLink.getLinkType()));
		int lagFormat = ByteConverter.lookupIntCode(taskLink.getLagFormat());
		// The lag is held in tenths of a minute, so a lag of 4800 becomes 480 minutes before
		// conversion to a project duration.
		fieldSet.getValueMap().addItem(Integer.valueOf(239075337), this.project.toProjectDuration(ValueAccumulator.fromMinutes(taskLink.getLinkLag() / 10.0).copy()).Clone());
		fieldSet.getValueMap().addItem(Integer.valueOf(239075338), Short.valueOf((short) lagFormat));
		fieldSet.getValueMap().addItem(Integer.valueOf(239075336), Boolean.valueOf(taskLink.isCrossProject()));
		// An empty GUID is replaced and stored back on the link, so later saves reuse the same
		// GUID.
		if (CalendarUid.areEqual(taskLink.getLinkGuid(), CalendarUid.EMPTY))
		{
			taskLink.setLinkGuid(CalendarUid.newGuid().copy());
		}
		fieldSet.getValueMap().addItem(Integer.valueOf(239075349), taskLink.getLinkGuid().copy());
		BinaryConverter.writeInt32(taskLink.getLinkId(), bArr, 0);
		fieldSet.getValueMap().addItem(Integer.valueOf(239075352), bArr);
	}

	@Override
	protected int getTableType()
	{
		// This is the same type value that TaskLinkLoader4 filters on when reading.
		return 5;
	}

	@Override
	protected CalendarUid getEntityKey(TaskLink taskLink)
	{
		return taskLink.getLinkGuid();
	}

	@Override
	protected ItemMap getSource()
	{
		return FieldRegistry.getInstance().getResourceAssignmentExtTable();
	}
}
