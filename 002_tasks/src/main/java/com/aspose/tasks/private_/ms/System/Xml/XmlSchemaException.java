package com.aspose.tasks.private_.ms.System.Xml;

import com.aspose.tasks.private_.xml.LineInfo;

import com.aspose.tasks.private_.ms.System.SystemException;

public class XmlSchemaException extends SystemException
{
	// constructors
	public XmlSchemaException()
	{
		// Falls back to a fixed message when none is given.
		this("A schema error occurred.");
	}

	public XmlSchemaException(String message)
	{
		this(message, null);
	}

	public XmlSchemaException(String message, int lineNumber, int linePosition, js sourceObj, String sourceUri, com.aspose.tasks.private_.ms.System.Exception __InnerException)
	{
		// The message is built before the fields are set, because super must run first.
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
	public XmlSchemaException(String message, Object sender, String sourceUri, js sourceObj, com.aspose.tasks.private_.ms.System.Exception __InnerException)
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
	 * sourceObj must not be null, since its x(), y() and z() are read directly.
	 */
	public XmlSchemaException(String message, js sourceObj, com.aspose.tasks.private_.ms.System.Exception __InnerException)
	{
		// Line 0 keeps the location text out, so only the related-item part is added.
		super(buildMessage(message, null, 0, 0, sourceObj), __InnerException);

		lineNumber = sourceObj.x();
		linePosition = sourceObj.y();
		sourceObject = sourceObj;
		sourceUri = sourceObj.z();
	}

	public XmlSchemaException(String message, com.aspose.tasks.private_.ms.System.Exception __InnerException)
	{
		// With line 0 and no sourceObj, the message is just the prefix and the fields keep their
		// defaults.
		super(buildMessage(message, null, 0, 0, null), __InnerException);
	}


	/**
	 * Unlike the sender constructor, this reads n() and o() without checking p().
	 */
	private static String buildMessage(String message, String sourceUri, Object sender, js sourceObj)
	{
		LineInfo lineInfo = null;
		if (sender instanceof LineInfo)
		{
			lineInfo = (LineInfo)sender;
		}

		if (lineInfo == null)
		{
			return buildMessage(message, sourceUri, 0, 0, sourceObj);
		}
		else
		{
			return buildMessage(message, sourceUri, lineInfo.getLineNumber(), lineInfo.getLinePosition(), sourceObj);
		}
	}

	private static String buildMessage(String message, String sourceUri, int lineNumber, int linePosition, js sourceObj)
	{
		String res = com.aspose.tasks.private_.ms.System.bj.a(new String[]{"XmlSchema error: ", message});

		// Location text is added only for a positive line number; the URI part is dropped when
		// sourceUri is null or empty.
		if (lineNumber > 0)
		{
			res = com.aspose.tasks.private_.ms.System.bj.a(res, com.aspose.tasks.private_.ms.System.bj.a(com.aspose.tasks.private_.bg.d.c(), " XML {0} Line {1}, Position {2}.", new Object[]{sourceUri != null && !"".equals(sourceUri) ? com.aspose.tasks.private_.ms.System.bj.a(new String[]{"URI: ", sourceUri, " ."}) : "", Integer.valueOf(lineNumber), Integer.valueOf(linePosition)}));
		}

		if (sourceObj != null)
		{
			res = com.aspose.tasks.private_.ms.System.bj.a(res, com.aspose.tasks.private_.ms.System.bj.a(com.aspose.tasks.private_.bg.d.c(), " Related schema item SourceUri: {0}, Line {1}, Position {2}.", new Object[]{sourceObj.z(), Integer.valueOf(sourceObj.x()), Integer.valueOf(sourceObj.y())}));
		}

		return res;
	}

	private int lineNumber;
	private int linePosition;
	private js sourceObject;
	private String sourceUri;

	public String getMessage()
	{
		return super.getMessage();
	}
}
