package com.aspose.tasks.private_.conversion;

/**
 * What compiling a schema into a collection gives: the number of errors met.
 */
public class SchemaInfo {
	private int errorCount;

	public final int getErrorCount() {
		return errorCount;
	}

	public final void setErrorCount(int value) {
		errorCount = value;
	}
}
