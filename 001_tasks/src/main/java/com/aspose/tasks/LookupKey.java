package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;

class LookupKey extends TextWriter
{
	private static final String header = ByteArrays.decode(new byte []{});
	private String title;
	private String code;
	private String owner;
	private final int hash;
	private final String key;
	
	public LookupKey(AbstractNamedEntity item, String key)
	{
		setCode(item.getLabel());
		setOwner(item.getAlias());
		setTitle(item.getName());
		this.key = key;
		hash = computeHash();
	}
	
	private int computeHash()
	{
		return IntParser.parse(StringUtil.replace(key, ByteArrays.decode(new byte []{}), StringUtil.EMPTY));
	}
	
	@Override
	public boolean equals(Object obj)
	{
		LookupKey ik;
		if (((ik = com.aspose.tasks.private_.lang.TypeUtil.castOrNull(obj, LookupKey.class)) != null) && StringUtil.areEqual(key, ik.key))
		{
			return true;
		}
		
		return false;
	}
	
	public final String getTitle()
	{
		return title;
	}
	
	public final void setTitle(String title)
	{
		this.title = title;
	}
	
	public final String getKey()
	{
		return key;
	}
	
	public final String getCode()
	{
		return code;
	}
	
	public final void setCode(String code)
	{
		this.code = code;
	}
	
	public final String getOwner()
	{
		return owner;
	}
	
	public final void setOwner(String owner)
	{
		this.owner = owner;
	}
	
	@Override public int hashCode()
	{
		return hash;
	}
	
	@Override public String describe()
	{
		return StringUtil.format(ByteArrays.decode(new byte []{}), new Object [] {key, getOwner(), getCode()});
	}
	
	public static String joinEntries(Iterable<LookupKey> collection)
	{
		TextBuilder builder = new TextBuilder();
		writeEmpty(builder);
		builder.append(StringUtil.format(ByteArrays.decode(new byte []{}), new Object [] {header}));
		Iterator<LookupKey> listIt = collection.iterator();
		try
		{
			while (listIt.hasNext())
			{
				builder.append((listIt.next()).describe());
			}
		}
		finally
		{
			if (com.aspose.tasks.private_.lang.TypeUtil.isInstanceOf(listIt, ClosableIterator.class))
				((ClosableIterator)listIt).dispose();
		}
		builder.append(ByteArrays.decode(new byte []{}));
		return builder.toString();
	}
}
