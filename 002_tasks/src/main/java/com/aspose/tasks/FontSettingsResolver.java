/*
 * Turns a font descriptor into a concrete FontInfo by looking up a face in a font collection,
 * which is the default collection or one loaded from the settings' font sources. resolveFont tries
 * the descriptor's family, or the default family when it has none, then lets an optional user
 * callback override the result. If neither yields a face, it falls back to the settings' default
 * font name or to the lazily chosen default family, and throws a TasksRenderingException when even
 * that fails. The default family and a per-name availability cache are shared instance state, and
 * the availability check runs under a private lock.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.drawing.FontInfo;
import com.aspose.tasks.private_.fonts.FontCollection;
import com.aspose.tasks.private_.fonts.FontFace;
import com.aspose.tasks.private_.collections.Dictionary;

final class FontSettingsResolver implements StyleResolver {
    /**
     * Maps a font name to whether a face with exactly that name was found; filled by
     * isFontAvailable.
     */
    private final Dictionary<String, Boolean> fontExistsCache = new Dictionary<String, Boolean>();

    /**
     * Shared resolver with no settings: it uses the default collection, has no callback, and
     * always falls back to the default family.
     */
    private static final FontSettingsResolver defaultInstance = new FontSettingsResolver(null);

    private FontCollection fontManager = FontCollection.getDefault();
    private String defaultFamily;
    private boolean defaultResolved;
    private final FontSettings fontSettings;
    private final Object lock = new Object();

    /**
     * When settings carry font sources, a fresh collection is built from them with the settings'
     * source options; otherwise the default collection from the field initializer stays.
     */
    public FontSettingsResolver(FontSettings fontSettings) {
        this.fontSettings = fontSettings;
        if (fontSettings != null && fontSettings.getFontSources() != null) {
            fontManager = new FontCollection();
            fontManager.loadSources(fontSettings.getFontSources(), fontSettings.getSourceOptions());
        }
    }

    /**
     * Returns null rather than throwing when the collection has no face for the family and style,
     * so callers can decide on a fallback.
     */
    private FontInfo createFont(final String family, final int style, final float size) {
        final FontFace match = fontManager.findFont(family, style);
        return (match == null) ? null : new FontInfo(size, style, match);
    }

    static FontSettingsResolver getInstance() {
        return defaultInstance;
    }

    /* package */ final String getDefaultFamily() {
        return resolveDefaultFamily();
    }

    @Override
    public final String getName() {
        // An explicit default font name wins only when the settings opt out of the project default
        // font and actually supply a name; otherwise the computed default family is reported.
        if (fontSettings != null &&
                !fontSettings.getUseProjectDefaultFont() && fontSettings.getDefaultFontName() != null) {
            return fontSettings.getDefaultFontName();
        }

        return resolveDefaultFamily();
    }

    @Override
    public final FontInfo resolveFont(final FontDescriptor descriptor) {
        // A null descriptor is rejected up front because its name, style and size are all read
        // below.
        if (descriptor == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String family = (descriptor.getName() == null) ? getDefaultFamily() : descriptor.getName();
        FontInfo font = createFont(family, descriptor.getStyle(), descriptor.getSize());
        FontInfo[] outFont = new FontInfo[] { font };
        // The callback receives the current candidate through a one-element array and may replace
        // it; the array is read back on the next line.
        boolean fontResolved = invokeResolveCallback(descriptor, /*ref*/outFont);
        font = outFont[0];
        // A resolved callback always leaves a non-null font, because invokeResolveCallback throws
        // otherwise, so fallback runs only when no callback resolved and the direct lookup failed.
        if (!fontResolved && font == null) {
            if (fontSettings != null && !fontSettings.getUseProjectDefaultFont()) {
                // With the project default font disabled, the settings' default name is the last
                // resort; no further fallback to the default family follows.
                font = createFont(fontSettings.getDefaultFontName(), descriptor.getStyle(), descriptor.getSize());
                if (font == null) {
                    // whoa! We don't have font for text rendering.
                    throw new TasksRenderingException(StringUtil.concat(new String[]{}));
                }
            } else {
                // get default font and create font
                font = createFont(resolveDefaultFamily(), descriptor.getStyle(), descriptor.getSize());
                if (font == null) {
                    // whoa! We don't have font for text rendering.
                    throw new TasksRenderingException(StringUtil.concat(new String[]{}));
                }
            }
        }

        return font;
    }

    @Override
    public final FontInfo resolveStyle(final TextStyle style) {
        FontInfo font = resolveFont(style.getFont());
        style.setShading(font);
        return font;
    }

    /**
     * The first call picks and stores the family; later calls return the stored value without
     * querying the collection again.
     */
    public final String resolveDefaultFamily() {
        if (!defaultResolved) {
            defaultFamily = pickDefaultFamily();
            defaultResolved = true;
        }

        return defaultFamily;
    }

    /**
     * Only a cached true returns early; a name with no entry, or one cached as false, is looked up
     * again and the result re-cached.
     */
    private boolean isFontAvailable(final String fontName, final int style) {
        Boolean[] refValue0 = {false};
        boolean existInCache = fontExistsCache.tryGetValue(fontName, refValue0) && refValue0[0].booleanValue();

        boolean exists = refValue0[0].booleanValue();
        if (existInCache) {
            return true;
        }

        final FontFace match = fontManager.findFont(fontName, style);
        // A face whose name differs from the requested name counts as unavailable, so a substitute
        // returned by the lookup does not pass.
        exists = match != null &&
                StringUtil.areEqual(match.getName(), fontName);

        fontExistsCache.set_Item(fontName, exists);
        return exists;
    }

    /**
     * Prefers the first candidate when a face with that exact name exists in regular style (0),
     * and otherwise returns the second candidate without checking it.
     */
    private String pickDefaultFamily() {
        String fontFamily = StringDecoder.decode(new byte[]{});
        boolean isOsFontAvailable = isFontAvailableSync(fontFamily, 0);
        if (isOsFontAvailable) {
            return fontFamily;
        }

        fontFamily = StringDecoder.decode(new byte[]{});
        return fontFamily;
    }

    private boolean isFontAvailableSync(final String fontFamily, final int fontStyle) {
        // Holds the private lock so that concurrent checks do not read and write the cache
        // dictionary at the same time.
        synchronized (lock) {
            return isFontAvailable(fontFamily, fontStyle);
        }
    }

    private boolean invokeResolveCallback(final FontDescriptor descriptor, FontInfo[] fontRef) {
        if (fontSettings == null || fontSettings.getFontResolveCallback() == null) {
            return false;
        }

        // Passes the requested name and the name of the face found so far, or null if none was
        // found, so the callback can see what the direct lookup produced.
        final String lastResolvedName = (fontRef[0] != null) ? fontRef[0].getName() : null;
        FontResolveEventArgs e = new FontResolveEventArgs(descriptor.getName(), lastResolvedName);
        fontSettings.getFontResolveCallback().invoke(e);
        boolean fontResolved = e.isResolved();
        if (e.isResolved()) {
            // The callback's chosen name is looked up with the descriptor's style and size; if it
            // names a face the collection lacks, rendering stops with an exception rather than
            // falling back.
            fontRef[0] = createFont(e.getResolvedFontName(), descriptor.getStyle(), descriptor.getSize());
            if (fontRef[0] == null) {
                // whoa! We don't have font for text rendering.
                throw new TasksRenderingException(StringUtil.concat(new String[]{}));
            }
        }

        return fontResolved;
    }

}
