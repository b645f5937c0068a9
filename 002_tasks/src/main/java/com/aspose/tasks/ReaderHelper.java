/*
 * Static helpers for forward-only navigation with an XmlReader. They skip ahead to an element at a
 * given depth, optionally requiring a name compared without case. They follow a path of nested
 * element names, and they collect child elements' names and values into a dictionary.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ReaderHelper
{
	/**
	 * A null expected name matches any node; otherwise the result is true only when the current
	 * name differs from it, ignoring case.
	 */
	private static boolean hasMismatchedValue(XmlReader reader, java.lang.String expectedName)
	{
		return expectedName != null && !StringUtil.equalsIgnoreCase(reader.getName(), expectedName);
	}

	// Advances until an element at the expected depth (with the expected name, if given) is found.
	private static boolean skipToLevel(XmlReader reader, int expectedDepth, java.lang.String expectedName)
	{
		// Keeps reading while the reader is deeper than expected, not on a node of type 1, or on a
		// node with the wrong name. It gives up with false as soon as it rises above the expected
		// depth or reaches end of file.
		while (reader.getDepth() > expectedDepth || reader.getNodeType() != 1 || hasMismatchedValue(reader, expectedName))
		{
			if (reader.getDepth() < expectedDepth || reader.isEOF())
			{
				return false;
			}
			reader.read();
		}
		return reader.getDepth() == expectedDepth;
	}

	public static boolean isAtLevel(XmlReader reader, int expectedDepth)
	{
		return skipToLevel(reader, expectedDepth, null);
	}

	/**
	 * Each path name is sought one level deeper than the previous one, starting at the current
	 * depth. For example, the path ("A", "B") from depth 2 finds A at depth 2, reads once, then
	 * looks for B at depth 3. There is no read after the last name, so on success the reader rests
	 * on the final element.
	 */
	public static boolean matchesPath(XmlReader reader, java.lang.String... path)
	{
		int depth = reader.getDepth();
		for (int i = 0; i < path.length; ++i)
		{
			if (!skipToLevel(reader, depth, path[i]))
			{
				return false;
			}
		
			if (i != path.length - 1)
			{
				++depth;
				reader.read();
			}
		}
		return true;
	}

	public static GenericDictionary<java.lang.String,java.lang.String> readAttributes(XmlReader reader)
	{
		GenericDictionary<java.lang.String,java.lang.String> dictionary = new Dictionary<java.lang.String,java.lang.String>();
		int depth = reader.getDepth();
		// This first read moves off the parent element so that its children at depth + 1 can be
		// matched.
		reader.read();
		while (isAtLevel(reader, depth + 1))
		{
			dictionary.set_Item(reader.getName(), reader.getValue());
		}
		return dictionary;
	}

}
