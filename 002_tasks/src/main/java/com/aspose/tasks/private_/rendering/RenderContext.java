package com.aspose.tasks.private_.rendering;

/**
 * Where record playback draws.
 */
public class RenderContext {
}
