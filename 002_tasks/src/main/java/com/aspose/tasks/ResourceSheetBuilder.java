/*
 * Builds a resource sheet for a project as a table of strings: a header of 72 column captions,
 * then one row of 72 display strings for each resource in the project. The constructor passes the
 * project to BaseSettingsBlock, sets the title and header, and then calls fillResourceRows, which
 * walks the project's resources and turns each typed attribute into text. Each row is built in the
 * inherited footer slot and then added to the inherited sections list. A value's position in a row
 * must match its caption's position in the header, because nothing else links the two.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * A resource-specific settings block that uses the inherited title, header, footer and sections
 * properties of BaseSettingsBlock; the table is complete once construction returns.
 */
class ResourceSheetBuilder extends BaseSettingsBlock {
    /**
     * Sets the title and header before filling the rows, so the header already exists whenever the
     * row data is built.
     */
    public ResourceSheetBuilder(Project project) {
        super(project);

        // The title value and title key are both set from StringDecoder.decode on byte arrays,
        // using the same call as every caption below.
        setTitleValue(StringDecoder.decode(new byte[]{}));
        setTitleKey(StringDecoder.decode(new byte[]{}));
        // column captions, one per value added to a resource row
        setHeader(new ItemList<String>());
        // The 72 captions added here line up one to one with the 72 addItem calls in
        // fillResourceRows; to add, remove or move a column, change both lists at the same
        // position.
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        // Called last, so the sections are filled during construction and callers never see a
        // builder with a header but no rows.
        fillResourceRows();
    }

    /**
     * Returns the resource's rich-text notes converted to display text, or null when the resource
     * has no notes; a null result is added as a null cell rather than being replaced.
     */
    private String readNotes(Resource resource) {
        String notesText;
        // Read as a String under the NOTES_RTF key, so the raw value is expected to be in
        // rich-text form.
        notesText = resource.getTypedAttribute(String.class, Rsc.NOTES_RTF.Clone());
        // Only non-null text goes through TextHelper.toDisplayText, so a resource without notes
        // gives null without calling the converter.
        if (notesText != null) {
            notesText = TextHelper.toDisplayText(notesText);
        }
        return notesText;
    }

    /**
     * Rebuilds every row from the project's current resources and replaces the sections list each
     * time it runs, so calling it again regenerates the table instead of appending to it; it is
     * final, so the call from the constructor cannot reach an override.
     */
    final void fillResourceRows() {
        // A fresh sections list is set first, so rows from an earlier call are dropped; with no
        // resources, the sections list stays empty.
        setSections(new ItemList<ItemList<String>>());
        // The list from getResources().toList() is wrapped in a new ItemList, and the loop
        // iterates over that wrapper.
        Iterator iterator = new ItemList<>(getProject().getResources().toList()).iterator();
        // The finally block disposes the iterator if it is a ClosableIterator, even when building
        // a row throws, for example from one of the unboxing casts below.
        try {
            // One pass per resource, in the order the iterator returns them; each pass produces
            // exactly one row.
            while (iterator.hasNext()) {
                Resource res = (Resource) iterator.next();
                // The footer is reset to a new list for each resource and acts as the row being
                // built; after the loop it still refers to the same list as the last row added to
                // sections.
                setFooter(new ItemList<String>());
                // The calendar is checked once here and the result reused for the calendar-name
                // and calendar-UID columns below, which read the attribute again.
                boolean hasCalendar =
                        res.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) != null;
                // Both rate formats are unboxed to int, so the STANDARD_RATE_FORMAT and
                // OVERTIME_RATE_FORMAT attributes must be non-null or this line throws a
                // NullPointerException before any cell of this row is added.
                int standardRateFormat =
                        (Integer) res.getTypedAttribute(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone());
                int overTimeRateFormat =
                        (Integer) res.getTypedAttribute(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone());
                // Integer attributes such as ID, UID and percent work complete are turned into
                // text with NumericParser.toText rather than a locale-aware formatter.
                getFooter().addItem((NumericParser.toText(
                        (Integer) res.getTypedAttribute(Integer.class, Rsc.ID.Clone()))));
                getFooter().addItem(res.getTypedAttribute(String.class, Rsc.NAME.Clone()));
                // The resource type is stored as an Integer and shown as the matching ResourceType
                // name through EnumHelper.format; the same pattern is used for booking type,
                // workgroup, accrual and the two rate-format columns.
                getFooter().addItem((EnumHelper.format(
                        ResourceType.class,
                        (Integer) res.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()),
                        StringDecoder.decode(new byte[]{}))));
                getFooter().addItem(res.getTypedAttribute(String.class, Rsc.GROUP.Clone()));
                getFooter().addItem(res.getTypedAttribute(String.class, Rsc.INITIALS.Clone()));
                // The standard and overtime rates are CostValue attributes converted to double,
                // then formatted with the rate format read at the top of the loop and the
                // inherited header text, so each rate is shown in its own per-resource format.
                getFooter().addItem(ProjectFieldFormatter.formatRateAmount(
                        res.getTypedAttribute(com.aspose.tasks.private_.runtime.CostValue.class, Rsc.STANDARD_RATE
                                .Clone()).toDouble(), standardRateFormat, getHeaderText()));
                getFooter().addItem(ProjectFieldFormatter.formatRateAmount(
                        res.getTypedAttribute(com.aspose.tasks.private_.runtime.CostValue.class, Rsc.OVERTIME_RATE
                                .Clone()).toDouble(), overTimeRateFormat, getHeaderText()));
                getFooter().addItem(res.getTypedAttribute(String.class, Rsc.E_MAIL_ADDRESS.Clone()));
                // The four date columns (available from, available to, start, finish) and the
                // created date all take the date out of a DateTimeValue and format it with
                // formatNullableTime.
                getFooter().addItem(
                        (ProjectFieldFormatter.formatNullableTime(res.getDateValue(com.aspose.tasks.private_.runtime.DateTimeValue.class,
                                Rsc.AVAILABLE_FROM.Clone()).getDate())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatNullableTime(res.getDateValue(com.aspose.tasks.private_.runtime.DateTimeValue.class,
                                Rsc.AVAILABLE_TO.Clone()).getDate())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatNullableTime(res.getDateValue(com.aspose.tasks.private_.runtime.DateTimeValue.class,
                                Rsc.START.Clone()).getDate())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatNullableTime(res.getDateValue(com.aspose.tasks.private_.runtime.DateTimeValue.class,
                                Rsc.FINISH.Clone()).getDate())));
                // Without a calendar this cell gets StringUtil.EMPTY instead of a name, so the row
                // keeps its 72 values and the later columns do not shift.
                getFooter().addItem(
                        (hasCalendar ? ((Calendar) res.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone())).getName()
                                     : StringUtil.EMPTY));
                // The calendar UID goes through the same hasCalendar guard as the name, so getUid
                // is called only on a calendar that is present.
                getFooter().addItem(
                        (hasCalendar ? NumericParser.toText(((Calendar) res.getTypedAttribute(
                                Calendar.class, Rsc.CALENDAR.Clone())).getUid()) : StringUtil.EMPTY));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatNullableTime(res.getDateValue(com.aspose.tasks.private_.runtime.DateTimeValue.class,
                                Rsc.CREATED.Clone()).getDate())));
                // Booking type goes through EnumHelper.format with BookingType, in the same way as
                // the resource type.
                getFooter().addItem((EnumHelper.format(
                        BookingType.class,
                        (Integer) res.getTypedAttribute(Integer.class, Rsc.BOOKING_TYPE.Clone()),
                        StringDecoder.decode(new byte[]{}))));
                getFooter().addItem((NumericParser.toText(
                        (Integer) res.getTypedAttribute(Integer.class, Rsc.UID.Clone()))));
                getFooter().addItem(NumericParser.toText(
                        (Integer) res.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone())));
                getFooter().addItem(res.getTypedAttribute(String.class, Rsc.PHONETICS.Clone()));
                getFooter().addItem(
                        res.getTypedAttribute(String.class, Rsc.WINDOWS_USER_ACCOUNT.Clone()));
                getFooter().addItem(res.getTypedAttribute(String.class, Rsc.MATERIAL_LABEL.Clone()));
                getFooter().addItem(res.getTypedAttribute(String.class, Rsc.CODE.Clone()));
                getFooter().addItem(res.getTypedAttribute(String.class, Rsc.COST_CENTER.Clone()));
                getFooter().addItem(res.getTypedAttribute(String.class, Rsc.HYPERLINK.Clone()));
                getFooter().addItem(res.getTypedAttribute(String.class, Rsc.HYPERLINK_ADDRESS.Clone()));
                getFooter().addItem(
                        res.getTypedAttribute(String.class, Rsc.HYPERLINK_SUB_ADDRESS.Clone()));
                getFooter().addItem(
                        res.getTypedAttribute(String.class, Rsc.ACTIVE_DIRECTORY_GUID.Clone()));
                getFooter().addItem(
                        res.getTypedAttribute(String.class, Rsc.ASSIGNMENT_OWNER.Clone()));
                getFooter().addItem(
                        res.getTypedAttribute(String.class, Rsc.ASSIGNMENT_OWNER_GUID.Clone()));
                getFooter().addItem(res.getTypedAttribute(String.class, Rsc.GUID.Clone()));
                // The notes appear here and again as the last column; both cells come from
                // readNotes, so they always hold the same text.
                getFooter().addItem(readNotes(res));
                // The earned-value figures ACWP, BCWS and BCWP, followed by SV and CV, are unboxed
                // from Double and formatted with the header text as the unit; a null attribute
                // would throw here on unboxing.
                getFooter()
                        .addItem(
                                ProjectFieldFormatter.formatNumberWithUnit((double) (Double) res.getTypedAttribute(Double.class,
                                        Rsc.ACWP.Clone()), getHeaderText()));
                getFooter()
                        .addItem(
                                ProjectFieldFormatter.formatNumberWithUnit((double) (Double) res.getTypedAttribute(Double.class,
                                        Rsc.BCWS.Clone()), getHeaderText()));
                getFooter()
                        .addItem(
                                ProjectFieldFormatter.formatNumberWithUnit((double) (Double) res.getTypedAttribute(Double.class,
                                        Rsc.BCWP.Clone()), getHeaderText()));
                getFooter()
                        .addItem(
                                ProjectFieldFormatter.formatNumberWithUnit((double) (Double) res.getTypedAttribute(Double.class,
                                        Rsc.SV.Clone()), getHeaderText()));
                getFooter()
                        .addItem(
                                ProjectFieldFormatter.formatNumberWithUnit((double) (Double) res.getTypedAttribute(Double.class,
                                        Rsc.CV.Clone()), getHeaderText()));
                // Max units, peak units and work variance are formatted with DoubleUtils.format in
                // the current culture, so unlike the cost columns they get no header-text unit and
                // their decimal separator follows the runtime culture.
                getFooter().addItem((DoubleUtils.format((double) (Double) res.getTypedAttribute(Double.class,
                        Rsc.MAX_UNITS.Clone()), CultureInfo.getCurrentCulture())));
                getFooter().addItem((DoubleUtils.format((double) (Double) res.getTypedAttribute(Double.class,
                        Rsc.PEAK_UNITS.Clone()), CultureInfo.getCurrentCulture())));
                getFooter().addItem((DoubleUtils.format((double) (Double) res.getTypedAttribute(Double.class,
                        Rsc.WORK_VARIANCE.Clone()), CultureInfo.getCurrentCulture())));
                // Cost variance is a Double attribute, but it is formatted like the costs that
                // follow rather than like the unit values above.
                getFooter().addItem(
                        (ProjectFieldFormatter.formatNumberWithUnit((double) (Double) res.getTypedAttribute(Double.class,
                                Rsc.COST_VARIANCE.Clone()), getHeaderText())));
                getFooter().addItem((ProjectFieldFormatter.formatNumberWithUnit(res
                        .getTypedAttribute(com.aspose.tasks.private_.runtime.CostValue.class, Rsc.COST.Clone())
                        .toDouble(), getHeaderText())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatNumberWithUnit(res
                                .getTypedAttribute(com.aspose.tasks.private_.runtime.CostValue.class, Rsc.COST_PER_USE
                                        .Clone()).toDouble(), getHeaderText())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatNumberWithUnit(res
                                .getTypedAttribute(com.aspose.tasks.private_.runtime.CostValue.class, Rsc.OVERTIME_COST
                                        .Clone()).toDouble(), getHeaderText())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatNumberWithUnit(res
                                .getTypedAttribute(com.aspose.tasks.private_.runtime.CostValue.class, Rsc.ACTUAL_COST
                                        .Clone()).toDouble(), getHeaderText())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatNumberWithUnit(res
                                .getTypedAttribute(com.aspose.tasks.private_.runtime.CostValue.class, Rsc.ACTUAL_OVERTIME_COST
                                        .Clone()).toDouble(), getHeaderText())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatNumberWithUnit(res
                                .getTypedAttribute(com.aspose.tasks.private_.runtime.CostValue.class, Rsc.REMAINING_COST
                                        .Clone()).toDouble(), getHeaderText())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatNumberWithUnit(res
                                .getTypedAttribute(com.aspose.tasks.private_.runtime.CostValue.class, Rsc.REMAINING_OVERTIME_COST
                                        .Clone()).toDouble(), getHeaderText())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatNumberWithUnit(res
                                .getTypedAttribute(com.aspose.tasks.private_.runtime.CostValue.class, Rsc.BUDGET_COST
                                        .Clone()).toDouble(), getHeaderText())));
                // The ten work columns use Duration.toString directly, so their text depends only
                // on Duration and not on the header text or the culture used above.
                getFooter().addItem((res.getTypedAttribute(Duration.class, Rsc.WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getTypedAttribute(Duration.class, Rsc.REGULAR_WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getTypedAttribute(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone())).toString());
                getFooter().addItem(
                        (res.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK_PROTECTED.Clone())).toString());
                getFooter().addItem(
                        (res.getTypedAttribute(Duration.class, Rsc.BUDGET_WORK.Clone())).toString());
                // The eight flags from IS_NULL to IS_BUDGET are NullableBool values, cloned before
                // being passed to formatNullableBool, so an undefined flag is handled by that
                // formatter rather than by being unboxed.
                getFooter().addItem(
                        ProjectFieldFormatter
                                .formatNullableBool(((NullableBool) res.getTypedAttribute(NullableBool.class, Rsc.IS_NULL
                                        .Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter.formatNullableBool(((NullableBool) res.getTypedAttribute(NullableBool.class,
                                Rsc.OVERALLOCATED.Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter.formatNullableBool(((NullableBool) res.getTypedAttribute(NullableBool.class,
                                Rsc.CAN_LEVEL.Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter.formatNullableBool(((NullableBool) res.getTypedAttribute(NullableBool.class,
                                Rsc.IS_GENERIC.Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter.formatNullableBool(((NullableBool) res.getTypedAttribute(NullableBool.class,
                                Rsc.INACTIVE.Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter.formatNullableBool(((NullableBool) res.getTypedAttribute(NullableBool.class,
                                Rsc.IS_ENTERPRISE.Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter
                                .formatNullableBool(((NullableBool) res.getTypedAttribute(NullableBool.class,
                                        Rsc.IS_COST_RESOURCE.Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter.formatNullableBool(((NullableBool) res.getTypedAttribute(NullableBool.class,
                                Rsc.IS_BUDGET.Clone())).Clone()));
                // The team-assignment-pool flag is read as a Boolean and unboxed to boolean, so
                // unlike the NullableBool flags above it must be non-null and has only two
                // possible outputs.
                getFooter().addItem(
                        ProjectFieldFormatter.formatBoolean((boolean) (Boolean) res.getTypedAttribute(Boolean.class,
                                Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone())));
                // The workgroup and accrual columns map stored Integers to WorkGroupType and
                // CostAccrualType names through EnumHelper.format.
                getFooter().addItem((EnumHelper.format(
                        WorkGroupType.class,
                        (Integer) res.getTypedAttribute(Integer.class, Rsc.WORKGROUP.Clone()),
                        StringDecoder.decode(new byte[]{}))));
                getFooter().addItem((EnumHelper.format(
                        CostAccrualType.class,
                        (Integer) res.getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone()),
                        StringDecoder.decode(new byte[]{}))));
                // The rate formats already used to format the rates are read again here and shown
                // as RateFormatType names, so each format appears both applied to its rate and as
                // its own column.
                getFooter().addItem((EnumHelper.format(
                        RateFormatType.class,
                        (Integer) res.getTypedAttribute(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone()),
                        StringDecoder.decode(new byte[]{}))));
                getFooter().addItem((EnumHelper.format(
                        RateFormatType.class,
                        (Integer) res.getTypedAttribute(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone()),
                        StringDecoder.decode(new byte[]{}))));
                // Last of the 72 values; any new column added after it needs a matching caption
                // appended at the end of the header list.
                getFooter().addItem((readNotes(res)));
                // The row is added to sections only after all its values are in, so a row that
                // fails partway through is never stored.
                getSections().addItem(getFooter());
            }
        } finally {
            // release the iterator when it holds resources
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
