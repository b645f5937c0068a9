/*
 * Builds a project's task tree from FieldValueContainer entries whose count equals the type id 2.
 * processItems fills one Task for each entry with a non-negative ID and indexes by GUID those
 * whose UID is also non-negative, together with their parent GUIDs. linkTasksGeneric then hangs
 * tasks under their parents recursively from the root. After that the project's setIdFromTasks,
 * updateUidCounter, applyTaskFormatting and runPostLoadUpdates run. Baselines come from each
 * entry's attribute values and are applied to the task that createItem finds by GUID.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class TaskListReader extends ExtendedAttributeMapper {
    public TaskListReader(Dictionary<CalendarUid, FieldValueContainer> itemsByKey) {
        super(Task.class, itemsByKey);
    }

    /**
     * Starts linking from the given master; a Dictionary is passed where the generic version takes
     * a GenericDictionary.
     */
    private static void linkTasks(Project root, Task master, Dictionary<CalendarUid, Task> map, Dictionary<CalendarUid, CalendarUid> parentMap) {
        linkTasksGeneric(root, master, map, parentMap);
    }

    /**
     * Collects each task whose recorded parent GUID equals master's GUID, adds every null task
     * when master is the root, and sorts them with TaskIdComparator. It then attaches each one and
     * recurses into it, so the tree is built depth first.
     */
    private static void linkTasksGeneric(Project root, Task master, Dictionary<CalendarUid, Task> map, GenericDictionary<CalendarUid, CalendarUid> parentMap) {
        Task task = null;
        CalendarUid masterGuid = null;
        // A null master stands for the root task but leaves masterGuid null, so no parent GUID
        // matches and only null tasks are attached. processItems passes the root task itself, so
        // its GUID is the one compared.
        if (master == null) {
            master = root.getRootTask();
        } else {
            masterGuid = new CalendarUid(master.get(Tsk.GUID.Clone()));
        }

        ItemList<Task> list = new ItemList<Task>();
        Iterator<KeyValuePair<CalendarUid, CalendarUid>> enumerator = parentMap.iterator();
        try {
            while (enumerator.hasNext()) {
                KeyValuePair<CalendarUid, CalendarUid> entry = enumerator.next();
                // Entries with a null parent GUID never match. That includes the root task's own
                // entry, so the root is not attached under itself.
                boolean parentIsRoot = entry.getValue() != null && masterGuid != null && CalendarUid.areEqual(entry.getValue(), masterGuid);
                Task child = null;
                Task[] childRef = {child};
                // A parent match whose key is missing from map is skipped without error.
                if (parentIsRoot && map.tryGetValue(entry.getKey().copy(), childRef)) {
                    child = childRef[0];
                    list.addItem(child);
                } else {
                    child = childRef[0];
                }
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                ((ClosableIterator) enumerator).dispose();
            }
        }

        // Null tasks are attached under the root whatever their recorded parent.
        if (ObjectEquality.areEqual(master, root.getRootTask())) {
            Iterator<Task> nullTasks = map.getValues().iterator();
            try {
                while (nullTasks.hasNext()) {
                    Task child = nullTasks.next();
                    if (NullableBool.to_Boolean(child.get(Tsk.IS_NULL.Clone()))) {
                        list.addItem(child);
                    }
                }
            } finally {
                if (TypeUtil.isInstance(nullTasks, ClosableIterator.class)) {
                    ((ClosableIterator) nullTasks).dispose();
                }
            }
        }

        // Sorting makes children attach in TaskIdComparator order instead of dictionary order.
        list.sort(new TaskIdComparator());
        Iterator<Task> children = list.iterator();
        try {
            while (children.hasNext()) {
                Task child = children.next();
                master.getChildren().attachTask(child);
                child.setParentTask(master);
                // Each recursive call scans the whole parentMap again, so linking does one full
                // scan per attached task.
                linkTasksGeneric(root, child, map, parentMap);
            }
        } finally {
            if (TypeUtil.isInstance(children, ClosableIterator.class)) {
                ((ClosableIterator) children).dispose();
            }
        }
    }

    /**
     * Entry count value that marks an entry as a task; processItems keeps only entries that carry
     * it.
     */
    @Override
    protected int getTypeId() {
        return 2;
    }

    /**
     * Compares the entry's GUID string (field 188744823, empty when absent) with the root task's
     * GUID first, then searches the tree below the root with TaskGuidCondition.
     */
    protected Task findTask(Project root, FieldValueContainer entry) {
        String uid = ValueMapReader.getStringOrDefault(entry, 188744823, StringUtil.EMPTY);
        if (StringUtil.areEqual(root.getRootTask().get(Tsk.GUID.Clone()), uid, (short)1)) {
            return root.getRootTask();
        }

        return CollectionUtil.findTask(root.getRootTask(), new TaskGuidCondition(uid));
    }

    /**
     * Reads the same field 188744823 as findTask, but as a CalendarUid span rather than a string.
     */
    @Override
    protected CalendarUid getKey(FieldValueContainer entry) {
        return ValueMapReader.getOptionalSpan(entry, 188744823).getValueOrDefault(CalendarUid.class);
    }

    /**
     * Copies the recognised field ids into the baseline; any other id falls to the default branch
     * and is ignored.
     */
    private static void applyBaselineFields(TaskBaseline baseline, Dictionary<Integer, Object> fields) {
        Iterator<KeyValuePair<Integer, Object>> iterator = fields.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Object> pair = iterator.next();
                Object value = pair.getValue();
                switch (pair.getKey())
                {
                    case 188743681:
                        baseline.setWork(TypeUtil.cast(value, Duration.class).Clone());
                        break;

                    case 188743686:
                        baseline.setCostValue(TypeUtil.cast(value, CostValue.class).copy());
                        break;

                    case 188743707:
                        baseline.setDuration(TypeUtil.cast(value, Duration.class).Clone());
                        break;

                    case 188743723:
                        baseline.setStartValue(TypeUtil.cast(value, DateTimeValue.class).copy());
                        break;

                    case 188743724:
                        baseline.setFinishValue(TypeUtil.cast(value, DateTimeValue.class).copy());
                        break;

                    case 188743859:
                        baseline.setDurationFormat(FieldIdMap2.toReverseIndexOrMinusOne(NumericParser.toInt(value)));
                        break;

                    case 188744160:
                        baseline.setFixedCost(TypeUtil.toDouble((CostValue) value, 15));
                        break;

                    default:
                        break;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Runs after the loop so the duration takes the baseline's format whatever order the
        // fields arrive in; the format is narrowed to a byte.
        baseline.setDuration(Duration.withTimeUnit(baseline.getDuration().Clone(), (byte) baseline.getDurationFormat()).Clone());
    }

    /**
     * Creates one TaskBaseline for each attribute-values entry, numbers it by the entry's short
     * key, fills it from the entry's fields and only then adds it to the task.
     */
    protected void readBaselines(Task task, FieldValueContainer taskEntry) {
        Iterator<KeyValuePair<Short, Dictionary<Integer, Object>>> enumerator = taskEntry.getAttributeValues().iterator();
        try {
            while (enumerator.hasNext()) {
                KeyValuePair<Short, Dictionary<Integer, Object>> pair = enumerator.next();
                TaskBaseline baseline = new TaskBaseline(task);
                baseline.setBaselineNumber(pair.getKey());
                applyBaselineFields(baseline, pair.getValue());
                task.getBaselines().add(baseline);
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                ((ClosableIterator) enumerator).dispose();
            }
        }
    }

    @Override
    protected void processItems(Project root, ItemList taskEntries) throws Exception {
        DefaultIdKey idKey = new DefaultIdKey();
        // Only entries whose count equals getTypeId are processed.
        ItemList<FieldValueContainer> entries = taskEntries.findAll(new Predicate<FieldValueContainer>() {
            @Override
            public boolean test(FieldValueContainer i) {
                return i.getCount() == TaskListReader.this.getTypeId();
            }
        });

        Dictionary<CalendarUid, Task> tasksByGuid = new Dictionary<CalendarUid, Task>();
        Dictionary<CalendarUid, CalendarUid> parentGuids = new Dictionary<CalendarUid, CalendarUid>();
        ItemList<Task> list = new ItemList<Task>();
        Iterator<FieldValueContainer> enumerator = entries.iterator();
        try {
            while (enumerator.hasNext()) {
                FieldValueContainer taskEntry = enumerator.next();
                // Entries without a value map are skipped.
                if (taskEntry.getValueMap() == null) {
                } else {
                    // A missing ID or a negative one, such as -1, skips the entry before any task
                    // is created.
                    Integer idValue = ValueMapReader.getOptionalInteger(taskEntry, 188743766).getValueOrDefault((Integer) null);
                    if (!(idValue != null && idValue >= 0)) {
                    } else {
                        CalendarUid parentGuid = ValueMapReader.getOptionalSpan(taskEntry, 188744831).getValueOrDefault((CalendarUid) null);
                        boolean notRoot = ValueMapReader.getBooleanOrDefault(taskEntry, 188743839, false);
                        // An entry with neither a parent GUID nor the 188743839 flag is the
                        // project's root task and is filled in place; every other entry gets a new
                        // Task.
                        Task task = parentGuid == null && !notRoot ? root.getRootTask() : new Task(root);
                        // The task is listed before the UID check, so a task with a negative UID
                        // still reaches setIdFromTasks but is never indexed or linked.
                        list.addItem(task);
                        idKey.dispatch(Task.class, task, taskEntry);
                        // A negative UID after dispatch leaves the task out of both GUID maps.
                        if (task.get(Tsk.UID.Clone()).intValue() < 0) {
                        } else {
                            // Manual tasks get their manual start, finish, duration and duration
                            // format applied once dispatch has read all fields.
                            if (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
                                ManualScheduleHelper.applyManualSchedule(task,
                                        task.getDateValue(Tsk.MANUAL_START).copy(),
                                        task.getDateValue(Tsk.MANUAL_FINISH).copy(),
                                        task.get(Tsk.DURATION.Clone()).Clone(),
                                        task.get(Tsk.DURATION_FORMAT.Clone()).byteValue());
                            }

                            // Non-null tasks are indexed by GUID both for linking and in the
                            // inherited tableLookup.
                            if (!NullableBool.to_Boolean(task.get(Tsk.IS_NULL.Clone()))) {
                                CalendarUid guid = new CalendarUid(task.get(Tsk.GUID.Clone()));
                                tasksByGuid.addItem(guid.copy(), task);
                                tableLookup.addItem(guid.copy(), taskEntry);
                            } else {
                                CalendarUid blanked = new CalendarUid();
                                // A null task with a nil GUID gets a fresh one. It is written back
                                // to the task so the parentGuids key below matches its tasksByGuid
                                // key.
                                if (GuidUtil.isNilGuid(task.get(Tsk.GUID.Clone()))) {
                                    CalendarUid.newGuid().copyTo(blanked);
                                    task.set(Tsk.GUID.Clone(), GuidUtil.formatGuid(blanked.copy()));
                                } else {
                                    blanked = new CalendarUid(task.get(Tsk.GUID.Clone()));
                                }

                                tasksByGuid.addItem(blanked.copy(), task);
                            }
                            // The GUID is read again here so that a newly assigned one is used.
                            parentGuids.addItem(new CalendarUid(task.get(Tsk.GUID.Clone())), parentGuid);
                        }
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                ((ClosableIterator) enumerator).dispose();
            }
        }

        // Linking waits until every entry is indexed, because a child's entry may come before its
        // parent's.
        linkTasks(root, root.getRootTask(), tasksByGuid, parentGuids);
        root.eventDispatcher.setIdFromTasks(list);
        root.updateUidCounter();
        root.applyTaskFormatting();
        root.runPostLoadUpdates();
    }

    /**
     * Only baselines are read here; the cast requires createItem to have produced a Task.
     */
    @Override
    protected void applyItem(ProjectNode item, FieldValueContainer entity) {
        readBaselines((Task)item, entity);
    }

    /**
     * Looks up an existing task by GUID instead of building one.
     */
    @Override
    protected ProjectNode createItem(Project root, FieldValueContainer entry) {
        return findTask(root, entry);
    }
}
