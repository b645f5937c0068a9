package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.drawing.ColorValue;
import com.aspose.tasks.private_.encoding.TextBuilder;

abstract class TextWriterBase
{
	static void writeEmptyLine(TextBuilder stringBuilder)
	{
		stringBuilder.append(ResourceDecoder.decode(new byte[] {}));
	}
	
	static void writeNamedPair(TextBuilder stringBuilder, String name, String value)
	{
		stringBuilder.append(StringHelper.format(ResourceDecoder.decode(new byte[] {}),
			new Object[] {name}));
		stringBuilder.append(value);
		stringBuilder.append(StringHelper.format(ResourceDecoder.decode(new byte[] {}),
			new Object[] {name}));
	}
	
	static String booleanToText(boolean value)
	{
		return value
			? ResourceDecoder.decode(new byte[] {})
			: ResourceDecoder.decode(new byte[] {});
	}
	
	static String formatColor(ColorValue color)
	{
		return StringHelper.format(ResourceDecoder.decode(new byte[] {}),
			new Object[] {color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()});
	}
	
	public abstract String getDescription();
}
