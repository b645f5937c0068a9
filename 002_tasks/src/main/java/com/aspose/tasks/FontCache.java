package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

/**
 * Cache of fonts.
 * 
 */
final class FontCache
{
    private final IGenericDictionary<String, IGenericDictionary<Float, List<com.aspose.tasks.private_.typography.FontInstance>>>	cache = new Dictionary<String, IGenericDictionary<Float, List<com.aspose.tasks.private_.typography.FontInstance>>>();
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
			IGenericDictionary<Float, List<com.aspose.tasks.private_.typography.FontInstance>>[] familyGlyphsOut = new IGenericDictionary[]{ null };
			boolean familyGlyphsMissing = !cache.tryGetValue(family, familyGlyphsOut);
			IGenericDictionary<Float, List<com.aspose.tasks.private_.typography.FontInstance>> familyGlyphs = familyGlyphsOut[0];
			if (familyGlyphsMissing)
			{
				familyGlyphs = new Dictionary<Float, List<com.aspose.tasks.private_.typography.FontInstance>>();
				cache.addItem(family, familyGlyphs);
			}
			List<com.aspose.tasks.private_.typography.FontInstance>[] listOut = new List[]{ null };
			boolean listMissing = !familyGlyphs.tryGetValue(Float.valueOf(size), listOut);
			List<com.aspose.tasks.private_.typography.FontInstance> list = listOut[0];
			if (listMissing)
			{
				list = new List<com.aspose.tasks.private_.typography.FontInstance>();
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
				if (BitOps.is(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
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
