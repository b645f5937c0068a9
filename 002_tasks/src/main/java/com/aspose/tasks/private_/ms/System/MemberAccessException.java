/*
 * Exception for denied member access. It has no default constructor, so a message is required.
 */
package com.aspose.tasks.private_.ms.System;

public class MemberAccessException extends SystemException
{
	public MemberAccessException(String message)
	{
		super(message);
	}
}
