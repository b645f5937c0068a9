/*
 * Reports bytes that a decoder could not convert, keeping those bytes and their index along with
 * the message.
 */
package com.aspose.tasks.private_.ms.System.Text;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

@ClrExceptionMarker
public final class DecoderFallbackException extends ArgumentException
{
	/**
	 * Assigned directly from the constructor argument, so the caller's array is held rather than a
	 * copy.
	 */
	private byte[] bytesUnknown = null;
	private int index = 0;

	public DecoderFallbackException(String message, byte[] bytesUnknown, int index) {
		super(message);
		this.bytesUnknown = bytesUnknown;
		this.index = index;
	}
}
