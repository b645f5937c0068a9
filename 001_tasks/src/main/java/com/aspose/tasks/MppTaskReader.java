/*
 * Turns task containers from a project file into Task objects and links them into the project's
 * outline. processItems keeps the wanted containers and calls readTask for each. readTask fills
 * either the existing root task or a new Task through taskRegistry, registers it in tasksByGuid
 * and tableLookup, and records its parent GUID in a map local to processItems. attachSubtasks then
 * walks that map from the root downward. tasksByGuid is the shared state: resolveTask, and so
 * createItem, can only find tasks registered by the latest processItems call, and applyItem then
 * adds baselines to the task found.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Reads task records into the project. It builds every task first, then links them into the
 * outline by parent GUID, then reads each task's baselines through createItem and applyItem.
 */
final class MppTaskReader extends ExtendedAttributeMapper {
    /**
     * Task.class and tableLookup go to ExtendedAttributeMapper; readTask later adds each non-null
     * task's container to the inherited tableLookup field under that task's GUID.
     */
    public MppTaskReader(Dictionary<CalendarUid, FieldValueContainer> tableLookup) {
        super(Task.class, tableLookup);
    }

    /**
     * One instance fills the fields of every task read, whether that is the existing root task or
     * a new Task.
     */
    private final TaskUidKeyProvider taskRegistry = new TaskUidKeyProvider();
    /**
     * Null until processItems runs, then replaced by a fresh map on each run; it holds every task
     * with a non-negative UID, including the root task when a root record is read.
     */
    private Dictionary<CalendarUid, Task> tasksByGuid;

    @Override
    protected int getTypeId() {
        return 2;
    }

    /**
     * tasksByGuid is filled only by processItems, so this lookup finds tasks only after that has
     * run. A container without the GUID field is rejected with ArgumentException.
     */
    protected Task resolveTask(Project project, FieldValueContainer container) {
        // Reads the same GUID field id that getKey reads, so the base class key and this lookup
        // agree.
        Optional<CalendarUid> uidOpt = ValueMapReader.getOptionalSpan(container, 188744823).copy();
        if (!uidOpt.hasValue()) throw new ArgumentException(StringDecoder.decode(new byte[] { 47, -26, -22, 98, -7, 12, 90, 28, 28, 73, -3, 38, 23, -20, -101, 71, -98, 109, -13, -71, 18, -23, -71, 106, -74, 5, 91, 20, 17, 7, -10, 59, 77 }));
        // A task skipped by readTask for a missing or negative ID, or a negative UID, was never
        // put in tasksByGuid, so it cannot be found here.
        return DictionaryHelper.get(tasksByGuid, uidOpt.getValue().copy());
    }

    @Override
    protected CalendarUid getKey(FieldValueContainer container) {
        // A missing GUID field yields the default CalendarUid, not null.
        Optional<CalendarUid> guid = ValueMapReader.getOptionalSpan(container, 188744823);
        return guid.getValueOrDefault(CalendarUid.class);
    }

    /**
     * When isManualTask holds, the schedule is reset to MIN_VALUE start and finish with the
     * project's unit duration. Otherwise the task's stored manual start, manual finish, duration
     * and duration format are passed on.
     */
    private void applyManualSchedule(Task task) {
        // readTask calls this only when IS_MANUAL is true; isManualTask then picks between the
        // reset values and the task's own stored fields.
        if (ManualScheduleHelper.isManualTask(task)) {
            ManualScheduleHelper.applyManualSchedule(task, DateTimeValue.MIN_VALUE.copy(), DateTimeValue.MIN_VALUE.copy(), task.getParentProject().getDurationZero().Clone(), (byte) 12);
        } else {
            ManualScheduleHelper.applyManualSchedule(task, task.getDateValue(Tsk.MANUAL_START).copy(), task.getDateValue(Tsk.MANUAL_FINISH).copy(), task.get(Tsk.DURATION.Clone()).Clone(), task.get(Tsk.DURATION_FORMAT.Clone()).byteValue());
        }
    }

    /**
     * The cast only works when parentGuids is a GenericDictionary at runtime; otherwise Java
     * throws ClassCastException before any task is linked.
     */
    private static void attachSubtasks(Project project, Task parent, Dictionary<CalendarUid, Task> tasksByGuid, Dictionary<CalendarUid, Optional<CalendarUid>> parentGuids) {
        attachSubtasksFromMap(project, parent, tasksByGuid, (GenericDictionary<CalendarUid, Optional<CalendarUid>>) parentGuids);
    }

    /**
     * Recursive, one call per outline level. A null parent stands for the root task, with an empty
     * parent GUID.
     */
    private static void attachSubtasksFromMap(Project project, Task parent, Dictionary<CalendarUid, Task> tasksByGuid, GenericDictionary<CalendarUid, Optional<CalendarUid>> parentGuids) {
        // With a null parent this empty value can match no entry, because a match needs both sides
        // to hold a value, so only IS_NULL tasks become the root's children in that case.
        Optional<CalendarUid> parentGuidNull = new Optional<>();
        Optional<CalendarUid> parentGuid;
        if (parent == null) {
            parent = project.getRootTask();
            parentGuid = parentGuidNull;
        } else parentGuid = new Optional<>(new CalendarUid(parent.get(Tsk.GUID.Clone())));
        ItemList<Task> children = new ItemList<>();

        // Every level scans all entries. A task is taken as a child only when its recorded parent
        // GUID is present, equals this parent's GUID, its own GUID is in tasksByGuid, and it is
        // not flagged IS_NULL.
        for (KeyValuePair<CalendarUid, Optional<CalendarUid>> kvp : parentGuids) {
            Task child = null;
            // For example, a task that recorded parent GUID G is taken only at the level whose
            // parent has GUID G. An entry with an empty parent GUID, such as the root record's
            // own, never matches, which keeps the root out of its own children.
            boolean found = kvp.getValue().hasValue() && parentGuid.hasValue() && CalendarUid.areEqual(kvp.getValue().getValueOrDefault(CalendarUid.class), parentGuid.getValueOrDefault(CalendarUid.class));

            // tryGetValue reports its result through this one-element array; outChild[0] stays
            // null when the lookup fails or is skipped by the short-circuit.
            Task[] outChild = new Task[] { child };
            found = found && tasksByGuid.tryGetValue(kvp.getKey().copy(), outChild);
            child = outChild[0];
            // found is true only after tryGetValue succeeded, so child has been looked up before
            // IS_NULL is read.
            if (found && !NullableBool.to_Boolean(child.get(Tsk.IS_NULL.Clone()))) children.addItem(child);
        }

        // Only at the root, tasks flagged IS_NULL are also added as children, whatever parent GUID
        // they recorded.
        if (ObjectEquality.referenceEquals(parent, project.getRootTask())) for (Task task : tasksByGuid.getValues()) {
            if (NullableBool.to_Boolean(task.get(Tsk.IS_NULL.Clone()))) {
                children.addItem(task);
            }
        }

        // Siblings are attached in TaskComparator2 order rather than map iteration order.
        children.sort(new TaskComparator2());

        for (int i = 0; i < children.size(); i++) {
            Task child = children.get(i);
            // The parent link is set before recursing, so each child is already placed when its
            // own children are attached.
            parent.getChildren().add(child);
            child.setParentTask(parent);
            attachSubtasksFromMap(project, child, tasksByGuid, parentGuids);
        }
    }

    /**
     * Keys not listed are ignored. The two duration keys each replace one part and keep the other,
     * amount in one case and format in the other, so either may come first.
     */
    private static void applyBaselineFields(TaskBaseline baseline, Dictionary<Integer, Object> fieldValues) {
        // The direct casts to CostValue, Optional and DateTimeValue throw ClassCastException when
        // a value has another type, and fields set before that point stay on the baseline.
        for (KeyValuePair<Integer, Object> kvp : fieldValues) {
            Object value = kvp.getValue();
            switch (kvp.getKey()) {
                case 188743686:
                    baseline.setCost(TypeUtil.cast(value, CostValue.class).toBigDecimal());
                    break;
                case 188744160:
                    baseline.setFixedCost(TypeUtil.toDouble((CostValue) value, 15));
                    break;
                case 188743724:
                    baseline.setStartValue((DateTimeValue) Optional.unwrap((Optional) value));
                    break;
                case 188743723:
                    baseline.setFinishValue((DateTimeValue) Optional.unwrap((Optional) value));
                    break;
                case 188743707:
                    baseline.setDuration(Duration.withTimeSpan(baseline.getDuration().Clone(), TypeUtil.cast(value, Duration.class).getTimeSpanValue()).Clone());
                    break;
                case 188743859:
                    // The stored unit code becomes an int through NumericParser.toInt and is
                    // mapped by ByteConverter.lookupByteCode before it replaces the unit.
                    baseline.setDuration(Duration.withTimeUnit(baseline.getDuration().Clone(), ByteConverter.lookupByteCode(NumericParser.toInt(value))).Clone());
                    break;
                case 188743681:
                    baseline.setWork(TypeUtil.cast(value, Duration.class).Clone());
                    break;
            }
        }
    }

    /**
     * Each attribute entry becomes one baseline: the key is its number, and the value must be an
     * Dictionary of field values.
     */
    protected void readBaselines(Task task, FieldValueContainer container) {
        for (KeyValuePair<Short, Dictionary<Integer, Object>> kvp : container.getAttributeValues()) {
            TaskBaseline baseline = new TaskBaseline(task);

            baseline.setBaselineNumber(kvp.getKey().shortValue());
            applyBaselineFields(baseline, (Dictionary<Integer, Object>) kvp.getValue());
            // The baseline is added only after all its fields are applied, so an exception in
            // applyBaselineFields leaves it off the task.
            task.getBaselines().add(baseline);
        }
    }

    /**
     * Only containers with a count of 2 and a non-null payload are read. All tasks are read before
     * linking, since a child may come before its parent. Linking comes before the flush, UID
     * counter update and calculation pass.
     */
    @Override
    protected void processItems(final Project project, ItemList items) throws Exception {
        Iterable<FieldValueContainer> itemsWithId = items.findAll(new Predicate<FieldValueContainer>() {
            @Override
            public boolean test(FieldValueContainer item) {
                return item.getCount() == 2;
            }
        });
        // Replaced rather than cleared, so each run starts empty and resolveTask sees only the
        // tasks from this run.
        tasksByGuid = new Dictionary<>();
        // Maps each task's GUID to its recorded parent GUID; it lives only until attachSubtasks
        // has linked the outline.
        Dictionary<CalendarUid, Optional<CalendarUid>> parentGuids = new Dictionary<>();
        for (FieldValueContainer container : itemsWithId) {
            if (container.getValueMap() == null) continue;
            readTask(project, container, parentGuids);
        }
        // parent is the root task here, not null, so matches are made against the root's own GUID.
        attachSubtasks(project, project.getRootTask(), tasksByGuid, parentGuids);

        // These four calls run once per processItems call, on the fully linked tree; none of them
        // runs if readTask or linking throws.
        project.eventDispatcher.computeLastId();
        project.updateUidCounter();
        project.applyTaskFormatting();
        project.runPostLoadUpdates();
    }

    private void readTask(Project project, FieldValueContainer container, Dictionary<CalendarUid, Optional<CalendarUid>> parentGuids) {
        // Records without an ID, or with a negative ID, are skipped entirely.
        Optional<Integer> taskId = ValueMapReader.getOptionalInteger(container, 188743766).copy();
        if (!taskId.hasValue()) return;

        if (taskId.getValue() < 0) return;

        // An absent parent GUID stays empty, and an empty value matches no parent during linking.
        Optional<CalendarUid> par = ValueMapReader.getOptionalSpan(container, 188744831);
        Optional<CalendarUid> parentGuid = par.copy();
        // A missing IS_NULL field counts as false.
        boolean isNull = ValueMapReader.getBooleanOrDefault(container, 188743839, false);
        // A record with no parent GUID that is not flagged IS_NULL is the root itself, so its
        // fields go onto the existing root task rather than a new Task.
        Task task = !parentGuid.hasValue() && !isNull ? project.getRootTask() : new Task(project);
        // For the root record, dispatch writes the container's fields over the fields of the
        // project's existing root task.
        taskRegistry.dispatch(Task.class, task, container);

        // A negative UID after dispatch leaves the task unregistered, so it is never attached to
        // the outline.
        if (task.get(Tsk.UID.Clone()).intValue() < 0) return;
        // Runs after dispatch, so it sees the manual start, finish and duration fields just
        // loaded.
        if (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) applyManualSchedule(task);

        // Non-null tasks are keyed by their stored GUID, and their container is registered in
        // tableLookup. IS_NULL tasks get a fresh GUID, written back, when the stored one passes
        // isValidGuid; otherwise the stored text is used.
        if (!NullableBool.to_Boolean(task.get(Tsk.IS_NULL.Clone()))) {
            CalendarUid guid = new CalendarUid(task.get(Tsk.GUID.Clone()));
            // Only non-null tasks get their container in tableLookup; IS_NULL tasks are reachable
            // through tasksByGuid alone.
            tasksByGuid.addItem(guid.copy(), task);
            tableLookup.addItem(guid.copy(), container);
        } else {
            CalendarUid guid = new CalendarUid();
            // When isNilGuid holds, a new GUID is made and written back as formatted text, so the
            // parentGuids key below reads the same GUID that keys tasksByGuid.
            if (GuidUtil.isNilGuid(task.get(Tsk.GUID.Clone()))) {
                CalendarUid.newGuid().copyTo(guid);
                task.set(Tsk.GUID.Clone(), GuidUtil.formatGuid(guid.copy()));
            } else {
                guid = new CalendarUid(task.get(Tsk.GUID.Clone()));
            }
            tasksByGuid.addItem(guid.copy(), task);
        }
        // Keyed by the task's GUID after any replacement above, so the keys match tasksByGuid.
        parentGuids.addItem(new CalendarUid(task.get(Tsk.GUID.Clone())), parentGuid.copy());
    }

    @Override
    protected void applyItem(ProjectNode item, FieldValueContainer container) {
        // The cast needs a Task; any other ProjectNode throws ClassCastException.
        readBaselines((Task) item, container);
    }

    @Override
    protected ProjectNode createItem(Project project, FieldValueContainer container) {
        // No task is created here: the item is the task readTask already registered, found by its
        // GUID.
        return resolveTask(project, container);
    }

}
