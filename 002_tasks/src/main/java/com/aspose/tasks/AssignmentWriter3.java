/*
 * Writes one resource assignment into an XML element as a flat run of child values, one
 * ElementWriter call per assignment. Each value is read with getTypedAttribute by its attribute
 * key and stored through a ProjectAttributeHelper setter chosen by its kind: int, decimal cost,
 * date object, double or text. Work and duration values are first converted by the assignment's
 * parent project. Children are added in the fixed order of the statements below, and the calendar
 * pair is added only when a calendar is present.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.xml.XmlElement;

class AssignmentWriter3 implements ElementWriter<ResourceAssignment> {

    @Override
    public final void write(ResourceAssignment assignment, XmlElement data, int rowId) {
        // A null assignment leaves the element untouched, because every later line would
        // dereference it.
        if (assignment == null) {
            return;
        }
        // The task's UID comes from the linked Task object, so the assignment must have a task set
        // or this call fails before any child is written.
        ProjectAttributeHelper.setIntChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(Task.class, Asn.TASK.Clone()).get(Tsk.UID.Clone()).intValue());
        ProjectAttributeHelper.setDecimalChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_COST.Clone()).copy());
        ProjectAttributeHelper.setObjectChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()).copy());
        ProjectAttributeHelper.setDecimalChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone()).copy());
        // Durations go through the parent project's toProjectDuration with format code 2 and are
        // stored as a double; the lines for actual work, work and remaining work use the same
        // path.
        ProjectAttributeHelper.setDoubleChild(data, StringDecoder.decode(new byte[]{}), assignment.getParentProject().toProjectDuration(assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone(), (byte) 2).toDouble());
        ProjectAttributeHelper.setObjectChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_START.Clone()).copy());
        ProjectAttributeHelper.setDoubleChild(data, StringDecoder.decode(new byte[]{}), assignment.getParentProject().toProjectDuration(assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK.Clone()).Clone(), (byte) 2).toDouble());
        ProjectAttributeHelper.setDecimalChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(CostValue.class, Asn.COST.Clone()).copy());
        ProjectAttributeHelper.setDoubleChild(data, StringDecoder.decode(new byte[]{}), assignment.getParentProject().toProjectDuration(assignment.getTypedAttribute(Duration.class, Asn.WORK.Clone()).Clone(), (byte) 2).toDouble());
        // getCalendarOrDefault is evaluated again for the name and the UID; when it returns null,
        // neither of these two children is added and later children keep their order.
        if (assignment.getCalendarOrDefault() != null) {
            ProjectAttributeHelper.setTextChild(data, StringDecoder.decode(new byte[]{}), assignment.getCalendarOrDefault().getName());
            ProjectAttributeHelper.setIntChild(data, StringDecoder.decode(new byte[]{}), assignment.getCalendarOrDefault().getUid());
        }
        ProjectAttributeHelper.setObjectChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(DateTimeValue.class, Asn.CREATED.Clone()).copy());
        ProjectAttributeHelper.setObjectChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy());
        // A new GUID is generated on every call, so writing the same assignment twice gives
        // different text in this child.
        ProjectAttributeHelper.setTextChild(data, StringDecoder.decode(new byte[]{}), Messages.wrapText(CalendarUid.newGuid().toString()));
        ProjectAttributeHelper.setTextChild(data, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(true));
        // intValue unboxes the Integer attribute, so a missing UID value would throw
        // NullPointerException here.
        ProjectAttributeHelper.setIntChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(Integer.class, Asn.UID.Clone()).intValue());
        ProjectAttributeHelper.setDecimalChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(CostValue.class, Asn.COST.Clone()).copy());
        ProjectAttributeHelper.setObjectChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy());
        ProjectAttributeHelper.setObjectChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy());
        ProjectAttributeHelper.setDoubleChild(data, StringDecoder.decode(new byte[]{}), assignment.getParentProject().toProjectDuration(assignment.getTypedAttribute(Duration.class, Asn.WORK.Clone()).Clone(), (byte) 2).toDouble());
        ProjectAttributeHelper.setDoubleChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone()).doubleValue());
        // This text comes from the UID attribute of the project that owns the assignment's task,
        // read through the task rather than the assignment.
        ProjectAttributeHelper.setTextChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(Task.class, Asn.TASK.Clone()).getParentProject().get(Prj.UID.Clone()));
        ProjectAttributeHelper.setTextChild(data, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        ProjectAttributeHelper.setTextChild(data, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        ProjectAttributeHelper.setDecimalChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(CostValue.class, Asn.REMAINING_COST.Clone()).copy());
        ProjectAttributeHelper.setDoubleChild(data, StringDecoder.decode(new byte[]{}), assignment.getParentProject().toProjectDuration(assignment.getTypedAttribute(Duration.class, Asn.REMAINING_WORK.Clone()).Clone(), (byte) 2).toDouble());
        ProjectAttributeHelper.setDoubleChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone()).doubleValue());
        // The resource's UID is read through the linked Resource, so an assignment without a
        // resource fails at this point.
        ProjectAttributeHelper.setIntChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()).getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue());
        ProjectAttributeHelper.setTextChild(data, StringDecoder.decode(new byte[]{}), Messages.resourceTypeLabel(assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone())));
        // getOrCreateChild returns the named child element, and that element is then handed to
        // Messages.addFooter to fill.
        Messages.addFooter(ProjectAttributeHelper.getOrCreateChild(data, StringDecoder.decode(new byte[]{})));
        ProjectAttributeHelper.setObjectChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy());
        // Integer division by 100 truncates, so a stored value of 50 writes 0, 100 writes 1 and
        // 250 writes 2.
        ProjectAttributeHelper.setIntChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() / 100);
        // Reads the UID of the parent task of the assignment's task, so the task must have a
        // parent task.
        ProjectAttributeHelper.setIntChild(data, StringDecoder.decode(new byte[]{}), assignment.getTypedAttribute(Task.class, Asn.TASK.Clone()).getParentTask().get(Tsk.UID.Clone()).intValue());
        Messages.addFooter(ProjectAttributeHelper.getOrCreateChild(data, StringDecoder.decode(new byte[]{})));
    }
}
