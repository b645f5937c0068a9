/*
 * Renders a list of named groups as text and writes it to a stream. write emits header lines, then
 * for each group its name, the formatTask block and separator lines, then a closing line, and
 * finally encodes all of it with Encoding.getDefault(). formatTask lists a group's items first,
 * through formatLinks, then each link followed by that link's items and a separator line.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

/**
	Writes item groups with their items and links as text to a stream.
*/
class ProjectTextWriter
{
	static String formatTask(NamedItemGroup task)
	{
		TextBuilder result = new TextBuilder();
		// A group's items are written before any of its links.
		result.append(formatLinks(task));

		Iterator<CalendarDataHolder> iterator = task.getLinks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				CalendarDataHolder link = iterator.next();
				// getInfo is read only when hasInfo is true; otherwise a fixed line stands in for
				// the link's header.
				result.appendLine(link.hasInfo() ? StringUtil.format(StringDecoder.decode(new byte[]{}), link.getInfo().getName()) : StringDecoder.decode(new byte[]{}));

				Iterator<ResourceNote> iterator2 = link.getItems().iterator();
				try
				{
					while (iterator2.hasNext())
					{
						ResourceNote item = iterator2.next();
						// Items with a target put the target's name ahead of their own name and
						// description; others show only name and description.
						result.appendLine(item.hasTarget() ? StringUtil.format(StringDecoder.decode(new byte[]{}), item.getTarget().getName(), item.getName(), item.getDescription()) : StringUtil.format(StringDecoder.decode(new byte[]{}), item.getName(), item.getDescription()));
					}
				}
				finally
				{
					if (TypeUtil.isInstance(iterator2, ClosableIterator.class))
						ClosableIterator.class.cast(iterator2).dispose();
				}

				// Closes each link's block so that consecutive links stay apart.
				result.appendLine(StringDecoder.decode(new byte[]{}));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				ClosableIterator.class.cast(iterator).dispose();
		}

		return result.toString();
	}

	private static String formatLinks(NamedItemGroup task)
	{
		TextBuilder result = new TextBuilder();

		Iterator<ValueHolder5> iterator = task.getItems().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ValueHolder5 container = iterator.next();
				// Each item gives one line with its index, and adds its value only when hasValue
				// is true.
				result.appendLine(container.hasValue() ? StringUtil.format(StringDecoder.decode(new byte[]{}), container.getIndex(), container.getValue()) : StringUtil.format(StringDecoder.decode(new byte[]{}), container.getIndex()));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				ClosableIterator.class.cast(iterator).dispose();
		}

		return result.toString();
	}

	public static void write(AssignmentList<NamedItemGroup> gantt, InputStream2 stream)
	{
		TextBuilder builder = new TextBuilder();
		builder.appendLine(StringDecoder.decode(new byte[]{}));
		builder.appendLine(StringDecoder.decode(new byte[]{}));
		builder.appendLine(StringDecoder.decode(new byte[]{}));

		Iterator<NamedItemGroup> iterator = gantt.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedItemGroup item = iterator.next();
				// The format receives an extra newline, so the name line ends with it as well as
				// appendLine's own break.
				builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}), item.getName(), Environment.getNewLine()));
				builder.appendLine(formatTask(item));
				builder.appendLine(StringDecoder.decode(new byte[]{}));
				builder.appendLine(StringDecoder.decode(new byte[]{}));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				ClosableIterator.class.cast(iterator).dispose();
		}

		builder.appendLine(StringDecoder.decode(new byte[]{}));

		// The bytes come from Encoding.getDefault(), so the output depends on that default
		// encoding.
		MemoryStream stringReader = new MemoryStream(Encoding.getDefault().getBytes(builder.toString()));
		byte[] data = stringReader.toArray();
		stringReader.close();

		// The whole text is written in one call, and the stream is left open for the caller.
		stream.write(data, 0, data.length);
	}
}
