package com.aspose.tasks.private_.palette;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Color;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class PopularityQuantizer extends ColorQuantizer
{
	private Dictionary<Integer, ColorEntry> colorMap;

	// Converts the specified array of colors (as donated ARGB elements) into palette.
	// The colors to build the palette from.
	// The maximum size of the output palette
	// A palette, reduced if <paramref name="paletteSize"/> is smaller than number of unique colors.
	@Override
	public ColorPalette buildPalette(int[] colors, int paletteSize)
	{
		addColors(colors);
		return createPalette(paletteSize);
	}

	// Adds colors to the palette builder to build on reduce the palette for.
	// The colors to build the palette from.
	@Override
	public void addColors(int[] colors)
	{
		super.addColors(colors);

		if (colorMap == null)
			colorMap = new Dictionary<Integer, ColorEntry>();

		for (int i : colors)
		{
			byte a, r, g, b;
			a = (byte)(i >> 24);
			r = (byte)((i >> 16) & 0xff);
			g = (byte)((i >> 8) & 0xff);
			b = (byte)(i & 0xff);

			int iRgb = ColorEntry.fromRgb(r & 0xff, g & 0xff, b & 0xff);

			ColorEntry existing;
			ColorEntry[] existingHolder = new ColorEntry[] { null };
			boolean found = colorMap.tryGetValue(iRgb, existingHolder);
			existing = existingHolder[0];
			if (found)
			{
				existing.setArgb(a & 0xff, r & 0xff, g & 0xff, b & 0xff);
			}
			else
			{
				colorMap.addItem(iRgb, new ColorEntry(a & 0xff, r & 0xff, g & 0xff, b & 0xff));
			}
		}
	}

	public ColorPalette createPalette(int paletteSize)
	{
		ItemList<ColorEntry> colors = new ItemList<ColorEntry>();
		Iterator<ColorEntry> iter = colorMap.getValues().iterator();
		try
		{
			while (iter.hasNext())
				colors.addItem(iter.next());
		}
		finally
		{
			if (TypeUtil.isInstance(iter, ClosableIterator.class))
				((ClosableIterator)iter).dispose();
		}

		colors.sort(null);

		ItemList<Color> palette = new ItemList<Color>();
		// a full 256-color palette keeps four entries free
		int colorsCount = paletteSize == 256 ? paletteSize - 4 : paletteSize;
		iter = colors.iterator();
		try
		{
			while (iter.hasNext()) {
				ColorEntry color = (ColorEntry)iter.next();
				if (palette.size() >= colorsCount)
					break;

				palette.addItem(color.getCompact().copy());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iter, ClosableIterator.class))
				((ClosableIterator)iter).dispose();
		}

		int count = palette.size();
		for (int i = count; i < paletteSize; i++)
			palette.addItem(palette.get(0).copy());

		return new ColorPalette((Color[])palette.toArray(new Color[0]), false);
	}
}
