package com.aspose.tasks.private_.palette;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.imaging.ColorPalette;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class ColorQuantizer
{
	private Dictionary<Integer, ColorMapping> mappings = new Dictionary<Integer, ColorMapping>();

	private int paletteSize;

	protected final int getPaletteSize()
	{
		return paletteSize;
	}
	
	protected final void setPaletteSize(int value)
	{
		paletteSize = value;
	}

	// Creates a default palette builder.
	public static ColorQuantizer createQuantizer(int paletteType)
	{
		ColorQuantizer builder;

		switch (paletteType)
		{
			case 0:
				builder = null;
				break;
			case 1:
				builder = new PopularityQuantizer();
				break;
			default:
				throw new ArgumentException("Not supported");
		}

		return builder;
	}

	// Tells if the palette is of valid color quantity for indexed color model image.
	// The number of colors must be a power of 2 from 2 (1bpp) to 256 (8bpp).
	// The palette to check.
	// true if the palette is of valid color quantity for indexed color model image.
	public static boolean isValidPaletteSize(ColorPalette palette)
	{
		int colorCount = palette.getEntries().length;
		return colorCount >= 2 && colorCount <= 256 && (colorCount & (colorCount - 1)) == 0;
	}


	// Converts the specified array of colors (as donated ARGB elements) into palette.
	// The colors to build the palette from.
	// The maximum size of the output palette
	// A palette, reduced if <paramref name="paletteSize"/> is smaller than number of unique colors.
	public abstract ColorPalette buildPalette(int[] colors, int paletteSize);

	// Adds colors to the palette builder to build on reduce the palette for.
	// The colors to build the palette from.
	public void addColors(int[] colors)
	{
		addColorsIfNeeded(colors, true);
	}

	// Returns the palette color closest to the given color.
	// The new color.
	// The palette to search.
	// The closest palette color, or the given color itself on an exact match.
	public final int nearestColor(int color, ColorPalette palette) 
	{
		int distance = Integer.MAX_VALUE;
		int nearestColor = color;
		
		for (int item : palette.getEntries())
		{
			int tDistance = colorDistance(color, item, getPaletteSize());
			
			if (tDistance == 0)
				return color;
			else if (tDistance < distance)
			{
				distance = tDistance;
				nearestColor = item;
			}
		}
		
		return nearestColor;
	}

	// Maps the old color to a new color.
	// The old color.
	// The color to map old color to.
	public final int mapColor(int color) 
	{
		if (mappings.containsKey(color))
			return mappings.get_Item(color).getMappedColor();
		else
			return color;
	}

	// Remaps colors to another palette.
	// The array of ARGB colors.
	// The new palette to remap colors to.
	// The new palette size.
	// The array of ARGB colors with replaced 
	public final int[] remapColors(int[] colors, ColorPalette palette, int paletteSize)
	{
		addColorsIfNeeded(colors, false);

		Iterator<KeyValuePair<Integer, ColorMapping>> iter = mappings.iterator();
		try
		{
			while (iter.hasNext())
			{
				KeyValuePair<Integer, ColorMapping> item = (KeyValuePair<Integer, ColorMapping>)iter.next();
					item.getValue().setMappedColor(nearestColor((item.getValue()).getMappedColor(), palette));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iter, ClosableIterator.class))
				((ClosableIterator)iter).dispose();
		}

		setPaletteSize(paletteSize);
		
		for (int i = 0; i < colors.length; i++)
			colors[i] = mapColor(colors[i]);

		return colors;
	}

	protected final void addColorsIfNeeded(int[] colors, boolean forceUpdate)
	{
		if ((mappings.size() == 0) || forceUpdate)
		{
			for (int i = 0; i < colors.length; i++)
				if (!mappings.containsKey(colors[i]))
					mappings.addItem(Integer.valueOf(colors[i]), new ColorMapping(colors[i]));
		}
	}
	
	private static int colorDistance(int color1, int color2, int paletteQuality)
	{
		if (paletteQuality == 0)
		{
			int argb1 = color1;
			int a1 = (byte)(argb1 >> 24) & 0xff;
			int r1 = (byte)((argb1 >> 16) & 0xff) & 0xff;
			int g1 = (byte)((argb1 >> 8) & 0xff) & 0xff;
			int b1 = (byte)(argb1 & 0xff) & 0xff;

			int argb2 = color2;
			int a2 = (byte)(argb2 >> 24) & 0xff;
			int r2 = (byte)((argb2 >> 16) & 0xff) & 0xff;
			int g2 = (byte)((argb2 >> 8) & 0xff) & 0xff;
			int b2 = (byte)(argb2 & 0xff) & 0xff;

			return (a1 - a2) * (a1 - a2) + (r1 - r2) * (r1 - r2) + (g1 - g2) * (g1 - g2) + (b1 - b2) * (b1 - b2);
		}
		else
		{
			throw new NotImplementedException();
		}
	}
}
