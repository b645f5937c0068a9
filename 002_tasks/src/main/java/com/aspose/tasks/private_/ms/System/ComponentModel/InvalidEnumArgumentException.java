/*
 * Argument exception for an invalid enumeration value. Because it extends ArgumentException,
 * handlers for that type also catch it, and the no-argument form uses fixed default text.
 */
package com.aspose.tasks.private_.ms.System.ComponentModel;

import com.aspose.tasks.exceptions.ArgumentException;

public class InvalidEnumArgumentException
    extends
        ArgumentException
{
    public InvalidEnumArgumentException()
    {
        super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
    }

    public InvalidEnumArgumentException(String message)
    {
        super(message);
    }
}
