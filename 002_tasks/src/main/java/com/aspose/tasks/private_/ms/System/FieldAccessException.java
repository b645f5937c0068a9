/*
 * Member-access exception for a denied field access, with a default permission message or a custom
 * one.
 */
package com.aspose.tasks.private_.ms.System;

public class FieldAccessException extends MemberAccessException {
	public FieldAccessException() {
		super("The caller does not have permission to access this field.");
	}
	
	public FieldAccessException(String message) {
		super(message);
	}
}
