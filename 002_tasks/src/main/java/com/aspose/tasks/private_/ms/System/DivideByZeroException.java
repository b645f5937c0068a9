package com.aspose.tasks.private_.ms.System;

/**
 * Has only a fixed-message constructor. Handlers for ArithmeticException also catch it.
 */
public class DivideByZeroException extends ArithmeticException {
	public DivideByZeroException() {
		super("Attempted to divide by zero.");
	}
}
