/*
 * Abstract policy that turns undecodable bytes at an index into replacement text.
 */
package com.aspose.tasks.private_.ms.System.Text;

/**
 * What an encoding gives for bytes it can't decode: the replacement text for them.
 */
public abstract class DecoderFallback {
	public abstract String fallback(byte[] bytesUnknown, int index);
}
