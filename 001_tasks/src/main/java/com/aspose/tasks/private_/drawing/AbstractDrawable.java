package com.aspose.tasks.private_.drawing;

/**
 * A group of page elements drawn through the group's transform and inside its clip.
 */
public class AbstractDrawable extends Node {
    private Shape clip;

    public final Shape getClip() {
        return clip;
    }

    public final void setClip(Shape value) {
        clip = value;
    }
}
