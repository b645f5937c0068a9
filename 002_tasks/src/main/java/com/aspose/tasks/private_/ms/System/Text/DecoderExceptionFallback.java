/*
 * Fallback that never returns a replacement: it always throws, carrying the unknown bytes and
 * their index.
 */
package com.aspose.tasks.private_.ms.System.Text;

/**
 * Bytes that can't be decoded throw a DecoderFallbackException.
 */
public final class DecoderExceptionFallback extends DecoderFallback {
	@Override
	public String fallback(byte[] bytesUnknown, int index) {
		StringBuilder text = new StringBuilder();
		// Each byte is written as two upper-case hex digits in brackets: the bytes 0xC3 and 0x28
		// give "[C3][28]".
		for (byte b : bytesUnknown)
			text.append('[').append(String.format("%02X", b & 0xff)).append(']');
		throw new DecoderFallbackException(com.aspose.tasks.private_.runtime.StringUtil.format(com.aspose.tasks.StringDecoder.decode(new byte[] {}), text, index),
				bytesUnknown, index);
	}
}
