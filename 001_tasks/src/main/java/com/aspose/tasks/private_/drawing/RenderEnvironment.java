/*
 * Pairs a drawing target with the RenderSettings that drawing there starts from. The constructor
 * is private, so createDefault is the only way to build one, and each call gives a fresh
 * environment around fresh settings.
 */
package com.aspose.tasks.private_.drawing;

/**
 * Where pages are drawn, with the render settings drawing there starts from.
 */
public class RenderEnvironment {
    private final RenderSettings settings;

    private RenderEnvironment(RenderSettings settings) {
        this.settings = settings;
    }

    /**
     * The default environment: the modes a new graphics context starts with (smoothing 3, text
     * rendering 0, interpolation 3, pixel offset 0).
     */
    public static RenderEnvironment createDefault() {
        return new RenderEnvironment(new RenderSettings(3, 0, 3, 0));
    }

    public RenderSettings getSettings() {
        return settings;
    }
}
