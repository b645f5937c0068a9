package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.codec.ObjectUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 <p>Represents the collection of <code>Task</code> objects in the project.</p>
 <p>Contains methods for adding <code>Task</code> objects to the collection of tasks.</p>
*/
public class TaskCollection extends ListBase {
    TaskCollectionEvents eventHelper;
    private boolean readOnly;

    private final Task parentTask;
    private ItemList<Task> tasks = new ItemList<Task>();

    TaskCollection(Task virtualParentTask, boolean isReadOnly, ItemList<Task> tasks) {
        this.parentTask = virtualParentTask;
        this.readOnly = isReadOnly;
        this.tasks = tasks;
        this.eventHelper = new TaskCollectionEvents(this);
    }

    TaskCollection(Task parentTask) {
        this.parentTask = parentTask;
        eventHelper = new TaskCollectionEvents(this);
    }

    TaskCollection(ItemList<Task> list, Task parentTask) {
        this.parentTask = parentTask;
        this.tasks = list;
        eventHelper = new TaskCollectionEvents(this);
        reattachTasks();
    }

    /** 
     <p>Adds a task to the end of the collection.</p>
     
     @param item Task to add.
     @return <code>true</code>.
    */
    public final boolean add(Task item) {
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        int savedCalculationMode = getParentProject().getCalculationMode();

        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            item.getParentTask().getChildren().removeTask(item);
            item.setParentProject(getParentProject());
            item.setParentTask(parentTask);
            item.getParentTask().getChildren().initializeTask(item);

            switch (savedCalculationMode) {
                case 1:
                    resetManualScheduling();
                    getParentProject().recalculate();
                    break;

                case 2:
                    assignId(item);
                    getParentProject().renumberTasks();
                    break;
            }
        }

        return true;
    }

    /** 
     <p>Creates a task inserted after the last task and adds it to the collection.</p>
     
     @return New Task.
    */
    public final Task add() {
        return add(StringUtil.EMPTY);
    }

    /** 
     <p>Creates a task inserted after the last task and adds it to the collection.</p>
     
     @param taskName Task name.
     @return New Task.
    */
    public final Task add(String taskName) {
        if (isReadOnly()) {
            throw new UnsupportedOperationException(
                StringDecoder.decode(new byte[]{}));
        }
        Task task = new Task(getParentProject(), parentTask);
        task.set(Integer.class, Tsk.UID.Clone(), getParentProject().nextUid());
        task.set(String.class, Tsk.NAME.Clone(), taskName);
        parentTask.getChildren().initializeTask(task);
        assignId(task);
        refresh(task);
        if (getParentProject().getOptions().isAutoUpdateEnabled()) {
            updateOutline(task);
        }

        return task;
    }

    /** 
     <p>Creates a <code>Task</code> inserted before a task
     with the given <code>beforeTaskId</code>.</p>
     <p>If the given id is less than 1 an exception is thrown.
     If no task with the given id is found, <code>add(String)</code> is used.</p>
     
     @param taskName is Task name.
     @param beforeTaskId is Id of task relative to which new
     task will be inserted.
     @return New Task. 
    */
    public final Task add(String taskName, int beforeTaskId) {
        if (beforeTaskId <= 0) {
            throw new ArgumentOutOfRangeException(
                StringDecoder.decode(new byte[]{}));
        }

        final Task root = getParentProject().getRootTask();
        final Task sibling = root.getChildren().getById(beforeTaskId);
        if (sibling == null) {
            return add(taskName);
        }

        Task whereToInsert = sibling.getParentTask();

        if (whereToInsert == null) {
            whereToInsert = getParentProject().getRootTask();
        }

        Task task = new Task(getParentProject(), whereToInsert);
        task.set(Integer.class, Tsk.UID.Clone(), getParentProject().nextUid());
        task.set(String.class, Tsk.NAME.Clone(), taskName);
        whereToInsert.getChildren().insert(whereToInsert.indexOfChild(sibling), task);

        refresh(task);

        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            getParentProject().taskIdGenerator.invalidate();
            getParentProject().renumberTasks();
            if (getParentProject().addsDefaultAssignments()) {
                getParentProject().getResourceAssignments().add(task, null);
            }
        }

        return task;
    }

    /** 
     <p>Creates a recurring task.</p>
     
     @param parameters is Parameters of recurring task.
     @return Created recurring <code>Task</code>.
     @throws ArgumentNullException Thrown when <code>parameters</code> is <code>null</code>.
    */
    public final Task add(RecurringTaskParameters parameters) {
        if (parameters == null) {
            throw new ArgumentNullException(
                StringDecoder.decode(new byte[]{}));
        }

        RecurrenceValidator validator = new RecurrenceValidator(parameters);
        validator.validate();

        Task task = new Task(getParentProject(), parentTask);
        task.set(NullableBool.class, Tsk.IS_ESTIMATED.Clone(), new NullableBool(false));
        task.set(Integer.class, Tsk.UID.Clone(), getParentProject().nextUid());
        RecurringTaskBuilder reBuilder = new RecurringTaskBuilder();
        parentTask.getChildren().initializeTask(task);
        reBuilder.populate(task, parameters);
        getParentProject().taskIdGenerator.invalidate();
        if (getParentProject().getOptions().isAutoUpdateEnabled()) {
            updateOutline(task);
        }

        return task;
    }

    final void initializeTask(Task task) {
        task.setParentTask(parentTask);

        // Defines the parent's manual flag as false when it is not set yet.
        if (!((NullableBool) parentTask.get(NullableBool.class, Tsk.IS_MANUAL.Clone())).isDefined()) {
            parentTask.set(NullableBool.class, Tsk.IS_MANUAL.Clone(), new NullableBool(false));
        }

        if (DateTimeValue.areEqual(
                parentTask
                        .getRaw(DateTimeValue.class,
                                Tsk.START.Clone()),
                DateTimeValue.MIN_VALUE)) {
            ValueAccumulator startTime = getParentProject().getValue(Prj.DEFAULT_START_TIME).toDateTimeValue().getTimeOfDay();
            DateTimeValue startDate =
                    getParentProject()
                            .getValue(Prj.START_DATE)
                            .getDate()
                            .add(startTime.copy()).copy();
            parentTask
                    .set(
                            DateTimeValue.class,
                            Tsk.START.Clone(),
                            startDate.copy());
        }

        tasks.addItem(task);
        parentTask.onChildAdded();
    }

    private void assignId(Task task) {
        if (isLastLeaf(task)) {
            task.setRaw(Integer.class, Tsk.ID.Clone(), getParentProject().taskIdGenerator.next());
        } else {
            getParentProject().taskIdGenerator.invalidate();
        }
    }

    final void addNewTask() {
        // Applies the UID-based visitor to every task under the root task.
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            TaskUtils.apply(
                    getParentProject().getRootTask(),
                    new OutlineIdAssigner(Tsk.UID.Clone()),
                    0);
        }
    }

    private void updateOutline(Task task) {
        try (ProjectScope scope = new ProjectScope(getParentProject())) {
            task.set(
                    Integer.class,
                    Tsk.OUTLINE_LEVEL.Clone(),
                    ((Integer) parentTask
                            .get(Integer.class, Tsk.OUTLINE_LEVEL.Clone()))
                            + 1);
            int calculationMode = getParentProject().getCalculationMode();

            if (calculationMode == 1) {
                DateTimeValue taskFinish =
                        task.getRaw(DateTimeValue.class, Tsk.FINISH.Clone());

                DateTimeValue parentFinish =
                        task.getParentTask()
                                .getRaw(DateTimeValue.class, Tsk.FINISH.Clone());

                if (DateTimeValue.greaterThan(taskFinish, parentFinish)) {
                    TaskScheduler.rollUpSummaryTask(task.getParentTask());
                    TaskScheduler.applyScheduleConstraint(task.getParentTask());
                }
            }

            if (getParentProject().addsDefaultAssignments()) {
                getParentProject().getResourceAssignments().add(task, null);
            }

            if (getParentProject().getCalculationMode() == 1) {
                Duration duration =
                        (Duration) getParentProject()
                                .getRootTask()
                                .get(Duration.class,
                                        Tsk.DURATION.Clone());
                if (ValueAccumulator.areEqual(duration.toTimeSpan(), ValueAccumulator.ZERO)) {
                    getParentProject().getRootTask().updateDuration();
                }
            }
        }
    }

    /** 
     Not supported.
    */
    @Override
    public final void clear() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
    }

    /** 
     <p>Determines whether an element is in the <code>TaskCollection</code>.</p>
     
     @param item The object to locate in the <code>TaskCollection</code>.
     @return Returns <code>true</code> if <code>item</code> is found
     in the <code>TaskCollection</code>; otherwise, <code>false</code>.
    */
    public final boolean contains(Task item) {
        return tasks.containsItem(item);
    }

    /** 
     <p>Copies the entire <code>TaskCollection</code> to a compatible one-dimensional
     array, starting at the specified index of the target array.</p>
     
     @param array The target one-dimensional array that is the
     destination of the elements copied from TaskCollection.
     @param index The zero-based index in array
     at which copying begins.
    */
    final void copyToArray(Task[] array, int index) {
        tasks.copyToTArray(array, index);
    }

    /** 
     <p>Gets a task in the collection by id (not unique ID).</p>
     
     @param id Task id.
     @return <code>Task</code> with the specified id.
    */
    public final Task getById(int id) {
        return TaskUtils.find(parentTask, new TaskIdCondition(id));
    }

    /** 
     Gets a task in the collection by unique ID.
     @param uid Task unique ID.
     @return <code>Task</code> by unique ID.
    */
    public final Task getByUid(int uid) {
        return TaskUtils.find(
                parentTask,
                new TaskUidCondition(uid));
    }

    /** 
     Gets the parent <code>Project</code> of the <code>TaskCollection</code>.
     @return Parent <code>Project</code> of the <code>TaskCollection</code>.
    */
    public final Project getParentProject() {
        return parentTask.getParentProject();
    }

    final Task getParentTask() {
        return parentTask;
    }

    final Task getAt(int index) {
        return tasks.getItem(index);
    }

    /** 
     Search for the specified object and returns the zero-based index
     of the first occurrence within the entire <code>TaskCollection</code>.

     @param task The object to locate in the TaskCollection.
     @return The zero-based index of the first occurrence
     of value within the entire TaskCollection, if found.
     Otherwise, -1.
    */
    @Override
    public final int indexOf(Object task) {
        return tasks.indexOf(task);
    }

    private void reattachTasks() {
        Iterator<Task> iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = iterator.next();
                task.setParentProject(getParentProject());
                task.setParentTask(parentTask);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    final void insert(int index, Task task) {
        if (isReadOnly()) {
            throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
        }

        tasks.insertItem(index, task);
    }

    // True when the task has no children and is the last child at every level up to the root.
    private static boolean isLastLeaf(Task task) {
        if ((task.getChildren().size()) > 0) return false;

        Task scannedTask = task;
        while ((scannedTask != null) && (scannedTask.getParentTask() != null)) {
            if (!scannedTask.getParentTask().getChildren().isLastChild(scannedTask)) {
                return false;
            }

            scannedTask = scannedTask.getParentTask();
        }

        return true;
    }

    private boolean isLastChild(Task task) {
        return ObjectUtil.areEqual(
                parentTask.getChildren().getAt(
                        parentTask.getChildren().size() - 1),
                task);
    }

    @Override
    public final boolean isReadOnly() {
        return readOnly;
    }

    /** 
     <p>Returns an iterator over the tasks in the collection.</p>
     
     @return An iterator over the tasks in the collection.
    */
    @Override
    public final Iterator<Task> iterator() {
        return tasks.iterator();
    }

    @Override
    public final boolean remove(Object task) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    final void removeAt(int index) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
    }

    final boolean removeTask(Task task) {
        return tasks.removeItem(task);
    }

    private void resetManualScheduling() {
        // Switches the parent task back to automatic scheduling.
        if (parentTask.isManuallyScheduled()) {
            parentTask.setFlag(Tsk.IS_MANUAL.Clone(), false);
        }
    }

    final void replaceAt(int index, Task value) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
    }

    /** 
     <p>Gets the number of <code>Task</code>s the <code>TaskCollection</code>
     contains.</p>
     
     @return The number of <code>Task</code>s the <code>TaskCollection</code>
     contains.
    */
    @Override
    public final int size() {
        return tasks.size();
    }

    @Override
    public final void sort(Comparator comparator) {
        final ItemList<Task> newTasks = new ItemList<>(tasks);
        newTasks.sort(comparator);
        this.tasks = newTasks;
    }

    /** 
     Converts the collection of tasks to the list of tasks.
     @return Returns the list of <code>Task</code>s the <code>TaskCollection</code> contains.
    */
    public final List<Task> toList() {
        return ItemList.toList(copyTasks());
    }

    ItemList<Task> copyTasks() {
        return new ItemList<Task>(tasks);
    }


    private void refresh(Task task) {
        new EstimatedDurationUpdater().applyProjectEstimateDefault(task);
    }

    @Override
    public Task get(int index) {
        return getAt(index);
    }

    @Override
    void copyTo(Object[] array, int index) {
        copyToArray((Task[]) array, index);
    }

    @Override
    void set_Item(int index, Object item) {
        replaceAt(index, (Task) item);
    }

    @Override
    Object elementAt(int index) {
        return getAt(index);
    }

    @Override
    public boolean add(Object item) {
        return add((Task) item);
    }

}
