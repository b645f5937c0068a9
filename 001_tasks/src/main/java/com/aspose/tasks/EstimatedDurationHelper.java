/*
 * Sets a task's IS_ESTIMATED flag from one of two sources and keeps DURATION_FORMAT in step with
 * it. setEstimatedFromDuration follows the estimated state of the task's DURATION, while
 * setEstimatedFromProject follows the parent project's NEW_TASKS_ESTIMATED setting. In both, an
 * estimated task gets its stored format code passed through ByteConverter.denormalizeCode and any
 * other task through normalizeCode. The current format is read, converted and written back in
 * place.
 */
package com.aspose.tasks;

class EstimatedDurationHelper
{
    static void setEstimatedFromDuration(Task task)
    {
        boolean empty;
        if (task.get(Tsk.DURATION.Clone()).isEstimated())
        {
            task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool(true));
            empty = true;
        }
        else
        {
            task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool(false));
            empty = false;
        }
        if (empty)
            task.set(Tsk.DURATION_FORMAT.Clone(), Byte.valueOf(ByteConverter.denormalizeCode(task.get(Tsk.DURATION_FORMAT.Clone()).byteValue())));
        else
            task.set(Tsk.DURATION_FORMAT.Clone(), Byte.valueOf(ByteConverter.normalizeCode(task.get(Tsk.DURATION_FORMAT.Clone()).byteValue())));
    }

    /**
     * Requires the task to have a parent project; its getParentProject() result is dereferenced
     * directly.
     */
    static void setEstimatedFromProject(Task task)
    {
        boolean empty;
        if (NullableBool.to_Boolean(task.getParentProject().get(Prj.NEW_TASKS_ESTIMATED.Clone())))
        {
            task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool(true));
            empty = true;
        }
        else
        {
            task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool(false));
            empty = false;
        }
        if (empty)
            task.set(Tsk.DURATION_FORMAT.Clone(), Byte.valueOf(ByteConverter.denormalizeCode(task.get(Tsk.DURATION_FORMAT.Clone()).byteValue())));
        else
            task.set(Tsk.DURATION_FORMAT.Clone(), Byte.valueOf(ByteConverter.normalizeCode(task.get(Tsk.DURATION_FORMAT.Clone()).byteValue())));
    }
}
