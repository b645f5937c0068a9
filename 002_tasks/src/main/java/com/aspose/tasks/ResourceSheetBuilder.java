package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.globalization.Culture;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.CostFormatter;
import com.aspose.tasks.private_.system.EnumConverter;
import com.aspose.tasks.private_.system.StringUtils;

import java.util.Iterator;

class ResourceSheetBuilder extends BaseSettingsBlock {
    public ResourceSheetBuilder(Project project) {
        super(project);

        setTitleValue(StringDecoder.decode(new byte[]{}));
        setTitleKey(StringDecoder.decode(new byte[]{}));
        // column captions, one per value added to a resource row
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
        fillResourceRows();
    }

    private String readNotes(Resource resource) {
        String notesText;
        notesText = resource.getValue(String.class, Rsc.NOTES_RTF.Clone());
        if (notesText != null) {
            notesText = TextHelper.toDisplayText(notesText);
        }
        return notesText;
    }

    final void fillResourceRows() {
        setSections(new ItemList<ItemList<String>>());
        Iterator iterator = new ItemList<>(getProject().getResources().toList()).iterator();
        try {
            while (iterator.hasNext()) {
                Resource res = (Resource) iterator.next();
                setFooter(new ItemList<String>());
                boolean hasCalendar =
                        res.getValue(Calendar.class, Rsc.CALENDAR.Clone()) != null;
                int standardRateFormat =
                        (Integer) res.getValue(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone());
                int overTimeRateFormat =
                        (Integer) res.getValue(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone());
                getFooter().addItem((com.aspose.tasks.private_.system.IntegerFormatter.format(
                        (Integer) res.getValue(Integer.class, Rsc.ID.Clone()))));
                getFooter().addItem(res.getValue(String.class, Rsc.NAME.Clone()));
                getFooter().addItem((EnumConverter.format(
                        ResourceType.class,
                        (Integer) res.getValue(Integer.class, Rsc.TYPE.Clone()),
                        StringDecoder.decode(new byte[]{}))));
                getFooter().addItem(res.getValue(String.class, Rsc.GROUP.Clone()));
                getFooter().addItem(res.getValue(String.class, Rsc.INITIALS.Clone()));
                getFooter().addItem(ProjectFieldFormatter.formatRate(
                        res.getCurrencyValue(com.aspose.tasks.private_.system.CurrencyValue.class, Rsc.STANDARD_RATE
                                .Clone()).toDouble(), standardRateFormat, getFormatProvider()));
                getFooter().addItem(ProjectFieldFormatter.formatRate(
                        res.getCurrencyValue(com.aspose.tasks.private_.system.CurrencyValue.class, Rsc.OVERTIME_RATE
                                .Clone()).toDouble(), overTimeRateFormat, getFormatProvider()));
                getFooter().addItem(res.getValue(String.class, Rsc.E_MAIL_ADDRESS.Clone()));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatDate(res.getDateValue(com.aspose.tasks.private_.system.DateValue.class,
                                Rsc.AVAILABLE_FROM.Clone()).getDate())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatDate(res.getDateValue(com.aspose.tasks.private_.system.DateValue.class,
                                Rsc.AVAILABLE_TO.Clone()).getDate())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatDate(res.getDateValue(com.aspose.tasks.private_.system.DateValue.class,
                                Rsc.START.Clone()).getDate())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatDate(res.getDateValue(com.aspose.tasks.private_.system.DateValue.class,
                                Rsc.FINISH.Clone()).getDate())));
                getFooter().addItem(
                        (hasCalendar ? ((Calendar) res.getValue(Calendar.class, Rsc.CALENDAR.Clone())).getName()
                                     : StringUtils.EMPTY));
                getFooter().addItem(
                        (hasCalendar ? com.aspose.tasks.private_.system.IntegerFormatter.format(((Calendar) res.getValue(
                                Calendar.class, Rsc.CALENDAR.Clone())).getUid()) : StringUtils.EMPTY));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatDate(res.getDateValue(com.aspose.tasks.private_.system.DateValue.class,
                                Rsc.CREATED.Clone()).getDate())));
                getFooter().addItem((EnumConverter.format(
                        BookingType.class,
                        (Integer) res.getValue(Integer.class, Rsc.BOOKING_TYPE.Clone()),
                        StringDecoder.decode(new byte[]{}))));
                getFooter().addItem((com.aspose.tasks.private_.system.IntegerFormatter.format(
                        (Integer) res.getValue(Integer.class, Rsc.UID.Clone()))));
                getFooter().addItem(com.aspose.tasks.private_.system.IntegerFormatter.format(
                        (Integer) res.getValue(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone())));
                getFooter().addItem(res.getValue(String.class, Rsc.PHONETICS.Clone()));
                getFooter().addItem(
                        res.getValue(String.class, Rsc.WINDOWS_USER_ACCOUNT.Clone()));
                getFooter().addItem(res.getValue(String.class, Rsc.MATERIAL_LABEL.Clone()));
                getFooter().addItem(res.getValue(String.class, Rsc.CODE.Clone()));
                getFooter().addItem(res.getValue(String.class, Rsc.COST_CENTER.Clone()));
                getFooter().addItem(res.getValue(String.class, Rsc.HYPERLINK.Clone()));
                getFooter().addItem(res.getValue(String.class, Rsc.HYPERLINK_ADDRESS.Clone()));
                getFooter().addItem(
                        res.getValue(String.class, Rsc.HYPERLINK_SUB_ADDRESS.Clone()));
                getFooter().addItem(
                        res.getValue(String.class, Rsc.ACTIVE_DIRECTORY_GUID.Clone()));
                getFooter().addItem(
                        res.getValue(String.class, Rsc.ASSIGNMENT_OWNER.Clone()));
                getFooter().addItem(
                        res.getValue(String.class, Rsc.ASSIGNMENT_OWNER_GUID.Clone()));
                getFooter().addItem(res.getValue(String.class, Rsc.GUID.Clone()));
                getFooter().addItem(readNotes(res));
                getFooter()
                        .addItem(
                                ProjectFieldFormatter.formatCostWithLabel((double) (Double) res.getValue(Double.class,
                                        Rsc.ACWP.Clone()), getFormatProvider()));
                getFooter()
                        .addItem(
                                ProjectFieldFormatter.formatCostWithLabel((double) (Double) res.getValue(Double.class,
                                        Rsc.BCWS.Clone()), getFormatProvider()));
                getFooter()
                        .addItem(
                                ProjectFieldFormatter.formatCostWithLabel((double) (Double) res.getValue(Double.class,
                                        Rsc.BCWP.Clone()), getFormatProvider()));
                getFooter()
                        .addItem(
                                ProjectFieldFormatter.formatCostWithLabel((double) (Double) res.getValue(Double.class,
                                        Rsc.SV.Clone()), getFormatProvider()));
                getFooter()
                        .addItem(
                                ProjectFieldFormatter.formatCostWithLabel((double) (Double) res.getValue(Double.class,
                                        Rsc.CV.Clone()), getFormatProvider()));
                getFooter().addItem((CostFormatter.format((double) (Double) res.getValue(Double.class,
                        Rsc.MAX_UNITS.Clone()), Culture.getDefault())));
                getFooter().addItem((CostFormatter.format((double) (Double) res.getValue(Double.class,
                        Rsc.PEAK_UNITS.Clone()), Culture.getDefault())));
                getFooter().addItem((CostFormatter.format((double) (Double) res.getValue(Double.class,
                        Rsc.WORK_VARIANCE.Clone()), Culture.getDefault())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatCostWithLabel((double) (Double) res.getValue(Double.class,
                                Rsc.COST_VARIANCE.Clone()), getFormatProvider())));
                getFooter().addItem((ProjectFieldFormatter.formatCostWithLabel(res
                        .getCurrencyValue(com.aspose.tasks.private_.system.CurrencyValue.class, Rsc.COST.Clone())
                        .toDouble(), getFormatProvider())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatCostWithLabel(res
                                .getCurrencyValue(com.aspose.tasks.private_.system.CurrencyValue.class, Rsc.COST_PER_USE
                                        .Clone()).toDouble(), getFormatProvider())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatCostWithLabel(res
                                .getCurrencyValue(com.aspose.tasks.private_.system.CurrencyValue.class, Rsc.OVERTIME_COST
                                        .Clone()).toDouble(), getFormatProvider())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatCostWithLabel(res
                                .getCurrencyValue(com.aspose.tasks.private_.system.CurrencyValue.class, Rsc.ACTUAL_COST
                                        .Clone()).toDouble(), getFormatProvider())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatCostWithLabel(res
                                .getCurrencyValue(com.aspose.tasks.private_.system.CurrencyValue.class, Rsc.ACTUAL_OVERTIME_COST
                                        .Clone()).toDouble(), getFormatProvider())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatCostWithLabel(res
                                .getCurrencyValue(com.aspose.tasks.private_.system.CurrencyValue.class, Rsc.REMAINING_COST
                                        .Clone()).toDouble(), getFormatProvider())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatCostWithLabel(res
                                .getCurrencyValue(com.aspose.tasks.private_.system.CurrencyValue.class, Rsc.REMAINING_OVERTIME_COST
                                        .Clone()).toDouble(), getFormatProvider())));
                getFooter().addItem(
                        (ProjectFieldFormatter.formatCostWithLabel(res
                                .getCurrencyValue(com.aspose.tasks.private_.system.CurrencyValue.class, Rsc.BUDGET_COST
                                        .Clone()).toDouble(), getFormatProvider())));
                getFooter().addItem((res.getValue(Duration.class, Rsc.WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getValue(Duration.class, Rsc.REGULAR_WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getValue(Duration.class, Rsc.OVERTIME_WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getValue(Duration.class, Rsc.ACTUAL_WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getValue(Duration.class, Rsc.REMAINING_WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getValue(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getValue(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone())).toString());
                getFooter().addItem(
                        (res.getValue(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone())).toString());
                getFooter().addItem(
                        (res.getValue(Duration.class, Rsc.ACTUAL_WORK_PROTECTED.Clone())).toString());
                getFooter().addItem(
                        (res.getValue(Duration.class, Rsc.BUDGET_WORK.Clone())).toString());
                getFooter().addItem(
                        ProjectFieldFormatter
                                .formatNullableBool(((NullableBool) res.getValue(NullableBool.class, Rsc.IS_NULL
                                        .Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter.formatNullableBool(((NullableBool) res.getValue(NullableBool.class,
                                Rsc.OVERALLOCATED.Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter.formatNullableBool(((NullableBool) res.getValue(NullableBool.class,
                                Rsc.CAN_LEVEL.Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter.formatNullableBool(((NullableBool) res.getValue(NullableBool.class,
                                Rsc.IS_GENERIC.Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter.formatNullableBool(((NullableBool) res.getValue(NullableBool.class,
                                Rsc.INACTIVE.Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter.formatNullableBool(((NullableBool) res.getValue(NullableBool.class,
                                Rsc.IS_ENTERPRISE.Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter
                                .formatNullableBool(((NullableBool) res.getValue(NullableBool.class,
                                        Rsc.IS_COST_RESOURCE.Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter.formatNullableBool(((NullableBool) res.getValue(NullableBool.class,
                                Rsc.IS_BUDGET.Clone())).Clone()));
                getFooter().addItem(
                        ProjectFieldFormatter.formatBoolean((boolean) (Boolean) res.getValue(Boolean.class,
                                Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone())));
                getFooter().addItem((EnumConverter.format(
                        WorkGroupType.class,
                        (Integer) res.getValue(Integer.class, Rsc.WORKGROUP.Clone()),
                        StringDecoder.decode(new byte[]{}))));
                getFooter().addItem((EnumConverter.format(
                        CostAccrualType.class,
                        (Integer) res.getValue(Integer.class, Rsc.ACCRUE_AT.Clone()),
                        StringDecoder.decode(new byte[]{}))));
                getFooter().addItem((EnumConverter.format(
                        RateFormatType.class,
                        (Integer) res.getValue(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone()),
                        StringDecoder.decode(new byte[]{}))));
                getFooter().addItem((EnumConverter.format(
                        RateFormatType.class,
                        (Integer) res.getValue(Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone()),
                        StringDecoder.decode(new byte[]{}))));
                getFooter().addItem((readNotes(res)));
                getSections().addItem(getFooter());
            }
        } finally {
            // release the iterator when it holds resources
            if (com.aspose.tasks.private_.runtime.TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }
}
