/*
 * Represents a named model group whose copy for another schema is a shallow clone.
 */
package com.aspose.tasks.private_.conversion;

/**
 * A named model group of a schema.
 */
public class GroupParticle extends Declaration {
	/**
	 * A copy of the group for a copy of its schema.
	 */
	public final SchemaObject copyInContext(SchemaElement context) {
		return cloneItem();
	}
}
