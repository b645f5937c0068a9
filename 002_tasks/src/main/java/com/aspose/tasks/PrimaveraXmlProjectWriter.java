package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.util.BitOps;
import com.aspose.tasks.private_.data.DataBlock;

import java.util.Iterator;

class PrimaveraXmlProjectWriter implements ElementWriter<Project> {
    private DataBlock output;
    private Project project;
    private final PrimaveraXmlSaveOptions saveOptions;

    public PrimaveraXmlProjectWriter(PrimaveraXmlSaveOptions saveOptions) {
        this.saveOptions = saveOptions;
    }

    @Override
    public final void write(Project project, DataBlock source, int index) {
        this.output = source;
        this.project = project;
        this.writeProjectProperties();
        this.writeSummaryTasks();
        this.writeTasks();
        this.writeResourceAssignments();
        this.writeTaskLinks();
    }

    private void writeTasks() {
        ElementWriter taskWriter = new TaskWriter();
        List children = Task.getAllChildTasks(project.getRootTask());

        int taskCount = 0;
        Iterator<Task> iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = iterator.next();
                if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && !task.get(Tsk.IS_NULL.Clone()).getValue()) {
                    DataBlock taskOutput = FieldStream.getOrCreateChild(output, StringDecoder.decode(new byte[]{}));
                    taskWriter.write(task, taskOutput, taskCount++);
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void writeResourceAssignments() {
        ElementWriter assignmentWriter = new AssignmentWriter3();
        Iterator<ResourceAssignment> iterator = project.getResourceAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = iterator.next();
                if (assignment.getValueOf(Resource.class, Asn.RESOURCE.Clone()) != null && !assignment.getValueOf(Resource.class, Asn.RESOURCE.Clone()).getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).getValue() && !StringHelper.isNullOrEmpty(assignment.getValueOf(Resource.class, Asn.RESOURCE.Clone()).getStringValue(Rsc.NAME.Clone())) && !assignment.getValueOf(Task.class, Asn.TASK.Clone()).get(Tsk.IS_MILESTONE.Clone()).getValue()) {
                    assignmentWriter.write(assignment, FieldStream.getOrCreateChild(output, StringDecoder.decode(new byte[]{})), 0);
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void writeProjectProperties() {

        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (project.get(Prj.CALENDAR.Clone()) != null) {
            FieldStream.writeInt(output, StringDecoder.decode(new byte[]{}), project.get(Prj.CALENDAR.Clone()).getUid());
        }


        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), Messages.stateLabel(project.get(Prj.DEFAULT_TASK_TYPE.Clone()).intValue(), project.get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).getValue()));
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), Messages.modeLabel(project.get(Prj.DEFAULT_TASK_EV_METHOD.Clone()).intValue()));
        FieldStream.writeDouble(output, StringDecoder.decode(new byte[]{}), project.get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue());
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(project.get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).getValue()));
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(false));
        FieldStream.writeDateTimeDefault(output, StringDecoder.decode(new byte[]{}), project.getDateProperty(Prj.CREATION_DATE).toDateTime());

        String value = project.get(Prj.AUTHOR.Clone());
        if (value == null) {
            value = StringDecoder.decode(new byte[]{});
        }

        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), value.length() > 255 ? StringHelper.substring(value, 0, 255) : value);
        FieldStream.writeDouble(output, StringDecoder.decode(new byte[]{}), project.get(Prj.CRITICAL_SLACK_LIMIT.Clone()).intValue() / 10.0 / 60.0);
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        FieldStream.writeDateTimeDefault(output, StringDecoder.decode(new byte[]{}), project.getDateProperty(Prj.FINISH_DATE).toDateTime());

        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        FieldStream.writeValue(output, StringDecoder.decode(new byte[]{}), project.get(Prj.UID.Clone()));

        FieldStream.writeDateTimeDefault(output, StringDecoder.decode(new byte[]{}), project.getDateProperty(Prj.LAST_SAVED).toDateTime());
        String author = project.get(Prj.LAST_AUTHOR.Clone());
        if (author == null) {
            author = StringDecoder.decode(new byte[]{});
        }
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), (author.length() > 255 ? StringHelper.substring(author, 0, 255) : author));


        String name = project.get(Prj.NAME.Clone());
        if (name == null) {
            name = StringDecoder.decode(new byte[]{});
        }
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), (name.length() > 100 ? StringHelper.substring(name, 0, 100) : name));

        FieldStream.writeValue(output, StringDecoder.decode(new byte[]{}), project.get(Prj.UID.Clone()));
        FieldStream.writeDateTimeDefault(output, StringDecoder.decode(new byte[]{}), project.getDateProperty(Prj.START_DATE).toDateTime());

        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(true));
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(true));
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(true));
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(false));
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(false));
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(false));

        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        FieldStream.writeDateTimeDefault(output, StringDecoder.decode(new byte[]{}), project.getDateProperty(Prj.START_DATE).toDateTime());
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), Messages.yesNoLabel(true));
        FieldStream.writeText(output, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    private void writeTaskLinks() {
        ElementWriter taskLinkWriter = new TaskLinkWriter();
        int pos = 0;
        Iterator<TaskLink> iterator = PredecessorLinkWriter.getRelevantLinks(project).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink taskLink = iterator.next();
                DataBlock dl = FieldStream.getOrCreateChild(output, StringDecoder.decode(new byte[]{}));
                taskLinkWriter.write(taskLink, dl, ++pos);
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        TaskOrderer.order(Task.collectTasks(project.getRootTask()));
    }

    private void writeSummaryTasks() {
        ElementWriter taskWriter = new TaskWriter2();
        List children = Task.getAllChildTasks(project.getRootTask());
        if (saveOptions.getSaveRootTask()) {
            children.insertItem(0, project.getRootTask());
        }
        int taskCount = 0;
        Iterator<Task> iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = iterator.next();
                if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && !task.get(Tsk.IS_NULL.Clone()).getValue()) {
                    DataBlock taskOutput = FieldStream.getOrCreateChild(output, StringDecoder.decode(new byte[]{}));
                    taskWriter.write(task, taskOutput, taskCount++);
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
