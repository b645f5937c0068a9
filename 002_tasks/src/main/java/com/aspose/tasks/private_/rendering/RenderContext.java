/*
 * Holds the drawing state for record playback: the target canvas, the world transform, the page
 * scale and the clip, plus numbered snapshots. save and restore pair up by index, and the canvas
 * and page scale are never part of a snapshot.
 */
package com.aspose.tasks.private_.rendering;

import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.path.ShapePath;

import java.awt.geom.Area;
import java.util.HashMap;
import java.util.Map;

/**
 * Where record playback draws.
 */
public class RenderContext {
    private ShapePath canvas;
    private Matrix transform = new Matrix();
    private Area clip;
    private float pageScale = 1;
    /**
     * Snapshots by index, with a transform copy at [0] and a clip copy or null at [1]; saving
     * twice under one index keeps only the later one.
     */
    private final Map<Integer, Object[]> saved = new HashMap<Integer, Object[]>();

    public RenderContext(ShapePath canvas) {
        this.canvas = canvas;
    }

    public void update(ShapePath canvas) {
        this.canvas = canvas;
    }

    public ShapePath getCanvas() {
        return canvas;
    }

    /** The world transform that recorded coordinates are drawn through. */
    public Matrix getTransform() {
        return transform;
    }

    public void setTransform(Matrix value) {
        transform = value;
    }

    /** The scale from page units to drawn units, applied after the transform. */
    public float getPageScale() {
        return pageScale;
    }

    public void setPageScale(float value) {
        pageScale = value;
    }

    /** The clip, in drawn coordinates; null when nothing is clipped. */
    public Area getClip() {
        return clip;
    }

    public void setClip(Area value) {
        clip = value;
    }

    /** Keeps the transform and the clip under the index, for restore. */
    public void save(int index) {
        // The clip goes through new Area, so changing the live clip afterwards leaves the snapshot
        // as it was.
        saved.put(index, new Object[] {transform.copy(), clip == null ? null : new Area(clip)});
    }

    /** Returns to the transform and the clip kept under the index; an unknown index changes nothing. */
    public void restore(int index) {
        // Removing the entry means each snapshot can be restored only once.
        Object[] state = saved.remove(index);
        if (state != null) {
            transform = (Matrix) state[0];
            clip = (Area) state[1];
        }
    }
}
