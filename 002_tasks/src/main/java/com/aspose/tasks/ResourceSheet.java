/*
 * Builds a table of a project's resources. The constructor sets a title, a subtitle and a fixed
 * list of 72 column header entries, then fills one row of text per resource. Each row is a new
 * list placed in the inherited values slot. It is filled by reading the resource's attributes by
 * key and turning each one into text through the field formatters and the number and enum helpers,
 * then it is appended to the inherited rows list. The header list and the values in each row share
 * one column order, so the two must change together. The resource iterator is disposed in a
 * finally block when it is closable.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Keeps all of its data in state inherited from TableRecord: title, subtitle, header, rows and the
 * current values list. It declares no fields of its own.
 */
class ResourceSheet extends TableRecord {
    /**
     * The header is set first and the rows last, so a new instance is fully populated by the time
     * the constructor returns. The project's resources are read during construction, so they must
     * already be listable then.
     */
    public ResourceSheet(Project project) {
        super(project);
        this.setSubtitle(StringDecoder.decode(new byte[]{}));
        this.setTitle(StringDecoder.decode(new byte[]{}));
        // A new header list replaces whatever header the superclass held. The 72 entries added
        // below line up by position with the 72 values that fillResourceRows adds to each row. For
        // example, the first entry sits over the resource ID and the last over the notes.
        this.setHeader(new ItemList<String>());
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        // Last header entry, sitting over the notes value, which is the final item in every row.
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        // Filling runs only after all 72 header entries are in place.
        this.fillResourceRows();
    }

    /**
     * Rebuilds the rows from scratch. The rows list is replaced before the loop, so calling this
     * again discards earlier rows rather than appending duplicates. A project with no resources
     * leaves an empty rows list, not null.
     */
    final void fillResourceRows() {
        this.setRows(new ItemList<ItemList<String>>());
        // The loop walks the iterator of a new ItemList built from the project's resource list,
        // not an iterator taken straight from the resource collection.
        Iterator iterator = new ItemList<>(this.getProject().getResources().toList()).iterator();

        // The try block exists so the finally clause below disposes the iterator, whether the loop
        // ends normally or throws.
        try {
            while (iterator.hasNext()) {
                // The raw iterator returns Object, so each element is cast. An element that is not
                // a Resource would throw ClassCastException.
                Resource resource = (Resource) iterator.next();
                // A fresh list per resource matters. The rows list receives whatever object is in
                // values at the end of each pass, so reusing one list would make every row the
                // same list holding the last resource's values.
                this.setValues(new ItemList<String>());
                // Checked once here so that the calendar name and UID columns below read the
                // calendar only when one is set. Without a calendar, both columns get
                // StringUtil.EMPTY and nothing is called on a missing calendar.
                boolean hasCalendar = resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) != null;
                // The two rate formats are read before any value is added, because formatRate
                // needs them for the standard and overtime rate columns. The same two attributes
                // are read again near the end of the row and shown there as enum text.
                int standardRateFormat = resource.getTypedAttribute(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone()).intValue();
                int overtimeRateFormat = resource.getTypedAttribute(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue();
                // First column: the resource ID turned into text by NumericParser.toText. From
                // here on, each addItem fills the next column in header order.
                this.getValues().addItem(NumericParser.toText(resource.getTypedAttribute(Integer.class, Rsc.ID.Clone())));
                this.getValues().addItem(resource.getStringValue(Rsc.NAME.Clone()));
                // Enum-valued columns pass the enum class, the stored int and a format string to
                // EnumHelper.format, whose result becomes the column text. The booking, workgroup,
                // accrual and rate-format columns follow the same pattern.
                this.getValues().addItem(EnumHelper.format(ResourceType.class, resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
                this.getValues().addItem(resource.getStringValue(Rsc.GROUP.Clone()));
                this.getValues().addItem(resource.getStringValue(Rsc.INITIALS.Clone()));
                // Each rate is formatted with its own rate format, so the standard and overtime
                // rates can be shown differently. The formatter receives the object returned by
                // copy() along with getName2().
                this.getValues().addItem(ProjectFieldFormatter.formatRate(resource.getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone()).copy(), standardRateFormat, this.getName2()));
                this.getValues().addItem(ProjectFieldFormatter.formatRate(resource.getTypedAttribute(CostValue.class, Rsc.OVERTIME_RATE.Clone()).copy(), overtimeRateFormat, this.getName2()));
                this.getValues().addItem(resource.getStringValue(Rsc.E_MAIL_ADDRESS.Clone()));
                // The four date columns here and the creation date below go through
                // formatNullableTime, each receiving the result of copy() on the stored
                // DateTimeValue.
                this.getValues().addItem(ProjectFieldFormatter.formatNullableTime(resource.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_FROM.Clone()).copy()));
                this.getValues().addItem(ProjectFieldFormatter.formatNullableTime(resource.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_TO.Clone()).copy()));
                this.getValues().addItem(ProjectFieldFormatter.formatNullableTime(resource.getDateValue(DateTimeValue.class, Rsc.START.Clone()).copy()));
                this.getValues().addItem(ProjectFieldFormatter.formatNullableTime(resource.getDateValue(DateTimeValue.class, Rsc.FINISH.Clone()).copy()));
                // Guarded by hasCalendar, so the calendar's name is read only when the attribute
                // is present.
                this.getValues().addItem(hasCalendar ? resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getName() : StringUtil.EMPTY);
                // The calendar UID is an int and is boxed with Integer.valueOf so it can go
                // through the same NumericParser.toText used for the ID and UID columns.
                this.getValues().addItem(hasCalendar ? NumericParser.toText(Integer.valueOf(resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getUid())) : StringUtil.EMPTY);
                this.getValues().addItem(ProjectFieldFormatter.formatNullableTime(resource.getDateValue(DateTimeValue.class, Rsc.CREATED.Clone()).copy()));
                this.getValues().addItem(EnumHelper.format(BookingType.class, resource.getTypedAttribute(Integer.class, Rsc.BOOKING_TYPE.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
                // UID and percent work complete are Integer attributes turned into text the same
                // way as the ID.
                this.getValues().addItem(NumericParser.toText(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())));
                this.getValues().addItem(NumericParser.toText(resource.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone())));
                // The text columns from here to the notes text are taken unchanged from
                // getStringValue, with no further formatting.
                this.getValues().addItem(resource.getStringValue(Rsc.PHONETICS.Clone()));
                this.getValues().addItem(resource.getStringValue(Rsc.WINDOWS_USER_ACCOUNT.Clone()));
                this.getValues().addItem(resource.getStringValue(Rsc.MATERIAL_LABEL.Clone()));
                this.getValues().addItem(resource.getStringValue(Rsc.CODE.Clone()));
                this.getValues().addItem(resource.getStringValue(Rsc.COST_CENTER.Clone()));
                this.getValues().addItem(resource.getStringValue(Rsc.HYPERLINK.Clone()));
                this.getValues().addItem(resource.getStringValue(Rsc.HYPERLINK_ADDRESS.Clone()));
                this.getValues().addItem(resource.getStringValue(Rsc.HYPERLINK_SUB_ADDRESS.Clone()));
                this.getValues().addItem(resource.getStringValue(Rsc.ACTIVE_DIRECTORY_GUID.Clone()));
                this.getValues().addItem(resource.getStringValue(Rsc.ASSIGNMENT_OWNER.Clone()));
                this.getValues().addItem(resource.getStringValue(Rsc.ASSIGNMENT_OWNER_GUID.Clone()));
                this.getValues().addItem(resource.getStringValue(Rsc.GUID.Clone()));
                this.getValues().addItem(resource.getStringValue(Rsc.NOTES_TEXT.Clone()));
                // These double values, and the cost variance below, go through
                // formatNumberWithUnit with the same getName2() argument used for the rate and
                // cost columns.
                this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(resource.getTypedAttribute(Double.class, Rsc.ACWP.Clone()).doubleValue(), this.getName2()));
                this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(resource.getTypedAttribute(Double.class, Rsc.BCWS.Clone()).doubleValue(), this.getName2()));
                this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(resource.getTypedAttribute(Double.class, Rsc.BCWP.Clone()).doubleValue(), this.getName2()));
                this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(resource.getTypedAttribute(Double.class, Rsc.SV.Clone()).doubleValue(), this.getName2()));
                this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(resource.getTypedAttribute(Double.class, Rsc.CV.Clone()).doubleValue(), this.getName2()));
                // Unlike the doubles around them, these three are formatted by DoubleUtils with
                // the current culture. Their text therefore depends on the culture in effect when
                // the table is built, not on getName2().
                this.getValues().addItem(DoubleUtils.format(resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone()).doubleValue(), CultureInfo.getCurrentCulture()));
                this.getValues().addItem(DoubleUtils.format(resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()).doubleValue(), CultureInfo.getCurrentCulture()));
                this.getValues().addItem(DoubleUtils.format(resource.getTypedAttribute(Double.class, Rsc.WORK_VARIANCE.Clone()).doubleValue(), CultureInfo.getCurrentCulture()));
                this.getValues().addItem(ProjectFieldFormatter.formatNumberWithUnit(resource.getTypedAttribute(Double.class, Rsc.COST_VARIANCE.Clone()).doubleValue(), this.getName2()));
                // Each cost column passes the result of copy() on its CostValue, together with
                // getName2(), to formatText. All eight cost columns follow this pattern.
                this.getValues().addItem(ProjectFieldFormatter.formatText(resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone()).copy(), this.getName2()));
                this.getValues().addItem(ProjectFieldFormatter.formatText(resource.getTypedAttribute(CostValue.class, Rsc.COST_PER_USE.Clone()).copy(), this.getName2()));
                this.getValues().addItem(ProjectFieldFormatter.formatText(resource.getTypedAttribute(CostValue.class, Rsc.OVERTIME_COST.Clone()).copy(), this.getName2()));
                this.getValues().addItem(ProjectFieldFormatter.formatText(resource.getTypedAttribute(CostValue.class, Rsc.ACTUAL_COST.Clone()).copy(), this.getName2()));
                this.getValues().addItem(ProjectFieldFormatter.formatText(resource.getTypedAttribute(CostValue.class, Rsc.ACTUAL_OVERTIME_COST.Clone()).copy(), this.getName2()));
                this.getValues().addItem(ProjectFieldFormatter.formatText(resource.getTypedAttribute(CostValue.class, Rsc.REMAINING_COST.Clone()).copy(), this.getName2()));
                this.getValues().addItem(ProjectFieldFormatter.formatText(resource.getTypedAttribute(CostValue.class, Rsc.REMAINING_OVERTIME_COST.Clone()).copy(), this.getName2()));
                this.getValues().addItem(ProjectFieldFormatter.formatText(resource.getTypedAttribute(CostValue.class, Rsc.BUDGET_COST.Clone()).copy(), this.getName2()));
                // The ten work columns use Duration.toString directly, so their text is whatever
                // Duration produces, with no formatter in between.
                this.getValues().addItem(resource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).toString());
                this.getValues().addItem(resource.getTypedAttribute(Duration.class, Rsc.REGULAR_WORK.Clone()).toString());
                this.getValues().addItem(resource.getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone()).toString());
                this.getValues().addItem(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).toString());
                this.getValues().addItem(resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).toString());
                this.getValues().addItem(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone()).toString());
                this.getValues().addItem(resource.getTypedAttribute(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone()).toString());
                this.getValues().addItem(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString());
                this.getValues().addItem(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK_PROTECTED.Clone()).toString());
                this.getValues().addItem(resource.getTypedAttribute(Duration.class, Rsc.BUDGET_WORK.Clone()).toString());
                // Tri-state flags are read as NullableBool and the result of Clone() is passed to
                // formatNullableBool. The eight columns that follow all use this path.
                this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).Clone()));
                this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone()).Clone()));
                this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.CAN_LEVEL.Clone()).Clone()));
                this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_GENERIC.Clone()).Clone()));
                this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.INACTIVE.Clone()).Clone()));
                this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_ENTERPRISE.Clone()).Clone()));
                this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_COST_RESOURCE.Clone()).Clone()));
                this.getValues().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).Clone()));
                // The only plain Boolean column. It is unboxed with booleanValue and goes through
                // formatBoolean instead of formatNullableBool.
                this.getValues().addItem(ProjectFieldFormatter.formatBoolean(resource.getTypedAttribute(Boolean.class, Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone()).booleanValue()));
                this.getValues().addItem(EnumHelper.format(WorkGroupType.class, resource.getTypedAttribute(Integer.class, Rsc.WORKGROUP.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
                this.getValues().addItem(EnumHelper.format(CostAccrualType.class, resource.getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
                // Second use of the rate-format attributes, read earlier for formatRate. Here they
                // are shown as RateFormatType text, one column for the standard rate and one for
                // the overtime rate.
                this.getValues().addItem(EnumHelper.format(RateFormatType.class, resource.getTypedAttribute(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
                this.getValues().addItem(EnumHelper.format(RateFormatType.class, resource.getTypedAttribute(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
                // Final value of the row, sitting under the last header entry.
                this.getValues().addItem(resource.getStringValue(Rsc.NOTES.Clone()));
                // The row is appended only after all 72 values are in it. If any read or format
                // throws partway through, that partial row is never added, and the exception
                // leaves through the finally clause.
                this.getRows().addItem(this.getValues());
            }
        } finally {
            // Runs on both normal completion and exceptions. Only an iterator that is a
            // ClosableIterator is disposed; any other iterator is left as it is.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

    }
}
