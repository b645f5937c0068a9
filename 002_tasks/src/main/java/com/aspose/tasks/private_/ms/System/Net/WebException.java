/*
 * Reports a web request failure as an InvalidOperationException that also carries an integer
 * status and, in one constructor, the response that was received.
 */
package com.aspose.tasks.private_.ms.System.Net;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;
import com.aspose.tasks.private_.net.WebResponse;

@ClrExceptionMarker
public class WebException extends InvalidOperationException
{
	private WebResponse response;
	/**
	 * Status used by constructors that take no status argument; getStatus returns it as is.
	 */
	private int status = 16;
	
	public WebException(){}
	public WebException(String message){
		super(message);
	}
	
	public WebException(String message, int status){
		super(message);
		this.status = status;
	}
	public WebException(String message, RuntimeException innerException, int status){		
		super(message, innerException);
		this.status = status;
	}
	/**
	 * This is the only constructor that stores a response; the others leave it null.
	 */
	public WebException(String message, com.aspose.tasks.private_.ms.System.Exception innerException, int status, WebResponse response)
	{
		super(message, innerException);
		this.status = status;
		this.response = response;
	}
	
	public int getStatus(){
		return this.status;
	}
}
