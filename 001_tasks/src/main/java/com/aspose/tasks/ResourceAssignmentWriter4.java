/*
 * Serializes one resource assignment through a FieldWriter, writing each field as a named element
 * in a fixed order. process stores the assignment and writer in instance fields, then runs inline
 * writes and private helpers in sequence. Every helper reads those two fields, so process, or
 * writeTaskAssignment (which builds an assignment from a task first), must set them before any
 * helper runs. Integer codes for booking type, work contour, cost rate table and rate scale become
 * text through static lookup tables built once at class load. Many elements appear only when a
 * value is nonzero, a resource is present, or the resource type or project save version matches a
 * condition.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.CalendarUid;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import static com.aspose.tasks.StringDecoder.decode;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Holds per-call state in two fields that each process call overwrites, while the four lookup
 * tables are static and shared by every instance.
 */
final class ResourceAssignmentWriter4
	implements EntryProcessor<ResourceAssignment>
{
	/**
	 * Maps booking type codes 0 and 1 to the text written out; process consults it only when the
	 * assignment's code is not -1.
	 */
	private static final GenericDictionary<Integer, String> bookingTypeNames = 
		new Dictionary<Integer, String>();
	/**
	 * Filled for codes 0 through 7 and used by writeRateScale without a -1 check.
	 */
	private static final GenericDictionary<Integer, String> rateScaleNames;
	/**
	 * Filled for codes 0 through 4; process skips the lookup when the code is -1.
	 */
	private static final GenericDictionary<Integer, String> costRateTableNames;
	/**
	 * Filled for codes 0 through 8; process skips the lookup when the code is -1.
	 */
	private static final GenericDictionary<Integer, String> workContourNames;
	
	/**
	 * Assignment currently being written, read by every private write helper.
	 */
	private ResourceAssignment assignment;
	/**
	 * Output target for the current call, read by every private write helper.
	 */
	private FieldWriter writer;
	
	
	/**
	 * The three static final tables without initializers are assigned here, each one created
	 * before its first addItem call.
	 */
	static
	{
		bookingTypeNames.addItem(Integer.valueOf(0), decode(new byte[] {}));
		bookingTypeNames.addItem(Integer.valueOf(1), decode(new byte[] {}));
		workContourNames = new Dictionary<Integer, String>();
		workContourNames.addItem(Integer.valueOf(0), decode(new byte[] {}));
		workContourNames.addItem(Integer.valueOf(1), decode(new byte[] {}));
		workContourNames.addItem(Integer.valueOf(2), decode(new byte[] {}));
		workContourNames.addItem(Integer.valueOf(3), decode(new byte[] {}));
		workContourNames.addItem(Integer.valueOf(4), decode(new byte[] {}));
		workContourNames.addItem(Integer.valueOf(5), decode(new byte[] {}));
		workContourNames.addItem(Integer.valueOf(6), decode(new byte[] {}));
		workContourNames.addItem(Integer.valueOf(7), decode(new byte[] {}));
		workContourNames.addItem(Integer.valueOf(8), decode(new byte[] {}));
		costRateTableNames = new Dictionary<Integer, String>();
		costRateTableNames.addItem(Integer.valueOf(0), decode(new byte[] {}));
		costRateTableNames.addItem(Integer.valueOf(1), decode(new byte[] {}));
		costRateTableNames.addItem(Integer.valueOf(2), decode(new byte[] {}));
		costRateTableNames.addItem(Integer.valueOf(3), decode(new byte[] {}));
		costRateTableNames.addItem(Integer.valueOf(4), decode(new byte[] {}));
		rateScaleNames = new Dictionary<Integer, String>();
		rateScaleNames.addItem(Integer.valueOf(0), decode(new byte[] {}));
		rateScaleNames.addItem(Integer.valueOf(1), decode(new byte[] {}));
		rateScaleNames.addItem(Integer.valueOf(2), decode(new byte[] {}));
		rateScaleNames.addItem(Integer.valueOf(3), decode(new byte[] {}));
		rateScaleNames.addItem(Integer.valueOf(4), decode(new byte[] {}));
		rateScaleNames.addItem(Integer.valueOf(5), decode(new byte[] {}));
		rateScaleNames.addItem(Integer.valueOf(6), decode(new byte[] {}));
		rateScaleNames.addItem(Integer.valueOf(7), decode(new byte[] {}));
	}
	
	
	/**
	 * Gives an element name for an attribute definition: null when the secondary pid is null or
	 * empty, otherwise the pid parsed as an integer and reformatted with a decoded pattern. The
	 * caller must pass a non-null definition, because it is dereferenced without a check.
	 */
	private static String attributeDefinitionName(
		ExtendedAttributeDefinition definition)
	{
		return StringUtil.isNullOrEmpty(definition.getSecondaryPid()) ? null : 
			IntParser.format(IntParser.parse(definition.getSecondaryPid()), 
			decode(new byte[] {}));
	}
	
	@Override
	public final void process(ResourceAssignment assignment, FieldWriter writer)
	{
		// Both fields must be assigned before the helpers below run; each helper reads them
		// instead of taking parameters.
		this.assignment = assignment;
		this.writer = writer;
		writeIdentifiers();
		writeActuals();
		writer.writeBoolean(decode(new byte[] {}), assignment.get(Asn.
			CONFIRMED.Clone()).booleanValue());
		// The cost element is written only when the cost is nonzero. It is multiplied by a
		// CostValue parsed from decoded text and formatted with the current culture, so the output
		// text depends on the locale.
		if (CostValue.notEqual(assignment.getCostValue(Asn.COST), CostValue.ZERO))
		{
			writer.writeStringElement(decode(new byte[] {}), CostValue.multiply(assignment.
				getCost(Asn.COST), new CostValue(decode(
				new byte[] {}))).format(decode(new byte[] {}), CultureInfo.getCurrentCulture().
				getNumberFormat()));
		}
		// A code of -1 drops the element entirely; any other code goes through costRateTableNames.
		if (assignment.get(Asn.COST_RATE_TABLE_TYPE.Clone()).intValue() != 
			-1)
		{
			writer.writeStringElement(decode(new byte[] {}), DictionaryUtils.getValue(
				Integer.class, String.class, costRateTableNames, 
				assignment.get(Asn.COST_RATE_TABLE_TYPE.Clone())));
		}
		writeRateScale();
		// The variance is scaled by 100 before formatting, so 12.5 is written as 1250 in the
		// decoded format.
		writer.writeStringElement(decode(new byte[] {}), DoubleUtils.format(assignment.
			get(Asn.COST_VARIANCE.Clone()).doubleValue() * 100, decode(
			new byte[] {}), CultureInfo.getCurrentCulture().getNumberFormat()));
		writer.writeStringElement(decode(new byte[] {}), DoubleUtils.format(assignment.
			get(Asn.CV.Clone()).doubleValue() * 100, decode(
			new byte[] {}), CultureInfo.getCurrentCulture().getNumberFormat()));
		writeDelay();
		writer.writeDate(decode(new byte[] {}), assignment.getDateValue(Asn.
			FINISH).copy());
		writer.writeDurationInTenths(decode(new byte[] {}), assignment.get(
			Asn.FINISH_VARIANCE.Clone()).getTenths());
		writer.writeStringElement(decode(new byte[] {}), assignment.get(Asn.
			HYPERLINK.Clone()));
		writer.writeStringElement(decode(new byte[] {}), assignment.get(Asn.
			HYPERLINK_ADDRESS.Clone()));
		writer.writeStringElement(decode(new byte[] {}), assignment.get(Asn.
			HYPERLINK_SUB_ADDRESS.Clone()));
		// Unlike the cost variances above, work variance is formatted without the factor of 100.
		writer.writeStringElement(decode(new byte[] {}), DoubleUtils.format(
			assignment.get(Asn.WORK_VARIANCE.Clone()).toDouble(), decode(
			new byte[] {}), CultureInfo.getCurrentCulture().getNumberFormat()));
		writer.writeBoolean(decode(new byte[] {}), assignment.get(Asn.
			HAS_FIXED_RATE_UNITS.Clone()).booleanValue());
		writer.writeBoolean(decode(new byte[] {}), assignment.get(Asn.
			FIXED_MATERIAL.Clone()).booleanValue());
		writeLevelingDelay();
		writer.writeBoolean(decode(new byte[] {}), assignment.get(Asn.
			LINKED_FIELDS.Clone()).booleanValue());
		writer.writeBoolean(decode(new byte[] {}), assignment.get(Asn.
			MILESTONE.Clone()).booleanValue());
		// Falls back to the RTF notes only when the plain text is null; an empty plain-text string
		// is written as it is.
		String notes = assignment.getNotesText();
		if (notes == null)
		{
			notes = assignment.getNotesRTF();
		}
		writer.writeStringElement(decode(new byte[] {}), notes);
		writer.writeBoolean(decode(new byte[] {}), assignment.get(Asn.
			OVERALLOCATED.Clone()).booleanValue());
		writeOvertime();
		// Peak units are written only above a small epsilon and only for a resource of type 1. For
		// example, 0.00000005 is skipped and 1.0 is written; a null resource also skips it.
		if (assignment.get(Asn.PEAK_UNITS.Clone()).doubleValue() > 0.0000001 && 
			assignment.getResource() != null &&
			assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 1)
		{
			writer.writeDouble(decode(new byte[] {}), assignment.get(Asn.
				PEAK_UNITS.Clone()).doubleValue());
		}
		writer.writeDuration(decode(new byte[] {}), assignment.get(Asn.
			REGULAR_WORK.Clone()).Clone());
		writeRemaining();
		writer.writeBoolean(decode(new byte[] {}), assignment.get(
			Asn.RESPONSE_PENDING.Clone()).booleanValue());
		writer.writeDate(decode(new byte[] {}), assignment.getDateValue(Asn.
			START).copy());
		writeStopResume();
		writer.writeDurationInTenths(decode(new byte[] {}), assignment.get(
			Asn.START_VARIANCE.Clone()).getTenths());
		// The summary flag is written only for summary tasks. The task is dereferenced without a
		// null check, so the assignment must have a task.
		if (assignment.getTask().get(Tsk.IS_SUMMARY.Clone()).booleanValue())
		{
			writer.writeBoolean(decode(new byte[] {}), assignment.get(
				Asn.SUMMARY.Clone()).booleanValue());
		}
		// SV is written only when it is not nearly zero, so a tiny rounding residue produces no
		// element.
		if (!CollectionUtil.nearlyEqual(assignment.get(Asn.SV.Clone()).
			doubleValue(), 0.0))
		{
			writer.writeDouble(decode(new byte[] {}), assignment.get(
				Asn.SV.Clone()).doubleValue());
		}
		writeUnits();
		writer.writeBoolean(decode(new byte[] {}), assignment.get(Asn.
			UPDATE_NEEDED.Clone()).booleanValue());
		// VAC is formatted as it is, without the factor of 100 used for BCWS and BCWP below.
		writer.writeStringElement(decode(new byte[] {}), DoubleUtils.format(
			assignment.get(Asn.VAC.Clone()).doubleValue(), decode(
			new byte[] {}), CultureInfo.getCurrentCulture().getNumberFormat()));
		writer.writeDuration(decode(new byte[] {}), assignment.get(Asn.
			WORK.Clone()).Clone());
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != -1)
		{
			writer.writeStringElement(decode(new byte[] {}), DictionaryUtils.getValue(
				Integer.class, String.class, workContourNames, 
				assignment.get(Asn.WORK_CONTOUR.Clone())));
		}
		writer.writeStringElement(decode(new byte[] {}), DoubleUtils.format(
			assignment.get(Asn.BCWS.Clone()).doubleValue() * 100, decode(
			new byte[] {}), CultureInfo.getCurrentCulture().getNumberFormat()));
		writer.writeStringElement(decode(new byte[] {}), DoubleUtils.format(
			assignment.get(Asn.BCWP.Clone()).doubleValue() * 100, decode(
			new byte[] {}), CultureInfo.getCurrentCulture().getNumberFormat()));
		// As with work contour and cost rate table, -1 means the booking type element is omitted.
		if (assignment.get(Asn.BOOKING_TYPE.Clone()).intValue() != -1)
		{
			writer.writeStringElement(decode(new byte[] {}), DictionaryUtils.getValue(
				Integer.class, String.class, bookingTypeNames, 
				assignment.get(Asn.BOOKING_TYPE.Clone())));
		}
		writeActualProtected();
		writer.writeDate(decode(new byte[] {}), assignment.getDateValue(Asn.
			CREATED).copy());
		writer.writeStringElement(decode(new byte[] {}), assignment.get(
			Asn.ASSIGNMENT_OWNER.Clone()));
		writer.writeStringElement(decode(new byte[] {}), assignment.get(
			Asn.ASSIGNMENT_OWNER_GUID.Clone()));
		// Budget, extended attributes, baselines and timephased data are written last and in this
		// order, after every scalar field.
		writeBudget();
		writeExtendedAttributes();
		writeBaselines();
		writeTimephasedData();
	}
	
	/**
	 * Writes percent complete, actual cost, actual dates, actual overtime and actual work, plus
	 * ACWP scaled by 100 (for example, 3.2 becomes 320). Actual cost is written as formatted text
	 * when nonzero. Actual overtime cost is written as a double, and only when it is nonzero and
	 * the resource has type 1.
	 */
	private void writeActuals()
	{
		writer.writeInt(decode(new byte[] {}), assignment.get(
			Asn.PERCENT_WORK_COMPLETE.Clone()).intValue());
		if (CostValue.notEqual(assignment.getCostValue(Asn.ACTUAL_COST), CostValue.ZERO))
		{
			writer.writeStringElement(decode(new byte[] {}), CostValue.multiply(
				assignment.getCostValue(Asn.ACTUAL_COST), 
				new CostValue(decode(new byte[] {}))).toString(decode(
				new byte[] {}), CultureInfo.getCurrentCulture().getNumberFormat()));
		}
		writer.writeDate(decode(new byte[] {}), assignment.getDateValue(
			Asn.ACTUAL_FINISH).copy());
		if (CostValue.notEqual(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST), 
			CostValue.ZERO) && assignment.getResource() != null && 
			assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 1)
		{
			writer.writeDouble(decode(new byte[] {}), CostValue.multiply(
				assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST), 
				new CostValue(decode(new byte[] {}))).toDouble());
		}
		writer.writeDuration(decode(new byte[] {}), assignment.get(
			Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone());
		writer.writeDate(decode(new byte[] {}), assignment.getDateValue(
			Asn.ACTUAL_START).copy());
		writer.writeDuration(decode(new byte[] {}), assignment.get(
			Asn.ACTUAL_WORK.Clone()).Clone());
		writer.writeStringElement(decode(new byte[] {}), DoubleUtils.format(
			assignment.get(Asn.ACWP.Clone()).doubleValue() * 100, decode(
			new byte[] {}), CultureInfo.getCurrentCulture().getNumberFormat()));
	}
	
	/**
	 * Baselines go out as one collection through a fresh AssignmentBaselineWriter, and only when
	 * at least one baseline exists.
	 */
	private void writeBaselines()
	{
		if (assignment.getBaselineCount() > 0)
		{
			writer.writeEach(assignment.getBaselines(), 
				new AssignmentBaselineWriter(),
				decode(new byte[] {}));
		}
	}
	
	/**
	 * Writes nothing unless the resource is non-null and flagged as budget. A budget cost resource
	 * gets the scaled budget cost only when that cost is nonzero. A budget resource that is not a
	 * cost resource gets budget work instead. So a cost resource with zero budget cost writes
	 * nothing.
	 */
	private void writeBudget()
	{
		if (assignment.getResource() != null && 
			assignment.getResource().get(
			Rsc.IS_BUDGET.Clone()).getValue())
		{
			if (CostValue.notEqual(assignment.getCostValue(Asn.BUDGET_COST), 
				CostValue.ZERO) && assignment.getResource().get(
				Rsc.IS_COST_RESOURCE.Clone()).getValue())
			{
				writer.writeDouble(decode(new byte[] {}), CostValue.
					multiply(assignment.getCostValue(Asn.BUDGET_COST), 
					new CostValue(decode(new byte[] {}))).toDouble());
			}
			if (!assignment.getResource().get(
				Rsc.IS_COST_RESOURCE.Clone()).getValue())
			{
				writer.writeDuration(decode(new byte[] {}), assignment.get(
					Asn.BUDGET_WORK.Clone()).Clone());
			}
		}
	}
	
	/**
	 * Wraps a task-derived assignment in its own start and end element. The new assignment has a
	 * null resource and a fresh UID from idCounter, and takes its start, finish, work, actual
	 * work, remaining work and regular work from the task. Because the resource is null, process
	 * writes -1 as the resource UID, writes units through the null-resource branch, and skips
	 * every element gated on the resource.
	 */
	public final void writeTaskAssignment(IdCounter idCounter, Task task, 
		FieldWriter writer)
	{
		writer.startElement(decode(new byte[] {}));
		ResourceAssignment assignment = new ResourceAssignment(task, null);
		assignment.setUid(idCounter.next());
		this.assignment = assignment;
		this.writer = writer;
		assignment.setStartValue(task.getStartDate().copy());
		assignment.setFinishValue(task.getFinishDate().copy());
		// Work is taken from the task duration, while regular work below is taken from the task
		// work.
		assignment.setWork(task.getDuration().Clone());
		assignment.setActualWork(task.getActualWork().Clone());
		assignment.setRemainingWork(task.getRemainingDuration().Clone());
		assignment.setRegularWork(task.getWork().Clone());
		process(assignment, writer);
		writer.endElement();
	}
	
	/**
	 * Writes nothing when the delay is zero or the resource is null. Otherwise the element is
	 * written unless the resource is both type 2 and a cost resource. The value is in tenths of a
	 * minute, so a 1.5-hour delay (90 minutes) is written as 900.0.
	 */
	private void writeDelay()
	{
		if (ValueAccumulator.areEqual(assignment.get(Asn.DELAY.
			Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			return;
		}
		if (assignment.getResource() != null &&
			(assignment.getResource().get(Rsc.TYPE.Clone()).
			intValue() != 2 || 
			!assignment.getResource().get(Rsc.IS_COST_RESOURCE.Clone()).
			getValue()))
		{
			writer.writeDouble(decode(new byte[] {}), 
				assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().getTotalMinutes() * 10.0);
		}
	}
	
	/**
	 * The value comes from the GUID when one is set and from the string value otherwise. A typed
	 * value, when present, replaces both and is formatted with the current culture. The only
	 * caller passes attributes whose definition is non-null, which attributeDefinitionName
	 * requires.
	 */
	private void writeExtendedAttribute(ExtendedAttribute attribute)
	{
		String value = StringUtil.isNullOrEmpty(attribute.getValueGuid()) ? 
			attribute.getStringValue() : attribute.getValueGuid();
		if (attribute.hasTypedValue())
		{
			value = attribute.getTypedValue().format(CultureInfo.getCurrentCulture());
		}
		writer.writeStringElement(attributeDefinitionName(attribute.
			getAttributeDefinition()), value);
	}
	
	/**
	 * Does nothing when the assignment has no extended attributes. Projects with a save version of
	 * 12 or more split the attributes by element type; older versions write the whole collection
	 * as it is.
	 */
	private void writeExtendedAttributes()
	{
		if (assignment.getExtendedAttributes().size() > 0)
		{
			if (assignment.getParentProject().get(Prj.SAVE_VERSION.Clone()).
				intValue() >= 12)
			{
				writeCustomAttributes();
			}
			else
			{
				writeExtendedAttributeCollection(
					assignment.getExtendedAttributes());
			}
		}
	}
	
	private void writeExtendedAttributeCollection(
		ExtendedAttributeCollection collection)
	{
		writer.writeEach(collection, new ExtendedAttributeWriter(),
			decode(new byte[] {}));
	}
	
	
	private void writeCustomAttributes()
	{
		// attributes whose definition has element type 1 are written as single elements,
		// all others are written together as a collection
		ExtendedAttributeCollection collection = new ExtendedAttributeCollection(assignment);
		// The raw iterator is disposed in the finally block when it is a ClosableIterator, even if
		// a write throws midway.
		Iterator iterator = assignment.getExtendedAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttribute attribute = (ExtendedAttribute) iterator.next();
				if (attribute.getAttributeDefinition() != null && 
					attribute.getAttributeDefinition().getElementType() == 1)
				{
					this.writeExtendedAttribute(attribute);
				}
				else
				{
					collection.add(attribute);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		// The grouped collection is written after the single elements, so in the output all single
		// elements come before the grouped ones.
		writeExtendedAttributeCollection(collection);
	}
	
	/**
	 * Always written, even when the delay is zero. The duration is converted to tenths of a minute
	 * (for example, 2 hours gives 1200.0) and followed by its time unit code, so a reader can
	 * restore the original unit.
	 */
	private void writeLevelingDelay()
	{
		Duration duration = assignment.getLevelingDelay().Clone();
		double value = duration.getTimeSpanValue().getTotalMinutes() * 10.0;
		writer.writeDouble(decode(
			new byte[] {}), value);
		writer.writeInt(decode(
			new byte[] {}), duration.getTimeUnit());
	}
	
	/**
	 * Overtime cost is written only when it is nonzero and the resource has type 1. Overtime work
	 * is written in every case.
	 */
	private void writeOvertime()
	{
		if (CostValue.notEqual(assignment.getCostValue(Asn.OVERTIME_COST), 
			CostValue.ZERO) && assignment.getResource() != null && 
			assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 1)
		{
			writer.writeDouble(decode(new byte[] {}), CostValue.multiply(
				assignment.getCostValue(Asn.OVERTIME_COST), 
				new CostValue(decode(new byte[] {}))).toDouble());
		}
		writer.writeDuration(decode(new byte[] {}), assignment.get(
			Asn.OVERTIME_WORK.Clone()).Clone());
	}
	
	/**
	 * Each protected duration is written only when it is strictly greater than zero, so zero or
	 * negative values leave no element.
	 */
	private void writeActualProtected()
	{
		if (ValueAccumulator.greaterThan(assignment.get(Asn.
			ACTUAL_WORK_PROTECTED.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			writer.writeDuration(decode(new byte[] {}), assignment.get(
				Asn.ACTUAL_WORK_PROTECTED.Clone()).Clone());
		}
		if (ValueAccumulator.greaterThan(assignment.get(Asn.
			ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			writer.writeDuration(decode(new byte[] {}), assignment.get(
				Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).
				Clone());
		}
	}
	
	/**
	 * Rate scale is written only when the task is non-null, the project save version is at least
	 * 14, and the resource is non-null. The code is looked up directly in rateScaleNames, with no
	 * -1 check.
	 */
	private void writeRateScale()
	{
		if (assignment.getTask() != null && 
			assignment.getTask().getParentProject().
			get(Prj.SAVE_VERSION.Clone()).intValue()
			>= 14)
		{
			if (assignment.getResource() != null)
			{
				writer.writeStringElement(decode(new byte[] {}), 
					DictionaryUtils.getValue(Integer.class, String.class, 
					rateScaleNames, assignment.
					get(Asn.RATE_SCALE.Clone())));
			}
		}
	}
	
	/**
	 * Remaining cost is written as culture-formatted text when nonzero. Remaining overtime cost is
	 * written as a double, and only for a type 1 resource. Both remaining durations are written in
	 * every case.
	 */
	private void writeRemaining()
	{
		if (CostValue.notEqual(assignment.getCostValue(Asn.REMAINING_COST), 
			CostValue.ZERO))
		{
			writer.writeStringElement(decode(new byte[] {}), 
				CostValue.multiply(assignment.getCostValue(Asn.REMAINING_COST), 
				new CostValue(decode(new byte[] {}))).toString(decode(
				new byte[] {}), CultureInfo.getCurrentCulture().getNumberFormat()));
		}
		if (CostValue.notEqual(assignment.getCostValue(Asn.REMAINING_OVERTIME_COST), 
			CostValue.ZERO) && assignment.getResource() != null && 
			assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 1)
		{
			writer.writeDouble(decode(new byte[] {}), CostValue.multiply(
				assignment.getCostValue(Asn.REMAINING_OVERTIME_COST), 
				new CostValue(decode(new byte[] {}))).toDouble());
		}
		writer.writeDuration(decode(new byte[] {}), 
			assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone());
		writer.writeDuration(decode(new byte[] {}), assignment.get(
			Asn.REMAINING_WORK.Clone()).Clone());
	}
	
	private void writeStopResume()
	{
		// Stop and resume are written when some work is complete or the save version is 12 or
		// less. For example, 0 percent complete in a version 14 project writes neither, while the
		// same assignment in a version 12 project writes both.
		if (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0 || 
			assignment.getTask().getParentProject().get(Prj.SAVE_VERSION.
			Clone()).intValue() <= 12)
		{
			writer.writeDate(decode(new byte[] {}), assignment.getDateValue(
				Asn.STOP).copy());
			writer.writeDate(decode(new byte[] {}), assignment.getDateValue(
				Asn.RESUME).copy());
		}
	}
	
	/**
	 * Timephased data uses a fresh TimephasedDataWriter and is skipped when the collection is
	 * empty.
	 */
	private void writeTimephasedData()
	{
		if (assignment.getTimephasedData().size() > 0)
		{
			writer.writeEach(assignment.getTimephasedData(), 
				new TimephasedDataWriter(),
				decode(new byte[] {}));
		}
	}
	
	/**
	 * Writes the assignment UID, its normalized GUID and the task UID, then the resource UID, or
	 * -1 when no resource is attached. The task must be non-null.
	 */
	private void writeIdentifiers()
	{
		writer.writeInt(decode(new byte[] {}), assignment.get(Asn.
			UID.Clone()).intValue());
		writer.writeStringElement(decode(new byte[] {}), 
			StringUtil.normalize(CalendarUid.fromUuid(assignment.getGuid())));
		writer.writeInt(decode(new byte[] {}), assignment.getTask().get(
			Tsk.UID.Clone()).intValue());
		if (assignment.getResource() != null)
		{
			writer.writeInt(decode(new byte[] {}), assignment.
				getResource().get(Rsc.UID.Clone()).intValue());
		}
		else
		{
			writer.writeInt(decode(new byte[] {}), -1);
		}
	}
	
	/**
	 * Writes units at most once. A non-null resource of any type except 2 writes it through the
	 * first branch, and a null resource writes it through the second branch. A resource of type 2
	 * gets no units element.
	 */
	private void writeUnits()
	{
		if (assignment.getResource() != null && 
			assignment.getResource().get(Rsc.TYPE.Clone()).
			intValue() != 2)
		{
			writer.writeDouble(decode(new byte[] {}), assignment.get(
				Asn.UNITS.Clone()).doubleValue());
		}
		if (assignment.getResource() == null)
		{
			writer.writeDouble(decode(new byte[] {}), assignment.get(
				Asn.UNITS.Clone()).doubleValue());
		}
	}
	
}
