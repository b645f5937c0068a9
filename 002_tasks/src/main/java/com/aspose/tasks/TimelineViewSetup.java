/*
 * Writes view properties like its base class. For timeline views it also stores the serialized
 * timeline under block key 574619695 in the shared data block. getTailRef creates a
 * GanttViewWriter and keeps it. writeViewStrings then writes that writer into fileDataStorage, so
 * Gantt data is written only after getTailRef has run.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class TimelineViewSetup extends ViewPropertiesHandler
{
	private GanttViewWriter ganttWriter;
	private final DynamicByteBlob fileDataStorage;

	public TimelineViewSetup(Project project, StorageEntry calendarDataStorage, DynamicByteBlob fileDataStorage)
	{
		super(project, calendarDataStorage);
		this.fileDataStorage = fileDataStorage;
	}

	@Override
	protected ViewDataWriter getTailRef()
	{
		this.ganttWriter = new GanttViewWriter(getDataBlock());
		return this.ganttWriter;
	}

	@Override
	protected PageSettingsWriter createPageInfoSerializer()
	{
		return new OutlineCodeCountLimitAlt();
	}

	@Override
	protected void writeViewStrings(View view)
	{
		super.writeViewStrings(view);

		TimelineView btv = TypeUtil.as(view, TimelineView.class);

		if (btv != null)
		{
			TimelineViewWriter timelv = new TimelineViewWriter(btv);

			// adding timeline here
			getDataBlock().getBlocks().set_Item(574619695, new ByteBlock(timelv.toBytes()));
		}

		// ganttWriter stays null until getTailRef is called. After that, the same writer is
		// written out again for every view.
		if (this.ganttWriter != null)
		{
			this.ganttWriter.writeData(this.fileDataStorage);
		}
	}
}
