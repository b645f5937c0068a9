package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.HashResult;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.data.DataBlock;

class AssignmentWriter3 implements ElementWriter<ResourceAssignment> {

    @Override
    public final void write(ResourceAssignment assignment, DataBlock data, int rowId) {
        if (assignment == null) {
            return;
        }
        FieldStream.writeInt(data, dbs.a(new byte[]{}), assignment.getValueOf(Task.class, Asn.TASK.Clone()).get(Tsk.UID.Clone()).intValue());
        FieldStream.writeAmount(data, dbs.a(new byte[]{}), assignment.getCostValueOf(Money.class, Asn.ACTUAL_COST.Clone()).getValue());
        FieldStream.writeDateTimeDefault(data, dbs.a(new byte[]{}), assignment.getDateValueOf(DateTicks.class, Asn.ACTUAL_FINISH.Clone()).toDate());
        FieldStream.writeAmount(data, dbs.a(new byte[]{}), assignment.getCostValueOf(Money.class, Asn.ACTUAL_OVERTIME_COST.Clone()).getValue());
        FieldStream.writeDouble(data, dbs.a(new byte[]{}), assignment.getParentProject().normalizeDurationUnit(assignment.getValueOf(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone(), 2).toDouble());
        FieldStream.writeDateTimeDefault(data, dbs.a(new byte[]{}), assignment.getDateValueOf(DateTicks.class, Asn.ACTUAL_START.Clone()).toDate());
        FieldStream.writeDouble(data, dbs.a(new byte[]{}), assignment.getParentProject().normalizeDurationUnit(assignment.getValueOf(Duration.class, Asn.ACTUAL_WORK.Clone()).Clone(), 2).toDouble());
        FieldStream.writeAmount(data, dbs.a(new byte[]{}), assignment.getCostValueOf(Money.class, Asn.COST.Clone()).getValue());
        FieldStream.writeDouble(data, dbs.a(new byte[]{}), assignment.getParentProject().normalizeDurationUnit(assignment.getValueOf(Duration.class, Asn.WORK.Clone()).Clone(), 2).toDouble());
        if (assignment.getCalendar() != null) {
            FieldStream.writeText(data, dbs.a(new byte[]{}), assignment.getCalendar().getName());
            FieldStream.writeInt(data, dbs.a(new byte[]{}), assignment.getCalendar().getUid());
        }
        FieldStream.writeDateTimeDefault(data, dbs.a(new byte[]{}), assignment.getDateValueOf(DateTicks.class, Asn.CREATED.Clone()).toDate());
        FieldStream.writeDateTimeDefault(data, dbs.a(new byte[]{}), assignment.getDateValueOf(DateTicks.class, Asn.FINISH.Clone()).toDate());
        FieldStream.writeText(data, dbs.a(new byte[]{}), Messages.wrapText(HashResult.getHash().toString()));
        FieldStream.writeText(data, dbs.a(new byte[]{}), Messages.yesNoLabel(true));
        FieldStream.writeInt(data, dbs.a(new byte[]{}), assignment.getValueOf(Integer.class, Asn.UID.Clone()).intValue());
        FieldStream.writeAmount(data, dbs.a(new byte[]{}), assignment.getCostValueOf(Money.class, Asn.COST.Clone()).getValue());
        FieldStream.writeDateTimeDefault(data, dbs.a(new byte[]{}), assignment.getDateValueOf(DateTicks.class, Asn.FINISH.Clone()).toDate());
        FieldStream.writeDateTimeDefault(data, dbs.a(new byte[]{}), assignment.getDateValueOf(DateTicks.class, Asn.START.Clone()).toDate());
        FieldStream.writeDouble(data, dbs.a(new byte[]{}), assignment.getParentProject().normalizeDurationUnit(assignment.getValueOf(Duration.class, Asn.WORK.Clone()).Clone(), 2).toDouble());
        FieldStream.writeDouble(data, dbs.a(new byte[]{}), assignment.getValueOf(Double.class, Asn.UNITS.Clone()).doubleValue());
        FieldStream.writeInt(data, dbs.a(new byte[]{}), assignment.getValueOf(Task.class, Asn.TASK.Clone()).getParentProject().get(Prj.UID.Clone()));
        FieldStream.writeText(data, dbs.a(new byte[]{}), dbs.a(new byte[]{}));
        FieldStream.writeText(data, dbs.a(new byte[]{}), dbs.a(new byte[]{}));
        FieldStream.writeAmount(data, dbs.a(new byte[]{}), assignment.getCostValueOf(Money.class, Asn.REMAINING_COST.Clone()).getValue());
        FieldStream.writeDouble(data, dbs.a(new byte[]{}), assignment.getParentProject().normalizeDurationUnit(assignment.getValueOf(Duration.class, Asn.REMAINING_WORK.Clone()).Clone(), 2).toDouble());
        FieldStream.writeDouble(data, dbs.a(new byte[]{}), assignment.getValueOf(Double.class, Asn.UNITS.Clone()).doubleValue());
        FieldStream.writeInt(data, dbs.a(new byte[]{}), assignment.getValueOf(Resource.class, Asn.RESOURCE.Clone()).getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue());
        FieldStream.writeText(data, dbs.a(new byte[]{}), Messages.resourceTypeLabel(assignment.getValueOf(Resource.class, Asn.RESOURCE.Clone())));
        Messages.addFooter(FieldStream.getOrCreateChild(data, dbs.a(new byte[]{})));
        FieldStream.writeDateTimeDefault(data, dbs.a(new byte[]{}), assignment.getDateValueOf(DateTicks.class, Asn.START.Clone()).toDate());
        FieldStream.writeInt(data, dbs.a(new byte[]{}), assignment.getValueOf(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() / 100);
        FieldStream.writeInt(data, dbs.a(new byte[]{}), assignment.getValueOf(Task.class, Asn.TASK.Clone()).getParentTask().get(Tsk.UID.Clone()).intValue());
        Messages.addFooter(FieldStream.getOrCreateChild(data, dbs.a(new byte[]{})));
    }
}
