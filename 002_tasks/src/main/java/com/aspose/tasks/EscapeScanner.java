/*
 * Scanner that swallows non-raw double quotes and backslashes, so its handler sees only the
 * remaining characters.
 */
package com.aspose.tasks;

class EscapeScanner
	extends QuoteScanner
{
	EscapeScanner(CharPredicate handler)
	{
		super(handler);
	}

	@Override
	protected boolean accept(char c, boolean raw)
	{
		if (!raw && ((c == '"') || (c == '\\')))
		{
			return (true);
		}
		return (super.accept(c, raw));
	}
}
