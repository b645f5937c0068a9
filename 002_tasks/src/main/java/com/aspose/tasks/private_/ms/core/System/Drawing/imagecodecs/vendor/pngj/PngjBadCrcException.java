package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.pngj;

/**
 * BAD CRC Exception.
 */
public class PngjBadCrcException extends PngjInputException {

	/**
	 * An explicit ID keeps Java serialization from deriving one from the class layout.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new pngj bad CRC exception.
	 *
	 * @param message the message
	 */
	public PngjBadCrcException(String message) {
		super(message);

	}

}
