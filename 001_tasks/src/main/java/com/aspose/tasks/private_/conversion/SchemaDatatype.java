/*
 * Declares what every schema datatype supplies: the runtime Type of its values, and a converter
 * built for a given schema type, which SchemaType requests once and then keeps.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.ms.System.Type;

/**
 * Base of the schema datatypes: the runtime type its values take and the converter it builds for a
 * schema type.
 */
public abstract class SchemaDatatype {
	public abstract Type getClrType();

	public abstract BaseConverter createConverter(SchemaType schemaType);
}
