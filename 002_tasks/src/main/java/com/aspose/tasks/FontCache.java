/*
 * Shared cache of Font objects keyed by family, then size, then weight. getInstance returns the
 * single instance, and getGlyph walks both dictionary levels, creating empty ones on first use,
 * then scans the list for a font whose style equals the weight. On a miss it builds a new Font and
 * stores it, so later calls with the same three values get the same object.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Font;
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
    /**
     * Family name to size to the fonts made for that pair; getGlyph only adds entries and never
     * removes them.
     */
    private final GenericDictionary<String, GenericDictionary<Float, ItemList<Font>>>	cache = new Dictionary<String, GenericDictionary<Float, ItemList<Font>>>();
	private final Object	lock = new Object();

	private static final FontCache INSTANCE = new FontCache();

	private FontCache()
	{
	}

	@SuppressWarnings("unchecked")
	public final Font getGlyph(String family, float size, int weight)
	{
		// One lock covers the whole lookup, so two threads cannot both add the same level or the
		// same font.
		synchronized (lock)
		{
			GenericDictionary<Float, ItemList<Font>>[] familyGlyphsOut = new GenericDictionary[]{ null };
			boolean familyGlyphsMissing = !cache.tryGetValue(family, familyGlyphsOut);
			GenericDictionary<Float, ItemList<Font>> familyGlyphs = familyGlyphsOut[0];
			if (familyGlyphsMissing)
			{
				familyGlyphs = new Dictionary<Float, ItemList<Font>>();
				cache.addItem(family, familyGlyphs);
			}
			ItemList<Font>[] listOut = new ItemList[]{ null };
			boolean listMissing = !familyGlyphs.tryGetValue(Float.valueOf(size), listOut);
			ItemList<Font> list = listOut[0];
			if (listMissing)
			{
				list = new ItemList<Font>();
				familyGlyphs.addItem(Float.valueOf(size), list);
			}
			Font result = null;
			Iterator<Font> iterator = list.iterator();
			try
			{
				while (iterator.hasNext())
				{
					Font glyph = iterator.next();
					if (glyph.getStyle() == weight)
					{
						result = glyph;
						break;
					}
				}
			}
			finally
			{
				// Iterators that need disposal are released even if the scan throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}
			if (result == null)
			{
				result = new Font(family, size, weight);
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
