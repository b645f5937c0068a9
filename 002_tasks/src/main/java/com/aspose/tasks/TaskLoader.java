/*
 * Loads one project's tasks from a database into Task objects and then links them to each other.
 * getProject runs the project-filtered query twice. It first goes through this reader, whose
 * readRow turns a row into a Task via readAll, and then through a TaskDbReader whose rows hold
 * task and calendar GUIDs. The tasks are indexed by GUID in tasksByGuid, and the two linking
 * passes match the second result against that index to attach children, the root task and
 * calendars. Project-wide formatting and post-load updates follow, and extended attributes are
 * loaded for each task last.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Builds on MspDbReaderBase for its settings and selectWhere. Each instance keeps the links and
 * the GUID index from its most recent getProject call.
 */
class TaskLoader extends MspDbReaderBase {
  /**
   * Set once in the static initializer and passed as the first format argument in getTableName.
   */
  private static final String EMPTY_ARGS;
  /**
   * Calendars that assignCalendars searches by GUID. The caller supplies them through the
   * constructor and this class never reassigns them.
   */
  private final com.aspose.tasks.private_.collections.Collection2<Calendar> calendarFactory;
  /**
   * Rows returned by TaskDbReader. It is null until getProject fills it, and then linkPredecessors
   * and assignCalendars both iterate it.
   */
  private ItemList<IntegerAttributeType> links;
  private final Project project;
  /**
   * Index from GUID string to Task. It is rebuilt on every getProject call and shared by all the
   * later steps of that call.
   */
  private Dictionary<String, Task> tasksByGuid;

  /**
   * The settings go to the base class and are cast to MspDbSettings later, wherever the project,
   * the project GUID or a second reader is needed.
   */
  TaskLoader(Project p, MspDbSettings s, com.aspose.tasks.private_.collections.Collection2<Calendar> F) {
    super(s);
    project = p;
    calendarFactory = F;
  }

  // Slack values are stored in tenths.
  private static ValueAccumulator fromTenths(int V) {
    // Divides in double arithmetic, so a stored 4800 becomes 480.0 minutes, 15 becomes 1.5
    // minutes, and a negative stored value yields negative minutes.
    return ValueAccumulator
        .fromMinutes((double) V / (double) 10.00f);
  }

  @Override
  protected String getTableName() {
    // The table name is the decoded pattern with EMPTY_ARGS in format slot 0 and the schema name
    // in slot 1.
    return StringUtil
        .format(StringDecoder.decode(new byte[] {}), new Object[] {EMPTY_ARGS, getSchemaName()});
  }

  /**
   * Returns the tasks keyed by GUID once every linking step has run. An SQLException from either
   * query or from extended attribute loading propagates, and tasksByGuid may then be only partly
   * filled.
   */
  final Dictionary<String, Task> getProject() throws SQLException {
    ItemList l;
    String guid;
    Task t;
    Iterator e;
    // The same project-filtered SQL is used here and for the link query below, so both results
    // cover the same project.
    l = selectWhere(buildTasksSql());
    // The initial capacity equals the number of rows read, so the dictionary holds every task
    // without growing.
    tasksByGuid = new Dictionary<String, Task>(l.size());
    e = l.iterator();
    try {
      while (e.hasNext()) {
        t = (Task) e.next();
        // Each task is keyed by the normalized GUID string that readAll stored, and all later
        // lookups go through this key.
        guid = t.get(Tsk.GUID.Clone());
        tasksByGuid.addItem(guid, t);
      }
    } finally {
      // Runs in the finally block, so a closable iterator is disposed even when a cast or an
      // insert throws.
      if (TypeUtil.isInstance(e, ClosableIterator.class))
        ((ClosableIterator) e).dispose();
    }
    // A second reader over the same SQL. Its rows supply the parent GUIDs and calendar GUIDs for
    // the two passes that follow.
    links = new TaskDbReader((MspDbSettings) settings).selectWhere(buildTasksSql());
    // Order matters here. Both links and tasksByGuid must be filled before the parent and calendar
    // passes, and hierarchy and calendars are in place before formatting, post-load updates and
    // extended attributes run.
    linkPredecessors();
    assignCalendars();
    applyTaskSettings();
    saveTaskHierarchy();
    return tasksByGuid;
  }

  /**
   * Formats the project GUID with a decoded format specifier, normalizes it with StringUtil, and
   * inserts it into slot 0 of the decoded query pattern.
   */
  private String buildTasksSql() {
    String str;
    str = StringDecoder.decode(new byte[] {});
    return StringUtil.format(str,
        new Object[] {StringUtil.normalize(((MspDbSettings) settings).getProjectGuid().toString(StringDecoder.decode(new byte[] {})))});
  }

  /**
   * Builds one Task from the current row. Each column is fetched by name with getObject, passed
   * through the data source's convertTo with a target type and a numeric code, and stored under
   * its Tsk key.
   */
  protected Task readAll(ResultSet rs) throws SQLException {
    ValueConverterBase converter;
    Task task;
    // Fetched once per row and reused for every column below.
    converter = getDataSource();
    task = new Task(project);
    // The GUID column is converted to CalendarUid, formatted and normalized. getProject keys
    // tasksByGuid by this exact string.
    task.set(Tsk.GUID.Clone(),
        StringUtil.normalize(converter.convertTo(com.aspose.tasks.private_.runtime.CalendarUid.class, 25,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toString(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.ACWP.Clone(),
        converter.convertTo(java.lang.Double.class, 5,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.BCWP.Clone(),
        converter.convertTo(java.lang.Double.class, 5,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.BCWS.Clone(),
        converter.convertTo(java.lang.Double.class, 5,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.IS_OVERALLOCATED.Clone(),
        converter
            .convertTo(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.OVERTIME_WORK.Clone(),
        converter
            .convertTo(Duration.class, 44,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.REGULAR_WORK.Clone(),
        converter
            .convertTo(Duration.class, 44,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    // The column holds an integer in tenths and is turned into minutes by fromTenths. Free, start
    // and finish slack below are read the same way.
    task.set(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), fromTenths(
        converter.convertTo(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))).intValue()).copy());
    task.set(Tsk.UID.Clone(),
        converter.convertTo(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.ID.Clone(),
        converter.convertTo(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.IS_MILESTONE.Clone(),
        converter
            .convertTo(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.IS_CRITICAL.Clone(),
        converter
            .convertTo(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    // IS_SUMMARY, IS_MARKED, IS_SUBPROJECT and IS_EXTERNAL_TASK convert to plain Boolean, while
    // the other flags in this method convert to NullableBool.
    task.set(Tsk.IS_SUMMARY.Clone(), converter.convertTo(java.lang.Boolean.class, 4,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.IS_ROLLUP.Clone(),
        converter
            .convertTo(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.IS_MARKED.Clone(), converter.convertTo(java.lang.Boolean.class, 4,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.IS_SUBPROJECT.Clone(),
        converter.convertTo(java.lang.Boolean.class, 4,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.IS_RECURRING.Clone(),
        converter
            .convertTo(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.IS_EXTERNAL_TASK.Clone(),
        converter.convertTo(java.lang.Boolean.class, 4,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.IS_EFFORT_DRIVEN.Clone(),
        converter
            .convertTo(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.LEVELING_CAN_SPLIT.Clone(),
        converter
            .convertTo(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    // DateTimeValue columns are stored with putValue rather than set, and every date column in
    // this method follows that pattern.
    task.putValue(Tsk.EARLY_FINISH.Clone(), converter
        .convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.putValue(Tsk.LATE_START.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.putValue(Tsk.STOP.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.putValue(Tsk.RESUME.Clone(),
        converter
            .convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
            rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.set(Tsk.FREE_SLACK_TIME_SPAN.Clone(),
        fromTenths(
        converter.convertTo(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))).intValue()).copy());
    task.set(Tsk.OUTLINE_LEVEL.Clone(),
        converter.convertTo(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    // DURATION, ACTUAL_DURATION, REMAINING_DURATION and the variance durations use code 6, while
    // the work amounts convert with code 44.
    task.set(Tsk.DURATION.Clone(),
        converter.convertTo(Duration.class, 6,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.IS_ESTIMATED.Clone(), converter.convertTo(NullableBool.class, 38,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.ACTUAL_DURATION.Clone(),
        converter.convertTo(Duration.class, 6,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.REMAINING_DURATION.Clone(),
        converter
            .convertTo(Duration.class, 6,
            rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.CONSTRAINT_TYPE.Clone(),
        converter.convertTo(java.lang.Integer.class, 10,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.putValue(Tsk.START.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.putValue(Tsk.FINISH.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.putValue(Tsk.ACTUAL_START.Clone(),
        converter
            .convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
            rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.putValue(Tsk.ACTUAL_FINISH.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.putValue(Tsk.CONSTRAINT_DATE.Clone(),
        converter
            .convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
            rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.set(Tsk.PRIORITY.Clone(),
        converter.convertTo(java.lang.Integer.class, 12,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.PERCENT_COMPLETE.Clone(),
        converter.convertTo(java.lang.Integer.class, 8,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(),
        converter.convertTo(java.lang.Integer.class, 8,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.TYPE.Clone(),
        converter.convertTo(java.lang.Integer.class, 13,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.FIXED_COST_ACCRUAL.Clone(),
        converter.convertTo(java.lang.Integer.class, 9,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.putValue(Tsk.PRELEVELED_START.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.putValue(Tsk.PRELEVELED_FINISH.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.putValue(Tsk.EARLY_START.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.putValue(Tsk.LATE_FINISH.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.putValue(Tsk.DEADLINE.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.set(Tsk.WORK.Clone(),
        converter.convertTo(Duration.class, 44,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.ACTUAL_WORK.Clone(),
        converter
            .convertTo(Duration.class, 44,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.REMAINING_WORK.Clone(),
        converter
            .convertTo(Duration.class, 44,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(),
        converter.convertTo(Duration.class, 44,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(),
        converter.convertTo(Duration.class, 44,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.FIXED_COST.Clone(),
        converter.convertTo(java.lang.Double.class, 5,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    // Cost columns become CostValue and go through setCostAttribute. FIXED_COST, CV and
    // COST_VARIANCE are instead kept as plain Double via set.
    task.setCostAttribute(Tsk.COST.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 39,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.setCostAttribute(Tsk.ACTUAL_COST.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 39,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.setCostAttribute(Tsk.REMAINING_COST.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 39,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.setCostAttribute(Tsk.OVERTIME_COST.Clone(),
        converter
            .convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 39,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .copy());
    task.setCostAttribute(Tsk.ACTUAL_OVERTIME_COST.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 39,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 39,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.set(Tsk.NAME.Clone(),
        converter.convertTo(java.lang.String.class, 1,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.NOTES_RTF.Clone(),
        converter.convertTo(java.lang.String.class, 18,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(),
        converter.convertTo(java.lang.Integer.class, 8,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.CV.Clone(),
        converter.convertTo(java.lang.Double.class, 40,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.putValue(Tsk.CREATED.Clone(),
        converter
            .convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
            rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.set(Tsk.BUDGET_WORK.Clone(),
        converter
            .convertTo(Duration.class, 44,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.setCostAttribute(Tsk.BUDGET_COST.Clone(),
        converter.convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 39,
        rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.set(Tsk.START_SLACK_TIME_SPAN.Clone(),
        fromTenths(
        converter.convertTo(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))).intValue()).copy());
    task.set(Tsk.FINISH_SLACK_TIME_SPAN.Clone(),
        fromTenths(
        converter.convertTo(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))).intValue()).copy());
    task.putValue(Tsk.COMMITMENT_START.Clone(),
        converter
            .convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
            rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
    task.putValue(Tsk.COMMITMENT_FINISH.Clone(),
        converter
            .convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .copy());
    task.set(Tsk.IS_ACTIVE.Clone(), converter.convertTo(NullableBool.class, 38,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.DISPLAY_AS_SUMMARY.Clone(),
        converter
            .convertTo(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.IS_MANUAL.Clone(), converter.convertTo(NullableBool.class, 38,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.IS_NULL.Clone(), converter.convertTo(NullableBool.class, 38,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    // The duration format is applied to the task as a byte read with code 43. The leveling delay
    // below reads its unit with the same conversion.
    task.setDurationFormat(converter.convertTo(java.lang.Byte.class, 43,
        rs.getObject(StringDecoder.decode(new byte[] {}))).byteValue());
    // Combines a Duration column with a unit byte from another column through
    // Duration.withTimeUnit, and the resulting Duration is stored as the leveling delay.
    task.set(Tsk.LEVELING_DELAY.Clone(),
        Duration
            .withTimeUnit(converter.convertTo(Duration.class, 6,
            rs.getObject(StringDecoder.decode(new byte[] {}))).Clone(),
                converter.convertTo(java.lang.Byte.class, 43,
                    rs.getObject(StringDecoder.decode(new byte[] {})))
            .byteValue())
            .Clone());
    task.set(Tsk.DURATION_VARIANCE.Clone(),
        converter.convertTo(Duration.class, 6,
        rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.FINISH_VARIANCE.Clone(),
        converter.convertTo(Duration.class, 6,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.START_VARIANCE.Clone(),
        converter.convertTo(Duration.class, 6,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.WORK_VARIANCE.Clone(),
        converter.convertTo(Duration.class, 44,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.COST_VARIANCE.Clone(),
        converter.convertTo(java.lang.Double.class, 40,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    // The parent project is taken from the settings, whereas the Task constructor above received
    // the project field.
    task.setParentProject(((MspDbSettings) settings).getProject());
    return task;
  }

  /**
   * Loads extended attributes for each task in tasksByGuid, using one TaskExtendedAttributeLoader
   * for all of them. An SQLException stops the pass and leaves later tasks without their
   * attributes.
   */
  private void saveTaskHierarchy() throws SQLException {
    Task task;
    Iterator enumarator;
    TaskExtendedAttributeLoader loader;
    loader = new TaskExtendedAttributeLoader((MspDbSettings) settings);
    // Iterates the dictionary values, so it covers every task that getProject indexed, including
    // those with no parent link.
    enumarator = tasksByGuid.getValues().iterator();
    try {
      while (enumarator.hasNext()) {
        task = (Task) enumarator.next();
        loader.loadExtendedAttributes(task);
      }
    } finally {
      // Disposes a closable iterator even when loading an attribute throws.
      if (TypeUtil.isInstance(enumarator, ClosableIterator.class))
        ((ClosableIterator) enumarator).dispose();
    }
  }

  /**
   * Runs project-wide task formatting before the post-load updates, and both act on the project
   * held by the settings.
   */
  private void applyTaskSettings() {
    ((MspDbSettings) settings).getProject().applyTaskFormatting();
    ((MspDbSettings) settings).getProject().runPostLoadUpdates();
  }

  /**
   * Uses each link row to build parent-child structure. The task keyed by keyTypeZero is added to
   * the children of the task keyed by keyTypeOne, and a row whose two keys match names the root
   * task.
   */
  private void linkPredecessors() {
    IntegerAttributeType link;
    Task task;
    Task task1;
    String str;
    String str1;
    Iterator enumarator;
    enumarator = links.iterator();
    try {
      while (enumarator.hasNext()) {
        link = (IntegerAttributeType) enumarator.next();
        str = link.getValue(ExtraKeys.keyTypeZero);
        str1 = link.getValue(ExtraKeys.keyTypeOne);
        // Rows with no parent GUID are skipped, so their task gets no parent from this pass.
        if (StringUtil.isNullOrEmpty(str1))
          continue;
        // A task whose parent is itself is a root task.
        if (StringUtil.areEqual(str1, str)) {
          ((MspDbSettings) settings).getProject().setRootTask(DictionaryHelper.get(tasksByGuid, str));
          continue;
        }
        // For example, a row with keyTypeZero A and keyTypeOne B adds task A to B's children. If
        // either GUID is absent from tasksByGuid, the row is skipped.
        task = DictionaryHelper.get(tasksByGuid, str);
        task1 = DictionaryHelper.get(tasksByGuid, str1);
        if (task1 == null || task == null)
          continue;
        task1.getChildren().add(task);
      }
    } finally {
      // Disposes a closable iterator even if an add to the children throws.
      if (TypeUtil.isInstance(enumarator, ClosableIterator.class))
        ((ClosableIterator) enumarator).dispose();
    }
  }

  /**
   * For each link row with a calendar GUID under keyTypeTwo, finds that calendar in
   * calendarFactory and sets it as the CALENDAR of the task keyed by keyTypeZero.
   */
  private void assignCalendars() {
    Calendar cal;
    IntegerAttributeType link;
    Task task;
    Iterator enumarator;
    String str, str1;
    enumarator = links.iterator();
    try {
      while (enumarator.hasNext()) {
        link = (IntegerAttributeType) enumarator.next();
        str = link.getValue(ExtraKeys.keyTypeTwo);
        // Rows without a calendar GUID leave their task's calendar untouched.
        if (StringUtil.isNullOrEmpty(str))
          continue;
        // The lookup runs before the task check, so it happens even for rows whose task is not
        // indexed. Its result is stored as returned.
        cal = ItemFinders.findCalendarByGuid(str, calendarFactory);
        str1 = link.getValue(ExtraKeys.keyTypeZero);
        task = DictionaryHelper.get(tasksByGuid, str1);
        // Rows whose task GUID is not in tasksByGuid are skipped.
        if (task == null)
          continue;
        task.set(Tsk.CALENDAR.Clone(), cal);
      }
    } finally {
      if (TypeUtil.isInstance(enumarator, ClosableIterator.class))
        ((ClosableIterator) enumarator).dispose();
    }
  }

  /**
   * Delegates to readAll, so every row produced through readRow is a Task, which getProject relies
   * on when it casts each item.
   */
  @Override
  protected Object readRow(ResultSet rs) throws SQLException {
    return readAll(rs);
  }

  static {
    // Runs once when the class is loaded, before any instance can call getTableName.
    EMPTY_ARGS = StringUtil.concat(new String[] {});
  }
}
