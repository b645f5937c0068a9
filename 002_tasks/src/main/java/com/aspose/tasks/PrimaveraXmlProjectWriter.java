/*
 * Writes a project into a given XML element as Primavera XML content, as a fixed sequence of named
 * child elements. write stores the target element and the project in fields that every private
 * step reads, so those steps only work after write has set them. The steps run in a fixed order:
 * project properties, summary tasks, remaining tasks, resource assignments and task links. Each
 * step hands its rows to its own element writer. The save options only decide whether the root
 * task is written among the summary tasks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class PrimaveraXmlProjectWriter implements ElementWriter<Project> {
    /**
     * Set by each write call; every step adds its children under this element.
     */
    private XmlElement output;
    private Project project;
    private final PrimaveraXmlSaveOptions saveOptions;

    public PrimaveraXmlProjectWriter(PrimaveraXmlSaveOptions saveOptions) {
        this.saveOptions = saveOptions;
    }

    /**
     * The index argument is not used, and a later call replaces output and project.
     */
    @Override
    public final void write(Project project, XmlElement source, int index) {
        this.output = source;
        this.project = project;
        this.writeProjectProperties();
        this.writeSummaryTasks();
        this.writeTasks();
        this.writeResourceAssignments();
        this.writeTaskLinks();
    }

    /**
     * Writes each task that is neither summary nor null-flagged. With writeSummaryTasks, every
     * non-null task in the collected list is written once, either as a summary row or as a task
     * row.
     */
    private void writeTasks() {
        ElementWriter taskWriter = new PrimaveraXmlTaskWriter();
        ItemList children = Task.collectChildTasks(project.getRootTask());

        int taskCount = 0;
        Iterator<Task> iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = iterator.next();
                if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && !task.get(Tsk.IS_NULL.Clone()).getValue()) {
                    XmlElement taskOutput = ProjectAttributeHelper.getOrCreateChild(output, StringDecoder.decode(new byte[]{}));
                    // Post-increment numbers the written tasks from 0, counting only tasks that
                    // pass the filter.
                    taskWriter.write(task, taskOutput, taskCount++);
                }
            }
        } finally {
            // Disposal in finally releases a closable iterator even when a writer throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void writeResourceAssignments() {
        ElementWriter assignmentWriter = new AssignmentWriter3();
        Iterator<ResourceAssignment> iterator = project.getResourceAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = iterator.next();
                // The resource must exist, must not be null-flagged and must have a non-empty
                // name, and the task must not be a milestone. The && chain stops at a missing
                // resource before the later calls dereference it.
                if (assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()) != null && !assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()).getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).getValue() && !StringUtil.isNullOrEmpty(assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()).getStringValue(Rsc.NAME.Clone())) && !assignment.getTypedAttribute(Task.class, Asn.TASK.Clone()).get(Tsk.IS_MILESTONE.Clone()).getValue()) {
                    // Every assignment is passed index 0.
                    assignmentWriter.write(assignment, ProjectAttributeHelper.getOrCreateChild(output, StringDecoder.decode(new byte[]{})), 0);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Writes one named child per property; some values come from the project and the rest are
     * fixed text or fixed yes/no labels.
     */
    private void writeProjectProperties() {

        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // The calendar uid child is written only when the project has a calendar.
        if (project.get(Prj.CALENDAR.Clone()) != null) {
            ProjectAttributeHelper.setIntChild(output, StringDecoder.decode(new byte[]{}), project.get(Prj.CALENDAR.Clone()).getUid());
        }


        // The label depends on both the default task type and whether new tasks are effort driven.
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), Messages.stateLabel(project.get(Prj.DEFAULT_TASK_TYPE.Clone()).intValue(), project.get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).getValue()));
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), Messages.modeLabel(project.get(Prj.DEFAULT_TASK_EV_METHOD.Clone()).intValue()));
        ProjectAttributeHelper.setDoubleChild(output, StringDecoder.decode(new byte[]{}), project.get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue());
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(project.get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).getValue()));
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(false));
        ProjectAttributeHelper.setObjectChild(output, StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.CREATION_DATE).copy());

        String value = project.get(Prj.AUTHOR.Clone());
        // A null author is replaced by a default string so its length can be read below.
        if (value == null) {
            value = StringDecoder.decode(new byte[]{});
        }

        // Text longer than 255 characters is cut to its first 255; a 300-character author keeps
        // characters 0 to 254.
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), value.length() > 255 ? StringUtil.substring(value, 0, 255) : value);
        // The limit is divided by 10.0 and then by 60.0 in double arithmetic, so 4800 is written
        // as 8.0 and 45 as 0.075.
        ProjectAttributeHelper.setDoubleChild(output, StringDecoder.decode(new byte[]{}), project.get(Prj.CRITICAL_SLACK_LIMIT.Clone()).intValue() / 10.0 / 60.0);
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        ProjectAttributeHelper.setObjectChild(output, StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.FINISH_DATE).copy());

        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // The project uid is written here and again further down under another child name.
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), project.get(Prj.UID.Clone()));

        ProjectAttributeHelper.setObjectChild(output, StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.LAST_SAVED).copy());
        String author = project.get(Prj.LAST_AUTHOR.Clone());
        if (author == null) {
            author = StringDecoder.decode(new byte[]{});
        }
        // Same 255-character limit as the author.
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), (author.length() > 255 ? StringUtil.substring(author, 0, 255) : author));


        String name = project.get(Prj.NAME.Clone());
        if (name == null) {
            name = StringDecoder.decode(new byte[]{});
        }
        // The name is limited to 100 characters, fewer than the author fields allow.
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), (name.length() > 100 ? StringUtil.substring(name, 0, 100) : name));

        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), project.get(Prj.UID.Clone()));
        ProjectAttributeHelper.setObjectChild(output, StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.START_DATE).copy());

        // These six flags are fixed, three yes and three no, whatever the project holds.
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(true));
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(true));
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(true));
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(false));
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(false));
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(false));

        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // The start date is written a second time under another child name.
        ProjectAttributeHelper.setObjectChild(output, StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.START_DATE).copy());
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(true));
        ProjectAttributeHelper.setTextChild(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    /**
     * Writes the links built from the project; pos is pre-incremented, so the first link gets
     * index 1 while tasks start at 0.
     */
    private void writeTaskLinks() {
        ElementWriter taskLinkWriter = new TaskLinkWriter();
        int pos = 0;
        Iterator<TaskLink> iterator = PrimaveraTaskLinkTable.buildTaskLinks(project).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink taskLink = iterator.next();
                XmlElement dl = ProjectAttributeHelper.getOrCreateChild(output, StringDecoder.decode(new byte[]{}));
                taskLinkWriter.write(taskLink, dl, ++pos);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Called only after every link has been written, on the active tasks under the root.
        TaskScheduleIndex.attachLinks(Task.getActiveTasks(project.getRootTask()));
    }

    /**
     * Writes non-null summary tasks with a TaskRowWriter, which is given the same root-task flag
     * that decides whether the root joins the list below.
     */
    private void writeSummaryTasks() {
        ElementWriter taskWriter = new TaskRowWriter(saveOptions.getSaveRootTask());
        ItemList children = Task.collectChildTasks(project.getRootTask());
        if (saveOptions.getSaveRootTask()) {
            // The root is placed first, so if it passes the filter it gets index 0 ahead of its
            // children.
            children.insertItem(0, project.getRootTask());
        }
        int taskCount = 0;
        Iterator<Task> iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = iterator.next();
                if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && !task.get(Tsk.IS_NULL.Clone()).getValue()) {
                    XmlElement taskOutput = ProjectAttributeHelper.getOrCreateChild(output, StringDecoder.decode(new byte[]{}));
                    taskWriter.write(task, taskOutput, taskCount++);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
