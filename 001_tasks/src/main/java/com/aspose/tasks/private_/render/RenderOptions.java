/*
 * Holds the options the constructor fixes (recognition settings, layout mode, cache size,
 * matching, strict and extended modes). Alongside them are rendering options that have only
 * getters here and so keep Java defaults: mode 0, every flag false, minLineWidth 0 and fontName
 * null.
 */
package com.aspose.tasks.private_.render;

/**
 * How pages are recognized: the settings the passes run with, the layout mode (0 a tree of
 * groups, 1 regions of the page), the size of the page cache and how pages are matched; and how
 * their content is rendered into layers (the rendering mode, fonts, text and line options).
 */
public class RenderOptions {
    /**
     * RecognitionSettings has only final fields, so holding the reference shares no changing
     * state.
     */
    private final Settings.RecognitionSettings configuration;
    private final int layoutMode;
    private boolean linearLayout;
    private final int cacheSettings;
    private final boolean matchSettings;
    private final boolean strictMode;
    private final boolean extendedMode;
    /**
     * Defaults to 0, which draws rotated text as one group.
     */
    private int mode;
    private boolean splitLayers;
    private boolean simulateBold;
    private boolean keepSpaces;
    private boolean groupText;
    /**
     * Defaults to 0, meaning no minimum width.
     */
    private float minLineWidth;
    private boolean highQuality;
    private boolean useEmbeddedFonts;
    /**
     * Null by default, which getFontName reads as each text's own font.
     */
    private String fontName;

    public RenderOptions(Settings.RecognitionSettings configuration, int layoutMode, int cacheSettings,
            boolean matchSettings, boolean strictMode, boolean extendedMode) {
        this.configuration = configuration;
        // Layout mode 0 builds a tree of groups and 1 uses page regions; other values are stored
        // unchecked.
        this.layoutMode = layoutMode;
        this.cacheSettings = cacheSettings;
        this.matchSettings = matchSettings;
        this.strictMode = strictMode;
        this.extendedMode = extendedMode;
    }

    public Settings.RecognitionSettings getConfiguration() {
        return configuration;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    /**
     * Unlike the final layoutMode, this flag can change after construction.
     */
    public void setLinearLayout(boolean value) {
        linearLayout = value;
    }

    /** The most pages the page cache keeps; 0 keeps all. */
    public int getCacheSettings() {
        return cacheSettings;
    }

    /** Whether pieces without an area are left out of the matched pages. */
    public boolean getMatchSettings() {
        return matchSettings;
    }

    public boolean isStrictMode() {
        return strictMode;
    }

    public boolean isExtendedMode() {
        return extendedMode;
    }

    /** The rendering mode: 0 draws rotated text as one group, 1 keeps the page's own coordinates. */
    public int getMode() {
        return mode;
    }

    /** Whether text goes into layers of its own. */
    public boolean splitLayers() {
        return splitLayers;
    }

    /** Whether outlined text is drawn bold. */
    public boolean simulateBold() {
        return simulateBold;
    }

    /** Whether spaces are kept in fonts that draw none. */
    public boolean keepSpaces() {
        return keepSpaces;
    }

    /** Whether each character goes into a group of its own. */
    public boolean groupText() {
        return groupText;
    }

    /** The thinnest a line is drawn; 0 for no minimum. */
    public float getMinLineWidth() {
        return minLineWidth;
    }

    public boolean isHighQuality() {
        return highQuality;
    }

    /** Whether text is drawn in the fonts embedded with it. */
    public boolean useEmbeddedFonts() {
        return useEmbeddedFonts;
    }

    /** The font all text is drawn in; null or empty for each text's own font. */
    public String getFontName() {
        return fontName;
    }
}
