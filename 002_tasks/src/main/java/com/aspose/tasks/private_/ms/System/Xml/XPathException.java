/*
 * Exception for XPath errors that passes its message and an optional inner exception to
 * SystemException; the no-argument form uses an empty message and the message-only form a null
 * inner exception.
 */
package com.aspose.tasks.private_.ms.System.Xml;

import com.aspose.tasks.private_.ms.System.SystemException;

public class XPathException extends SystemException
{
	// constructors
	public XPathException()
	{
		super("");
	}

	public XPathException(String message, com.aspose.tasks.private_.ms.System.Exception __InnerException)
	{
		super(message, __InnerException);
	}

	public XPathException(String message)
	{
		super(message, null);
	}

	public String getMessage()
	{
		return super.getMessage();
	}
}
