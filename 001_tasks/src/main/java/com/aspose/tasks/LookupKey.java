/*
 * Represents a lookup entry made from a named entity and a string key, whose equality and hash
 * both come from that key only, and renders one entry or a whole collection as text. The
 * constructor copies the entity's label, alias and name into code, owner and title, then computes
 * the hash once. joinEntries writes a heading, each entry's describe output, and a closing piece
 * into one builder.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class LookupKey extends TextWriter
{
	private static final String header = StringDecoder.decode(new byte []{});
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
		// The hash is computed once here. Because key is final and equals compares key, equal keys
		// always yield equal hashes.
		hash = computeHash();
	}
	
	private int computeHash()
	{
		// Removes every occurrence of a decoded substring from the key and parses the rest as an
		// integer, so the key is expected to reduce to integer text.
		return IntParser.parse(StringUtil.replace(key, StringDecoder.decode(new byte []{}), StringUtil.EMPTY));
	}
	
	@Override
	public boolean equals(Object obj)
	{
		LookupKey ik;
		// Only another LookupKey with an equal key string matches; title, code and owner are
		// ignored, so entries from different entities that share a key compare equal.
		if (((ik = TypeUtil.as(obj, LookupKey.class)) != null) && StringUtil.areEqual(key, ik.key))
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
		return StringUtil.format(StringDecoder.decode(new byte []{}), new Object [] {key, getOwner(), getCode()});
	}
	
	public static String joinEntries(Iterable<LookupKey> collection)
	{
		TextBuilder builder = new TextBuilder();
		writeEmpty(builder);
		builder.append(StringUtil.format(StringDecoder.decode(new byte []{}), new Object [] {header}));
		Iterator<LookupKey> listIt = collection.iterator();
		try
		{
			while (listIt.hasNext())
			{
				// Entries are appended in iteration order with no separator added here, so any
				// spacing must come from describe.
				builder.append((listIt.next()).describe());
			}
		}
		finally
		{
			// The iterator is released in finally, so it is disposed even when describe throws.
			if (TypeUtil.isInstance(listIt, ClosableIterator.class))
				((ClosableIterator)listIt).dispose();
		}
		builder.append(StringDecoder.decode(new byte []{}));
		return builder.toString();
	}
}
