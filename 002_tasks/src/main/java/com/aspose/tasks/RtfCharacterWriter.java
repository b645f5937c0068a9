package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.util.NameTable;

class RtfCharacterWriter
{
    private static final int[] codePointRanges;
    private static final int[] rangeCategories;
	static
	{
		codePointRanges = new int[] {};

    	rangeCategories = new int[] {};
    }

    private static final NameTable symbolTable;
	static
	{
		symbolTable = new NameTable(
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
    }

	private static void writeMappedChar(TextBuilder builder, int c, TypeCode typeCode)
	{
		if (typeCode != null && null != typeCode.state)
		{
			byte[] bytes = typeCode.state.getBytes(new char[] { (char)c });
			switch (bytes.length)
			{
				case 1:
					builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {bytes[0]});
					break;
				case 2:
					builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {bytes[0], bytes[1]});
					break;
				default:
					writeUnicodeEscape(builder, c);
					break;
			}
		}
		else
		{
			if (c <= 0xff)
				builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {c & 0xff});
			else
				writeUnicodeEscape(builder, c);
		}
	}

	private static void writeSpecialChar(TextBuilder builder, int c)
	{
		switch (c)
		{
			case '\u00a0':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case '\u00ad':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			default:
				builder.append('\\');
				builder.append((char)((byte)c & 0xff));
				break;
		}
	}

	private static void writeControlChar(TextBuilder builder, int c, boolean[] noSpace)
	{
		noSpace[0] = true;
		switch (c)
		{
			case '\t':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case '\n':
			case '\r':
			case '\u2029':
				noSpace[0] = false;
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case '\u000b':
			case '\u2028':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case '\f':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case '\u2002':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case '\u2003':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case '\u2013':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case '\u2014':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case '\u2018':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case '\u2019':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case '\u201c':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case '\u201d':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
			case '\u2022':
				builder.append(StringDecoder.decode(new byte[] {}));
				break;
		}
	}

	private static void writeChar(TextBuilder builder, char textChar, boolean spaceAllowed, boolean[] noSpace)
	{
		noSpace[0] = false;
		int c = textChar;
		TypeCode typeCode = TypeCode.fromCode(c);
		int category = getCharCategory(c);
		String s = StringDecoder.decode(new byte[] {});

		if (Surrogates.isSurrogate(textChar))
		{
			builder.append(s);
			return;
		}

		// Map private-use characters U+F000..U+F0FF to the single-byte range.
		if (c >= 0xf000 && c <= 0xf0ff)
			c -= 0xf000;

		switch (category)
		{
			case -1:
				builder.append(s);
				break;

			case 1:
				writeSpecialChar(builder, c);
				break;

			case 2:
			case 3:
				writeMappedChar(builder, c, typeCode);
				break;

			case 4:
				writeControlChar(builder, c, noSpace);
				break;

			case 5:
				if (spaceAllowed)
					builder.append(' ');
				builder.append((char)(c & 0xff));
				break;

			case 6:
				builder.append(StringDecoder.decode(new byte[] {}));
				break;

			case 7:
				writeUnicodeEscape(builder, c);
				break;
		}
	}

	public static void writeCodePoint(TextBuilder builder, int codePoint, boolean spaceAllowed, boolean[] noSpace)
	{
		if (codePoint > 0xffff)
		{
			int subtracted = codePoint - 0x10000;
			int high = (short)(subtracted >> 10 | 0xd800);
			int low = (short)(subtracted & 0x03ff | 0xdc00);
			builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { high, low });
			noSpace[0] = false;
		}
		else
		{
			writeChar(builder, (char)codePoint, spaceAllowed, noSpace);
		}
	}

	private static void writeUnicodeEscape(TextBuilder builder, int c)
	{
         builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { c });
    }

	public static boolean tryParseSymbol(String name, char[] symbol)
	{
		int n = symbolTable.indexOf(name);
		switch (n)
		{
    		case 0: symbol[0] = '\t'; break;
    		case 1: symbol[0] = '\u000b'; break;
    		case 2: symbol[0] = '\f'; break;
    		case 3: symbol[0] = '\u2002'; break;
    		case 4: symbol[0] = '\u2003'; break;
    		case 5: symbol[0] = '\u2013'; break;
    		case 6: symbol[0] = '\u2014'; break;
    		case 7: symbol[0] = '\u2018'; break;
    		case 8: symbol[0] = '\u2019'; break;
    		case 9: symbol[0] = '\u201c'; break;
    		case 10: symbol[0] = '\u201d'; break;
    		case 11: symbol[0] = '\u2022'; break;
    		default: symbol[0] = 0; return false;
		}
		return true;
	}

	private static int getCharCategory(int character)
	{
		int position = IntArraySearch.search(character, codePointRanges, 1114111);
		return position < 0 ? -1 : rangeCategories[position];
	}
}
