/*
 * Serializes one resource assignment as a sequence of XML child elements through an
 * XmlElementWriter, implementing ItemConsumer so a caller can hand it assignments one at a time.
 * accept stores the assignment and writer in two fields, then calls the private helpers in a fixed
 * order, and that order is the element order in the output. The helpers read only those two
 * fields, so each call to accept must finish before the next begins. Four static tables turn
 * integer codes into element text. writeAssignment builds a resource-less assignment from a task
 * and runs it through the same path.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class ResourceAssignmentWriter4 implements ItemConsumer<ResourceAssignment>
{
	/**
	 * Maps the booking-type codes 0 and 1 to their written text; accept skips the lookup when the
	 * code is -1.
	 */
	private static final GenericDictionary<Integer, String> bookingTypeNames = new Dictionary<Integer, String>();

	/**
	 * Maps rate-scale codes 0 to 7 to their text. Unlike the other three tables, writeRateScale
	 * looks up the code without first checking for -1.
	 */
	private static final GenericDictionary<Integer, String> rateScaleNames;

	/**
	 * Maps cost-rate-table codes 0 to 4 to their text; accept skips the lookup when the code is
	 * -1.
	 */
	private static final GenericDictionary<Integer, String> costRateTableNames;

	/**
	 * Maps work-contour codes 0 to 8 to their text; accept skips the lookup when the code is -1.
	 */
	private static final GenericDictionary<Integer, String> workContourNames;

	/**
	 * Both fields are set per assignment by accept or writeAssignment and read by every private
	 * helper. A single instance therefore cannot write two assignments concurrently.
	 */
	private XmlElementWriter writer;
	private ResourceAssignment assignment;

	/**
	 * Fills all four lookup tables once, when the class loads, before any assignment is written.
	 */
	static
	{
		bookingTypeNames.addItem(0, StringDecoder.decode(new byte[]{}));
		bookingTypeNames.addItem(1, StringDecoder.decode(new byte[]{}));

		workContourNames = new Dictionary<Integer, String>();
		workContourNames.addItem(0, StringDecoder.decode(new byte[]{}));
		workContourNames.addItem(1, StringDecoder.decode(new byte[]{}));
		workContourNames.addItem(2, StringDecoder.decode(new byte[]{}));
		workContourNames.addItem(3, StringDecoder.decode(new byte[]{}));
		workContourNames.addItem(4, StringDecoder.decode(new byte[]{}));
		workContourNames.addItem(5, StringDecoder.decode(new byte[]{}));
		workContourNames.addItem(6, StringDecoder.decode(new byte[]{}));
		workContourNames.addItem(7, StringDecoder.decode(new byte[]{}));
		workContourNames.addItem(8, StringDecoder.decode(new byte[]{}));

		costRateTableNames = new Dictionary<Integer, String>();
		costRateTableNames.addItem(0, StringDecoder.decode(new byte[]{}));
		costRateTableNames.addItem(1, StringDecoder.decode(new byte[]{}));
		costRateTableNames.addItem(2, StringDecoder.decode(new byte[]{}));
		costRateTableNames.addItem(3, StringDecoder.decode(new byte[]{}));
		costRateTableNames.addItem(4, StringDecoder.decode(new byte[]{}));

		rateScaleNames = new Dictionary<Integer, String>();
		rateScaleNames.addItem(0, StringDecoder.decode(new byte[]{}));
		rateScaleNames.addItem(1, StringDecoder.decode(new byte[]{}));
		rateScaleNames.addItem(2, StringDecoder.decode(new byte[]{}));
		rateScaleNames.addItem(3, StringDecoder.decode(new byte[]{}));
		rateScaleNames.addItem(4, StringDecoder.decode(new byte[]{}));
		rateScaleNames.addItem(5, StringDecoder.decode(new byte[]{}));
		rateScaleNames.addItem(6, StringDecoder.decode(new byte[]{}));
		rateScaleNames.addItem(7, StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Derives the element name for a directly written extended attribute from its definition's
	 * secondary pid. It returns null when the pid is null or empty. Otherwise it parses the pid as
	 * an integer and re-formats it with a fixed pattern, so a pid that does not parse as an
	 * integer fails here.
	 */
	private static String lookupAttributeName(ExtendedAttributeDefinition definition)
	{
		if (StringUtil.isNullOrEmpty(definition.getSecondaryPid())) {
			return null;
		}

		return IntParser.format(IntParser.parse(definition.getSecondaryPid()),
				StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Writes every field of the assignment in a fixed order. It needs a non-null task, because
	 * writeIdentifiers, writeStopResume and the summary check call getTask() without testing it.
	 * The resource may be null, and resource-specific fields then fall back or are skipped.
	 */
	@Override
	public final void accept(ResourceAssignment assignment, XmlElementWriter writer)
	{
		this.assignment = assignment;
		this.writer = writer;

		writeIdentifiers();
		writeActualValues();

		writer.writeBoolean(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.CONFIRMED.Clone()).booleanValue());

		// Cost is written only when non-zero. It is scaled by a constant factor parsed from a
		// string and formatted with the invariant culture, so output does not vary with the
		// machine's locale.
		if (CostValue.notEqual(this.assignment.getCostValue(Asn.COST), CostValue.ZERO)) {
			writer.writeOptionalString(
					StringDecoder.decode(new byte[]{}),
					CostValue.multiply(this.assignment.getCostValue(Asn.COST),
									new CostValue(StringDecoder.decode(new byte[]{})))
							.toString(StringDecoder.decode(new byte[]{}),
									CultureInfo.getInvariantCulture()));
		}

		// A code of -1 means no table is set, and the element is omitted rather than looked up.
		if (assignment.get(Asn.COST_RATE_TABLE_TYPE.Clone()).intValue() != -1) {
			writer.writeOptionalString(StringDecoder.decode(new byte[]{}),
					DictionaryUtils.getValue(Integer.class, String.class, costRateTableNames,
							assignment.get(Asn.COST_RATE_TABLE_TYPE.Clone())));
		}

		writeRateScale();
		// Ratios are scaled by 100 before formatting, for example a cost variance of 12.5 is
		// written as 1250.
		writer.writeOptionalString(
				StringDecoder.decode(new byte[]{}),
				DoubleUtils.format(assignment.get(Asn.COST_VARIANCE.Clone()).doubleValue() * 100.0,
						StringDecoder.decode(new byte[]{}),
						CultureInfo.getInvariantCulture()));
		writer.writeOptionalString(
				StringDecoder.decode(new byte[]{}),
				DoubleUtils.format(assignment.get(Asn.CV.Clone()).doubleValue() * 100.0,
						StringDecoder.decode(new byte[]{}),
						CultureInfo.getInvariantCulture()));

		writeDelay();
		writer.writeTime(
				StringDecoder.decode(new byte[]{}),
				assignment.getDateValue(Asn.FINISH).copy());
		writer.writeInt(
				StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.FINISH_VARIANCE.Clone()).getTenths());
		writer.writeOptionalString(
				StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.HYPERLINK.Clone()));
		writer.writeOptionalString(
				StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.HYPERLINK_ADDRESS.Clone()));
		writer.writeOptionalString(
				StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.HYPERLINK_SUB_ADDRESS.Clone()));
		writer.writeOptionalString(
				StringDecoder.decode(new byte[]{}),
				DoubleUtils.format(assignment.get(Asn.WORK_VARIANCE.Clone()).getMilliseconds(),
						StringDecoder.decode(new byte[]{}),
						CultureInfo.getInvariantCulture()));
		writer.writeBoolean(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.HAS_FIXED_RATE_UNITS.Clone()).booleanValue());
		writer.writeBoolean(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.FIXED_MATERIAL.Clone()).booleanValue());
		writeLevelingDelay();
		writer.writeBoolean(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.LINKED_FIELDS.Clone()).booleanValue());
		writer.writeBoolean(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.MILESTONE.Clone()).booleanValue());
		// Plain-text notes win; the RTF notes are used only when the text is null, not when it is
		// empty.
		String str = assignment.getNotesText();
		if (str == null) {
			str = assignment.getNotesRTF();
		}
		writer.writeOptionalString(StringDecoder.decode(new byte[]{}), str);
		writer.writeBoolean(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.OVERALLOCATED.Clone()).booleanValue());
		writeOvertime();
		// Peak units are written only when they exceed the 1e-7 tolerance and the assignment has a
		// resource of type 1.
		if (assignment.get(Asn.PEAK_UNITS.Clone()).doubleValue() > 0.0000001
				&& assignment.getResource() != null
				&& assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 1) {
			writer.writeDouble(StringDecoder.decode(new byte[]{}),
					assignment.get(Asn.PEAK_UNITS.Clone()).doubleValue());
		}

		writer.writeDuration(
				StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.REGULAR_WORK.Clone()).Clone());
		writeRemainingValues();
		writer.writeBoolean(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.RESPONSE_PENDING.Clone()).booleanValue());
		writer.writeTime(
				StringDecoder.decode(new byte[]{}),
				assignment.getDateValue(Asn.START).copy());
		writeStopResume();
		writer.writeInt(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.START_VARIANCE.Clone()).getTenths());
		// The summary flag is emitted only for assignments whose task is a summary task.
		if (assignment.getTask().get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
			writer.writeBoolean(StringDecoder.decode(new byte[]{}),
					assignment.get(Asn.SUMMARY.Clone()).booleanValue());
		}
		// Schedule variance is omitted when TaskHelper2 treats it as equal to zero.
		if (!TaskHelper2.isEqual(assignment.get(Asn.SV.Clone()).doubleValue(), 0.0)) {
			writer.writeDouble(StringDecoder.decode(new byte[]{}),
					assignment.get(Asn.SV.Clone()).doubleValue());
		}
		writeUnits();
		writer.writeBoolean(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.UPDATE_NEEDED.Clone()).booleanValue());
		writer.writeOptionalString(
				StringDecoder.decode(new byte[]{}),
				DoubleUtils.format(assignment.get(Asn.VAC.Clone()).doubleValue(),
						StringDecoder.decode(new byte[]{}),
						CultureInfo.getInvariantCulture()));
		writer.writeDuration(
				StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.WORK.Clone()).Clone());
		if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != -1) {
			writer.writeOptionalString(StringDecoder.decode(new byte[]{}),
					DictionaryUtils.getValue(Integer.class, String.class, workContourNames,
							assignment.get(Asn.WORK_CONTOUR.Clone())));
		}

		writer.writeOptionalString(
				StringDecoder.decode(new byte[]{}),
				DoubleUtils.format(assignment.get(Asn.BCWS.Clone()).doubleValue() * 100.0,
						StringDecoder.decode(new byte[]{}),
						CultureInfo.getInvariantCulture()));
		writer.writeOptionalString(
				StringDecoder.decode(new byte[]{}),
				DoubleUtils.format(assignment.get(Asn.BCWP.Clone()).doubleValue() * 100.0,
						StringDecoder.decode(new byte[]{}),
						CultureInfo.getInvariantCulture()));
		// As with the other coded fields, booking type -1 suppresses the element.
		if (assignment.get(Asn.BOOKING_TYPE.Clone()).intValue() != -1) {
			writer.writeOptionalString(StringDecoder.decode(new byte[]{}),
					DictionaryUtils.getValue(Integer.class, String.class, bookingTypeNames,
							assignment.get(Asn.BOOKING_TYPE.Clone())));
		}

		writeProtectedActuals();
		writer.writeTime(
				StringDecoder.decode(new byte[]{}),
				assignment.getDateValue(Asn.CREATED).copy());
		writer.writeOptionalString(
				StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.ASSIGNMENT_OWNER.Clone()));
		writer.writeOptionalString(
				StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.ASSIGNMENT_OWNER_GUID.Clone()));
		// Budget fields, extended attributes, baselines and timephased data come last, after all
		// scalar fields.
		writeBudgetFields();
		writeExtendedAttributes();
		writeBaselines();
		writeTimephasedData();
	}

	/**
	 * Writes percent work complete, actual cost, finish, overtime, start, work and ACWP. Actual
	 * cost is written only when non-zero, and actual overtime cost only when non-zero for a type-1
	 * resource. ACWP is scaled by 100 like the other ratios.
	 */
	private void writeActualValues()
	{
		writer.writeInt(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue());
		if (CostValue.notEqual(assignment.getCostValue(Asn.ACTUAL_COST), CostValue.ZERO)) {
			writer.writeOptionalString(StringDecoder.decode(new byte[]{}),
					CostValue.multiply(assignment.getCostValue(Asn.ACTUAL_COST),
									new CostValue(StringDecoder.decode(new byte[]{})))
							.toString(StringDecoder.decode(new byte[]{}),
									CultureInfo.getInvariantCulture()));
		}

		writer.writeTime(
				StringDecoder.decode(new byte[]{}),
				assignment.getDateValue(Asn.ACTUAL_FINISH).copy());
		if (CostValue.notEqual(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST), CostValue.ZERO)
				&& assignment.getResource() != null
				&& assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 1) {
			writer.writeDecimal(StringDecoder.decode(new byte[]{}),
					CostValue.multiply(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST),
							new CostValue(StringDecoder.decode(new byte[]{}))).copy());
		}

		writer.writeDuration(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone());
		writer.writeTime(
				StringDecoder.decode(new byte[]{}),
				assignment.getDateValue(Asn.ACTUAL_START).copy());
		writer.writeDuration(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.ACTUAL_WORK.Clone()).Clone());
		writer.writeOptionalString(
				StringDecoder.decode(new byte[]{}),
				DoubleUtils.format(assignment.get(Asn.ACWP.Clone()).doubleValue() * 100.0,
						StringDecoder.decode(new byte[]{}),
						CultureInfo.getInvariantCulture()));
	}

	/**
	 * Emits baselines as a collection only when at least one exists, each one formatted by
	 * AssignmentBaselineWriter.
	 */
	private void writeBaselines()
	{
		if (assignment.getBaselineCount() > 0) {
			writer.writeEach(assignment.getBaselines(),
					new AssignmentBaselineWriter(),
					StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Applies only to budget resources. A budget cost resource can get a budget cost element,
	 * written only when non-zero. Any other budget resource gets a budget work element instead, so
	 * at most one of the two is written.
	 */
	private void writeBudgetFields()
	{
		if (assignment.getResource() != null
				&& assignment.getResource().get(Rsc.IS_BUDGET.Clone()).getValue()) {
			if (CostValue.notEqual(assignment.getCostValue(Asn.BUDGET_COST), CostValue.ZERO)
					&& assignment.getResource().get(Rsc.IS_COST_RESOURCE.Clone()).getValue()) {
				writer.writeDecimal(StringDecoder.decode(new byte[]{}),
						CostValue.multiply(assignment.getCostValue(Asn.BUDGET_COST),
								new CostValue(StringDecoder.decode(new byte[]{}))).copy());
			}

			if (!assignment.getResource().get(Rsc.IS_COST_RESOURCE.Clone()).getValue()) {
				writer.writeDuration(StringDecoder.decode(new byte[]{}),
						assignment.get(Asn.BUDGET_WORK.Clone()).Clone());
			}
		}
	}

	/**
	 * Synthesizes an assignment for a task that has no resource assignment and writes it wrapped
	 * in its own start and end element. The new assignment takes the next id from idCounter and
	 * copies the task's dates. Its work comes from task duration, remaining work from remaining
	 * duration, and regular work from task work. Because the resource is null, the resource UID is
	 * written as -1.
	 */
	public final void writeAssignment(IdCounter idCounter, Task task,
									  XmlElementWriter writer)
	{
		writer.startElement(StringDecoder.decode(new byte[]{}));
		ResourceAssignment assignment = new ResourceAssignment(task, null);
		// The uid must be set before accept runs, since writeIdentifiers writes it first.
		assignment.setUid(idCounter.next());
		this.assignment = assignment;
		this.writer = writer;

		assignment.setStartValue(task.getStartValue().copy());
		assignment.setFinishValue(task.getFinishValue().copy());
		assignment.setWork(task.getDuration().Clone());
		assignment.setActualWork(task.getActualWork().Clone());
		assignment.setRemainingWork(task.getRemainingDuration().Clone());
		assignment.setRegularWork(task.getWork().Clone());
		// The fields were already set above, and accept sets them again to the same values.
		accept(assignment, writer);
		writer.endElement();
	}

	/**
	 * Skips a zero delay entirely, and also skips it when there is no resource. Otherwise it is
	 * written unless the resource is both type 2 and a cost resource. The value is total minutes
	 * times ten, for example a 90-minute delay is written as 900.
	 */
	private void writeDelay()
	{
		if (ValueAccumulator.areEqual(assignment.get(Asn.DELAY.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
			return;
		}

		if (assignment.getResource() != null
				&& (assignment.getResource().get(Rsc.TYPE.Clone()).intValue() != 2
						|| !assignment.getResource().get(Rsc.IS_COST_RESOURCE.Clone()).getValue())) {
			writer.writeDouble(StringDecoder.decode(new byte[]{}),
					assignment.get(Asn.DELAY.Clone()).getTimeSpanValue().getTotalMinutes() * 10.0);
		}
	}

	/**
	 * Uses the value GUID when present, otherwise the text value. A numeric attribute overrides
	 * both with its numeric store, formatted in the invariant culture.
	 */
	private void writeExtendedAttribute(ExtendedAttribute attribute)
	{
		String value = StringUtil.isNullOrEmpty(attribute.getValueGuid())
				? attribute.getTextValue()
				: attribute.getValueGuid();
		if (attribute.isNumericType()) {
			value = attribute.getNumericStore().toString(CultureInfo.getInvariantCulture());
		}

		writer.writeOptionalString(lookupAttributeName(attribute.getAttributeDefinition()), value);
	}

	/**
	 * Nothing is written when the assignment has no extended attributes. From save version 12 on,
	 * attributes are split by element type; earlier versions write them all as one collection.
	 */
	private void writeExtendedAttributes()
	{
		if (assignment.getExtendedAttributes().size() > 0) {
			if (assignment.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
				writeCustomAttributes();
			}
			else {
				writeExtendedAttributeCollection(assignment.getExtendedAttributes());
			}
		}
	}

	private void writeExtendedAttributeCollection(ExtendedAttributeCollection attributes)
	{
		writer.writeEach(attributes,
				new ExtendedAttributeXmlWriter(),
				StringDecoder.decode(new byte[]{}));
	}

	private void writeCustomAttributes()
	{
		// Attributes whose definition has element type 1 are written directly; the rest are written as a collection.
		ExtendedAttributeCollection outlineCodes = new ExtendedAttributeCollection(assignment);
		// The iterator is disposed in the finally block, so a ClosableIterator is released even if
		// writing an attribute throws.
		Iterator iterator = assignment.getExtendedAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				ExtendedAttribute extendedAttribute = (ExtendedAttribute) iterator.next();
				if (extendedAttribute.getAttributeDefinition() != null
						&& extendedAttribute.getAttributeDefinition().getElementType() == 1) {
					writeExtendedAttribute(extendedAttribute);
					continue;
				}
				outlineCodes.add(extendedAttribute);
			}
		}
		finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		// The remaining attributes go out as one collection after the directly written ones, even
		// when none were collected.
		writeExtendedAttributeCollection(outlineCodes);
	}

	/**
	 * Always writes the leveling delay, as total minutes times ten followed by its time-unit code.
	 * A 2-hour delay, for example, gives 1200 and the code of its unit.
	 */
	private void writeLevelingDelay()
	{
		Duration value = assignment.getLevelingDelay().Clone();
		writer.writeDouble(StringDecoder.decode(new byte[]{}),
				value.getTimeSpanValue().getTotalMinutes() * 10.0);
		writer.writeInt(StringDecoder.decode(new byte[]{}),
				value.getTimeUnit());
	}

	/**
	 * Overtime cost needs a non-zero value and a type-1 resource; overtime work is always written.
	 */
	private void writeOvertime()
	{
		if (CostValue.notEqual(assignment.getCostValue(Asn.OVERTIME_COST), CostValue.ZERO)
				&& assignment.getResource() != null
				&& assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 1) {
			writer.writeDecimal(StringDecoder.decode(new byte[]{}),
					CostValue.multiply(assignment.getCostValue(Asn.OVERTIME_COST),
							new CostValue(StringDecoder.decode(new byte[]{}))).copy());
		}

		writer.writeDuration(
				StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.OVERTIME_WORK.Clone()).Clone());
	}

	/**
	 * Each protected actual is written only when its time span is non-zero.
	 */
	private void writeProtectedActuals()
	{
		if (ValueAccumulator.notEqual(assignment.get(Asn.ACTUAL_WORK_PROTECTED.Clone()).getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			writer.writeDuration(StringDecoder.decode(new byte[]{}),
					assignment.get(Asn.ACTUAL_WORK_PROTECTED.Clone()).Clone());
		}

		if (ValueAccumulator.notEqual(assignment.get(Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			writer.writeDuration(StringDecoder.decode(new byte[]{}),
					assignment.get(Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone());
		}
	}

	/**
	 * Rate scale exists only from save version 14. It is skipped when there is no task or no
	 * resource, and the code is looked up without checking for -1.
	 */
	private void writeRateScale()
	{
		if (assignment.getTask() == null
				|| assignment.getTask().getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() < 14) {
			return;
		}

		if (assignment.getResource() != null) {
			writer.writeOptionalString(StringDecoder.decode(new byte[]{}),
					DictionaryUtils.getValue(Integer.class, String.class, rateScaleNames,
							assignment.get(Asn.RATE_SCALE.Clone())));
		}
	}

	/**
	 * Remaining cost is written when non-zero, and remaining overtime cost when non-zero for a
	 * type-1 resource. Both remaining work durations are always written.
	 */
	private void writeRemainingValues()
	{
		if (CostValue.notEqual(assignment.getCostValue(Asn.REMAINING_COST), CostValue.ZERO)) {
			writer.writeOptionalString(StringDecoder.decode(new byte[]{}),
					CostValue.multiply(assignment.getCostValue(Asn.REMAINING_COST),
									new CostValue(StringDecoder.decode(new byte[]{})))
							.toString(StringDecoder.decode(new byte[]{}),
									CultureInfo.getInvariantCulture()));
		}

		if (CostValue.notEqual(assignment.getCostValue(Asn.REMAINING_OVERTIME_COST), CostValue.ZERO)
				&& assignment.getResource() != null
				&& assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 1) {
			writer.writeDecimal(StringDecoder.decode(new byte[]{}),
					CostValue.multiply(assignment.getCostValue(Asn.REMAINING_OVERTIME_COST),
							new CostValue(StringDecoder.decode(new byte[]{}))).copy());
		}

		writer.writeDuration(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone());
		writer.writeDuration(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.REMAINING_WORK.Clone()).Clone());
	}

	/**
	 * Stop and resume are written when some work is complete, or, for save versions up to 12,
	 * always.
	 */
	private void writeStopResume()
	{
		if (assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0
				|| assignment.getTask().getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() <= 12) {
			writer.writeTime(StringDecoder.decode(new byte[]{}),
					assignment.getDateValue(Asn.STOP).copy());
			writer.writeTime(
					StringDecoder.decode(new byte[]{}),
					assignment.getDateValue(Asn.RESUME).copy());
		}
	}

	/**
	 * Timephased data is emitted only when present, each item formatted by TimephasedDataWriter.
	 */
	private void writeTimephasedData()
	{
		if (assignment.getTimephasedData().size() > 0) {
			writer.writeEach(assignment.getTimephasedData(),
					new TimephasedDataWriter(),
					StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Writes the assignment UID, its GUID as an upper-case string, and the task UID. It then
	 * writes the resource UID, or -1 when the assignment has no resource.
	 */
	private void writeIdentifiers()
	{
		writer.writeInt(StringDecoder.decode(new byte[]{}),
				assignment.get(Asn.UID.Clone()).intValue());
		writer.writeOptionalString(StringDecoder.decode(new byte[]{}),
				StringUtil.toUpper(CalendarUid.fromUuid(assignment.getGuid()).toString()));
		writer.writeInt(StringDecoder.decode(new byte[]{}),
				assignment.getTask().get(Tsk.UID.Clone()).intValue());
		if (assignment.getResource() != null) {
			writer.writeInt(StringDecoder.decode(new byte[]{}),
					assignment.getResource().get(Rsc.UID.Clone()).intValue());
		}
		else {
			writer.writeInt(StringDecoder.decode(new byte[]{}), -1);
		}
	}

	/**
	 * The two conditions cannot both hold, so units are written at most once. They are written
	 * when there is no resource or when the resource type is not 2, and omitted for type-2
	 * resources.
	 */
	private void writeUnits()
	{
		if (assignment.getResource() != null
				&& assignment.getResource().get(Rsc.TYPE.Clone()).intValue() != 2) {
			writer.writeDouble(StringDecoder.decode(new byte[]{}),
					assignment.get(Asn.UNITS.Clone()).doubleValue());
		}

		if (assignment.getResource() == null) {
			writer.writeDouble(StringDecoder.decode(new byte[]{}),
					assignment.get(Asn.UNITS.Clone()).doubleValue());
		}
	}
}
