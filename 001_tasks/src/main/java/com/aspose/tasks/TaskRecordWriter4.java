package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlNode;

// Writes a task record as child values of a node.
class TaskRecordWriter4 implements ChunkWriter<Task> {

    @Override
    public final void writeTask(Task task, XmlNode node_per_task, int index) {
        Task t = task;
        ProjectAttributeHelper.setChildValue(node_per_task, StringDecoder.decode(new byte[]{}), t.get(Tsk.OUTLINE_NUMBER.Clone()));
        ProjectAttributeHelper.setChildValue(node_per_task, StringDecoder.decode(new byte[]{}), ColumnTextFormatter.wrapInBrackets(t.get(Tsk.GUID.Clone())));
        ProjectAttributeHelper.setChildValue(node_per_task, StringDecoder.decode(new byte[]{}), t.get(Tsk.NAME.Clone()));
        ProjectAttributeHelper.setChildValue(node_per_task, StringDecoder.decode(new byte[]{}), t.get(Tsk.UID.Clone()).intValue());
        if (t.getParentTask() == null) {
            ColumnTextFormatter.applyLabels(ProjectAttributeHelper.getOrCreateChild(node_per_task, StringDecoder.decode(new byte[]{})));
        } else {
            ProjectAttributeHelper.setChildValue(node_per_task, StringDecoder.decode(new byte[]{}),
                    t.getParentTask().get(Tsk.UID.Clone()).intValue());
        }
        ProjectAttributeHelper.setChildValue(node_per_task, StringDecoder.decode(new byte[]{}), t.getParentProject().get(Prj.UID.Clone()));
        ProjectAttributeHelper.setChildValue(node_per_task, StringDecoder.decode(new byte[]{}), index);
        ProjectAttributeHelper.setChildValue(node_per_task, StringDecoder.decode(new byte[]{}), ColumnTextFormatter.getBooleanText(t.get(Tsk.IS_ACTIVE.Clone()).getValue()));
    }

}
