package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.pngj;

/**
 * Internal error.
 */
public class PngjExceptionInternal extends RuntimeException {

	/**
	 * As a RuntimeException it needs no throws clause; the ID is fixed for serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new pngj exception internal.
	 *
	 * @param msg the msg
	 */
	public PngjExceptionInternal(String msg) {
		super(msg);
	}

}
