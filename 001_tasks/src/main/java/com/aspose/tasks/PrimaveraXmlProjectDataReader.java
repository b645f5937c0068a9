/*
 * Loads one XML project node into a Project in fixed stages: project-level properties and dates,
 * an optional extra child, the task hierarchy, activities, resource assignments, task links and
 * per-task expense costs. It then recomputes root dates, progress and summaries, and normalizes
 * the project. The node is kept in a field that every private reader method reads, so those
 * methods only work after readValue has stored it. Tasks from the hierarchy and activity stages go
 * into one uid-keyed index. The assignment, link and cost readers and the progress updater all
 * look tasks up there, so those stages must follow the task stages. The error callback is told
 * after each stage but the last that it has finished.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class PrimaveraXmlProjectDataReader extends ProjectValueReader<Object>
{
    /**
     * Looked up by uid for the project calendar, and handed to the activity and assignment
     * readers.
     */
    private final ItemList<Calendar> calendars;
    /**
     * Never null, since the constructor rejects null; onComplete is called on it between stages.
     */
    private final ErrorCallback errorCallback;
    /**
     * Set by readValue and null before that, so no private reader method may run first.
     */
    private XmlNode node;
    /**
     * Shared with the hierarchy, activity and assignment readers.
     */
    private final ProjectDataStore dataLists;
    /**
     * Built from the read options and run as the very last step of finishLoading.
     */
    private final ProjectNormalizer normalizer;
    /**
     * Only passed on to the assignment reader, as is resourceTemplates.
     */
    private final ItemList<Resource> resources;
    private final ItemList<ResourceTemplate> resourceTemplates;
    /**
     * Keyed by task uid and filled first with hierarchy entries, then with activities. It is
     * shared by reference with every sub-reader, so the tasks they find are the same objects
     * placed in the project tree.
     */
    private final Dictionary<Integer, Task> tasksById = new Dictionary<Integer, Task>();


    public PrimaveraXmlProjectDataReader(
            Project project,
            ItemList<Calendar> calendars,
            ItemList<Resource> resources,
            ItemList<ResourceTemplate> resourceTemplates,
            ProjectDataStore dataLists,
            ExpressionBuilder expressions,
            PrimaveraReadOptions options,
            ErrorCallback errorCallback)
    {
        super(project, expressions, 0x8000L);
        // Only the callback is checked here; the other arguments are stored as given.
        if (errorCallback == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.calendars = calendars;
        this.resources = resources;
        this.resourceTemplates = resourceTemplates;
        this.dataLists = dataLists;
        this.errorCallback = errorCallback;
        // The options are used only to build the normalizer and are not kept otherwise.
        normalizer = new ProjectNormalizer(project, options);
    }

    /**
     * Root start and finish are derived from the root's direct children, so the children must
     * already be attached. On the path that calls this, readTasks has done that through
     * attachTasks.
     */
    private void initRootTask()
    {
        setRootStart();
        setRootFinish();
        updateRootDuration();
    }


    private void updateRootDuration()
    {
        TaskHelper.updateDuration(getProject().getRootTask(), getProject());
    }


    private void setRootFinish()
    {
        getProject().getRootTask().putValue(Tsk.FINISH.Clone(),
                TaskHelper.findLatestDate(getProject().getRootTask().getChildren().copyTasks()).copy());
    }


    private void setRootStart()
    {
        getProject().getRootTask().putValue(Tsk.START.Clone(),
                TaskHelper.findEarliestDate(getProject().getRootTask().getChildren().copyTasks()).copy());
    }


    /**
     * fullRebuild is true only when readTasks had to create the root: the root's start, finish and
     * duration are then set from its children. Otherwise the existing root dates are refreshed and
     * its duration updated. Progress, summaries, last id, formatting and post-load updates follow
     * on both paths, and normalization runs after all of them.
     */
    private void finishLoading(boolean fullRebuild)
    {
        if (fullRebuild)
        {
            initRootTask();
        }
        else
        {
            TaskHelper.refreshDates(getProject().getRootTask());
            TaskHelper.updateDuration(getProject().getRootTask(), getProject());
        }

        // Progress is recomputed over the same uid index the readers filled, so every task from
        // either task stage is included.
        new TaskProgressUpdater(getProject()).refreshTasks(tasksById);
        new PrimaveraSummaryCalculator(getProject()).summarize(getProject().selectAllChildTasks());
        getProject().eventDispatcher.computeLastId();
        getProject().applyTaskFormatting();
        getProject().runPostLoadUpdates();
        normalizer.normalizeProject();
    }


    /**
     * Runs the stages in the order the data depends on. The project start must exist before the
     * default start time is derived from it, and tasks must be indexed before assignments, links
     * and costs look them up. The root choice made by readTasks decides how finishLoading rebuilds
     * dates. The state argument is ignored and the same node is returned.
     */
    @Override
    public Object readValue(XmlNode rootNode, Object state)
    {
        node = rootNode;
        // A fresh properties object is installed before any stage writes to it, replacing whatever
        // the project held before.
        getProject().setPrimaveraProperties(new PrimaveraProjectProperties());

        readProjectProperties();
        errorCallback.onComplete();

        readProjectExtras();
        errorCallback.onComplete();

        readTaskTree();
        errorCallback.onComplete();

        boolean fullRebuild = readTasks();
        errorCallback.onComplete();

        readAssignments();
        errorCallback.onComplete();

        readTaskLinks();
        errorCallback.onComplete();

        readTaskDetails();
        // No onComplete follows the cost stage; finishLoading runs right after it.
        finishLoading(fullRebuild);
        return node;
    }


    private boolean readTasks()
    {
        // The last argument is the index size plus two; with three hierarchy entries already
        // indexed it is 5.
        ItemList<Task> tasks = new PrimaveraXmlActivityReader(
                getProject(),
                settings,
                tasksById,
                calendars,
                dataLists,
                tasksById.size() + 2
                ).readList(node, StringDecoder.decode(new byte[] {}), new TaskFactory());

        Iterator it = tasks.iterator();
        try
        {
            while (it.hasNext())
            {
                Task task = (Task) it.next();
                // Each activity is indexed by its uid, alongside the hierarchy entries added
                // earlier.
                tasksById.addItem(Integer.valueOf(task.getUid()), task);
            }
        }
        finally
        {
            // Disposal sits in finally so a closable iterator is released even if indexing throws.
            if (TypeUtil.isInstance(it, ClosableIterator.class))
            {
                ((ClosableIterator) it).dispose();
            }
        }

        attachChildren(tasksById);
        // A missing root means the hierarchy stage found none. A new root is then created and
        // every indexed task becomes its direct child, and true is returned so finishLoading
        // derives the root dates from scratch.
        boolean rootMissing = getProject().getRootTask() == null;
        if (rootMissing)
        {
            getProject().setRootTask(TaskHelper.newTask(getProject()));
            attachTasks();
        }
        // The root's uid is forced to 0 on both paths.
        getProject().getRootTask().set(Tsk.UID.Clone(), Integer.valueOf(0));
        return rootMissing;
    }

    private void readTaskDetails()
    {
        // Cost elements add to tasks already in the index, so this must run after readTasks; null
        // is passed as the state.
        new PrimaveraXmlTaskReader(getProject(), tasksById, settings).applyChildren(node, null, StringDecoder.decode(new byte[] {}));
    }

    private void readAssignments()
    {
        ItemList<ResourceAssignment> assignments = new PrimaveraXmlAssignmentReader(
                getProject(),
                settings,
                tasksById,
                resources,
                calendars,
                resourceTemplates,
                dataLists
                ).readList(node, StringDecoder.decode(new byte[] {}), new ResourceAssignmentFactory());
        // The project's assignment collection is replaced wholesale by the assignments just read.
        getProject().setResourceAssignments(new ResourceAssignmentCollection(assignments, getProject()));
    }

    private void setProjectFinish()
    {
        DateTimeValue date = readDateWithFallback(
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})).copy();
        // MIN_VALUE means none of the three elements held a date; the finish date is then left as
        // it was.
        if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE))
        {
            return;
        }
        getProject().setDateAttribute(Prj.FINISH_DATE.Clone(), date.copy());
    }


    // while the date is still unset, the next element is tried
    private DateTimeValue readDateWithFallback(String defaultDateElement, String fallbackDateElement, String actualDateElement)
    {
        // Each fallback copies into the same instance only while it still equals MIN_VALUE, so the
        // first element that yields a date wins. If all three are empty, MIN_VALUE is returned.
        DateTimeValue date = getDateTime(node, defaultDateElement).copy();
        if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE))
        {
            getDateTime(node, fallbackDateElement).copyTo(date);
        }
        if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE))
        {
            getDateTime(node, actualDateElement).copyTo(date);
        }
        return date;
    }

    private void readProjectProperties()
    {
        // Start is read first because the default start time below is derived from it.
        setProjectStart();
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}))))
        {
            Calendar calendar = TaskHelper.findCalendarByUid(
                    calendars,
                    ProjectAttributeHelper.parseInt(
                            ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}))));
            // Set even when no calendar has the parsed uid. The project calendar then becomes null
            // and the default start time is not touched.
            getProject().set(Prj.CALENDAR.Clone(), calendar);
            if (calendar != null)
            {
                // Keeps only the time of day of the next working start after the project start,
                // added to MIN_VALUE; a next working start at 08:00 gives MIN_VALUE plus eight
                // hours.
                getProject().setDateAttribute(Prj.DEFAULT_START_TIME.Clone(), DateTimeValue.MIN_VALUE.add(
                        calendar.nextWorkingStart(getProject().getDateValue(Prj.START_DATE).copy()).getTimeOfDay()).copy());
            }
        }
        getProject().getPrimaveraProperties().setCurrentBaselineProjectId(
                getInt(node, StringDecoder.decode(new byte[] {})));
        TaskHelper.applyDefaultTaskType(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})), getProject());
        TaskHelper.applyDefaultEvMethod(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})), getProject());

        getProject().set(Prj.DEFAULT_STANDARD_RATE.Clone(), Double.valueOf(
                ObjectParsers.parseDouble(
                        getProject(),
                        StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})),
                        getErrorCallback())));

        TaskHelper.applyEffortDriven(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})), getProject());
        getProject().setDateAttribute(Prj.CREATION_DATE.Clone(), getDateTime(node, StringDecoder.decode(new byte[] {})).copy());
        getProject().set(Prj.AUTHOR.Clone(), ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));

        // The parsed integer is multiplied by 600, so a value of 2 is stored as 1200.
        getProject().set(Prj.CRITICAL_SLACK_LIMIT.Clone(),
                ProjectAttributeHelper.parseInt(
                        ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}))

                ) * 600);

        getProject().set(Prj.UID.Clone(), ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));
        getProject().setDateAttribute(Prj.LAST_SAVED.Clone(), getDateTime(node, StringDecoder.decode(new byte[] {})).copy());
        getProject().set(
                Prj.LAST_AUTHOR.Clone(), ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));
        getProject().set(Prj.NAME.Clone(), ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));
        // Finish is read with the same three-element fallback as the start.
        setProjectFinish();
        getProject().setDateAttribute(Prj.STATUS_DATE.Clone(), getDateTime(node, StringDecoder.decode(new byte[] {})).copy());
    }

    private void readTaskLinks()
    {
        new PrimaveraXmlLinkReader(getProject(), tasksById, settings).applyChildren(node, null, StringDecoder.decode(new byte[] {}));
    }


    private void readProjectExtras()
    {
        // The cast requires the stored node to be an element; a missing child leaves the project
        // unchanged.
        XmlNode childNode = ProjectAttributeHelper.getChildByName((XmlElement) node, StringDecoder.decode(new byte[] {}));
        if (childNode == null)
        {
            return;
        }
        new ProjectPrimaveraReader(getProject(), settings).readValue(childNode, getProject());
    }


    private void setProjectStart()
    {
        DateTimeValue date = readDateWithFallback(
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})).copy();
        // Skipped when no date was found, so an existing start date is kept.
        if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE))
        {
            return;
        }
        getProject().setDateAttribute(Prj.START_DATE.Clone(), date.copy());
    }

    private void readTaskTree()
    {
        // Hierarchy entries are indexed first, so the activity stage later adds to the same index.
        ItemList<Task> entries = new TaskTreeStep(
                getProject(),
                dataLists,
                settings
                ).readList(node, StringDecoder.decode(new byte[] {}), new TaskFactory());

        Iterator it = entries.iterator();
        try
        {
            while (it.hasNext())
            {
                Task task = (Task) it.next();
                tasksById.addItem(Integer.valueOf(task.getUid()), task);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(it, ClosableIterator.class))
            {
                ((ClosableIterator) it).dispose();
            }
        }

        NamedItemIterator predecessorEntry = ProjectAttributeHelper.createFieldNode((XmlElement) node, StringDecoder.decode(new byte[] {}));
        // A one-element array serves as an output parameter through which buildPredecessorMap
        // hands back the root it finds.
        Task[] rootOut = new Task[] {null};
        Dictionary<Task, ItemList<Task>> predecessorMap =
                TaskHelper.buildPredecessorMap(getProject(), tasksById, predecessorEntry, rootOut);
        Task root = rootOut[0];

        // With no root from the map, the task with uid 0 is used if any tasks were indexed. With
        // an empty index the root stays null and readTasks creates one.
        if (root == null && tasksById.size() > 0)
        {
            root = tasksById.get_Item(0);
        }
        getProject().setRootTask(root);

        // The root gets empty properties when it has none, since the cost stage dereferences the
        // properties of any indexed task.
        if (root != null && root.getPrimaveraProperties() == null)
        {
            root.setPrimaveraProperties(new PrimaveraTaskProperties());
        }

        // Children are linked to their parents only after the root has been set on the project.
        TaskHelper.attachChildren(predecessorMap);
    }

    /**
     * Used only when the root had to be created. Every indexed task, hierarchy entries included,
     * is attached directly under the new root in the index's iteration order.
     */
    private void attachTasks()
    {
        Iterator it = tasksById.iterator();
        try
        {
            while (it.hasNext())
            {
                KeyValuePair pair = (KeyValuePair) it.next();
                getProject().getRootTask().getChildren().attachTask((Task) pair.getValue());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(it, ClosableIterator.class))
            {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    /**
     * Sets the parent project on every task in the given index and attaches nothing to the tree
     * itself. It runs before the root check, so tasks later put under a new root already know
     * their project.
     */
    private void attachChildren(Dictionary<Integer, Task> taskIndex)
    {
        Iterator it = taskIndex.getValues().iterator();
        try
        {
            while (it.hasNext())
            {
                ((Task) it.next()).setParentProject(getProject());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(it, ClosableIterator.class))
            {
                ((ClosableIterator) it).dispose();
            }
        }


    }

}
