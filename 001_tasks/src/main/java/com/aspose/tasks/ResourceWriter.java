/*
 * Writes one Resource as a fixed sequence of elements through a FieldWriter, serving as the
 * EntryProcessor for resources. process stores the entry and the writer in fields, and the private
 * write helpers read those fields, so the helpers depend on process having set them first. The
 * order of calls in process fixes the order of elements in the output. Many elements are
 * conditional: they depend on resource type 1, on the cost-resource flag, on values being nonzero,
 * on the project save version being at least 12, or on collections being nonempty. Nonempty
 * collections are handed to nested writers through writeEach.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * Both fields are overwritten on every process call, so an instance holds only the state of the
 * last resource it processed.
 */
final class ResourceWriter implements EntryProcessor<Resource>
{
    private FieldWriter writer;
    private Resource resource;

    @Override
    public final void process(Resource entry, FieldWriter writer)
    {
        // These two assignments must come before any helper call, because every helper reads
        // this.resource and this.writer rather than taking parameters.
        this.resource = entry;
        this.writer = writer;
        writer.writeInt(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.UID.Clone()).intValue());
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.GUID.Clone()));
        writer.writeInt(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.ID.Clone()).intValue());
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.NAME.Clone()));
        // The integer type code is mapped to its text name through the resourceTypeNames table,
        // and that name is what gets written.
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                  DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().resourceTypeNames, this.resource.get(Rsc.TYPE.Clone())));
        writer.writeNullableBoolean(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.IS_NULL.Clone()).Clone());
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.INITIALS.Clone()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.PHONETICS.Clone()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.WINDOWS_USER_ACCOUNT.Clone()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.MATERIAL_LABEL.Clone()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.CODE.Clone()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.COST_CENTER.Clone()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.GROUP.Clone()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                  DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().workgroupNames, this.resource.get(Rsc.WORKGROUP.Clone())));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.E_MAIL_ADDRESS.Clone()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.HYPERLINK.Clone()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.HYPERLINK_ADDRESS.Clone()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.HYPERLINK_SUB_ADDRESS.Clone()));

        // Max units is written only for type 1, and other types skip the element entirely. The
        // same type check gates the overtime rate and the overtime cost elements below.
        if (this.resource.get(Rsc.TYPE.Clone()).intValue() == 1)
        {
            // Formatting with the invariant culture's number format keeps the decimal separator
            // the same whatever the default locale.
            writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                      DoubleUtils.format(this.resource.get(Rsc.MAX_UNITS.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat()));
        }

        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                  DoubleUtils.format(this.resource.get(Rsc.PEAK_UNITS.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat()));
        writer.writeNullableBoolean(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.OVERALLOCATED.Clone()).Clone());
        writer.writeDate(StringDecoder.decode(new byte[]{}), this.resource.getDateTime(Rsc.AVAILABLE_FROM).toDate());
        writer.writeDate(StringDecoder.decode(new byte[]{}), this.resource.getDateTime(Rsc.AVAILABLE_TO).toDate());
        writer.writeNullableBoolean(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.CAN_LEVEL.Clone()).Clone());
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                  DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().accrueAtNames, this.resource.get(Rsc.ACCRUE_AT.Clone())));
        // Work and then cost elements are inserted here, between accrue-at and work variance, so
        // changing this position changes the element order.
        writeWork();
        writeCosts();
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                  DoubleUtils.format(this.resource.get(Rsc.WORK_VARIANCE.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat()));
        // Cost variance is scaled by 100.0 before formatting, so a stored 1.5 is written as 150.
        // CV, ACWP, BCWS and BCWP are scaled the same way, while work variance and SV are written
        // unscaled.
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                  DoubleUtils.format(this.resource.get(Rsc.COST_VARIANCE.Clone()).doubleValue() * 100.0, StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                  DoubleUtils.format(this.resource.get(Rsc.SV.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                  DoubleUtils.format(this.resource.get(Rsc.CV.Clone()).doubleValue() * 100.0, StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                  DoubleUtils.format(this.resource.get(Rsc.ACWP.Clone()).doubleValue() * 100.0, StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat()));
        // The calendar is written by its UID, and only when one is set.
        writeCalendar();
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.NOTES_TEXT.Clone()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                  DoubleUtils.format(this.resource.get(Rsc.BCWS.Clone()).doubleValue() * 100.0, StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                  DoubleUtils.format(this.resource.get(Rsc.BCWP.Clone()).doubleValue() * 100.0, StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat()));
        writer.writeNullableBoolean(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.IS_GENERIC.Clone()).Clone());
        writer.writeNullableBoolean(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.INACTIVE.Clone()).Clone());
        writer.writeNullableBoolean(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.IS_ENTERPRISE.Clone()).Clone());
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                  DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().bookingTypeNames, this.resource.get(Rsc.BOOKING_TYPE.Clone())));
        writeProtectedWork();
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.ACTIVE_DIRECTORY_GUID.Clone()));
        writer.writeDate(StringDecoder.decode(new byte[]{}), this.resource.getDateTime(Rsc.CREATED).toDate());

        // The cost-resource flag is written only when the project's save version is 12 or higher,
        // and the budget flag below uses the same check.
        if (this.resource.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() >= 12)
        {
            writer.writeNullableBoolean(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.IS_COST_RESOURCE.Clone()).Clone());
        }

        writer.writeStringElement(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.ASSIGNMENT_OWNER.Clone()));
        writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                  this.resource.get(Rsc.ASSIGNMENT_OWNER_GUID.Clone()));

        if (this.resource.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() >= 12)
        {
            writer.writeNullableBoolean(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.IS_BUDGET.Clone()).Clone());
        }

        // Collection sections follow all scalar elements, in this order. Each one is skipped when
        // its collection is empty.
        writeExtendedAttributes();
        writeBaselines();
        writeOutlineCodes();
        writeAvailability();
        writeRates();
        writeTimephasedData();
    }

    private void writeAvailability()
    {
        // Availability periods are wrapped in one enclosing element opened and closed here. When
        // there are no periods, not even the wrapper is written.
        if (this.resource.getAvailabilityPeriods().size() > 0)
        {
            writer.startElement(StringDecoder.decode(new byte[]{}));
            writer.writeEach(this.resource.getAvailabilityPeriods(), new AvailabilityPeriodWriter(), StringDecoder.decode(new byte[]{}));
            writer.endElement();
        }
    }

    private void writeBaselines()
    {
        if (this.resource.getBaselines().size() > 0)
        {
            // Unlike availability and rates, baselines are written through writeEach with no
            // enclosing element opened here. Extended attributes, outline codes and timephased
            // data are written the same way.
            writer.writeEach(this.resource.getBaselines(), new BaselineWriter2(), StringDecoder.decode(new byte[]{}));
        }
    }

    private void writeCalendar()
    {
        // The null check matters because the next line dereferences the calendar to read its UID.
        if (this.resource.get(Rsc.CALENDAR.Clone()) != null)
        {
            writer.writeInt(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.CALENDAR.Clone()).getUid());
        }
    }

    private void writeCosts()
    {
        // The standard rate and its format go first, ahead of any cost element.
        this.writeStandardRate();

        // A zero cost writes nothing. A nonzero cost is multiplied by a CostValue parsed from a
        // decoded string and written as formatted text with the invariant number format.
        if (CostValue.notEqual(this.resource.getDecimal(Rsc.COST), CostValue.ZERO))
        {
            writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                      CostValue.multiply(this.resource.getDecimal(Rsc.COST), new CostValue(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat()));
        }

        writeOvertimeRate();

        // Overtime cost needs both a nonzero value and resource type 1. Unlike cost, it is written
        // as a double and not as formatted text.
        if (CostValue.notEqual(this.resource.getDecimal(Rsc.OVERTIME_COST), CostValue.ZERO) && this.resource.get(Rsc.TYPE.Clone()).intValue() == 1)
        {
            writer.writeDouble(StringDecoder.decode(new byte[]{}),
                               CostValue.multiply(this.resource.getDecimal(Rsc.OVERTIME_COST), new CostValue(StringDecoder.decode(new byte[]{}))).toDouble());
        }

        // Cost per use is skipped for cost resources even when it is nonzero.
        if (CostValue.notEqual(this.resource.getDecimal(Rsc.COST_PER_USE), CostValue.ZERO) && !this.resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue())
        {
            writer.writeDouble(StringDecoder.decode(new byte[]{}),
                               CostValue.multiply(this.resource.getDecimal(Rsc.COST_PER_USE), new CostValue(StringDecoder.decode(new byte[]{}))).toDouble());
        }

        // Actual cost and remaining cost follow the same pattern as cost: skipped when zero,
        // otherwise scaled and written as invariant-formatted text.
        if (CostValue.notEqual(this.resource.getDecimal(Rsc.ACTUAL_COST), CostValue.ZERO))
        {
            writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                      CostValue.multiply(this.resource.getDecimal(Rsc.ACTUAL_COST), new CostValue(StringDecoder.decode(new byte[]{}))).toString(
                                              StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat()));
        }

        // Actual overtime cost and remaining overtime cost follow the overtime cost pattern: they
        // need a nonzero value and type 1, and they are written as doubles.
        if (CostValue.notEqual(this.resource.getDecimal(Rsc.ACTUAL_OVERTIME_COST), CostValue.ZERO) &&
            this.resource.get(Rsc.TYPE.Clone()).intValue() == 1)
        {
            writer.writeDouble(StringDecoder.decode(new byte[]{}),
                               CostValue.multiply(this.resource.getDecimal(Rsc.ACTUAL_OVERTIME_COST), new CostValue(StringDecoder.decode(new byte[]{}))).toDouble());
        }

        if (CostValue.notEqual(this.resource.getDecimal(Rsc.REMAINING_COST), CostValue.ZERO))
        {
            writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                      CostValue.multiply(this.resource.getDecimal(Rsc.REMAINING_COST), new CostValue(StringDecoder.decode(new byte[]{}))).toString(
                                              StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat()));
        }

        if (CostValue.notEqual(this.resource.getDecimal(Rsc.REMAINING_OVERTIME_COST), CostValue.ZERO) &&
            this.resource.get(Rsc.TYPE.Clone()).intValue() == 1)
        {
            writer.writeDouble(StringDecoder.decode(new byte[]{}),
                               CostValue.multiply(this.resource.getDecimal(Rsc.REMAINING_OVERTIME_COST), new CostValue(StringDecoder.decode(new byte[]{}))).toDouble());
        }
    }

    private void writeExtendedAttributes()
    {
        if (this.resource.getExtendedAttributes().size() > 0)
        {
            writer.writeEach(this.resource.getExtendedAttributes(), new ExtendedAttributeWriter(),
                             StringDecoder.decode(new byte[]{}));
        }
    }

    private void writeOutlineCodes()
    {
        if (this.resource.getOutlineCode().size() > 0)
        {
            writer.writeEach(this.resource.getOutlineCode(), new OutlineCodeWriter3(), StringDecoder.decode(new byte[]{}));
        }
    }

    private void writeOvertimeRate()
    {
        if (this.resource.get(Rsc.TYPE.Clone()).intValue() == 1)
        {
            writer.writeDouble(StringDecoder.decode(new byte[]{}),
                               this.resource.getDecimal(Rsc.OVERTIME_RATE).toDouble());
        }

        // A format code of -1 suppresses the format element. Any other code is translated to text
        // through rateFormatNames.
        if (this.resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue() != -1)
        {
            writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                      DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().rateFormatNames, this.resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone())));
        }
    }

    private void writeProtectedWork()
    {
        // Each protected work value is written only when its time span differs from zero, and the
        // two values are checked independently.
        if (ValueAccumulator.notEqual(this.resource.get(Rsc.ACTUAL_WORK_PROTECTED.Clone()).toTimeSpan(),
                               ValueAccumulator.ZERO))
        {
            writer.writeDurationInTenths(StringDecoder.decode(new byte[]{}),
                                         this.resource.get(Rsc.ACTUAL_WORK_PROTECTED.Clone()).Clone());
        }

        if (ValueAccumulator.notEqual(this.resource.get(Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toTimeSpan(),
                               ValueAccumulator.ZERO))
        {
            writer.writeDurationInTenths(StringDecoder.decode(new byte[]{}),
                                         this.resource.get(Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone());
        }
    }

    private void writeRates()
    {
        if (this.resource.getRates().size() > 0)
        {
            writer.startElement(StringDecoder.decode(new byte[]{}));
            // Rates are converted with toList before they are passed to writeEach, inside their
            // own enclosing element.
            writer.writeEach(this.resource.getRates().toList(), new RateTableWriter(), StringDecoder.decode(new byte[]{}));
            writer.endElement();
        }
    }

    private void writeStandardRate()
    {
        // Cost resources write no standard rate, but the rate format element below is still
        // written whenever its code is not -1.
        if (!this.resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue())
        {
            writer.writeDouble(StringDecoder.decode(new byte[]{}),
                               this.resource.getDecimal(Rsc.STANDARD_RATE).toDouble());
        }

        if (this.resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue() != -1)
        {
            writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                                      DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().rateFormatNames, this.resource.get(Rsc.STANDARD_RATE_FORMAT.Clone())));
        }
    }

    private void writeTimephasedData()
    {
        if (this.resource.getTimephasedData().size() > 0)
        {
            writer.writeEach(this.resource.getTimephasedData(), new TimephasedDataWriter(),
                             StringDecoder.decode(new byte[]{}));
        }
    }

    private void writeWork()
    {
        // For cost resources, work and regular work are skipped, but overtime work is always
        // written. As a result, the elements present change with the flag.
        if (!this.resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue())
        {
            writer.writeDurationInTenths(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.WORK.Clone()).Clone());
            writer.writeDurationInTenths(StringDecoder.decode(new byte[]{}),
                                         this.resource.get(Rsc.REGULAR_WORK.Clone()).Clone());
        }

        writer.writeDurationInTenths(StringDecoder.decode(new byte[]{}),
                                     this.resource.get(Rsc.OVERTIME_WORK.Clone()).Clone());

        // The cost-resource check is repeated so that overtime work stays between regular work and
        // actual work in the output order.
        if (!this.resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue())
        {
            writer.writeDurationInTenths(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.ACTUAL_WORK.Clone()).Clone());
            writer.writeDurationInTenths(StringDecoder.decode(new byte[]{}),
                                         this.resource.get(Rsc.REMAINING_WORK.Clone()).Clone());
        }

        // Actual and remaining overtime work are written for every resource, and percent work
        // complete closes the group as an integer.
        writer.writeDurationInTenths(StringDecoder.decode(new byte[]{}),
                                     this.resource.get(Rsc.ACTUAL_OVERTIME_WORK.Clone()).Clone());
        writer.writeDurationInTenths(StringDecoder.decode(new byte[]{}),
                                     this.resource.get(Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone());
        writer.writeInt(StringDecoder.decode(new byte[]{}), this.resource.get(Rsc.PERCENT_WORK_COMPLETE.Clone()).intValue());
    }
}
