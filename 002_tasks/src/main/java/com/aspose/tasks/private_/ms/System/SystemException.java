/*
 * Parent of many exceptions here. Every constructor stores the same fixed code through
 * setErrorCode, so getHResult returns that code for all subclasses.
 */
package com.aspose.tasks.private_.ms.System;

public class SystemException extends Exception
{
    public SystemException()
    {
        super("System error.");
        super.setErrorCode(0x80131501);
    }

	public SystemException(String message) {
		super(message);
		super.setErrorCode(0x80131501);
	}

	public SystemException(String message, Throwable cause) {
		super(message, cause);
		super.setErrorCode(0x80131501);
	}
}
