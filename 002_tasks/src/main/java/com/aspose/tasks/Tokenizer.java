/*
 * Splits a pattern into literal text and format tokens, sending each to its handler. EscapeScanner
 * drops quote and escape characters, and the predicate below groups the rest into raw and non-raw
 * runs; raw runs go straight to the text handler, while non-raw runs are searched with the
 * FormatRules table. Mode 0 passes every token on; any other mode passes only tokens of that
 * group.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueBase;
import com.aspose.tasks.private_.runtime.Ref;

class Tokenizer
{
	private final int mode;
	private final TextHandler textHandler;
	private final TokenHandler tokenHandler;

	Tokenizer(TextHandler textHandler, TokenHandler tokenHandler)
	{
		this(0, textHandler, tokenHandler);
	}

	Tokenizer(int mode, TextHandler textHandler, TokenHandler tokenHandler)
	{
		this.mode = mode;
		this.textHandler = textHandler;
		this.tokenHandler = tokenHandler;
	}

	void tokenize(String source)
	{
		final StringBuilder buffer = new StringBuilder();
		final Ref<Boolean> quoted = new Ref<Boolean>(false);

		new EscapeScanner(new QuoteScanner.CharPredicate()
		{
			@Override
			public boolean test(char c, boolean raw)
			{
				// A run ends when the raw flag changes, and it is flushed before the new character
				// is buffered.
				if (raw != quoted.value.booleanValue())
				{
					if (buffer.length() > 0)
					{
						if (quoted.value)
						{
							textHandler.onText(buffer.toString());
						}
						else
						{
							// A token handler returning false makes processText fail, and
							// returning false here stops the scan.
							if (!processText(buffer.toString()))
							{
								return (false);
							}
						}
						buffer.setLength(0);
					}

					quoted.value = raw;
				}
				buffer.append(c);
				return (true);
			}
		}).scan(source);

		// The last run is flushed here, since the predicate flushes only on a change of state.
		if (buffer.length() > 0)
		{
			if (quoted.value)
			{
				this.textHandler.onText(buffer.toString());
			}
			else
			{
				this.processText(buffer.toString());
			}
		}
	}

	private boolean processText(String text)
	{
		int index = 0;
		while (true)
		{
			int[] offset = new int[]{index};
			FormatToken rule = FormatRules.getTable().match(text, offset);
			int matchIndex = offset[0];
			final String separator = StringUtil.substring(text, index, matchIndex - index);
			if (separator.length() > 0)
			{
				this.textHandler.onText(separator);
			}
			if (rule == null)
			{
				break;
			}
			if (mode == 0 || rule.getGroup() == mode)
			{
				if (!this.tokenHandler.onToken(rule))
				{
					return (false);
				}
			}
			else
			{
				// Tokens of another group are passed on as plain text.
				this.textHandler.onText(StringUtil.substring(text, matchIndex, rule.getReplacement().length()));
			}
			// Skip past the token; e.g. a two-character match at offset 3 from index 0 sends
			// characters 0 to 2 as text and resumes at 5.
			index = matchIndex + rule.getReplacement().length();
		}

		return (true);
	}

	abstract static class TokenHandler
		extends ValueBase
	{
		public abstract boolean onToken(FormatToken rule);
	}

	abstract static class TextHandler
		extends ValueBase
	{
		public abstract void onText(String str);
	}
}
