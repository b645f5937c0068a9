/*
 * Abstract policy giving the replacement text for a character that can't be encoded.
 */
package com.aspose.tasks.private_.ms.System.Text;

/**
 * What an encoding writes for a character it can't encode: the replacement text for it.
 */
public abstract class EncoderFallback {
	public abstract String fallback(char charUnknown, int index);
}
