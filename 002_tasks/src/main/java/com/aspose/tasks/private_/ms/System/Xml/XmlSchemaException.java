/*
 * Exception for schema errors whose text comes from buildMessage before the superclass stores it:
 * the caller's message, plus line, position and related schema item details when known.
 * Constructors differ in where line data comes from: explicit numbers, a LineInfo sender, or the
 * SchemaObject itself. The no-argument and message-only constructors chain down to the
 * message-and-inner-exception form, which gives no location. The line, position, object and URI
 * fields are set after the message is built, so they do not change it.
 */
package com.aspose.tasks.private_.ms.System.Xml;

import com.aspose.tasks.private_.conversion.SchemaObject;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;

import com.aspose.tasks.private_.xml.LineInfo;

import com.aspose.tasks.private_.ms.System.SystemException;

public class XmlSchemaException extends SystemException
{
	// constructors
	public XmlSchemaException()
	{
		// This passes through the message-only constructor, so the final text is "XmlSchema error:
		// A schema error occurred."
		this("A schema error occurred.");
	}

	public XmlSchemaException(String message)
	{
		this(message, null);
	}

	public XmlSchemaException(String message, int lineNumber, int linePosition, SchemaObject sourceObj, String sourceUri, com.aspose.tasks.private_.ms.System.Exception __InnerException)
	{
		super(buildMessage(message, sourceUri, lineNumber, linePosition, sourceObj), __InnerException);

		this.lineNumber = lineNumber;
		this.linePosition = linePosition;
		this.sourceObject = sourceObj;
		this.sourceUri = sourceUri;
	}

	/**
	 * Line and position stay 0 unless sender is a LineInfo whose hasLineInfo() is true; sourceUri reaches the
	 * message but is not stored.
	 */
	public XmlSchemaException(String message, Object sender, String sourceUri, SchemaObject sourceObj, com.aspose.tasks.private_.ms.System.Exception __InnerException)
	{
		super(buildMessage(message, sourceUri, sender, sourceObj), __InnerException);
		LineInfo lineInfo = null;
		if (sender instanceof LineInfo)
		{
			lineInfo = (LineInfo)sender;
		}

		if (lineInfo != null && lineInfo.hasLineInfo())
		{
			lineNumber = lineInfo.getLineNumber();
			linePosition = lineInfo.getLinePosition();
		}

		sourceObject = sourceObj;
	}

	/**
	 * sourceObj must not be null, since its getLineNumber(), getLinePosition() and getSourceUri() are read directly.
	 */
	public XmlSchemaException(String message, SchemaObject sourceObj, com.aspose.tasks.private_.ms.System.Exception __InnerException)
	{
		super(buildMessage(message, null, 0, 0, sourceObj), __InnerException);

		lineNumber = sourceObj.getLineNumber();
		linePosition = sourceObj.getLinePosition();
		sourceObject = sourceObj;
		sourceUri = sourceObj.getSourceUri();
	}

	public XmlSchemaException(String message, com.aspose.tasks.private_.ms.System.Exception __InnerException)
	{
		super(buildMessage(message, null, 0, 0, null), __InnerException);
	}


	/**
	 * Unlike the sender constructor, this reads getLineNumber() and getLinePosition() without checking hasLineInfo().
	 */
	private static String buildMessage(String message, String sourceUri, Object sender, SchemaObject sourceObj)
	{
		LineInfo lineInfo = null;
		if (sender instanceof LineInfo)
		{
			lineInfo = (LineInfo)sender;
		}

		if (lineInfo == null)
		{
			// Without a LineInfo sender the line is 0, so only the related schema item part, if
			// any, is appended.
			return buildMessage(message, sourceUri, 0, 0, sourceObj);
		}
		else
		{
			return buildMessage(message, sourceUri, lineInfo.getLineNumber(), lineInfo.getLinePosition(), sourceObj);
		}
	}

	private static String buildMessage(String message, String sourceUri, int lineNumber, int linePosition, SchemaObject sourceObj)
	{
		String res = StringUtil.concat(new String[]{"XmlSchema error: ", message});

		if (lineNumber > 0)
		{
			res = StringUtil.concat(res, StringUtil.format(CultureInfo.getInvariantCulture(), " XML {0} Line {1}, Position {2}.", new Object[]{sourceUri != null && !"".equals(sourceUri) ? StringUtil.concat(new String[]{"URI: ", sourceUri, " ."}) : "", Integer.valueOf(lineNumber), Integer.valueOf(linePosition)}));
		}

		// Reads the schema object's own URI, line and position, apart from the values given as
		// arguments.
		if (sourceObj != null)
		{
			res = StringUtil.concat(res, StringUtil.format(CultureInfo.getInvariantCulture(), " Related schema item SourceUri: {0}, Line {1}, Position {2}.", new Object[]{sourceObj.getSourceUri(), Integer.valueOf(sourceObj.getLineNumber()), Integer.valueOf(sourceObj.getLinePosition())}));
		}

		return res;
	}

	private int lineNumber;
	private int linePosition;
	private SchemaObject sourceObject;
	private String sourceUri;

	public String getMessage()
	{
		return super.getMessage();
	}
}
