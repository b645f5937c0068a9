package com.aspose.tasks.private_.conversion;

/**
 * Base of the schema items: where the item stands in its schema document (URI, line, position).
 */
public abstract class SchemaObject {
	private String sourceUri;
	private int lineNumber;
	private int linePosition;

	public String getSourceUri() {
		return sourceUri;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public int getLinePosition() {
		return linePosition;
	}
}
