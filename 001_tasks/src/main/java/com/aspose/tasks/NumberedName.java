/*
 * Holds a name and an index; describe formats the index, the name and the platform line separator
 * through a StringDecoder format string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.runtime.StringUtil;

class NumberedName extends TextWriter
{
	private String name;

	private int index;

	public final String getName()
	{
		return this.name;
	}

	public final int getIndex()
	{
		return this.index;
	}

	@Override
	public String describe()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getIndex(), getName(), Environment.getNewLine() });
	}
}
