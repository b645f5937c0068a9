/*
 * Measures the rendered size of strings in a given font through the graphics context of a private
 * 1x1 bitmap. The constructor creates the bitmap, its graphics and the text format. loadFont
 * measures under the shared lock, and dispose releases the bitmap and graphics. The FontDescriptor
 * overload builds a Font through StreamSources with a ResourceHandle that is closed after
 * measuring. For fonts whose name contains "Tai", the string is rewritten before it is measured.
 */
package com.aspose.tasks.private_.utilities;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.GcHelper;
import com.aspose.tasks.private_.drawing.GraphicsBase;
import com.aspose.tasks.private_.drawing.TextFormat;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.helpers.ResourceHandle;
import com.aspose.tasks.private_.helpers.StreamSources;
import com.aspose.tasks.FontDescriptor;
import com.aspose.tasks.private_.runtime.ClosableIterator;

public class TextProcessor implements ClosableIterator
{
	private GraphicsBase loader;
	private Bitmap surface;
	private TextFormat settings;
	private boolean ownsResources = true;
	/**
	 * Construction, measurement and release of the graphics all run under this one lock.
	 */
	private java.lang.Object lock = new Object();
	private boolean disposed;

	public TextProcessor()
	{
		synchronized (lock)
		{
			// The bitmap exists only to supply a graphics context; this class only measures text
			// and never draws it.
			surface = new Bitmap(1, 1);
			loader = GraphicsBase.fromImage(surface);
			loader.setTextRenderingHint(3);
			ownsResources = true;
			settings = TextFormat.getGenericDefault();
			settings.setFormatFlags(settings.getFormatFlags() | 0x800);
		}
	}

	public void dispose(boolean disposing)
	{
		// Later calls return early, so the bitmap and graphics are released at most once.
		if (disposed)
			return;

		synchronized (lock)
		{
			if (ownsResources)
			{
				if (surface != null)
				{
					//noinspection resource
					surface.dispose();
					surface = null;
				}
					
				if (loader != null)
				{
					//noinspection resource
					loader.dispose();
					loader = null;
				}
			}
		}

		disposed = true;
	}

	@Override
	public void dispose()
	{
		dispose(true);
		GcHelper.suppressFinalize(this);
	}

	public SizeF loadFont(String code, Font data)
	{
		synchronized (lock)
		{
			// The single-element array lets fixTaiVowels hand back the rewritten string.
			String[] modifiedCodeArray = {code};
			boolean modified = fixTaiVowels(data, modifiedCodeArray);
			String modifiedCode = modifiedCodeArray[0];

			if (modified)
			{
				SizeF r = loader.measureString(modifiedCode, data, new Point(), settings);
				return r;
			}

			// When the font is not a Tai font, modifiedCode is the original string.
			SizeF result = loader.measureString(modifiedCode, data, new Point(), settings);

			return result;
		}
	}

	public SizeF loadFont(String code,
						   FontDescriptor offsets)
	{
		ResourceHandle r = new ResourceHandle();
		try
		{
			return loadFont(code, StreamSources.fromStream(offsets, r));
		}
		finally
		{
			// The handle is closed only after measuring, because the Font built from it is used
			// inside the call.
			if (r != null)
				r.close();
		}
	}

	// Appends a dotted circle after the Tai vowel signs U+19B5..U+19B7 and U+19BA
	private static boolean fixTaiVowels(Font data, String[] code)
	{
		// This is a case-sensitive substring test on the font name. The method returns true for a
		// matching font even when the text contains none of the four signs.
		if (StringUtil.indexOf(data.getName(), "Tai") != -1)
		{
			code[0] = StringUtil.replace(code[0], "\u19b5", "\u19b5\u25cc");
			code[0] = StringUtil.replace(code[0], "\u19b6", "\u19b6\u25cc");
			code[0] = StringUtil.replace(code[0], "\u19b7", "\u19b7\u25cc");
			code[0] = StringUtil.replace(code[0], "\u19ba", "\u19ba\u25cc");
			return true;
		}
		return false;
	}
}
