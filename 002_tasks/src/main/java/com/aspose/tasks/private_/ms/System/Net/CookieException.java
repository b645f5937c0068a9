/*
 * Reports a cookie-related format error as a FormatException subtype, with constructors that pass
 * an optional message and inner exception to the superclass.
 */
package com.aspose.tasks.private_.ms.System.Net;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

@ClrExceptionMarker
public class CookieException extends FormatException
{
	public CookieException(){}

	public CookieException(String msg){
		super(msg);
	}

	public CookieException(String msg, com.aspose.tasks.private_.ms.System.Exception e){
		super(msg, e);
	}
}
