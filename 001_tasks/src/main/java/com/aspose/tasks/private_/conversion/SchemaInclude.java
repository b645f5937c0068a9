/*
 * Links an include declaration to the schema it brings in; the schema stays null until loaded, and
 * SchemaLoader reports such an include and moves past it.
 */
package com.aspose.tasks.private_.conversion;

/**
 * An include of another schema document into a schema: the schema it brings in, once loaded.
 */
public class SchemaInclude extends Declaration {
	private SchemaElement schema;

	public final SchemaElement getSchema() {
		return schema;
	}

	public final void setSchema(SchemaElement value) {
		schema = value;
	}
}
