/*
 * Exception for a dictionary lookup whose key is absent. It offers a fixed default message or a
 * caller-supplied one, and both are passed up to SystemException.
 */
package com.aspose.tasks.private_.Collections.Generic;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;
import com.aspose.tasks.private_.ms.System.SystemException;

@ClrExceptionMarker
public class KeyNotFoundException extends SystemException
{
	public KeyNotFoundException() {
		super("The given key was not present in the dictionary.");
	}

	public KeyNotFoundException(String message) {
		super(message);
	}
}
