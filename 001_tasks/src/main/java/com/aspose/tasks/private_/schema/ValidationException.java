/*
 * XmlSchemaException subtype with a single constructor that takes only a message.
 */
package com.aspose.tasks.private_.schema;

import com.aspose.tasks.exceptions.XmlSchemaException;

public class ValidationException extends XmlSchemaException
{
	public ValidationException(String message)
	{
		super(message);
	}
}
