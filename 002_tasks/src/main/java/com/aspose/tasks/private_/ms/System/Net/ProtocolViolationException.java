/*
 * Reports a protocol violation as an InvalidOperationException subtype, with either no message or
 * a caller-supplied message passed to the superclass.
 */
package com.aspose.tasks.private_.ms.System.Net;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

@ClrExceptionMarker
public class ProtocolViolationException extends InvalidOperationException
{
	public ProtocolViolationException()
	{
	}
	public ProtocolViolationException(String message)
	{
		super(message);
	}
}
