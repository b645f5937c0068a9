/*
 * Arithmetic exception for an overflowing result, with a default or caller-given message.
 */
package com.aspose.tasks.private_.ms.System;

public class OverflowException extends ArithmeticException {
	public OverflowException() {
		super("Arithmetic operation resulted in an overflow.");
	}
	
	public OverflowException(String message) {
		super(message);
	}
}
