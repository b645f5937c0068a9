/*
 * Fills a Task from an XML element. It marks the task as a manual summary, reads its dates and
 * properties from child elements, numbers it, and then walks its resources and child tasks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;

class TaskTreeStep extends TaskResourceVisitor<Task> {
    /**
     * This counter belongs to the visitor, so IDs continue across every readValue call on the same
     * instance.
     */
    private final IdCounter idCounter = new IdCounter(1);

    public TaskTreeStep(Project project, ProjectDataStore dataLists, ExpressionBuilder expressionBuilder) {
        super(project, dataLists, expressionBuilder);
    }

    @Override
    public Task readValue(XmlNode node, Task task) {
        XmlElement xmlElement = (XmlElement) node;
        task.setPrimaveraProperties(new PrimaveraTaskProperties());

        task.set(Tsk.IS_SUMMARY.Clone(), true);
        task.set(Tsk.IS_MANUAL.Clone(), new NullableBool(true));

        String endDate = ProjectAttributeHelper.getChildText(xmlElement, StringDecoder.decode(new byte[]{}));
        // Finish and start are set only when their child text is present; otherwise any existing
        // values are kept.
        if (!StringUtil.isNullOrEmpty(endDate)) {
            task.putValue(Tsk.FINISH.Clone(), parseDateTime(endDate));
        }

        String startDate = ProjectAttributeHelper.getChildText(xmlElement, StringDecoder.decode(new byte[]{}));
        if (!StringUtil.isNullOrEmpty(startDate)) {
            task.putValue(Tsk.START.Clone(), parseDateTime(startDate));
        }

        task.set(Tsk.IS_NULL.Clone(), new NullableBool(false));

        //read properties
        task.set(Tsk.OUTLINE_NUMBER.Clone(), ProjectAttributeHelper.getChildText(xmlElement, StringDecoder.decode(new byte[]{})));
        // the GUID text is taken from between the braces
        task.set(Tsk.GUID.Clone(), StringUtil.trim(StringUtil.split(ProjectAttributeHelper.getChildText(xmlElement, StringDecoder.decode(new byte[]{})), '{', '}')[1]));
        task.set(Tsk.NAME.Clone(), ProjectAttributeHelper.getChildText(xmlElement, StringDecoder.decode(new byte[]{})));
        // The active flag depends only on whether the child text contains the marker TaskHelper
        // checks for.
        boolean isActive = TaskHelper.containsMarker(ProjectAttributeHelper.getChildText(xmlElement, StringDecoder.decode(new byte[]{})));
        task.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(isActive));

        // The ID must be set before the scale step below, because that step falls back to this ID
        // when no object id text exists.
        int id = idCounter.next();
        task.set(Tsk.ID.Clone(), id);
        task.set(Tsk.UID.Clone(), TaskHelper.resolveTaskId(task, xmlElement));
        applyPrimaveraId(xmlElement, task);

        // Resources and child tasks are walked only after this task's own fields are set.
        walkResources(task, xmlElement);
        walkTasks(task, xmlElement);

        return task;
    }

    private static void applyPrimaveraId(XmlElement xmlElement, Task task) {
        String objectIdText = ProjectAttributeHelper.getChildText(xmlElement, StringDecoder.decode(new byte[]{}));

        // Non-empty object id text is parsed as an int and used as both the scale and the sequence
        // number. Otherwise the scale is the task's ID, so ID 7 gives 7.0.
        if (!StringUtil.isNullOrEmpty(objectIdText)) {
            int id = ProjectAttributeHelper.parseInt(objectIdText);
            task.setScale((double) id);
            task.getPrimaveraProperties().setSequenceNumber(id);
        } else {
            task.setScale((double) task.get(Tsk.ID.Clone()).intValue());
        }
    }
}
