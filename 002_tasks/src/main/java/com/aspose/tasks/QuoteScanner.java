/*
 * Walks text one character at a time, telling accept whether each is raw (escaped, or inside
 * double quotes and not itself a quote), and stops as soon as accept returns false.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueBase;

class QuoteScanner
{
	private final CharPredicate handler;

	QuoteScanner(CharPredicate handler)
	{
		this.handler = handler;
	}

	final void scan(String text)
	{
		boolean quote = false;
		boolean escape = false;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (!this.accept(c, escape || quote && c != '"'))
			{
				break;
			}
			escape = !escape && !quote && c == '\\';
			if (c == '"') {
                quote = !quote;
            }
		}
	}

	protected boolean accept(char c, boolean raw)
	{
		return (this.handler.test(c, raw));
	}

	abstract static class CharPredicate
		extends ValueBase
	{
		public abstract boolean test(char c, boolean raw);
	}
}
