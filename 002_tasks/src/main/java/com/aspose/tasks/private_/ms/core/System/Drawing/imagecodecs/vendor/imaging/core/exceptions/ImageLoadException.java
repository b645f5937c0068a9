package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.exceptions;

/**
 * Exception is thrown when Image could not be loaded.
 */
public class ImageLoadException extends ImageException {

    /**
     * Initializes a new instance of the {@link ImageLoadException} class.
     *
     * @param string The message.
     */
	public ImageLoadException(String string) {
		// Carries only a message; there is no constructor taking an inner exception.
		super(string);
	}

}
