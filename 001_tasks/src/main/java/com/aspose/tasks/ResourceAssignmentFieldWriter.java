/*
 * Serializes one resource assignment into child elements of an XML target, reading typed
 * attributes (costs, dates, durations, units, identifiers) from the assignment, its task, its
 * resource and the parent project. Durations go through a private helper that converts them to the
 * project's duration form before the numeric value is written. Most children are set in a fixed
 * sequence by ProjectAttributeHelper calls; the calendar pair is written only when a calendar is
 * found. Writing has a side effect: an assignment whose identifier holder is unset or equal to
 * CalendarUid.EMPTY receives a newly generated identifier before that value is written.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;

class ResourceAssignmentFieldWriter implements ChunkWriter<ResourceAssignment>
{
	/**
	 * Converts the duration through the parent project's toProjectDuration with the fixed format
	 * code 2, then takes its double value, so every duration child written by writeChunk uses the
	 * same format.
	 */
	private static double durationToDouble(ResourceAssignment resourceAssignment, Duration duration)
	{
		return resourceAssignment.getParentProject().toProjectDuration(duration, (byte) 2).toDouble();
	}

	/**
	 * The primitiveField argument is not read here; output depends only on the assignment's own
	 * data.
	 */
	@Override
	public final void writeChunk(ResourceAssignment resourceAssignment, XmlElement target, int primitiveField)
	{
		// A null assignment leaves the target untouched, with no children added.
		if (resourceAssignment == null)
		{
			return;
		}

		// Writes the UID of the task that owns the assignment, narrowed to int.
		ProjectAttributeHelper.setIntChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTask().get(Tsk.UID.Clone()).intValue());
		ProjectAttributeHelper.setDecimalChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_COST.Clone()).copy());
		ProjectAttributeHelper.setObjectChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()).copy());
		ProjectAttributeHelper.setDecimalChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone()).copy());
		ProjectAttributeHelper.setDoubleChild(target, StringDecoder.decode(new byte[]{}), durationToDouble(resourceAssignment, resourceAssignment.getActualOvertimeWork()));
		ProjectAttributeHelper.setObjectChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_START.Clone()).copy());
		ProjectAttributeHelper.setDoubleChild(target, StringDecoder.decode(new byte[]{}), durationToDouble(resourceAssignment, resourceAssignment.getActualWork()));
		// Totals are derived rather than stored: cost is actual plus remaining cost, for example
		// 40 actual and 60 remaining gives 100.
		ProjectAttributeHelper.setDecimalChild(target, StringDecoder.decode(new byte[]{}), CostValue.add(resourceAssignment.getActualCostValue(), resourceAssignment.getRemainingCostValue()));
		// Each work part is converted separately and the doubles are summed, so 3 actual plus 5
		// remaining gives 8.
		ProjectAttributeHelper.setDoubleChild(target, StringDecoder.decode(new byte[]{}), durationToDouble(resourceAssignment, resourceAssignment.getActualWork()) + durationToDouble(resourceAssignment, resourceAssignment.getRemainingWork()));

		// Without a calendar, neither the calendar name nor its UID child is written.
		if (resourceAssignment.getCalendarOrDefault() != null)
		{
			ProjectAttributeHelper.setTextChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getCalendarOrDefault().getName());
			ProjectAttributeHelper.setIntChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getCalendarOrDefault().getUid());
		}

		ProjectAttributeHelper.setObjectChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.CREATED.Clone()).copy());
		ProjectAttributeHelper.setObjectChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy());

		// Assign a new identifier when none is set or the current one is empty.
		boolean tempRes = false;
		if (resourceAssignment.getGuidHolder().hasValue()) {
			final CalendarUid calendarUid = (CalendarUid) resourceAssignment.getGuidHolder().getValue(CalendarUid.class);
			if (CalendarUid.areEqual(calendarUid, CalendarUid.EMPTY.copy()))
				tempRes = true;
		}
		// The generated identifier is stored back on the assignment, so a later call for the same
		// assignment finds a set, non-empty value and writes that identifier again.
		if (!resourceAssignment.getGuidHolder().hasValue() || tempRes)
			resourceAssignment.setGuidHolder(new Optional<CalendarUid>(CalendarUid.newGuid().copy()));

		// The written text is the holder's toString result passed through
		// ColumnTextFormatter.wrapText.
		ProjectAttributeHelper.setTextChild(target, StringDecoder.decode(new byte[]{}), ColumnTextFormatter.wrapText(resourceAssignment.getGuidHolder().toString()));
		// This child always receives the label for true, whatever the assignment holds.
		ProjectAttributeHelper.setTextChild(target, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(true));
		ProjectAttributeHelper.setIntChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTypedAttribute(Integer.class, Asn.UID.Clone()));
		ProjectAttributeHelper.setDecimalChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTypedAttribute(CostValue.class, Asn.COST.Clone()).copy());
		ProjectAttributeHelper.setObjectChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy());
		ProjectAttributeHelper.setObjectChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy());
		ProjectAttributeHelper.setDoubleChild(target, StringDecoder.decode(new byte[]{}), durationToDouble(resourceAssignment, resourceAssignment.getTypedAttribute(Duration.class, Asn.WORK.Clone())));
		// The cast unboxes the stored Double, so a missing UNITS value would throw a
		// NullPointerException here.
		ProjectAttributeHelper.setDoubleChild(target, StringDecoder.decode(new byte[]{}), (double) resourceAssignment.getTypedAttribute(Double.class, Asn.UNITS.Clone()));
		ProjectAttributeHelper.setTextChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTask().getParentProject().get(Prj.UID.Clone()));
		ProjectAttributeHelper.setTextChild(target, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		ProjectAttributeHelper.setTextChild(target, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		ProjectAttributeHelper.setDecimalChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTypedAttribute(CostValue.class, Asn.REMAINING_COST.Clone()).copy());
		ProjectAttributeHelper.setDoubleChild(target, StringDecoder.decode(new byte[]{}), durationToDouble(resourceAssignment, resourceAssignment.getTypedAttribute(Duration.class, Asn.REMAINING_WORK.Clone())));
		ProjectAttributeHelper.setDoubleChild(target, StringDecoder.decode(new byte[]{}), (double) resourceAssignment.getTypedAttribute(Double.class, Asn.UNITS.Clone()));

		// Requires the assignment to have a resource; its UID and resource-type text are written
		// next.
		ProjectAttributeHelper.setIntChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getResource().getTypedAttribute(Integer.class, Rsc.UID.Clone()));
		ProjectAttributeHelper.setTextChild(target, StringDecoder.decode(new byte[]{}), ColumnTextFormatter.getResourceTypeText(resourceAssignment.getResource()));

		// getOrCreateChild supplies the element that ColumnTextFormatter.writeTo fills.
		ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(target, StringDecoder.decode(new byte[]{})));

		ProjectAttributeHelper.setObjectChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy());
		// Integer division: a stored 100 writes 1, while any value from 0 to 99 writes 0.
		ProjectAttributeHelper.setIntChild(target, StringDecoder.decode(new byte[]{}), resourceAssignment.getTypedAttribute(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone()) / 100);

		Task parent = resourceAssignment.getTask().getParentTask();
		// A task without a parent task writes 0 as the parent UID.
		int parentUid = parent == null ? 0 : parent.get(Tsk.UID.Clone()).intValue();
		ProjectAttributeHelper.setIntChild(target, StringDecoder.decode(new byte[]{}), parentUid);

		ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(target, StringDecoder.decode(new byte[]{})));
	}
}
