/*
 * Reports a character that an encoder could not convert, either as a single char or as a high and
 * low surrogate pair, together with its index.
 */
package com.aspose.tasks.private_.ms.System.Text;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

@ClrExceptionMarker
public final class EncoderFallbackException extends ArgumentException
{
	private char charUnknown;
	private char charUnknownHigh;
	private char charUnknownLow;
	private int index;
	/**
	 * Single-character form; the surrogate fields keep their default value.
	 */
	public EncoderFallbackException(String message, char charUnknown, int index) {
		super(message);
		this.charUnknown = charUnknown;
		this.index = index;
	}

	/**
	 * Surrogate-pair form: it checks the high value against 0xD800–0xDBFF and then the low value
	 * against 0xDC00–0xDFFF, throwing ArgumentOutOfRangeException before any field is stored;
	 * charUnknown keeps its default value.
	 */
	public EncoderFallbackException(String message, char charUnknownHigh, char charUnknownLow,
			int index) {
		super(message);
		if (!CharUtil.isHighSurrogate(charUnknownHigh)) {
			throw new ArgumentOutOfRangeException("charUnknownHigh", StringUtil.format("Valid values are between {0} and {1}, inclusive.", 0xD800, 0xDBFF));
		}
		if (!CharUtil.isLowSurrogate(charUnknownLow)) {
			throw new ArgumentOutOfRangeException("CharUnknownLow", StringUtil.format("Valid values are between {0} and {1}, inclusive.", 0xDC00, 0xDFFF));
		}
		this.charUnknownHigh = charUnknownHigh;
		this.charUnknownLow = charUnknownLow;
		this.index = index;
	}
}
