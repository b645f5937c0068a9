/*
 * Exception for a canceled operation. Only the default message is available, and the
 * serialVersionUID is fixed for Java serialization.
 */
package com.aspose.tasks.private_.ms.System;

public class OperationCanceledException extends SystemException {
	private static final long serialVersionUID = 6497548777785827418L;

	public OperationCanceledException() {
		super("The operation was canceled.");
	}
}
