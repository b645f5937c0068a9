/*
 * Converts the context's shape into a StrokeOutline once, in the constructor, and getResult
 * returns that stored outline. A shape with any non-finite coordinate yields an empty outline;
 * otherwise each non-empty figure is converted separately. For each figure, the pen's custom caps
 * may be swapped for the parsed ones and are restored afterwards. The figure's fill segments are
 * then fed through an optional effect, a Stroker and a DashSink into three transform-wrapped
 * builders, which become the body, start-cap and end-cap shapes.
 */
package com.aspose.tasks.private_.he;

import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.effects.EffectFactory;
import com.aspose.tasks.private_.effects.PathEffect;
import com.aspose.tasks.private_.enums.InvalidEnumArgumentException;
import com.aspose.tasks.private_.joins.BevelJoin;
import com.aspose.tasks.private_.joins.LineJoin;
import com.aspose.tasks.private_.joins.MiterJoin;
import com.aspose.tasks.private_.joins.RoundJoin;
import com.aspose.tasks.private_.outline.OutlinePart;
import com.aspose.tasks.private_.outline.StrokeOutline;
import com.aspose.tasks.private_.parsing.ParsedPath;
import com.aspose.tasks.private_.parsing.PathParser;
import com.aspose.tasks.private_.profiles.PathProfile;
import com.aspose.tasks.private_.profiles.ProfileFactory;
import com.aspose.tasks.private_.stroking.StrokeSink;
import com.aspose.tasks.private_.stroking.Stroker;
import com.aspose.tasks.private_.transform.TransformSinks;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/// <summary>
/// Converts a <code>PathContext</code> instance into strokes and provide output
/// to single-use sinks.
/// </summary>
public class PathConverter {
    private PathContext source;
    private final StrokeOutline result;

    /**
     * All conversion happens here, so shape and settings must already be set on the context.
     */
    public PathConverter(PathContext source) {
        this.source = source;
        this.result = convertShape();
    }

    private StrokeOutline convertShape() {
        // Checked up front so that NaN or infinite coordinates never reach the parser or stroker.
        if (!hasFinitePoints(source.getShape())) {
            return new StrokeOutline();
        }

        ShapePath[] subpaths = ShapePath.fromObject(source.getShape()).splitFigures(false);

        StrokeOutline shapes = new StrokeOutline();
        for (ShapePath subpath : subpaths) {
            // Figures whose iterator yields no segments are skipped, so the outline holds one part
            // per non-empty figure.
            if (ShapePath.toShape(subpath).getPathIterator(null).isDone()) {
                continue;
            }

            shapes.add(convertSubpath(subpath));
        }
        return shapes;
    }

    private OutlinePart convertSubpath(ShapePath subpath) {
        final Pen pen = source.getSettings().getPen();

        // The pen belongs to the shared settings, so its caps are captured before the swap below
        // and restored in finally even on exception; otherwise later figures would inherit this
        // figure's caps.
        StyleSaver styleSaver = new StyleSaver(pen);
        try {
            subpath.normalize();

            final ParsedPath dashes = parseStyle(subpath);

            // Set styles for path parse.
            if (pen.getStartCap() == 255 && dashes.getCustomStartCap() != null) {
                pen.setCustomStartCap(dashes.getCustomStartCap());
            }
            if (pen.getEndCap() == 255 && dashes.getCustomEndCap() != null) {
                pen.setCustomEndCap(dashes.getCustomEndCap());
            }

            final boolean closed = subpath.hasClosedFigure();

            PathBuilder fillBuilder = new PathBuilder();
            PathSink fillSink = wrapBuilder(fillBuilder);
            PathBuilder effectBuilder = new PathBuilder();
            PathSink effectSink = wrapBuilder(effectBuilder);
            PathBuilder finalBuilder = new PathBuilder();
            PathSink finalSink = wrapBuilder(finalBuilder);

            // The chain head is the effect if one is created, otherwise the Stroker. The Stroker
            // gets fillSink and the DashSink, and the DashSink sends start caps to effectSink, end
            // caps to finalSink and decorations to fillSink.
            PathSink endSink = applyEffect(subpath, createStrokeSink(subpath, fillSink, new DashSink(source, subpath, closed, dashes, effectSink, finalSink, fillSink)));
            // Feeds the fill segments into the chain head and then calls finish on it.
            PathFeeder.feedFillSegments(dashes.getSegments(), endSink);

            OutlinePart entry = new OutlinePart();
            entry.body = fillBuilder.getShape();
            entry.startCap = effectBuilder.getShape();
            entry.endCap = finalBuilder.getShape();

            return entry;
        } finally {
            styleSaver.restore(pen);
        }
    }

    public StrokeOutline getResult() {
        return result;
    }

    private PathSink wrapBuilder(PathBuilder builder) {
        return TransformSinks.wrap(source.getTransform(), builder);
    }

    private PathSink createStrokeSink(ShapePath subpath, PathSink firstSink, StrokeSink secondSink) {
        PathProfile strokePath = ProfileFactory.forStroke(source.getSettings(), subpath);

        // A composite profile is stroked part by part; otherwise a single-element list is used.
        List<PathProfile> strokePaths = strokePath.isComposite()
                ? strokePath.getParts()
                : Collections.singletonList(strokePath);

        List<LineJoin> joins = createJoins();

        return new Stroker(
                source.getSettings(),
                source.isEvenOdd(),
                firstSink,
                secondSink,
                strokePaths,
                joins
        );
    }

    private PathSink applyEffect(ShapePath subpath, PathSink sink) {
        PathEffect effect = EffectFactory.createEffect(source.getSettings().getPen(), subpath, sink);

        if (effect != null) {
            return effect;
        } else {
            return sink;
        }
    }

    private ParsedPath parseStyle(ShapePath subpath) {
        return new PathParser(source.getSettings()).parse(subpath);
    }

    private List<LineJoin> createJoins() {
        final Pen pen = source.getSettings().getPen();

        // Both radii start at half the pen width.
        float xRadius = pen.getWidth() / 2f;
        float yRadius = pen.getWidth() / 2f;

        if (ProfileFactory.isCompound(pen)) {
            List<LineJoin> joins = new ArrayList<>();
            float[] values = pen.getCompoundArray();
            // Consumes the compound array in pairs (0,1), (2,3) and so on, ignoring a trailing odd
            // value. Each value's distance from 0.5 is scaled to the radius. For width 4 and array
            // {0, 0.25, 0.75, 1}, the radius is 2, giving joins with radii (2,1) and (1,2).
            for (int i = 0; i < (values.length - 1); i++) {
                if (i % 2 == 0) {
                    float fx = values[i];
                    float fy = values[i + 1];

                    joins.add(createJoin(pen, Math.abs(0.5f - fx) * 2 * xRadius, Math.abs(0.5f - fy) * 2 * yRadius));
                }
            }
            return joins;
        } else {
            return Arrays.asList(
                    createJoin(pen, xRadius, yRadius)
            );
        }
    }

    private LineJoin createJoin(Pen pen, float xRadius, float yRadius) {
        // Styles 0 and 3 both give a miter join, 1 a bevel and 2 a round join. Only the round join
        // uses the radii and the pen transform; any other value throws.
        switch (pen.getLineJoin()) {
            case 0:
            case 3:
                return new MiterJoin(pen);

            case 1:
                return new BevelJoin();

            case 2:
                AffineTransform transform = pen.getTransform().toAffineTransform();
                return new RoundJoin(xRadius, yRadius, transform);

            default:
                throw new InvalidEnumArgumentException("LineJoin");
        }
    }

    private boolean hasFinitePoints(Shape shape) {
        float[] coords = new float[6];
        PathIterator iterator = shape.getPathIterator(null);
        while (!iterator.isDone()) {
            // Fall-through checks every coordinate a segment uses: a cubic checks 4–5, then 2–3,
            // then 0–1, and a quad checks 2–3, then 0–1. A close has no coordinates.
            switch (iterator.currentSegment(coords)) {
                case PathIterator.SEG_CUBICTO:
                    if (!isFiniteValue(coords[4]) || !isFiniteValue(coords[5])) {
                        return false;
                    }
                    // fall through
                case PathIterator.SEG_QUADTO:
                    if (!isFiniteValue(coords[2]) || !isFiniteValue(coords[3])) {
                        return false;
                    }
                    // fall through
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    if (!isFiniteValue(coords[0]) || !isFiniteValue(coords[1])) {
                        return false;
                    }
                    break;

                case PathIterator.SEG_CLOSE:

                default:
                    break;
            }

            iterator.next();
        }

        return true;
    }

    private boolean isFiniteValue(float value) {
        // Rejects NaN and both infinities.
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }
}
