/*
 * Rebuilds a project's task tree from grouped extended attribute stores. loadItems keeps stores
 * whose owner count is 2 and that have extended values, and registerTask turns each into a Task,
 * or loads it into the root task, recording it by GUID in taskByGuid and its parent reference in a
 * key map. addChildren then walks down from the root, attaching children sorted by
 * TaskIdComparator, before project-wide updates run. createTask looks tasks up in taskByGuid, so
 * it only finds them once loadItems has filled that map. applyAttributes adds baselines.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class MppTaskReader extends com.aspose.tasks.ExtendedAttributeLoader {
    /**
     * Copies a store's fields onto a task in registerTask before its UID, GUID and flags are read.
     */
    private final com.aspose.tasks.TaskKeyFactory taskLinks = new com.aspose.tasks.TaskKeyFactory();
    /**
     * Replaced by a new dictionary on each loadItems call and filled by registerTask with both
     * ordinary and null tasks.
     */
    private com.aspose.tasks.private_.collections.Dictionary<com.aspose.tasks.private_.runtime.CalendarUid, com.aspose.tasks.Task> taskByGuid;

    public MppTaskReader(com.aspose.tasks.private_.collections.Dictionary<com.aspose.tasks.private_.runtime.CalendarUid, com.aspose.tasks.ExtendedAttributeStore> attributes)
    {
        // Hands the Task type and the stores keyed by reference to the base loader.
        super(com.aspose.tasks.Task.class, attributes);
    }

    private static void addChildren(com.aspose.tasks.Project project, com.aspose.tasks.Task parent, com.aspose.tasks.private_.collections.Dictionary<com.aspose.tasks.private_.runtime.CalendarUid, com.aspose.tasks.Task> taskMap, com.aspose.tasks.private_.collections.Dictionary<com.aspose.tasks.private_.runtime.CalendarUid, com.aspose.tasks.private_.runtime.Optional<com.aspose.tasks.private_.runtime.CalendarUid>> keyMap) {
        // The cast makes the call resolve to the GenericDictionary overload, so this method
        // forwards once instead of calling itself.
        addChildren(project, parent, taskMap, (com.aspose.tasks.private_.collection.GenericDictionary<com.aspose.tasks.private_.runtime.CalendarUid, com.aspose.tasks.private_.runtime.Optional<com.aspose.tasks.private_.runtime.CalendarUid>>)keyMap);
    }

    private static void addChildren(com.aspose.tasks.Project project, com.aspose.tasks.Task parent, com.aspose.tasks.private_.collections.Dictionary<com.aspose.tasks.private_.runtime.CalendarUid, com.aspose.tasks.Task> taskMap, com.aspose.tasks.private_.collection.GenericDictionary<com.aspose.tasks.private_.runtime.CalendarUid, com.aspose.tasks.private_.runtime.Optional<com.aspose.tasks.private_.runtime.CalendarUid>> keyMap) {
        com.aspose.tasks.private_.runtime.Optional<com.aspose.tasks.private_.runtime.CalendarUid> parentKey1 = new com.aspose.tasks.private_.runtime.Optional<>();
        com.aspose.tasks.private_.runtime.Optional<com.aspose.tasks.private_.runtime.CalendarUid> parentKey = null;
        // A null parent starts at the root with an empty key, which never satisfies the same test,
        // so only null tasks get attached then; loadItems passes the root itself, so its GUID
        // becomes the key.
        if (parent == null) {
            parent = project.getRootTask();
            parentKey = new com.aspose.tasks.private_.runtime.Optional<>();
        }
        else {
            com.aspose.tasks.private_.runtime.CalendarUid out = new com.aspose.tasks.private_.runtime.CalendarUid(parent.get(com.aspose.tasks.Tsk.GUID.Clone()));
            parentKey = new com.aspose.tasks.private_.runtime.Optional<>(out);
        }

        com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.Task> task = new com.aspose.tasks.private_.collections.ItemList<>();
        // collect the tasks whose parent key matches the current parent
        Iterator iterator = keyMap.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<CalendarUid, Optional<CalendarUid>> item = (KeyValuePair<CalendarUid, Optional<CalendarUid>>) iterator.next();
                com.aspose.tasks.Task key1 = null;
                // Both optionals must hold a value and be equal, so a task stored with no parent
                // reference is never attached by this test.
                boolean same = (item.getValue().hasValue() && parentKey.hasValue() &&
                        com.aspose.tasks.private_.runtime.CalendarUid.areEqual((com.aspose.tasks.private_.runtime.CalendarUid)item.getValue().getValue(com.aspose.tasks.private_.runtime.CalendarUid.class), (com.aspose.tasks.private_.runtime.CalendarUid)parentKey.getValue(com.aspose.tasks.private_.runtime.CalendarUid.class)));

                com.aspose.tasks.Task[] key2 = new com.aspose.tasks.Task[] { key1 };
                // Null tasks are skipped here even when their parent matches, because the next
                // block attaches all of them under the root.
                if (same && taskMap.tryGetValue(item.getKey().copy(), key2) && !NullableBool.to_Boolean(key2[0].get(com.aspose.tasks.Tsk.IS_NULL.Clone()))) {
                    key1 = key2[0];
                    task.addItem(key1);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // null tasks are attached directly to the root task
        if (ObjectEquality.areEqual(parent, project.getRootTask())) {
            Iterator iterator1 = taskMap.getValues().iterator();
            try {
                while (iterator1.hasNext()) {
                    com.aspose.tasks.Task t = (com.aspose.tasks.Task) iterator1.next();
                    if (com.aspose.tasks.NullableBool.to_Boolean(t.get(com.aspose.tasks.Tsk.IS_NULL.Clone()))) {
                        task.addItem(t);
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                    ((ClosableIterator) iterator1).dispose();
                }
            }
        }
        // Sorting before attaching makes child order follow the comparator rather than the map's
        // iteration order.
        task.sort(new com.aspose.tasks.TaskIdComparator());
        for (int i = 0; i < task.size(); i++) {
            com.aspose.tasks.Task task1 = (com.aspose.tasks.Task)task.get(i);
            parent.getChildren().add(task1);
            task1.setParentTask(parent);
            // Each attached task triggers another full scan of keyMap, so n tasks cost about n
            // scans of n entries, and recursion depth equals tree depth.
            addChildren(project, task1, taskMap, keyMap);
        }
    }

    private void setManualSchedule(com.aspose.tasks.Task task) {
        // A manual task without text gets MIN_VALUE start and finish and the project's zero
        // duration; any other task reuses its loaded manual start, manual finish and duration.
        if (com.aspose.tasks.ManualScheduleHelper.isManualWithoutText(task)) {
            com.aspose.tasks.ManualScheduleHelper.setManualDates(task, com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy(), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy(), task.getParentProject().getDurationZero());
        }
        else {
            com.aspose.tasks.private_.runtime.DateTimeValue value1 = (com.aspose.tasks.private_.runtime.DateTimeValue)task.getTypedAttribute(com.aspose.tasks.private_.runtime.DateTimeValue.class, com.aspose.tasks.Tsk.MANUAL_START.Clone());
            com.aspose.tasks.private_.runtime.DateTimeValue value2 = (com.aspose.tasks.private_.runtime.DateTimeValue)task.getTypedAttribute(com.aspose.tasks.private_.runtime.DateTimeValue.class, com.aspose.tasks.Tsk.MANUAL_FINISH.Clone());
            com.aspose.tasks.Duration span1 = (com.aspose.tasks.Duration)task.getTypedAttribute(com.aspose.tasks.Duration.class, com.aspose.tasks.Tsk.DURATION.Clone());
            com.aspose.tasks.ManualScheduleHelper.setManualDates(task, value1.copy(), value2.copy(), span1.Clone());
        }
    }

    @Override
    protected int getEntityType() {
        return 2;
    }

    protected com.aspose.tasks.Task createTask(com.aspose.tasks.Project project, com.aspose.tasks.ExtendedAttributeStore attributeGroup) {
        // The reference under 188744823 is the key into taskByGuid; a store without it raises
        // ArgumentException.
        com.aspose.tasks.private_.runtime.Optional<com.aspose.tasks.private_.runtime.CalendarUid> parent = com.aspose.tasks.PropertyValues.getReference(attributeGroup, 188744823).copy();
        if (!parent.hasValue()) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        return DictionaryHelper.get(this.taskByGuid, ((com.aspose.tasks.private_.runtime.CalendarUid)parent.getValue()).copy());
    }

    @Override
    protected com.aspose.tasks.private_.runtime.CalendarUid getAttributeKey(com.aspose.tasks.ExtendedAttributeStore attributeGroup) {
        // Reads the same reference as createTask but without checking that it holds a value.
        return (com.aspose.tasks.private_.runtime.CalendarUid)com.aspose.tasks.PropertyValues.getReference(attributeGroup, 188744823).getValue(com.aspose.tasks.private_.runtime.CalendarUid.class);
    }

    /**
     * Copies known entries of one baseline's field map onto the baseline; keys with no case are
     * ignored.
     */
    private static void readBaselineFields(TaskBaseline baseline, Dictionary<Integer, Object> mapBaseline) {
        Iterator iterator = mapBaseline.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Object> kvp = (KeyValuePair<Integer, Object>) iterator.next();
                Object val = kvp.getValue();
                switch (kvp.getKey()) {
                    case 188743681:
                        baseline.setWork((com.aspose.tasks.Duration)TypeUtil.cast(val, com.aspose.tasks.Duration.class).Clone());
                        continue;
                    case 188743686:
                        baseline.setCost(TypeUtil.cast(val, CostValue.class).toBigDecimal());
                        continue;
                    case 188743707:
                        // This key and 188743859 both build the new duration from the baseline's
                        // current one, so each sees whatever the other has already written.
                        baseline.setDuration(com.aspose.tasks.Duration.withTimeSpan(baseline.getDuration().Clone(),(TypeUtil.cast(val, com.aspose.tasks.Duration.class).getTimeSpanValue().getTicks())).Clone());
                        continue;
                    case 188743723:
                        // Start and finish arrive wrapped in Optional and are unwrapped before
                        // being set.
                        baseline.setStart((DateTimeValue)Optional.unwrap((Optional)val));
                        continue;
                    case 188743724:
                        baseline.setFinish((DateTimeValue)Optional.unwrap((Optional)val));
                        continue;
                    case 188743859:
                        baseline.setDuration(com.aspose.tasks.Duration.addTimeSpan((com.aspose.tasks.Duration)baseline.getDuration().Clone(), com.aspose.tasks.TimeUnitConverter.convert(com.aspose.tasks.private_.budget.NumberValue.toNumber(val))).Clone());
                        continue;
                    case 188744160:
                        baseline.setFixedCost(TypeUtil.toDouble((CostValue)val, 15));
                        continue;
                    default:
                        continue;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Each entry of the attribute map becomes one TaskBaseline, numbered by its short key and
     * added to the task even when none of its fields are known.
     */
    protected void readBaselines(Task task, ExtendedAttributeStore attributeGroup) {
        Iterator iterator = attributeGroup.getAttributeMap().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Short, Dictionary<Integer, Object>> kvp = (KeyValuePair<Short, Dictionary<Integer, Object>>) iterator.next();
                TaskBaseline baseline = new TaskBaseline(task);
                baseline.setBaselineNumber(kvp.getKey().shortValue());
                readBaselineFields(baseline, kvp.getValue());
                task.getBaselines().add(baseline);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected void loadItems(Project project, ItemList groups) throws Exception {
        // Only stores whose owner count is 2 reach registration.
        Iterable iterable = new FilteringIterator<>(groups, new Predicate<ExtendedAttributeStore>() {
            @Override
            public boolean test(ExtendedAttributeStore group) {
                return group.getOwnerCount() == 2;
            }
        });

        // Both maps start empty on every call, so tasks from an earlier call are not reused.
        taskByGuid = new Dictionary<CalendarUid, Task>();
        Dictionary<com.aspose.tasks.private_.runtime.CalendarUid, com.aspose.tasks.private_.runtime.Optional<com.aspose.tasks.private_.runtime.CalendarUid>> taskKeys = new Dictionary<CalendarUid, Optional<CalendarUid>>();

        for (ExtendedAttributeStore group : (Iterable<ExtendedAttributeStore>) iterable) {
            // Stores without extended values are skipped before any task is made.
            if (group.getExtendedValues() == null) {
                continue;
            }

            registerTask(project, group, taskKeys);
        }

        // The tree is linked only after every store is registered, since a child may be read
        // before its parent.
        addChildren(project, project.getRootTask(), taskByGuid, (Dictionary<CalendarUid, Optional<CalendarUid>>)taskKeys);
        // These project-wide updates run once, after the whole tree is attached.
        project.eventDispatcher.flush();
        project.updateUidCounter();
        project.applyTaskFormatting();
        project.runPostLoadUpdates();
    }

    private void registerTask(Project project, ExtendedAttributeStore attributeGroup, Dictionary<CalendarUid, Optional<CalendarUid>> taskKeys) {
        // A missing or negative UID skips the store, so it appears in no map.
        Optional<Integer> entityUid = PropertyValues.getOptionalInt(attributeGroup, 188743766).copy();
        if (!entityUid.hasValue() || (entityUid.getValue()) < 0) {
            return;
        }

        Optional<CalendarUid> parent = PropertyValues.getReference(attributeGroup, 188744831).copy();
        boolean attr = PropertyValues.getBooleanOr(attributeGroup, 188743839, false);
        // With no parent reference and the 188743839 flag false or absent, the fields load into
        // the existing root task instead of a new one.
        Task task = (!parent.hasValue()) && !attr
                ? project.getRootTask()
                : new Task(project);

        this.taskLinks.loadFields(Task.class, task, attributeGroup);

        // A negative loaded UID leaves the task unregistered, although its fields were already
        // loaded.
        if ((task.get(com.aspose.tasks.Tsk.UID.Clone())) < 0) {
            return;
        }
        // Runs after loadFields because setManualSchedule reads the loaded manual dates, duration
        // and flags.
        if (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
            this.setManualSchedule(task);
        }
        // Ordinary tasks are keyed by GUID both here and in the inherited attributeMap.
        if (!NullableBool.to_Boolean(task.get(com.aspose.tasks.Tsk.IS_NULL.Clone()))) {
            CalendarUid taskGuid = new CalendarUid(task.get(com.aspose.tasks.Tsk.GUID.Clone()));
            this.taskByGuid.addItem(taskGuid.copy(),task);
            this.attributeMap.addItem(taskGuid.copy(),attributeGroup);
        } else {
            // null tasks without a GUID get a newly generated one
            CalendarUid taskGuid = new CalendarUid();
            if(StringUtil.isNilGuid((task.get(Tsk.GUID.Clone())))){
                CalendarUid.newGuid().copyTo(taskGuid);
                task.set(Tsk.GUID.Clone(), StringUtil.normalize(taskGuid.copy()));
            }else {
                taskGuid = new CalendarUid(task.get(com.aspose.tasks.Tsk.GUID.Clone()));
            }
            // Null tasks go into taskByGuid but not attributeMap.
            this.taskByGuid.addItem(taskGuid.copy(),task);
        }

        // The key is read back from the task, so a null task is recorded under any GUID generated
        // just above.
        taskKeys.addItem(new CalendarUid(task.get(Tsk.GUID.Clone())),parent.copy());

    }

    @Override
    protected void applyAttributes(ProjectNode task, ExtendedAttributeStore attributeGroup) {
        // Baselines are the only attributes this reader applies after creation.
        this.readBaselines((Task)task, attributeGroup);
    }

    @Override
    protected ProjectNode createEntity(Project project, ExtendedAttributeStore attributeGroup) {
        // Resolves the task through the parent reference, not by creating a new one.
        return this.createTask(project, attributeGroup);
    }
}
