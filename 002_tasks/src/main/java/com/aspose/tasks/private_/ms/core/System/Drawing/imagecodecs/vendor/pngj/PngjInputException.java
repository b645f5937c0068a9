/*
 * Unchecked exception for errors while reading a PNG stream, so callers need not declare it.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.pngj;

/**
 * Error while reading a PNG stream.
 */
public class PngjInputException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public PngjInputException(String message) {
		super(message);
	}

}
