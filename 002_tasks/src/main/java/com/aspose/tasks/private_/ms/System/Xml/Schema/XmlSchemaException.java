/*
 * Builds a schema error from a resource key plus string arguments, and records the key, the
 * arguments and where the error arose. Every constructor chains down to the seven-argument one,
 * which formats the text once and stores all fields. The location comes either from an explicit
 * uri, line and position, or from a SchemaObject's getters. The setters can later replace the
 * location and source, but the text formatted at construction stays as it was.
 */
package com.aspose.tasks.private_.ms.System.Xml.Schema;

import com.aspose.tasks.private_.conversion.SchemaObject;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;
import com.aspose.tasks.private_.runtime.NonSerializedAttribute;
import com.aspose.tasks.private_.xml.XmlResources;
import com.aspose.tasks.private_.ms.System.Resources.MissingManifestResourceException;
import com.aspose.tasks.private_.ms.System.SystemException;

@ClrExceptionMarker
public class XmlSchemaException extends SystemException {
	public XmlSchemaException() {
		this(null);
	}

	public XmlSchemaException(String message) {
		this(message, (com.aspose.tasks.private_.ms.System.Exception) null, 0, 0);
	}

	public XmlSchemaException(String message, RuntimeException innerException) {
		this(message, innerException, 0, 0);
	}

	/**
	 * A plain message becomes the only argument of a "{0}" pattern. A null message instead uses
	 * the generic schema-error text as the resource, with a one-element array holding null.
	 */
	public XmlSchemaException(String message, RuntimeException innerException, int lineNumber, int linePosition) {
		this(message == null ? "A Schema error occurred." : "{0}", new String[]{message}, innerException, null,
			lineNumber, linePosition, null);
	}

	public XmlSchemaException(String res, String[] args) {
		this(res, args, null, null, 0, 0, null);
	}

	public XmlSchemaException(String res, String arg) {
		this(res, new String[]{arg}, null, null, 0, 0, null);
	}

	public XmlSchemaException(String res, String arg, String sourceUri, int lineNumber, int linePosition) {
		this(res, new String[]{arg}, null, sourceUri, lineNumber, linePosition, null);
	}

	public XmlSchemaException(String res, String sourceUri, int lineNumber, int linePosition) {
		this(res, TypeUtil.cast(null, String[].class), null, sourceUri, lineNumber, linePosition,
			null);
	}

	public XmlSchemaException(String res, String[] args, String sourceUri, int lineNumber, int linePosition) {
		this(res, args, null, sourceUri, lineNumber, linePosition, null);
	}

	public XmlSchemaException(String res, SchemaObject info) {
		// Same null String[] typing, so the call reaches the args-plus-SchemaObject constructor.
		this(res, TypeUtil.cast(null, String[].class), info);
	}

	public XmlSchemaException(String res, String arg, SchemaObject source) {
		this(res, new String[]{arg}, source);
	}

	public XmlSchemaException(String res, String[] args, SchemaObject source) {
		// The source must be non-null, because its uri, line and position are read here to fill
		// the location before the object itself is stored.
		this(res, args, null, source.getSourceUri(), source.getLineNumber(), source.getLinePosition(), source);
	}

	public XmlSchemaException(String res, String[] args, RuntimeException innerException, String sourceUri,
							   int lineNumber, int linePosition, SchemaObject source) {
		// The text is formatted before any field is set, so any lookup failure other than a
		// missing resource escapes from the constructor.
		super(formatMessage(res, args), innerException);
		setHResult(-2146232000);
		this.resource = res;
		this.args = args;
		this.sourceUri = sourceUri;
		this.lineNumber = lineNumber;
		this.linePosition = linePosition;
		this.source = source;
	}

	/**
	 * Looks up the resource text with its arguments. If the resource is missing it returns a
	 * marker instead: key "K" yields "UNKNOWN(K)". A null lookup result is returned as is.
	 */
	public static String formatMessage(String resource, String[] args) {
		try {
			return XmlResources.getString(resource, args);
		} catch (MissingManifestResourceException e) {
			return StringUtil.concat(new String[]{"UNKNOWN(", resource, ")"});
		}
	}

	public final String getResource() {
		return this.resource;
	}

	public final String[] getArgs() {
		return this.args;
	}

	public final String getSourceUri() {
		return this.sourceUri;
	}

	public final int getLineNumber() {
		return this.lineNumber;
	}

	public final int getLinePosition() {
		return this.linePosition;
	}

	public final SchemaObject getSource() {
		return this.source;
	}

	/**
	 * Replaces only the location; the source object and the message are left untouched.
	 */
	public final void setSourceLocation(String sourceUri, int lineNumber, int linePosition) {
		this.sourceUri = sourceUri;
		this.lineNumber = lineNumber;
		this.linePosition = linePosition;
	}

	public final void setSource(SchemaObject source) {
		this.source = source;
	}

	/**
	 * The source must be non-null, and its location overwrites any earlier uri, line and position.
	 */
	public final void setSourceInfo(SchemaObject source) {
		this.source = source;
		this.sourceUri = source.getSourceUri();
		this.lineNumber = source.getLineNumber();
		this.linePosition = source.getLinePosition();
	}

	/**
	 * Uses the message field when it is set, otherwise the base text formatted at construction.
	 */
	@Override
	public String getMessage() {
		String message = this.message;
		return message == null ? super.getMessage() : message;
	}

	private String resource;
	private String[] args;
	private String sourceUri;
	private int lineNumber;
	private int linePosition;

	@NonSerializedAttribute
	private SchemaObject source;

	private String message;
}
