/*
 * Turns font descriptors and text styles into FontInfo objects by looking up faces in a font
 * collection. The collection is the default one, or one loaded from the FontSettings sources.
 * resolveFont tries the requested name first (or the default name when it is null) and then lets
 * an optional settings callback override the result. When neither yields a face, it falls back to
 * the settings default name or to a lazily computed built-in default, and throws
 * TasksRenderingException if that also fails. The built-in default is computed once per instance.
 * Name availability checks are memoized in fontCache under a lock.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;

final class FontFamilyResolver implements StyleResolver
{
	/**
	 * Maps a font name to whether the last lookup found a face with that same name, ignoring case.
	 * The key is the name alone, so the style used for the check is not part of it.
	 */
	private final Dictionary<String, Boolean> fontCache = new Dictionary<String, Boolean>();
	/**
	 * The shared instance has null settings, so it uses the default collection, has no callback,
	 * and falls back to the built-in default font.
	 */
	private static final FontFamilyResolver defaultInstance = new FontFamilyResolver(null);
	/**
	 * Replaced in the constructor when the settings supply font sources.
	 */
	private com.aspose.tasks.private_.fonts.FontCollection fontSet = com.aspose.tasks.private_.fonts.FontCollection.getDefault();
	private String resolvedDefaultFont;
	/**
	 * Set once resolveDefaultFont has stored a value, so findDefaultFont is not run again on this
	 * instance.
	 */
	private boolean defaultResolved;
	private final FontSettings settings;
	/**
	 * Guards isFontAvailable and its fontCache updates through isFontAvailableSync.
	 */
	private final Object lock = new Object();

	/**
	 Creates a new font family resolver.

*/
	public FontFamilyResolver(FontSettings fontSettings)
	{
		settings = fontSettings;

		// Both the settings and their font sources must be non-null before a private collection is
		// built. Otherwise the default collection stays.
		if (settings != null && settings.getFontSources() != null)
		{
			fontSet = new com.aspose.tasks.private_.fonts.FontCollection();
			fontSet.loadSources(settings.getFontSources(), settings.getSourceOptions());
		}
	}

	private com.aspose.tasks.private_.drawing.FontInfo createFontInfo(String name, int style, float size)
	{
		// A missing face gives null rather than an exception, and each caller decides the
		// fallback.
		com.aspose.tasks.private_.fonts.FontFace font = fontSet.findFont(name, style);
		if (font == null)
		{
			return null;
		}

		return new com.aspose.tasks.private_.drawing.FontInfo(size, style, font);
	}

	static FontFamilyResolver getDefaultInstance()
	{
		return defaultInstance;
	}

	final String getDefaultName()
	{
		return resolveDefaultFont();
	}

	@Override
	public final String getName()
	{
		// The settings default name wins only when settings exist, the project default is turned
		// off and a name is set. Every other case returns the cached built-in default.
		if (settings != null && !settings.getUseProjectDefaultFont() && settings.getDefaultFontName() != null)
		{
			return settings.getDefaultFontName();
		}
		else
		{
			return resolveDefaultFont();
		}
	}

	/**
	 Gets font based on the specified <see cref="T:Aspose.Tasks.FontDescriptor" /> value and platform
	 font capabilities.

*/
	@Override
	public final com.aspose.tasks.private_.drawing.FontInfo resolveFont(FontDescriptor fontDescriptor)
	{
		if (fontDescriptor == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		String fontName = fontDescriptor.getName();
		if (fontName == null)
		{
			// A null name falls back to the built-in default through getDefaultName, which ignores
			// the settings default name.
			fontName = getDefaultName();
		}

		com.aspose.tasks.private_.drawing.FontInfo fontInfo = createFontInfo(fontName, fontDescriptor.getStyle(), fontDescriptor.getSize());

		// try callback first
		com.aspose.tasks.private_.drawing.FontInfo[] fontInfoRef = new com.aspose.tasks.private_.drawing.FontInfo[] { fontInfo };
		// The one-slot array lets the callback replace the result. Its starting value is the face
		// found by name, whose name the callback receives as the last selected font.
		if (resolveFontByCallback(fontDescriptor, fontInfoRef))
		{
			fontInfo = fontInfoRef[0];
		}
		else if (fontInfo == null)
		{
			// Reached only when the callback did not resolve and the lookup by name found nothing.
			// The settings default name is used when the project default is turned off, and the
			// built-in default otherwise.
			if (settings != null && !settings.getUseProjectDefaultFont())
			{
				fontInfo = createFontInfo(settings.getDefaultFontName(), fontDescriptor.getStyle(), fontDescriptor.getSize());
			}
			else
			{
				fontInfo = createFontInfo(resolveDefaultFont(), fontDescriptor.getStyle(), fontDescriptor.getSize());
			}

			if (fontInfo == null)
			{
				throw new TasksRenderingException(StringUtil.concat(new String[]{}));
			}
		}

		return fontInfo;
	}

	/**
	 Gets font based on the specified <see cref="T:Aspose.Tasks.Rendering.TextStyle" /> value
	 and platform font capabilities.

*/
	@Override
	public final com.aspose.tasks.private_.drawing.FontInfo resolveStyle(TextStyle style)
	{
		// The resolved font is stored on the style through setShading before it is returned, so a
		// null style or a font that fails to resolve throws before the style changes.
		com.aspose.tasks.private_.drawing.FontInfo fontInfo = resolveFont(style.getFont());
		style.setShading(fontInfo);
		return fontInfo;
	}

	public final String resolveDefaultFont()
	{
		if (!defaultResolved)
		{
			resolvedDefaultFont = findDefaultFont();
			defaultResolved = true;
		}

		return resolvedDefaultFont;
	}

	private boolean isFontAvailable(String name, int style)
	{
		boolean isResolvedSuccessfully;
		Boolean[] tempRef_isResolvedSuccessfullyHolder = new Boolean[] { false};
		// Only a cached true short-circuits. A cached false runs findFont again and overwrites the
		// entry.
		boolean tempVar = fontCache.tryGetValue(name, tempRef_isResolvedSuccessfullyHolder);
		isResolvedSuccessfully = tempRef_isResolvedSuccessfullyHolder[0];
		if (tempVar && isResolvedSuccessfully)
		{
			return true;
		}

		com.aspose.tasks.private_.fonts.FontFace font = fontSet.findFont(name, style);
		// A substitute face whose name differs from the requested one counts as unavailable.
		isResolvedSuccessfully = font != null && StringUtil.equalsIgnoreCase(font.getName(), name);
		fontCache.set_Item(name, isResolvedSuccessfully);
		return isResolvedSuccessfully;
	}

	private String findDefaultFont()
	{
		// Checks one candidate with style 0 and returns it when available, otherwise a fallback
		// name. The result is cached by resolveDefaultFont.
		if (isFontAvailableSync(StringDecoder.decode(new byte[]{}), 0))
		{
			return StringDecoder.decode(new byte[]{});
		}

		return StringDecoder.decode(new byte[]{});
	}

	private boolean isFontAvailableSync(String name, int style)
	{
		synchronized (lock)
		{
			return isFontAvailable(name, style);
		}
	}

	private boolean resolveFontByCallback(FontDescriptor fontDescriptor, com.aspose.tasks.private_.drawing.FontInfo[] fontInfo)
	{
		// Without settings or a callback, this returns false and leaves the holder unchanged, so
		// resolveFont keeps its own result.
		if (settings != null && settings.getFontResolveCallback() != null)
		{
			String lastSelectedFontName = fontInfo[0] != null ? fontInfo[0].getName() : null;

			FontResolveEventArgs args = new FontResolveEventArgs(fontDescriptor.getName(), lastSelectedFontName);
			settings.getFontResolveCallback().invoke(args);
			boolean isResolved = args.isResolved();
			// A resolved callback replaces the result with the face of its chosen name. If that
			// face is missing, it throws instead of falling back.
			if (args.isResolved())
			{
				// use the font name supplied by the callback
				fontInfo[0] = createFontInfo(args.getResolvedFontName(), fontDescriptor.getStyle(), fontDescriptor.getSize());
				if (fontInfo[0] == null)
				{
					throw new TasksRenderingException(StringUtil.concat(new String[]{}));
				}
			}

			return isResolved;
		}
		else
		{
			// do default resolving
			return false;
		}
	}
}
