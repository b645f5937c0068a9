package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.emf.exceptions;

public class EmfException extends com.aspose.tasks.private_.ms.System.Exception{
	public EmfException (String message){
		// Construction passes the message to the base Exception
		super(message);
	}
}
