/*
 * Keeps at most one TagEntry per tag id, each paired with a group number that decides which list
 * getTagValues returns it in. The typed setters wrap one value in a single-element array tag, and
 * the getters read back only the first element. StoredTag.store holds the shared placement rule:
 * group -1 keeps the existing group, else uses DEFAULT_GROUPS, else 0.
 */
package com.aspose.tasks.private_.tiff;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.tiffformat.Rational;
import com.aspose.tasks.private_.tifftags.TagEntry;
import com.aspose.tasks.private_.dev.AsciiStringValue;
import com.aspose.tasks.private_.dev.UShortArrayValue;
import com.aspose.tasks.private_.dev.RationalArrayTag;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

// A base class exposing the ability to contain TIFF tags.
public class TagContainer
{
	/**
	 * Keyed by tag id, so storing a second tag with the same id replaces the first, group
	 * included.
	 */
	private final Dictionary<Integer, StoredTag> tags = new Dictionary<Integer, StoredTag>();

	/** The group a tag id is stored in when none is given; no tag has one yet, so such tags go to group 0. */
	private static final Dictionary<Integer, Integer> DEFAULT_GROUPS = new Dictionary<Integer, Integer>();

	private static Dictionary<Integer, Integer> getDefaultGroups()
	{
		return DEFAULT_GROUPS;
	}

	protected final boolean hasTag(int id)
	{
		return tags.containsKey(id);
	}

	/**
	 * Group -1 returns the tags of all groups; order follows the dictionary's value iteration.
	 */
	protected final TagEntry[] getTagValues(int group)
	{
		ItemList<TagEntry> stored = new ItemList<TagEntry>();
		Iterator<StoredTag> iter = tags.getValues().iterator();
		try
		{
			while (iter.hasNext())
			{
				StoredTag t = (StoredTag)iter.next();
				if (group != -1 && t.getGroup() != group) continue;
				stored.addItem(t.getValue());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iter, ClosableIterator.class))
				((ClosableIterator)iter).dispose();
		}
		return (TagEntry[])stored.toArray(new TagEntry[0]);
	}

	protected final void setTagValues(int group, TagEntry[] values)
	{
		// With group -1 every tag is removed first, so each value then gets its default group, or
		// the group of an earlier duplicate id in the same array; for other groups, tags not in
		// values are kept.
		if (group == -1) tags.clear();

		// A null array with group -1 simply empties the container.
		if (values != null)
			for (TagEntry val : values)
				StoredTag.store(tags, val, group);
	}

	protected final Rational getRational(int id)
	{
		Rational rat = null;
		TagEntry tag = getTagValue(id);

		if (TypeUtil.isInstance(tag, RationalArrayTag.class))
		{
			RationalArrayTag itemRNP = (RationalArrayTag)tag;
			if (itemRNP.getValues().length > 0)
				rat = itemRNP.getValues()[0];
		}

		return rat;
	}

	/**
	 * Replaces any stored tag with this id, whatever its type.
	 */
	protected final void setRational(int id, Rational value, int group)
	{
		TagEntry tag = new RationalArrayTag(id);
		((RationalArrayTag)tag).setValues(new Rational[] { value });

		StoredTag.store(tags, tag, group);
	}

	protected final void setString(int id, String value, int group)
	{
		TagEntry tag = new AsciiStringValue(id);
		((AsciiStringValue)tag).setValue(value);

		StoredTag.store(tags, tag, group);
	}

	/**
	 * Falls back to defaultValue when the tag is missing, is not a UShortArrayValue or has no
	 * values.
	 */
	protected final int getInt(int id, int defaultValue)
	{
		int num = defaultValue;
		TagEntry tag = getTagValue(id);

		if (TypeUtil.isInstance(tag, UShortArrayValue.class))
		{
			UShortArrayValue itemINT = (UShortArrayValue)tag;
			if (itemINT.getValues().length > 0)
				num = itemINT.getValues()[0];
		}

		return num;
	}
	
	/**
	 * The value is stored unmasked; callers such as setResolutionUnit mask it first.
	 */
	protected final void setInt(int id, int value, int group)
	{
		TagEntry tag = new UShortArrayValue(id);
		((UShortArrayValue)tag).setValues(new int[] { value });

		StoredTag.store(tags, tag, group);
	}
	
	/**
	 * Null when no tag with this id is stored.
	 */
	protected final TagEntry getTagValue(int id)
	{
		TagEntry tag = null;

		if (tags.containsKey(id))
			tag = ((StoredTag)tags.get_Item(id)).getValue();

		return tag;
	}

	/**
	 * Pairs a tag with the group it is written under; instances are built only by store.
	 */
	private static class StoredTag
	{
		private int group;
		private TagEntry value;

		public final int getGroup()
		{
			return group;
		}

		private void setGroup(int value)
		{
			group = value;
		}

		public final TagEntry getValue()
		{
			return value;
		}

		private void setValue(TagEntry value)
		{
			this.value = value;
		}

		public final Object getRawValue()
		{
			Object rawValue = null;

			if (getValue() != null)
				rawValue = getValue().getValue();

			return rawValue;
		}

		public static void store(Dictionary<Integer, StoredTag> tags, TagEntry tag, int group)
		{
			// A null tag is rejected before its id is read, so nothing is stored.
			if (tag == null)
				throw new ArgumentNullException("value");

			int id = tag.getTagId();
			
			// For example, storing id 282 with group -1 after it was placed in group 1 keeps it in
			// group 1; a new id with no default entry lands in group 0.
			if (group == -1)
			{
				if (tags.containsKey(id))
					group = ((StoredTag)tags.get_Item(id)).getGroup();
				else if (getDefaultGroups().containsKey(id))
					group = ((Integer)getDefaultGroups().get_Item(id)).intValue();
				else
					group = 0;
			}

			StoredTag entry = new StoredTag();
			entry.setValue(tag);
			entry.setGroup(group);

			// set_Item overwrites any entry with the same id rather than adding a second one.
			tags.set_Item(id, entry);
		}

		@Override
		public String toString() 
		{
			return (String)TypeUtil.cast(getRawValue(), String.class);
		}

	}

}
