/*
 * Passes a message, optionally with a cause, straight to the System Exception base. The two
 * two-argument constructors differ only in the declared type of the cause.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.exceptions;

/**
 * Framework exception.
 */
public class FrameworkException extends com.aspose.tasks.private_.ms.System.Exception {
	public FrameworkException(String message) {
		super(message);
	}

	public FrameworkException(String message, com.aspose.tasks.private_.ms.System.Exception cause) {
		super(message, cause);
	}

	public FrameworkException(String message, Throwable cause) {
		super(message, cause);
	}
}
