package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.ObjectComparer;
import com.aspose.tasks.private_.system.StringUtils;
import com.aspose.tasks.private_.system.TimeSpan;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class TaskLoader extends SchemaQueryBase {
  private static final String EMPTY_ARGS;
  private final com.aspose.tasks.private_.collections.Collection2<Calendar> calendarFactory;
  private ItemList<IntegerAttributeType> links;
  private final Project project;
  private Dictionary<String, Task> tasksByGuid;

  TaskLoader(Project p, MspDbSettings s, com.aspose.tasks.private_.collections.Collection2<Calendar> F) {
    super(s);
    project = p;
    calendarFactory = F;
  }

  // Slack values are stored in tenths.
  private static TimeSpan fromTenths(int V) {
    return TimeSpan
        .fromDouble((double) V / (double) 10.00f);
  }

  @Override
  protected String isTwentyFourHour() {
    return StringUtils
        .format(StringDecoder.decode(new byte[] {}), new Object[] {EMPTY_ARGS, getSchema()});
  }

  final Dictionary<String, Task> getProject() throws SQLException {
    ItemList l;
    String guid;
    Task t;
    Iterator e;
    l = queryTasks(buildTasksSql());
    tasksByGuid = new Dictionary<String, Task>(l.size(), ObjectComparer.getDefault());
    e = l.iterator();
    try {
      while (e.hasNext()) {
        t = (Task) e.next();
        guid = t.get(Tsk.GUID.Clone());
        tasksByGuid.addItem(guid, t);
      }
    } finally {
      if (TypeUtil.isInstanceOf(e, CloseableIterator.class))
        ((CloseableIterator) e).close();
    }
    links = new TaskDbReader((MspDbSettings) settings).query(buildTasksSql());
    linkPredecessors();
    assignCalendars();
    applyTaskSettings();
    saveTaskHierarchy();
    return tasksByGuid;
  }

  private String buildTasksSql() {
    String str;
    str = StringDecoder.decode(new byte[] {});
    return StringUtils.format(str,
        new Object[] {StringUtils.normalize(((MspDbSettings) settings).getProjectGuid().format(StringDecoder.decode(new byte[] {})))});
  }

  protected Task readAll(ResultSet rs) throws SQLException {
    ValueConverter2 converter;
    Task task;
    converter = getConverter();
    task = new Task(project);
    task.set(Tsk.GUID.Clone(),
        StringUtils.normalize(converter.convert(com.aspose.tasks.private_.system.GuidValue.class, 25,
        rs.getObject(StringDecoder.decode(new byte[] {}))).format(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.ACWP.Clone(),
        converter.convert(java.lang.Double.class, 5,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.BCWP.Clone(),
        converter.convert(java.lang.Double.class, 5,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.BCWS.Clone(),
        converter.convert(java.lang.Double.class, 5,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.IS_OVERALLOCATED.Clone(),
        converter
            .convert(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.OVERTIME_WORK.Clone(),
        converter
            .convert(Duration.class, 44,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.REGULAR_WORK.Clone(),
        converter
            .convert(Duration.class, 44,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.setValue(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), fromTenths(
        converter.convert(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))).intValue()).toJavaValue());
    task.set(Tsk.UID.Clone(),
        converter.convert(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.ID.Clone(),
        converter.convert(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.IS_MILESTONE.Clone(),
        converter
            .convert(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.IS_CRITICAL.Clone(),
        converter
            .convert(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.IS_SUMMARY.Clone(), converter.convert(java.lang.Boolean.class, 4,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.IS_ROLLUP.Clone(),
        converter
            .convert(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.IS_MARKED.Clone(), converter.convert(java.lang.Boolean.class, 4,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.IS_SUBPROJECT.Clone(),
        converter.convert(java.lang.Boolean.class, 4,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.IS_RECURRING.Clone(),
        converter
            .convert(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.IS_EXTERNAL_TASK.Clone(),
        converter.convert(java.lang.Boolean.class, 4,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.IS_EFFORT_DRIVEN.Clone(),
        converter
            .convert(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.LEVELING_CAN_SPLIT.Clone(),
        converter
            .convert(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.setValue(Tsk.EARLY_FINISH.Clone(), converter
        .convert(com.aspose.tasks.private_.system.DateValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.setValue(Tsk.LATE_START.Clone(),
        converter.convert(com.aspose.tasks.private_.system.DateValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.setValue(Tsk.STOP.Clone(),
        converter.convert(com.aspose.tasks.private_.system.DateValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.setValue(Tsk.RESUME.Clone(),
        converter
            .convert(com.aspose.tasks.private_.system.DateValue.class, 2,
            rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.setValue(Tsk.FREE_SLACK_TIME_SPAN.Clone(),
        fromTenths(
        converter.convert(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))).intValue()).toJavaValue());
    task.set(Tsk.OUTLINE_LEVEL.Clone(),
        converter.convert(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.DURATION.Clone(),
        converter.convert(Duration.class, 6,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.IS_ESTIMATED.Clone(), converter.convert(NullableBool.class, 38,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.ACTUAL_DURATION.Clone(),
        converter.convert(Duration.class, 6,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.REMAINING_DURATION.Clone(),
        converter
            .convert(Duration.class, 6,
            rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.CONSTRAINT_TYPE.Clone(),
        converter.convert(java.lang.Integer.class, 10,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.setValue(Tsk.START.Clone(),
        converter.convert(com.aspose.tasks.private_.system.DateValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.setValue(Tsk.FINISH.Clone(),
        converter.convert(com.aspose.tasks.private_.system.DateValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.setValue(Tsk.ACTUAL_START.Clone(),
        converter
            .convert(com.aspose.tasks.private_.system.DateValue.class, 2,
            rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.setValue(Tsk.ACTUAL_FINISH.Clone(),
        converter.convert(com.aspose.tasks.private_.system.DateValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.setValue(Tsk.CONSTRAINT_DATE.Clone(),
        converter
            .convert(com.aspose.tasks.private_.system.DateValue.class, 2,
            rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.set(Tsk.PRIORITY.Clone(),
        converter.convert(java.lang.Integer.class, 12,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.PERCENT_COMPLETE.Clone(),
        converter.convert(java.lang.Integer.class, 8,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(),
        converter.convert(java.lang.Integer.class, 8,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.TYPE.Clone(),
        converter.convert(java.lang.Integer.class, 13,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.FIXED_COST_ACCRUAL.Clone(),
        converter.convert(java.lang.Integer.class, 9,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.setValue(Tsk.PRELEVELED_START.Clone(),
        converter.convert(com.aspose.tasks.private_.system.DateValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.setValue(Tsk.PRELEVELED_FINISH.Clone(),
        converter.convert(com.aspose.tasks.private_.system.DateValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.setValue(Tsk.EARLY_START.Clone(),
        converter.convert(com.aspose.tasks.private_.system.DateValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.setValue(Tsk.LATE_FINISH.Clone(),
        converter.convert(com.aspose.tasks.private_.system.DateValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.setValue(Tsk.DEADLINE.Clone(),
        converter.convert(com.aspose.tasks.private_.system.DateValue.class, 2,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.set(Tsk.WORK.Clone(),
        converter.convert(Duration.class, 44,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.ACTUAL_WORK.Clone(),
        converter
            .convert(Duration.class, 44,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.REMAINING_WORK.Clone(),
        converter
            .convert(Duration.class, 44,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(),
        converter.convert(Duration.class, 44,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(),
        converter.convert(Duration.class, 44,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.FIXED_COST.Clone(),
        converter.convert(java.lang.Double.class, 5,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.setValue(Tsk.COST.Clone(),
        converter.convert(com.aspose.tasks.private_.system.CurrencyValue.class, 39,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDecimal());
    task.setValue(Tsk.ACTUAL_COST.Clone(),
        converter.convert(com.aspose.tasks.private_.system.CurrencyValue.class, 39,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDecimal());
    task.setValue(Tsk.REMAINING_COST.Clone(),
        converter.convert(com.aspose.tasks.private_.system.CurrencyValue.class, 39,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDecimal());
    task.setValue(Tsk.OVERTIME_COST.Clone(),
        converter
            .convert(com.aspose.tasks.private_.system.CurrencyValue.class, 39,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .toDecimal());
    task.setValue(Tsk.ACTUAL_OVERTIME_COST.Clone(),
        converter.convert(com.aspose.tasks.private_.system.CurrencyValue.class, 39,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDecimal());
    task.setValue(Tsk.REMAINING_OVERTIME_COST.Clone(),
        converter.convert(com.aspose.tasks.private_.system.CurrencyValue.class, 39,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDecimal());
    task.set(Tsk.NAME.Clone(),
        converter.convert(java.lang.String.class, 1,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.NOTES_RTF.Clone(),
        converter.convert(java.lang.String.class, 18,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(),
        converter.convert(java.lang.Integer.class, 8,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.set(Tsk.CV.Clone(),
        converter.convert(java.lang.Double.class, 40,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.setValue(Tsk.CREATED.Clone(),
        converter
            .convert(com.aspose.tasks.private_.system.DateValue.class, 2,
            rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.set(Tsk.BUDGET_WORK.Clone(),
        converter
            .convert(Duration.class, 44,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.setValue(Tsk.BUDGET_COST.Clone(),
        converter.convert(com.aspose.tasks.private_.system.CurrencyValue.class, 39,
        rs.getObject(StringDecoder.decode(new byte[] {}))).toDecimal());
    task.setValue(Tsk.START_SLACK_TIME_SPAN.Clone(),
        fromTenths(
        converter.convert(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))).intValue()).toJavaValue());
    task.setValue(Tsk.FINISH_SLACK_TIME_SPAN.Clone(),
        fromTenths(
        converter.convert(java.lang.Integer.class, 17,
        rs.getObject(StringDecoder.decode(new byte[] {}))).intValue()).toJavaValue());
    task.setValue(Tsk.COMMITMENT_START.Clone(),
        converter
            .convert(com.aspose.tasks.private_.system.DateValue.class, 2,
            rs.getObject(StringDecoder.decode(new byte[] {}))).toDate());
    task.setValue(Tsk.COMMITMENT_FINISH.Clone(),
        converter
            .convert(com.aspose.tasks.private_.system.DateValue.class, 2,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .toDate());
    task.set(Tsk.IS_ACTIVE.Clone(), converter.convert(NullableBool.class, 38,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.DISPLAY_AS_SUMMARY.Clone(),
        converter
            .convert(NullableBool.class, 38,
            rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.IS_MANUAL.Clone(), converter.convert(NullableBool.class, 38,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.IS_NULL.Clone(), converter.convert(NullableBool.class, 38,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.setDurationFormat(converter.convert(java.lang.Byte.class, 43,
        rs.getObject(StringDecoder.decode(new byte[] {}))).byteValue());
    task.set(Tsk.LEVELING_DELAY.Clone(),
        Duration
            .withTimeUnit(converter.convert(Duration.class, 6,
            rs.getObject(StringDecoder.decode(new byte[] {}))).Clone(),
                converter.convert(java.lang.Byte.class, 43,
                    rs.getObject(StringDecoder.decode(new byte[] {})))
            .byteValue())
            .Clone());
    task.set(Tsk.DURATION_VARIANCE.Clone(),
        converter.convert(Duration.class, 6,
        rs.getObject(StringDecoder.decode(new byte[] {})))
            .Clone());
    task.set(Tsk.FINISH_VARIANCE.Clone(),
        converter.convert(Duration.class, 6,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.START_VARIANCE.Clone(),
        converter.convert(Duration.class, 6,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.WORK_VARIANCE.Clone(),
        converter.convert(Duration.class, 44,
        rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
    task.set(Tsk.COST_VARIANCE.Clone(),
        converter.convert(java.lang.Double.class, 40,
        rs.getObject(StringDecoder.decode(new byte[] {}))));
    task.setContext(((MspDbSettings) settings).getTaskContext());
    return task;
  }

  private void saveTaskHierarchy() throws SQLException {
    Task task;
    Iterator enumarator;
    TaskExtendedAttributeLoader loader;
    loader = new TaskExtendedAttributeLoader((MspDbSettings) settings);
    enumarator = tasksByGuid.values().iterator();
    try {
      while (enumarator.hasNext()) {
        task = (Task) enumarator.next();
        loader.loadExtendedAttributes(task);
      }
    } finally {
      if (TypeUtil.isInstanceOf(enumarator, CloseableIterator.class))
        ((CloseableIterator) enumarator).close();
    }
  }

  private void applyTaskSettings() {
    ((MspDbSettings) settings).getTaskContext().commit();
    ((MspDbSettings) settings).getTaskContext().refresh();
  }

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
        str = link.get(ExtraKeys.keyTypeZero.getKey());
        str1 = link.get(ExtraKeys.keyTypeOne.getKey());
        if (StringUtils.isNullOrEmpty(str1))
          continue;
        // A task whose parent is itself is a root task.
        if (StringUtils.areEqual(str1, str)) {
          ((MspDbSettings) settings).getTaskContext().setRootTask(MapLookup.get(tasksByGuid, str));
          continue;
        }
        task = MapLookup.get(tasksByGuid, str);
        task1 = MapLookup.get(tasksByGuid, str1);
        if (task1 == null || task == null)
          continue;
        task1.getChildren().add(task);
      }
    } finally {
      if (TypeUtil.isInstanceOf(enumarator, CloseableIterator.class))
        ((CloseableIterator) enumarator).close();
    }
  }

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
        str = link.get(ExtraKeys.keyTypeTwo.getKey());
        if (StringUtils.isNullOrEmpty(str))
          continue;
        cal = EntityLookup.findCalendarByGuid(str, calendarFactory);
        str1 = link.get(ExtraKeys.keyTypeZero.getKey());
        task = MapLookup.get(tasksByGuid, str1);
        if (task == null)
          continue;
        task.set(Tsk.CALENDAR.Clone(), cal);
      }
    } finally {
      if (TypeUtil.isInstanceOf(enumarator, CloseableIterator.class))
        ((CloseableIterator) enumarator).close();
    }
  }

  @Override
  protected Object mapRow(ResultSet rs) throws SQLException {
    return readAll(rs);
  }

  static {
    EMPTY_ARGS = StringUtils.concat(new String[] {});
  }
}
