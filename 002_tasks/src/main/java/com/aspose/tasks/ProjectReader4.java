/*
 * Builds a project from a Primavera XML element in a fixed order: project properties, then the
 * task list, then activity tasks, then resource assignments, then task links. The task list read
 * first sets the root task and fills the shared tasks list. Activity tasks are appended to that
 * list. Assignments and links are resolved against the combined list, so the list must be complete
 * before they run. The calendars, resources and assignment drafts are supplied by the caller and
 * only read or passed on here.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNodeList;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class ProjectReader4 extends ParserContextBase
{
	private final ItemList<com.aspose.tasks.Calendar> calendars;
	/**
	 * Holds progressInfo[0] from parse; each reader copies it into a one-element array and copies
	 * it back after reading.
	 */
	private String name;
	private XmlElement source;
	private final ItemList<com.aspose.tasks.Resource> resources;
	private final ItemList<com.aspose.tasks.ResourceDraft> assignmentData;
	/**
	 * Null until readTaskList assigns it, so every method that walks it must run after that step.
	 */
	private ItemList<com.aspose.tasks.Task> tasks;

	public ProjectReader4(Project project, ItemList<com.aspose.tasks.Calendar> calendars, ItemList<com.aspose.tasks.Resource> resources, ItemList<com.aspose.tasks.ResourceDraft> assignmentData, ParseErrorCallback parseErrorCallback)
	{
		super(project, parseErrorCallback);
		this.calendars = calendars;
		this.resources = resources;
		this.assignmentData = assignmentData;
	}

	/**
	 * The root takes the counter's first value and each task takes the next in list order, so IDs
	 * follow the order of the tasks list after sorting and appending.
	 */
	private void assignTaskIds()
	{
		final Counter counter = new Counter(0);
		getProject().getRootTask().set(Tsk.ID.Clone(), counter.nextValue());

		Iterator<com.aspose.tasks.Task> taskIterator = tasks.iterator();
		try
		{
			while (taskIterator.hasNext())
			{
				taskIterator.next().set(Tsk.ID.Clone(), counter.nextValue());
			}
		}
		finally
		{
			// Runs in finally so a closable iterator is disposed even when setting an ID throws;
			// the same pattern closes every other loop here.
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
				((ClosableIterator)taskIterator).dispose();
		}
	}

	/**
	 * Runs only when readTasks had to create the root. IDs come first, then the root's start and
	 * finish are taken from its children, and durations are updated last.
	 */
	private void finalizeTasks()
	{
		assignTaskIds();
		setRootStart();
		setRootFinish();
		linkTaskHierarchy();
	}

	private void linkTaskHierarchy()
	{
		TaskUtils.updateDurations(getProject().getRootTask(), getProject());
	}

	private void setRootFinish()
	{
		// The root's finish becomes the latest finish among its direct children, which
		// addTasksToRoot has already filled.
		getProject().getRootTask().setDateAttribute(Tsk.FINISH.Clone(), TaskUtils.latestFinish(new ItemList<>(getProject().getRootTask().getChildren().toList())).copy());
	}

	/**
	 * The root's start becomes the earliest start among its direct children.
	 */
	private void setRootStart()
	{
		getProject().getRootTask().setDateAttribute(Tsk.START.Clone(), TaskUtils.earliestStart(new ItemList<>(getProject().getRootTask().getChildren().toList())).copy());
	}

	@Override
	public Object parse(XmlElement source, Object target, String[] progressInfo)
	{
		this.source = source;
		// progressInfo must be non-null and hold at least one element; otherwise this line throws
		// before anything is read.
		this.name = progressInfo[0];
		readProjectProperties();
		// readTaskList must come before readTasks, because readTasks appends to the list that
		// readTaskList creates.
		readTaskList();
		readTasks();
		// Assignments and links come after readTasks, so they can see activity tasks as well as
		// task-list tasks.
		readAssignments();
		readTaskLinks();
		return this.source;
	}

	private void readTasks()
	{
		// The mapper is given a UID map built from the tasks read so far and their count, so new
		// activities can refer to existing tasks.
		final PrimaveraTaskMapper taskReader = new PrimaveraTaskMapper(getProject(), new ExpressionBuilder(getParseErrorCallback()), mapTasksByUid(), calendars, new ProjectDataStore(), tasks.size());
		final XmlNodeList task = source.getElementsByTagName(StringDecoder.decode(new byte[]{}));
		final String[] progressInfo = new String[] { this.name };
		final ItemList<com.aspose.tasks.Task> records = taskReader.readListFrom(TaskUtils.toElementList(task), StringDecoder.decode(new byte[]{}), new TaskFactory());
		this.name = progressInfo[0];
		Iterator<com.aspose.tasks.Task> recordIterator = records.iterator();
		try
		{
			while (recordIterator.hasNext())
			{
				// Activity records are appended after the task-list tasks and are not re-sorted.
				tasks.addItem(recordIterator.next());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(recordIterator, ClosableIterator.class))
				((ClosableIterator)recordIterator).dispose();
		}

		attachTasks(tasks);
		// No root was set by readTaskList, so a new root is created, every task is made its direct
		// child, and IDs, dates and durations are derived. Otherwise the existing root keeps its
		// hierarchy and only formatting, post-load updates, start/finish sync and durations are
		// applied.
		if (getProject().getRootTask() == null)
		{
			getProject().setRootTask(TaskUtils.createTask(getProject()));
			addTasksToRoot();
			finalizeTasks();
		}
		else
		{
			getProject().applyTaskFormatting();
			getProject().runPostLoadUpdates();
			TaskUtils.syncStartAndFinish(getProject().getRootTask());
			TaskUtils.updateDurations(getProject().getRootTask(), getProject());
		}
	}

	private void readAssignments()
	{
		// The assignment reader resolves tasks, resources and calendars from these shared lists
		// and also receives the assignment drafts.
		final AssignmentReader6 assignmentReader = new AssignmentReader6(getProject(), getParseErrorCallback(), tasks, resources, calendars, assignmentData);
		final XmlNodeList assignment = source.getElementsByTagName(StringDecoder.decode(new byte[]{}));
		final String[] progressInfo = new String[] { this.name };
		final ItemList records = ProjectAttributeHelper.readListOfClass(ResourceAssignment.class, assignment, assignmentReader, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), progressInfo);
		this.name = progressInfo[0];
		// Replaces the project's assignment collection with the one just read.
		getProject().setResourceAssignments(new ResourceAssignmentCollection(records, getProject()));
	}

	private void readProjectProperties()
	{
		// The project calendar is set only when the child text is present; it is then parsed as an
		// integer UID and looked up among the supplied calendars.
		if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{}))))
		{
			getProject().set(Prj.CALENDAR.Clone(), TaskUtils.findCalendarByUid(calendars, ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})))));
		}

		TaskUtils.applyDefaultTaskType(ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})), getProject());
		TaskUtils.applyEvMethod(ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})), getProject());
		getProject().set(Prj.DEFAULT_STANDARD_RATE.Clone(), ObjectParsers.parseDouble(getProject(), StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})), getParseErrorCallback()));
		TaskUtils.applyEffortDriven(ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})), getProject());
		getProject().setDateAttribute(Prj.CREATION_DATE.Clone(), ObjectParsers.parseDateTime(getProject(), StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
		getProject().set(Prj.AUTHOR.Clone(), ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})));
		// The parsed integer is multiplied by 600 (10 × 60) before it is stored; for example, 3 is
		// stored as 1800.
		getProject().set(Prj.CRITICAL_SLACK_LIMIT.Clone(), ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{}))) * 10 * 60);
		getProject().set(Prj.UID.Clone(), ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})));
		getProject().setDateAttribute(Prj.LAST_SAVED.Clone(), ObjectParsers.parseDateTime(getProject(), StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
		getProject().set(Prj.LAST_AUTHOR.Clone(), ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})));
		getProject().set(Prj.NAME.Clone(), ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})));
		// The start date comes from the first of two child elements that is non-empty. If both are
		// empty, a third child is parsed regardless of its content.
		if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{}))))
		{
			getProject().setDateAttribute(Prj.START_DATE.Clone(), ObjectParsers.parseDateTime(getProject(), StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
		}
		else if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{}))))
		{
			getProject().setDateAttribute(Prj.START_DATE.Clone(), ObjectParsers.parseDateTime(getProject(), StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
		}
		else
		{
			getProject().setDateAttribute(Prj.START_DATE.Clone(), ObjectParsers.parseDateTime(getProject(), StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
		}

		// The finish date uses the same fallback order as the start date: two checked children,
		// then an unconditional third.
		if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{}))))
		{
			getProject().setDateAttribute(Prj.FINISH_DATE.Clone(), ObjectParsers.parseDateTime(getProject(), StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
		}
		else if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{}))))
		{
			getProject().setDateAttribute(Prj.FINISH_DATE.Clone(), ObjectParsers.parseDateTime(getProject(), StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
		}
		else
		{
			getProject().setDateAttribute(Prj.FINISH_DATE.Clone(), ObjectParsers.parseDateTime(getProject(), StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(source, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
		}
	}

	private void readTaskLinks()
	{
		// A fresh UID map is built here, so links can reach activity tasks added by readTasks.
		final PrimaveraXmlLinkReader taskLinkReader = new PrimaveraXmlLinkReader(getProject(), mapTasksByUid(), new ExpressionBuilder(getParseErrorCallback()));
		final XmlNodeList taskLink = source.getElementsByTagName(StringDecoder.decode(new byte[]{}));
		final String[] progressInfo = new String[] { this.name };
		// Each link element is read separately and applied to the project.
		for (XmlElement link : TaskUtils.toElementList(taskLink))
		{
			taskLinkReader.readValue(link, getProject());
		}
		this.name = progressInfo[0];
	}

	private void readTaskList()
	{
		final PrimaveraTaskReader taskReader = new PrimaveraTaskReader(getProject(), new ProjectDataStore(), new ExpressionBuilder(getParseErrorCallback()));
		final XmlNodeList taskList = source.getElementsByTagName(StringDecoder.decode(new byte[]{}));
		final String[] progressInfo = new String[] { this.name };
		this.tasks = taskReader.readListFrom(TaskUtils.toElementList(taskList), StringDecoder.decode(new byte[]{}), new TaskFactory());
		this.name = progressInfo[0];
		// The root is taken before sorting, so it depends on the order in which the elements were
		// read, not on task IDs.
		final Task firstTask = TaskUtils.getFirstTask(tasks);
		getProject().setRootTask(firstTask);
		tasks.sort(new TaskIdComparator());
		// Children are attached after the sort, using the original task-list nodes to find the
		// hierarchy.
		TaskUtils.attachChildTasks(tasks, firstTask, taskList);
	}

	// The read tasks by UID, as the activity and relationship readers find them.
	private Dictionary<Integer, com.aspose.tasks.Task> mapTasksByUid()
	{
		// A new map is built on each call, so it reflects the tasks list as it is at that moment.
		Dictionary<Integer, com.aspose.tasks.Task> tasksByUid = new Dictionary<Integer, com.aspose.tasks.Task>();
		for (com.aspose.tasks.Task task : tasks)
		{
			tasksByUid.addItem(task.getUid(), task);
		}
		return tasksByUid;
	}

	/**
	 * Adds every task in the list, including task-list tasks, as a direct child of the new root,
	 * which gives a flat hierarchy.
	 */
	private void addTasksToRoot()
	{
		Iterator<com.aspose.tasks.Task> taskIterator = tasks.iterator();
		try
		{
			while (taskIterator.hasNext())
			{
				com.aspose.tasks.Task task = taskIterator.next();
				getProject().getRootTask().getChildren().add(task);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
				((ClosableIterator)taskIterator).dispose();
		}
	}

	/**
	 * Sets each task's parent project to this project before any root handling or ID assignment.
	 */
	private void attachTasks(AssignmentList<com.aspose.tasks.Task> tasks)
	{
		Iterator<com.aspose.tasks.Task> taskIterator = tasks.iterator();
		try
		{
			while (taskIterator.hasNext())
			{
				taskIterator.next().setParentProject(getProject());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
				((ClosableIterator)taskIterator).dispose();
		}
	}
}
