/*
 * Writes one ResourceAssignment into an XML record as a flat series of named values: task and
 * project uids, costs, dates, work amounts converted by the parent project, units, and resource
 * details. Each TextValueHelper call sets one named value on the record, and two calls obtain
 * child elements that are filled with default fields. The write also changes the assignment itself
 * when its out-reference holder is empty.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.CalendarUid;

class ResourceAssignmentWriter implements ElementWriter<ResourceAssignment> {
	/**
	 * Converts through the parent project's convert with unit code 2, so the result depends on
	 * that project; every work value written goes through here.
	 */
	private static double durationInHours(ResourceAssignment model, Duration duration) {
		return model.getParentProject().convert(duration, (byte) 2).toDouble();
	}

	@Override
	public final void write(ResourceAssignment value, XmlElement record, int index) {
		// A null value returns before the record is touched, leaving it unchanged.
		if (value == null) return;

		TextValueHelper.setInt(record, StringDecoder.decode(new byte[]{}), value.getTask().get(Tsk.UID.Clone()));
		TextValueHelper.setMoney(record, StringDecoder.decode(new byte[]{}), value.getCurrencyField(com.aspose.tasks.private_.runtime.CostValue.class, Asn.ACTUAL_COST.Clone()).toCurrencyValue());
		TextValueHelper.setRecordDefault(record, StringDecoder.decode(new byte[]{}), value.getDateField(com.aspose.tasks.private_.runtime.DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()).toDateValue());
		TextValueHelper.setMoney(record, StringDecoder.decode(new byte[]{}), value.getCurrencyField(com.aspose.tasks.private_.runtime.CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone()).toCurrencyValue());
		TextValueHelper.setDouble(record, StringDecoder.decode(new byte[]{}), durationInHours(value, value.getActualOvertimeWork()));
		TextValueHelper.setRecordDefault(record, StringDecoder.decode(new byte[]{}), value.getDateField(com.aspose.tasks.private_.runtime.DateTimeValue.class, Asn.ACTUAL_START.Clone()).toDateValue());
		TextValueHelper.setDouble(record, StringDecoder.decode(new byte[]{}), durationInHours(value, value.getActualWork()));
		// The money value is the product of rate and units; for example, a rate of 40 with units
		// of 0.5 gives 20.
		TextValueHelper.setMoney(record, StringDecoder.decode(new byte[]{}), CostValue.multiply(value.getRateValue(), value.getUnitsValue()));
		// The total is actual plus remaining work, each converted separately; for example, 6 and 2
		// give 8.
		TextValueHelper.setDouble(record, StringDecoder.decode(new byte[]{}), durationInHours(value, value.getActualWork()) + durationInHours(value, value.getRemainingWork()));
		// Resource name and uid are written only when a resource is attached; otherwise these two
		// values stay unset.
		if (value.getResourceOrNull() != null) {
			TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), value.getResourceOrNull().getName());
			TextValueHelper.setInt(record, StringDecoder.decode(new byte[]{}), value.getResourceOrNull().getUid());
		}

		TextValueHelper.setRecordDefault(record, StringDecoder.decode(new byte[]{}), value.getDateField(com.aspose.tasks.private_.runtime.DateTimeValue.class, Asn.CREATED.Clone()).toDateValue());
		TextValueHelper.setRecordDefault(record, StringDecoder.decode(new byte[]{}), value.getDateField(com.aspose.tasks.private_.runtime.DateTimeValue.class, Asn.FINISH.Clone()).toDateValue());
		// Replaces a missing or empty out-reference with a freshly built CalendarUid and stores it
		// on the assignment, so the bracketed text written next always has a value.
		if (!value.getOutRefHolder().hasValue() || CalendarUid.areEqual(value.getOutRefHolder().getValue(CalendarUid.class), CalendarUid.EMPTY.build())) value.setOutRefHolder(new Optional<CalendarUid>(CalendarUid.builder().build()));
		TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), TextLabels.wrapInBrackets(value.getOutRefHolder().toString()));
		TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), TextLabels.getOnOffText(true));
		TextValueHelper.setInt(record, StringDecoder.decode(new byte[]{}), ((Integer)value.getField(Integer.class, Asn.UID.Clone())).intValue());
		TextValueHelper.setMoney(record, StringDecoder.decode(new byte[]{}), value.getCurrencyField(com.aspose.tasks.private_.runtime.CostValue.class, Asn.COST.Clone()).toCurrencyValue());
		// The FINISH date is written again under another name, and START likewise appears twice
		// below.
		TextValueHelper.setRecordDefault(record, StringDecoder.decode(new byte[]{}), value.getDateField(com.aspose.tasks.private_.runtime.DateTimeValue.class, Asn.FINISH.Clone()).toDateValue());
		TextValueHelper.setRecordDefault(record, StringDecoder.decode(new byte[]{}), value.getDateField(com.aspose.tasks.private_.runtime.DateTimeValue.class, Asn.START.Clone()).toDateValue());
		TextValueHelper.setDouble(record, StringDecoder.decode(new byte[]{}), durationInHours(value, value.getField(Duration.class, Asn.WORK.Clone())));
		TextValueHelper.setDouble(record, StringDecoder.decode(new byte[]{}), (Double)value.getField(Double.class, Asn.UNITS.Clone()));
		TextValueHelper.setInt(record, StringDecoder.decode(new byte[]{}), value.getTask().getParentProject().get(Prj.UID.Clone()));
		TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		TextValueHelper.setMoney(record, StringDecoder.decode(new byte[]{}), value.getCurrencyField(com.aspose.tasks.private_.runtime.CostValue.class, Asn.REMAINING_COST.Clone()).toCurrencyValue());
		TextValueHelper.setDouble(record, StringDecoder.decode(new byte[]{}), durationInHours(value, value.getField(Duration.class, Asn.REMAINING_WORK.Clone())));
		// Units are written a second time under another name, from the same UNITS field.
		TextValueHelper.setDouble(record, StringDecoder.decode(new byte[]{}), (Double)value.getField(Double.class, Asn.UNITS.Clone()));
		TextValueHelper.setInt(record, StringDecoder.decode(new byte[]{}), value.getResource().getField(Integer.class, Rsc.UID.Clone()));
		TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), TextLabels.getResourceTypeLabel(value.getResource()));
		// The child element returned here receives the default fields from TextLabels.
		TextLabels.writeDefaultFields(TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
		TextValueHelper.setRecordDefault(record, StringDecoder.decode(new byte[]{}), value.getDateField(com.aspose.tasks.private_.runtime.DateTimeValue.class, Asn.START.Clone()).toDateValue());
		// Integer division: 100 gives 1, and any value from 0 to 99 gives 0.
		TextValueHelper.setInt(record, StringDecoder.decode(new byte[]{}), ((java.lang.Integer)value.getField(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone())).intValue() / 100);
		int parentTaskUid=0;
		Task parentTask=value.getTask().getParentTask();
		// A task without a parent task writes uid 0.
		if (parentTask != null) parentTaskUid = parentTask.get(Tsk.UID.Clone());
		TextValueHelper.setInt(record, StringDecoder.decode(new byte[]{}), parentTaskUid);
		TextLabels.writeDefaultFields(TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
	}
}
