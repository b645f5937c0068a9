/*
 * XmlSchemaException subtype that is built from a message string alone.
 */
package com.aspose.tasks.private_.schema;

import com.aspose.tasks.exceptions.XmlSchemaException;

public class SchemaException extends XmlSchemaException
{
	public SchemaException(String message)
	{
		super(message);
	}
}
