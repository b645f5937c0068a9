/*
 * Turns a Task into the text for one table column, choosing the formatting routine by a numeric
 * field id. While the class initializes, buildConverterMap fills a static Dictionary from field id
 * to a TaskToColumnTextConverter, and getConverter hands out those converters, falling back to the
 * shared empty one for any id it does not know. Each converter is an anonymous class whose invoke
 * forwards to one static formatter here. The formatters read a typed attribute from the task with
 * a cloned Tsk key and pass it to base-class helpers for costs (with the project's currency
 * pattern), dates, booleans, integers and percents, or call toString on Duration values. Baseline
 * columns go through numbered wrappers to one shared baseline lookup. List columns join items from
 * the task's link or assignment collections.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * The class keeps no instance state and every member is static. Helpers that are called without a
 * qualifier and are not defined here come from the generic base: formatRate, formatBoolean,
 * formatDecimalValue, formatInteger, formatPercent, formatFieldValue and getCalendarName. Their
 * output rules therefore live in the base, not in this class; the methods here only choose the
 * attribute and the helper.
 */
final class TaskColumnTextConverters extends ValueFormatter3<Task> {
   /**
    * Shared fallback that ignores the task and yields an empty cell. Its declaration must stay
    * above CONVERTERS, because static fields are initialized in text order. buildConverterMap
    * stores this same instance under three ids, and those entries would hold null if the map were
    * built before this field was set.
    */
   private static final TaskToColumnTextConverter EMPTY_CONVERTER = new TaskToColumnTextConverter() {
      @Override
      public String invoke(Task task) {
         return TaskColumnTextConverters.formatEmpty(task);
      }
   };
   /**
    * Filled once by buildConverterMap while the class initializes. After that only getConverter
    * reads it, so a lookup never changes the map and every caller sees the same converter
    * instances.
    */
   private static final Dictionary<Integer, TaskToColumnTextConverter> CONVERTERS = buildConverterMap();
   /**
    * Package-visible and not final, so other code in the package can read or replace it. Its
    * default indents a task name by every outline level. The map entry for the name column instead
    * uses formatIndentedName, which can skip the first level depending on a project setting.
    */
   static TaskToColumnTextConverter indentedNameConverter = new TaskToColumnTextConverter() {
      @Override
      public String invoke(Task task) {
         return TaskColumnTextConverters.formatIndentedNameAlways(task);
      }
   };

   private static String formatActive(Task task) {
      // Flag columns read a NullableBool and pass its getValue() result to the base formatBoolean.
      // The same shape recurs for the critical, effort-driven, estimated, milestone, rollup,
      // published and other flag columns below, so any change to how a flag prints belongs in
      // formatBoolean rather than here.
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue());
   }

   private static String formatActualCost(Task task) {
      // Cost columns stored as CostValue are copied before formatting and rendered with the parent
      // project's currency pattern from getProjectLabel. Because the pattern comes from the
      // project, every cost cell of one project uses the same pattern.
      return formatRate(task.getTypedAttribute(CostValue.class, Tsk.ACTUAL_COST.Clone()).copy(), getProjectLabel(task));
   }

   private static String formatActualDuration(Task task) {
      // Work and duration columns render through Duration.toString, so their units and rounding
      // follow the Duration class rather than the base formatter.
      return task.getTypedAttribute(Duration.class, Tsk.ACTUAL_DURATION.Clone()).toString();
   }

   private static String formatActualFinish(Task task) {
      // Goes through formatDateValue rather than straight to formatDecimalValue, so a task flagged
      // IS_NULL shows a blank actual finish instead of a formatted date.
      return formatDateValue(task, task.getTypedAttribute(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone()).copy());
   }

   private static String formatActualOvertimeCost(Task task) {
      // Overtime cost follows the same CostValue route as cost: copy, then formatRate with the
      // project's currency pattern.
      return formatRate(task.getTypedAttribute(CostValue.class, Tsk.ACTUAL_OVERTIME_COST.Clone()).copy(), getProjectLabel(task));
   }

   private static String formatActualOvertimeWork(Task task) {
      return task.getTypedAttribute(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.Clone()).toString();
   }

   private static String formatActualStart(Task task) {
      // Same null-task handling as the actual finish column: a task flagged IS_NULL gets an empty
      // cell.
      return formatDateValue(task, task.getTypedAttribute(DateTimeValue.class, Tsk.ACTUAL_START.Clone()).copy());
   }

   private static String formatActualWork(Task task) {
      return task.getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK.Clone()).toString();
   }

   private static String formatAcwp(Task task) {
      // ACWP is stored as a Double, not a CostValue. TypeUtil.toDecimal with the argument 14
      // converts it, and the result is copied before formatRate. BCWP, BCWS, cost variance, CV,
      // fixed cost and the BCWP-minus-BCWS column use the same conversion.
      return formatRate(TypeUtil.toDecimal(task.getTypedAttribute(Double.class, Tsk.ACWP.Clone()), 14).copy(), getProjectLabel(task));
   }

   // Every listed field gets a converter that formats the outline code stored under that field id.
   private static void addIndexedConverters(Dictionary<Integer, TaskToColumnTextConverter> items, int... fields) {
      // Runs once per id in the varargs array while buildConverterMap is filling the dictionary.
      // An empty array adds nothing.
      for(int field : fields) {
         // The id is placed in its own one-element array, so the anonymous converter created in
         // this pass closes over this id alone. For 188743786, the stored converter later calls
         // formatOutlineCode(task, 188743786).
         int[] holder = new int[]{field};
         items.addItem(holder[0], new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task task) {
               // Every indexed converter shares formatOutlineCode and differs only in the captured
               // id. The same number therefore serves as the dictionary key and as the field id
               // handed on with the task's outline codes.
               return TaskColumnTextConverters.formatOutlineCode(task, holder[0]);
            }
         });
      }

   }

   /**
    * Each numbered wrapper fixes one baseline number, so the one-argument anonymous converters in
    * buildConverterMap can reach it. The same five measures (cost, duration, start, finish, work)
    * repeat for numbers 0 through 10, and each wrapper forwards to the matching two-argument
    * helper further down.
    */
   private static String baselineCost10(Task task) {
      return baselineCost(task, 10);
   }

   private static String baselineDuration10(Task task) {
      return baselineDuration(task, 10);
   }

   private static String baselineStart10(Task task) {
      return baselineStart(task, 10);
   }

   private static String baselineFinish10(Task task) {
      return baselineFinish(task, 10);
   }

   private static String baselineWork10(Task task) {
      return baselineWork(task, 10);
   }

   /**
    * The number passed here only selects which TaskBaseline getBaseline searches for. The
    * formatting itself is identical for every baseline number.
    */
   private static String baselineCost1(Task task) {
      return baselineCost(task, 1);
   }

   private static String baselineDuration1(Task task) {
      return baselineDuration(task, 1);
   }

   private static String baselineStart1(Task task) {
      return baselineStart(task, 1);
   }

   private static String baselineFinish1(Task task) {
      return baselineFinish(task, 1);
   }

   private static String baselineWork1(Task task) {
      return baselineWork(task, 1);
   }

   private static String baselineCost2(Task task) {
      return baselineCost(task, 2);
   }

   private static String baselineDuration2(Task task) {
      return baselineDuration(task, 2);
   }

   private static String baselineStart2(Task task) {
      return baselineStart(task, 2);
   }

   private static String baselineFinish2(Task task) {
      return baselineFinish(task, 2);
   }

   private static String baselineWork2(Task task) {
      return baselineWork(task, 2);
   }

   private static String baselineCost3(Task task) {
      return baselineCost(task, 3);
   }

   private static String baselineDuration3(Task task) {
      return baselineDuration(task, 3);
   }

   private static String baselineStart3(Task task) {
      return baselineStart(task, 3);
   }

   private static String baselineFinish3(Task task) {
      return baselineFinish(task, 3);
   }

   private static String baselineWork3(Task task) {
      return baselineWork(task, 3);
   }

   private static String baselineCost4(Task task) {
      return baselineCost(task, 4);
   }

   private static String baselineDuration4(Task task) {
      return baselineDuration(task, 4);
   }

   private static String baselineStart4(Task task) {
      return baselineStart(task, 4);
   }

   private static String baselineFinish4(Task task) {
      return baselineFinish(task, 4);
   }

   private static String baselineWork4(Task task) {
      return baselineWork(task, 4);
   }

   private static String baselineCost5(Task task) {
      return baselineCost(task, 5);
   }

   private static String baselineDuration5(Task task) {
      return baselineDuration(task, 5);
   }

   private static String baselineStart5(Task task) {
      return baselineStart(task, 5);
   }

   private static String baselineFinish5(Task task) {
      return baselineFinish(task, 5);
   }

   private static String baselineWork5(Task task) {
      return baselineWork(task, 5);
   }

   private static String baselineCost6(Task task) {
      return baselineCost(task, 6);
   }

   private static String baselineDuration6(Task task) {
      return baselineDuration(task, 6);
   }

   private static String baselineStart6(Task task) {
      return baselineStart(task, 6);
   }

   private static String baselineFinish6(Task task) {
      return baselineFinish(task, 6);
   }

   private static String baselineWork6(Task task) {
      return baselineWork(task, 6);
   }

   private static String baselineCost7(Task task) {
      return baselineCost(task, 7);
   }

   private static String baselineDuration7(Task task) {
      return baselineDuration(task, 7);
   }

   private static String baselineStart7(Task task) {
      return baselineStart(task, 7);
   }

   private static String baselineFinish7(Task task) {
      return baselineFinish(task, 7);
   }

   private static String baselineWork7(Task task) {
      return baselineWork(task, 7);
   }

   private static String baselineCost8(Task task) {
      return baselineCost(task, 8);
   }

   private static String baselineDuration8(Task task) {
      return baselineDuration(task, 8);
   }

   private static String baselineStart8(Task task) {
      return baselineStart(task, 8);
   }

   private static String baselineFinish8(Task task) {
      return baselineFinish(task, 8);
   }

   private static String baselineWork8(Task task) {
      return baselineWork(task, 8);
   }

   private static String baselineCost9(Task task) {
      return baselineCost(task, 9);
   }

   private static String baselineDuration9(Task task) {
      return baselineDuration(task, 9);
   }

   private static String baselineStart9(Task task) {
      return baselineStart(task, 9);
   }

   private static String baselineFinish9(Task task) {
      return baselineFinish(task, 9);
   }

   private static String baselineWork9(Task task) {
      return baselineWork(task, 9);
   }

   /**
    * Number 0 is handled exactly like 1 through 10: it is matched by BaselineNumberCondition, and
    * this class has no special case for it.
    */
   private static String baselineCost0(Task task) {
      return baselineCost(task, 0);
   }

   private static String baselineDuration0(Task task) {
      return baselineDuration(task, 0);
   }

   private static String baselineStart0(Task task) {
      return baselineStart(task, 0);
   }

   private static String baselineFinish0(Task task) {
      return baselineFinish(task, 0);
   }

   private static String baselineWork0(Task task) {
      return baselineWork(task, 0);
   }

   private static String formatBcwp(Task task) {
      // BCWP uses the Double route: TypeUtil.toDecimal(…, 14), a copy, then formatRate with the
      // currency pattern.
      return formatRate(TypeUtil.toDecimal(task.getTypedAttribute(Double.class, Tsk.BCWP.Clone()), 14).copy(), getProjectLabel(task));
   }

   private static String formatBcws(Task task) {
      // BCWS follows the same route. formatBcwpVariance reads this attribute again together with
      // BCWP.
      return formatRate(TypeUtil.toDecimal(task.getTypedAttribute(Double.class, Tsk.BCWS.Clone()), 14).copy(), getProjectLabel(task));
   }

   private static String formatBudgetCost(Task task) {
      // Budget cost is a CostValue and is copied straight to formatRate, with no decimal
      // conversion.
      return formatRate(task.getTypedAttribute(CostValue.class, Tsk.BUDGET_COST.Clone()).copy(), getProjectLabel(task));
   }

   private static String formatBudgetWork(Task task) {
      // Budget work is a Duration rendered with toString.
      return task.getTypedAttribute(Duration.class, Tsk.BUDGET_WORK.Clone()).toString();
   }

   private static String formatCalendar(Task task) {
      // The Calendar attribute goes to the base getCalendarName. What a task without its own
      // calendar shows is therefore decided there, not here.
      return getCalendarName(task.getTypedAttribute(Calendar.class, Tsk.CALENDAR.Clone()));
   }

   private static String formatConstraintDate(Task task) {
      // Unlike the columns that go through formatDateValue, this date is formatted without
      // checking IS_NULL. A null task still gets a constraint date, rendered by formatDecimalValue
      // with the parent project.
      return formatDecimalValue(task.getTypedAttribute(DateTimeValue.class, Tsk.CONSTRAINT_DATE.Clone()).copy(), task.getParentProject());
   }

   private static String formatConstraintType(Task task) {
      // The stored Integer is turned into the name of the ConstraintType constant through
      // EnumHelper.getName. The cell shows that name, not the number.
      return EnumHelper.getName(ConstraintType.class, task.getTypedAttribute(Integer.class, Tsk.CONSTRAINT_TYPE.Clone()));
   }

   private static String formatContact(Task task) {
      // A contact that was never set comes back null and is shown as an empty cell. The hyperlink,
      // notes and WBS columns use the same null-to-empty step.
      String v = task.getStringValue(Tsk.CONTACT.Clone());
      if (v == null) {
         v = StringUtil.EMPTY;
      }

      return v;
   }

   private static String formatCost(Task task) {
      // Cost is a CostValue copied before formatting. formatTotalCost reads the same attribute, so
      // a change to how COST is stored affects both columns.
      return formatRate(task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()).copy(), getProjectLabel(task));
   }

   private static String formatCostVariance(Task task) {
      // Cost variance and CV follow the Double-to-decimal route, not the CostValue route used by
      // cost.
      return formatRate(TypeUtil.toDecimal(task.getTypedAttribute(Double.class, Tsk.COST_VARIANCE.Clone()), 14).copy(), getProjectLabel(task));
   }

   private static String formatCreated(Task task) {
      // The created date, like the other dates outside formatDateValue, is shown whether or not
      // the task is flagged IS_NULL.
      return formatDecimalValue(task.getTypedAttribute(DateTimeValue.class, Tsk.CREATED.Clone()).copy(), task.getParentProject());
   }

   private static String formatCritical(Task task) {
      // Reads IS_CRITICAL as a NullableBool and prints it through formatBoolean.
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone()).getValue());
   }

   private static String formatCv(Task task) {
      return formatRate(TypeUtil.toDecimal(task.getTypedAttribute(Double.class, Tsk.CV.Clone()), 14).copy(), getProjectLabel(task));
   }

   // Null tasks show an empty cell instead of a date.
   private static String formatDateValue(Task task, DateTimeValue date) {
      // IS_NULL is read first, so for a null task formatDecimalValue is never called. Otherwise
      // the date is copied once more and formatted with the parent project. Only start, finish,
      // actual start and actual finish come through here.
      return task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue() ? StringUtil.EMPTY : formatDecimalValue(date.copy(), task.getParentProject());
   }

   private static String formatDeadline(Task task) {
      // The deadline date is formatted directly, without the null-task check.
      return formatDecimalValue(task.getTypedAttribute(DateTimeValue.class, Tsk.DEADLINE.Clone()).copy(), task.getParentProject());
   }

   static String formatDuration(Task task) {
      // Package-visible, so other code in the package can render a task's duration exactly as this
      // column does.
      return task.getTypedAttribute(Duration.class, Tsk.DURATION.Clone()).toString();
   }

   private static String formatDurationVariance(Task task) {
      // Duration variance is a Duration, so its sign and units come from Duration.toString.
      return task.getTypedAttribute(Duration.class, Tsk.DURATION_VARIANCE.Clone()).toString();
   }

   private static String formatEarlyFinish(Task task) {
      // The early finish and early start dates skip the IS_NULL check and always go to
      // formatDecimalValue with the parent project.
      return formatDecimalValue(task.getTypedAttribute(DateTimeValue.class, Tsk.EARLY_FINISH.Clone()).copy(), task.getParentProject());
   }

   private static String formatEarlyStart(Task task) {
      return formatDecimalValue(task.getTypedAttribute(DateTimeValue.class, Tsk.EARLY_START.Clone()).copy(), task.getParentProject());
   }

   private static String formatEffortDriven(Task task) {
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.Clone()).getValue());
   }

   private static String formatEmpty(Task task) {
      // Ignores the task entirely. EMPTY_CONVERTER uses it for any id without a registered
      // converter and for the three ids mapped to it explicitly.
      return StringUtil.EMPTY;
   }

   private static String formatEstimated(Task task) {
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_ESTIMATED.Clone()).getValue());
   }

   private static String formatExternal(Task task) {
      // IS_EXTERNAL_TASK is read as a plain Boolean rather than a NullableBool and is unboxed into
      // formatBoolean. The ignore-warnings, marked and summary columns read their flags the same
      // way.
      return formatBoolean(task.getTypedAttribute(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone()));
   }

   static String formatFinish(Task task) {
      // Package-visible. It shares formatDateValue, so a null task gets an empty finish cell.
      return formatDateValue(task, task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
   }

   private static String formatFinishSlack(Task task) {
      // Slack is read as an Integer in tenths and turned into a ValueAccumulator by getTenths. The
      // accumulator is copied, then task.toDuration builds the Duration, so the task decides the
      // Duration produced. Start, free and total slack use the same chain.
      return task.toDuration(getTenths(task.getTypedAttribute(Integer.class, Tsk.FINISH_SLACK.Clone())).copy()).toString();
   }

   private static String formatFinishVariance(Task task) {
      // Finish variance is already a Duration, so unlike slack it needs no tenths conversion.
      return task.getTypedAttribute(Duration.class, Tsk.FINISH_VARIANCE.Clone()).toString();
   }

   private static String formatFixedCost(Task task) {
      // Fixed cost is stored as a Double and takes the TypeUtil.toDecimal route before formatRate.
      return formatRate(TypeUtil.toDecimal(task.getTypedAttribute(Double.class, Tsk.FIXED_COST.Clone()), 14).copy(), getProjectLabel(task));
   }

   private static String formatFixedCostAccrual(Task task) {
      // Fixed cost accrual is an enum stored as an Integer. The cell shows the CostAccrualType
      // constant name returned by EnumHelper.getName.
      return EnumHelper.getName(CostAccrualType.class, task.getTypedAttribute(Integer.class, Tsk.FIXED_COST_ACCRUAL.Clone()));
   }

   private static String formatFreeSlack(Task task) {
      // Free slack uses the same tenths-to-Duration chain as finish slack.
      return task.toDuration(getTenths(task.getTypedAttribute(Integer.class, Tsk.FREE_SLACK.Clone())).copy()).toString();
   }

   // Falls back to an empty baseline when the task has none with this number.
   private static TaskBaseline getBaseline(Task task, int id) {
      // CommonUtils.findFirstItem walks the task's baselines and returns the first one whose
      // number matches id. If two baselines share a number, only the earlier one is shown.
      TaskBaseline result = CommonUtils.findFirstItem(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(id));
      if (result == null) {
         // On a miss a new TaskBaseline for this task is built on every call. Every column of an
         // absent baseline therefore shows whatever a freshly constructed TaskBaseline holds.
         result = new TaskBaseline(task);
      }

      return result;
   }

   private static String baselineCost(Task task, int id) {
      // Cost is taken through copyCostValue, copied again, and passed to formatRate with the
      // project's currency pattern.
      return formatRate(getBaseline(task, id).copyCostValue().copy(), getProjectLabel(task));
   }

   private static String baselineDuration(Task task, int id) {
      // A baseline's duration and work render through Duration.toString, like the task-level
      // duration columns.
      return getBaseline(task, id).getDuration().toString();
   }

   private static String baselineStart(Task task, int id) {
      // Baseline start and finish dates go straight to formatDecimalValue with the parent project.
      // They do not consult the task's IS_NULL flag.
      return formatDecimalValue(getBaseline(task, id).copyStart().copy(), task.getParentProject());
   }

   private static String baselineFinish(Task task, int id) {
      return formatDecimalValue(getBaseline(task, id).copyFinish().copy(), task.getParentProject());
   }

   private static String baselineWork(Task task, int id) {
      return getBaseline(task, id).getWork().toString();
   }

   // Fields without a registered converter get the empty converter.
   public static TaskToColumnTextConverter getConverter(int fieldId) {
      // tryGetValue reports the converter through a one-element array and returns whether the id
      // was found. The second array stores the inverted result.
      TaskToColumnTextConverter[] result = new TaskToColumnTextConverter[1];
      boolean[] notFound = new boolean[1];
      notFound[0] = !CONVERTERS.tryGetValue(fieldId, result);
      TaskToColumnTextConverter converter = result[0];
      // The caller never receives null for an id that is absent: getConverter(0), for instance,
      // returns EMPTY_CONVERTER because 0 is not registered. Registered ids return the instance
      // stored by buildConverterMap.
      if (notFound[0]) {
         converter = EMPTY_CONVERTER;
      }

      return converter;
   }

   private static String getProjectLabel(Task task) {
      // Reads the parent project's currency pattern. Every formatRate call in this class passes it
      // as the second argument.
      return task.getParentProject().getCurrencyPattern();
   }

   private static String formatOutlineCode(Task task, int fieldId) {
      // Passes the task, its outline codes and the column's field id to the base formatFieldValue.
      // The id is the same one captured in addIndexedConverters.
      return formatFieldValue(task, task.getOutlineCodes(), fieldId);
   }

   private static String getDefaultSeparator() {
      // Uses the list separator of the current culture, so resource lists follow whatever culture
      // is in effect when the cell is formatted.
      String v = CultureInfo.getCurrentCulture().getTextInfo().getListSeparator();
      // A null or empty separator from the culture is replaced by the string StringDecoder
      // produces here. Callers always append that fallback instead of the culture's value.
      if (StringUtil.isNullOrEmpty(v)) {
         v = StringDecoder.decode(new byte[]{});
      }

      return v;
   }

   private static String formatPredecessorList(Task task, Key<Integer, Byte> idField) {
      // Both conditions must hold: at least one predecessor, and the task not flagged IS_NULL.
      // Otherwise the empty string is returned without creating an iterator.
      if (task.getPredecessors().size() != 0 && !task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue()) {
         TextBuilder sw = new TextBuilder();
         // The raw Iterator is cast item by item to TaskLink, so the predecessor collection is
         // expected to hold only TaskLink objects.
         Iterator iterator = task.getPredecessors().iterator();

         try {
            while(iterator.hasNext()) {
               TaskLink v = (TaskLink)iterator.next();
               // toLinkText receives the predecessor task's value for idField. The same links
               // therefore read as IDs through formatPredecessorIds and as UIDs through
               // formatPredecessorUids.
               sw.append(v.toLinkText(v.getPredTask().getTypedAttribute(Integer.class, idField.Clone())));
            }
         } finally {
            // Runs even if formatting a link throws. It disposes the iterator only when it is a
            // ClosableIterator; other iterators are left as they are.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator) iterator).dispose();
            }

         }

         // Drop the trailing separator.
         if (sw.getLength() > 0) {
            // Only one character is removed, so the trailing separator is taken to be one
            // character long. The length check prevents a remove at index -1 when every link text
            // was empty.
            sw = sw.remove(sw.getLength() - 1, 1);
         }

         return sw.toString();
      } else {
         return StringUtil.EMPTY;
      }
   }

   private static String formatSuccessorList(Task task, Key<Integer, Byte> idField) {
      // Mirrors formatPredecessorList over getSuccessors, with the same rules for an empty
      // collection and for a null task.
      if (task.getSuccessors().size() != 0 && !task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue()) {
         TextBuilder sw = new TextBuilder();
         Iterator iterator = task.getSuccessors().iterator();

         try {
            while(iterator.hasNext()) {
               TaskLink v = (TaskLink)iterator.next();
               // Here the value comes from the successor task of each link, through getSuccTask,
               // read with the chosen idField.
               sw.append(v.toLinkText(v.getSuccTask().getTypedAttribute(Integer.class, idField.Clone())));
            }
         } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator) iterator).dispose();
            }

         }

         // Drop the trailing separator.
         if (sw.getLength() > 0) {
            // Same one-character trim as in the predecessor list.
            sw = sw.remove(sw.getLength() - 1, 1);
         }

         return sw.toString();
      } else {
         return StringUtil.EMPTY;
      }
   }

   private static String formatGuid(Task task) {
      // Returned as stored. Unlike contact or notes, this column has no null-to-empty step.
      return task.getStringValue(Tsk.GUID.Clone());
   }

   private static String formatHideBar(Task task) {
      // HIDE_BAR is a NullableBool printed through formatBoolean.
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone()).getValue());
   }

   private static String formatHyperlink(Task task) {
      String v = task.getStringValue(Tsk.HYPERLINK.Clone());
      if (v == null) {
         v = StringUtil.EMPTY;
      }

      return v;
   }

   private static String formatHyperlinkAddress(Task task) {
      // The hyperlink address and sub-address both map null to an empty cell, like the hyperlink
      // text.
      String v = task.getStringValue(Tsk.HYPERLINK_ADDRESS.Clone());
      if (v == null) {
         v = StringUtil.EMPTY;
      }

      return v;
   }

   private static String formatHyperlinkSubAddress(Task task) {
      String v = task.getStringValue(Tsk.HYPERLINK_SUB_ADDRESS.Clone());
      if (v == null) {
         v = StringUtil.EMPTY;
      }

      return v;
   }

   static String formatId(Task task) {
      // Prints the task ID through the base formatInteger, after the Integer attribute is unboxed.
      return formatInteger(task.getTypedAttribute(Integer.class, Tsk.ID.Clone()));
   }

   private static String formatIgnoreResourceCalendar(Task task) {
      // IGNORE_RESOURCE_CALENDAR is read as a NullableBool, unlike IGNORE_WARNINGS below, which is
      // a plain Boolean.
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue());
   }

   private static String formatIgnoreWarnings(Task task) {
      return formatBoolean(task.getTypedAttribute(Boolean.class, Tsk.IGNORE_WARNINGS.Clone()));
   }

   private static Dictionary<Integer, TaskToColumnTextConverter> buildConverterMap() {
      // Each entry pairs a field id with an anonymous converter whose invoke forwards to one
      // formatter here. The numbers are opaque keys that getConverter matches exactly.
      Dictionary<Integer, TaskToColumnTextConverter> q = new Dictionary<Integer, TaskToColumnTextConverter>();
      q.addItem(188743766, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatUid(task);
         }
      });
      q.addItem(188743703, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatId(task);
         }
      });
      q.addItem(188744959, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatActive(task);
         }
      });
      q.addItem(188743687, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatActualCost(task);
         }
      });
      q.addItem(188743708, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatActualDuration(task);
         }
      });
      q.addItem(188743722, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatActualFinish(task);
         }
      });
      q.addItem(188743849, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatActualOvertimeCost(task);
         }
      });
      q.addItem(188743844, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatActualOvertimeWork(task);
         }
      });
      q.addItem(188743721, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatActualStart(task);
         }
      });
      q.addItem(188743682, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatActualWork(task);
         }
      });
      q.addItem(188743800, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatAcwp(task);
         }
      });
      // These three ids map explicitly to EMPTY_CONVERTER, so their cells are blank, the same as
      // for an id not in the map.
      q.addItem(188744046, EMPTY_CONVERTER);
      q.addItem(188744047, EMPTY_CONVERTER);
      q.addItem(188744850, EMPTY_CONVERTER);
      // In the baseline block, each baseline number has ids for cost, work, finish, start and
      // duration. Most numbers also have a second id each for finish, start and duration that
      // calls the same wrapper, so both ids show identical text.
      q.addItem(188743686, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineCost0(task);
         }
      });
      q.addItem(188743681, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineWork0(task);
         }
      });
      q.addItem(188743723, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish0(task);
         }
      });
      q.addItem(188743724, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart0(task);
         }
      });
      // The second finish and start ids for baseline 0 reach baselineFinish0 and baselineStart0
      // exactly as the ids above do.
      q.addItem(188744979, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish0(task);
         }
      });
      q.addItem(188744980, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart0(task);
         }
      });
      q.addItem(188743707, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration0(task);
         }
      });
      q.addItem(188744981, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration0(task);
         }
      });
      // Baseline 1 entries begin here. All ten of them forward to the baseline-1 wrappers.
      q.addItem(188744164, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineCost1(task);
         }
      });
      q.addItem(188744165, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineWork1(task);
         }
      });
      q.addItem(188744162, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish1(task);
         }
      });
      q.addItem(188744163, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart1(task);
         }
      });
      q.addItem(188744167, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration1(task);
         }
      });
      q.addItem(188744982, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish1(task);
         }
      });
      q.addItem(188744983, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart1(task);
         }
      });
      q.addItem(188744984, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration1(task);
         }
      });
      // Baseline 2 is registered under five ids, one per measure, with no second finish, start or
      // duration id.
      q.addItem(188744175, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineCost2(task);
         }
      });
      q.addItem(188744176, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineWork2(task);
         }
      });
      q.addItem(188744173, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish2(task);
         }
      });
      q.addItem(188744174, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart2(task);
         }
      });
      q.addItem(188744178, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration2(task);
         }
      });
      q.addItem(188744186, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineCost3(task);
         }
      });
      q.addItem(188744187, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineWork3(task);
         }
      });
      q.addItem(188744184, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish3(task);
         }
      });
      q.addItem(188744185, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart3(task);
         }
      });
      q.addItem(188744189, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration3(task);
         }
      });
      q.addItem(188744988, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish3(task);
         }
      });
      q.addItem(188744989, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart3(task);
         }
      });
      q.addItem(188744990, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration3(task);
         }
      });
      q.addItem(188744197, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineCost4(task);
         }
      });
      q.addItem(188744198, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineWork4(task);
         }
      });
      q.addItem(188744195, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish4(task);
         }
      });
      q.addItem(188744196, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart4(task);
         }
      });
      q.addItem(188744200, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration4(task);
         }
      });
      q.addItem(188744991, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish4(task);
         }
      });
      q.addItem(188744992, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart4(task);
         }
      });
      q.addItem(188744993, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration4(task);
         }
      });
      q.addItem(188744208, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineCost5(task);
         }
      });
      q.addItem(188744209, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineWork5(task);
         }
      });
      q.addItem(188744206, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish5(task);
         }
      });
      q.addItem(188744207, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart5(task);
         }
      });
      q.addItem(188744211, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration5(task);
         }
      });
      q.addItem(188744994, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish5(task);
         }
      });
      q.addItem(188744995, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart5(task);
         }
      });
      q.addItem(188744996, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration5(task);
         }
      });
      q.addItem(188744226, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineCost6(task);
         }
      });
      q.addItem(188744227, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineWork6(task);
         }
      });
      q.addItem(188744224, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish6(task);
         }
      });
      q.addItem(188744225, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart6(task);
         }
      });
      q.addItem(188744229, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration6(task);
         }
      });
      q.addItem(188744997, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish6(task);
         }
      });
      q.addItem(188744998, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart6(task);
         }
      });
      q.addItem(188744999, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration6(task);
         }
      });
      q.addItem(188744237, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineCost7(task);
         }
      });
      q.addItem(188744238, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineWork7(task);
         }
      });
      q.addItem(188744235, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish7(task);
         }
      });
      q.addItem(188744236, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart7(task);
         }
      });
      q.addItem(188744240, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration7(task);
         }
      });
      q.addItem(188745000, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish7(task);
         }
      });
      q.addItem(188745001, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart7(task);
         }
      });
      q.addItem(188745002, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration7(task);
         }
      });
      q.addItem(188744248, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineCost8(task);
         }
      });
      q.addItem(188744249, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineWork8(task);
         }
      });
      q.addItem(188744246, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish8(task);
         }
      });
      q.addItem(188744247, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart8(task);
         }
      });
      q.addItem(188744251, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration8(task);
         }
      });
      q.addItem(188745003, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish8(task);
         }
      });
      q.addItem(188745004, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart8(task);
         }
      });
      q.addItem(188745005, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration8(task);
         }
      });
      q.addItem(188744259, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineCost9(task);
         }
      });
      q.addItem(188744260, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineWork9(task);
         }
      });
      q.addItem(188744257, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish9(task);
         }
      });
      q.addItem(188744258, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart9(task);
         }
      });
      q.addItem(188744262, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration9(task);
         }
      });
      q.addItem(188745006, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish9(task);
         }
      });
      q.addItem(188745007, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart9(task);
         }
      });
      q.addItem(188745008, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration9(task);
         }
      });
      q.addItem(188744270, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineCost10(task);
         }
      });
      q.addItem(188744271, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineWork10(task);
         }
      });
      q.addItem(188744268, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish10(task);
         }
      });
      q.addItem(188744269, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart10(task);
         }
      });
      q.addItem(188744273, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration10(task);
         }
      });
      q.addItem(188745009, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineFinish10(task);
         }
      });
      q.addItem(188745010, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineStart10(task);
         }
      });
      q.addItem(188745011, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.baselineDuration10(task);
         }
      });
      // After the baseline block, each id maps to exactly one task-level formatter, in no
      // particular order of ids.
      q.addItem(188743691, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatBcwp(task);
         }
      });
      q.addItem(188743692, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatBcws(task);
         }
      });
      q.addItem(188744852, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatBudgetCost(task);
         }
      });
      q.addItem(188744851, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatBudgetWork(task);
         }
      });
      q.addItem(188743698, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatConstraintDate(task);
         }
      });
      q.addItem(188743697, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatConstraintType(task);
         }
      });
      q.addItem(188743792, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatContact(task);
         }
      });
      q.addItem(188743685, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatCost(task);
         }
      });
      q.addItem(188743689, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatCostVariance(task);
         }
      });
      q.addItem(188743773, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatCreated(task);
         }
      });
      q.addItem(188743699, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatCritical(task);
         }
      });
      q.addItem(188743763, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatCv(task);
         }
      });
      q.addItem(188743709, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatDuration(task);
         }
      });
      q.addItem(188743710, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatDurationVariance(task);
         }
      });
      q.addItem(188743718, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatEarlyFinish(task);
         }
      });
      q.addItem(188743717, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatEarlyStart(task);
         }
      });
      q.addItem(188743812, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatEffortDriven(task);
         }
      });
      q.addItem(188744076, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatEstimated(task);
         }
      });
      q.addItem(188743912, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatExternal(task);
         }
      });
      q.addItem(188743716, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatFinish(task);
         }
      });
      // Slack columns convert tenths through getTenths before the task builds a Duration.
      q.addItem(188744119, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatFinishSlack(task);
         }
      });
      q.addItem(188743726, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatFinishVariance(task);
         }
      });
      q.addItem(188743688, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatFixedCost(task);
         }
      });
      q.addItem(188743880, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatFixedCostAccrual(task);
         }
      });
      q.addItem(188743701, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatFreeSlack(task);
         }
      });
      q.addItem(188744823, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatGuid(task);
         }
      });
      q.addItem(188743789, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatHideBar(task);
         }
      });
      q.addItem(188743897, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatHyperlink(task);
         }
      });
      q.addItem(188743898, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatHyperlinkAddress(task);
         }
      });
      q.addItem(188743899, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatHyperlinkSubAddress(task);
         }
      });
      q.addItem(188744079, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatIgnoreResourceCalendar(task);
         }
      });
      q.addItem(188745012, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatIgnoreWarnings(task);
         }
      });
      q.addItem(188743720, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatLateFinish(task);
         }
      });
      q.addItem(188743719, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatLateStart(task);
         }
      });
      q.addItem(188743933, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatLevelAssignments(task);
         }
      });
      q.addItem(188743932, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatLevelingCanSplit(task);
         }
      });
      q.addItem(188743700, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatLevelingDelay(task);
         }
      });
      q.addItem(188744960, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatManual(task);
         }
      });
      q.addItem(188743751, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatMarked(task);
         }
      });
      q.addItem(188743704, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatMilestone(task);
         }
      });
      // The name column uses formatIndentedName, so its indentation depends on the project's
      // SHOW_PROJECT_SUMMARY_TASK setting. indentedNameConverter does not depend on it.
      q.addItem(188743694, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatIndentedName(task);
         }
      });
      q.addItem(188743695, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatNotes(task);
         }
      });
      q.addItem(188743765, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatOutlineLevel(task);
         }
      });
      q.addItem(188743782, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatOutlineNumber(task);
         }
      });
      q.addItem(188743905, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatOverallocated(task);
         }
      });
      q.addItem(188743848, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatOvertimeCost(task);
         }
      });
      q.addItem(188743843, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatOvertimeWork(task);
         }
      });
      // Predecessor and successor columns come in pairs over the same links: one renders the
      // linked tasks by ID, the other by UID.
      q.addItem(188743727, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatPredecessorIds(task);
         }
      });
      q.addItem(188743775, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatPredecessorUids(task);
         }
      });
      q.addItem(188744050, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatPreleveledFinish(task);
         }
      });
      q.addItem(188744049, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatPreleveledStart(task);
         }
      });
      q.addItem(188743705, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatPriority(task);
         }
      });
      q.addItem(188743764, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatProjectName(task);
         }
      });
      q.addItem(188744845, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatPublished(task);
         }
      });
      q.addItem(188743809, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatRecurring(task);
         }
      });
      q.addItem(188743846, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatRegularWork(task);
         }
      });
      q.addItem(188743690, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatRemainingCost(task);
         }
      });
      q.addItem(188743711, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatRemainingDuration(task);
         }
      });
      q.addItem(188743850, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatRemainingOvertimeCost(task);
         }
      });
      q.addItem(188743845, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatRemainingOvertimeWork(task);
         }
      });
      q.addItem(188743684, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatRemainingWork(task);
         }
      });
      q.addItem(188743779, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatResume(task);
         }
      });
      q.addItem(188743762, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatRollup(task);
         }
      });
      q.addItem(188743729, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatResourceNames(task);
         }
      });
      q.addItem(188743730, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatResourceInitials(task);
         }
      });
      q.addItem(188743715, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatStart(task);
         }
      });
      q.addItem(188744118, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatStartSlack(task);
         }
      });
      q.addItem(188743725, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatStartVariance(task);
         }
      });
      q.addItem(188743780, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatStop(task);
         }
      });
      // This id renders BCWP minus BCWS through formatBcwpVariance.
      q.addItem(188743693, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatBcwpVariance(task);
         }
      });
      q.addItem(188743728, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatSuccessorIds(task);
         }
      });
      q.addItem(188743776, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatSuccessorUids(task);
         }
      });
      q.addItem(188743772, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatSummary(task);
         }
      });
      q.addItem(188744082, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatCalendar(task);
         }
      });
      q.addItem(188743702, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatTotalSlack(task);
         }
      });
      q.addItem(188743808, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatType(task);
         }
      });
      q.addItem(188743696, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatWbs(task);
         }
      });
      q.addItem(188743680, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatWork(task);
         }
      });
      q.addItem(188743683, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatWorkVariance(task);
         }
      });
      // This id is served by formatTotalCost, which combines the baseline cost and the current
      // cost through CostValue.subtract.
      q.addItem(188744121, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatTotalCost(task);
         }
      });
      // All three percent columns cast the stored Integer to double for formatPercent.
      q.addItem(188743712, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatPercentComplete(task);
         }
      });
      q.addItem(188743713, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatPercentWorkComplete(task);
         }
      });
      q.addItem(188744799, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatPhysicalPercentComplete(task);
         }
      });
      q.addItem(188744117, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatDeadline(task);
         }
      });
      // This id always shows the false text from formatBoolean, whatever the task holds.
      q.addItem(188743904, new TaskToColumnTextConverter() {
         @Override
         public String invoke(Task task) {
            return TaskColumnTextConverters.formatFalse(task);
         }
      });
      // The outline code ids are added last, through addIndexedConverters. Each gets its own
      // converter that calls formatOutlineCode with that id.
      addIndexedConverters(q, 188743786, 188743787, 188743788, 188743938, 188743939, 188743940, 188743941, 188743942, 188743943,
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
      // The finished map becomes CONVERTERS and is not modified afterwards.
      return q;
   }

   private static String formatLateFinish(Task task) {
      // The late finish and late start dates skip the IS_NULL check, like the early dates.
      return formatDecimalValue(task.getTypedAttribute(DateTimeValue.class, Tsk.LATE_FINISH.Clone()).copy(), task.getParentProject());
   }

   private static String formatLateStart(Task task) {
      return formatDecimalValue(task.getTypedAttribute(DateTimeValue.class, Tsk.LATE_START.Clone()).copy(), task.getParentProject());
   }

   private static String formatLevelAssignments(Task task) {
      // LEVEL_ASSIGNMENTS and LEVELING_CAN_SPLIT are NullableBool flags printed through
      // formatBoolean.
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.LEVEL_ASSIGNMENTS.Clone()).getValue());
   }

   private static String formatLevelingCanSplit(Task task) {
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.LEVELING_CAN_SPLIT.Clone()).getValue());
   }

   private static String formatLevelingDelay(Task task) {
      // Leveling delay is a Duration and renders with toString.
      return task.getTypedAttribute(Duration.class, Tsk.LEVELING_DELAY.Clone()).toString();
   }

   static String formatManual(Task task) {
      // Package-visible. It reads IS_MANUAL, the same flag formatTypeLabel uses to choose its
      // text.
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone()).getValue());
   }

   private static String formatMarked(Task task) {
      // IS_MARKED is read as a plain Boolean and unboxed for formatBoolean.
      return formatBoolean(task.getTypedAttribute(Boolean.class, Tsk.IS_MARKED.Clone()));
   }

   private static String formatMilestone(Task task) {
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue());
   }

   // Indents by outline level; the first level is skipped when the project summary task is hidden.
   static String formatIndentedName(Task task) {
      TextBuilder sw = new TextBuilder();

      // The loop starts at 0 when the summary task is shown and at 1 when it is hidden, and stops
      // before the outline level. A level-3 task gets three indent units when the summary is shown
      // and two when it is hidden; a level-1 task with the summary hidden gets none.
      for(int i = task.getParentProject().get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone()) ? 0 : 1; i < task.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone()); ++i) {
         // Each pass appends the same decoded indent string, so the indent grows linearly with the
         // level.
         sw.append(StringDecoder.decode(new byte[]{}));
      }

      // The name goes after all the indent units, with no further formatting.
      sw.append(task.getStringValue(Tsk.NAME.Clone()));
      return sw.toString();
   }

   static String formatIndentedNameAlways(Task task) {
      TextBuilder sw = new TextBuilder();

      // Always starts at 0, whatever the project settings, so a level-3 task always gets three
      // indent units. indentedNameConverter calls this method.
      for(int i = 0; i < task.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone()); ++i) {
         sw.append(StringDecoder.decode(new byte[]{}));
      }

      sw.append(task.getStringValue(Tsk.NAME.Clone()));
      return sw.toString();
   }

   private static String formatNotes(Task task) {
      // Notes are read from NOTES_TEXT, and a null value becomes an empty cell.
      String v = task.getStringValue(Tsk.NOTES_TEXT.Clone());
      if (v == null) {
         v = StringUtil.EMPTY;
      }

      return v;
   }

   private static String formatOutlineLevel(Task task) {
      return formatInteger(task.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone()));
   }

   private static String formatOutlineNumber(Task task) {
      // The outline number is returned as stored, with no null check.
      return task.getStringValue(Tsk.OUTLINE_NUMBER.Clone());
   }

   private static String formatOverallocated(Task task) {
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_OVERALLOCATED.Clone()).getValue());
   }

   private static String formatOvertimeCost(Task task) {
      // Overtime cost is a CostValue, copied and formatted with the currency pattern.
      return formatRate(task.getTypedAttribute(CostValue.class, Tsk.OVERTIME_COST.Clone()).copy(), getProjectLabel(task));
   }

   private static String formatOvertimeWork(Task task) {
      return task.getTypedAttribute(Duration.class, Tsk.OVERTIME_WORK.Clone()).toString();
   }

   private static String formatPercentComplete(Task task) {
      // The Integer percentage is cast to double before formatPercent, so a stored 75 is passed as
      // 75.0.
      return formatPercent((double)task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone()));
   }

   private static String formatPercentWorkComplete(Task task) {
      return formatPercent((double)task.getTypedAttribute(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone()));
   }

   private static String formatPhysicalPercentComplete(Task task) {
      return formatPercent((double)task.getTypedAttribute(Integer.class, Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()));
   }

   static String formatPredecessorIds(Task task) {
      // Chooses task IDs as the value written for each linked task.
      return formatPredecessorList(task, Tsk.ID.Clone());
   }

   static String formatPredecessorUids(Task task) {
      // Chooses UIDs as the value written for each linked task.
      return formatPredecessorList(task, Tsk.UID.Clone());
   }

   private static String formatPreleveledFinish(Task task) {
      // The preleveled finish and preleveled start dates skip the IS_NULL check.
      return formatDecimalValue(task.getTypedAttribute(DateTimeValue.class, Tsk.PRELEVELED_FINISH.Clone()).copy(), task.getParentProject());
   }

   private static String formatPreleveledStart(Task task) {
      return formatDecimalValue(task.getTypedAttribute(DateTimeValue.class, Tsk.PRELEVELED_START.Clone()).copy(), task.getParentProject());
   }

   private static String formatPriority(Task task) {
      // Priority is printed as an integer through formatInteger.
      return formatInteger(task.getTypedAttribute(Integer.class, Tsk.PRIORITY.Clone()));
   }

   private static String formatProjectName(Task task) {
      // Shows the parent project's name, so every task of one project shows the same text in this
      // column.
      return task.getParentProject().get(Prj.NAME.Clone());
   }

   private static String formatPublished(Task task) {
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_PUBLISHED.Clone()).getValue());
   }

   private static String formatRecurring(Task task) {
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone()).getValue());
   }

   private static String formatRegularWork(Task task) {
      return task.getTypedAttribute(Duration.class, Tsk.REGULAR_WORK.Clone()).toString();
   }

   private static String formatRemainingCost(Task task) {
      // Remaining cost and remaining overtime cost take the CostValue route to formatRate.
      return formatRate(task.getTypedAttribute(CostValue.class, Tsk.REMAINING_COST.Clone()).copy(), getProjectLabel(task));
   }

   private static String formatRemainingDuration(Task task) {
      // Remaining duration and remaining work render with Duration.toString.
      return task.getTypedAttribute(Duration.class, Tsk.REMAINING_DURATION.Clone()).toString();
   }

   private static String formatRemainingOvertimeCost(Task task) {
      return formatRate(task.getTypedAttribute(CostValue.class, Tsk.REMAINING_OVERTIME_COST.Clone()).copy(), getProjectLabel(task));
   }

   private static String formatRemainingOvertimeWork(Task task) {
      return task.getTypedAttribute(Duration.class, Tsk.REMAINING_OVERTIME_WORK.Clone()).toString();
   }

   private static String formatRemainingWork(Task task) {
      return task.getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone()).toString();
   }

   private static String formatResume(Task task) {
      // The resume and stop dates are formatted directly, without the null-task check.
      return formatDecimalValue(task.getTypedAttribute(DateTimeValue.class, Tsk.RESUME.Clone()).copy(), task.getParentProject());
   }

   private static String formatRollup(Task task) {
      return formatBoolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone()).getValue());
   }

   // Each assigned resource is listed once, in assignment order.
   static String formatResourceInitials(Task task) {
      // A null task gets an empty cell before any assignment is read.
      if (task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue()) {
         return StringUtil.EMPTY;
      } else {
         // The separator is fetched once per call, so every gap in one cell uses the same value.
         String v = getDefaultSeparator();
         // rl records the resources already written. Checking containsItem against it keeps a
         // resource assigned twice from appearing twice.
         ItemList<Resource> rl = new ItemList<Resource>();
         TextBuilder sw = new TextBuilder();
         Iterator iterator = task.getAssignments().iterator();

         try {
            while(iterator.hasNext()) {
               Resource v2 = ((ResourceAssignment)iterator.next()).getTypedAttribute(Resource.class, Asn.RESOURCE.Clone());
               // With assignments to resources A, B and then A again, the third assignment is
               // skipped. The cell holds the initials of A and B joined by one separator.
               if (!rl.containsItem(v2)) {
                  // The separator goes before every entry except the first, judged by whether
                  // anything has been written yet.
                  if (sw.getLength() > 0) {
                     sw.append(v);
                  }

                  // The resource's INITIALS value is what appears, not its name.
                  sw.append(v2.getStringValue(Rsc.INITIALS.Clone()));
                  rl.addItem(v2);
               }
            }
         } finally {
            // Same dispose rule as in the link lists: the iterator is disposed only when it is a
            // ClosableIterator, and this runs even on an exception.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator) iterator).dispose();
            }

         }

         return sw.toString();
      }
   }

   static String formatResourceNames(Task task) {
      if (task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue()) {
         return StringUtil.EMPTY;
      } else {
         String v = getDefaultSeparator();
         ItemList<Resource> rl = new ItemList<Resource>();
         // Same walk as formatResourceInitials, but each entry is the resource name followed by
         // its assignment's units label.
         TextBuilder sw = new TextBuilder(32);
         Iterator iterator = task.getAssignments().iterator();

         try {
            while(iterator.hasNext()) {
               ResourceAssignment v1 = (ResourceAssignment)iterator.next();
               Resource v2 = v1.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone());
               // Duplicate resources are skipped, so only the first assignment of each resource
               // contributes its units label.
               if (!rl.containsItem(v2)) {
                  if (sw.getLength() > 0) {
                     sw.append(v);
                  }

                  sw.append(v2.getStringValue(Rsc.NAME.Clone()));
                  // The assignment's units label is appended straight after the name, with no
                  // separator between them.
                  sw.append(v1.getUnitsLabel());
                  rl.addItem(v2);
               }
            }
         } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator) iterator).dispose();
            }

         }

         return sw.toString();
      }
   }

   // Slack fields are stored in tenths.
   private static ValueAccumulator getTenths(int tenthsWithSlash) {
      // Divides by 10 in floating point before calling fromMinutes. A stored 4800 becomes 480.0
      // and a stored 5 becomes 0.5, so odd tenths are kept rather than truncated.
      return ValueAccumulator.fromMinutes((double)tenthsWithSlash / 10.0D);
   }

   static String formatStart(Task task) {
      // Package-visible. Like finish, it goes through formatDateValue, so a null task shows no
      // start.
      return formatDateValue(task, task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy());
   }

   private static String formatStartSlack(Task task) {
      // Uses the same tenths-to-Duration chain as the other slack columns.
      return task.toDuration(getTenths(task.getTypedAttribute(Integer.class, Tsk.START_SLACK.Clone())).copy()).toString();
   }

   private static String formatStartVariance(Task task) {
      // Start variance is a stored Duration and needs no conversion.
      return task.getTypedAttribute(Duration.class, Tsk.START_VARIANCE.Clone()).toString();
   }

   private static String formatStop(Task task) {
      return formatDecimalValue(task.getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone()).copy(), task.getParentProject());
   }

   static String formatSuccessorIds(Task task) {
      return formatSuccessorList(task, Tsk.ID.Clone());
   }

   static String formatSuccessorUids(Task task) {
      return formatSuccessorList(task, Tsk.UID.Clone());
   }

   private static String formatSummary(Task task) {
      // IS_SUMMARY is read as a plain Boolean, not a NullableBool.
      return formatBoolean(task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()));
   }

   private static String formatBcwpVariance(Task task) {
      // Both values are cast to double and subtracted before the decimal conversion. BCWP 150.0
      // and BCWS 100.0 give 50.0, formatted with the currency pattern; a negative difference is
      // passed on unchanged.
      return formatRate(TypeUtil.toDecimal((double)task.getTypedAttribute(Double.class, Tsk.BCWP.Clone()) - (double)task.getTypedAttribute(Double.class, Tsk.BCWS.Clone()), 14).copy(), getProjectLabel(task));
   }

   private static String formatFalse(Task task) {
      // Ignores the task and always formats false.
      return formatBoolean(false);
   }

   static String formatTypeLabel(Task task) {
      // Picks one of two decoded strings according to the IS_MANUAL flag. Both are produced by
      // StringDecoder from the byte arrays shown.
      return task.getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone()).getValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
   }

   private static String formatType(Task task) {
      // Prints the TaskType constant name for the stored Integer, through EnumHelper.
      return EnumHelper.getName(TaskType.class, task.getTypedAttribute(Integer.class, Tsk.TYPE.Clone()));
   }

   private static String formatTotalSlack(Task task) {
      // Total slack uses the same tenths chain as start and finish slack.
      return task.toDuration(getTenths(task.getTypedAttribute(Integer.class, Tsk.TOTAL_SLACK.Clone())).copy()).toString();
   }

   private static String formatUid(Task task) {
      // Prints the task UID as integer text.
      return formatInteger(task.getTypedAttribute(Integer.class, Tsk.UID.Clone()));
   }

   private static String formatTotalCost(Task task) {
      // Passes the baseline cost first and the current COST second to CostValue.subtract. The
      // result goes straight to formatRate with no extra copy.
      return formatRate(CostValue.subtract(task.getBaselineCost(), task.getTypedAttribute(CostValue.class, Tsk.COST.Clone())), getProjectLabel(task));
   }

   private static String formatWbs(Task task) {
      // A null WBS is shown as an empty cell.
      String v = task.getStringValue(Tsk.WBS.Clone());
      if (v == null) {
         v = StringUtil.EMPTY;
      }

      return v;
   }

   private static String formatWork(Task task) {
      return task.getTypedAttribute(Duration.class, Tsk.WORK.Clone()).toString();
   }

   private static String formatWorkVariance(Task task) {
      // Work variance renders with Duration.toString, like the other work columns.
      return task.getTypedAttribute(Duration.class, Tsk.WORK_VARIANCE.Clone()).toString();
   }
}
