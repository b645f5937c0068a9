/*
 * Exception for an arithmetic overflow or underflow. It extends java.lang.ArithmeticException, so
 * plain Java handlers for that type also catch it.
 */
package com.aspose.tasks.private_.ms.System;

public class ArithmeticException extends java.lang.ArithmeticException {
	public ArithmeticException() {
		super("Overflow or underflow in the arithmetic operation.");
	}
	
	public ArithmeticException(String message) {
		super(message);
	}
}
