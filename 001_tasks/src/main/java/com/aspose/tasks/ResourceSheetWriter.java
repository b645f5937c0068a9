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
class ResourceSheetWriter extends ExportTable
{
	/** 
	 Creates the table and fills it with the resources of the project.
	 
	 @param project The Project.
	*/
	public ResourceSheetWriter(Project project)
	{
		super(project);
		setName(StringDecoder.decode(new byte[]{}));
		setDescription(StringDecoder.decode(new byte[]{}));
		setHeaders(new ItemList<String>());
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		getHeaders().addItem(StringDecoder.decode(new byte[]{}));
		fillResourceRows();
	}

	private String notesToText(Resource resource)
	{
		String notes = resource.getTypedAttribute(String.class, Rsc.NOTES_RTF.Clone());

		if (notes != null)
		{
			notes = FileStringHelper.encodeString(notes);
		}

		return notes;
	}

	final void fillResourceRows()
	{
		setRows(new ItemList<ItemList<String>>());

		Iterator iterator = new ItemList<Resource>(getProject().getResources().toList()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource) iterator.next();
				setCurrentRow(new ItemList<String>());

				Object calendarObj = resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());
				boolean calendarIsPresent = calendarObj != null;
				int standardRateFormat = resource.getTypedAttribute(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone());
				int overtimeRateFormat = resource.getTypedAttribute(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone());

				getCurrentRow().addItem(NumericParser.toText(resource.getTypedAttribute(Integer.class, Rsc.ID.Clone())));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.NAME.Clone()));
				getCurrentRow().addItem(EnumHelper.format(ResourceType.class, resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()), StringDecoder.decode(new byte[]{})));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.GROUP.Clone()));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.INITIALS.Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatRate(resource.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone()).copy(), standardRateFormat, getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatRate(resource.getCostValue(CostValue.class, Rsc.OVERTIME_RATE.Clone()).copy(), overtimeRateFormat, getFormatSettings()));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.E_MAIL_ADDRESS.Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatDate(resource.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_FROM.Clone()).copy()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatDate(resource.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_TO.Clone()).copy()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatDate(resource.getDateValue(DateTimeValue.class, Rsc.START.Clone()).copy()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatDate(resource.getDateValue(DateTimeValue.class, Rsc.FINISH.Clone()).copy()));
				getCurrentRow().addItem(calendarIsPresent ? ((Calendar)resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone())).getName() : StringUtil.EMPTY);
				getCurrentRow().addItem(calendarIsPresent ? NumericParser.toText((Integer)((Calendar)resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone())).getUid()) : StringUtil.EMPTY);
				getCurrentRow().addItem(ProjectFieldFormatter.formatDate(resource.getDateValue(DateTimeValue.class, Rsc.CREATED.Clone()).copy()));
				getCurrentRow().addItem(EnumHelper.format(BookingType.class, resource.getTypedAttribute(Integer.class, Rsc.BOOKING_TYPE.Clone()), StringDecoder.decode(new byte[]{})));
				getCurrentRow().addItem(NumericParser.toText(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())));
				getCurrentRow().addItem(NumericParser.toText(resource.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone())));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.PHONETICS.Clone()));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.WINDOWS_USER_ACCOUNT.Clone()));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.MATERIAL_LABEL.Clone()));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.CODE.Clone()));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.COST_CENTER.Clone()));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.HYPERLINK.Clone()));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.HYPERLINK_ADDRESS.Clone()));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.HYPERLINK_SUB_ADDRESS.Clone()));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.ACTIVE_DIRECTORY_GUID.Clone()));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.ASSIGNMENT_OWNER.Clone()));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.ASSIGNMENT_OWNER_GUID.Clone()));
				getCurrentRow().addItem(resource.getTypedAttribute(String.class, Rsc.GUID.Clone()));
				getCurrentRow().addItem(notesToText(resource));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getTypedAttribute(Double.class, Rsc.ACWP.Clone()).doubleValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getTypedAttribute(Double.class, Rsc.BCWS.Clone()).doubleValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getTypedAttribute(Double.class, Rsc.BCWP.Clone()).doubleValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getTypedAttribute(Double.class, Rsc.SV.Clone()).doubleValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getTypedAttribute(Double.class, Rsc.CV.Clone()).doubleValue(), getFormatSettings()));
				getCurrentRow().addItem(DoubleUtils.format(resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone()).doubleValue(), CultureInfo.getCurrentCulture()));
				getCurrentRow().addItem(DoubleUtils.format(resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()).doubleValue(), CultureInfo.getCurrentCulture()));
				getCurrentRow().addItem(DoubleUtils.format(resource.getTypedAttribute(Double.class, Rsc.WORK_VARIANCE.Clone()).doubleValue(), CultureInfo.getCurrentCulture()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getTypedAttribute(Double.class, Rsc.COST_VARIANCE.Clone()).doubleValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.COST.Clone()).copy(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.COST_PER_USE.Clone()).copy(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.OVERTIME_COST.Clone()).copy(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.ACTUAL_COST.Clone()).copy(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.ACTUAL_OVERTIME_COST.Clone()).copy(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.REMAINING_COST.Clone()).copy(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.REMAINING_OVERTIME_COST.Clone()).copy(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.BUDGET_COST.Clone()).copy(), getFormatSettings()));
				getCurrentRow().addItem(resource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getTypedAttribute(Duration.class, Rsc.REGULAR_WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getTypedAttribute(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString());
				getCurrentRow().addItem(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK_PROTECTED.Clone()).toString());
				getCurrentRow().addItem(resource.getTypedAttribute(Duration.class, Rsc.BUDGET_WORK.Clone()).toString());
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.CAN_LEVEL.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_GENERIC.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.INACTIVE.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_ENTERPRISE.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_COST_RESOURCE.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatBool(resource.getTypedAttribute(Boolean.class, Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone()).booleanValue()));
				getCurrentRow().addItem(EnumHelper.format(WorkGroupType.class, resource.getTypedAttribute(Integer.class, Rsc.WORKGROUP.Clone()), StringDecoder.decode(new byte[]{})));
				getCurrentRow().addItem(EnumHelper.format(CostAccrualType.class, resource.getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone()), StringDecoder.decode(new byte[]{})));
				getCurrentRow().addItem(EnumHelper.format(RateFormatType.class, resource.getTypedAttribute(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone()), StringDecoder.decode(new byte[]{})));
				getCurrentRow().addItem(EnumHelper.format(RateFormatType.class, resource.getTypedAttribute(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone()), StringDecoder.decode(new byte[]{})));
				getCurrentRow().addItem(notesToText(resource));
				getRows().addItem(getCurrentRow());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
