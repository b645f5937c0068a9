/*
 * Builds a string table of a project's resources for export. The constructor sets a title value
 * and key, fills a 72-entry header, then calls fillResourceRows, which turns every resource into
 * one 72-cell row. Rows are built in the inherited footer list and appended to the inherited
 * sections list, in the order the resource list yields them. When there is at least one resource,
 * footer still points at the last row afterwards. Cells come from typed attributes of each
 * Resource, converted by ProjectFieldFormatter, NumericParser, EnumHelper or DoubleUtils, with
 * notesToText handling the notes field.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Export table holding one row of string values per project resource.
*/
class ResourceSheetWriter extends BaseSettingsBlock
{
	/** 
	 Creates the table and fills it with the resources of the project.
	 
	 @param project The Project.
	*/
	public ResourceSheetWriter(Project project)
	{
		super(project);
		setTitleValue(StringDecoder.decode(new byte[]{}));
		setTitleKey(StringDecoder.decode(new byte[]{}));
		// A fresh header list is installed before any labels are added. Each of the following 72
		// addItem calls appends one label, and their order is the column order. fillResourceRows
		// also appends exactly 72 cells per row, so adding or removing a column here needs a
		// matching cell change at the same position there, or rows and header differ in width.
		setHeader(new ItemList<String>());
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
		// Runs only after the header is complete. Rows are built immediately, so the table
		// reflects the project's resources at construction time. Later changes appear only if
		// fillResourceRows is called again.
		fillResourceRows();
	}

	/**
	 * Reads NOTES_RTF as a String and, when it is non-null, passes it through
	 * FileStringHelper.encodeString. An absent note is returned as null, and the caller stores it
	 * as the cell value unchanged. Row building calls this twice per resource, so both notes cells
	 * carry the same text.
	 */
	private String notesToText(Resource resource)
	{
		String notes = resource.getTypedAttribute(String.class, Rsc.NOTES_RTF.Clone());

		if (notes != null)
		{
			notes = FileStringHelper.encodeString(notes);
		}

		return notes;
	}

	/**
	 * Replaces sections with a new empty list first, so a second call rebuilds the table instead
	 * of appending duplicate rows. For each resource it creates a new footer list, fills it with
	 * 72 cells in a fixed order and appends it to sections. With no resources, sections stays
	 * empty and footer keeps whatever it held before the call.
	 */
	final void fillResourceRows()
	{
		setSections(new ItemList<ItemList<String>>());

		// A raw Iterator is kept in a local so the finally block can dispose of it when it is a
		// ClosableIterator.
		Iterator iterator = new ItemList<Resource>(getProject().getResources().toList()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource) iterator.next();
				// Each resource needs a new list; reusing one would make every entry in sections
				// the same, last-filled row.
				setFooter(new ItemList<String>());

				// The calendar is read here only to test for its presence. The name and UID cells
				// below read it again and use this flag to emit StringUtil.EMPTY instead when no
				// calendar is set.
				Object calendarObj = resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());
				boolean calendarIsPresent = calendarObj != null;
				// Both rate formats are unboxed to int, so a null attribute would throw
				// NullPointerException. Each value tells formatRate how to render its matching
				// standard or overtime rate. The same attributes are read again near the end of
				// the row to output their RateFormatType names.
				int standardRateFormat = resource.getTypedAttribute(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone());
				int overtimeRateFormat = resource.getTypedAttribute(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone());

				// Cells start here. String attributes such as name, group and initials are added
				// without conversion, so whatever getTypedAttribute returns, null included,
				// becomes the cell.
				getFooter().addItem(NumericParser.toText(resource.getTypedAttribute(Integer.class, Rsc.ID.Clone())));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.NAME.Clone()));
				// Enum-coded attributes are read as Integer and turned into text by
				// EnumHelper.format against the named enum class, with a format string decoded
				// from bytes. Booking type, workgroup, accrual and both rate formats follow the
				// same pattern.
				getFooter().addItem(EnumHelper.format(ResourceType.class, resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()), StringDecoder.decode(new byte[]{})));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.GROUP.Clone()));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.INITIALS.Clone()));
				// The standard rate is a copied CostValue, passed to formatRate with the format
				// number read above and the block's header text.
				getFooter().addItem(ProjectFieldFormatter.formatRate(resource.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone()).copy(), standardRateFormat, getHeaderText()));
				getFooter().addItem(ProjectFieldFormatter.formatRate(resource.getCostValue(CostValue.class, Rsc.OVERTIME_RATE.Clone()).copy(), overtimeRateFormat, getHeaderText()));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.E_MAIL_ADDRESS.Clone()));
				// Dates are formatted by formatNullableTime from a copy of the value returned by
				// getDateValue.
				getFooter().addItem(ProjectFieldFormatter.formatNullableTime(resource.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_FROM.Clone()).copy()));
				getFooter().addItem(ProjectFieldFormatter.formatNullableTime(resource.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_TO.Clone()).copy()));
				getFooter().addItem(ProjectFieldFormatter.formatNullableTime(resource.getDateValue(DateTimeValue.class, Rsc.START.Clone()).copy()));
				getFooter().addItem(ProjectFieldFormatter.formatNullableTime(resource.getDateValue(DateTimeValue.class, Rsc.FINISH.Clone()).copy()));
				// The calendar name and UID are the only cells with a fallback value. The UID is
				// cast to Integer before NumericParser.toText.
				getFooter().addItem(calendarIsPresent ? ((Calendar)resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone())).getName() : StringUtil.EMPTY);
				getFooter().addItem(calendarIsPresent ? NumericParser.toText((Integer)((Calendar)resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone())).getUid()) : StringUtil.EMPTY);
				getFooter().addItem(ProjectFieldFormatter.formatNullableTime(resource.getDateValue(DateTimeValue.class, Rsc.CREATED.Clone()).copy()));
				getFooter().addItem(EnumHelper.format(BookingType.class, resource.getTypedAttribute(Integer.class, Rsc.BOOKING_TYPE.Clone()), StringDecoder.decode(new byte[]{})));
				getFooter().addItem(NumericParser.toText(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())));
				getFooter().addItem(NumericParser.toText(resource.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone())));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.PHONETICS.Clone()));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.WINDOWS_USER_ACCOUNT.Clone()));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.MATERIAL_LABEL.Clone()));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.CODE.Clone()));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.COST_CENTER.Clone()));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.HYPERLINK.Clone()));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.HYPERLINK_ADDRESS.Clone()));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.HYPERLINK_SUB_ADDRESS.Clone()));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.ACTIVE_DIRECTORY_GUID.Clone()));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.ASSIGNMENT_OWNER.Clone()));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.ASSIGNMENT_OWNER_GUID.Clone()));
				getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.GUID.Clone()));
				// First of the two notes cells.
				getFooter().addItem(notesToText(resource));
				// The ACWP, BCWS, BCWP, SV, CV and COST_VARIANCE values are unwrapped with
				// doubleValue(), so each must be present. They are formatted by
				// formatNumberWithUnit together with the header text.
				getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(resource.getTypedAttribute(Double.class, Rsc.ACWP.Clone()).doubleValue(), getHeaderText()));
				getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(resource.getTypedAttribute(Double.class, Rsc.BCWS.Clone()).doubleValue(), getHeaderText()));
				getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(resource.getTypedAttribute(Double.class, Rsc.BCWP.Clone()).doubleValue(), getHeaderText()));
				getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(resource.getTypedAttribute(Double.class, Rsc.SV.Clone()).doubleValue(), getHeaderText()));
				getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(resource.getTypedAttribute(Double.class, Rsc.CV.Clone()).doubleValue(), getHeaderText()));
				// Max units, peak units and work variance go through DoubleUtils.format with
				// CultureInfo.getCurrentCulture(). Their text therefore depends on the culture
				// current at run time, unlike the nearby cells formatted by formatNumberWithUnit.
				getFooter().addItem(DoubleUtils.format(resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone()).doubleValue(), CultureInfo.getCurrentCulture()));
				getFooter().addItem(DoubleUtils.format(resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()).doubleValue(), CultureInfo.getCurrentCulture()));
				getFooter().addItem(DoubleUtils.format(resource.getTypedAttribute(Double.class, Rsc.WORK_VARIANCE.Clone()).doubleValue(), CultureInfo.getCurrentCulture()));
				getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(resource.getTypedAttribute(Double.class, Rsc.COST_VARIANCE.Clone()).doubleValue(), getHeaderText()));
				// Cost amounts are copied and rendered by formatText with the header text.
				getFooter().addItem(ProjectFieldFormatter.formatText(resource.getCostValue(CostValue.class, Rsc.COST.Clone()).copy(), getHeaderText()));
				getFooter().addItem(ProjectFieldFormatter.formatText(resource.getCostValue(CostValue.class, Rsc.COST_PER_USE.Clone()).copy(), getHeaderText()));
				getFooter().addItem(ProjectFieldFormatter.formatText(resource.getCostValue(CostValue.class, Rsc.OVERTIME_COST.Clone()).copy(), getHeaderText()));
				getFooter().addItem(ProjectFieldFormatter.formatText(resource.getCostValue(CostValue.class, Rsc.ACTUAL_COST.Clone()).copy(), getHeaderText()));
				getFooter().addItem(ProjectFieldFormatter.formatText(resource.getCostValue(CostValue.class, Rsc.ACTUAL_OVERTIME_COST.Clone()).copy(), getHeaderText()));
				getFooter().addItem(ProjectFieldFormatter.formatText(resource.getCostValue(CostValue.class, Rsc.REMAINING_COST.Clone()).copy(), getHeaderText()));
				getFooter().addItem(ProjectFieldFormatter.formatText(resource.getCostValue(CostValue.class, Rsc.REMAINING_OVERTIME_COST.Clone()).copy(), getHeaderText()));
				getFooter().addItem(ProjectFieldFormatter.formatText(resource.getCostValue(CostValue.class, Rsc.BUDGET_COST.Clone()).copy(), getHeaderText()));
				// Work amounts are rendered with Duration.toString(), so each Duration attribute
				// must be non-null.
				getFooter().addItem(resource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).toString());
				getFooter().addItem(resource.getTypedAttribute(Duration.class, Rsc.REGULAR_WORK.Clone()).toString());
				getFooter().addItem(resource.getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone()).toString());
				getFooter().addItem(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).toString());
				getFooter().addItem(resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).toString());
				getFooter().addItem(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone()).toString());
				getFooter().addItem(resource.getTypedAttribute(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone()).toString());
				getFooter().addItem(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString());
				getFooter().addItem(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK_PROTECTED.Clone()).toString());
				getFooter().addItem(resource.getTypedAttribute(Duration.class, Rsc.BUDGET_WORK.Clone()).toString());
				// NullableBool flags are cloned and passed to formatNullableBool.
				// IS_TEAM_ASSIGNMENT_POOL below is a plain Boolean, unboxed with booleanValue()
				// and rendered by formatBoolean.
				getFooter().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).Clone()));
				getFooter().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone()).Clone()));
				getFooter().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.CAN_LEVEL.Clone()).Clone()));
				getFooter().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_GENERIC.Clone()).Clone()));
				getFooter().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.INACTIVE.Clone()).Clone()));
				getFooter().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_ENTERPRISE.Clone()).Clone()));
				getFooter().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_COST_RESOURCE.Clone()).Clone()));
				getFooter().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).Clone()));
				getFooter().addItem(ProjectFieldFormatter.formatBoolean(resource.getTypedAttribute(Boolean.class, Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone()).booleanValue()));
				getFooter().addItem(EnumHelper.format(WorkGroupType.class, resource.getTypedAttribute(Integer.class, Rsc.WORKGROUP.Clone()), StringDecoder.decode(new byte[]{})));
				getFooter().addItem(EnumHelper.format(CostAccrualType.class, resource.getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone()), StringDecoder.decode(new byte[]{})));
				// These re-read the two rate-format attributes from the top of the loop, this time
				// output as RateFormatType names.
				getFooter().addItem(EnumHelper.format(RateFormatType.class, resource.getTypedAttribute(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone()), StringDecoder.decode(new byte[]{})));
				getFooter().addItem(EnumHelper.format(RateFormatType.class, resource.getTypedAttribute(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone()), StringDecoder.decode(new byte[]{})));
				// The notes text appears again as the 72nd and final cell.
				getFooter().addItem(notesToText(resource));
				// The row is appended only after all of its cells are in place.
				getSections().addItem(getFooter());
			}
		}
		finally
		{
			// Runs whether the loop finishes or throws. The iterator is disposed only when it
			// implements ClosableIterator; any other iterator is left as it is.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
