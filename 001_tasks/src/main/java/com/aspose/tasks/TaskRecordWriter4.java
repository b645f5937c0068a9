/*
 * Fills one XML element per task through ProjectAttributeHelper. Outline number, wrapped GUID,
 * name and the parent project's UID are written as text children. The task UID, the parent's UID
 * and the index passed in by the caller are written as integer children, and the active flag as
 * boolean text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

// Writes a task record as child values of a node.
class TaskRecordWriter4 implements ChunkWriter<Task> {

    @Override
    public final void writeChunk(Task task, XmlElement node_per_task, int index) {
        Task t = task;
        ProjectAttributeHelper.setTextChild(node_per_task, StringDecoder.decode(new byte[]{}), t.get(Tsk.OUTLINE_NUMBER.Clone()));
        ProjectAttributeHelper.setTextChild(node_per_task, StringDecoder.decode(new byte[]{}), ColumnTextFormatter.wrapText(t.get(Tsk.GUID.Clone())));
        ProjectAttributeHelper.setTextChild(node_per_task, StringDecoder.decode(new byte[]{}), t.get(Tsk.NAME.Clone()));
        ProjectAttributeHelper.setIntChild(node_per_task, StringDecoder.decode(new byte[]{}), t.get(Tsk.UID.Clone()).intValue());
        // A task with no parent gets a child filled by ColumnTextFormatter.writeTo in place of a
        // parent UID. The parent's UID is read only when a parent exists.
        if (t.getParentTask() == null) {
            ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(node_per_task, StringDecoder.decode(new byte[]{})));
        } else {
            ProjectAttributeHelper.setIntChild(node_per_task, StringDecoder.decode(new byte[]{}),
                    t.getParentTask().get(Tsk.UID.Clone()).intValue());
        }
        ProjectAttributeHelper.setTextChild(node_per_task, StringDecoder.decode(new byte[]{}), t.getParentProject().get(Prj.UID.Clone()));
        // The index is written exactly as the caller passed it; nothing here derives it from the
        // task.
        ProjectAttributeHelper.setIntChild(node_per_task, StringDecoder.decode(new byte[]{}), index);
        ProjectAttributeHelper.setTextChild(node_per_task, StringDecoder.decode(new byte[]{}), ColumnTextFormatter.getBooleanText(t.get(Tsk.IS_ACTIVE.Clone()).getValue()));
    }

}
