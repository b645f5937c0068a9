/*
 * Format exception for a malformed URI. Its no-argument constructor relies on FormatException's
 * default.
 */
package com.aspose.tasks.private_.ms.System;

import com.aspose.tasks.exceptions.FormatException;

public class UriFormatException extends FormatException {
	public UriFormatException() {
	}
	
	public UriFormatException(String message) {
		super(message);
	}
}
