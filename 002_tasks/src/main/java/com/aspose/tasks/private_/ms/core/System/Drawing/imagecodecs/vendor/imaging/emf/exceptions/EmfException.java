package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.emf.exceptions;

public class EmfException extends com.aspose.tasks.private_.ms.System.Exception{
	public EmfException (String message){
		// Construction itself raises a plain Exception carrying the message
		throw new com.aspose.tasks.private_.ms.System.Exception(message);
	}
}
