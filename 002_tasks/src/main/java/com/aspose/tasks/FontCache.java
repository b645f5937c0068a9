package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Cache of fonts.
 * 
 */
final class FontCache
{
    private final GenericDictionary<String, GenericDictionary<Float, ItemList<com.aspose.tasks.private_.typography.FontInstance>>>	cache = new Dictionary<String, GenericDictionary<Float, ItemList<com.aspose.tasks.private_.typography.FontInstance>>>();
	private final Object	lock = new Object();

	private static final FontCache INSTANCE = new FontCache();

	private FontCache()
	{
	}

	@SuppressWarnings("unchecked")
	public final com.aspose.tasks.private_.typography.FontInstance getGlyph(String family, float size, int weight)
	{
		synchronized (lock)
		{
			GenericDictionary<Float, ItemList<com.aspose.tasks.private_.typography.FontInstance>>[] familyGlyphsOut = new GenericDictionary[]{ null };
			boolean familyGlyphsMissing = !cache.tryGetValue(family, familyGlyphsOut);
			GenericDictionary<Float, ItemList<com.aspose.tasks.private_.typography.FontInstance>> familyGlyphs = familyGlyphsOut[0];
			if (familyGlyphsMissing)
			{
				familyGlyphs = new Dictionary<Float, ItemList<com.aspose.tasks.private_.typography.FontInstance>>();
				cache.addItem(family, familyGlyphs);
			}
			ItemList<com.aspose.tasks.private_.typography.FontInstance>[] listOut = new ItemList[]{ null };
			boolean listMissing = !familyGlyphs.tryGetValue(Float.valueOf(size), listOut);
			ItemList<com.aspose.tasks.private_.typography.FontInstance> list = listOut[0];
			if (listMissing)
			{
				list = new ItemList<com.aspose.tasks.private_.typography.FontInstance>();
				familyGlyphs.addItem(Float.valueOf(size), list);
			}
			com.aspose.tasks.private_.typography.FontInstance result = null;
			Iterator<com.aspose.tasks.private_.typography.FontInstance> iterator = list.iterator();
			try
			{
				while (iterator.hasNext())
				{
					com.aspose.tasks.private_.typography.FontInstance glyph = iterator.next();
					if (glyph.getWeight() == weight)
					{
						result = glyph;
						break;
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}
			if (result == null)
			{
				result = com.aspose.tasks.private_.fonts.FontFactory.getInstance().createFont(family, size, weight);
				list.addItem(result);
			}
			return result;
		}
	}

	public static FontCache getInstance()
	{
		return INSTANCE;
	}
}
