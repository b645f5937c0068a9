/*
 * Final exception for an operation that is unsupported on the given delegates, with a default or
 * custom message.
 */
package com.aspose.tasks.private_.ms.System;

public final class MulticastNotSupportedException extends SystemException {
	public MulticastNotSupportedException() {
		super("This operation cannot be performed with the specified delagates.");
	}

	public MulticastNotSupportedException(String message) {
		super(message);
	}
}
