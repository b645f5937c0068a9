/*
 * A SystemException for a type that could not be loaded; getMessage builds its text from the held
 * type and assembly names whenever a type name is present.
 */
package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.runtime.StringUtil;

public class TypeLoadException  extends SystemException
{
    private String typeName;
    private String assemblyName;

    public TypeLoadException()
     {
        super("A type load exception has occurred.");
    }

    public TypeLoadException(String message) {
        super(message);
    }

    @Override
    public String getMessage()
    {
        // Without a type name, the constructor's message is returned unchanged.
        if (this.typeName == null)
        {
            return super.getMessage();
        }
        // An assembly name counts only when non-null and non-empty; type T with assembly A gives
        // Could not load type 'T' from assembly 'A'.
        if ((this.assemblyName != null) && (!StringUtil.areEqual(this.assemblyName, StringUtil.EMPTY)))
        {
            return StringUtil.format("Could not load type '{0}' from assembly '{1}'.", new Object[] { this.typeName, this.assemblyName });
        }
        return StringUtil.format("Could not load type '{0}'.", new Object[] { this.typeName });
    }
}
