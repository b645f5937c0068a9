/*
 * Fallback that ignores the bytes and the index it gets, and always returns the one string given
 * at construction.
 */
package com.aspose.tasks.private_.ms.System.Text;

/**
 * Bytes that can't be decoded become a fixed replacement text.
 */
public final class DecoderReplacementFallback extends DecoderFallback {
	private final String replacement;

	public DecoderReplacementFallback(String replacement) {
		this.replacement = replacement;
	}

	@Override
	public String fallback(byte[] bytesUnknown, int index) {
		return replacement;
	}
}
