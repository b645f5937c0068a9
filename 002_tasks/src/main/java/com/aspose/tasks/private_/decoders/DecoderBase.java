/*
 * Adapts a Utf16DecodingEngine to the Decoder type by forwarding both counting and decoding
 * unchanged, so byte order and fallback are whatever the engine was built with; it keeps no state
 * between calls.
 */
package com.aspose.tasks.private_.decoders;

import com.aspose.tasks.private_.ms.System.Text.Decoder;

/**
 * A decoder that reads through a decoding engine.
 */
public class DecoderBase extends Decoder {
	private final Utf16DecodingEngine engine;

	public DecoderBase(Utf16DecodingEngine engine) {
		this.engine = engine;
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		return engine.getCharCount(bytes, index, count);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		return engine.getChars(bytes, byteIndex, byteCount, chars, charIndex);
	}
}
