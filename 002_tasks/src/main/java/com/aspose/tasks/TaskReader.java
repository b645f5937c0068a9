/*
 * Reads project tasks from XML elements and turns each element into a fully populated Task.
 * readTasks walks a sequence of elements and hands each one, with a fresh Task, to readItem.
 * readItem stores the element and task in instance fields, reads the scalar fields in a fixed
 * order, and then calls helper methods that read baselines, extended attributes, timephased data
 * and outline codes from those same fields. Some fields depend on others read earlier: the finish
 * date relies on the start date and duration, and the manual duration can fall back to the manual
 * start and finish dates.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Date;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Holds per-item state in fields, so one instance reads one task at a time; the private helpers
 * only work after readItem has set record and task.
 */
class TaskReader extends AbstractValueReader<Task> {
  /**
   * Text-to-integer lookup for the constraint type, built once by needsCompat and shared by every
   * instance.
   */
  private static final GenericDictionary<String, Integer> constraintTypeMap = needsCompat();
  /**
   * Text-to-integer lookup for fixed cost accrual, consulted with -1 as the default passed to
   * DictionaryUtils.
   */
  private static final GenericDictionary<String, Integer> fixedCostAccrualMap = buildFixedCostAccrualMap();
  /**
   * Byte-valued lookup used for the duration format in readStartAndFinish and for the leveling
   * delay unit in readItem.
   */
  private static final GenericDictionary<String, Byte> timeUnitMap = ByteConverter.createStringKeyMap();
  /**
   * Text-to-integer lookup for the task type, consulted with -1 as the default passed to
   * DictionaryUtils.
   */
  private static final GenericDictionary<String, Integer> taskTypeMap = buildTaskTypeMap();
  /**
   * Element being read; readItem overwrites it, and readBaselines, readExtendedAttributes,
   * readTimephasedData and readOutlineCodes read from it.
   */
  private XmlElement record;
  /**
   * Task being filled; readItem overwrites it, and every setter helper writes into it.
   */
  private Task task;

  public TaskReader(Project project, ExpressionBuilder projectHandle) {
    super(project, projectHandle, 8L);
  }

  /**
   * Builds one Task per element, in iteration order. An empty sequence gives an empty list, but
   * the entry from addText is still created and owner is still cleared.
   */
  public ItemList<Task> readTasks(AssignmentList<XmlElement> items, String tag) {
    ItemList<Task> result = new ItemList<Task>();
    // The entry returned by addText is incremented once per finished task, so it counts completed
    // items under the given tag.
    LabelEntry count = owner.addText(tag);
    Iterator iterator = items.iterator();
    try {
      while (iterator.hasNext()) {
        XmlElement record = (XmlElement) iterator.next();
        // Every element gets a new Task bound to the current project, so no field values carry
        // over between items.
        Task current = new Task(getProject());
        current = readItem(record, current);
        result.addItem(current);
        count.increment();
      }
    } finally {
      // Release the iterator if it holds resources
      if (iterator instanceof ClosableIterator) {
        ((ClosableIterator) iterator).dispose();
      }
    }

    // Reached only when every element was read without an exception; the finally block above runs
    // in both cases.
    owner.clear();
    return result;
  }

  /**
   * Maps eight keys to the integers 0 through 7 in insertion order; readItem resolves the
   * constraint type against it.
   */
  private static GenericDictionary<String, Integer> needsCompat() {
    GenericDictionary<String, Integer> result = new Dictionary<String, Integer>();
    result.addItem(StringDecoder.decode(new byte[]{}), 0);
    result.addItem(StringDecoder.decode(new byte[]{}), 1);
    result.addItem(StringDecoder.decode(new byte[]{}), 2);
    result.addItem(StringDecoder.decode(new byte[]{}), 3);
    result.addItem(StringDecoder.decode(new byte[]{}), 4);
    result.addItem(StringDecoder.decode(new byte[]{}), 5);
    result.addItem(StringDecoder.decode(new byte[]{}), 6);
    result.addItem(StringDecoder.decode(new byte[]{}), 7);
    return result;
  }

  /**
   * Maps three keys to 0, 1 and 2 for the fixed cost accrual field.
   */
  private static GenericDictionary<String, Integer> buildFixedCostAccrualMap() {
    GenericDictionary<String, Integer> result = new Dictionary<String, Integer>();
    result.addItem(StringDecoder.decode(new byte[]{}), 0);
    result.addItem(StringDecoder.decode(new byte[]{}), 1);
    result.addItem(StringDecoder.decode(new byte[]{}), 2);
    return result;
  }

  /**
   * Maps three keys to 0, 1 and 2 for the task type field.
   */
  private static GenericDictionary<String, Integer> buildTaskTypeMap() {
    GenericDictionary<String, Integer> result = new Dictionary<String, Integer>();
    result.addItem(StringDecoder.decode(new byte[]{}), 0);
    result.addItem(StringDecoder.decode(new byte[]{}), 1);
    result.addItem(StringDecoder.decode(new byte[]{}), 2);
    return result;
  }

  @Override
  public Task readItem(XmlElement record, Task task) {
    // Stored in fields so the private helpers can reach the current element and task without
    // taking them as parameters.
    this.task = task;
    this.record = record;
    this.task.setProject(getProject());
    // owner keeps this task as its current value until owner.clear() at the end of the method.
    owner.setValue(this.task);
    TextHolder nameHolder = owner.addGroup();
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // Keys are cloned on every use here, so each set call receives its own key instance.
    this.task.set(Tsk.UID.Clone(), readInt(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    CalendarUid guid = new CalendarUid();
    // One-element array used as an out parameter: tryParse writes its result into slot 0, which is
    // then copied back into guid.
    CalendarUid[] guidRef = { guid };
    boolean parsed = GuidUtil.tryParse(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})), guidRef);
    guidRef[0].copyTo(guid);
    // GUID is set only when the text parses; otherwise the task keeps whatever GUID it already
    // had.
    if (parsed) {
      this.task.set(Tsk.GUID.Clone(), GuidUtil.formatGuid(guid.copy()));
    }
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.ID.Clone(), readInt(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.NAME.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setBooleanField(Tsk.IS_MANUAL.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // The text is resolved through taskTypeMap, and -1 is passed as the value for text that is not
    // a key.
    this.task.set(Tsk.TYPE.Clone(), DictionaryUtils.getIntValueByName(taskTypeMap, readString(record, StringDecoder.decode(new byte[]{})), -1));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setBooleanField(Tsk.IS_NULL.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setFinishDate(Tsk.CREATED.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.CONTACT.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.WBS.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.WBS_LEVEL.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.OUTLINE_NUMBER.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.OUTLINE_LEVEL.Clone(), readInt(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // 500 is passed as the default priority when the element gives no value.
    this.task.set(Tsk.PRIORITY.Clone(), readIntOrDefault(record, StringDecoder.decode(new byte[]{}), (int) 500));
    // Must run before the remaining fields. It sets START and DURATION, and FINISH is computed
    // from them when absent.
    readStartAndFinish(record);
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // Despite the helper's name, WORK goes through setDurationField, which converts the rate with
    // toProjectWork.
    setDurationField(Tsk.WORK.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setFinishDate(Tsk.STOP.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setFinishDate(Tsk.RESUME.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setBooleanField(Tsk.IS_RESUME_VALID.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setBooleanField(Tsk.IS_EFFORT_DRIVEN.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setBooleanField(Tsk.IS_RECURRING.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setBooleanField(Tsk.IS_OVERALLOCATED.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setBooleanField(Tsk.IS_ESTIMATED.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setBooleanField(Tsk.IS_MILESTONE.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setBooleanField(Tsk.IS_CRITICAL.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setBooleanField(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.SUBPROJECT_NAME.Clone(), TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.IS_SUBPROJECT.Clone(), readBoolean(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setFinishDate(Tsk.EARLY_START.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setFinishDate(Tsk.EARLY_FINISH.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setFinishDate(Tsk.LATE_START.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setFinishDate(Tsk.LATE_FINISH.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // The integer is turned into a Duration with fromTenthsDefault. WORK_VARIANCE below reads a
    // double and uses fromMilliseconds instead.
    this.task.set(Tsk.START_VARIANCE.Clone(), Duration.fromTenthsDefault(getProject(), this.readInt(record, StringDecoder.decode(new byte[]{}))).Clone());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.FINISH_VARIANCE.Clone(), Duration.fromTenthsDefault(getProject(), this.readInt(record, StringDecoder.decode(new byte[]{}))).Clone());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.WORK_VARIANCE.Clone(), Duration.fromMilliseconds(getProject(), this.readDouble(record, StringDecoder.decode(new byte[]{}))).Clone());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.FREE_SLACK_TIME_SPAN.Clone(), TextValueHelper.getDuration(record, StringDecoder.decode(new byte[]{})).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), TextValueHelper.getDuration(record, StringDecoder.decode(new byte[]{})).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // Raw value divided by 100 and then passed through sanitizeDouble; for example, 12550 becomes
    // 125.5 before sanitizing.
    this.task.set(Tsk.FIXED_COST.Clone(), TextValueHelper.sanitizeDouble(this.readDouble(record, StringDecoder.decode(new byte[]{})) / (double) 100.0f));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.FIXED_COST_ACCRUAL.Clone(), DictionaryUtils.getIntValueByName(fixedCostAccrualMap, readString(record, StringDecoder.decode(new byte[]{})), -1));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.PERCENT_COMPLETE.Clone(), this.readInt(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), this.readInt(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // COST, ACTUAL_COST, ACTUAL_OVERTIME_COST and REMAINING_OVERTIME_COST go through
    // normalizeMoney after parseMoney. OVERTIME_COST and REMAINING_COST keep the parsed value
    // unchanged.
    this.task.setCostAttribute(Tsk.COST.Clone(), TextValueHelper.normalizeMoney((TextValueHelper.parseMoney(readString(record, StringDecoder.decode(new byte[]{})))).copy()).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.setCostAttribute(Tsk.OVERTIME_COST.Clone(), TextValueHelper.parseMoney(readString(record, StringDecoder.decode(new byte[]{}))).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setDurationField(Tsk.OVERTIME_WORK.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.setDateAttribute(Tsk.ACTUAL_START.Clone(), readDate(record, StringDecoder.decode(new byte[]{})).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), readDate(record, StringDecoder.decode(new byte[]{})).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // Durations such as ACTUAL_DURATION and REMAINING_DURATION go through toProjectDuration, while
    // ACTUAL_WORK and REMAINING_WORK use toProjectWork.
    this.task.set(Tsk.ACTUAL_DURATION.Clone(), getProject().toProjectDuration(readRate(record, StringDecoder.decode(new byte[]{})).copy()).Clone());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.setCostAttribute(Tsk.ACTUAL_COST.Clone(), TextValueHelper.normalizeMoney((TextValueHelper.parseMoney(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})))).copy()).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.setCostAttribute(Tsk.ACTUAL_OVERTIME_COST.Clone(), TextValueHelper.normalizeMoney(TextValueHelper.parseMoney(readString(record, StringDecoder.decode(new byte[]{}))).copy()).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.ACTUAL_WORK.Clone(), getProject().toProjectWork(readRate(record, StringDecoder.decode(new byte[]{})).copy()).Clone());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setDurationField(Tsk.ACTUAL_OVERTIME_WORK.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setDurationField(Tsk.REGULAR_WORK.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.REMAINING_DURATION.Clone(), getProject().toProjectDuration(readRate(record, StringDecoder.decode(new byte[]{})).copy()).Clone());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.setCostAttribute(Tsk.REMAINING_COST.Clone(), TextValueHelper.parseMoney(readString(record, StringDecoder.decode(new byte[]{}))).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.REMAINING_WORK.Clone(), getProject().toProjectWork(readRate(record, StringDecoder.decode(new byte[]{})).copy()).Clone());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST.Clone(), TextValueHelper.normalizeMoney((TextValueHelper.parseMoney(readString(record, StringDecoder.decode(new byte[]{})))).copy()).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setDurationField(Tsk.REMAINING_OVERTIME_WORK.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // ACWP and CV are divided by 100 with no sanitizeDouble step; for example, 5000 becomes 50.0.
    this.task.set(Tsk.ACWP.Clone(), this.readDouble(record, StringDecoder.decode(new byte[]{})) / (double) 100.0F);
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.CV.Clone(), this.readDouble(record, StringDecoder.decode(new byte[]{})) / (double) 100.0F);
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // An unknown or missing constraint text resolves to the -1 passed as the default.
    this.task.set(Tsk.CONSTRAINT_TYPE.Clone(), DictionaryUtils.getIntValueByName(constraintTypeMap, readString(record, StringDecoder.decode(new byte[]{})), -1));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // The calendar is looked up by the integer UID in the project's calendar collection.
    this.task.set(Tsk.CALENDAR.Clone(), this.getProject().getCalendars().getByUid(this.readInt(record, StringDecoder.decode(new byte[]{}))));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), readDate(record, StringDecoder.decode(new byte[]{})).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.setDateAttribute(Tsk.DEADLINE.Clone(), readDate(record, StringDecoder.decode(new byte[]{})).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setBooleanField(Tsk.LEVEL_ASSIGNMENTS.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setBooleanField(Tsk.LEVELING_CAN_SPLIT.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // The unit code is read first because the leveling delay below is built from a second field
    // and then retagged with this unit.
    byte timeUnitCode = DictionaryUtils.getByteValueByName(timeUnitMap, this.readString(record, StringDecoder.decode(new byte[]{})), (byte) -1);
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    Duration levelDuration = Duration.fromTenthsDefault(this.getProject(), this.readInt(record, StringDecoder.decode(new byte[]{}))).Clone();
    // withTimeUnit returns a new value, and CloneTo writes it back into levelDuration; the result
    // of withTimeUnit alone would be discarded.
    Duration.withTimeUnit(levelDuration.Clone(), timeUnitCode).CloneTo(levelDuration);
    this.task.set(Tsk.LEVELING_DELAY.Clone(), levelDuration.Clone());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setFinishDate(Tsk.PRELEVELED_START.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setFinishDate(Tsk.PRELEVELED_FINISH.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.HYPERLINK.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.HYPERLINK_ADDRESS.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.HYPERLINK_SUB_ADDRESS.Clone(), this.readString(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setBooleanField(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    String rtfValue = TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}));
    // NOTES_RTF is set only when the element has text; otherwise the task's existing notes are
    // left as they are.
    if (rtfValue != null) {
      this.task.set(Tsk.NOTES_RTF.Clone(), TextHelper.toFormattedText(rtfValue));
    }
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.setBooleanField(Tsk.HIDE_BAR.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.setBooleanField(Tsk.IS_ROLLUP.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // BCWS and BCWP are kept in locals so SV can be computed from them without reading the element
    // again.
    double bcws = readDouble(record, StringDecoder.decode(new byte[]{})) / (double) 100.0f;
    this.task.set(Tsk.BCWS.Clone(), bcws);
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    double bcwp = readDouble(record, StringDecoder.decode(new byte[]{})) / (double) 100.0f;
    this.task.set(Tsk.BCWP.Clone(), bcwp);
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // SV is derived from the already scaled values; for example, raw 20000 and 15000 give BCWS
    // 200.0 and BCWP 150.0, so SV is -50.0.
    this.task.set(Tsk.SV.Clone(), bcwp - bcws);
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    String pct = TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}));
    // PHYSICAL_PERCENT_COMPLETE is written only for non-empty text, so an absent value does not
    // overwrite the task's existing one.
    if (!StringUtil.isNullOrEmpty(pct)) {
      this.task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), TextValueHelper.parseInt(pct));
    }
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.EARNED_VALUE_METHOD.Clone(), this.readInt(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setDurationField(Tsk.ACTUAL_WORK_PROTECTED.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setDurationField(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.setBooleanField(Tsk.IS_PUBLISHED.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.STATUS_MANAGER.Clone(), this.readString(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setFinishDate(Tsk.COMMITMENT_START.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    setFinishDate(Tsk.COMMITMENT_FINISH.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.COMMITMENT_TYPE.Clone(), this.readInt(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // Kept in a local because the manual duration fallback below needs this date again.
    DateTimeValue msLocal = readDate(record, StringDecoder.decode(new byte[]{})).copy();
    this.task.setDateAttribute(Tsk.MANUAL_START.Clone(), msLocal.copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // Kept in a local for the same reason as the manual start.
    DateTimeValue mfLocal = readDate(record, StringDecoder.decode(new byte[]{})).copy();
    this.task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), mfLocal.copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    String manDurationRaw = TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}));
    // An explicit manual duration wins. Otherwise it is computed as the work time between manual
    // start and finish on the project calendar, not the task calendar.
    if (!StringUtil.isNullOrEmpty(manDurationRaw)) {
      this.task.set(Tsk.MANUAL_DURATION.Clone(), getProject().toProjectDuration(parseRate(StringDecoder.decode(new byte[]{}), manDurationRaw).copy()).Clone());
    } else {
      ValueAccumulator manDurationFromCalendar = getProject().get(Prj.CALENDAR.Clone()).getWorkUnitBetween(msLocal.copy(), mfLocal.copy()).getWork();
      this.task.set(Tsk.MANUAL_DURATION.Clone(), getProject().toProjectDuration(manDurationFromCalendar.copy()).Clone());
    }
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.setBooleanField(Tsk.DISPLAY_AS_SUMMARY.Clone(), record, StringDecoder.decode(new byte[]{}));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.START_SLACK_TIME_SPAN.Clone(), TextValueHelper.getDuration(record, StringDecoder.decode(new byte[]{})).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.FINISH_SLACK_TIME_SPAN.Clone(), TextValueHelper.getDuration(record, StringDecoder.decode(new byte[]{})).copy());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    // true is passed as the default, so a task with no value given is read with true as its active
    // state.
    this.task.set(Tsk.IS_ACTIVE.Clone(), this.readNullableBoolOrDefault(record, StringDecoder.decode(new byte[]{}), true).Clone());
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.START_TEXT.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.FINISH_TEXT.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
    nameHolder.setValue(StringDecoder.decode(new byte[]{}));
    this.task.set(Tsk.DURATION_TEXT.Clone(), this.readString(record, StringDecoder.decode(new byte[]{})));
    // The collections are read after all scalar fields. Baselines and extended attributes are
    // skipped when their child element is missing, while timephased data and outline codes are
    // always assigned.
    readBaselines();
    readExtendedAttributes();
    readTimephasedData();
    readOutlineCodes();
    // Clears the state set through owner.setValue and addGroup at the start of this call.
    owner.clear();
    return task;
  }

  /**
   * Returns early when the child element is not found, leaving the task's baselines untouched.
   */
  private void readBaselines() {
    NamedItemIterator obj = TextValueHelper.createChildReader(record, StringDecoder.decode(new byte[]{}));
    if (!obj.wasFound()) {
      return;
    }
    // Allocate a new baseline reader

    TaskBaselineReader baselineReader = new TaskBaselineReader(getProject(), task, owner);

    // The literal is appended to owner before the reader runs, and the reader is given owner as
    // well.
    owner.appendLiteral(StringDecoder.decode(new byte[]{}));
    // TaskBaselineFactory is bound to this task, so each baseline created from the sequence
    // belongs to it.
    task.setBaselines(new TaskBaselineCollection(baselineReader.readListFromSequence(obj, StringDecoder.decode(new byte[]{}), new TaskBaselineFactory(task))));
  }

  /**
   * Shared by every plain date field (CREATED, STOP, RESUME, the early, late, preleveled and
   * commitment dates), not only finish dates.
   */
  private void setFinishDate(Key<Date, Byte> key, XmlElement node, String tag) {
    task.setDateAttribute(key.Clone(), readDate(node, tag).copy());
  }

  /**
   * Does nothing when the child element is absent, so the task keeps its existing extended
   * attributes.
   */
  private void readExtendedAttributes() {
    NamedItemIterator owner1 = TextValueHelper.createChildReader(record, StringDecoder.decode(new byte[]{}));
    if (!owner1.wasFound()) {
      return;
    }
    owner.appendLiteral(StringDecoder.decode(new byte[]{}));

    ItemList<ExtendedAttribute> extList = new ExtendedAttributeReader(getProject(), owner).readListFromSequence(owner1, StringDecoder.decode(new byte[]{}),
        new ExtendedAttributeFactory2());
    // The collection is given the task as well as the list read above.
    task.setExtendedAttributes(new ExtendedAttributeCollection(extList, task));
  }

  /**
   * Reads a nullable boolean, so a field with no value is stored through NullableBool rather than
   * being forced to false.
   */
  private void setBooleanField(Key<NullableBool, Byte> key, XmlElement node, String tag) {
    task.set(key.Clone(), readNullableBool(node, tag).Clone());
  }

  /**
   * Always replaces the task's outline codes, even when no matching elements exist under record.
   */
  private void readOutlineCodes() {
    owner.appendLiteral(StringDecoder.decode(new byte[]{}));
    // Allocate a new outline code reader and read the collection

    OutlineCodeReader5 reader = new OutlineCodeReader5(getProject(), owner.getErrorCallback());
    // Passed both as its first element and as a one-element array, so readListOfClass receives the
    // same path value in two forms.
    String[] path = { StringUtil.concat(new String[]{}) };
    ItemList<OutlineCode> list = ProjectAttributeHelper.readListOfClass(OutlineCode.class, record.getElementsByTagName(StringDecoder.decode(new byte[]{})), reader, path[0], StringDecoder.decode(new byte[]{}), path);
    task.setOutlineCodes(new OutlineCodeCollection(list));
  }

  /**
   * Order matters: START and DURATION are set first because the finish fallback reads both through
   * the task.
   */
  private void readStartAndFinish(XmlElement node) {
    owner.appendLiteral(StringDecoder.decode(new byte[]{}));
    String startField = TextValueHelper.getText(node, StringDecoder.decode(new byte[]{}));
    // When the start element is absent, the project's START_DATE is used; otherwise the text goes
    // through parseDateSafe.
    task.setDateAttribute(Tsk.START.Clone(), (startField == null
        ? getProject().getDateValue(Prj.START_DATE)
        : parseDateSafe(StringDecoder.decode(new byte[]{}), startField)).copy());

    // Resolved to -1 when the format text is not a key; this code is passed to toProjectDuration
    // for a parsed duration.
    byte taskDurationFormat = DictionaryUtils.getByteValueByName(timeUnitMap, this.readString(node, StringDecoder.decode(new byte[]{})),
        (byte) -1);
    owner.appendLiteral(StringDecoder.decode(new byte[]{}));
    String durationField = TextValueHelper.getText(node, StringDecoder.decode(new byte[]{}));
    // A missing duration becomes zero minutes with format code 2 instead of the format read above.
    if (durationField == null) {
      task.set(Tsk.DURATION.Clone(), getProject().toProjectDuration(ValueAccumulator.fromMinutes(0.0).copy(), (byte) 2).Clone());
    } else {
      Duration dur = getProject().toProjectDuration(parseRate(StringDecoder.decode(new byte[]{}), durationField).copy(), taskDurationFormat);
      task.set(Tsk.DURATION.Clone(), dur.Clone());
    }
    owner.appendLiteral(StringDecoder.decode(new byte[]{}));
    String finishField = readString(node, StringDecoder.decode(new byte[]{}));
    // When finish text is absent, the finish is computed by adding the task's DURATION on its
    // effective calendar, so it depends on the values set just above.
    DateTimeValue finishDate = (finishField == null
        ? task.getEffectiveCalendar().addDuration(task, task.get(Tsk.DURATION.Clone()).Clone())
        : parseDateSafe(StringDecoder.decode(new byte[]{}), finishField)).copy();
    task.setDateAttribute(Tsk.FINISH.Clone(), finishDate.copy());
  }

  /**
   * Always assigns a new timephased collection built from whatever queryByKey returns for record.
   */
  private void readTimephasedData() {
    owner.appendLiteral(StringDecoder.decode(new byte[]{}));
    // Allocate a new timephase data reader
    TimephasedDataReader reader = new TimephasedDataReader(getProject(), owner);
    // Wrap the read timephased data into the task's collection
    task.setTimephasedData(
        new TaskTimephasedCollection(task, reader.queryByKey(record, StringDecoder.decode(new byte[]{}))));
  }

  /**
   * Used for work-like fields such as WORK, OVERTIME_WORK and ACTUAL_WORK_PROTECTED. The rate is
   * always converted with toProjectWork, never toProjectDuration.
   */
  private void setDurationField(Key<Duration, Byte> key, XmlElement node, String tag) {
    Duration dur = getProject().toProjectWork(readRate(node, tag).copy()).Clone();
    task.set(key.Clone(), dur.Clone());
  }
}
