/*
 * A directory node that keeps an ordered list of named child nodes and answers lookups by scanning
 * that list with StringUtil.areEqual in mode 4. Byte reads (readBytes, readBytes2) and stream
 * reads (openStream, openEntry) both go through findChild, cast the match to CachedBytes and
 * return its data, with streams wrapping those bytes in a MemoryStream. Every lookup returns null
 * when the name is null or no child matches.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

final class DirectoryEntry extends NamedNode implements ResourceProvider
{
	public DirectoryEntry()
	{
		// Every directory entry is tagged with node type 1.
		setType((short)1);
	}

	public DirectoryEntry(String name)
	{
		this();
		setName(name);
	}

	public final void addChild(NamedNode child)
	{
		children.addItem(child);
	}

	final InputStream2 openEntry(String name)
	{
		byte[] bytes = readBytes2(name);
		if (bytes == null)
		{
			return null;
		}

		return new MemoryStream(bytes, false);
	}

	public final boolean containsName(String name)
	{
		if (name == null)
		{
			return false;
		}

		for (int i = 0; i < children.size(); ++i)
		{
			if (StringUtil.areEqual(children.get(i).getName(), name, (short)4))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public final byte[] readBytes(String name)
	{
		return readBytes2(name);
	}

	public final ItemList<NamedNode> getChildren()
	{
		return children;
	}

	public final NamedNode findChild(String name)
	{
		if (name == null)
		{
			return null;
		}

		// The scan returns the first match, so a later child with an equal name is never returned
		// by lookups.
		for (int i = 0; i < children.size(); ++i)
		{
			NamedNode child = children.get(i);
			if (StringUtil.areEqual(child.getName(), name, (short)4))
			{
				return child;
			}
		}
		return null;
	}
	final byte[] readBytes2(String name)
	{
		NamedNode child = findChild(name);
		if (child == null)
		{
			return null;
		}

		// The cast requires a matching child to be a CachedBytes node; any other node type under
		// this name throws ClassCastException.
		return ((CachedBytes)child).getData();
	}

	@Override
	public final InputStream2 openStream(String name)
	{
		return openEntry(name);
	}

	final void removeChild(DirectoryEntry entry)
	{
		children.removeItem(entry);
	}

	private final ItemList<NamedNode> children = new ItemList<NamedNode>();
}
