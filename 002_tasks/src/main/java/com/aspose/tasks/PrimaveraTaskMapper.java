package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.TimeInterval;
import com.aspose.tasks.private_.util.FieldNameTable;
import com.aspose.tasks.private_.util.TypeUtil;
import com.aspose.tasks.private_.records.MppRecord;

final class PrimaveraTaskMapper extends ChildProcessor<Task> {
    private final ItemList<Calendar> calendars;
    // Lookup table for the activity, percent-complete and duration type codes.
    private static final FieldNameTable keyIndex = new FieldNameTable(elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}));
    private final IdCounter idSequence;
    private final Dictionary<Integer, Task> tasksByUid;

    PrimaveraTaskMapper(Project owner, ProjectHandle handle, Dictionary<Integer, Task> tasksByUid, ItemList<Calendar> calendars, ProjectDataStore sink, int seq) {
        super(owner, sink, handle);
        this.tasksByUid = tasksByUid;
        this.calendars = calendars;
        this.idSequence = new IdCounter(seq);
    }

    private static int parseActivityType(String rawCode) {
        switch (keyIndex.indexOf(rawCode)) {
            case 0: return 3;
            case 1: return 4;
            case 2: return 2;
            case 3: return 1;
            case 4: return 5;
            case 5: return 6;
            default: return 0;
        }
    }
    private static int parseDurationType(String rawCode) {
        switch (keyIndex.indexOf(rawCode)) {
            case 9: return 1;
            case 10: return 2;
            case 11: return 3;
            case 12: return 4;
            default: return 0;
        }
    }
    private static int parseCompleteType(String rawCode) {
        switch (keyIndex.indexOf(rawCode)) {
            case 6: return 1;
            case 7: return 2;
            case 8: return 3;
            default: return 0;
        }
    }

    private boolean isMilestone(String rawType) {
        return elv.a(new byte[]{}).equals(rawType) || elv.a(new byte[]{}).equals(rawType);
    }


    @Override
    public Task applyToTask(MppRecord record, Task out) {
        out.setPrimaveraProperties(new PrimaveraTaskProperties());
        dateAdjuster.adjustDates(out);
        out.set(Tsk.IS_SUMMARY.Clone(), false);
        out.set(Tsk.IS_NULL.Clone(), new NullableBool(false));
        out.set(Tsk.IS_MANUAL.Clone(), new NullableBool(true));
        out.set(Tsk.IS_MILESTONE.Clone(), new NullableBool(false));
        String typeText = TextValueHelper.getText(record, elv.a(new byte[]{}));
        out.getPrimaveraProperties().setActivityType(parseActivityType(typeText));
        out.getPrimaveraProperties().setRawActivityType(typeText);
        if (isMilestone(typeText)) {
            applyMilestone(out, record);
        } else {
            applyActivity(out, record);
        }

        applyToViewItems(out, record);
        applyToTaskItems(out, record);
        return out;
    }

    private void applyCommonFields(MppRecord record, Task target) {
        target.getPrimaveraProperties().setRawStatus(readString(record, elv.a(new byte[]{})));
        target.setField(Tsk.FINISH.Clone(), readDuration(record, elv.a(new byte[]{})).toDateValue());
        target.setField(Tsk.START.Clone(), readDuration(record, elv.a(new byte[]{})).toDateValue());
        target.setField(Tsk.MANUAL_START.Clone(), target.getField(Tsk.START).toDateValue());
        target.setField(Tsk.MANUAL_FINISH.Clone(), target.getField(Tsk.FINISH).toDateValue());
        target.setField(Tsk.CREATED.Clone(), readDuration(record, elv.a(new byte[]{})).toDateValue());
        DateValue finishValue = readDuration(record, elv.a(new byte[]{})).toDateValue();
        DateValue startValue = readDuration(record, elv.a(new byte[]{})).toDateValue();
        target.setField(Tsk.ACTUAL_FINISH.Clone(), finishValue.toDateValue());
        target.setField(Tsk.ACTUAL_START.Clone(), startValue.toDateValue());
        target.setField(Tsk.EARLY_FINISH.Clone(), readDuration(record, elv.a(new byte[]{})).toDateValue());
        target.setField(Tsk.EARLY_START.Clone(), readDuration(record, elv.a(new byte[]{})).toDateValue());
        target.getPrimaveraProperties().setRemainingEarlyStart(readDuration(record, elv.a(new byte[]{})).toDateValue());
        target.getPrimaveraProperties().setRemainingEarlyFinish(readDuration(record, elv.a(new byte[]{})).toDateValue());
        target.getPrimaveraProperties().setRemainingLateStart(readDuration(record, elv.a(new byte[]{})).toDateValue());
        target.getPrimaveraProperties().setRemainingLateFinish(readDuration(record, elv.a(new byte[]{})).toDateValue());
        String guidValue = TextValueHelper.getText(record, elv.a(new byte[]{}));
        if (guidValue != null) {
            target.set(Tsk.GUID.Clone(), StringUtils.trim(guidValue, new char[]{}));
        }
        target.set(Tsk.IS_CRITICAL.Clone(), readNullableBool(record, elv.a(new byte[]{})).Clone());
        target.setField(Tsk.LATE_FINISH.Clone(), readDuration(record, elv.a(new byte[]{})).toDateValue());
        target.setField(Tsk.LATE_START.Clone(), readDuration(record, elv.a(new byte[]{})).toDateValue());
        target.set(Tsk.PRIORITY.Clone(), TaskHelper.parseCompletion(TextValueHelper.getText(record, elv.a(new byte[]{}))));
        String activityIdValue = TextValueHelper.getText(record, elv.a(new byte[]{}));
        target.set(Tsk.ACTIVITY_ID.Clone(), activityIdValue);
        target.getPrimaveraProperties().setActivityId(activityIdValue);
        target.set(Tsk.NAME.Clone(), TextValueHelper.getText(record, elv.a(new byte[]{})));
        DateValue primaryConstraint = readDuration(record, elv.a(new byte[]{}));
        target.getPrimaveraProperties().setPrimaryConstraintDate(primaryConstraint.toDateValue());
        target.setField(Tsk.CONSTRAINT_DATE.Clone(), primaryConstraint.toDateValue());
        target.getPrimaveraProperties().setPrimaryConstraintType(CodeTables.codeFromName(TextValueHelper.getText(record, elv.a(new byte[]{}))));
        target.setConstraintType(ConstraintTypeMapper.mapConstraintCode(target.getPrimaveraProperties().getPrimaryConstraintType()));
        target.getPrimaveraProperties().setSequenceNumber(readDuration(record, elv.a(new byte[]{})));
        target.getPrimaveraProperties().setSecondaryConstraintType(CodeTables.codeFromName(TextValueHelper.getText(record, elv.a(new byte[]{}))));
        target.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), TypeUtil.toInt(readDouble(record, elv.a(new byte[]{})) * 100.0, 14));
        target.getPrimaveraProperties().setPhysicalPercentComplete(readDouble(record, elv.a(new byte[]{})) * 100.0);
        target.getPrimaveraProperties().setRawCompletePercentType(readString(record, elv.a(new byte[]{})));
        target.getPrimaveraProperties().setPercentCompleteType(parseCompleteType(target.getPrimaveraProperties().getRawCompletePercentType()));
        target.setField(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), TimeInterval.of(readDouble(record, elv.a(new byte[]{}))).toDuration());
        target.setField(Tsk.FREE_SLACK_TIME_SPAN.Clone(), TimeInterval.of(readDouble(record, elv.a(new byte[]{}))).toDuration());
        double actualLabor = readDouble(record, elv.a(new byte[]{}));
        target.getPrimaveraProperties().setActualLaborUnits(actualLabor);
        target.set(Tsk.ACTUAL_WORK.Clone(), getProject().toWork(TimeInterval.of(actualLabor).toDuration()).Clone());
        double remainingWork = readDouble(record, elv.a(new byte[]{}));
        target.set(Tsk.REMAINING_WORK.Clone(), getProject().toWork(TimeInterval.of(remainingWork).toDuration()).Clone());
        target.getPrimaveraProperties().setRemainingLaborUnits(remainingWork);
        target.set(Tsk.WORK.Clone(), getProject().toWork(TimeInterval.of(readDouble(record, elv.a(new byte[]{}))).toDuration()).Clone());
        target.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(readDouble(record, elv.a(new byte[]{})) * 100.0, 14));
        target.getPrimaveraProperties().setActualNonLaborUnits(readDouble(record, elv.a(new byte[]{})));
        target.getPrimaveraProperties().setRemainingNonLaborUnits(readDouble(record, elv.a(new byte[]{})));
        target.set(Tsk.WBS.Clone(), TextValueHelper.getText(record, elv.a(new byte[]{})));
        target.set(Tsk.OUTLINE_NUMBER.Clone(), TextValueHelper.getText(record, elv.a(new byte[]{})));
        if (StringUtils.isEmpty(TextValueHelper.getText(record, elv.a(new byte[]{})))) {
            return;
        }

        Task parentTask = MapLookup.get(tasksByUid, readInt(record, elv.a(new byte[]{})));
        if (parentTask != null) {
            parentTask.getChildren().add(target);
        }
    }

    private void applyMilestone(Task out, MppRecord record) {
        out.set(Tsk.ID.Clone(), idSequence.nextValue());
        out.set(Tsk.UID.Clone(), TaskHelper.getLinkedTaskId(out, record));
        out.set(Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
        applyDuration(record, out);
        applyCommonFields(record, out);
    }
    private void applyActivity(Task out, MppRecord record) {
        out.set(Tsk.ID.Clone(), idSequence.nextValue());
        out.set(Tsk.UID.Clone(), TaskHelper.getLinkedTaskId(out, record));
        if (hasValue(record, elv.a(new byte[]{}))) {
            out.setField(Tsk.ACTUAL_COST.Clone(), readDecimal(record, elv.a(new byte[]{})).toBigDecimal());
        } else if (hasValue(record, elv.a(new byte[]{}))) {
            out.setField(Tsk.ACTUAL_COST.Clone(), readDecimal(record, elv.a(new byte[]{})).toBigDecimal());
        }
        if (hasValue(record, elv.a(new byte[]{}))) {
            Calendar foundCalendar = TaskHelper.findCalendarByUid(calendars, readInt(record, elv.a(new byte[]{})));
            out.set(Tsk.CALENDAR.Clone(), foundCalendar);
        }
        out.set(Tsk.CV.Clone(), ValueParser.parseDouble(out, elv.a(new byte[]{}), TextValueHelper.getText(record, elv.a(new byte[]{})), getErrorHandler()));
        applyDuration(record, out);
        out.getPrimaveraProperties().setRawDurationType(TextValueHelper.getText(record, elv.a(new byte[]{})));
        out.getPrimaveraProperties().setDurationType(parseDurationType(out.getPrimaveraProperties().getRawDurationType()));
        TaskHelper.applyTaskType(out.getPrimaveraProperties().getRawDurationType(), out);
        String remainingDurationText = TextValueHelper.getText(record, elv.a(new byte[]{}));
        if ((remainingDurationText != null)) {
            double remainingDuration = ValueParser.parseDouble(out, elv.a(new byte[]{}), remainingDurationText, getErrorHandler());
            out.set(Tsk.REMAINING_DURATION.Clone(), new com.aspose.tasks.Duration(getProject(), remainingDuration, (byte) 2));
        }
        if (hasValue(record, elv.a(new byte[]{}))) {
            out.setField(Tsk.REMAINING_COST.Clone(), readDecimal(record, elv.a(new byte[]{})).toBigDecimal());
        } else if (hasValue(record, elv.a(new byte[]{}))) {
            out.setField(Tsk.REMAINING_COST.Clone(), readDecimal(record, elv.a(new byte[]{})).toBigDecimal());
        }
        out.setField(Tsk.RESUME.Clone(), readDuration(record, elv.a(new byte[]{})).toDateValue());
        out.setField(Tsk.STOP.Clone(), readDuration(record, elv.a(new byte[]{})).toDateValue());
        applyCommonFields(record, out);
    }
    private void applyDuration(MppRecord record, Task out) {
        double duration = readDouble(record, elv.a(new byte[]{}));
        if (duration > 0) {
            out.set(Tsk.DURATION.Clone(), new com.aspose.tasks.Duration(getProject(), duration, (byte) 2));
        } else if (hasValue(record, elv.a(new byte[]{}))) {
            double alternateDuration = readDouble(record, elv.a(new byte[]{}));
            out.set(Tsk.DURATION.Clone(), new com.aspose.tasks.Duration(getProject(), alternateDuration, (byte) 2));
        }
    }
}
