/*
 * Maps one Primavera activity XML record onto a Task. readItem sets default flags, records the raw
 * activity type and takes either the milestone or the activity path. Each path assigns a
 * sequential ID and a UID, fills its own fields and ends in applyCommonFields. applyCommonFields
 * fills dates, work, slack, constraints and codes, then attaches the task to its parent found in
 * the shared tasksByUid dictionary. A parent is found only if its key is already in that
 * dictionary when the child is read.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class PrimaveraTaskMapper extends ChildProcessor<Task> {
    /**
     * Searched only when an activity record carries a calendar reference.
     */
    private final ItemList<Calendar> calendars;
    // Lookup table for the activity, percent-complete and duration type codes.
    private static final NameTable keyIndex = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    /**
     * Seeded from the constructor's seq, so IDs continue from that value in the order records are
     * read.
     */
    private final IdCounter idSequence;
    /**
     * Supplied by the caller and only read here, to find a task's parent.
     */
    private final Dictionary<Integer, Task> tasksByUid;

    PrimaveraTaskMapper(Project owner, ExpressionBuilder handle, Dictionary<Integer, Task> tasksByUid, ItemList<Calendar> calendars, ProjectDataStore sink, int seq) {
        super(owner, sink, handle);
        this.tasksByUid = tasksByUid;
        this.calendars = calendars;
        this.idSequence = new IdCounter(seq);
    }

    /**
     * Positions 0 to 5 of keyIndex map to codes 3, 4, 2, 1, 5 and 6. Any other text, including an
     * unknown one, gives 0; for example, the code at position 2 gives 2.
     */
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
    /**
     * Positions 9 to 12 of keyIndex map to 1 to 4, and anything else gives 0.
     */
    private static int parseDurationType(String rawCode) {
        switch (keyIndex.indexOf(rawCode)) {
            case 9: return 1;
            case 10: return 2;
            case 11: return 3;
            case 12: return 4;
            default: return 0;
        }
    }
    /**
     * Positions 6 to 8 of keyIndex map to 1 to 3, and anything else gives 0.
     */
    private static int parseCompleteType(String rawCode) {
        switch (keyIndex.indexOf(rawCode)) {
            case 6: return 1;
            case 7: return 2;
            case 8: return 3;
            default: return 0;
        }
    }

    /**
     * True only when rawType equals one of two fixed type codes.
     */
    private boolean isMilestone(String rawType) {
        return StringDecoder.decode(new byte[]{}).equals(rawType) || StringDecoder.decode(new byte[]{}).equals(rawType);
    }


    @Override
    public Task readItem(XmlElement record, Task out) {
        // A fresh properties object must exist first, because every later step writes through
        // getPrimaveraProperties.
        out.setPrimaveraProperties(new PrimaveraTaskProperties());
        owner.assignValue(out);
        // These are defaults. The milestone path later overrides IS_MILESTONE.
        out.set(Tsk.IS_SUMMARY.Clone(), false);
        out.set(Tsk.IS_NULL.Clone(), new NullableBool(false));
        out.set(Tsk.IS_MANUAL.Clone(), new NullableBool(true));
        out.set(Tsk.IS_MILESTONE.Clone(), new NullableBool(false));
        String typeText = TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}));
        out.getPrimaveraProperties().setActivityType(parseActivityType(typeText));
        // The raw text is kept next to the parsed code, so a type that parses to 0 is still
        // recorded.
        out.getPrimaveraProperties().setRawActivityType(typeText);
        if (isMilestone(typeText)) {
            applyMilestone(out, record);
        } else {
            applyActivity(out, record);
        }

        // Runs after either path, so it receives the task with ID, UID and fields already set.
        applyToViewItems(out, record);
        applyToTaskItems(out, record);
        return out;
    }

    private void applyCommonFields(XmlElement record, Task target) {
        target.getPrimaveraProperties().setRawStatus(readString(record, StringDecoder.decode(new byte[]{})));
        target.putValue(Tsk.FINISH.Clone(), readDate(record, StringDecoder.decode(new byte[]{})).copy());
        target.putValue(Tsk.START.Clone(), readDate(record, StringDecoder.decode(new byte[]{})).copy());
        // Manual start and finish are copied from the START and FINISH values just stored, so
        // these lines must follow them.
        target.putValue(Tsk.MANUAL_START.Clone(), target.getDateValue(Tsk.START).copy());
        target.putValue(Tsk.MANUAL_FINISH.Clone(), target.getDateValue(Tsk.FINISH).copy());
        target.putValue(Tsk.CREATED.Clone(), readDate(record, StringDecoder.decode(new byte[]{})).copy());
        DateTimeValue finishValue = readDate(record, StringDecoder.decode(new byte[]{})).copy();
        DateTimeValue startValue = readDate(record, StringDecoder.decode(new byte[]{})).copy();
        // Actual dates go through setDateAttribute, while the other dates use putValue.
        target.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), finishValue.copy());
        target.setDateAttribute(Tsk.ACTUAL_START.Clone(), startValue.copy());
        target.putValue(Tsk.EARLY_FINISH.Clone(), readDate(record, StringDecoder.decode(new byte[]{})).copy());
        target.putValue(Tsk.EARLY_START.Clone(), readDate(record, StringDecoder.decode(new byte[]{})).copy());
        target.getPrimaveraProperties().setRemainingEarlyStart(readDate(record, StringDecoder.decode(new byte[]{})).copy());
        target.getPrimaveraProperties().setRemainingEarlyFinish(readDate(record, StringDecoder.decode(new byte[]{})).copy());
        target.getPrimaveraProperties().setRemainingLateStart(readDate(record, StringDecoder.decode(new byte[]{})).copy());
        target.getPrimaveraProperties().setRemainingLateFinish(readDate(record, StringDecoder.decode(new byte[]{})).copy());
        String guidValue = TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}));
        // GUID is set only when its element is present. An absent element leaves GUID as it was.
        if (guidValue != null) {
            target.set(Tsk.GUID.Clone(), StringUtil.trim(guidValue, new char[]{}));
        }
        target.set(Tsk.IS_CRITICAL.Clone(), readNullableBool(record, StringDecoder.decode(new byte[]{})).Clone());
        target.putValue(Tsk.LATE_FINISH.Clone(), readDate(record, StringDecoder.decode(new byte[]{})).copy());
        target.putValue(Tsk.LATE_START.Clone(), readDate(record, StringDecoder.decode(new byte[]{})).copy());
        target.set(Tsk.PRIORITY.Clone(), TaskHelper.parseLag(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}))));
        String activityIdValue = TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}));
        // The activity ID is stored both as a task field and in the Primavera properties.
        target.set(Tsk.ACTIVITY_ID.Clone(), activityIdValue);
        target.getPrimaveraProperties().setActivityId(activityIdValue);
        target.set(Tsk.NAME.Clone(), TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})));
        DateTimeValue primaryConstraint = readDate(record, StringDecoder.decode(new byte[]{}));
        // One constraint date is read, and each target receives its own copy.
        target.getPrimaveraProperties().setPrimaryConstraintDate(primaryConstraint.copy());
        target.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), primaryConstraint.copy());
        target.getPrimaveraProperties().setPrimaryConstraintType(CodeTables.codeFromName(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}))));
        // Derived from the primary constraint code stored just above, so that setter must run
        // first.
        target.setConstraintType(ConstraintTypeMapper.mapConstraintCode(target.getPrimaveraProperties().getPrimaryConstraintType()));
        target.getPrimaveraProperties().setSequenceNumber(readInt(record, StringDecoder.decode(new byte[]{})));
        target.getPrimaveraProperties().setSecondaryConstraintType(CodeTables.codeFromName(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}))));
        // The record holds a fraction that is scaled to a percent here; for example, 0.45 becomes
        // 45. The Primavera properties keep the unconverted double.
        target.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), TypeUtil.toInt(readDouble(record, StringDecoder.decode(new byte[]{})) * 100.0, 14));
        target.getPrimaveraProperties().setPhysicalPercentComplete(readDouble(record, StringDecoder.decode(new byte[]{})) * 100.0);
        target.getPrimaveraProperties().setRawCompletePercentType(readString(record, StringDecoder.decode(new byte[]{})));
        // Parsed from the raw string stored on the previous line, so an unknown type keeps its
        // text but gets code 0.
        target.getPrimaveraProperties().setPercentCompleteType(parseCompleteType(target.getPrimaveraProperties().getRawCompletePercentType()));
        // Slack values are read as minutes.
        target.set(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes(readDouble(record, StringDecoder.decode(new byte[]{}))).copy());
        target.set(Tsk.FREE_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes(readDouble(record, StringDecoder.decode(new byte[]{}))).copy());
        double actualLabor = readDouble(record, StringDecoder.decode(new byte[]{}));
        // Labor units are kept raw in the properties, and a converted copy is stored as project
        // work read as minutes.
        target.getPrimaveraProperties().setActualLaborUnits(actualLabor);
        target.set(Tsk.ACTUAL_WORK.Clone(), getProject().toProjectWork(ValueAccumulator.fromMinutes(actualLabor).copy()).Clone());
        double remainingWork = readDouble(record, StringDecoder.decode(new byte[]{}));
        target.set(Tsk.REMAINING_WORK.Clone(), getProject().toProjectWork(ValueAccumulator.fromMinutes(remainingWork).copy()).Clone());
        target.getPrimaveraProperties().setRemainingLaborUnits(remainingWork);
        target.set(Tsk.WORK.Clone(), getProject().toProjectWork(ValueAccumulator.fromMinutes(readDouble(record, StringDecoder.decode(new byte[]{}))).copy()).Clone());
        target.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(readDouble(record, StringDecoder.decode(new byte[]{})) * 100.0, 14));
        target.getPrimaveraProperties().setActualNonLaborUnits(readDouble(record, StringDecoder.decode(new byte[]{})));
        target.getPrimaveraProperties().setRemainingNonLaborUnits(readDouble(record, StringDecoder.decode(new byte[]{})));
        target.set(Tsk.WBS.Clone(), TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})));
        target.set(Tsk.OUTLINE_NUMBER.Clone(), TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})));
        // With no parent reference the method returns early. Only the parent link is skipped,
        // because every field above is already set.
        if (StringUtil.isNullOrEmpty(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})))) {
            return;
        }

        // If no task is found under the parent key, the task stays unattached.
        Task parentTask = DictionaryHelper.get(tasksByUid, readInt(record, StringDecoder.decode(new byte[]{})));
        if (parentTask != null) {
            parentTask.getChildren().add(target);
        }
    }

    private void applyMilestone(Task out, XmlElement record) {
        // Both paths draw from the same counter, so milestones and activities share one ID
        // sequence.
        out.set(Tsk.ID.Clone(), idSequence.next());
        out.set(Tsk.UID.Clone(), TaskHelper.resolveTaskId(out, record));
        out.set(Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
        // Milestones take only duration and the common fields. They get no costs, calendar,
        // remaining duration, or resume and stop dates.
        applyDuration(record, out);
        applyCommonFields(record, out);
    }
    private void applyActivity(Task out, XmlElement record) {
        out.set(Tsk.ID.Clone(), idSequence.next());
        out.set(Tsk.UID.Clone(), TaskHelper.resolveTaskId(out, record));
        // The first cost element wins, and the second is a fallback. If neither is present,
        // ACTUAL_COST is left unset.
        if (hasValue(record, StringDecoder.decode(new byte[]{}))) {
            out.set(Tsk.ACTUAL_COST.Clone(), readDecimal(record, StringDecoder.decode(new byte[]{})).toBigDecimal());
        } else if (hasValue(record, StringDecoder.decode(new byte[]{}))) {
            out.set(Tsk.ACTUAL_COST.Clone(), readDecimal(record, StringDecoder.decode(new byte[]{})).toBigDecimal());
        }
        if (hasValue(record, StringDecoder.decode(new byte[]{}))) {
            // Only reached when the calendar reference element is present. Otherwise CALENDAR is
            // left untouched.
            Calendar foundCalendar = TaskHelper.findCalendarByUid(calendars, readInt(record, StringDecoder.decode(new byte[]{})));
            out.set(Tsk.CALENDAR.Clone(), foundCalendar);
        }
        // Parse problems are passed to the error handler rather than handled here.
        out.set(Tsk.CV.Clone(), ObjectParsers.parseDouble(out, StringDecoder.decode(new byte[]{}), TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})), getErrorHandler()));
        applyDuration(record, out);
        out.getPrimaveraProperties().setRawDurationType(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})));
        out.getPrimaveraProperties().setDurationType(parseDurationType(out.getPrimaveraProperties().getRawDurationType()));
        // Task type is applied from the raw duration-type text, not from the parsed code.
        TaskHelper.applyTaskType(out.getPrimaveraProperties().getRawDurationType(), out);
        String remainingDurationText = TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}));
        // Remaining duration is set only when its element is present.
        if ((remainingDurationText != null)) {
            double remainingDuration = ObjectParsers.parseDouble(out, StringDecoder.decode(new byte[]{}), remainingDurationText, getErrorHandler());
            out.set(Tsk.REMAINING_DURATION.Clone(), new com.aspose.tasks.Duration(getProject(), remainingDuration, (byte) 2));
        }
        // Uses the same two-element fallback as actual cost.
        if (hasValue(record, StringDecoder.decode(new byte[]{}))) {
            out.set(Tsk.REMAINING_COST.Clone(), readDecimal(record, StringDecoder.decode(new byte[]{})).toBigDecimal());
        } else if (hasValue(record, StringDecoder.decode(new byte[]{}))) {
            out.set(Tsk.REMAINING_COST.Clone(), readDecimal(record, StringDecoder.decode(new byte[]{})).toBigDecimal());
        }
        out.putValue(Tsk.RESUME.Clone(), readDate(record, StringDecoder.decode(new byte[]{})).copy());
        out.putValue(Tsk.STOP.Clone(), readDate(record, StringDecoder.decode(new byte[]{})).copy());
        // The common fields run last, after the activity-specific fields.
        applyCommonFields(record, out);
    }
    private void applyDuration(XmlElement record, Task out) {
        // A positive primary duration wins. Otherwise the alternate element is used whenever it is
        // present, even if it is zero; for example, primary 0 and alternate 16 gives 16. If
        // neither applies, DURATION is left unset.
        double duration = readDouble(record, StringDecoder.decode(new byte[]{}));
        if (duration > 0) {
            out.set(Tsk.DURATION.Clone(), new com.aspose.tasks.Duration(getProject(), duration, (byte) 2));
        } else if (hasValue(record, StringDecoder.decode(new byte[]{}))) {
            double alternateDuration = readDouble(record, StringDecoder.decode(new byte[]{}));
            out.set(Tsk.DURATION.Clone(), new com.aspose.tasks.Duration(getProject(), alternateDuration, (byte) 2));
        }
    }
}
