/*
 * Returns neither a path effect nor a segment decorator for any pen, and every argument is
 * ignored. Callers must therefore take null from both methods and stroke the path as it is.
 */
package com.aspose.tasks.private_.effects;

import com.aspose.tasks.private_.decorations.SegmentDecorator;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.he.PathSink;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.profiles.PathProfile;

/**
 * Picks the path effect and the segment decorator of a pen.
 */
public final class EffectFactory {
    private EffectFactory() {
    }

    /** The pen's path effect: the pens of this library change no path, so none (null). */
    public static PathEffect createEffect(Pen pen, ShapePath path, PathSink sink) {
        return null;
    }

    /**
     * The decorator of the subpath ends: none (null), since the stroker puts the pen's dash cap on
     * every dash itself.
     */
    public static SegmentDecorator createDecorator(Pen pen, PathProfile profile) {
        return null;
    }
}
