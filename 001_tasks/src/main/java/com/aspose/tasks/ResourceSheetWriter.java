package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.common.ClosableIterator;
import com.aspose.tasks.private_.common.CostValue;
import com.aspose.tasks.private_.common.DateTimeValue;
import com.aspose.tasks.private_.common.DoubleFormatter;
import com.aspose.tasks.private_.common.EnumLookup;
import com.aspose.tasks.private_.common.IndexUtil;
import com.aspose.tasks.private_.common.StringUtil;
import com.aspose.tasks.private_.runtime.TypeCheck;
import com.aspose.tasks.private_.calendar.CharsetProvider;

import java.util.Iterator;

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
		setName(EncodedStrings.decode(new byte[]{}));
		setDescription(EncodedStrings.decode(new byte[]{}));
		setHeaders(new ItemList<String>());
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		getHeaders().addItem(EncodedStrings.decode(new byte[]{}));
		fillResourceRows();
	}

	private String notesToText(Resource resource)
	{
		String notes = resource.getValue(String.class, Rsc.NOTES_RTF.Clone());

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

				Object calendarObj = resource.getValue(Calendar.class, Rsc.CALENDAR.Clone());
				boolean calendarIsPresent = calendarObj != null;
				int standardRateFormat = resource.getValue(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone());
				int overtimeRateFormat = resource.getValue(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone());

				getCurrentRow().addItem(IndexUtil.formatInteger(resource.getValue(Integer.class, Rsc.ID.Clone())));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.NAME.Clone()));
				getCurrentRow().addItem(EnumLookup.getName(ResourceType.class, resource.getValue(Integer.class, Rsc.TYPE.Clone()), EncodedStrings.decode(new byte[]{})));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.GROUP.Clone()));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.INITIALS.Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatRate(resource.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone()).getValue(), standardRateFormat, getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatRate(resource.getCostValue(CostValue.class, Rsc.OVERTIME_RATE.Clone()).getValue(), overtimeRateFormat, getFormatSettings()));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.E_MAIL_ADDRESS.Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatDate(resource.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_FROM.Clone()).copy()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatDate(resource.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_TO.Clone()).copy()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatDate(resource.getDateValue(DateTimeValue.class, Rsc.START.Clone()).copy()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatDate(resource.getDateValue(DateTimeValue.class, Rsc.FINISH.Clone()).copy()));
				getCurrentRow().addItem(calendarIsPresent ? ((Calendar)resource.getValue(Calendar.class, Rsc.CALENDAR.Clone())).getName() : StringUtil.EMPTY);
				getCurrentRow().addItem(calendarIsPresent ? IndexUtil.formatInteger((Integer)((Calendar)resource.getValue(Calendar.class, Rsc.CALENDAR.Clone())).getUid()) : StringUtil.EMPTY);
				getCurrentRow().addItem(ProjectFieldFormatter.formatDate(resource.getDateValue(DateTimeValue.class, Rsc.CREATED.Clone()).copy()));
				getCurrentRow().addItem(EnumLookup.getName(BookingType.class, resource.getValue(Integer.class, Rsc.BOOKING_TYPE.Clone()), EncodedStrings.decode(new byte[]{})));
				getCurrentRow().addItem(IndexUtil.formatInteger(resource.getValue(Integer.class, Rsc.UID.Clone())));
				getCurrentRow().addItem(IndexUtil.formatInteger(resource.getValue(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone())));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.PHONETICS.Clone()));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.WINDOWS_USER_ACCOUNT.Clone()));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.MATERIAL_LABEL.Clone()));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.CODE.Clone()));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.COST_CENTER.Clone()));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.HYPERLINK.Clone()));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.HYPERLINK_ADDRESS.Clone()));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.HYPERLINK_SUB_ADDRESS.Clone()));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.ACTIVE_DIRECTORY_GUID.Clone()));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.ASSIGNMENT_OWNER.Clone()));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.ASSIGNMENT_OWNER_GUID.Clone()));
				getCurrentRow().addItem(resource.getValue(String.class, Rsc.GUID.Clone()));
				getCurrentRow().addItem(notesToText(resource));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getValue(Double.class, Rsc.ACWP.Clone()).doubleValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getValue(Double.class, Rsc.BCWS.Clone()).doubleValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getValue(Double.class, Rsc.BCWP.Clone()).doubleValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getValue(Double.class, Rsc.SV.Clone()).doubleValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getValue(Double.class, Rsc.CV.Clone()).doubleValue(), getFormatSettings()));
				getCurrentRow().addItem(DoubleFormatter.format(resource.getValue(Double.class, Rsc.MAX_UNITS.Clone()).doubleValue(), CharsetProvider.getDefault()));
				getCurrentRow().addItem(DoubleFormatter.format(resource.getValue(Double.class, Rsc.PEAK_UNITS.Clone()).doubleValue(), CharsetProvider.getDefault()));
				getCurrentRow().addItem(DoubleFormatter.format(resource.getValue(Double.class, Rsc.WORK_VARIANCE.Clone()).doubleValue(), CharsetProvider.getDefault()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getValue(Double.class, Rsc.COST_VARIANCE.Clone()).doubleValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.COST.Clone()).getValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.COST_PER_USE.Clone()).getValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.OVERTIME_COST.Clone()).getValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.ACTUAL_COST.Clone()).getValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.ACTUAL_OVERTIME_COST.Clone()).getValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.REMAINING_COST.Clone()).getValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.REMAINING_OVERTIME_COST.Clone()).getValue(), getFormatSettings()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCost(resource.getCostValue(CostValue.class, Rsc.BUDGET_COST.Clone()).getValue(), getFormatSettings()));
				getCurrentRow().addItem(resource.getValue(Duration.class, Rsc.WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getValue(Duration.class, Rsc.REGULAR_WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getValue(Duration.class, Rsc.OVERTIME_WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getValue(Duration.class, Rsc.ACTUAL_WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getValue(Duration.class, Rsc.REMAINING_WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getValue(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getValue(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone()).toString());
				getCurrentRow().addItem(resource.getValue(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString());
				getCurrentRow().addItem(resource.getValue(Duration.class, Rsc.ACTUAL_WORK_PROTECTED.Clone()).toString());
				getCurrentRow().addItem(resource.getValue(Duration.class, Rsc.BUDGET_WORK.Clone()).toString());
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.IS_NULL.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.OVERALLOCATED.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.CAN_LEVEL.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.IS_GENERIC.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.INACTIVE.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.IS_ENTERPRISE.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.IS_COST_RESOURCE.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.IS_BUDGET.Clone()).Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatBool(resource.getValue(Boolean.class, Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone()).booleanValue()));
				getCurrentRow().addItem(EnumLookup.getName(WorkGroupType.class, resource.getValue(Integer.class, Rsc.WORKGROUP.Clone()), EncodedStrings.decode(new byte[]{})));
				getCurrentRow().addItem(EnumLookup.getName(CostAccrualType.class, resource.getValue(Integer.class, Rsc.ACCRUE_AT.Clone()), EncodedStrings.decode(new byte[]{})));
				getCurrentRow().addItem(EnumLookup.getName(RateFormatType.class, resource.getValue(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone()), EncodedStrings.decode(new byte[]{})));
				getCurrentRow().addItem(EnumLookup.getName(RateFormatType.class, resource.getValue(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone()), EncodedStrings.decode(new byte[]{})));
				getCurrentRow().addItem(notesToText(resource));
				getRows().addItem(getCurrentRow());
			}
		}
		finally
		{
			if (TypeCheck.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
