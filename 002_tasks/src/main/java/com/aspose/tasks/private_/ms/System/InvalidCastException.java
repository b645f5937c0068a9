/*
 * Invalid-cast exception extending ClassCastException, so Java ClassCastException handlers also
 * catch it.
 */
package com.aspose.tasks.private_.ms.System;

public class InvalidCastException extends ClassCastException {
	public InvalidCastException() {
		super("Specified cast is not valid.");
	}

	public InvalidCastException(String message) {
		super(message);
	}
}
