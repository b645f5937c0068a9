/*
 * A ValueBase subclass whose invoke produces a column's text for a given task.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ValueBase;


public abstract class TaskToColumnTextConverter extends ValueBase {
    public abstract String invoke(Task t);
}
