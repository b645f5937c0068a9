package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueBase;

class CsvScanner
{
	private final CharAcceptor acceptor;

	CsvScanner(CharAcceptor acceptor)
	{
		this.acceptor = acceptor;
	}

	final void scanText(String text)
	{
		boolean escaped = false;
		boolean inQuote = false;
		for (int i = 0; i < text.length(); ++i)
		{
			char c = text.charAt(i);
			// A character counts as part of a string when it follows an escaping backslash, or
			// when it lies inside quotes and is not a quote itself.
			if (!acceptChar(c, escaped || inQuote && c != '"'))
			{
				// The scan stops at the first character the acceptor rejects.
				break;
			}

			// A backslash escapes only outside quotes. In "\\\\" the second backslash is itself
			// escaped, so it does not escape the character after it.
			escaped = !escaped && !inQuote && c == '\\';
			if (c == '"')
			{
				inQuote = !inQuote;
			}
		}
	}

	protected boolean acceptChar(char c, boolean partOfStr)
	{
		return acceptor.accept(c, partOfStr);
	}

	/**
	 Base class for char acceptors.
	*/
	abstract static class CharAcceptor extends ValueBase
	{
		/**
		 Indicates whether the given char should be accepted or not.

		 @param ch The char to check.
		 @param partOfStr Tells whether given char is a part of string or not.
		 @return Boolean indicating whether the given char should be accepted.
		*/
		public abstract boolean accept(char ch, boolean partOfStr);
	}
}
