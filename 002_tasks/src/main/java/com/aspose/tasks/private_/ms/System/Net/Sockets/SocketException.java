/*
 * Reports a socket error as a Win32Exception carrying an integer error code, with an optional
 * message.
 */
package com.aspose.tasks.private_.ms.System.Net.Sockets;

import com.aspose.tasks.private_.ms.System.ComponentModel.Win32Exception;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

@ClrExceptionMarker
public class SocketException extends Win32Exception
{
	public SocketException()
	{
		// A fixed default error code is passed when the caller supplies none.
		super(-2147467259);
	}
	public SocketException(int nError)
	{
		super(nError);
	}
	public SocketException(int errorCode, String sMessage)
	{
		super(errorCode, sMessage);
	}
	
	/**
	 * Returns the Win32Exception message unchanged.
	 */
	@Override public String getMessage(){
		return super.getMessage();
	}
}
