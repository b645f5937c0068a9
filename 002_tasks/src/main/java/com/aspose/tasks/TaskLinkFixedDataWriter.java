/*
 * Fills the property row for a task link. The row holds the GUIDs of both linked tasks, the link
 * type, lag, lag format, cross-project flag and link GUID. It also holds a 34-byte block with the
 * link ID and the UIDs of both tasks. A link without a GUID gets a new one here, written back to
 * the entity, which is where getSourceValue reads it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class TaskLinkFixedDataWriter extends EntityBuilder<TaskLink>
{
    public TaskLinkFixedDataWriter(Project task)
    {
        project = task;
    }

    private final Project project;

    @Override
    protected void onEntityCreated(PropertyBlock row, TaskLink entity)
    {
        super.onEntityCreated(row, entity);

        // Block layout: link ID at byte 0, predecessor UID at byte 4 and successor UID at byte 8.
        // A missing task leaves its slot at Java's zero fill.
        byte[] extra = new byte[34];

        if (entity.getPredTask() != null)
        {
            row.getValueMap().addItem(239075350, new CalendarUid(entity.getPredTask().get(Tsk.GUID.Clone())));
            ByteWriter.writeInt32(entity.getPredTask().get(Tsk.UID.Clone()), extra, 4);
        }

        if (entity.getSuccTask() != null)
        {
            row.getValueMap().addItem(239075351, new CalendarUid(entity.getSuccTask().get(Tsk.GUID.Clone())));
            ByteWriter.writeInt32(entity.getSuccTask().get(Tsk.UID.Clone()), extra, 8);
        }

        row.getValueMap().addItem(239075335, (short)entity.getLinkType());

        short lagFormat = (short)ByteConverter.lookupIntCode(entity.getLagFormat());
        // The stored lag is divided by 10 to get minutes, so a lag of 4800 becomes 480 minutes
        // before it is turned into a project duration.
        row.getValueMap().addItem(239075337, project.toProjectDuration(ValueAccumulator.fromMinutes(entity.getLinkLag() / 10.0)).Clone());
        row.getValueMap().addItem(239075338, lagFormat);
        row.getValueMap().addItem(239075336, entity.isCrossProject());

        // Must run before the GUID is written below; otherwise the empty GUID would be stored.
        if (CalendarUid.areEqual(entity.getLinkGuid(), CalendarUid.EMPTY))
        {
            entity.setLinkGuid(CalendarUid.newGuid().copy());
        }

        row.getValueMap().addItem(239075349, entity.getLinkGuid().copy());

        ByteWriter.writeInt32(entity.getLinkId(), extra, 0);
        row.getValueMap().addItem(239075352, extra);
    }

    @Override
    protected int getKind()
    {
        return 5;
    }

    @Override
    protected CalendarUid getSourceValue(TaskLink _entity)
    {
        return _entity.getLinkGuid();
    }

    @Override
    protected ItemMap getSchema()
    {
        return FieldRegistry.getInstance().getResourceAssignmentExtTable();
    }
}
