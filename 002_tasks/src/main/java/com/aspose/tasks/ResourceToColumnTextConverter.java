/*
 * Abstract callback that turns a Resource into the text for a column.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ValueBase;


public abstract class ResourceToColumnTextConverter extends ValueBase {
    public abstract String invoke(Resource r);
}
