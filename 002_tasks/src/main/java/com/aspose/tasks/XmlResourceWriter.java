/*
 * Writes one resource as a sequence of XML child elements through an XmlElementWriter. accept
 * stores the resource and writer in fields, writes scalar values in a fixed order, and calls
 * private helpers that read those same fields, so the helpers are only valid during an accept
 * call. Many elements are conditional: type 1 resources get units and overtime figures, cost
 * resources skip rate and work elements, zero costs are left out, and two flags appear only from
 * save version 12. Child collections are written only when they are non-empty.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.globalization.CultureInfo;

/**
 * One instance must not write two resources at the same time, because each accept call overwrites
 * the two fields that the helpers read.
 */
final class XmlResourceWriter implements ItemConsumer<Resource> {
    private XmlElementWriter writer;
    private Resource resource;


@Override
    public final void accept(Resource resource, XmlElementWriter writer)
    {
        this.resource = resource;
        this.writer = writer;

        // The order of these calls is the order of elements in the output, so new elements must be
        // inserted at the matching position.
        writer.writeInt(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.UID.Clone()).intValue());
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.GUID.Clone()));
        writer.writeInt(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.ID.Clone()).intValue());
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.NAME.Clone()));
        // The numeric resource type is written as the text that primarySymbols maps it to, so the
        // map's contents decide what appears.
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().primarySymbols, this.resource.get(Rsc.TYPE.Clone())));
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.IS_NULL.Clone()).Clone());
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.INITIALS.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.PHONETICS.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.WINDOWS_USER_ACCOUNT.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.MATERIAL_LABEL.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.CODE.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.COST_CENTER.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.GROUP.Clone()));
        // The workgroup is mapped through altSymbols, a different table from the one used for the
        // type.
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().altSymbols, this.resource.get(Rsc.WORKGROUP.Clone())));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.E_MAIL_ADDRESS.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.HYPERLINK.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.HYPERLINK_ADDRESS.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.HYPERLINK_SUB_ADDRESS.Clone()));

        // Max units are written only when the resource type is 1; every other type leaves this
        // element out.
        if (this.resource.get(Rsc.TYPE.Clone()).intValue() == 1) {
            // Numbers are formatted with the invariant culture, so the decimal separator does not
            // depend on the machine's locale.
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DoubleUtils.format(this.resource.get(Rsc.MAX_UNITS.Clone()).doubleValue(), StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture().getNumberFormat()));
        }

        // Peak units are written for every resource type, unlike max units.
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DoubleUtils.format(this.resource.get(Rsc.PEAK_UNITS.Clone()).doubleValue(), StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture().getNumberFormat()));
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.OVERALLOCATED.Clone()).Clone());
        // Dates are passed as copies, so the writer cannot change the resource's stored values.
        writer.writeTime(StringDecoder.decode(new byte[] {}), this.resource.getDateValue(Rsc.AVAILABLE_FROM).copy());
        writer.writeTime(StringDecoder.decode(new byte[] {}), this.resource.getDateValue(Rsc.AVAILABLE_TO).copy());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.CAN_LEVEL.Clone()).Clone());
        // Accrual is mapped through threeStateSymbols to its text form.
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().threeStateSymbols, this.resource.get(Rsc.ACCRUE_AT.Clone())));

        // writeWork and then writeCosts must run at this point, between the accrual element and
        // the variance elements, to keep the element order.
        writeWork();
        writeCosts();
        // Work variance is written unscaled, while the cost-related variances that follow are
        // multiplied by 100.
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DoubleUtils.format(this.resource.get(Rsc.WORK_VARIANCE.Clone()).doubleValue(), StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture().getNumberFormat()));
        // Cost variance is multiplied by 100 before formatting; for example, a variance of 12.5 is
        // written as 1250.
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DoubleUtils.format(this.resource.get(Rsc.COST_VARIANCE.Clone()).doubleValue() * 100, StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture().getNumberFormat()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DoubleUtils.format(this.resource.get(Rsc.SV.Clone()).doubleValue(), StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture().getNumberFormat()));
        // CV and ACWP get the same scaling by 100 as cost variance; SV on the line before does
        // not.
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DoubleUtils.format(this.resource.get(Rsc.CV.Clone()).doubleValue() * 100, StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture().getNumberFormat()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DoubleUtils.format(this.resource.get(Rsc.ACWP.Clone()).doubleValue() * 100, StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture().getNumberFormat()));
        // Writes the calendar UID between ACWP and the notes, and only when a calendar is set.
        writeCalendarUid();
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.NOTES_TEXT.Clone()));
        // BCWS and BCWP are multiplied by 100 in the same way as ACWP.
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DoubleUtils.format(this.resource.get(Rsc.BCWS.Clone()).doubleValue() * 100, StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture().getNumberFormat()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DoubleUtils.format(this.resource.get(Rsc.BCWP.Clone()).doubleValue() * 100, StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture().getNumberFormat()));
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.IS_GENERIC.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.INACTIVE.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.IS_ENTERPRISE.Clone()).Clone());
        // Booking type is mapped through shortSymbols.
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().shortSymbols, this.resource.get(Rsc.BOOKING_TYPE.Clone())));

        // Protected work goes between the booking type and the Active Directory GUID.
        writeProtectedWork();

        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.ACTIVE_DIRECTORY_GUID.Clone()));
        // The creation date is written before the version-dependent flags.
        writer.writeTime(StringDecoder.decode(new byte[] {}), this.resource.getDateValue(Rsc.CREATED).copy());

        // the cost resource flag is only written for save version 12 and later
        if (this.resource.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            writer.writeNullableBool(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.IS_COST_RESOURCE.Clone()).Clone());
        }

        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.ASSIGNMENT_OWNER.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.ASSIGNMENT_OWNER_GUID.Clone()));

        // the budget flag is only written for save version 12 and later
        if (this.resource.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            writer.writeNullableBool(StringDecoder.decode(new byte[] {}), this.resource.get(Rsc.IS_BUDGET.Clone()).Clone());
        }

        // Child collections close the record in this order: extended attributes, baselines,
        // outline codes, availability periods, rates, timephased data.
        writeExtendedAttributes();
        writeBaselines();
        writeOutlineCodes();
        writeAvailabilityPeriods();
        writeRates();
        writeTimephasedData();
    }

    /**
     * Writes the periods inside one container element, and only when there is at least one;
     * writeBaselines, by contrast, writes its items with no container.
     */
    private void writeAvailabilityPeriods()
    {
        if (resource.getAvailabilityPeriods().size() > 0) {
            writer.startElement(StringDecoder.decode(new byte[] {}));
            writer.writeEach(resource.getAvailabilityPeriods(), new AvailabilityPeriodWriter(), StringDecoder.decode(new byte[] {}));
            writer.endElement();
        }
    }

    private void writeBaselines()
    {
        if (resource.getBaselines().size() > 0) {
            // Each baseline is written directly as a child of the resource element through
            // BaselineWriter2.
            writer.writeEach(resource.getBaselines(), new BaselineWriter2(), StringDecoder.decode(new byte[] {}));
        }
    }

    private void writeCalendarUid()
    {
        // Reads the calendar twice; with no calendar nothing is written, whereas the task writer
        // writes -1 in that case.
        if (resource.get(Rsc.CALENDAR.Clone()) != null) {
            writer.writeInt(StringDecoder.decode(new byte[] {}), resource.get(Rsc.CALENDAR.Clone()).getUid());
        }
    }

    /**
     * Interleaves rates and costs in this order: standard rate and format, cost, overtime rate and
     * format, overtime cost, cost per use, actual cost, actual overtime cost, remaining cost,
     * remaining overtime cost. A cost that equals CostValue.ZERO is skipped, and any other cost is
     * multiplied by a fixed CostValue factor before it is turned into text.
     */
    private void writeCosts()
    {
        writeStandardRate();

        if (CostValue.notEqual(resource.getCostValue(Rsc.COST), CostValue.ZERO)) {
            // Cost, actual cost and remaining cost use toString with a format and the invariant
            // culture; the overtime and per-use amounts use the toString with no arguments.
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), CostValue.multiply(resource.getCostValue(Rsc.COST), new CostValue(StringDecoder.decode(new byte[] {}))).toString(StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture()));
        }

        writeOvertimeRate();

        // Overtime cost is written only when it is non-zero and the resource type is 1.
        if (CostValue.notEqual(resource.getCostValue(Rsc.OVERTIME_COST), CostValue.ZERO) && resource.get(Rsc.TYPE.Clone()).intValue() == 1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), CostValue.multiply(resource.getCostValue(Rsc.OVERTIME_COST), new CostValue(StringDecoder.decode(new byte[] {}))).toString());
        }

        // Cost per use is skipped for cost resources as well as when it is zero.
        if (CostValue.notEqual(resource.getCostValue(Rsc.COST_PER_USE), CostValue.ZERO) && !resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue()) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), CostValue.multiply(resource.getCostValue(Rsc.COST_PER_USE), new CostValue(StringDecoder.decode(new byte[] {}))).toString());
        }

        if (CostValue.notEqual(resource.getCostValue(Rsc.ACTUAL_COST), CostValue.ZERO)) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), CostValue.multiply(resource.getCostValue(Rsc.ACTUAL_COST), new CostValue(StringDecoder.decode(new byte[] {}))).toString(StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture()));
        }

        // Actual overtime cost needs the same two conditions as overtime cost: non-zero and type
        // 1.
        if (CostValue.notEqual(resource.getCostValue(Rsc.ACTUAL_OVERTIME_COST), CostValue.ZERO) && resource.get(Rsc.TYPE.Clone()).intValue() == 1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), CostValue.multiply(resource.getCostValue(Rsc.ACTUAL_OVERTIME_COST), new CostValue(StringDecoder.decode(new byte[] {}))).toString());
        }

        if (CostValue.notEqual(resource.getCostValue(Rsc.REMAINING_COST), CostValue.ZERO)) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), CostValue.multiply(resource.getCostValue(Rsc.REMAINING_COST), new CostValue(StringDecoder.decode(new byte[] {}))).toString(StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture()));
        }

        // Remaining overtime cost follows the same non-zero and type 1 rule.
        if (CostValue.notEqual(resource.getCostValue(Rsc.REMAINING_OVERTIME_COST), CostValue.ZERO) && resource.get(Rsc.TYPE.Clone()).intValue() == 1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), CostValue.multiply(resource.getCostValue(Rsc.REMAINING_OVERTIME_COST), new CostValue(StringDecoder.decode(new byte[] {}))).toString());
        }
    }

    private void writeExtendedAttributes()
    {
        if (resource.getExtendedAttributes().size() > 0) {
            writer.writeEach(resource.getExtendedAttributes(), new ExtendedAttributeXmlWriter(), StringDecoder.decode(new byte[] {}));
        }
    }

    private void writeOutlineCodes()
    {
        if (resource.getOutlineCode().size() > 0) {
            writer.writeEach(resource.getOutlineCode(), new OutlineCodeWriter3(), StringDecoder.decode(new byte[] {}));
        }
    }

    private void writeOvertimeRate()
    {
        // The overtime rate value is written only for type 1 resources.
        if (resource.get(Rsc.TYPE.Clone()).intValue() == 1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), resource.getCostValue(Rsc.OVERTIME_RATE).toString());
        }

        // The format is written for any type unless its value is -1; other values go through
        // sevenStateSymbols.
        if (resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue() != -1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().sevenStateSymbols, resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone())));
        }
    }

    private void writeProtectedWork()
    {
        // Each protected work amount is written only when its time span differs from
        // ValueAccumulator.ZERO.
        if (ValueAccumulator.notEqual(resource.get(Rsc.ACTUAL_WORK_PROTECTED.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            writer.writeDuration(StringDecoder.decode(new byte[] {}), resource.get(Rsc.ACTUAL_WORK_PROTECTED.Clone()).Clone());
        }

        if (ValueAccumulator.notEqual(resource.get(Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            writer.writeDuration(StringDecoder.decode(new byte[] {}), resource.get(Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone());
        }
    }

    private void writeRates()
    {
        if (resource.getRates().size() > 0) {
            writer.startElement(StringDecoder.decode(new byte[] {}));
            // Rates are converted to a list before writing and placed inside one container
            // element.
            writer.writeEach(resource.getRates().toList(), new RateWriter(), StringDecoder.decode(new byte[] {}));
            writer.endElement();
        }
    }

    private void writeStandardRate()
    {
        // Cost resources have no standard rate element.
        if (!resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue()) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), resource.getCostValue(Rsc.STANDARD_RATE).toString());
        }

        // The standard rate format is written unless it is -1, using the same sevenStateSymbols
        // table as the overtime format.
        if (resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue() != -1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().sevenStateSymbols, resource.get(Rsc.STANDARD_RATE_FORMAT.Clone())));
        }
    }

    private void writeTimephasedData()
    {
        if (resource.getTimephasedData().size() > 0) {
            // Each timephased item is written directly as a child through TimephasedDataWriter.
            writer.writeEach(resource.getTimephasedData(), new TimephasedDataWriter(), StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Work, regular work, actual work and remaining work are skipped for cost resources, while
     * overtime work, actual and remaining overtime work and percent work complete are written for
     * every resource.
     */
    private void writeWork()
    {
        // The cost-resource flag is read here and again below; the element order depends on both
        // checks, so they must stay in these positions.
        if (!resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue()) {
            writer.writeDuration(StringDecoder.decode(new byte[] {}), resource.get(Rsc.WORK.Clone()).Clone());
            writer.writeDuration(StringDecoder.decode(new byte[] {}), resource.get(Rsc.REGULAR_WORK.Clone()).Clone());
        }

        writer.writeDuration(StringDecoder.decode(new byte[] {}), resource.get(Rsc.OVERTIME_WORK.Clone()).Clone());

        if (!resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue()) {
            writer.writeDuration(StringDecoder.decode(new byte[] {}), resource.get(Rsc.ACTUAL_WORK.Clone()).Clone());
            writer.writeDuration(StringDecoder.decode(new byte[] {}), resource.get(Rsc.REMAINING_WORK.Clone()).Clone());
        }

        writer.writeDuration(StringDecoder.decode(new byte[] {}), resource.get(Rsc.ACTUAL_OVERTIME_WORK.Clone()).Clone());
        writer.writeDuration(StringDecoder.decode(new byte[] {}), resource.get(Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone());

        // Percent work complete is written as an int and closes the work section.
        writer.writeInt(StringDecoder.decode(new byte[] {}), resource.get(Rsc.PERCENT_WORK_COMPLETE.Clone()).intValue());

    }
}
