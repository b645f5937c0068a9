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

final class PrimaveraProjectReader2 extends ProjectValueReader<Object>
{
    private final ItemList<Calendar> calendars;
    private final ErrorCallback errorCallback;
    private XmlNode node;
    private final ProjectDataLists dataLists;
    private final ProjectNormalizer normalizer;
    private final ItemList<Resource> resources;
    private final ItemList<ResourceTemplate> resourceTemplates;
    private final Dictionary<Integer, Task> tasksById = new Dictionary<Integer, Task>();


    public PrimaveraProjectReader2(
            Project project,
            ItemList<Calendar> calendars,
            ItemList<Resource> resources,
            ItemList<ResourceTemplate> resourceTemplates,
            ProjectDataLists dataLists,
            ExpressionBuilder expressions,
            PrimaveraReadOptions options,
            ErrorCallback errorCallback)
    {
        super(project, expressions, 0x8000L);
        if (errorCallback == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.calendars = calendars;
        this.resources = resources;
        this.resourceTemplates = resourceTemplates;
        this.dataLists = dataLists;
        this.errorCallback = errorCallback;
        normalizer = new ProjectNormalizer(project, options);
    }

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
                TaskHelper.findLatestDate(getProject().getRootTask().getChildren().toList()).toDate());
    }


    private void setRootStart()
    {
        getProject().getRootTask().putValue(Tsk.START.Clone(),
                TaskHelper.findEarliestDate(getProject().getRootTask().getChildren().toList()).toDate());
    }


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

        new TaskProgressUpdater(getProject()).refreshTasks(tasksById);
        new PrimaveraSummaryCalculator(getProject()).summarize(getProject().selectAllChildTasks());
        getProject().eventHandler.flush();
        getProject().normalizeTasks();
        getProject().fixCalendars();
        normalizer.normalizeProject();
    }


    @Override
    public Object readValue(XmlNode rootNode, Object state)
    {
        node = rootNode;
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
        finishLoading(fullRebuild);
        return node;
    }


    private boolean readTasks()
    {
        ItemList<Task> tasks = new PrimaveraTaskReader3(
                getProject(),
                expressions,
                tasksById,
                calendars,
                dataLists,
                tasksById.size() + 2
                ).read(node, StringDecoder.decode(new byte[] {}), new TaskFactory());

        Iterator it = tasks.iterator();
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
            if (TypeUtil.isClosable(it, ClosableIterator.class))
            {
                ((ClosableIterator) it).complete();
            }
        }

        attachChildren(tasksById);
        boolean rootMissing = getProject().getRootTask() == null;
        if (rootMissing)
        {
            getProject().setRootTask(TaskHelper.newTask(getProject()));
            attachTasks();
        }
        getProject().getRootTask().set(Tsk.UID.Clone(), Integer.valueOf(0));
        return rootMissing;
    }

    private void readTaskDetails()
    {
        new PrimaveraTaskReader(getProject(), tasksById, expressions).read(node, null, StringDecoder.decode(new byte[] {}));
    }

    private void readAssignments()
    {
        ItemList<ResourceAssignment> assignments = new PrimaveraXmlAssignmentReader(
                getProject(),
                expressions,
                tasksById,
                resources,
                calendars,
                resourceTemplates,
                dataLists
                ).read(node, StringDecoder.decode(new byte[] {}), new ResourceAssignmentFactory());
        getProject().setAssignments(new ResourceAssignmentCollection(assignments, getProject()));
    }

    private void setProjectFinish()
    {
        DateTimeValue date = readDateWithFallback(
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})).toDate();
        if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE))
        {
            return;
        }
        getProject().setDateValue(Prj.FINISH_DATE.Clone(), date.toDate());
    }


    // while the date is still unset, the next element is tried
    private DateTimeValue readDateWithFallback(String defaultDateElement, String fallbackDateElement, String actualDateElement)
    {
        DateTimeValue date = readDate(node, defaultDateElement).toDate();
        if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE))
        {
            readDate(node, fallbackDateElement).setDefaultFinish(date);
        }
        if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE))
        {
            readDate(node, actualDateElement).setDefaultFinish(date);
        }
        return date;
    }

    private void readProjectProperties()
    {
        setProjectStart();
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}))))
        {
            Calendar calendar = TaskHelper.findCalendarByUid(
                    calendars,
                    ProjectAttributeHelper.getOptionalInt(
                            ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}))));
            getProject().set(Prj.CALENDAR.Clone(), calendar);
            if (calendar != null)
            {
                getProject().setDateValue(Prj.DEFAULT_START_TIME.Clone(), DateTimeValue.MIN_VALUE.add(
                        calendar.nextWorkingStart(getProject().getDateValue(Prj.START_DATE).toDate()).getNextWorkStart().toMinutes()).toDate());
            }
        }
        getProject().getPrimaveraProperties().setCurrentBaselineProjectId(
                readIntValue(node, StringDecoder.decode(new byte[] {})));
        TaskHelper.applyDefaultTaskType(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})), getProject());
        TaskHelper.applyDefaultEvMethod(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})), getProject());

        getProject().set(Prj.DEFAULT_STANDARD_RATE.Clone(), Double.valueOf(
                ObjectParsers.parseDouble(
                        getProject(),
                        StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})),
                        getErrorCallback())));

        TaskHelper.applyEffortDriven(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})), getProject());
        getProject().setDateValue(Prj.CREATION_DATE.Clone(), readDate(node, StringDecoder.decode(new byte[] {})).toDate());
        getProject().set(Prj.AUTHOR.Clone(), ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));

        getProject().set(Prj.CRITICAL_SLACK_LIMIT.Clone(),
                ProjectAttributeHelper.getOptionalInt(
                        ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}))

                ) * 600);

        getProject().set(Prj.UID.Clone(), ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));
        getProject().setDateValue(Prj.LAST_SAVED.Clone(), readDate(node, StringDecoder.decode(new byte[] {})).toDate());
        getProject().set(
                Prj.LAST_AUTHOR.Clone(), ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));
        getProject().set(Prj.NAME.Clone(), ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));
        setProjectFinish();
        getProject().setDateValue(Prj.STATUS_DATE.Clone(), readDate(node, StringDecoder.decode(new byte[] {})).toDate());
    }

    private void readTaskLinks()
    {
        new TaskLinkReader3(getProject(), tasksById, expressions).read(node, null, StringDecoder.decode(new byte[] {}));
    }


    private void readProjectExtras()
    {
        XmlNode childNode = ProjectAttributeHelper.getChildByName((XmlElement) node, StringDecoder.decode(new byte[] {}));
        if (childNode == null)
        {
            return;
        }
        new ProjectPrimaveraReader(getProject(), expressions).readProperties(childNode, getProject());
    }


    private void setProjectStart()
    {
        DateTimeValue date = readDateWithFallback(
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})).toDate();
        if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE))
        {
            return;
        }
        getProject().setDateValue(Prj.START_DATE.Clone(), date.toDate());
    }

    private void readTaskTree()
    {
        ItemList<Task> entries = new TaskTreeStep(
                getProject(),
                dataLists,
                expressions
                ).read(node, StringDecoder.decode(new byte[] {}), new TaskFactory());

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
            if (TypeUtil.isClosable(it, ClosableIterator.class))
            {
                ((ClosableIterator) it).complete();
            }
        }

        NamedItemIterator predecessorEntry = ProjectAttributeHelper.createFieldNode(node, StringDecoder.decode(new byte[] {}));
        Task[] rootOut = new Task[] {null};
        Dictionary<Integer, Task> predecessorMap =
                TaskHelper.buildPredecessorMap(getProject(), tasksById, predecessorEntry, rootOut);
        Task root = rootOut[0];

        if (root == null && tasksById.size() > 0)
        {
            root = tasksById.get_Item(0);
        }
        getProject().setRootTask(root);

        if (root != null && root.getPrimaveraProperties() == null)
        {
            root.setPrimaveraProperties(new PrimaveraTaskProperties());
        }

        TaskHelper.linkPredecessors(predecessorMap);
    }

    private void attachTasks()
    {
        Iterator it = tasksById.iterator();
        try
        {
            while (it.hasNext())
            {
                KeyValuePair pair = (KeyValuePair) it.next();
                getProject().getRootTask().getChildren().attach((Task) pair.getValue());
            }
        }
        finally
        {
            if (TypeUtil.isClosable(it, ClosableIterator.class))
            {
                ((ClosableIterator) it).complete();
            }
        }
    }

    private void attachChildren(Dictionary<Integer, Task> taskIndex)
    {
        Iterator it = taskIndex.values().iterator();
        try
        {
            while (it.hasNext())
            {
                ((Task) it.next()).attachToProject(getProject());
            }
        }
        finally
        {
            if (TypeUtil.isClosable(it, ClosableIterator.class))
            {
                ((ClosableIterator) it).complete();
            }
        }


    }

}
