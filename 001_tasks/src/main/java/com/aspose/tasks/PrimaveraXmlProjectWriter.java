/*
 * Writes one project into an XML node: project-level values first, then summary tasks, other
 * tasks, resource assignments and task links. writeChunk stores the project and target node in
 * fields that every private method reads, so those methods depend on writeChunk setting them
 * first. Each list pass iterates a collection, filters it, obtains a child element through
 * getOrCreateChild and hands the item to a dedicated ChunkWriter. Every pass disposes its iterator
 * in a finally block when it is a ClosableIterator, and the last pass attaches links to the active
 * tasks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class PrimaveraXmlProjectWriter implements ChunkWriter<Project> {
	/**
	 * Reassigned on every writeChunk call and read by all the private write methods.
	 */
	private XmlNode output;
	private Project project;
	/**
	 * Only consulted for getSaveRootTask when the summary-task list is built.
	 */
	private final PrimaveraXmlSaveOptions saveOptions;


	public PrimaveraXmlProjectWriter(PrimaveraXmlSaveOptions saveOptions) {
		this.saveOptions = saveOptions;
	}


	/**
	 * The link pass runs last, so its final attachLinks step runs after every task, assignment and
	 * link has been written.
	 */
	@Override
	public final void writeChunk(Project chunk, XmlNode chunkContent, int rowIndex) {
		this.output = chunkContent;
		this.project = chunk;
		writeProjectProperties();
		writeSummaryTasks();
		writeTasks();
		writeAssignments();
		writeTaskLinks();
	}


	/**
	 * Writes tasks that are neither summary nor IS_NULL; writeSummaryTasks uses the opposite
	 * IS_SUMMARY test, so a non-null task goes to exactly one of the two passes.
	 */
	private void writeTasks() {
		final ChunkWriter<Task> writer = new TaskRecordWriter();
		// Incremented only when a task is written, so skipped tasks leave no gap: for [summary,
		// leaf, leaf] the leaves get row indexes 0 and 1.
		int i = 0;
		ItemList allTasks = Task.collectChildTasks(project.getRootTask());
		Iterator iterator = allTasks.iterator();

		try {
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();
				if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()
						&& !task.get(Tsk.IS_NULL.Clone()).getValue()) {
					writer.writeChunk(task, ProjectAttributeHelper.getOrCreateChild(output, StringDecoder.decode(new byte[0])),
							i++);
				}
			}
		} finally {
			// The finally block disposes the iterator even when a task writer throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

	}


	/**
	 * Writes an assignment only if its resource exists, is not IS_NULL, has a non-empty name and
	 * its task is not a milestone; every assignment gets row index 0.
	 */
	private void writeAssignments() {
		ChunkWriter<ResourceAssignment> writer = new ResourceAssignmentFieldWriter();

		Iterator iterator = project.getResourceAssignments().iterator();

		try {
			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				Resource resource = assignment.getResource();
				// The null check comes first, so getTypedValue is never called on a missing
				// resource.
				if (resource != null
						&& !((NullableBool) resource.getTypedValue(NullableBool.class, Rsc.IS_NULL.Clone())).getValue()
						&& !StringUtil
							.isNullOrEmpty((String) resource.getTypedValue(String.class, Rsc.NAME.Clone()))
						&& !assignment.getTask().get(Tsk.IS_MILESTONE.Clone()).getValue()) {
					writer.writeChunk(assignment,
							ProjectAttributeHelper.getOrCreateChild(output,
									StringDecoder.decode(new byte[0])),
							0);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

	}


	/**
	 * Writes a fixed sequence of named child values, looking each name up with StringDecoder at
	 * the point of use.
	 */
	private void writeProjectProperties() {
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[0]));
		if (project.get(Prj.CALENDAR.Clone()) != null) {
			ProjectAttributeHelper.setIntChild(output,
					StringDecoder.decode(new byte[0]),
					project.get(Prj.CALENDAR.Clone()).getUid());
		}

		// One value combines two settings: the default task type and the effort-driven flag.
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				ColumnTextFormatter.getStatusText(
						project.get(Prj.DEFAULT_TASK_TYPE.Clone()).intValue(),
						project.get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).getValue()));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				ColumnTextFormatter.getFlagText(
						project.get(Prj.DEFAULT_TASK_EV_METHOD.Clone()).intValue()));
		ProjectAttributeHelper.setDoubleChild(output,
				StringDecoder.decode(new byte[0]),
				project.get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue());
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]), ColumnTextFormatter
					.getOnOffText(project.get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone())
						.getValue()));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				StringDecoder.decode(new byte[0]));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				ColumnTextFormatter.getOnOffText(false));
		// Date values are converted with toDate before being stored as object children.
		ProjectAttributeHelper.setObjectChild(output,
				StringDecoder.decode(new byte[0]),
				project.getDateTime(Prj.CREATION_DATE).toDate());
		// A missing author falls back to a decoded default so the length check below never sees
		// null.
		String author = project.get(Prj.AUTHOR.Clone());
		if (author == null) {
			author = StringDecoder.decode(new byte[0]);
		}

		// Author text is capped at 255 characters: a 300-character author keeps its first 255.
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				author.length() > 255 ? StringUtil.substring(author, 0, 255) : author);
		// The integer limit is divided by 10 and then by 60: a value of 4800 becomes 480.0 and
		// then 8.0.
		ProjectAttributeHelper.setDoubleChild(output,
				StringDecoder.decode(new byte[0]),
				project.get(Prj.CRITICAL_SLACK_LIMIT.Clone()).intValue() / 10.0d / 60.0d);
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				StringDecoder.decode(new byte[0]));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				StringDecoder.decode(new byte[0]));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				StringDecoder.decode(new byte[0]));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				StringDecoder.decode(new byte[0]));
		ProjectAttributeHelper.setObjectChild(output,
				StringDecoder.decode(new byte[0]),
				project.getDateTime(Prj.FINISH_DATE).toDate());
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				StringDecoder.decode(new byte[0]));
		// The project UID is written here and again under a second name further down.
		ProjectAttributeHelper.setObjectChild(output,
				StringDecoder.decode(new byte[0]),
				project.get(Prj.UID.Clone()));
		ProjectAttributeHelper.setObjectChild(output,
				StringDecoder.decode(new byte[0]),
				project.getDateTime(Prj.LAST_SAVED).toDate());
		String lastAuthor = project.get(Prj.LAST_AUTHOR.Clone());
		if (lastAuthor == null) {
			lastAuthor = StringDecoder.decode(new byte[0]);
		}

		// Last author gets the same null fallback and 255-character cap as the author.
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				lastAuthor.length() > 255 ? StringUtil.substring(lastAuthor, 0, 255) : lastAuthor);
		String name = project.get(Prj.NAME.Clone());
		if (name == null) {
			name = StringDecoder.decode(new byte[0]);
		}

		// The project name has a tighter cap of 100 characters: a 120-character name keeps its
		// first 100.
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				name.length() > 100 ? StringUtil.substring(name, 0, 100) : name);
		ProjectAttributeHelper.setObjectChild(output,
				StringDecoder.decode(new byte[0]),
				project.get(Prj.UID.Clone()));
		ProjectAttributeHelper.setObjectChild(output,
				StringDecoder.decode(new byte[0]),
				project.getDateTime(Prj.START_DATE).toDate());
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				ColumnTextFormatter.getOnOffText(true));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				ColumnTextFormatter.getOnOffText(true));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				ColumnTextFormatter.getOnOffText(true));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				ColumnTextFormatter.getOnOffText(false));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				ColumnTextFormatter.getOnOffText(false));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				ColumnTextFormatter.getOnOffText(false));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				StringDecoder.decode(new byte[0]));
		// The start date is written a second time under another name.
		ProjectAttributeHelper.setObjectChild(output,
				StringDecoder.decode(new byte[0]),
				project.getDateTime(Prj.START_DATE).toDate());
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				StringDecoder.decode(new byte[0]));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				ColumnTextFormatter.getOnOffText(true));
		ProjectAttributeHelper.setTextChild(output,
				StringDecoder.decode(new byte[0]),
				StringDecoder.decode(new byte[0]));
	}


	/**
	 * Writes summary tasks that are not IS_NULL using TaskRecordWriter4.
	 */
	private void writeSummaryTasks() {
		ChunkWriter<Task> childWriter = new TaskRecordWriter4();
		int i = 0;
		ItemList childTasks = Task.collectChildTasks(project.getRootTask());
		// Inserting the root at position 0 gives it row index 0 if it passes the filter, and
		// shifts every other summary task up by one.
		if (saveOptions.getSaveRootTask()) {
			childTasks.insert(0, project.getRootTask());
		}

		Iterator iterator = childTasks.iterator();

		try {
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();
				if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()
						&& !task.get(Tsk.IS_NULL.Clone()).getValue()) {
					childWriter.writeChunk(task, ProjectAttributeHelper.getOrCreateChild(output,
							StringDecoder.decode(new byte[0])), i++);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

	}


	/**
	 * Writes every collected link with no filter.
	 */
	private void writeTaskLinks() {
		final ChunkWriter<TaskLink> writer = new TaskLinkWriter();

		int i = 0;
		Iterator iterator = TaskLinkTableWriter.collectLinks(project).iterator();

		try {
			while (iterator.hasNext()) {
				TaskLink link = (TaskLink) iterator.next();
				// The pre-increment numbers links from 1, unlike the task passes which start at 0:
				// three links get row indexes 1, 2 and 3.
				writer.writeChunk(link,
						ProjectAttributeHelper.getOrCreateChild(output,
								StringDecoder.decode(new byte[0])),
						++i);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

		// Runs after the finally block, so it is reached only when link iteration finishes without
		// throwing.
		TaskScheduleIndex.attachLinks(Task.getActiveTasks(project.getRootTask()));
	}

}
