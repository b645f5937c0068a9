package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.exceptions;

/**
 * Thrown when there is some save problem.
 */
public class ImageSaveException extends ImageException {

    /**
     * Initializes a new instance of the {@link ImageSaveException} class.
     *
     * @param string The message.
     */
	public ImageSaveException(String string) {
		// Carries only a message; there is no constructor taking an inner exception.
		super(string);
	}

}
