/*
 * Narrows the schema exception for validation failures. Every constructor except the no-argument
 * one hands its resource key, arguments, optional inner exception and explicit uri, line and
 * position straight to the base.
 */
package com.aspose.tasks.private_.ms.System.Xml.Schema;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * Every constructor passes a null SchemaObject, so the location comes only from the explicit uri,
 * line and position.
 */
@ClrExceptionMarker
public class XmlSchemaValidationException extends XmlSchemaException {
	/**
	 * A null message makes the base use its generic schema-error text, with line and position left
	 * at zero.
	 */
	public XmlSchemaValidationException() {
		super(null);
	}

	public XmlSchemaValidationException(String res, String arg, String sourceUri, int lineNumber, int linePosition) {
		super(res, new String[]{arg}, null, sourceUri, lineNumber, linePosition, null);
	}

	public XmlSchemaValidationException(String res, String[] args, String sourceUri, int lineNumber,
										int linePosition) {
		super(res, args, null, sourceUri, lineNumber, linePosition, null);
	}

	public XmlSchemaValidationException(String res, String[] args, RuntimeException innerException, String sourceUri,
										int lineNumber, int linePosition) {
		super(res, args, innerException, sourceUri, lineNumber, linePosition, null);
	}
}
