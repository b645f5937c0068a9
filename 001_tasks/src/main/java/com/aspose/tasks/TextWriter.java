package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.ms.System.Text.mbv;
import com.aspose.tasks.private_.runtime.StringUtil;

abstract class TextWriter
{
	abstract public String describe();

	static void writeEmpty(mbv output)
	{
		output.b(StringDecoder.decode(new byte[]{}));
	}

	static void writeTagged(mbv output, String param1, String param2)
	{
		output.b(StringUtil.format(StringDecoder.decode(new byte[]{}),
			new Object[]{ param1 }));
		output.b(param2);
		output.b(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ param1 }));
	}

	static String boolToText(boolean value)
	{
		return value ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
	}

	static String colorToText(Color color)
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ color.getA(), color.getRed(), color.getGreen(), color.getBlue() });
	}
}
