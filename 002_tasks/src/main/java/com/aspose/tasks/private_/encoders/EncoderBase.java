/*
 * Passes byte counting and encoding straight to the engine. The flush flag is dropped because the
 * engine keeps no state between calls, so nothing is held back to flush.
 */
package com.aspose.tasks.private_.encoders;

import com.aspose.tasks.private_.ms.System.Text.Encoder;

/**
 * An encoder that writes through an encoding engine.
 */
public class EncoderBase extends Encoder {
	private final Utf16EncodingEngine engine;

	public EncoderBase(Utf16EncodingEngine engine) {
		this.engine = engine;
	}

	@Override
	public int getByteCount(char[] chars, int index, int count, boolean flush) {
		return engine.getByteCount(chars, index, count);
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
		return engine.getBytes(chars, charIndex, charCount, bytes, byteIndex);
	}
}
