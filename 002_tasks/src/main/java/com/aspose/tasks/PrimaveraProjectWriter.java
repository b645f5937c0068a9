/*
 * Serializes a Project into an XML element for an external scheduling format. The write method
 * stores the project and target element in fields, then calls five private steps in a fixed order:
 * project properties, summary tasks, ordinary tasks, resource assignments and task links. Each
 * step reads those fields rather than taking parameters, so it only works after write has set
 * them. Tasks, assignments and links are each passed to their own ElementWriter, and every loop
 * disposes its iterator in a finally block when the iterator is a ClosableIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class PrimaveraProjectWriter implements ElementWriter<Project> {
    /**
     * Reassigned on every write call and read by all private steps; it is the parent element that
     * every record is added under.
     */
    private XmlElement writer;
    private Project project;
    /**
     * Only getSaveRootTask is read from these options, to decide whether the root task is included
     * and how TaskRowWriter is configured.
     */
    private final PrimaveraXmlSaveOptions saveOptions;

    public PrimaveraProjectWriter(PrimaveraXmlSaveOptions saveOptions) {
        this.saveOptions = saveOptions;
    }

    @Override
    public final void write(Project project, XmlElement writer, int childNumber) {
        this.writer = writer;
        this.project = project;
        writeProjectProperties();
        writeSummaryTasks();
        writeTasks();
        writeResourceAssignments();
        writeTaskLinks();
    }

    /**
     * Writes every task that is neither a summary nor flagged null, numbering only the written
     * tasks from 0. For example, with children [S summary, A, B] the writer receives A with 0 and
     * B with 1.
     */
    private void writeTasks() {
        ElementWriter taskWriter = new PrimaveraXmlTaskWriter();
        ItemList tasks = Task.collectChildTasks(project.getRootTask());
        int i = 0;
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && !task.get(Tsk.IS_NULL.Clone()).getValue()) {
                    taskWriter.write(task, TextValueHelper.getOrCreateChild(writer, StringDecoder.decode(new byte[]{})), i++);
                }
            }
        } finally {
            // release the iterator when it holds resources
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Writes one record per assignment, always passing child number 0, after filtering out
     * unwanted assignments and resources.
     */
    private void writeResourceAssignments() {
        ElementWriter resourceWriter = new AssignmentWriter3();
        Iterator iterator = project.getResourceAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                // Assignments on summary or milestone tasks produce no record.
                if (assignment.getTask().isSummary() || assignment.getTask().isMilestone().getValue()) {
                    continue;
                }
                Resource resource = assignment.getResource();
                // The null test comes first, so the attribute lookups are never made on a missing
                // resource; null-flagged resources and resources without a name are also skipped.
                if (resource == null || ((NullableBool) resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone())).getValue() ||
                    StringUtil.isNullOrEmpty((String) resource.getTypedAttribute(String.class, Rsc.NAME.Clone()))) {
                    continue;
                }

                resourceWriter.write(assignment, TextValueHelper.getOrCreateChild(writer, StringDecoder.decode(new byte[]{})), 0);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Writes the project-level fields as a fixed sequence of setter calls, each keyed by a decoded
     * element name; several values are constants rather than taken from the project.
     */
    private void writeProjectProperties() {
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // The calendar element is written only when a calendar is set, which also keeps getUid
        // from being called on null.
        if (project.get(Prj.CALENDAR.Clone()) != null) {
            TextValueHelper.setInt(writer, StringDecoder.decode(new byte[]{}), project.get(Prj.CALENDAR.Clone()).getUid());
        }

        // The label depends on both the default task type and whether new tasks are effort driven.
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), TextLabels.getStatusLabel(project.get(Prj.DEFAULT_TASK_TYPE.Clone()).intValue(), project.get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).getValue()));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), TextLabels.getFlagLabel(project.get(Prj.DEFAULT_TASK_EV_METHOD.Clone()).intValue()));
        TextValueHelper.setDouble(writer, StringDecoder.decode(new byte[]{}), project.get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue());
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(project.get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).getValue()));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(false));
        // The date is copied before it is passed on, so the project's stored value is not handed
        // to the helper.
        TextValueHelper.setRecordDefault(writer, StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.CREATION_DATE).copy());
        String author = (String) project.get(Prj.AUTHOR.Clone());
        // A missing author is replaced by a decoded default, so the length check below cannot
        // throw.
        if (author == null) {
            author = StringDecoder.decode(new byte[]{});
        }

        // text fields are truncated to the length the target format accepts
        author = (author.length() > 0xff) ? StringUtil.substring(author, 0, 0xff) : author;
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), author);
        // The integer slack limit is divided by 10 and then by 60; for example, 4800 becomes 8.0.
        TextValueHelper.setDouble(writer, StringDecoder.decode(new byte[]{}), project.get(Prj.CRITICAL_SLACK_LIMIT.Clone()).intValue() / 10.0 / 60.0);
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        TextValueHelper.setRecordDefault(writer, StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.FINISH_DATE).copy());
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // The project UID is written here and again under another element further down.
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), project.get(Prj.UID.Clone()));
        TextValueHelper.setRecordDefault(writer, StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.LAST_SAVED).copy());
        String lastAuthor = (String) project.get(Prj.LAST_AUTHOR.Clone());
        if (lastAuthor == null) {
            lastAuthor = StringDecoder.decode(new byte[]{});
        }

        // The last author is cut to 255 characters like the author; for example, a 300-character
        // value keeps its first 255.
        lastAuthor = (lastAuthor.length() > 0xff) ? StringUtil.substring(lastAuthor, 0, 0xff) : lastAuthor;
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), lastAuthor);
        String name = (String) project.get(Prj.NAME.Clone());
        if (name == null) {
            name = StringDecoder.decode(new byte[]{});
        }

        // The name limit is 100 characters (0x64), shorter than the 255 used for the author
        // fields.
        name = (name.length() > 0x64) ? StringUtil.substring(name, 0, 0x64) : name;
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), name);
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), project.get(Prj.UID.Clone()));
        TextValueHelper.setRecordDefault(writer, StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.START_DATE).copy());
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(true));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(true));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(true));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(false));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(false));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(false));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // The start date is written a second time under another element.
        TextValueHelper.setRecordDefault(writer, StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.START_DATE).copy());
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(true));
        TextValueHelper.setText(writer, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    /**
     * Builds the link list from the project and writes each link into its own child record.
     */
    private void writeTaskLinks() {
        ElementWriter linkWriter = new TaskLinkWriter();

        int i = 0;
        Iterator iterator = PrimaveraTaskLinkTable.buildTaskLinks(project).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                XmlElement linkRecord = TextValueHelper.getOrCreateChild(writer, StringDecoder.decode(new byte[]{}));

                // The pre-increment numbers links from 1, unlike the task loops, which start at 0.
                linkWriter.write(link, linkRecord, ++i);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Writes summary tasks that are not flagged null, numbered from 0 in list order, before
     * writeTasks writes the others.
     */
    private void writeSummaryTasks() {
        ElementWriter rowWriter = new TaskRowWriter(saveOptions.getSaveRootTask());
        ItemList tasks = Task.collectChildTasks(project.getRootTask());
        // Inserting the root at position 0 puts it first in the list, so it receives number 0 when
        // it passes the summary filter; the root is still skipped when it is not itself a summary.
        if (saveOptions.getSaveRootTask()) {
            tasks.insertItem(0, project.getRootTask());
        }

        int childNumber = 0;
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && !task.get(Tsk.IS_NULL.Clone()).getValue()) {
                    rowWriter.write(task, TextValueHelper.getOrCreateChild(writer, StringDecoder.decode(new byte[]{})), childNumber++);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
