package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeCheck;

import java.util.Iterator;

class AssignmentExporter extends TableRecord
{
	public AssignmentExporter(Project project)
	{
		super(project);
		setSubtitle(StringDecoder.decode(new byte[] {}));
		setTitle(StringDecoder.decode(new byte[] {}));
		setHeader(new List<String>());
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		fillAssignments();
	}
	
	final void fillAssignments()
	{
		this.setRows(new List<List<String>>());
		Iterator iterator = new List<ResourceAssignment>(this.getProject().getResourceAssignments().getItems()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				this.setValues(new List<String>());
				boolean taskExists = assignment.getValueOf(Task.class, Asn.TASK.Clone()) != null;
				boolean resourceExists = assignment.getValueOf(Resource.class, Asn.RESOURCE.Clone()) != null;
				this.getValues().addItem(NumericParser.convertToString(assignment.getValueOf(Integer.class, Asn.UID.Clone())));
				this.getValues().addItem(taskExists ? assignment.getValueOf(Task.class, Asn.TASK.Clone()).getStringValue(Tsk.NAME.Clone()) : StringHelper.EMPTY);
				this.getValues().addItem(resourceExists ? assignment.getValueOf(Resource.class, Asn.RESOURCE.Clone()).getStringValue(Rsc.NAME.Clone()) : StringHelper.EMPTY);
				this.getValues().addItem(taskExists ? NumericParser.convertToString(assignment.getValueOf(Task.class, Asn.TASK.Clone()).get(Tsk.UID.Clone())) : StringHelper.EMPTY);
				this.getValues().addItem(resourceExists ? NumericParser.convertToString(assignment.getValueOf(Resource.class, Asn.RESOURCE.Clone()).getTypedAttribute(Integer.class, Rsc.UID.Clone())) : StringHelper.EMPTY);
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getCostValueOf(Money.class, Asn.COST.Clone()).toDouble(), this.getCurrencySymbol()));
				this.getValues().addItem(ValueFormatter.formatDate(assignment.getDateValueOf(DateTicks.class, Asn.START.Clone()).toDate()));
				this.getValues().addItem(ValueFormatter.formatDate(assignment.getDateValueOf(DateTicks.class, Asn.FINISH.Clone()).toDate()));
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.WORK.Clone()).toString());
				this.getValues().addItem(NumericParser.convertToString(assignment.getValueOf(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone())));
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getCostValueOf(Money.class, Asn.ACTUAL_COST.Clone()).toDouble(), this.getCurrencySymbol()));
				this.getValues().addItem(ValueFormatter.formatDate(assignment.getDateValueOf(DateTicks.class, Asn.ACTUAL_START.Clone()).toDate()));
				this.getValues().addItem(ValueFormatter.formatDate(assignment.getDateValueOf(DateTicks.class, Asn.ACTUAL_FINISH.Clone()).toDate()));
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getCostValueOf(Money.class, Asn.ACTUAL_OVERTIME_COST.Clone()).toDouble(), this.getCurrencySymbol()));
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.ACTUAL_WORK.Clone()).toString());
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getValueOf(Double.class, Asn.ACWP.Clone()).doubleValue(), this.getCurrencySymbol()));
				this.getValues().addItem(ValueFormatter.formatBoolean(assignment.getValueOf(Boolean.class, Asn.CONFIRMED.Clone()).booleanValue()));
				this.getValues().addItem(EnumHelper.format(RateType.class, assignment.getValueOf(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone()).intValue(), StringDecoder.decode(new byte[] {})));
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getValueOf(Double.class, Asn.COST_VARIANCE.Clone()).doubleValue(), this.getCurrencySymbol()));
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getValueOf(Double.class, Asn.CV.Clone()).doubleValue(), this.getCurrencySymbol()));
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.DELAY.Clone()).toString());
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.FINISH_VARIANCE.Clone()).toString());
				this.getValues().addItem(assignment.getValueOf(String.class, Asn.HYPERLINK.Clone()));
				this.getValues().addItem(assignment.getValueOf(String.class, Asn.HYPERLINK_ADDRESS.Clone()));
				this.getValues().addItem(assignment.getValueOf(String.class, Asn.HYPERLINK_SUB_ADDRESS.Clone()));
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.WORK_VARIANCE.Clone()).toString());
				this.getValues().addItem(ValueFormatter.formatBoolean(assignment.getValueOf(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone()).booleanValue()));
				this.getValues().addItem(ValueFormatter.formatBoolean(assignment.getValueOf(Boolean.class, Asn.FIXED_MATERIAL.Clone()).booleanValue()));
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.LEVELING_DELAY.Clone()).toString());
				this.getValues().addItem(EnumHelper.format(TimeUnitType.class, assignment.getValueOf(Integer.class, Asn.LEVELING_DELAY_FORMAT.Clone()).intValue(), StringDecoder.decode(new byte[] {})));
				this.getValues().addItem(ValueFormatter.formatBoolean(assignment.getValueOf(Boolean.class, Asn.LINKED_FIELDS.Clone()).booleanValue()));
				this.getValues().addItem(ValueFormatter.formatBoolean(assignment.getValueOf(Boolean.class, Asn.MILESTONE.Clone()).booleanValue()));
				this.getValues().addItem(ValueFormatter.formatBoolean(assignment.getValueOf(Boolean.class, Asn.OVERALLOCATED.Clone()).booleanValue()));
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getCostValueOf(Money.class, Asn.OVERTIME_COST.Clone()).toDouble(), this.getCurrencySymbol()));
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.OVERTIME_WORK.Clone()).toString());
				this.getValues().addItem(DoubleUtils.format(assignment.getValueOf(Double.class, Asn.PEAK_UNITS.Clone()).doubleValue(), StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture()));
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.REGULAR_WORK.Clone()).toString());
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getCostValueOf(Money.class, Asn.REMAINING_COST.Clone()).toDouble(), this.getCurrencySymbol()));
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getCostValueOf(Money.class, Asn.REMAINING_OVERTIME_COST.Clone()).toDouble(), this.getCurrencySymbol()));
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.REMAINING_OVERTIME_WORK.Clone()).toString());
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.REMAINING_WORK.Clone()).toString());
				this.getValues().addItem(ValueFormatter.formatBoolean(assignment.getValueOf(Boolean.class, Asn.RESPONSE_PENDING.Clone()).booleanValue()));
				this.getValues().addItem(ValueFormatter.formatDate(assignment.getDateValueOf(DateTicks.class, Asn.STOP.Clone()).toDate()));
				this.getValues().addItem(ValueFormatter.formatDate(assignment.getDateValueOf(DateTicks.class, Asn.RESUME.Clone()).toDate()));
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.START_VARIANCE.Clone()).toString());
				this.getValues().addItem(ValueFormatter.formatBoolean(assignment.getValueOf(Boolean.class, Asn.SUMMARY.Clone()).booleanValue()));
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getValueOf(Double.class, Asn.SV.Clone()).doubleValue(), this.getCurrencySymbol()));
				this.getValues().addItem(DoubleUtils.format(assignment.getValueOf(Double.class, Asn.UNITS.Clone()).doubleValue(), StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture()));
				this.getValues().addItem(ValueFormatter.formatBoolean(assignment.getValueOf(Boolean.class, Asn.UPDATE_NEEDED.Clone()).booleanValue()));
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getValueOf(Double.class, Asn.VAC.Clone()).doubleValue(), this.getCurrencySymbol()));
				this.getValues().addItem(EnumHelper.format(WorkContourType.class, assignment.getValueOf(Integer.class, Asn.WORK_CONTOUR.Clone()).intValue(), StringDecoder.decode(new byte[] {})));
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getValueOf(Double.class, Asn.BCWS.Clone()).doubleValue(), this.getCurrencySymbol()));
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getValueOf(Double.class, Asn.BCWP.Clone()).doubleValue(), this.getCurrencySymbol()));
				this.getValues().addItem(EnumHelper.format(BookingType.class, assignment.getValueOf(Integer.class, Asn.BOOKING_TYPE.Clone()).intValue(), StringDecoder.decode(new byte[] {})));
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone()).toString());
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString());
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone()).toString());
				this.getValues().addItem(ValueFormatter.formatDate(assignment.getDateValueOf(DateTicks.class, Asn.CREATED.Clone()).toDate()));
				this.getValues().addItem(assignment.getValueOf(String.class, Asn.ASSIGNMENT_OWNER.Clone()));
				this.getValues().addItem(assignment.getValueOf(String.class, Asn.ASSIGNMENT_OWNER_GUID.Clone()));
				this.getValues().addItem(ValueFormatter.formatCost(assignment.getCostValueOf(Money.class, Asn.BUDGET_COST.Clone()).toDouble(), this.getCurrencySymbol()));
				this.getValues().addItem(assignment.getValueOf(Duration.class, Asn.BUDGET_WORK.Clone()).toString());
				this.getValues().addItem(assignment.getValueOf(String.class, Asn.NOTES.Clone()));
				this.getRows().addItem(this.getValues());
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (TypeCheck.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}
}
