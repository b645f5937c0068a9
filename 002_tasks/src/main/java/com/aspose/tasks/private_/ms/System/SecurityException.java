/*
 * Exception for a security failure, with a short default message or custom text.
 */
package com.aspose.tasks.private_.ms.System;

public class SecurityException extends SystemException
{
	public SecurityException()
	{
		super("Security error.");
	}
	
	public SecurityException(String message)
	{
		super(message);
	}
}
