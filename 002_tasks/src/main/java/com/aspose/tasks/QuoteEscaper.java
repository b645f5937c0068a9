/*
 * Escapes one text field for delimited output. A field containing escapeChar is wrapped in
 * quoteChar, and any quoteChar inside a field is doubled.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

final class QuoteEscaper
{
	private final String doubleQuoteEscape;
	private final String quoteEscape;
	private final char quoteChar;
	private final char escapeChar;

	public QuoteEscaper(final char escapeChar, final char quoteChar)
	{
		this.escapeChar = escapeChar;
		this.quoteChar = quoteChar;
		this.quoteEscape = StringUtil.repeat(quoteChar, 1);
		this.doubleQuoteEscape = StringUtil.repeat(quoteChar, 2);
	}

	/**
	 * Null or empty input is returned unchanged. For example, with escapeChar ',' and quoteChar
	 * '"', a,b becomes "a,b", a"b becomes a""b without wrapping, and abc is returned as is.
	 */
	final String escapeField(final String value)
	{
		if (StringUtil.isNullOrEmpty(value))
		{
			return value;
		}
		boolean needsQuoting = false;
		boolean hasQuote = false;
		for (int i = 0; i < value.length(); ++i)
		{
			final char ch = value.charAt(i);
			if (ch == this.escapeChar)
			{
				needsQuoting = true;
			}
			else if (ch == this.quoteChar)
			{
				hasQuote = true;
			}
		}
		// A single scan decides both steps, so text with neither character is returned without
		// building a new string.
		if (!hasQuote && !needsQuoting)
		{
			return value;
		}
		final TextBuilder sb = new TextBuilder(value.length() + 6);
		if (needsQuoting)
		{
			sb.append(this.quoteChar);
		}
		String text = value;
		if (hasQuote)
		{
			// quote characters inside the value are doubled
			text = StringUtil.replace(text, this.quoteEscape, this.doubleQuoteEscape);
		}
		sb.append(text);
		if (needsQuoting)
		{
			sb.append(this.quoteChar);
		}
		return sb.toString();
	}
}
