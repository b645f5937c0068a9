package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.xml.XmlElement;

/**
 * Static helpers that map booleans, indexes, task types, flags, resource types and percent
 * complete to decoded text labels. One further helper writes an attribute onto an XML element, and
 * another wraps text between two decoded strings. Each label method only selects a branch; the
 * text itself always comes from StringDecoder.
 */
class TextLabels
{
	public static void writeDefaultFields(XmlElement fileElement)
	{
		// A null element throws ArgumentNullException before any attribute is written.
		if (fileElement == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		fileElement.setAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}

	public static String getBooleanLabel(boolean boolValue)
	{
		return boolValue ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
	}

	public static String enclose(String text)
	{
		return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), text, StringDecoder.decode(new byte[]{})});
	}

	public static String getRangeLabel(int index)
	{
		// There are six bands: 0 or less, 1 to 199, 200 to 399, 400 to 599, 600 to 799, and 800 or
		// more. For example, 250 takes the third branch and 800 falls through to the final return.
		if (index <= 0)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (index <= 199)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (index <= 399)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (index <= 599)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (index <= 799)
		{
			return StringDecoder.decode(new byte[]{});
		}

		return StringDecoder.decode(new byte[]{});
	}

	public static String getBooleanStateLabel(boolean booleanValue)
	{
		return booleanValue ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
	}

	public static String getTypeLabel(int taskType)
	{
		switch (taskType)
		{
			// default shares the case 0 branch, so any task type other than 2 or 3, such as 1 or
			// -5, gets the type-0 label.
			default:
			case 0:
				return StringDecoder.decode(new byte[]{});
			case 3:
				return StringDecoder.decode(new byte[]{});
			case 2:
				return StringDecoder.decode(new byte[]{});
		}
	}

	public static String getFlagLabel(int flagValue)
	{
		switch (flagValue)
		{
			// Any value other than 1, including negatives, falls through to the case 0 label.
			default:
			case 0:
				return StringDecoder.decode(new byte[]{});
			case 1:
				return StringDecoder.decode(new byte[]{});
		}
	}

	public static String getResourceTypeLabel(Resource resource)
	{
		// Unboxing throws NullPointerException if the TYPE attribute comes back null; a type
		// outside 0 to 2 returns null rather than a label.
		switch ((Integer)resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()))
		{
			case 0:
				return StringDecoder.decode(new byte[]{});
			case 1:
				return StringDecoder.decode(new byte[]{});
			case 2:
				return StringDecoder.decode(new byte[]{});
			default:
				return null;
		}
	}

	public static String getCompletionLabel(Task task)
	{
		// A value of 0 or less gets the first label, 1 to 99 the second, and 100 or more the last;
		// for example, 50 returns the middle label.
		int percentComplete = task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue();
		if (percentComplete <= 0)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (percentComplete < 100)
		{
			return StringDecoder.decode(new byte[]{});
		}

		return StringDecoder.decode(new byte[]{});
	}

	public static String getStatusLabel(int index, boolean flag)
	{
		// Index 1 is the only case that consults flag. Index 2 has its own label, and every other
		// index shares the default.
		switch (index)
		{
			default:
				return StringDecoder.decode(new byte[]{});
			case 1:
				return flag ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
			case 2:
				return StringDecoder.decode(new byte[]{});
		}
	}
}
