/*
 * Records where a schema item came from (source URI, line and position) and the namespace
 * declarations in scope there. cloneItem gives a shallow copy of any item.
 */
package com.aspose.tasks.private_.conversion;

/**
 * Base of the schema items: where the item stands in its schema document (URI, line, position).
 */
public abstract class SchemaObject implements Cloneable {
	private String sourceUri;
	private int lineNumber;
	private int linePosition;
	private com.aspose.tasks.private_.xml.XmlNamespaceManager sourceInfo;

	public String getSourceUri() {
		return sourceUri;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public int getLinePosition() {
		return linePosition;
	}

	/**
	 * The namespace declarations of the item.
	 */
	public com.aspose.tasks.private_.xml.XmlNamespaceManager getSourceInfo() {
		return sourceInfo;
	}

	public void setSourceInfo(com.aspose.tasks.private_.xml.XmlNamespaceManager value) {
		sourceInfo = value;
	}

	/**
	 * A copy of the item that shares its fields with it.
	 */
	public SchemaObject cloneItem() {
		try {
			// Object.clone copies the fields one by one. Since this class is Cloneable, the catch
			// below only turns the checked exception into an unchecked one.
			return (SchemaObject) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
