/*
 * Callback that turns a resource assignment into the text of one view column.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ValueBase;


public abstract class AssignmentToColumnTextConverter extends ValueBase {
    public abstract String invoke(ResourceAssignment a);
}
