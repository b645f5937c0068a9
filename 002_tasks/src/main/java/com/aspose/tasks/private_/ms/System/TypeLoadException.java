/*
 * Exception for a type that failed to load, whose message can name the type and its assembly.
 */
package com.aspose.tasks.private_.ms.System;

import com.aspose.tasks.private_.runtime.StringUtil;

public class TypeLoadException
    extends
        SystemException
{
    public TypeLoadException()
    {
        super("A type load exception has occurred.");
    }

    public TypeLoadException(String message)
    {
        super(message);
    }

    private String typeName;
    private String assemblyName;

    @Override
    public String getMessage()
    {
        // When a type name is present and the assembly is null or empty, the message is "Could not
        // load type 'T'."; with an assembly, the "from assembly 'A'" form is used. Without a type
        // name, the stored message is returned.
        if (typeName != null)
        {
            if (assemblyName == null || StringUtil.areEqual(assemblyName, StringUtil.EMPTY))
            {
                return StringUtil.format("Could not load type '{0}'.", typeName);
            }

            return StringUtil.format("Could not load type '{0}' from assembly '{1}'.", typeName, assemblyName);
        }

        return super.getMessage();
    }

}
