package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.exceptions;

/**
 * Image Exception
 */
public class ImageException extends com.aspose.tasks.private_.ms.System.Exception {
	/**
	 * Initializes a new instance of the <see cref="ImageException"/> class.
	 *
	 * @param message Message.
	 */
	public ImageException(String message) {
		// Only a message is kept; this type has no cause-taking constructor.
		super(message);
	}
}
