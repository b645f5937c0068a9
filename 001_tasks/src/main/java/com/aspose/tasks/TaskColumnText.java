/*
 * Turns a task's fields into display text for table columns, chosen by integer field id. A static
 * dictionary built once by createConverters maps each id to a TaskToColumnTextConverter. Most
 * converters forward to one private static method that reads one typed attribute of the task and
 * hands it to a formatter inherited from FieldValueFormatter. columnTextForField and converterFor
 * are the lookup entry points, and an unknown id yields empty text or the shared emptyConverter.
 * Cost text uses the parent project's currency pattern, date text uses the parent project, and
 * baseline text searches the task's baselines by number. The static fields must keep their
 * declared order, because createConverters reads emptyConverter while the class is being
 * initialized.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Every member shown is static, so the class is used only through its static methods. Callers
 * either look up by field id or call the package-visible text methods, such as startText or
 * resourceNamesText, directly.
 */
final class TaskColumnText extends FieldValueFormatter<Task> {
    /**
     * Shared converter whose text is always empty. It is the value stored for three recognised ids
     * and the fallback converterFor hands out for unknown ids. It must stay declared above
     * converters: static initializers run in textual order, and createConverters would otherwise
     * store null for those three ids.
     */
    private static final TaskToColumnTextConverter emptyConverter = new TaskToColumnTextConverter() {
        @Override
        public String invoke(Task task) {
            return emptyText(task);
        }
    };
    /**
     * Filled once, during class initialization, by createConverters. The shown code only reads it
     * afterwards, through tryGetValue in columnTextForField and converterFor. Keys are the integer
     * field ids callers pass in; values are never null, because every stored value is either a new
     * anonymous converter or the already initialized emptyConverter.
     */
    private static final com.aspose.tasks.private_.collections.Dictionary<Integer, TaskToColumnTextConverter> converters = createConverters();
    /**
     * Not placed in the converters map; indentedName is reached through this field or by a direct
     * call. The field is static but not final, so any class in the package can swap the instance,
     * and every later reader of the field then gets the replacement.
     */
    static TaskToColumnTextConverter indentedNameConverter = new TaskToColumnTextConverter() {
        @Override
        public String invoke(Task task) {
            return indentedName(task);
        }
    };

    /**
     * Boolean text comes from reading a NullableBool attribute and passing its plain boolean to
     * the inherited formatBoolean. All boolean text here therefore shares that one formatter's
     * wording, including alwaysFalseText further down.
     */
    private static String isActiveText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue());
    }

    /**
     * Cost text reads the attribute as a cost value and formats it with the parent project's
     * currency pattern. The pattern is fetched through projectFormat on every call, so a change to
     * the project's pattern shows up in the very next text produced.
     */
    private static String actualCostText(Task task) {
        return formatWithPattern(task.getCostValue(Tsk.ACTUAL_COST.Clone()),
                projectFormat(task));
    }

    /**
     * Duration text is just Duration.toString of the stored attribute. No project or culture
     * setting is consulted in this class for durations; any such choice lives inside Duration.
     */
    private static String actualDurationText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.ACTUAL_DURATION.Clone())).toString();
    }

    /**
     * Goes through dateOrEmptyText, so a task flagged null gives empty text even when its actual
     * finish date holds a value.
     */
    private static String actualFinishText(Task task) {
        return dateOrEmptyText(task, task.getDateValue(Tsk.ACTUAL_FINISH.Clone()).copy());
    }

    /**
     * Overtime cost follows the same cost path as actualCostText: getCostValue, then the project's
     * currency pattern.
     */
    private static String actualOvertimeCostText(Task task) {
        return formatWithPattern(task.getCostValue(Tsk.ACTUAL_OVERTIME_COST.Clone()),
                projectFormat(task));
    }

    private static String actualOvertimeWorkText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone())).toString();
    }

    /**
     * Same null-task rule as actualFinishText, applied to the actual start date.
     */
    private static String actualStartText(Task task) {
        return dateOrEmptyText(task, task.getDateValue(Tsk.ACTUAL_START.Clone()).copy());
    }

    private static String actualWorkText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK.Clone())).toString();
    }

    /**
     * Double-valued money attributes like this one are first turned into a decimal by
     * TypeUtil.toDecimal and only then formatted with the currency pattern. Fields read through
     * getCostValue, such as actual cost, skip that conversion because they already arrive as cost
     * values.
     */
    private static String acwpText(Task task) {
        return formatWithPattern(TypeUtil.toDecimal(task.getTypedAttribute(Double.class, Tsk.ACWP.Clone()), 14).copy(),
                projectFormat(task));
    }

    /**
     * Adds one converter per id, all with the same body. Each anonymous instance captures its own
     * fieldId, so the converter stored under an id later asks outlineCodeValueText for that same
     * id. Calling this with no ids adds nothing.
     */
    private static void registerConverters(com.aspose.tasks.private_.collections.Dictionary<Integer, TaskToColumnTextConverter> map, int... fieldIds) {
        // The loop variable is final and new on each pass, which is what lets every anonymous
        // converter keep the id it was created for instead of sharing the last one.
        for (final int fieldId : fieldIds) {
            map.addItem(fieldId, new TaskToColumnTextConverter() {
                @Override
                public String invoke(Task task) {
                    return outlineCodeValueText(task, fieldId);
                }
            });
        }
    }

    /**
     * The baseline wrappers for cost, duration, start, finish and work differ only in the baseline
     * number they pass, from 0 to 10. Each call runs its own findBaseline search, with nothing
     * cached between columns.
     */
    private static String baseline10CostText(Task task) {
        return baselineCostOf(task, 10);
    }

    private static String baseline10DurationText(Task task) {
        return baselineDurationOf(task, 10);
    }

    private static String baseline10StartText(Task task) {
        return baselineStartOf(task, 10);
    }

    private static String baseline10FinishText(Task task) {
        return baselineFinishOf(task, 10);
    }

    private static String baseline10WorkText(Task task) {
        return baselineWorkOf(task, 10);
    }

    /**
     * Baseline 1 wrappers; like every other number, a task without a baseline of this number gets
     * the values of a fresh TaskBaseline instead of an error.
     */
    private static String baseline1CostText(Task task) {
        return baselineCostOf(task, 1);
    }

    private static String baseline1DurationText(Task task) {
        return baselineDurationOf(task, 1);
    }

    private static String baseline1StartText(Task task) {
        return baselineStartOf(task, 1);
    }

    private static String baseline1FinishText(Task task) {
        return baselineFinishOf(task, 1);
    }

    private static String baseline1WorkText(Task task) {
        return baselineWorkOf(task, 1);
    }

    private static String baseline2CostText(Task task) {
        return baselineCostOf(task, 2);
    }

    private static String baseline2DurationText(Task task) {
        return baselineDurationOf(task, 2);
    }

    private static String baseline2StartText(Task task) {
        return baselineStartOf(task, 2);
    }

    private static String baseline2FinishText(Task task) {
        return baselineFinishOf(task, 2);
    }

    private static String baseline2WorkText(Task task) {
        return baselineWorkOf(task, 2);
    }

    private static String baseline3CostText(Task task) {
        return baselineCostOf(task, 3);
    }

    private static String baseline3DurationText(Task task) {
        return baselineDurationOf(task, 3);
    }

    private static String baseline3StartText(Task task) {
        return baselineStartOf(task, 3);
    }

    private static String baseline3FinishText(Task task) {
        return baselineFinishOf(task, 3);
    }

    private static String baseline3WorkText(Task task) {
        return baselineWorkOf(task, 3);
    }

    private static String baseline4CostText(Task task) {
        return baselineCostOf(task, 4);
    }

    private static String baseline4DurationText(Task task) {
        return baselineDurationOf(task, 4);
    }

    private static String baseline4StartText(Task task) {
        return baselineStartOf(task, 4);
    }

    private static String baseline4FinishText(Task task) {
        return baselineFinishOf(task, 4);
    }

    private static String baseline4WorkText(Task task) {
        return baselineWorkOf(task, 4);
    }

    private static String baseline5CostText(Task task) {
        return baselineCostOf(task, 5);
    }

    private static String baseline5DurationText(Task task) {
        return baselineDurationOf(task, 5);
    }

    private static String baseline5StartText(Task task) {
        return baselineStartOf(task, 5);
    }

    private static String baseline5FinishText(Task task) {
        return baselineFinishOf(task, 5);
    }

    private static String baseline5WorkText(Task task) {
        return baselineWorkOf(task, 5);
    }

    private static String baseline6CostText(Task task) {
        return baselineCostOf(task, 6);
    }

    private static String baseline6DurationText(Task task) {
        return baselineDurationOf(task, 6);
    }

    private static String baseline6StartText(Task task) {
        return baselineStartOf(task, 6);
    }

    private static String baseline6FinishText(Task task) {
        return baselineFinishOf(task, 6);
    }

    private static String baseline6WorkText(Task task) {
        return baselineWorkOf(task, 6);
    }

    private static String baseline7CostText(Task task) {
        return baselineCostOf(task, 7);
    }

    private static String baseline7DurationText(Task task) {
        return baselineDurationOf(task, 7);
    }

    private static String baseline7StartText(Task task) {
        return baselineStartOf(task, 7);
    }

    private static String baseline7FinishText(Task task) {
        return baselineFinishOf(task, 7);
    }

    private static String baseline7WorkText(Task task) {
        return baselineWorkOf(task, 7);
    }

    private static String baseline8CostText(Task task) {
        return baselineCostOf(task, 8);
    }

    private static String baseline8DurationText(Task task) {
        return baselineDurationOf(task, 8);
    }

    private static String baseline8StartText(Task task) {
        return baselineStartOf(task, 8);
    }

    private static String baseline8FinishText(Task task) {
        return baselineFinishOf(task, 8);
    }

    private static String baseline8WorkText(Task task) {
        return baselineWorkOf(task, 8);
    }

    private static String baseline9CostText(Task task) {
        return baselineCostOf(task, 9);
    }

    private static String baseline9DurationText(Task task) {
        return baselineDurationOf(task, 9);
    }

    private static String baseline9StartText(Task task) {
        return baselineStartOf(task, 9);
    }

    private static String baseline9FinishText(Task task) {
        return baselineFinishOf(task, 9);
    }

    private static String baseline9WorkText(Task task) {
        return baselineWorkOf(task, 9);
    }

    /**
     * Number 0 goes through the same search as 1 to 10; findBaseline has no special case for it.
     */
    private static String baseline0CostText(Task task) {
        return baselineCostOf(task, 0);
    }

    private static String baseline0DurationText(Task task) {
        return baselineDurationOf(task, 0);
    }

    private static String baseline0StartText(Task task) {
        return baselineStartOf(task, 0);
    }

    private static String baseline0FinishText(Task task) {
        return baselineFinishOf(task, 0);
    }

    private static String baseline0WorkText(Task task) {
        return baselineWorkOf(task, 0);
    }

    /**
     * Converted with TypeUtil.toDecimal before formatting, like acwpText; svText further down
     * reuses this attribute together with BCWS.
     */
    private static String bcwpText(Task task) {
        return formatWithPattern(TypeUtil.toDecimal(task.getTypedAttribute(Double.class, Tsk.BCWP.Clone()), 14).copy(),
                projectFormat(task));
    }

    private static String bcwsText(Task task) {
        return formatWithPattern(TypeUtil.toDecimal(task.getTypedAttribute(Double.class, Tsk.BCWS.Clone()), 14).copy(),
                projectFormat(task));
    }

    /**
     * Budget cost comes through getCostValue, so it needs no decimal conversion before the
     * currency pattern is applied.
     */
    private static String budgetCostText(Task task) {
        return formatWithPattern(task.getCostValue(Tsk.BUDGET_COST.Clone()),
                projectFormat(task));
    }

    private static String budgetWorkText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.BUDGET_WORK.Clone())).toString();
    }

    /**
     * The calendar attribute is cast to Calendar and handed to the inherited formatCalendarName,
     * which alone decides the text, including for a task whose calendar attribute is not set.
     */
    private static String calendarText(Task task) {
        return formatCalendarName((Calendar) task.getTypedAttribute(Calendar.class, Tsk.CALENDAR.Clone()));
    }

    /**
     * Unlike dateOrEmptyText, this formats the date without checking the task's null flag, so a
     * task flagged null still shows its constraint date. Created, deadline, early, late,
     * preleveled, resume and stop dates, as well as baseline start and finish, take the same
     * direct path.
     */
    private static String constraintDateText(Task task) {
        return formatDate(task.getDateValue(Tsk.CONSTRAINT_DATE.Clone()).copy(),
                task.getParentProject());
    }

    /**
     * The stored integer is turned into text by EnumHelper.getName for the ConstraintType type, so
     * the text is whatever name that helper gives for the value. Fixed cost accrual and task type
     * use the same helper with their own enum types.
     */
    private static String constraintTypeText(Task task) {
        return EnumHelper.getName(ConstraintType.class, ((Integer) task.getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone())).intValue());
    }

    /**
     * A missing contact becomes empty text instead of null. Hyperlink, hyperlink address,
     * hyperlink sub-address, notes and WBS text keep the same rule, while guidText and
     * outlineNumberText return the attribute without any replacement.
     */
    private static String contactText(Task task) {
        String result = (String) task.getTypedAttribute(String.class, Tsk.CONTACT.Clone());
        if (result == null) {
            result = StringUtil.EMPTY;
        }
        return result;
    }

    /**
     * Looks the id up once. An unknown id returns empty text without running anything, and a known
     * id runs its converter on the task and returns that text. Ids stored with emptyConverter also
     * give empty text, so a caller cannot tell the two cases apart from the result alone.
     */
    static String columnTextForField(Task task, int fieldId) {
        // Single-element array used as the out slot that tryGetValue fills when the id is present.
        TaskToColumnTextConverter[] found = {null};
        String result = !converters.tryGetValue(fieldId, found) ? StringUtil.EMPTY : found[0].invoke(task);
        TaskToColumnTextConverter converter = found[0];
        return result;
    }

    private static String costText(Task task) {
        return formatWithPattern(task.getCostValue(Tsk.COST.Clone()),
                projectFormat(task));
    }

    private static String costVarianceText(Task task) {
        return formatWithPattern(TypeUtil.toDecimal(task.getTypedAttribute(Double.class, Tsk.COST_VARIANCE.Clone()), 14).copy(),
                projectFormat(task));
    }

    /**
     * Created date is formatted directly with the parent project, without the null-task check that
     * dateOrEmptyText applies.
     */
    private static String createdText(Task task) {
        return formatDate(task.getDateValue(Tsk.CREATED.Clone()).copy(),
                task.getParentProject());
    }

    private static String isCriticalText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone())).getValue());
    }

    /**
     * Like costVarianceText above, a double attribute converted by TypeUtil.toDecimal and then
     * formatted with the currency pattern.
     */
    private static String cvText(Task task) {
        return formatWithPattern(TypeUtil.toDecimal(task.getTypedAttribute(Double.class, Tsk.CV.Clone()), 14).copy(),
                projectFormat(task));
    }

    /**
     * The emptiness test is on the task's IS_NULL flag, not on the date. For a task not flagged
     * null, even a default date is formatted, and for a flagged one the passed date is never
     * formatted at all. Callers already copy the date, and another copy is taken before formatDate
     * receives it.
     */
    private static String dateOrEmptyText(Task task, DateTimeValue dateTimeValue) {
        return ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue() ? StringUtil.EMPTY
                : formatDate(dateTimeValue.copy(), task.getParentProject());
    }

    private static String deadlineText(Task task) {
        return formatDate(task.getDateValue(Tsk.DEADLINE.Clone()).copy(),
                task.getParentProject());
    }

    /**
     * Package-visible, unlike most text methods here, so other classes can get duration text
     * directly as well as through its map entry.
     */
    static String durationText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).toString();
    }

    private static String durationVarianceText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.DURATION_VARIANCE.Clone())).toString();
    }

    /**
     * Early and late dates, like the constraint date, are formatted with no null-task check.
     */
    private static String earlyFinishText(Task task) {
        return formatDate(task.getDateValue(Tsk.EARLY_FINISH.Clone()).copy(),
                task.getParentProject());
    }

    private static String earlyStartText(Task task) {
        return formatDate(task.getDateValue(Tsk.EARLY_START.Clone()).copy(),
                task.getParentProject());
    }

    private static String isEffortDrivenText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.Clone())).getValue());
    }

    /**
     * Ignores its argument. emptyConverter forwards here, so this is the text for every id that
     * resolves to emptyConverter, whether stored in the map or substituted by converterFor.
     */
    private static String emptyText(Task unusedCurrentValue) {
        return StringUtil.EMPTY;
    }

    private static String isEstimatedText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_ESTIMATED.Clone())).getValue());
    }

    /**
     * Reads a plain Boolean rather than a NullableBool and unboxes it before formatting.
     * Ignore-warnings, marked and summary text are read the same way.
     */
    private static String isExternalTaskText(Task task) {
        return formatBoolean(((Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone())).booleanValue());
    }

    /**
     * Package-visible date text. finishDisplayText falls back to exactly this path when the
     * free-form finish text is empty.
     */
    static String finishText(Task task) {
        return dateOrEmptyText(task, task.getDateValue(Tsk.FINISH.Clone()).copy());
    }

    /**
     * Slack is stored as a ValueAccumulator time span. A copy is turned into a Duration by
     * Task.toDuration, and that Duration's toString becomes the text. Free slack, start slack and
     * total slack all take these same steps.
     */
    private static String finishSlackText(Task task) {
        return task.toDuration(task.getTypedAttribute(ValueAccumulator.class, Tsk.FINISH_SLACK_TIME_SPAN.Clone()).copy()).toString();
    }

    /**
     * Prefers the task's free-form finish text. Only when that is null or empty does it fall back
     * to the formatted finish date, which is itself empty for a task flagged null. For example, a
     * stored finish text of "TBD" is returned as is, whatever the finish date holds.
     */
    static String finishDisplayText(Task task) {
        String result = (String) task.getTypedAttribute(String.class, Tsk.FINISH_TEXT.Clone());
        return !StringUtil.isNullOrEmpty(result) ? result : dateOrEmptyText(task, task.getDateValue(Tsk.FINISH.Clone()).copy());
    }

    private static String finishVarianceText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.FINISH_VARIANCE.Clone())).toString();
    }

    private static String fixedCostText(Task task) {
        return formatWithPattern(TypeUtil.toDecimal(task.getTypedAttribute(Double.class, Tsk.FIXED_COST.Clone()), 14).copy(),
                projectFormat(task));
    }

    /**
     * The stored accrual integer is named through EnumHelper.getName for the CostAccrualType type.
     */
    private static String fixedCostAccrualText(Task task) {
        return EnumHelper.getName(CostAccrualType.class, ((Integer) task.getTypedAttribute(Integer.class, Tsk.FIXED_COST_ACCRUAL.Clone())).intValue());
    }

    private static String freeSlackText(Task task) {
        return task.toDuration(task.getTypedAttribute(ValueAccumulator.class, Tsk.FREE_SLACK_TIME_SPAN.Clone()).copy()).toString();
    }

    // Falls back to an empty baseline when the task has none with this number.
    private static TaskBaseline findBaseline(Task task, int baselineNumber) {
        // Takes the first baseline in the task's collection whose number matches, so if two
        // baselines share a number only the earlier one is ever shown. On a miss, a new
        // TaskBaseline built from the task is used for this one call, and its cost, dates,
        // duration and work are whatever that constructor sets.
        TaskBaseline result = CollectionUtil.findFirstByCondition(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(baselineNumber));
        if (result == null) {
            result = new TaskBaseline(task);
        }
        return result;
    }

    /**
     * Formats the found baseline's cost with the project's currency pattern. copyCostValue already
     * yields a copy, and a second copy is made before formatting.
     */
    private static String baselineCostOf(Task task, int baselineNumber) {
        return formatWithPattern(findBaseline(task, baselineNumber).copyCostValue().copy(), projectFormat(task));
    }

    /**
     * Each of these helpers searches the baselines again. Showing cost, duration, start, finish
     * and work for one baseline number therefore runs five separate searches.
     */
    private static String baselineDurationOf(Task task, int baselineNumber) {
        return findBaseline(task, baselineNumber).getDuration().toString();
    }

    /**
     * Baseline start and finish are formatted directly with the parent project, with no null-task
     * check.
     */
    private static String baselineStartOf(Task task, int baselineNumber) {
        return formatDate(findBaseline(task, baselineNumber).copyStart().copy(), task.getParentProject());
    }

    private static String baselineFinishOf(Task task, int baselineNumber) {
        return formatDate(findBaseline(task, baselineNumber).copyFinish().copy(), task.getParentProject());
    }

    private static String baselineWorkOf(Task task, int baselineNumber) {
        return findBaseline(task, baselineNumber).getWork().toString();
    }

    /**
     * Never returns null. An id missing from the map gets emptyConverter instead, so a caller can
     * invoke the result without checking it. columnTextForField does the lookup and the call in
     * one step instead.
     */
    public static TaskToColumnTextConverter converterFor(int field) {
        TaskToColumnTextConverter[] found = {null};
        // On a miss, result is overwritten by the fallback below, whatever tryGetValue left in
        // found[0].
        boolean missing = !converters.tryGetValue(field, found);
        TaskToColumnTextConverter result = found[0];
        if (missing) {
            result = emptyConverter;
        }
        return result;
    }

    /**
     * Needs a parent project. Every cost text reads the currency pattern through
     * task.getParentProject(), and nothing here checks that the project exists.
     */
    private static String projectFormat(Task task) {
        return task.getParentProject().getCurrencyPattern();
    }

    /**
     * Passes the task's whole outline-code collection plus the id to the inherited
     * formatWithOutlineCode, which chooses what to show for that id. Every id given to
     * registerConverters ends up here.
     */
    private static String outlineCodeValueText(Task task, int fieldId) {
        return formatWithOutlineCode(task, task.getOutlineCodes(), fieldId);
    }

    /**
     * Reads the current culture's list separator on every call, so resource text depends on the
     * culture active at the time of the call. A null or empty separator is replaced by a built-in
     * fallback string.
     */
    private static String listSeparator() {
        String result = CultureInfo.getCurrentCulture().getTextInfo().getListSeparator();
        if (StringUtil.isNullOrEmpty(result)) {
            result = StringDecoder.decode(new byte[]{});
        }
        return result;
    }

    /**
     * Builds one link text per predecessor link, in the order the link list iterates. Each entry
     * is labelled with the predecessor task's value of the given integer field: predecessorsText
     * passes ID, and uniqueIdPredecessorsText passes UID. A task with no predecessor links, or one
     * flagged null, gives empty text without touching the list.
     */
    private static String predecessorIds(Task task, Key<Integer, Byte> field) {
        if (!task.hasPredecessorLinks() || ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue()) {
            return StringUtil.EMPTY;
        }
        TextBuilder result = new TextBuilder();
        Iterator iterator = task.getPredecessorLinkList().iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink predecessorLink = (TaskLink) iterator.next();
                // toLinkText receives the predecessor's number and builds the entry. The trim
                // below expects each entry to end in one separator character.
                result.append(predecessorLink.toLinkText(((Integer) predecessorLink.getPredTask().getTypedAttribute(Integer.class, field.Clone())).intValue()));
            }
        } finally {
            // The iterator is disposed in finally, so a ClosableIterator is released even if a
            // cast or toLinkText throws partway through the list.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // Drop the trailing separator character.
        if (result.getLength() > 0) {
            // Guarded so an empty builder is left alone. Exactly one character is removed, so
            // entries keep the separators between them, and only the last entry loses its final
            // character.
            result = result.remove(result.getLength() - 1, 1);
        }
        return result.toString();
    }

    private static String predecessorIdText(Task task) {
        return TaskFieldValues.getStatusLabel(task).toString();
    }

    /**
     * Mirror of predecessorIds over successor links. Each entry uses the successor task's value of
     * the field: successorsText passes ID, and uniqueIdSuccessorsText passes UID. The same empty
     * result applies when there are no successor links or the task is flagged null.
     */
    private static String successorIds(Task task, Key<Integer, Byte> field) {
        if (!task.hasSuccessorLinks() || ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue()) {
            return StringUtil.EMPTY;
        }
        TextBuilder result = new TextBuilder();
        Iterator iterator = task.getSuccessorLinkList().iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink successorLink = (TaskLink) iterator.next();
                result.append(successorLink.toLinkText(((Integer) successorLink.getSuccTask().getTypedAttribute(Integer.class, field.Clone())).intValue()));
            }
        } finally {
            // Same disposal rule as in predecessorIds, so the successor iterator is released on
            // every exit path.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // Drop the trailing separator character.
        if (result.getLength() > 0) {
            result = result.remove(result.getLength() - 1, 1);
        }
        return result.toString();
    }

    private static String guidText(Task task) {
        return (String) task.getTypedAttribute(String.class, Tsk.GUID.Clone());
    }

    private static String hideBarText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue());
    }

    private static String hyperlinkText(Task task) {
        String result = (String) task.getTypedAttribute(String.class, Tsk.HYPERLINK.Clone());
        if (result == null) {
            result = StringUtil.EMPTY;
        }
        return result;
    }

    private static String hyperlinkAddressText(Task task) {
        String result = (String) task.getTypedAttribute(String.class, Tsk.HYPERLINK_ADDRESS.Clone());
        if (result == null) {
            result = StringUtil.EMPTY;
        }
        return result;
    }

    private static String hyperlinkSubAddressText(Task task) {
        String result = (String) task.getTypedAttribute(String.class, Tsk.HYPERLINK_SUB_ADDRESS.Clone());
        if (result == null) {
            result = StringUtil.EMPTY;
        }
        return result;
    }

    /**
     * Integer text goes through the inherited formatInteger; ID, UID, outline level and priority
     * all share it.
     */
    static String idText(Task task) {
        return formatInteger(((Integer) task.getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue());
    }

    /**
     * Ignore-resource-calendar text is read as a NullableBool, while the ignore-warnings text
     * below is read as a plain Boolean.
     */
    private static String ignoreResourceCalendarText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IGNORE_RESOURCE_CALENDAR.Clone())).getValue());
    }

    private static String ignoreWarningsText(Task task) {
        return formatBoolean(((Boolean) task.getTypedAttribute(Boolean.class, Tsk.IGNORE_WARNINGS.Clone())).booleanValue());
    }

    /**
     * Registers every id with a converter before the map is assigned to the static field. Most
     * entries wrap one private text method. Some ids reuse a method that another id also uses,
     * such as notes and the second finish, start and duration ids of most baseline numbers. Three
     * ids map to emptyConverter, and a long run of ids at the end all route to outline-code text
     * through registerConverters.
     */
    private static com.aspose.tasks.private_.collections.Dictionary<Integer, TaskToColumnTextConverter> createConverters() {
        com.aspose.tasks.private_.collections.Dictionary<Integer, TaskToColumnTextConverter> map = new com.aspose.tasks.private_.collections.Dictionary<Integer, TaskToColumnTextConverter>();
        // Each anonymous converter only forwards to a static method, so the text for an id is
        // defined in that method and not here. Changing what an id shows means changing which
        // method its converter calls.
        map.addItem(188743766, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return uidText(task);
            }
        });
        map.addItem(188743703, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return idText(task);
            }
        });
        map.addItem(188744959, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return isActiveText(task);
            }
        });
        map.addItem(188743687, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return actualCostText(task);
            }
        });
        map.addItem(188743708, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return actualDurationText(task);
            }
        });
        map.addItem(188743722, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return actualFinishText(task);
            }
        });
        map.addItem(188743849, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return actualOvertimeCostText(task);
            }
        });
        map.addItem(188743844, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return actualOvertimeWorkText(task);
            }
        });
        map.addItem(188743721, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return actualStartText(task);
            }
        });
        map.addItem(188743682, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return actualWorkText(task);
            }
        });
        map.addItem(188743800, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return acwpText(task);
            }
        });
        // These three ids are recognised but always produce empty text. converterFor hands back
        // the same shared instance for them as for ids it does not know.
        map.addItem(188744046, emptyConverter);
        map.addItem(188744047, emptyConverter);
        map.addItem(188744850, emptyConverter);
        // Baseline entries come in groups per number: cost, work, finish, start and duration. For
        // most numbers there is also a second id each for finish, start and duration, which gives
        // the same text as the first.
        map.addItem(188743686, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline0CostText(task);
            }
        });
        map.addItem(188743681, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline0WorkText(task);
            }
        });
        map.addItem(188743723, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline0FinishText(task);
            }
        });
        map.addItem(188743724, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline0StartText(task);
            }
        });
        map.addItem(188744979, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline0FinishText(task);
            }
        });
        map.addItem(188744980, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline0StartText(task);
            }
        });
        map.addItem(188743707, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline0DurationText(task);
            }
        });
        map.addItem(188744981, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline0DurationText(task);
            }
        });
        map.addItem(188744164, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline1CostText(task);
            }
        });
        map.addItem(188744165, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline1WorkText(task);
            }
        });
        map.addItem(188744162, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline1FinishText(task);
            }
        });
        map.addItem(188744163, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline1StartText(task);
            }
        });
        map.addItem(188744167, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline1DurationText(task);
            }
        });
        map.addItem(188744982, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline1FinishText(task);
            }
        });
        map.addItem(188744983, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline1StartText(task);
            }
        });
        map.addItem(188744984, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline1DurationText(task);
            }
        });
        map.addItem(188744175, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline2CostText(task);
            }
        });
        map.addItem(188744176, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline2WorkText(task);
            }
        });
        map.addItem(188744173, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline2FinishText(task);
            }
        });
        map.addItem(188744174, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline2StartText(task);
            }
        });
        map.addItem(188744178, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline2DurationText(task);
            }
        });
        map.addItem(188744186, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline3CostText(task);
            }
        });
        map.addItem(188744187, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline3WorkText(task);
            }
        });
        map.addItem(188744184, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline3FinishText(task);
            }
        });
        map.addItem(188744185, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline3StartText(task);
            }
        });
        map.addItem(188744189, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline3DurationText(task);
            }
        });
        map.addItem(188744988, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline3FinishText(task);
            }
        });
        map.addItem(188744989, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline3StartText(task);
            }
        });
        map.addItem(188744990, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline3DurationText(task);
            }
        });
        map.addItem(188744197, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline4CostText(task);
            }
        });
        map.addItem(188744198, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline4WorkText(task);
            }
        });
        map.addItem(188744195, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline4FinishText(task);
            }
        });
        map.addItem(188744196, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline4StartText(task);
            }
        });
        map.addItem(188744200, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline4DurationText(task);
            }
        });
        map.addItem(188744991, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline4FinishText(task);
            }
        });
        map.addItem(188744992, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline4StartText(task);
            }
        });
        map.addItem(188744993, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline4DurationText(task);
            }
        });
        map.addItem(188744208, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline5CostText(task);
            }
        });
        map.addItem(188744209, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline5WorkText(task);
            }
        });
        map.addItem(188744206, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline5FinishText(task);
            }
        });
        map.addItem(188744207, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline5StartText(task);
            }
        });
        map.addItem(188744211, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline5DurationText(task);
            }
        });
        map.addItem(188744994, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline5FinishText(task);
            }
        });
        map.addItem(188744995, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline5StartText(task);
            }
        });
        map.addItem(188744996, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline5DurationText(task);
            }
        });
        map.addItem(188744226, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline6CostText(task);
            }
        });
        map.addItem(188744227, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline6WorkText(task);
            }
        });
        map.addItem(188744224, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline6FinishText(task);
            }
        });
        map.addItem(188744225, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline6StartText(task);
            }
        });
        map.addItem(188744229, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline6DurationText(task);
            }
        });
        map.addItem(188744997, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline6FinishText(task);
            }
        });
        map.addItem(188744998, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline6StartText(task);
            }
        });
        map.addItem(188744999, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline6DurationText(task);
            }
        });
        map.addItem(188744237, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline7CostText(task);
            }
        });
        map.addItem(188744238, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline7WorkText(task);
            }
        });
        map.addItem(188744235, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline7FinishText(task);
            }
        });
        map.addItem(188744236, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline7StartText(task);
            }
        });
        map.addItem(188744240, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline7DurationText(task);
            }
        });
        map.addItem(188745000, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline7FinishText(task);
            }
        });
        map.addItem(188745001, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline7StartText(task);
            }
        });
        map.addItem(188745002, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline7DurationText(task);
            }
        });
        map.addItem(188744248, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline8CostText(task);
            }
        });
        map.addItem(188744249, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline8WorkText(task);
            }
        });
        map.addItem(188744246, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline8FinishText(task);
            }
        });
        map.addItem(188744247, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline8StartText(task);
            }
        });
        map.addItem(188744251, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline8DurationText(task);
            }
        });
        map.addItem(188745003, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline8FinishText(task);
            }
        });
        map.addItem(188745004, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline8StartText(task);
            }
        });
        map.addItem(188745005, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline8DurationText(task);
            }
        });
        map.addItem(188744259, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline9CostText(task);
            }
        });
        map.addItem(188744260, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline9WorkText(task);
            }
        });
        map.addItem(188744257, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline9FinishText(task);
            }
        });
        map.addItem(188744258, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline9StartText(task);
            }
        });
        map.addItem(188744262, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline9DurationText(task);
            }
        });
        map.addItem(188745006, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline9FinishText(task);
            }
        });
        map.addItem(188745007, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline9StartText(task);
            }
        });
        map.addItem(188745008, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline9DurationText(task);
            }
        });
        map.addItem(188744270, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline10CostText(task);
            }
        });
        map.addItem(188744271, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline10WorkText(task);
            }
        });
        map.addItem(188744268, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline10FinishText(task);
            }
        });
        map.addItem(188744269, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline10StartText(task);
            }
        });
        map.addItem(188744273, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline10DurationText(task);
            }
        });
        map.addItem(188745009, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline10FinishText(task);
            }
        });
        map.addItem(188745010, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline10StartText(task);
            }
        });
        map.addItem(188745011, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return baseline10DurationText(task);
            }
        });
        // The two double-valued money attributes that svText later subtracts are also shown on
        // their own under these ids.
        map.addItem(188743691, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return bcwpText(task);
            }
        });
        map.addItem(188743692, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return bcwsText(task);
            }
        });
        map.addItem(188744852, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return budgetCostText(task);
            }
        });
        map.addItem(188744851, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return budgetWorkText(task);
            }
        });
        map.addItem(188743698, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return constraintDateText(task);
            }
        });
        map.addItem(188743697, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return constraintTypeText(task);
            }
        });
        map.addItem(188743792, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return contactText(task);
            }
        });
        map.addItem(188743685, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return costText(task);
            }
        });
        map.addItem(188743689, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return costVarianceText(task);
            }
        });
        map.addItem(188743773, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return createdText(task);
            }
        });
        map.addItem(188743699, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return isCriticalText(task);
            }
        });
        map.addItem(188743763, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return cvText(task);
            }
        });
        map.addItem(188743709, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return durationText(task);
            }
        });
        map.addItem(188743710, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return durationVarianceText(task);
            }
        });
        map.addItem(188743718, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return earlyFinishText(task);
            }
        });
        map.addItem(188743717, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return earlyStartText(task);
            }
        });
        map.addItem(188743812, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return isEffortDrivenText(task);
            }
        });
        map.addItem(188744076, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return isEstimatedText(task);
            }
        });
        map.addItem(188743912, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return isExternalTaskText(task);
            }
        });
        // Two ids give finish text. This one formats only the date, and the next one prefers the
        // free-form finish text when it is set.
        map.addItem(188743716, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return finishText(task);
            }
        });
        map.addItem(188744966, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return finishDisplayText(task);
            }
        });
        // Slack and variance ids produce Duration text; none of them uses the currency pattern.
        map.addItem(188744119, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return finishSlackText(task);
            }
        });
        map.addItem(188743726, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return finishVarianceText(task);
            }
        });
        map.addItem(188743688, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return fixedCostText(task);
            }
        });
        map.addItem(188743880, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return fixedCostAccrualText(task);
            }
        });
        map.addItem(188743701, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return freeSlackText(task);
            }
        });
        map.addItem(188744823, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return guidText(task);
            }
        });
        map.addItem(188743789, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return hideBarText(task);
            }
        });
        map.addItem(188743897, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return hyperlinkText(task);
            }
        });
        map.addItem(188743898, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return hyperlinkAddressText(task);
            }
        });
        map.addItem(188743899, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return hyperlinkSubAddressText(task);
            }
        });
        map.addItem(188744079, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return ignoreResourceCalendarText(task);
            }
        });
        map.addItem(188745012, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return ignoreWarningsText(task);
            }
        });
        map.addItem(188743720, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return lateFinishText(task);
            }
        });
        map.addItem(188743719, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return lateStartText(task);
            }
        });
        map.addItem(188743933, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return levelAssignmentsText(task);
            }
        });
        map.addItem(188743932, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return levelingCanSplitText(task);
            }
        });
        map.addItem(188743700, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return levelingDelayText(task);
            }
        });
        map.addItem(188744960, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return isManualText(task);
            }
        });
        map.addItem(188743751, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return isMarkedText(task);
            }
        });
        map.addItem(188743704, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return isMilestoneText(task);
            }
        });
        // This id gets summaryIndentedName, whose indentation depends on the project's
        // summary-task setting. The plain indentedName is not stored under any id.
        map.addItem(188743694, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return summaryIndentedName(task);
            }
        });
        map.addItem(188743695, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return notesText(task);
            }
        });
        // Second id for notes; both ids give the same text.
        map.addItem(188743774, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return notesText(task);
            }
        });
        map.addItem(188743765, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return outlineLevelText(task);
            }
        });
        map.addItem(188743782, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return outlineNumberText(task);
            }
        });
        map.addItem(188743905, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return isOverallocatedText(task);
            }
        });
        map.addItem(188743848, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return overtimeCostText(task);
            }
        });
        map.addItem(188743843, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return overtimeWorkText(task);
            }
        });
        // Predecessor ids come in two flavours: this one labels links with the predecessor's ID,
        // and the next one with its UID.
        map.addItem(188743727, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return predecessorsText(task);
            }
        });
        map.addItem(188743775, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return uniqueIdPredecessorsText(task);
            }
        });
        map.addItem(188744050, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return preleveledFinishText(task);
            }
        });
        map.addItem(188744049, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return preleveledStartText(task);
            }
        });
        map.addItem(188743705, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return priorityText(task);
            }
        });
        map.addItem(188743764, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return projectText(task);
            }
        });
        map.addItem(188744845, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return isPublishedText(task);
            }
        });
        map.addItem(188743809, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return isRecurringText(task);
            }
        });
        map.addItem(188743846, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return regularWorkText(task);
            }
        });
        map.addItem(188743690, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return remainingCostText(task);
            }
        });
        map.addItem(188743711, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return remainingDurationText(task);
            }
        });
        map.addItem(188743850, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return remainingOvertimeCostText(task);
            }
        });
        map.addItem(188743845, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return remainingOvertimeWorkText(task);
            }
        });
        map.addItem(188743684, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return remainingWorkText(task);
            }
        });
        map.addItem(188743779, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return resumeText(task);
            }
        });
        map.addItem(188743762, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return isRollupText(task);
            }
        });
        // Resource text ids: names with units labels and initials, both empty for a task flagged
        // null.
        map.addItem(188743729, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return resourceNamesText(task);
            }
        });
        map.addItem(188743730, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return resourceInitialsText(task);
            }
        });
        map.addItem(188743715, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return startText(task);
            }
        });
        // Start counterpart of the finish display id: free-form start text first, formatted start
        // date otherwise.
        map.addItem(188744965, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return startDisplayText(task);
            }
        });
        map.addItem(188744118, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return startSlackText(task);
            }
        });
        map.addItem(188743725, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return startVarianceText(task);
            }
        });
        map.addItem(188744223, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return predecessorIdText(task);
            }
        });
        map.addItem(188743780, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return stopText(task);
            }
        });
        map.addItem(188743693, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return svText(task);
            }
        });
        map.addItem(188743728, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return successorsText(task);
            }
        });
        map.addItem(188743776, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return uniqueIdSuccessorsText(task);
            }
        });
        map.addItem(188743772, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return isSummaryText(task);
            }
        });
        map.addItem(188744082, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return calendarText(task);
            }
        });
        map.addItem(188743702, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return totalSlackText(task);
            }
        });
        map.addItem(188743808, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return typeText(task);
            }
        });
        map.addItem(188743696, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return wbsText(task);
            }
        });
        map.addItem(188743680, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return workText(task);
            }
        });
        map.addItem(188743683, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return workVarianceText(task);
            }
        });
        // This id shows baseline cost minus cost, computed in computedCostText rather than read
        // from a stored variance attribute.
        map.addItem(188744121, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return computedCostText(task);
            }
        });
        map.addItem(188743712, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return percentCompleteText(task);
            }
        });
        map.addItem(188743713, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return percentWorkCompleteText(task);
            }
        });
        map.addItem(188744799, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return physicalPercentCompleteText(task);
            }
        });
        map.addItem(188744117, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return deadlineText(task);
            }
        });
        // This id always shows the false text, whatever the task holds.
        map.addItem(188743904, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return alwaysFalseText(task);
            }
        });
        // Parent name text, empty for top-level tasks whose parent is the root.
        map.addItem(188745085, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
                return parentNameText(task);
            }
        });
        // All remaining ids share one outline-code converter body. Adding an id to this list is
        // enough to give it outline-code text through formatWithOutlineCode.
        registerConverters(map, 188743786, 188743787, 188743788, 188743938, 188743939, 188743940, 188743941, 188743942, 188743943,
                188743944, 188743945, 188743946, 188743947, 188743948, 188743949, 188743950, 188743951, 188743952,
                188743953, 188743954, 188743783, 188743784, 188743785, 188743955, 188743956, 188743957, 188743958,
                188743959, 188743960, 188743961, 188743732, 188743735, 188743738, 188743741, 188743744, 188743962,
                188743964, 188743966, 188743968, 188743970, 188743733, 188743736, 188743739, 188743742, 188743745,
                188743963, 188743965, 188743967, 188743969, 188743971, 188743752, 188743753, 188743754, 188743755,
                188743756, 188743757, 188743758, 188743759, 188743760, 188743761, 188743972, 188743973, 188743974,
                188743975, 188743976, 188743977, 188743978, 188743979, 188743980, 188743981, 188743767, 188743768,
                188743769, 188743770, 188743771, 188743982, 188743983, 188743984, 188743985, 188743986, 188743987,
                188743988, 188743989, 188743990, 188743991, 188743992, 188743993, 188743994, 188743995, 188743996,
                188743731, 188743734, 188743737, 188743740, 188743743, 188743746, 188743747, 188743748, 188743749,
                188743750, 188743997, 188743998, 188743999, 188744000, 188744001, 188744002, 188744003, 188744004,
                188744005, 188744006, 188744007, 188744008, 188744009, 188744010, 188744011, 188744012, 188744013,
                188744014, 188744015, 188744016, 188744096, 188744098, 188744100, 188744102, 188744104, 188744106,
                188744108, 188744110, 188744112, 188744114);
        return map;
    }

    /**
     * Late finish, like late start below, is formatted directly with the parent project and no
     * null-task check.
     */
    private static String lateFinishText(Task task) {
        return formatDate(task.getDateValue(Tsk.LATE_FINISH.Clone()).copy(),
                task.getParentProject());
    }

    private static String lateStartText(Task task) {
        return formatDate(task.getDateValue(Tsk.LATE_START.Clone()).copy(),
                task.getParentProject());
    }

    private static String levelAssignmentsText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.LEVEL_ASSIGNMENTS.Clone())).getValue());
    }

    private static String levelingCanSplitText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.LEVELING_CAN_SPLIT.Clone())).getValue());
    }

    /**
     * Leveling delay is stored as a Duration and shown through its toString, like work and
     * variance text.
     */
    private static String levelingDelayText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.LEVELING_DELAY.Clone())).toString();
    }

    /**
     * Package-visible boolean text for the manual flag; taskModeText further down reads the same
     * flag but picks between two labels instead.
     */
    static String isManualText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone())).getValue());
    }

    private static String isMarkedText(Task task) {
        return formatBoolean(((Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_MARKED.Clone())).booleanValue());
    }

    private static String isMilestoneText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue());
    }

    // The outline level of the project summary task is not counted when that task is hidden.
    static String summaryIndentedName(Task task) {
        TextBuilder builder = new TextBuilder();
        // x is the outline level at which indentation starts: 0 when the project shows its summary
        // task, 1 when it does not. For example, a task at outline level 3 gets three copies of
        // the unit string with the summary shown and two with it hidden, and a level-1 task with
        // the summary hidden gets none.
        int x = ((Boolean) task.getParentProject().get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone())).booleanValue() ? 0 : 1;
        // The outline level is read again on each loop test. A level at or below x adds nothing,
        // and then only the name is returned.
        for (int i = x; i < ((Integer) task.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone())).intValue(); i++) {
            builder.append(StringDecoder.decode(new byte[]{}));
        }
        builder.append((String) task.getTypedAttribute(String.class, Tsk.NAME.Clone()));
        return builder.toString();
    }

    /**
     * Counts every outline level from 0, so unlike summaryIndentedName its result ignores the
     * project's summary-task setting. A level-2 task always gets two copies of the unit string
     * before its name.
     */
    static String indentedName(Task task) {
        TextBuilder builder = new TextBuilder();
        for (int i = 0; i < ((Integer) task.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone())).intValue(); i++) {
            builder.append(StringDecoder.decode(new byte[]{}));
        }
        builder.append((String) task.getTypedAttribute(String.class, Tsk.NAME.Clone()));
        return builder.toString();
    }

    /**
     * Reads the plain notes text attribute; a task without notes gets empty text instead of null.
     */
    private static String notesText(Task task) {
        String result = (String) task.getTypedAttribute(String.class, Tsk.NOTES_TEXT.Clone());
        if (result == null) {
            result = StringUtil.EMPTY;
        }
        return result;
    }

    private static String outlineLevelText(Task task) {
        return formatInteger(((Integer) task.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone())).intValue());
    }

    /**
     * Returned exactly as stored, with no replacement for a missing value.
     */
    private static String outlineNumberText(Task task) {
        return (String) task.getTypedAttribute(String.class, Tsk.OUTLINE_NUMBER.Clone());
    }

    private static String isOverallocatedText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_OVERALLOCATED.Clone())).getValue());
    }

    /**
     * Overtime cost takes the getCostValue path, while fixed cost above is a double converted with
     * TypeUtil.toDecimal.
     */
    private static String overtimeCostText(Task task) {
        return formatWithPattern(task.getCostValue(Tsk.OVERTIME_COST.Clone()),
                projectFormat(task));
    }

    private static String overtimeWorkText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.OVERTIME_WORK.Clone())).toString();
    }

    /**
     * Stored as an integer and passed to the inherited formatPercent. Percent complete, percent
     * work complete and physical percent complete all take this path.
     */
    private static String percentCompleteText(Task task) {
        return formatPercent(((Integer) task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone())).intValue());
    }

    private static String percentWorkCompleteText(Task task) {
        return formatPercent(((Integer) task.getTypedAttribute(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone())).intValue());
    }

    private static String physicalPercentCompleteText(Task task) {
        return formatPercent(((Integer) task.getTypedAttribute(Integer.class, Tsk.PHYSICAL_PERCENT_COMPLETE.Clone())).intValue());
    }

    /**
     * ID-labelled predecessor list; the UID-labelled version below differs only in the field key
     * it passes.
     */
    static String predecessorsText(Task task) {
        return predecessorIds(task, Tsk.ID.Clone());
    }

    static String uniqueIdPredecessorsText(Task task) {
        return predecessorIds(task, Tsk.UID.Clone());
    }

    private static String preleveledFinishText(Task task) {
        return formatDate(task.getDateValue(Tsk.PRELEVELED_FINISH.Clone()).copy(),
                task.getParentProject());
    }

    private static String preleveledStartText(Task task) {
        return formatDate(task.getDateValue(Tsk.PRELEVELED_START.Clone()).copy(),
                task.getParentProject());
    }

    private static String priorityText(Task task) {
        return formatInteger(((Integer) task.getTypedAttribute(Integer.class, Tsk.PRIORITY.Clone())).intValue());
    }

    /**
     * Reads the parent project's name rather than anything stored on the task, so every task of
     * one project shows the same text.
     */
    private static String projectText(Task task) {
        return (String) task.getParentProject().get(Prj.NAME.Clone());
    }

    private static String isPublishedText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_PUBLISHED.Clone())).getValue());
    }

    private static String isRecurringText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone())).getValue());
    }

    private static String regularWorkText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.REGULAR_WORK.Clone())).toString();
    }

    /**
     * Remaining cost and remaining overtime cost are cost values formatted with the project's
     * currency pattern.
     */
    private static String remainingCostText(Task task) {
        return formatWithPattern(task.getCostValue(Tsk.REMAINING_COST.Clone()),
                projectFormat(task));
    }

    private static String remainingDurationText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.REMAINING_DURATION.Clone())).toString();
    }

    private static String remainingOvertimeCostText(Task task) {
        return formatWithPattern(task.getCostValue(Tsk.REMAINING_OVERTIME_COST.Clone()),
                projectFormat(task));
    }

    private static String remainingOvertimeWorkText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.REMAINING_OVERTIME_WORK.Clone())).toString();
    }

    private static String remainingWorkText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone())).toString();
    }

    /**
     * Resume and stop dates are formatted directly, without dateOrEmptyText's null-task check.
     */
    private static String resumeText(Task task) {
        return formatDate(task.getDateValue(Tsk.RESUME.Clone()).copy(),
                task.getParentProject());
    }

    private static String isRollupText(Task task) {
        return formatBoolean(((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue());
    }

    // Each assigned resource is listed once, in assignment order.
    static String resourceInitialsText(Task task) {
        // A task flagged null gives empty text before any assignments are read.
        if (((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue()) {
            return StringUtil.EMPTY;
        }
        // The separator is read once per call and reused for every entry.
        String separator = listSeparator();
        com.aspose.tasks.private_.collections.ItemList<Resource> distinctResources = new com.aspose.tasks.private_.collections.ItemList<Resource>();
        TextBuilder builder = new TextBuilder();
        Iterator resourceAssignmentIterator = task.getOwnAssignments().iterator();
        try {
            while (resourceAssignmentIterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) resourceAssignmentIterator.next();
                Resource assignmentResource = assignment.getResource();
                // The resource list decides duplicates the way ItemList.containsItem judges them.
                // For example, assignments to resources A, B, A produce A's initials, the
                // separator, then B's initials; the second assignment of A is skipped.
                if (!distinctResources.containsItem(assignmentResource)) {
                    // The separator goes before every entry except the first, so unlike
                    // predecessorIds no trimming is needed afterwards.
                    if (builder.getLength() > 0) {
                        builder.append(separator);
                    }
                    builder.append((String) assignmentResource.getTypedAttribute(String.class, Rsc.INITIALS.Clone()));
                    distinctResources.addItem(assignmentResource);
                }
            }
        } finally {
            // Disposal runs on every exit path, so a ClosableIterator over assignments is always
            // released.
            if (TypeUtil.isInstance(resourceAssignmentIterator, ClosableIterator.class)) {
                ((ClosableIterator) resourceAssignmentIterator).dispose();
            }
        }
        return builder.toString();
    }

    /**
     * Same walk as resourceInitialsText, but each entry is the resource name followed by the units
     * label of that resource's first assignment. Later assignments of the same resource are
     * skipped, so their units labels never appear.
     */
    static String resourceNamesText(Task task) {
        if (((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue()) {
            return StringUtil.EMPTY;
        }
        String separator = listSeparator();
        com.aspose.tasks.private_.collections.ItemList<Resource> distinctResources = new com.aspose.tasks.private_.collections.ItemList<Resource>();
        TextBuilder builder = new TextBuilder(32);
        Iterator resourceAssignmentIterator = task.getOwnAssignments().iterator();
        try {
            while (resourceAssignmentIterator.hasNext()) {
                ResourceAssignment resourceAssignment = (ResourceAssignment) resourceAssignmentIterator.next();
                Resource assignedResource = resourceAssignment.getResource();
                if (!distinctResources.containsItem(assignedResource)) {
                    if (builder.getLength() > 0) {
                        builder.append(separator);
                    }
                    builder.append((String) assignedResource.getTypedAttribute(String.class, Rsc.NAME.Clone()));
                    // The units label is appended straight after the name, with no separator
                    // between them.
                    builder.append(resourceAssignment.getUnitsLabel());
                    distinctResources.addItem(assignedResource);
                }
            }
        } finally {
            if (TypeUtil.isInstance(resourceAssignmentIterator, ClosableIterator.class)) {
                ((ClosableIterator) resourceAssignmentIterator).dispose();
            }
        }
        return builder.toString();
    }

    /**
     * Package-visible start date text, empty for a task flagged null.
     */
    static String startText(Task task) {
        return dateOrEmptyText(task, task.getDateValue(Tsk.START.Clone()).copy());
    }

    private static String startSlackText(Task task) {
        return task.toDuration(task.getTypedAttribute(ValueAccumulator.class, Tsk.START_SLACK_TIME_SPAN.Clone()).copy()).toString();
    }

    /**
     * Prefers the task's free-form start text; only when that is null or empty does it fall back
     * to startText's date path.
     */
    static String startDisplayText(Task task) {
        String result = (String) task.getTypedAttribute(String.class, Tsk.START_TEXT.Clone());
        return !StringUtil.isNullOrEmpty(result) ? result : dateOrEmptyText(task, task.getDateValue(Tsk.START.Clone()).copy());
    }

    private static String startVarianceText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.START_VARIANCE.Clone())).toString();
    }

    private static String stopText(Task task) {
        return formatDate(task.getDateValue(Tsk.STOP.Clone()).copy(),
                task.getParentProject());
    }

    /**
     * ID-labelled successor list; uniqueIdSuccessorsText below passes UID instead.
     */
    static String successorsText(Task task) {
        return successorIds(task, Tsk.ID.Clone());
    }

    static String uniqueIdSuccessorsText(Task task) {
        return successorIds(task, Tsk.UID.Clone());
    }

    private static String isSummaryText(Task task) {
        return formatBoolean(((Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())).booleanValue());
    }

    /**
     * Subtracts BCWS from BCWP as doubles before the decimal conversion. For example, 120.0 and
     * 100.0 give 20.0, and 80.0 and 100.0 give -20.0, each then formatted with the project's
     * currency pattern.
     */
    private static String svText(Task task) {
        return formatWithPattern(
                TypeUtil.toDecimal(((Double) task.getTypedAttribute(Double.class, Tsk.BCWP.Clone()))
                        - ((Double) task.getTypedAttribute(Double.class, Tsk.BCWS.Clone())), 14).copy(),
                projectFormat(task));
    }

    /**
     * Ignores the task and always formats false.
     */
    private static String alwaysFalseText(Task task) {
        return formatBoolean(false);
    }

    /**
     * Chooses between two decoded labels by the task's manual flag. This method is package-visible
     * and is not stored under any id in the map.
     */
    static String taskModeText(Task task) {
        return ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone())).getValue()
                ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{});
    }

    /**
     * Empty when the task has no parent or its parent is the root; otherwise the parent's name
     * attribute is returned as stored.
     */
    private static String parentNameText(Task task) {
        return task.getParentTask() == null || task.getParentTask().isRoot() ? StringUtil.EMPTY : (String) task.getParentTask().getTypedAttribute(String.class, Tsk.NAME.Clone());
    }

    /**
     * The stored type integer is named through EnumHelper.getName for the TaskType type.
     */
    private static String typeText(Task task) {
        return EnumHelper.getName(TaskType.class, ((Integer) task.getTypedAttribute(Integer.class, Tsk.TYPE.Clone())).intValue());
    }

    /**
     * Total slack follows the same ValueAccumulator-to-Duration steps as free slack and start
     * slack.
     */
    private static String totalSlackText(Task task) {
        return task.toDuration(task.getTypedAttribute(ValueAccumulator.class, Tsk.TOTAL_SLACK_TIME_SPAN.Clone()).copy()).toString();
    }

    private static String uidText(Task task) {
        return formatInteger(((Integer) task.getTypedAttribute(Integer.class, Tsk.UID.Clone())).intValue());
    }

    /**
     * Subtracts the task's cost from its baseline cost, in that order. A baseline cost of 500 and
     * a cost of 650 give -150, which is then formatted with the project's currency pattern. Both
     * values come from the task itself, not from findBaseline.
     */
    private static String computedCostText(Task task) {
        return formatWithPattern(CostValue.subtract(task.getBaselineCost(), task.getCostValue(Tsk.COST.Clone())),
                projectFormat(task));
    }

    /**
     * A missing WBS code becomes empty text instead of null.
     */
    private static String wbsText(Task task) {
        String result = (String) task.getTypedAttribute(String.class, Tsk.WBS.Clone());
        if (result == null) {
            result = StringUtil.EMPTY;
        }
        return result;
    }

    private static String workText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.WORK.Clone())).toString();
    }

    /**
     * Work variance, like work above, is Duration text with no project formatting.
     */
    private static String workVarianceText(Task task) {
        return ((Duration) task.getTypedAttribute(Duration.class, Tsk.WORK_VARIANCE.Clone())).toString();
    }
}
