/*
 * A single process-wide instance holds fixed layout settings, a default spacing, and recognition
 * settings that configure replaces. Every caller of getInstance sees the same objects, so a
 * configure call changes what all later passes read.
 */
package com.aspose.tasks.private_.render;

/**
 * The settings page recognition runs with, shared by all its passes.
 */
public final class Settings {
    private static final Settings INSTANCE = new Settings();

    private final LayoutSettings layout = new LayoutSettings();
    /**
     * Defaults have clean-up and simplification on and bounds mode 0, which takes the content
     * bounds alone.
     */
    private RecognitionSettings recognition = new RecognitionSettings(true, true, 0);
    /** Pieces closer than this many heights of their text count as one cluster. */
    private final float defaultSpacing = 0.3f;

    /**
     * Private, so INSTANCE is the only Settings.
     */
    private Settings() {
    }

    public static Settings getInstance() {
        return INSTANCE;
    }

    public LayoutSettings getLayout() {
        return layout;
    }

    /** Takes the recognition settings a recognizer runs with. */
    public void configure(RecognitionSettings value) {
        // Replaces the whole object rather than its flags, so a reference fetched earlier still
        // shows the old settings.
        recognition = value;
    }

    public RecognitionSettings getRecognitionSettings() {
        return recognition;
    }

    public float getDefaultSpacing() {
        return defaultSpacing;
    }

    /**
     * How blocks are fitted together: how far to search for a neighbour, whether loose pieces
     * are fitted into rows, the layout mode and spacing, and whether sizes are compared.
     */
    public static final class LayoutSettings {
        /**
         * All layout values are final constants: search distance 10, fitting on, mode 0, spacing
         * 0, not strict, size checks on and no restreaming.
         */
        private final float searchDistance = 10.0f;
        private final boolean fitEnabled = true;
        private final int mode = 0;
        private final int spacing = 0;
        private final boolean strict = false;
        private final boolean sizeCheckEnabled = true;
        /** Whether text moved off its place is flowed back into it. */
        private final boolean restreaming = false;

        /**
         * Package-private, so only code in this package creates layout settings.
         */
        LayoutSettings() {
        }

        public float getSearchDistance() {
            return searchDistance;
        }

        public boolean isFitEnabled() {
            return fitEnabled;
        }

        public int getMode() {
            return mode;
        }

        public int getSpacing() {
            return spacing;
        }

        public boolean isStrict() {
            return strict;
        }

        public boolean isSizeCheckEnabled() {
            return sizeCheckEnabled;
        }

        public boolean isRestreaming() {
            return restreaming;
        }
    }

    /**
     * Which passes page recognition runs: the clean-up passes, the simplification of the layout
     * tree, and how page bounds are taken (0 the content bounds alone, otherwise clipped to the
     * viewport).
     */
    public static final class RecognitionSettings {
        /**
         * Final fields are set once in the constructor, so an instance never changes; configure
         * swaps instances instead.
         */
        private final boolean cleanupEnabled;
        private final boolean simplificationEnabled;
        private final int boundsMode;

        public RecognitionSettings(boolean cleanupEnabled, boolean simplificationEnabled, int boundsMode) {
            this.cleanupEnabled = cleanupEnabled;
            this.simplificationEnabled = simplificationEnabled;
            this.boundsMode = boundsMode;
        }

        public boolean isCleanupEnabled() {
            return cleanupEnabled;
        }

        public boolean isSimplificationEnabled() {
            return simplificationEnabled;
        }

        public int getBoundsMode() {
            return boundsMode;
        }
    }
}
