/*
 * Builds a text table of a project's resource assignments on top of the TableRecord base, with one
 * row per assignment. The constructor passes the project to the base, sets the title, subtitle and
 * column captions, then calls fillAssignments. fillAssignments walks the project's assignments and
 * turns each attribute into a string. Each row is built in the base's shared values list and then
 * appended to the shared rows list, so while the loop runs getValues refers to the row being
 * filled. Costs and earned-value amounts go through formatNumberWithUnit with getName2, dates
 * through formatNullableTime, durations through toString, enum codes through EnumHelper, and unit
 * counts through an invariant-culture number format.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Declares no fields of its own; title, subtitle, header, values and rows all live in TableRecord
 * and are set through its setters.
 */
class AssignmentExporter extends TableRecord
{
	public AssignmentExporter(Project project)
	{
		// The base must receive the project first, because fillAssignments at the end of this
		// constructor reads it back through getProject.
		super(project);
		setSubtitle(StringDecoder.decode(new byte[] {}));
		setTitle(StringDecoder.decode(new byte[] {}));
		// A new caption list is installed before any caption is added, and each addItem below
		// appends one column caption in turn.
		setHeader(new ItemList<String>());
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
		// Rows are built last, after the header exists. Because fillAssignments first replaces the
		// row list, calling it again rebuilds the table from the project's current assignments
		// instead of adding to the old rows.
		fillAssignments();
	}
	
	/**
	 * Being final, this method cannot be overridden, so the call from the constructor cannot reach
	 * subclass code before the subclass is initialised. With no assignments, rows end up as an
	 * empty list and values keeps whatever it held before.
	 */
	final void fillAssignments()
	{
		this.setRows(new ItemList<ItemList<String>>());
		// The assignment collection is turned into a list and wrapped in a new ItemList, and
		// iteration runs over that wrapper. The raw Iterator type is why each element is cast to
		// ResourceAssignment below.
		Iterator iterator = new ItemList<ResourceAssignment>(this.getProject().getResourceAssignments().toList()).iterator();
		// The try/finally disposes the iterator even when formatting an attribute throws partway
		// through a row. Rows already appended stay in the row list, and the partly filled row is
		// never appended.
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				// A new list per assignment keeps each appended row separate, so filling the next
				// assignment does not change rows already stored.
				this.setValues(new ItemList<String>());
				// The two flags guard only the four cells that dereference the linked task or
				// resource. For example, an assignment with UID 7, task "Design" with UID 3 and no
				// resource gets these first five cells: the text of 7, "Design", an empty cell,
				// the text of 3, and an empty cell.
				boolean taskExists = assignment.getTypedAttribute(Task.class, Asn.TASK.Clone()) != null;
				boolean resourceExists = assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()) != null;
				this.getValues().addItem(NumericParser.toText(assignment.getTypedAttribute(Integer.class, Asn.UID.Clone())));
				this.getValues().addItem(taskExists ? assignment.getTypedAttribute(Task.class, Asn.TASK.Clone()).getStringValue(Tsk.NAME.Clone()) : StringUtil.EMPTY);
				this.getValues().addItem(resourceExists ? assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()).getStringValue(Rsc.NAME.Clone()) : StringUtil.EMPTY);
				// The task UID is read with the untyped get and handed to NumericParser.toText,
				// while the resource UID on the next line is read as an Integer.
				this.getValues().addItem(taskExists ? NumericParser.toText(assignment.getTypedAttribute(Task.class, Asn.TASK.Clone()).get(Tsk.UID.Clone())) : StringUtil.EMPTY);
				this.getValues().addItem(resourceExists ? NumericParser.toText(assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()).getTypedAttribute(Integer.class, Rsc.UID.Clone())) : StringUtil.EMPTY);
				// Unlike the guarded cells above, this and every later attribute is dereferenced
				// or unboxed without a null check, so each must be present on the assignment for
				// its row to be built.
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(CostValue.class, Asn.COST.Clone()).toDouble(), this.getName2()));
				// The date value is copied, and formatNullableTime receives the copy rather than
				// the object held by the assignment.
				this.getValues().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy()));
				this.getValues().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy()));
				// Durations are rendered by their own toString, not by a ProjectFieldFormatter
				// helper.
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.WORK.Clone()).toString());
				this.getValues().addItem(NumericParser.toText(assignment.getTypedAttribute(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone())));
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_COST.Clone()).toDouble(), this.getName2()));
				this.getValues().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_START.Clone()).copy()));
				this.getValues().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()).copy()));
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone()).toDouble(), this.getName2()));
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK.Clone()).toString());
				// ACWP is read as a Double rather than a CostValue, so it is unboxed with
				// doubleValue before going through the same formatNumberWithUnit call used for the
				// costs.
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(Double.class, Asn.ACWP.Clone()).doubleValue(), this.getName2()));
				// Boolean attributes are unboxed and rendered through formatBoolean.
				this.getValues().addItem(ProjectFieldFormatter.formatBoolean(assignment.getTypedAttribute(Boolean.class, Asn.CONFIRMED.Clone()).booleanValue()));
				// The rate table type is held as an integer code, and EnumHelper.format maps it
				// through RateType using the decoded format string.
				this.getValues().addItem(EnumHelper.format(RateType.class, assignment.getTypedAttribute(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone()).intValue(), StringDecoder.decode(new byte[] {})));
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(Double.class, Asn.COST_VARIANCE.Clone()).doubleValue(), this.getName2()));
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(Double.class, Asn.CV.Clone()).doubleValue(), this.getName2()));
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.DELAY.Clone()).toString());
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.FINISH_VARIANCE.Clone()).toString());
				// Hyperlink text, address and sub-address are added exactly as returned, with no
				// formatting.
				this.getValues().addItem(assignment.getTypedAttribute(String.class, Asn.HYPERLINK.Clone()));
				this.getValues().addItem(assignment.getTypedAttribute(String.class, Asn.HYPERLINK_ADDRESS.Clone()));
				this.getValues().addItem(assignment.getTypedAttribute(String.class, Asn.HYPERLINK_SUB_ADDRESS.Clone()));
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.WORK_VARIANCE.Clone()).toString());
				this.getValues().addItem(ProjectFieldFormatter.formatBoolean(assignment.getTypedAttribute(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone()).booleanValue()));
				this.getValues().addItem(ProjectFieldFormatter.formatBoolean(assignment.getTypedAttribute(Boolean.class, Asn.FIXED_MATERIAL.Clone()).booleanValue()));
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.LEVELING_DELAY.Clone()).toString());
				// The leveling delay format is another integer code, rendered through TimeUnitType
				// the same way as the rate table type.
				this.getValues().addItem(EnumHelper.format(TimeUnitType.class, assignment.getTypedAttribute(Integer.class, Asn.LEVELING_DELAY_FORMAT.Clone()).intValue(), StringDecoder.decode(new byte[] {})));
				this.getValues().addItem(ProjectFieldFormatter.formatBoolean(assignment.getTypedAttribute(Boolean.class, Asn.LINKED_FIELDS.Clone()).booleanValue()));
				this.getValues().addItem(ProjectFieldFormatter.formatBoolean(assignment.getTypedAttribute(Boolean.class, Asn.MILESTONE.Clone()).booleanValue()));
				this.getValues().addItem(ProjectFieldFormatter.formatBoolean(assignment.getTypedAttribute(Boolean.class, Asn.OVERALLOCATED.Clone()).booleanValue()));
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(CostValue.class, Asn.OVERTIME_COST.Clone()).toDouble(), this.getName2()));
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.OVERTIME_WORK.Clone()).toString());
				// Peak units use DoubleUtils.format with the invariant culture, so the decimal
				// separator does not follow the machine's default locale.
				this.getValues().addItem(DoubleUtils.format(assignment.getTypedAttribute(Double.class, Asn.PEAK_UNITS.Clone()).doubleValue(), StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture()));
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.REGULAR_WORK.Clone()).toString());
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(CostValue.class, Asn.REMAINING_COST.Clone()).toDouble(), this.getName2()));
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(CostValue.class, Asn.REMAINING_OVERTIME_COST.Clone()).toDouble(), this.getName2()));
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.REMAINING_OVERTIME_WORK.Clone()).toString());
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.REMAINING_WORK.Clone()).toString());
				this.getValues().addItem(ProjectFieldFormatter.formatBoolean(assignment.getTypedAttribute(Boolean.class, Asn.RESPONSE_PENDING.Clone()).booleanValue()));
				// Stop and resume dates take the same copy-then-formatNullableTime path as the
				// start and finish dates.
				this.getValues().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.STOP.Clone()).copy()));
				this.getValues().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.RESUME.Clone()).copy()));
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.START_VARIANCE.Clone()).toString());
				this.getValues().addItem(ProjectFieldFormatter.formatBoolean(assignment.getTypedAttribute(Boolean.class, Asn.SUMMARY.Clone()).booleanValue()));
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(Double.class, Asn.SV.Clone()).doubleValue(), this.getName2()));
				// Units use the same invariant-culture formatting as peak units.
				this.getValues().addItem(DoubleUtils.format(assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone()).doubleValue(), StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture()));
				this.getValues().addItem(ProjectFieldFormatter.formatBoolean(assignment.getTypedAttribute(Boolean.class, Asn.UPDATE_NEEDED.Clone()).booleanValue()));
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(Double.class, Asn.VAC.Clone()).doubleValue(), this.getName2()));
				// The work contour is another integer code, rendered through WorkContourType.
				this.getValues().addItem(EnumHelper.format(WorkContourType.class, assignment.getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone()).intValue(), StringDecoder.decode(new byte[] {})));
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(Double.class, Asn.BCWS.Clone()).doubleValue(), this.getName2()));
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(Double.class, Asn.BCWP.Clone()).doubleValue(), this.getName2()));
				// The booking type is also an integer code, rendered through BookingType.
				this.getValues().addItem(EnumHelper.format(BookingType.class, assignment.getTypedAttribute(Integer.class, Asn.BOOKING_TYPE.Clone()).intValue(), StringDecoder.decode(new byte[] {})));
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone()).toString());
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString());
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone()).toString());
				this.getValues().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.CREATED.Clone()).copy()));
				// The owner and owner GUID are plain strings added as returned.
				this.getValues().addItem(assignment.getTypedAttribute(String.class, Asn.ASSIGNMENT_OWNER.Clone()));
				this.getValues().addItem(assignment.getTypedAttribute(String.class, Asn.ASSIGNMENT_OWNER_GUID.Clone()));
				this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(assignment.getTypedAttribute(CostValue.class, Asn.BUDGET_COST.Clone()).toDouble(), this.getName2()));
				this.getValues().addItem(assignment.getTypedAttribute(Duration.class, Asn.BUDGET_WORK.Clone()).toString());
				// Notes form the last cell of each row.
				this.getValues().addItem(assignment.getTypedAttribute(String.class, Asn.NOTES.Clone()));
				// The row is appended only after all its cells have been added, so every row in
				// the list is complete.
				this.getRows().addItem(this.getValues());
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
