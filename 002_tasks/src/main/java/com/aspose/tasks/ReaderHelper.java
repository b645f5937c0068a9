package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.xml.XmlNodeReader;

class ReaderHelper
{
	private static boolean hasMismatchedValue(XmlNodeReader reader, java.lang.String expectedName)
	{
		return expectedName != null && !StringHelper.equalsText(reader.getName(), expectedName);
	}

	// Advances until an element at the expected depth (with the expected name, if given) is found.
	private static boolean skipToLevel(XmlNodeReader reader, int expectedDepth, java.lang.String expectedName)
	{
		while (reader.getDepth() > expectedDepth || reader.getNodeType() != 1 || hasMismatchedValue(reader, expectedName))
		{
			if (reader.getDepth() < expectedDepth || reader.isAtEnd())
			{
				return false;
			}
			reader.moveNext();
		}
		return reader.getDepth() == expectedDepth;
	}

	public static boolean isAtLevel(XmlNodeReader reader, int expectedDepth)
	{
		return skipToLevel(reader, expectedDepth, null);
	}

	public static boolean matchesPath(XmlNodeReader reader, java.lang.String... path)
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
				reader.moveNext();
			}
		}
		return true;
	}

	public static IGenericDictionary<java.lang.String,java.lang.String> readAttributes(XmlNodeReader reader)
	{
		IGenericDictionary<java.lang.String,java.lang.String> dictionary = new Dictionary<java.lang.String,java.lang.String>();
		int depth = reader.getDepth();
		reader.moveNext();
		while (isAtLevel(reader, depth + 1))
		{
			dictionary.set_Item(reader.getName(), reader.getValue());
		}
		return dictionary;
	}

}
