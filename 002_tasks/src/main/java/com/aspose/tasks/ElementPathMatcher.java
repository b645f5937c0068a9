package com.aspose.tasks;

import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.core.StringUtils;
import com.aspose.tasks.private_.xml.ResponseReader;

class ElementPathMatcher
{
	private static boolean isNameMismatch(ResponseReader reader, String name)
	{
		return name != null && !StringUtils.areEqual(reader.getLocalName(), name);
	}

	private static boolean seekDepthAndName(ResponseReader reader, int depth, String name)
	{
		while (reader.getDepth() > depth || reader.getNodeType() != 1 || isNameMismatch(reader, name))
		{
			if (reader.getDepth() >= depth && !reader.isEof())
			{
				reader.read();
				continue;
			}

			return false;
		}

		return reader.getDepth() == depth;
	}

	public static boolean seekDepth(ResponseReader reader, int depth)
	{
		return seekDepthAndName(reader, depth, null);
	}

	public static boolean matchPath(ResponseReader reader, String... path)
	{
		int depth = reader.getDepth();
		for (int i = 0; i < path.length; i++)
		{
			if (!seekDepthAndName(reader, depth, path[i]))
			{
				return false;
			}

			if (i != path.length - 1)
			{
				depth++;
				reader.read();
			}
		}

		return true;
	}

	public static AccessorMap<String, String> readKeyValues(ResponseReader reader)
	{
		AccessorMap<String, String> values = new Dictionary<String, String>();
		int depth = reader.getDepth();
		reader.read();
		while (seekDepth(reader, depth + 1))
		{
			values.set_Item(reader.getLocalName(), reader.readString());
		}

		return values;
	}
}
