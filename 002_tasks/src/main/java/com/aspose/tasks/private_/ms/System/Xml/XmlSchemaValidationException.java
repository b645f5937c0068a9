/*
 * Exception for schema validation errors. The package-private constructor uses the parent's sender
 * form, which takes line data from a LineInfo sender, and the no-argument form gets the parent's
 * default message.
 */
package com.aspose.tasks.private_.ms.System.Xml;

import com.aspose.tasks.private_.conversion.SchemaObject;

public class XmlSchemaValidationException extends XmlSchemaException
{
	// constructors
	public XmlSchemaValidationException()
	{
	}

	XmlSchemaValidationException(String message, Object sender, String sourceUri, SchemaObject sourceObj, com.aspose.tasks.private_.ms.System.Exception __InnerException)
	{
		super(message, sender, sourceUri, sourceObj, __InnerException);
	}
}
