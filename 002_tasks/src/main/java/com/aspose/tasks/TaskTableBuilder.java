/*
 * Turns a project's tasks into a table of strings held by the BaseSettingsBlock base class: a
 * header list of column titles and a sections list with one row per task. The constructor sets the
 * title value and key, fills the header, then calls fillTaskRows, so the table is built by the
 * time construction ends. fillTaskRows gathers the root task and the tasks returned by
 * collectChildTasks, sorts them with TaskIdComparator, and builds one new row per task. Each row
 * reads task fields and formats them through ProjectFieldFormatter, NumericParser, IntParser and
 * EnumHelper. Header titles and row values are matched only by their position in the list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Builds a settings block with a header of task column titles and one row of field values per task.
 */
class TaskTableBuilder extends BaseSettingsBlock
{
    /**
     * Builds the whole table at once: the header is filled first, and then every task row is added
     * by fillTaskRows. Changes made to the project's tasks after construction do not show up in
     * the table unless fillTaskRows is called again.
     */
    public TaskTableBuilder(Project project)
    {
        // The base constructor has to run first because it supplies getProject, and fillTaskRows
        // uses getProject to reach the root task and to format links and durations.
        super(project);
        this.setTitleValue(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.setTitleKey(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        // A new header list is created before any title is added, so the addItem calls below
        // always start from an empty list and cannot append to an earlier header.
        this.setHeader(new ItemList<String>());
        // Titles are appended in column order. The n-th title labels the n-th value that
        // fillTaskRows adds to each row, and both lists hold 111 entries. A new column therefore
        // needs a title here and a value at the same position in fillTaskRows, or every later
        // column ends up under the wrong title.
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        this.getHeader().addItem(com.aspose.tasks.StringDecoder.decode(new byte[]{}));
        // This comes last so the header is complete before any row is built, which keeps the
        // header and the rows the same length when construction ends.
        this.fillTaskRows();
    }

    /**
     * Rebuilds all rows from the project's current tasks. A new sections list is set each time, so
     * a second call replaces the earlier rows instead of adding to them. Each task's row is built
     * in the footer slot and then added to sections.
     */
    final void fillTaskRows()
    {
        // The root task is inserted at index 0 after collecting, so the project-level task gets a
        // row of its own. Its place in the final order is then decided by TaskIdComparator during
        // the sort, not by where it was inserted.
        ItemList<Task> tasks = Task.collectChildTasks(this.getProject().getRootTask());
        tasks.insertItem(0, this.getProject().getRootTask());
        tasks.sort(new TaskIdComparator());

        this.setSections(new ItemList<ItemList<String>>());
        for (Task task : tasks)
        {
            // isSub is false for any task with no parent, such as the root. For those tasks the
            // parent UID column gets an empty string instead of dereferencing a null parent.
            boolean isSub = task.getParentTask() != null;
            // hasCalendar guards the two calendar columns. When no calendar is set, both the name
            // and the UID columns get an empty string, so getName and getUid are only ever called
            // on a calendar that is present.
            boolean hasCalendar = task.get(Tsk.CALENDAR.Clone()) != null;

            // The predecessor text is formatted once, before the row is started. formatTaskLinks
            // receives the project along with the links, and the result goes into the sixth
            // column.
            String preds = ProjectFieldFormatter.formatTaskLinks(task.getPredecessorLinks(), this.getProject());

            // A new list is made for every task. If one list were reused, every entry in sections
            // would point to the same list and would show the last task's values.
            this.setFooter(new ItemList<String>());
            // Numeric fields go through NumericParser.toText, and durations and work amounts use
            // their own toString. Dates are taken through getDateValue(...).getDate() and
            // formatNullableTime, which handles a date that has not been set.
            this.getFooter().addItem(NumericParser.toText(task.get(Tsk.ID.Clone())));
            this.getFooter().addItem(task.get(Tsk.NAME.Clone()));
            this.getFooter().addItem(task.get(Tsk.DURATION.Clone()).toString());
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.START).getDate()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.FINISH).getDate()));
            this.getFooter().addItem(preds);
            // Cost fields are read with getCostValue, and copy() is called on the result before it
            // is passed with getHeaderText to formatText. Plain numeric money fields further down
            // go through formatNumberWithUnit instead.
            this.getFooter().addItem(ProjectFieldFormatter.formatText(task.getCostValue(Tsk.COST).copy(), getHeaderText()));
            this.getFooter().addItem(task.get(Tsk.WORK.Clone()).toString());
            this.getFooter().addItem(isSub ? NumericParser.toText(task.getParentTask().get(Tsk.UID.Clone())) : StringUtil.EMPTY);
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.LATE_START).getDate()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.LATE_FINISH).getDate()));
            // Enum columns pass EnumHelper.format the enum class, the field's int value and a
            // format string, so the cell holds the formatted enum instead of the raw number.
            this.getFooter().addItem(EnumHelper.format(TaskType.class, task.get(Tsk.TYPE.Clone()).intValue(), com.aspose.tasks.StringDecoder.decode(new byte[]{})));
            // This column shows the time unit of the Duration returned by getDuration, alongside
            // the DURATION value already added as text in the third column.
            this.getFooter().addItem(EnumHelper.format(TimeUnitType.class, task.getDuration().getTimeUnit(), com.aspose.tasks.StringDecoder.decode(new byte[]{})));
            this.getFooter().addItem(NumericParser.toText(task.get(Tsk.UID.Clone())));
            this.getFooter().addItem(hasCalendar ? task.get(Tsk.CALENDAR.Clone()).getName() : StringUtil.EMPTY);
            this.getFooter().addItem(hasCalendar ? NumericParser.toText(Integer.valueOf(task.get(Tsk.CALENDAR.Clone()).getUid())) : StringUtil.EMPTY);
            // Total slack is converted to int by TypeUtil.toInt first and only then multiplied by
            // ten. For 45 minutes, formatDuration receives 450. Any fraction of a minute is dealt
            // with by toInt before the multiply. The three slack columns further down multiply by
            // ten first, so 45.5 minutes reaches toInt as 455.0.
            this.getFooter().addItem(ProjectFieldFormatter.formatDuration(TypeUtil.toInt(Double.valueOf(task.get(Tsk.TOTAL_SLACK_TIME_SPAN).getTotalMinutes()), 14) * 10, this.getProject()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.CREATED).getDate()));
            this.getFooter().addItem(task.get(Tsk.CONTACT.Clone()));
            this.getFooter().addItem(task.get(Tsk.WBS.Clone()));
            this.getFooter().addItem(task.get(Tsk.WBS_LEVEL.Clone()));
            this.getFooter().addItem(task.get(Tsk.OUTLINE_NUMBER.Clone()));
            this.getFooter().addItem(NumericParser.toText(task.get(Tsk.OUTLINE_LEVEL.Clone())));
            this.getFooter().addItem(NumericParser.toText(task.get(Tsk.PRIORITY.Clone())));
            this.getFooter().addItem(task.get(Tsk.DURATION_VARIANCE.Clone()).toString());
            this.getFooter().addItem(EnumHelper.format(
                CostAccrualType.class, task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue(),
                com.aspose.tasks.StringDecoder.decode(new byte[]{})));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.STOP).getDate()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.RESUME).getDate()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_RESUME_VALID.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_RECURRING.Clone()).Clone()));
            // formatBoolean is used where the field is read with booleanValue().
            // formatNullableBool takes the cloned nullable value, so an unset flag can be told
            // apart from false.
            this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_OVERALLOCATED.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_ESTIMATED.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_MILESTONE.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_CRITICAL.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IS_SUBPROJECT.Clone()).booleanValue()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_SUBPROJECT_READ_ONLY.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IS_MARKED.Clone()).booleanValue()));
            this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IGNORE_WARNINGS.Clone()).booleanValue()));
            this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue()));
            this.getFooter().addItem(task.get(Tsk.SUBPROJECT_NAME.Clone()));
            this.getFooter().addItem(task.get(Tsk.EXTERNAL_TASK_PROJECT.Clone()));
            this.getFooter().addItem(NumericParser.toText(task.get(Tsk.EXTERNAL_ID.Clone())));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.EARLY_START).getDate()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.EARLY_FINISH).getDate()));
            this.getFooter().addItem(task.get(Tsk.START_VARIANCE.Clone()).toString());
            this.getFooter().addItem(task.get(Tsk.FINISH_VARIANCE.Clone()).toString());
            this.getFooter().addItem(task.get(Tsk.WORK_VARIANCE.Clone()).toString());
            this.getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.COST_VARIANCE.Clone()).doubleValue(), getHeaderText()));
            // Start, finish and free slack each scale their total minutes by 10.0 before calling
            // TypeUtil.toInt, so tenths of a minute survive the conversion. For 12.3 minutes,
            // formatDuration receives 123.
            this.getFooter().addItem(ProjectFieldFormatter.formatDuration(TypeUtil.toInt(Double.valueOf(task.get(Tsk.START_SLACK_TIME_SPAN).getTotalMinutes()
                    * 10.0), 14), this.getProject()));
            this.getFooter().addItem(ProjectFieldFormatter.formatDuration(TypeUtil.toInt(Double.valueOf(task.get(Tsk.FINISH_SLACK_TIME_SPAN).getTotalMinutes()
                    * 10.0), 14), this.getProject()));
            this.getFooter().addItem(ProjectFieldFormatter.formatDuration(TypeUtil.toInt(Double.valueOf(task.get(Tsk.FREE_SLACK_TIME_SPAN).getTotalMinutes()
                    * 10.0), 14), this.getProject()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_NULL.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.FIXED_COST.Clone()).doubleValue(), getHeaderText()));
            this.getFooter().addItem(NumericParser.toText(task.get(Tsk.PERCENT_COMPLETE.Clone())));
            this.getFooter().addItem(NumericParser.toText(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone())));
            this.getFooter().addItem(ProjectFieldFormatter.formatText(task.getCostValue(Tsk.OVERTIME_COST).copy(), getHeaderText()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.ACTUAL_START).getDate()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.ACTUAL_FINISH).getDate()));
            this.getFooter().addItem(task.get(Tsk.ACTUAL_DURATION.Clone()).toString());
            this.getFooter().addItem(ProjectFieldFormatter.formatText(task.getCostValue(Tsk.ACTUAL_COST).copy(), getHeaderText()));
            this.getFooter().addItem(ProjectFieldFormatter.formatText(task.getCostValue(Tsk.ACTUAL_OVERTIME_COST).copy(), getHeaderText()));
            this.getFooter().addItem(task.get(Tsk.ACTUAL_WORK.Clone()).toString());
            this.getFooter().addItem(task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).toString());
            this.getFooter().addItem(task.get(Tsk.REGULAR_WORK.Clone()).toString());
            this.getFooter().addItem(task.get(Tsk.OVERTIME_WORK.Clone()).toString());
            this.getFooter().addItem(task.get(Tsk.REMAINING_DURATION.Clone()).toString());
            this.getFooter().addItem(ProjectFieldFormatter.formatText(task.getCostValue(Tsk.REMAINING_COST).copy(), getHeaderText()));
            this.getFooter().addItem(task.get(Tsk.REMAINING_WORK.Clone()).toString());
            this.getFooter().addItem(task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).toString());
            this.getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.ACWP.Clone()).doubleValue(), getHeaderText()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.CV.Clone()).doubleValue(), getHeaderText()));
            this.getFooter().addItem(EnumHelper.format(ConstraintType.class, task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue(), com.aspose.tasks.StringDecoder.decode(new byte[]{})));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.CONSTRAINT_DATE).getDate()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.DEADLINE).getDate().getDate()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.LEVEL_ASSIGNMENTS.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.LEVELING_CAN_SPLIT.Clone()).Clone()));
            // The leveling delay is cloned once into ldur, so the value column and its time-unit
            // column below are both read from the same Duration.
            Duration ldur = task.getLevelingDelay().Clone();
            this.getFooter().addItem(ldur.toString());
            this.getFooter().addItem(EnumHelper.format(TimeUnitType.class, ldur.getTimeUnit(), com.aspose.tasks.StringDecoder.decode(new byte[]{})));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.PRELEVELED_FINISH).getDate()));
            this.getFooter().addItem(task.get(Tsk.HYPERLINK.Clone()));
            this.getFooter().addItem(task.get(Tsk.HYPERLINK_ADDRESS.Clone()));
            this.getFooter().addItem(task.get(Tsk.HYPERLINK_SUB_ADDRESS.Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.HIDE_BAR.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_ROLLUP.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.BCWS.Clone()).doubleValue(), getHeaderText()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.BCWP.Clone()).doubleValue(), getHeaderText()));
            this.getFooter().addItem(NumericParser.toText(task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone())));
            this.getFooter().addItem(EnumHelper.format(EarnedValueMethodType.class, task.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue(), com.aspose.tasks.StringDecoder.decode(new byte[]{})));
            this.getFooter().addItem(task.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).toString());
            this.getFooter().addItem(task.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString());
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_PUBLISHED.Clone()).Clone()));
            this.getFooter().addItem(task.get(Tsk.STATUS_MANAGER.Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.COMMITMENT_START).getDate()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.COMMITMENT_FINISH).getDate()));
            // Commitment type is written as a plain integer through IntParser.format, not through
            // EnumHelper like the other typed fields, so this cell holds a number and not a name.
            this.getFooter().addItem(IntParser.format(task.get(Tsk.COMMITMENT_TYPE.Clone()).intValue()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_MANUAL.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_EXPANDED.Clone()).Clone()));
            this.getFooter().addItem(task.get(Tsk.GUID.Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.MANUAL_START).getDate()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.MANUAL_FINISH).getDate()));
            this.getFooter().addItem(task.get(Tsk.MANUAL_DURATION.Clone()).toString());
            this.getFooter().addItem(task.get(Tsk.BUDGET_WORK.Clone()).toString());
            this.getFooter().addItem(ProjectFieldFormatter.formatText(task.getCostValue(Tsk.BUDGET_COST).copy(), getHeaderText()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.DISPLAY_AS_SUMMARY.Clone()).Clone()));
            this.getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_ACTIVE.Clone()).Clone()));
            // tryParse returns its parsed value through the one-element array varg, so dv has to
            // be read back from varg[0] after the call. The new DateTimeValue placed in the array
            // beforehand is only a holder for that result.
            DateTimeValue dv = new DateTimeValue();
            DateTimeValue[] varg = new DateTimeValue[] { dv };
            boolean st = DateTimeValue.tryParse(task.get(Tsk.START_TEXT.Clone()), varg);
            dv = varg[0];
            // This checks whether the task's START date equals DateTimeValue.MIN_VALUE, the value
            // tested here to mean no start date is set.
            boolean st2000 = DateTimeValue.areEqual(task.getDateValue(Tsk.START), DateTimeValue.MIN_VALUE);

            // The parsed START_TEXT date is formatted only when the start date equals MIN_VALUE
            // and the text parses as a date. In every other case the raw START_TEXT string goes
            // into the cell. For example, a task with no start date and a start text that parses
            // gets a formatted date, while a task with a real start date keeps its text as it is.
            if (st2000 && st)
                this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(dv.getDate()));
            else
                this.getFooter().addItem(task.get(Tsk.START_TEXT.Clone()));
            // The finish columns repeat the start logic with new holders. varg gets a fresh array
            // so that the finish result cannot be mixed up with dv.
            DateTimeValue fdv = new DateTimeValue();
            varg = new DateTimeValue[] { fdv };
            boolean fn = DateTimeValue.tryParse(task.get(Tsk.FINISH_TEXT.Clone()), varg);
            fdv = varg[0];
            boolean fn2000 = DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH), DateTimeValue.MIN_VALUE);

            // The parsed finish text is shown only when FINISH equals MIN_VALUE and FINISH_TEXT
            // parsed successfully. Otherwise the FINISH_TEXT string is written unchanged, which
            // keeps this cell in step with the start-text cell.
            if (fn2000 && fn)
                this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(fdv.getDate()));
            else
                this.getFooter().addItem(task.get(Tsk.FINISH_TEXT.Clone()));

            // The notes text is the last of the 111 values and matches the last header title added
            // in the constructor.
            this.getFooter().addItem(task.get(Tsk.NOTES_TEXT.Clone()));

            // The row is added only after all of its values are in place. Each task therefore
            // contributes exactly one row to sections, in the order set by the sort.
            this.getSections().addItem(this.getFooter());
        }
    }
}
