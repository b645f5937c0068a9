/*
 * Static helpers append text to a TextBuilder: a blank line, a value placed between two name-based
 * formatted strings, boolean text, and a color formatted from its red, green, blue and getA
 * values. Subclasses supply getDescription.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;

abstract class TextWriterBase
{
	static void writeEmptyLine(TextBuilder stringBuilder)
	{
		stringBuilder.append(StringDecoder.decode(new byte[] {}));
	}
	
	static void writeNamedPair(TextBuilder stringBuilder, String name, String value)
	{
		// The name is formatted into the text both before and after the value.
		stringBuilder.append(StringUtil.format(StringDecoder.decode(new byte[] {}),
			new Object[] {name}));
		stringBuilder.append(value);
		stringBuilder.append(StringUtil.format(StringDecoder.decode(new byte[] {}),
			new Object[] {name}));
	}
	
	static String booleanToText(boolean value)
	{
		return value
			? StringDecoder.decode(new byte[] {})
			: StringDecoder.decode(new byte[] {});
	}
	
	static String formatColor(Color color)
	{
		return StringUtil.format(StringDecoder.decode(new byte[] {}),
			new Object[] {color.getRed(), color.getGreen(), color.getBlue(), color.getA()});
	}
	
	public abstract String getDescription();
}
