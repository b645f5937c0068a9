/*
 * Holds the child tasks of one parent task and inserts new tasks into the project outline, keeping
 * IDs, UIDs, outline levels and summary values consistent. New tasks reach the list through
 * attachTask, which links them to the owner and appends them. assignId then either takes the next
 * ID or renumbers the project, and updateOutline sets the level and may recalculate the parent
 * summary. Many steps open a ProjectScope on the parent project around their updates. The usual
 * list mutators throw; a task leaves a collection only through removeTask, which add(Task) uses
 * when it moves a task.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;

public class TaskCollection extends ListBase<Task> {
    /**
     * Replaced by sort with a newly built list rather than being sorted where it is.
     */
    private com.aspose.tasks.private_.collections.ItemList<Task> tasks;
    private final Task parentTask;

    SummaryAggregator chainHelper;
    /**
     * Only the first constructor sets this; the other two leave it false. add(String) and insertAt
     * check it.
     */
    private boolean readOnly;

    /**
     * Keeps the given list as it is, without re-linking its tasks to this owner.
     */
    TaskCollection(final Task parentTask, final boolean isReadOnly, final com.aspose.tasks.private_.collections.ItemList<Task> tasks) {
        this.tasks = new com.aspose.tasks.private_.collections.ItemList<Task>();

        this.parentTask = parentTask;
        readOnly = isReadOnly;
        this.tasks = tasks;
        chainHelper = new SummaryAggregator(this);
    }

    TaskCollection(final Task task) {
        tasks = new com.aspose.tasks.private_.collections.ItemList<Task>();

        parentTask = task;
        chainHelper = new SummaryAggregator(this);
    }

    /**
     * Unlike the first constructor, calls reparentAll so every listed task points at this owner
     * and its project.
     */
    TaskCollection(final com.aspose.tasks.private_.collections.ItemList<Task> tasks, Task parentTask) {
        this.tasks = new com.aspose.tasks.private_.collections.ItemList<Task>();
        this.parentTask = parentTask;
        this.tasks = tasks;
        chainHelper = new SummaryAggregator(this);
        reparentAll();
    }

    public final boolean add(final Task item) {
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // The mode is read before the scope opens and decides which follow-up runs after the move.
        int calculationMode = getParentProject().getCalculationMode();
        try (ProjectScope name = new ProjectScope(getParentProject())) {
            // Detaches the item from its current parent's children first, so it is never listed
            // twice; the item must already have a parent task.
            item.getParentTask().getChildren().removeTask(item);
            item.setParentProject(getParentProject());
            item.setParentTask(parentTask);
            // After setParentTask, item.getParentTask() is this collection's owner, so the item is
            // appended to the owner's children.
            item.getParentTask().getChildren().attachTask(item);
            // Mode 1 clears the owner's manual flag and recalculates the whole project; mode 2
            // only assigns an ID and runs post-load updates; any other mode does neither.
            switch (calculationMode) {
                case 1:
                    clearManualFlag();
                    getParentProject().recalculate();
                    break;
                case 2:
                    assignId(item);
                    getParentProject().runPostLoadUpdates();
                    break;
            }
        }

        return true;
    }

    public final Task add() {
        return add(StringUtil.EMPTY);
    }

    public final Task add(final String taskName) {
        if (isReadOnly()) {
            throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {}));
        }
        final Task instance = new Task(getParentProject(), parentTask);
        // The UID comes from the project's UID count, and the task is appended before its ID is
        // assigned, because assignId looks at its position.
        instance.setValueTyped(Integer.class, Tsk.UID.Clone(), Integer.valueOf(getParentProject().getUidCount()));
        instance.setValueTyped(String.class, Tsk.NAME.Clone(), taskName);
        parentTask.getChildren().attachTask(instance);
        assignId(instance);
        initTask(instance);
        // The outline level and summary updates run only while the project's calculation is
        // enabled.
        if (getParentProject().getCalcMode().isEnabled()) {
            updateOutline(instance);
        }

        return instance;
    }

    /**
     * The ID lookup searches from the project's root task, not just this collection. An unknown ID
     * falls back to appending here.
     */
    public final Task add(final String taskName, final int beforeTaskId) {
        if (beforeTaskId <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        final Task byId = getParentProject().getRootTask().getChildren().getById(beforeTaskId);
        if (byId == null) {
            return add(taskName);
        }
        // The new task becomes a sibling of the found task and takes its index. For example, if
        // the found task is at index 2, the new task goes to 2 and the found task moves to 3.
        final Task task2 = (byId.getParentTask() != null) ? byId.getParentTask() : getParentProject().getRootTask();
        final Task task3 = new Task(getParentProject(), task2);
        task3.setValueTyped(Integer.class, Tsk.UID.Clone(), Integer.valueOf(getParentProject().getUidCount()));
        task3.setValueTyped(String.class, Tsk.NAME.Clone(), taskName);
        task2.getChildren().insertAt(task2.indexOfChild(byId), task3);
        initTask(task3);
        try (ProjectScope name = new ProjectScope(getParentProject())) {
            // An insertion in the middle of the outline shifts the IDs of later tasks, so the IDs
            // are recomputed instead of taking the next counter value.
            getParentProject().eventDispatcher.computeLastId();
            getParentProject().runPostLoadUpdates();
            if (getParentProject().isLegacyFormat()) {
                getParentProject().getResourceAssignments().add(task3, null);
            }
        }
        return task3;
    }

    public final Task add(final RecurringTaskParameters parameters) {
        if (parameters == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // Parameters are validated before any task is created, so invalid input leaves the project
        // unchanged.
        new RecurringTaskValidator(parameters).validate();
        final Task instance = new Task(getParentProject(), parentTask);
        instance.setValueTyped(NullableBool.class, Tsk.IS_ESTIMATED.Clone(), new NullableBool(false));
        instance.setValueTyped(Integer.class, Tsk.UID.Clone(), Integer.valueOf(getParentProject().getUidCount()));
        final RecurringTaskExpander recurringTaskExpander = new RecurringTaskExpander();
        parentTask.getChildren().attachTask(instance);
        // The expander runs only after the task is attached, and the project's IDs are recomputed
        // afterwards.
        recurringTaskExpander.expand(instance, parameters);
        getParentProject().eventDispatcher.computeLastId();
        if (getParentProject().getCalcMode().isEnabled()) {
            updateOutline(instance);
        }

        return instance;
    }

    /**
     * Always appends at the end of the list, which is what the last-child test in assignId relies
     * on.
     */
    final void attachTask(final Task task) {
        task.setParentTask(parentTask);
        final NullableBool nullableBool = parentTask.getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone());
        // Gives the owner an explicit manual flag of false when none is set.
        if (!nullableBool.isDefined()) {
            parentTask.setValueTyped(NullableBool.class, Tsk.IS_MANUAL.Clone(), new NullableBool(false));
        }
        final DateTimeValue dateTimeValue = parentTask.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone());
        // An unset parent start is filled from the project start date and default start time
        if (DateTimeValue.areEqual(dateTimeValue, DateTimeValue.MIN_VALUE)) {
            // For example, a project start date of day D and a default start time of 08:00 give
            // the parent a start of D at 08:00.
            final ValueAccumulator valueAccumulator = getParentProject().getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay().copy();
            final DateTimeValue dateTimeValue2 = getParentProject().getDateValue(Prj.START_DATE).getDate().add(valueAccumulator.copy()).copy();
            parentTask.setField(DateTimeValue.class, Tsk.START.Clone(), dateTimeValue2.copy());
        }
        tasks.addItem(task);
        // Runs after the append, once the owner has the new child.
        parentTask.removeUnassignedAssignments();
    }

    // A task at the very end of the outline takes the next ID; anywhere else the IDs are renumbered
    private void assignId(final Task task) {
        if (isLeafChain(task)) {
            // Only a task at the end of the outline can take the next counter value without
            // shifting the IDs of other tasks.
            task.setField(Integer.class, Tsk.ID.Clone(), Integer.valueOf(getParentProject().eventDispatcher.advanceCounter()));
        }
        else {
            getParentProject().eventDispatcher.computeLastId();
        }
    }

    final void renumberUids() {
        try (ProjectScope name = new ProjectScope(getParentProject())) {
            // Walks from the project's root task whichever collection it is called on, so UIDs are
            // renumbered across the whole project.
            TaskUtils.apply(getParentProject().getRootTask(), new OutlineNumberAlgorithm(Tsk.UID.Clone()), 0);
        }
    }

    private void updateOutline(final Task task) {
        try (ProjectScope name = new ProjectScope(getParentProject())) {
            // The level is the parent's level plus one; for example, a parent at level 2 gives
            // level 3.
            task.setValueTyped(Integer.class, Tsk.OUTLINE_LEVEL.Clone(), Integer.valueOf(parentTask.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone()) + 1));
            // In mode 1, a child that finishes after its parent forces the parent's summary values
            // and constraint defaults to be recomputed.
            if (getParentProject().getCalculationMode() == 1 && com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), task.getParentTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))) {
                SummaryScheduler.recalcSummary(task.getParentTask());
                SummaryScheduler.setConstraintDefaults(task.getParentTask());
            }
            if (getParentProject().isLegacyFormat()) {
                // In legacy format each new task also gets an assignment with a null resource.
                getParentProject().getResourceAssignments().add(task, null);
            }
            // In mode 1, a root task whose duration is still zero is rescheduled so the new task
            // is reflected in the project's totals.
            if (getParentProject().getCalculationMode() == 1 && ValueAccumulator.areEqual(getParentProject().getRootTask().getTypedAttribute(Duration.class, Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                getParentProject().getRootTask().reschedule();
            }
        }
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {}));
    }

    public final boolean contains(final Task item) {
        return tasks.containsItem(item);
    }

    final void copyToArray(final Task[] array, final int n) {
        tasks.copyToTArray(array, n);
    }

    public final Task getById(final int id) {
        // Searches starting at the owner task, using CollectionUtil.findTask with an ID condition.
        return CollectionUtil.findTask(parentTask, new TaskIdCondition(id));
    }

    public final Task getByUid(final int uid) {
        return CollectionUtil.findTask(parentTask, new TaskUidCondition(uid));
    }

    public final Project getParentProject() {
        return parentTask.getParentProject();
    }

    final Task getOwner() {
        return parentTask;
    }

    final Task getTaskAt(final int n) {
        return tasks.get(n);
    }

    @Override
    public final int indexOf(final Object o) {
        return tasks.indexOf(o);
    }

    private void reparentAll() {
        final Iterator<Task> iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                final Task next = iterator.next();
                next.setParentProject(getParentProject());
                next.setParentTask(parentTask);
            }
        }
        finally {
            // The iterator is released in finally, so it is disposed of even if a setter throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    final void insertAt(final int n, final Task task) {
        if (isReadOnly()) {
            throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {}));
        }
        tasks.insertItem(n, task);
    }

    // True when the task has no children and it and each of its ancestors is the last child of its parent
    private static boolean isLeafChain(final Task task) {
        // A task with children cannot end the outline, because its children come after it.
        if (task.getChildren().size() > 0) {
            return false;
        }
        // Climbs the parent links until it reaches the task with no parent, which is the root.
        // Each task on the way must be the last child of its parent.
        for (Task task2 = task; task2 != null && task2.getParentTask() != null; task2 = task2.getParentTask()) {
            if (!task2.getParentTask().getChildren().isLastChild(task2)) {
                return false;
            }
        }
        return true;
    }

    private boolean isLastChild(final Task task) {
        return ObjectEquality.areEqual(parentTask.getChildren().getTaskAt(parentTask.getChildren().size() - 1), task);
    }

    @Override
    public final boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public final Iterator<Task> iterator() {
        return tasks.iterator();
    }

    @Override
    public final boolean remove(final Object item) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {}));
    }

    @Override
    final void removeAt(final int n) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {}));
    }

    /**
     * Package-level removal that skips both the read-only check and the throwing remove. add(Task)
     * uses it to detach a task from its old parent.
     */
    final boolean removeTask(final Task task) {
        return tasks.removeItem(task);
    }

    private void clearManualFlag() {
        // The flag is cleared only when the owner is manual with text, so other manual owners keep
        // their setting.
        if (parentTask.isManualWithText()) {
            parentTask.setFlagAttribute(Tsk.IS_MANUAL.Clone(), false);
        }
    }

    final void setAt(final int n, final Task task) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public final int size() {
        return tasks.size();
    }

    @Override
    public final void sort(final Comparator comparator) {
        // Builds a new list from the current one, sorts it and then swaps the field. A list
        // obtained from copyTasks earlier keeps its old order.
        final com.aspose.tasks.private_.collections.ItemList<Task> tasks = new com.aspose.tasks.private_.collections.ItemList<Task>(this.tasks);
        tasks.sort(comparator);
        this.tasks = tasks;
    }

    public final List<Task> toList() {
        // Built from copyTasks, so the result is based on a new ItemList rather than the field
        // itself.
        return com.aspose.tasks.private_.collections.ItemList.toList(copyTasks());
    }

    com.aspose.tasks.private_.collections.ItemList<Task> copyTasks() {
        return new com.aspose.tasks.private_.collections.ItemList<Task>(tasks);
    }

    private void initTask(final Task task) {
        // Sets the new task's estimated flag from the project, so added tasks follow the project
        // setting.
        EstimatedDurationHelper.setEstimatedFromProject(task);
    }

    @Override
    public Task get(final int n) {
        return getTaskAt(n);
    }

    @Override
    void copyTo(Task[] array, final int n) {
        copyToArray(array, n);
    }

    @Override
    void set_Item(final int n, final Object o) {
        // Routes through setAt, which always throws, so items cannot be replaced by index.
        setAt(n, (Task)o);
    }

    Task itemAt(final int n) {
        return getTaskAt(n);
    }

}
