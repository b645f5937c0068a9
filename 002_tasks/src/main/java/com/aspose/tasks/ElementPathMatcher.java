/*
 * Moves an XmlReader forward to an element at a given depth, optionally with a given local name,
 * and can read a flat element's children into a map of local name to text. matchPath steps one
 * depth lower for each path part, and readKeyValues repeats seekDepth at the child depth.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ElementPathMatcher
{
	private static boolean isNameMismatch(XmlReader reader, String name)
	{
		return name != null && !StringUtil.areEqual(reader.getLocalName(), name);
	}

	/**
	 * Reads past deeper nodes, non-element nodes (type 1 is an element) and elements with other
	 * names. It stops with false once the reader moves above depth or reaches end of file.
	 */
	private static boolean seekDepthAndName(XmlReader reader, int depth, String name)
	{
		while (reader.getDepth() > depth || reader.getNodeType() != 1 || isNameMismatch(reader, name))
		{
			if (reader.getDepth() >= depth && !reader.isEOF())
			{
				reader.read();
				continue;
			}

			return false;
		}

		return reader.getDepth() == depth;
	}

	public static boolean seekDepth(XmlReader reader, int depth)
	{
		return seekDepthAndName(reader, depth, null);
	}

	public static boolean matchPath(XmlReader reader, String... path)
	{
		int depth = reader.getDepth();
		for (int i = 0; i < path.length; i++)
		{
			if (!seekDepthAndName(reader, depth, path[i]))
			{
				return false;
			}

			// After each part except the last, the reader moves into the matched element so the
			// next part is searched one level lower.
			if (i != path.length - 1)
			{
				depth++;
				reader.read();
			}
		}

		return true;
	}

	public static GenericDictionary<String, String> readKeyValues(XmlReader reader)
	{
		GenericDictionary<String, String> values = new Dictionary<String, String>();
		int depth = reader.getDepth();
		// This read leaves the parent element, so the loop sees only its children at depth + 1 and
		// stops when the reader goes back above that depth.
		reader.read();
		while (seekDepth(reader, depth + 1))
		{
			values.set_Item(reader.getLocalName(), reader.readString());
		}

		return values;
	}
}
