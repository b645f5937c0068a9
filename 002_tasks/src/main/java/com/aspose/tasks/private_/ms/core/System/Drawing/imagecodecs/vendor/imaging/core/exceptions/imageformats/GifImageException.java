/*
 * Only forwards its message to ImageException and keeps no extra state, so a handler for
 * ImageException also catches it.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.exceptions.imageformats;

import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.exceptions.ImageException;

/**
 * Special exception for Gif format..
 */
public class GifImageException extends ImageException {
	public GifImageException(String message) {
		super(message);
	}
}
