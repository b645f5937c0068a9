/*
 * Exception for reading or storing an array element as an incompatible type. The no-argument
 * constructor supplies a default message.
 */
package com.aspose.tasks.private_.ms.System;

public class ArrayTypeMismatchException extends SystemException {
	public ArrayTypeMismatchException() {
		super("Attempted to access an element as a type incompatible with the array.");
	}
	
	public ArrayTypeMismatchException(String message) {
		super(message);
	}
}
