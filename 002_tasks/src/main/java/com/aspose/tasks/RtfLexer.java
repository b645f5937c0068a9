/*
 * Splits RTF-style text from a TextReader into tokens, producing one FormatState per nextToken
 * call. A backslash followed by letters gives a control word, whose letters become the title and
 * whose optional signed number goes into startIndex with enabled set. Braces, control symbols and
 * runs of plain text each get their own level, and end of input gives level 1. Carriage return,
 * line feed, tab and NUL characters are dropped both between tokens and inside text runs.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.io.TextReader;

class RtfLexer
{
	private final TextReader reader;

	public RtfLexer(TextReader reader)
	{
		this.reader = reader;
	}

	/**
	 * After the skipped characters, a backslash (92) starts a control word or symbol, '{' (123)
	 * gives level 5 and '}' (125) gives level 6. Any other character starts a level-4 text run
	 * that includes it.
	 */
	public final FormatState nextToken()
	{
		FormatState result = new FormatState();

		int c;
		// skip line breaks, tabs and null characters
		for (c = this.reader.read(); c == 13 || c == 10 || c == 9 || c == 0; c = this.reader.read())
		{
		}

		if (c != -1)
		{
			switch (c)
			{
				case 92:
					this.readControlWord(result);
					break;
				case 123:
					result.setLevel(5);
					break;
				case 125:
					result.setLevel(6);
					break;
				default:
					result.setLevel(4);
					this.readText(c, result);
			}
		}
		else
		{
			result.setLevel(1);
		}

		return result;
	}

	/**
	 * Runs after the backslash has been read. A non-letter next character is handled as a control
	 * symbol. Otherwise all letters become the title, a digit or '-' starts the parameter, and one
	 * trailing space is consumed as a delimiter. For example, "\fs24 Hi" yields title fs with
	 * parameter 24 and leaves "Hi" for the next token.
	 */
	private void readControlWord(FormatState token)
	{
		TextBuilder word = new TextBuilder();
		int c = this.reader.peek();
		if (!CharUtil.isLetter((char) c))
		{
			this.readSymbol(token, c);
		}
		else
		{
			for (c = this.reader.peek(); CharUtil.isLetter((char) c); c = this.reader.peek())
			{
				this.reader.read();
				word.append((char) c);
			}

			token.setLevel(2);
			token.setTitle(word.toString());
			if (CharUtil.isDigit((char) c) || c == 45)
			{
				c = this.readNumber(token, c);
			}

			if (c == 32)
			{
				this.reader.read();
			}

		}
	}

	/**
	 * Stops before a backslash, brace or end of input, so those characters start the next token.
	 * Skipped characters are dropped but spaces are kept, so "ab", a newline, then " c\par" yields
	 * "ab c".
	 */
	private void readText(int firstChar, FormatState token)
	{
		TextBuilder word = new TextBuilder(CharUtil.toString((char) firstChar));

		int c;
		for (c = this.reader.peek(); c == 13 || c == 10 || c == 9 || c == 0; c = this.reader.peek())
		{
			this.reader.read();
		}

		while (c != 92 && c != 125 && c != 123 && c != -1)
		{
			this.reader.read();
			word.append((char) c);

			for (c = this.reader.peek(); c == 13 || c == 10 || c == 9 || c == 0; c = this.reader.peek())
			{
				this.reader.read();
			}
		}

		token.setTitle(word.toString());
	}

	/**
	 * Consumes an optional '-' and every following digit, parses the digits in base 10 and negates
	 * the result if needed. It returns the first non-digit character, still unread, so the caller
	 * can check for a space delimiter. For example, "-15 " sets startIndex to -15 and returns 32.
	 */
	private int readNumber(FormatState token, int c)
	{
		TextBuilder number = new TextBuilder();
		boolean negative = false;
		token.setEnabled(true);
		if (c == 45)
		{
			negative = true;
			this.reader.read();
		}

		c = this.reader.peek();

		int firstChar;
		for (firstChar = c; CharUtil.isDigit((char) firstChar); firstChar = this.reader.peek())
		{
			this.reader.read();
			number.append((char) firstChar);
		}

		c = NumericParser.toInt(number.toString());
		if (negative)
		{
			c = -c;
		}

		token.setStartIndex(c);
		return firstChar;
	}

	/**
	 * Consumes the symbol character. An escaped backslash or brace becomes a level-4 text token
	 * holding that character; any other symbol is level 3. For one particular symbol the next two
	 * characters are read and parsed as hexadecimal into startIndex, so "e9" gives 233.
	 */
	private void readSymbol(FormatState token, int c)
	{
		this.reader.read();
		if (c != 92 && c != 123 && c != 125)
		{
			token.setLevel(3);
			token.setTitle(CharUtil.toString((char) c));
			if (StringDecoder.decode(new byte[]{-98}).equals(token.getTitle()))
			{
				// the next two characters form a hexadecimal code
				String code = StringUtil.concat(StringUtil.concat(StringUtil.EMPTY, (char) this.reader.read()), (char) this.reader.read());
				token.setEnabled(true);
				token.setStartIndex(NumericParser.toInt(code, 16));
			}
		}
		else
		{
			token.setLevel(4);
			token.setTitle(CharUtil.toString((char) c));
		}

	}
}
