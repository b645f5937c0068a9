/*
 * Exception base whose two constructors set the same error code; the parameterless one also
 * supplies a fixed message.
 */
package com.aspose.tasks.private_.ms.System;

/**
 * Base of the exceptions that the program itself defines, apart from the system ones.
 */
public class ApplicationException extends Exception
{
	public ApplicationException()
	{
		super("Error in the application.");
		super.setErrorCode(0x80131600);
	}

	public ApplicationException(String message)
	{
		super(message);
		super.setErrorCode(0x80131600);
	}
}
