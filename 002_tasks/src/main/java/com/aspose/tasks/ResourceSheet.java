package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.EnumConverter;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class ResourceSheet extends TableRecord {
    public ResourceSheet(Project project) {
        super(project);
        this.setSubtitle(StringDecoder.decode(new byte[]{}));
        this.setTitle(StringDecoder.decode(new byte[]{}));
        this.setHeader(new List<String>());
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
        this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
        this.fillResourceRows();
    }

    final void fillResourceRows() {
        this.setRows(new List<List<String>>());
        Iterator iterator = new List<>(this.getProject().getResources().getItems()).iterator();

        try {
            while (iterator.hasNext()) {
                Resource resource = (Resource) iterator.next();
                this.setValues(new List<String>());
                boolean hasCalendar = resource.getValue(Calendar.class, Rsc.CALENDAR.Clone()) != null;
                int standardRateFormat = resource.getValue(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone()).intValue();
                int overtimeRateFormat = resource.getValue(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue();
                this.getValues().addItem(NumericParser.formatInteger(resource.getValue(Integer.class, Rsc.ID.Clone())));
                this.getValues().addItem(resource.getString(Rsc.NAME.Clone()));
                this.getValues().addItem(EnumConverter.toEnum(ResourceType.class, resource.getValue(Integer.class, Rsc.TYPE.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
                this.getValues().addItem(resource.getString(Rsc.GROUP.Clone()));
                this.getValues().addItem(resource.getString(Rsc.INITIALS.Clone()));
                this.getValues().addItem(ValueFormatter.formatRate(resource.getMoneyValue(Money.class, Rsc.STANDARD_RATE.Clone()).getValue(), standardRateFormat, this.getName2()));
                this.getValues().addItem(ValueFormatter.formatRate(resource.getMoneyValue(Money.class, Rsc.OVERTIME_RATE.Clone()).getValue(), overtimeRateFormat, this.getName2()));
                this.getValues().addItem(resource.getString(Rsc.E_MAIL_ADDRESS.Clone()));
                this.getValues().addItem(ValueFormatter.formatDate(resource.getDateValue(DateTicks.class, Rsc.AVAILABLE_FROM.Clone()).getDateTime()));
                this.getValues().addItem(ValueFormatter.formatDate(resource.getDateValue(DateTicks.class, Rsc.AVAILABLE_TO.Clone()).getDateTime()));
                this.getValues().addItem(ValueFormatter.formatDate(resource.getDateValue(DateTicks.class, Rsc.START.Clone()).getDateTime()));
                this.getValues().addItem(ValueFormatter.formatDate(resource.getDateValue(DateTicks.class, Rsc.FINISH.Clone()).getDateTime()));
                this.getValues().addItem(hasCalendar ? resource.getValue(Calendar.class, Rsc.CALENDAR.Clone()).getName() : StringHelper.EMPTY);
                this.getValues().addItem(hasCalendar ? NumericParser.formatInteger(Integer.valueOf(resource.getValue(Calendar.class, Rsc.CALENDAR.Clone()).getUid())) : StringHelper.EMPTY);
                this.getValues().addItem(ValueFormatter.formatDate(resource.getDateValue(DateTicks.class, Rsc.CREATED.Clone()).getDateTime()));
                this.getValues().addItem(EnumConverter.toEnum(BookingType.class, resource.getValue(Integer.class, Rsc.BOOKING_TYPE.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
                this.getValues().addItem(NumericParser.formatInteger(resource.getValue(Integer.class, Rsc.UID.Clone())));
                this.getValues().addItem(NumericParser.formatInteger(resource.getValue(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone())));
                this.getValues().addItem(resource.getString(Rsc.PHONETICS.Clone()));
                this.getValues().addItem(resource.getString(Rsc.WINDOWS_USER_ACCOUNT.Clone()));
                this.getValues().addItem(resource.getString(Rsc.MATERIAL_LABEL.Clone()));
                this.getValues().addItem(resource.getString(Rsc.CODE.Clone()));
                this.getValues().addItem(resource.getString(Rsc.COST_CENTER.Clone()));
                this.getValues().addItem(resource.getString(Rsc.HYPERLINK.Clone()));
                this.getValues().addItem(resource.getString(Rsc.HYPERLINK_ADDRESS.Clone()));
                this.getValues().addItem(resource.getString(Rsc.HYPERLINK_SUB_ADDRESS.Clone()));
                this.getValues().addItem(resource.getString(Rsc.ACTIVE_DIRECTORY_GUID.Clone()));
                this.getValues().addItem(resource.getString(Rsc.ASSIGNMENT_OWNER.Clone()));
                this.getValues().addItem(resource.getString(Rsc.ASSIGNMENT_OWNER_GUID.Clone()));
                this.getValues().addItem(resource.getString(Rsc.GUID.Clone()));
                this.getValues().addItem(resource.getString(Rsc.NOTES_TEXT.Clone()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getValue(Double.class, Rsc.ACWP.Clone()).doubleValue(), this.getName2()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getValue(Double.class, Rsc.BCWS.Clone()).doubleValue(), this.getName2()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getValue(Double.class, Rsc.BCWP.Clone()).doubleValue(), this.getName2()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getValue(Double.class, Rsc.SV.Clone()).doubleValue(), this.getName2()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getValue(Double.class, Rsc.CV.Clone()).doubleValue(), this.getName2()));
                this.getValues().addItem(DoubleUtils.format(resource.getValue(Double.class, Rsc.MAX_UNITS.Clone()).doubleValue(), CultureInfo.currentCulture()));
                this.getValues().addItem(DoubleUtils.format(resource.getValue(Double.class, Rsc.PEAK_UNITS.Clone()).doubleValue(), CultureInfo.currentCulture()));
                this.getValues().addItem(DoubleUtils.format(resource.getValue(Double.class, Rsc.WORK_VARIANCE.Clone()).doubleValue(), CultureInfo.currentCulture()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getValue(Double.class, Rsc.COST_VARIANCE.Clone()).doubleValue(), this.getName2()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getMoneyValue(Money.class, Rsc.COST.Clone()).getValue(), this.getName2()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getMoneyValue(Money.class, Rsc.COST_PER_USE.Clone()).getValue(), this.getName2()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getMoneyValue(Money.class, Rsc.OVERTIME_COST.Clone()).getValue(), this.getName2()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getMoneyValue(Money.class, Rsc.ACTUAL_COST.Clone()).getValue(), this.getName2()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getMoneyValue(Money.class, Rsc.ACTUAL_OVERTIME_COST.Clone()).getValue(), this.getName2()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getMoneyValue(Money.class, Rsc.REMAINING_COST.Clone()).getValue(), this.getName2()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getMoneyValue(Money.class, Rsc.REMAINING_OVERTIME_COST.Clone()).getValue(), this.getName2()));
                this.getValues().addItem(ValueFormatter.formatCost(resource.getMoneyValue(Money.class, Rsc.BUDGET_COST.Clone()).getValue(), this.getName2()));
                this.getValues().addItem(resource.getValue(Duration.class, Rsc.WORK.Clone()).toString());
                this.getValues().addItem(resource.getValue(Duration.class, Rsc.REGULAR_WORK.Clone()).toString());
                this.getValues().addItem(resource.getValue(Duration.class, Rsc.OVERTIME_WORK.Clone()).toString());
                this.getValues().addItem(resource.getValue(Duration.class, Rsc.ACTUAL_WORK.Clone()).toString());
                this.getValues().addItem(resource.getValue(Duration.class, Rsc.REMAINING_WORK.Clone()).toString());
                this.getValues().addItem(resource.getValue(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone()).toString());
                this.getValues().addItem(resource.getValue(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone()).toString());
                this.getValues().addItem(resource.getValue(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString());
                this.getValues().addItem(resource.getValue(Duration.class, Rsc.ACTUAL_WORK_PROTECTED.Clone()).toString());
                this.getValues().addItem(resource.getValue(Duration.class, Rsc.BUDGET_WORK.Clone()).toString());
                this.getValues().addItem(ValueFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.IS_NULL.Clone()).Clone()));
                this.getValues().addItem(ValueFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.OVERALLOCATED.Clone()).Clone()));
                this.getValues().addItem(ValueFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.CAN_LEVEL.Clone()).Clone()));
                this.getValues().addItem(ValueFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.IS_GENERIC.Clone()).Clone()));
                this.getValues().addItem(ValueFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.INACTIVE.Clone()).Clone()));
                this.getValues().addItem(ValueFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.IS_ENTERPRISE.Clone()).Clone()));
                this.getValues().addItem(ValueFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.IS_COST_RESOURCE.Clone()).Clone()));
                this.getValues().addItem(ValueFormatter.formatNullableBool(resource.getValue(NullableBool.class, Rsc.IS_BUDGET.Clone()).Clone()));
                this.getValues().addItem(ValueFormatter.formatBoolean(resource.getValue(Boolean.class, Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone()).booleanValue()));
                this.getValues().addItem(EnumConverter.toEnum(WorkGroupType.class, resource.getValue(Integer.class, Rsc.WORKGROUP.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
                this.getValues().addItem(EnumConverter.toEnum(CostAccrualType.class, resource.getValue(Integer.class, Rsc.ACCRUE_AT.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
                this.getValues().addItem(EnumConverter.toEnum(RateFormatType.class, resource.getValue(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
                this.getValues().addItem(EnumConverter.toEnum(RateFormatType.class, resource.getValue(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
                this.getValues().addItem(resource.getString(Rsc.NOTES.Clone()));
                this.getRows().addItem(this.getValues());
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

    }
}
