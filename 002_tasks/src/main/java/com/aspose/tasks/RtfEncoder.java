/*
 * Converts plain text into an RTF string. toRtf scans the text once and groups characters into
 * runs by the TypeCode that covers each one. It numbers each distinct TypeCode as a table entry
 * and passes every code point to RtfCharacterWriter.writeCodePoint for escaping. It then wraps
 * that body in header strings, the numbered entries and a closing string. toRtfBytes calls toRtf
 * with zero termination and encodes the result with the default Encoding.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class RtfEncoder
{
	public static String toRtf(String text, boolean zeroTerminate)
	{
		String derivedRunPrefix = StringDecoder.decode(new byte[] {});
		String plainRunPrefix = StringDecoder.decode(new byte[] {});
		String firstRunPrefix = StringDecoder.decode(new byte[] {});
		String headerAfterFonts = StringDecoder.decode(new byte[] {});
		String customHeaderAfterFonts = StringDecoder.decode(new byte[] {});
		String headerBeforeFonts = StringDecoder.decode(new byte[] {});
		String customHeaderBeforeFonts = StringDecoder.decode(new byte[] {});
		String headerStart = StringDecoder.decode(new byte[] {});
		String documentEnd = StringDecoder.decode(new byte[] {});
		
		// Null input throws; empty input is returned unchanged, with no header.
		if (text == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		
		int length = text.length();
		if (text.length() == 0)
			return text;
		
		if (text.charAt(length - 1) != '\n')
			text = StringUtil.concat(text, StringDecoder.decode(new byte[] {}));
		
		int currentStyleIndex = -1;
		TypeCode currentTypeCode = null;
		boolean needsEscaping = false;
		boolean noSpace = false;
		char previousChar = '\0';

		boolean anyCustomTypeCodes = false;
		ItemList<TypeCode> typeCodes = new ItemList<TypeCode>(20);
		TextBuilder textBuilder = new TextBuilder();
		
		for (int i = 0; i < length; ++i)
		{
			char character = text.charAt(i);

			// Skip the second character of a CR/LF or LF/CR pair.
			if (character == '\r' && previousChar == '\n' || character == '\n' && previousChar == '\r')
			{
				// Resetting to '\0' stops a pair from chaining: in "\r\n\r" the '\n' is skipped,
				// and the second '\r' is then kept as a new break.
				previousChar = '\0';
				continue;
			}
			previousChar = character;
			int codePoint = character;

			// A high surrogate followed by a low one is combined into one code point: D83D,DE00
			// gives ((0x3D<<10)+0x10000)|0x200 = 0x1F600; a lone surrogate stays as it is.
			if (Surrogates.isHighSurrogate(character) && i + 1 < length)
			{
				char nextChar = text.charAt(i + 1);
				if (Surrogates.isLowSurrogate(nextChar))
				{
					++i;
					codePoint = (((codePoint & 0x03ff) << 10) + 0x10000) | (nextChar & 0x03ff);
				}
			}

			TypeCode typeCode = TypeCode.fromCode(codePoint);
			if (typeCode == null)
				throw new InvalidOperationException(StringUtil.concat(new String[] {}));

			// The current TypeCode is kept when it can encode the character and matches its
			// isDerived flag, which avoids needless run switches; a line feed always uses its own
			// TypeCode.
			if (currentTypeCode != null && currentTypeCode.resolvedValue != null && CodePageIndex.canEncode(codePoint, currentTypeCode.resolvedValue) && currentTypeCode.isDerived == typeCode.isDerived && (codePoint != '\n'))
				typeCode = currentTypeCode;

			// The list holds each TypeCode once, so its index becomes the entry number written in
			// the body and in the header.
			int styleIndex = typeCodes.indexOf(typeCode);
			if (styleIndex < 0)
			{
				typeCodes.addItem(typeCode);
				anyCustomTypeCodes |= typeCode.isCustom;
				styleIndex = typeCodes.size() - 1;
			}

			// A run switch writes the entry number and toggles the escaping prefix only when
			// isDerived changes; firstRunPrefix is written once, because currentStyleIndex starts
			// at -1.
			if (currentStyleIndex != styleIndex)
			{
				noSpace = false;
				textBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {styleIndex});

				if (needsEscaping != typeCode.isDerived)
				{
					textBuilder.appendFormat(typeCode.isDerived ? derivedRunPrefix : plainRunPrefix, new Object[0]);
					needsEscaping = typeCode.isDerived;
				}

				if (currentStyleIndex < 0)
					textBuilder.append(firstRunPrefix);

				currentStyleIndex = styleIndex;
				currentTypeCode = typeCode;
			}

			boolean noSpaceNextTime = false;
			boolean[] noSpaceOut = {noSpaceNextTime};
			// The writer sets its out flag after most control characters; the flag is inverted
			// here, so the next call gets spaceAllowed true and a following category-5 character
			// is preceded by a space.
			RtfCharacterWriter.writeCodePoint(textBuilder, codePoint, !noSpace, noSpaceOut);
			noSpace = !noSpaceOut[0];
		}

		TextBuilder sb = new TextBuilder();

		sb.append(headerStart);

		// The custom header strings are added only if some registered TypeCode is custom.
		if (anyCustomTypeCodes)
			sb.append(customHeaderBeforeFonts);
		sb.append(headerBeforeFonts);

		// Entries are numbered from 0 in the order they were registered, matching the indexes
		// written in the body.
		int i = 0;
		Iterator iterator = typeCodes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TypeCode typeCode = (TypeCode) iterator.next();
				sb.append(StringDecoder.decode(new byte[] {}));
				sb.append(i++);
				sb.append(typeCode.label);
				sb.append('}');
			}
		}
		finally
		{
			// A closable iterator is disposed even if appending throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}

		sb.append(headerAfterFonts);
		if (anyCustomTypeCodes)
			sb.append(customHeaderAfterFonts);

		sb.append((Object)textBuilder);
		sb.append(documentEnd);

		if (zeroTerminate)
			sb.append('\0');

		return sb.toString();
	}
	
	public static byte[] toRtfBytes(String text)
	{
		String rtf = toRtf(text, true);
        return Encoding.getDefault().getBytes(rtf);
	}
}
