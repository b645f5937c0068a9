/*
 * Static text helpers for subclasses that report themselves through describe(). Each helper
 * appends to a TextBuilder or returns a string built from decoded format patterns.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

abstract class TextWriter
{
	abstract public String describe();

	static void writeEmpty(TextBuilder output)
	{
		output.append(StringDecoder.decode(new byte[]{}));
	}

	static void writeTagged(TextBuilder output, String param1, String param2)
	{
		// param1 is formatted into a decoded pattern both before and after param2, so the same
		// value brackets the content.
		output.append(StringUtil.format(StringDecoder.decode(new byte[]{}),
			new Object[]{ param1 }));
		output.append(param2);
		output.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ param1 }));
	}

	static String boolToText(boolean value)
	{
		return value ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
	}

	static String colorToText(Color color)
	{
		// Components are passed in the order alpha, red, green, blue.
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ color.getA(), color.getRed(), color.getGreen(), color.getBlue() });
	}
}
