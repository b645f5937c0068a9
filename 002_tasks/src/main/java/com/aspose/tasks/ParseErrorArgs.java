/*
 * Carries one failed field parse: the exception, the field name and type, and the text that could
 * not be read, all fixed by the package-private constructor with no setters.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Type;


public class ParseErrorArgs {
	private final RuntimeException exception;
	private final String fieldName;
	private final Type fieldType;
	private final String invalidValue;

	ParseErrorArgs(RuntimeException exception, String fieldName, Type fieldType,
			String invalidValue) {
		this.exception = exception;
		this.fieldName = fieldName;
		this.fieldType = fieldType;
		this.invalidValue = invalidValue;
	}

	public final RuntimeException getException() {
		return this.exception;
	}

	public final String getFieldName() {
		return this.fieldName;
	}

	public final String getInvalidValue() {
		return this.invalidValue;
	}

	/**
	 * Throws NullPointerException if fieldType was passed as null.
	 */
	public Class getFieldClass() {
		return this.fieldType.getUnderlyingClass();
	}
}
