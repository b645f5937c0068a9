/*
 * A thin subclass of the System Exception base. Each constructor passes its message and cause to
 * the base as given, and the class adds no state of its own.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.Imaging.Metafiles.exceptions;

/**
 * Metafiles exception.
 */
public class MetafilesException extends com.aspose.tasks.private_.ms.System.Exception {
	private static final long serialVersionUID = -5753333282505817425L;

	public MetafilesException() {
	}

	public MetafilesException(String message) {
		super(message);
	}

	public MetafilesException(String message, Throwable cause) {
		super(message, cause);
	}

	public MetafilesException(Throwable cause) {
		super(cause);
	}
}
