/*
 * Carries the outcome of compiling a schema as two plain values: an error count and a kind code,
 * both set by the caller and read back unchanged.
 */
package com.aspose.tasks.private_.conversion;

/**
 * What compiling a schema into a collection gives: the number of errors met and the kind of
 * schema compiled (3 a schema document, 2 a data schema document, 0 none).
 */
public class SchemaInfo {
	private int errorCount;
	/**
	 * Uses the same codes that SchemaResolver.lookup gives for a document's root element.
	 */
	private int kind;

	public final int getErrorCount() {
		return errorCount;
	}

	public final void setErrorCount(int value) {
		errorCount = value;
	}

	public final int getKind() {
		return kind;
	}

	public final void setKind(int value) {
		kind = value;
	}
}
