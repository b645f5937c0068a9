/*
 * readItem drives a fixed sequence over one XML element: project properties, user fields,
 * root-level tasks and hierarchy, remaining tasks, resource assignments, task codes and relations.
 * It calls progress.onComplete after each of the first six steps. Tasks from both task passes are
 * collected in tasksByUid, which later readers use to resolve tasks by uid. If the project still
 * has no root after the task passes, a new root is created with every collected task as its child,
 * and its start, finish and duration are derived from them. finishLoad then runs progress, summary
 * and normalization passes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Reads project data, tasks, assignments and relations from a Primavera record into a Project.
 */
final class PrimaveraProjectReader5 extends AbstractValueReader<Object> {
    private final ItemList<Calendar> calendars;
    private final ErrorCallback progress;
    /**
     * The element being read; every helper reads from it, so they only work after readItem assigns
     * it.
     */
    private XmlElement data;
    /**
     * Handed to both task readers and to the assignment reader.
     */
    private final ProjectDataStore assignmentSource;
    /**
     * Built from the project and read options; normalizeProject runs as the last step of
     * finishLoad.
     */
    private final ProjectNormalizer writer;
    private final ItemList<Resource> resources;
    private final ItemList<ResourceDraft> extras;
    /**
     * Keyed by task uid, filled first by readRootTasks and then by readTasks, and shared with the
     * mapper, assignment, relation and code readers.
     */
    private final Dictionary<Integer, Task> tasksByUid = new Dictionary<Integer, Task>();

    public PrimaveraProjectReader5(
            Project project,
            ItemList<Calendar> calendars,
            ItemList<Resource> resources,
            ItemList<ResourceDraft> extras,
            ProjectDataStore assignmentSource,
            ExpressionBuilder handle,
            PrimaveraReadOptions options,
            ErrorCallback progress) {
        super(project, handle, 32768L);
        // readItem calls progress unconditionally, so a null callback is rejected here.
        if (progress == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.calendars = calendars;
        this.resources = resources;
        this.extras = extras;
        this.assignmentSource = assignmentSource;
        this.progress = progress;
        this.writer = new ProjectNormalizer(project, options);
    }

    /**
     * Used only when the root was created by readTasks: start and finish are set from the earliest
     * and latest child dates before the root duration is updated.
     */
    private void needsCompat() {
        applyRootStartDate();
        applyRootFinishDate();
        linkRootTask();
    }

    private void linkRootTask() {
        TaskHelper.updateDuration(getProject().getRootTask(), getProject());
    }

    private void applyRootFinishDate() {
        getProject().getRootTask().putValue(
                Tsk.FINISH.Clone(),
                TaskHelper.findLatestDate(getProject().getRootTask().getChildren().copyTasks()).copy());
    }

    private void applyRootStartDate() {
        getProject().getRootTask().putValue(
                Tsk.START.Clone(),
                TaskHelper.findEarliestDate(getProject().getRootTask().getChildren().copyTasks()).copy());
    }


    /**
     * compat comes from readTasks; when the root came from the file, its dates are refreshed from
     * the existing tree instead.
     */
    private void finishLoad(boolean compat) {
        if (compat)
            needsCompat();
        else {
            TaskHelper.refreshDates(getProject().getRootTask());
            TaskHelper.updateDuration(getProject().getRootTask(), getProject());
        }

        // Runs after assignments and relations are read, with the full uid map.
        new TaskProgressUpdater(getProject()).refreshTasks(tasksByUid);
        new PrimaveraSummaryCalculator(getProject()).summarize(getProject().selectAllChildTasks());
        getProject().eventDispatcher.computeLastId();
        getProject().applyTaskFormatting();
        getProject().runPostLoadUpdates();
        writer.normalizeProject();
    }

    @Override
    public Object readItem(XmlElement row, Object obj) {
        this.data = row;
        getProject().setPrimaveraProperties(new PrimaveraProjectProperties());
        // Properties come first because default start time needs the start date, and the root task
        // must exist before assignments, codes and relations are attached.
        readProjectProperties();
        this.progress.onComplete();
        readUserFields();
        this.progress.onComplete();
        readRootTasks();
        this.progress.onComplete();
        boolean compat = readTasks();
        this.progress.onComplete();
        readResourceAssignments();
        this.progress.onComplete();
        readTaskCodes();
        this.progress.onComplete();
        readRelations();
        finishLoad(compat);
        // The same element that was passed in is returned.
        return data;
    }

    private boolean readTasks() {
        // The mapper gets the uid map and its size plus 2; e.g. 5 tasks from the root pass give 7.
        Iterator iterator = new PrimaveraTaskMapper(
                getProject(),
                owner,
                tasksByUid,
                this.calendars,
                this.assignmentSource,
                this.tasksByUid.size() + 2).readList(data, StringDecoder.decode(new byte[]{}), new TaskFactory()).iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                tasksByUid.addItem(task.getUid(), task);
            }
        } finally {
            // The iterator is disposed even when reading throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // Sets the parent project on every collected task, including those from the root pass.
        applyTasks(tasksByUid);
        boolean compat = getProject().getRootTask() == null;
        if (compat) {
            getProject().setRootTask(TaskHelper.newTask(getProject()));
            addRootChildren();
        }

        // The root uid is forced to 0 whether the root was read or created.
        getProject().getRootTask().set(Tsk.UID.Clone(),
                0);
        return compat;
    }

    private void readRelations() {
        new PrimaveraXmlTaskReader(getProject(), tasksByUid, owner).applyChildren(data, null, StringDecoder.decode(new byte[]{}));
    }

    private void readResourceAssignments() {
        ItemList resas = new
                ResourceAssignmentReader7(getProject(),
                owner,
                tasksByUid,
                this.resources,
                this.calendars,
                this.extras,
                this.assignmentSource).readList(
                data,
                StringDecoder.decode(new byte[]{}),
                new ResourceAssignmentFactory());
        // Replaces any existing assignment collection with the one just read.
        getProject().setResourceAssignments(new ResourceAssignmentCollection(resas, getProject()));
    }

    private void applyProjectFinishDate() {
        DateTimeValue finish = readDate(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})).copy();
        // A missing finish leaves the project finish date unchanged.
        if (DateTimeValue.areEqual(finish, (DateTimeValue.MIN_VALUE)))
            return;
        getProject().setDateAttribute(Prj.FINISH_DATE.Clone(), finish.copy());
    }


    /**
     * Returns the first of three fields that is not MIN_VALUE; if field1 is MIN and field2 holds a
     * date, field2 wins and field3 is not read. If all three are MIN, MIN_VALUE is returned.
     */
    private DateTimeValue readDate(String field1, String field2, String field3) {
        DateTimeValue d1 = readDate(data, field1).copy();
        if (DateTimeValue.areEqual(d1, (DateTimeValue.MIN_VALUE))) {
            readDate(data, field2).copyTo(d1);
        }
        if (DateTimeValue.areEqual(d1, (DateTimeValue.MIN_VALUE))) {
            readDate(data, field3).copyTo(d1);
        }
        return d1;
    }

    private void readProjectProperties() {
        applyProjectStartDate();
        // The calendar is only looked up when the field has text; an unknown uid stores a null
        // calendar and leaves default start time alone.
        if (!StringUtil.isNullOrEmpty(TextValueHelper.getText(data, StringDecoder.decode(new byte[]{})))) {
            Calendar calendar = TaskHelper.findCalendarByUid(calendars, TextValueHelper.parseInt(TextValueHelper.getText(
                    data,
                    StringDecoder.decode(new byte[]{}))));
            getProject().set(Prj.CALENDAR.Clone(), calendar);
            if (calendar != null)
                getProject().setDateAttribute(
                        Prj.DEFAULT_START_TIME.Clone(),
                        DateTimeValue.MIN_VALUE.add(calendar.getNextWorkStartSame(getProject().getDateValue(
                                Prj.START_DATE).copy()).getTimeOfDay()).copy());
        }

        getProject().getPrimaveraProperties().setCurrentBaselineProjectId(readInt(data, StringDecoder.decode(new byte[]{})));
        TaskHelper.applyDefaultTaskType(TextValueHelper.getText(data, StringDecoder.decode(new byte[]{})), getProject());
        TaskHelper.applyDefaultEvMethod(TextValueHelper.getText(data, StringDecoder.decode(new byte[]{})), getProject());
        getProject().set(Prj.DEFAULT_STANDARD_RATE.Clone(), Double.valueOf(
                ObjectParsers.parseDouble(getProject(), StringDecoder.decode(new byte[]{}), TextValueHelper.getText(
                        data,
                        StringDecoder.decode(new byte[]{})), getErrorHandler())));
        TaskHelper.applyEffortDriven(TextValueHelper.getText(data, StringDecoder.decode(new byte[]{})), getProject());
        getProject().setDateAttribute(Prj.CREATION_DATE.Clone(), readDate(data, StringDecoder.decode(new byte[]{})).copy());
        getProject().set(Prj.AUTHOR.Clone(), TextValueHelper.getText(data, StringDecoder.decode(new byte[]{})));
        // The parsed integer is multiplied by 600; e.g. 2 gives 1200.
        getProject().set(
                Prj.CRITICAL_SLACK_LIMIT.Clone(),
                TextValueHelper.parseInt(TextValueHelper.getText(data, StringDecoder.decode(new byte[]{}))) * 60 *
                        10);
        getProject().set(Prj.UID.Clone(), TextValueHelper.getText(data, StringDecoder.decode(new byte[]{})));
        getProject().setDateAttribute(Prj.LAST_SAVED.Clone(), readDate(data, StringDecoder.decode(new byte[]{})).copy());
        getProject().set(Prj.LAST_AUTHOR.Clone(), TextValueHelper.getText(data, StringDecoder.decode(new byte[]{})));
        getProject().set(Prj.NAME.Clone(), TextValueHelper.getText(data, StringDecoder.decode(new byte[]{})));
        // Uses the same three-field fallback as the start date.
        applyProjectFinishDate();
        getProject().setDateAttribute(Prj.STATUS_DATE.Clone(), readDate(data, StringDecoder.decode(new byte[]{})).copy());
    }

    private void readTaskCodes() {
        new PrimaveraXmlLinkReader(getProject(), tasksByUid, owner).applyChildren(data, null, StringDecoder.decode(new byte[]{}));
    }

    private void readUserFields() {
        // Without the user-field element this step is skipped.
        XmlElement fields = TextValueHelper.wrapNode((XmlNode) data, StringDecoder.decode(new byte[]{}));
        if (fields == null)
            return;
        new PrimaveraProjectInfoReader(getProject(), owner).readItem(fields, getProject());
    }

    private void applyProjectStartDate() {
        DateTimeValue start = readDate(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})).copy();
        // A missing start leaves the project start date unchanged.
        if (DateTimeValue.areEqual(start, (DateTimeValue.MIN_VALUE)))
            return;

        getProject().setDateAttribute(Prj.START_DATE.Clone(), start.copy());
    }

    private void readRootTasks() {
        // Reads the first batch of tasks, before readTasks adds the rest.
        Iterator iterator = new PrimaveraTaskReader(getProject(), assignmentSource, owner).readList(data,
                StringDecoder.decode(new byte[]{}),
                new TaskFactory()).iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                tasksByUid.addItem(task.getUid(), task);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        NamedItemIterator wbss = TextValueHelper.createChildReader(data, StringDecoder.decode(new byte[]{}));

        // One-element array used as an out parameter so buildPredecessorMap can return the root it
        // finds.
        Task[] refRoot = {null};
        Dictionary children = TaskHelper.buildPredecessorMap(getProject(), tasksByUid, wbss, refRoot);
        Task root = refRoot[0];
        // Without a root from the hierarchy, get_Item(0) on the uid map is used when tasks exist;
        // the root may still be null.
        if (root == null && tasksByUid.size() > 0) {
            root = tasksByUid.get_Item(0);
        }
        getProject().setRootTask(root);

        // Gives the root a properties object if it has none.
        if (root != null && root.getPrimaveraProperties() == null)
            root.setPrimaveraProperties(new PrimaveraTaskProperties());

        // Children are attached only after the root has been set on the project.
        TaskHelper.attachChildren(children);
    }

    private void addRootChildren() {
        // Adds every collected task as a direct child of the new root, so the hierarchy is flat.
        Iterator iterator = tasksByUid.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair kvp = (KeyValuePair) iterator.next();
                getProject().getRootTask().getChildren().add((Task) kvp.getValue());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void applyTasks(Dictionary<Integer, Task> tasksByUid) {
        // The parameter hides the field of the same name; readTasks passes that same field.
        Iterator iterator = tasksByUid.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                ((Task) iterator.next()).setParentProject(getProject());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
