package com.aspose.tasks.private_.tiff;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.tiffformat.Rational;
import com.aspose.tasks.private_.tiffformat.Tag;
import com.aspose.tasks.private_.tagtypes.AsciiTag;
import com.aspose.tasks.private_.tagtypes.IntTag;
import com.aspose.tasks.private_.tagtypes.RationalTag;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

// A base class exposing the ability to contain TIFF tags.
public class TagContainer
{
	private final Dictionary<Integer, TagEntry> tags = new Dictionary<Integer, TagEntry>();

	protected final boolean hasTag(int id)
	{
		return tags.containsKey(id);
	}

	protected final Tag[] getTagValues(int group)
	{
		ItemList<Tag> stored = new ItemList<Tag>();
		Iterator<TagEntry> iter = tags.getValues().iterator();
		try
		{
			while (iter.hasNext())
			{
				TagEntry t = (TagEntry)iter.next();
				if (group != -1 && t.getGroup() != group) continue;
				stored.addItem(t.getValue());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iter, ClosableIterator.class))
				((ClosableIterator)iter).dispose();
		}
		return (Tag[])stored.toArray(new Tag[0]);
	}

	protected final void setTagValues(int group, Tag[] values)
	{
		if (group == -1) tags.clear();

		if (values != null)
			for (Tag val : values)
				TagEntry.store(tags, val, group);
	}

	protected final Rational getRational(int id)
	{
		Rational rat = null;
		Tag tag = getTagValue(id);

		if (TypeUtil.isInstance(tag, RationalTag.class))
		{
			RationalTag itemRNP = (RationalTag)tag;
			if (itemRNP.getValues().length > 0)
				rat = itemRNP.getValues()[0];
		}

		return rat;
	}

	protected final void setRational(int id, Rational value, int group)
	{
		Tag tag = new RationalTag(id);
		((RationalTag)tag).setValues(new Rational[] { value });

		TagEntry.store(tags, tag, group);
	}

	protected final void setString(int id, String value, int group)
	{
		Tag tag = new AsciiTag(id);
		((AsciiTag)tag).setValue(value);

		TagEntry.store(tags, tag, group);
	}

	protected final int getInt(int id, int defaultValue)
	{
		int num = defaultValue;
		Tag tag = getTagValue(id);

		if (TypeUtil.isInstance(tag, IntTag.class))
		{
			IntTag itemINT = (IntTag)tag;
			if (itemINT.getValues().length > 0)
				num = itemINT.getValues()[0];
		}

		return num;
	}
	
	protected final void setInt(int id, int value, int group)
	{
		Tag tag = new IntTag(id);
		((IntTag)tag).setValues(new int[] { value });

		TagEntry.store(tags, tag, group);
	}
	
	protected final Tag getTagValue(int id)
	{
		Tag tag = null;

		if (tags.containsKey(id))
			tag = ((TagEntry)tags.get_Item(id)).getValue();

		return tag;
	}

	private static class TagEntry
	{
		private int group;
		private Tag value;

		public final int getGroup()
		{
			return group;
		}

		private void setGroup(int value)
		{
			group = value;
		}

		public final Tag getValue()
		{
			return value;
		}

		private void setValue(Tag value)
		{
			this.value = value;
		}

		public final Object getRawValue()
		{
			Object rawValue = null;

			if (getValue() != null)
				rawValue = getValue().getData();

			return rawValue;
		}

		public static void store(Dictionary<Integer, TagEntry> tags, Tag tag, int group)
		{
			if (tag == null)
				throw new ArgumentNullException("value");

			int id = tag.getId();
			
			if (group == -1)
			{
				if (tags.containsKey(id))
					group = ((TagEntry)tags.get_Item(id)).getGroup();
				else if (ArrayHelper.getDefaults().containsKey(id))
					group = ((Integer)ArrayHelper.getDefaults().get_Item(id)).intValue();
				else
					group = 0;
			}

			TagEntry entry = new TagEntry();
			entry.setValue(tag);
			entry.setGroup(group);

			tags.set_Item(id, entry);
		}

		@Override
		public String toString() 
		{
			return (String)TypeUtil.cast(getRawValue(), String.class);
		}

	}

}
