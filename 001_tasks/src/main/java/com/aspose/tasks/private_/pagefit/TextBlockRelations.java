/*
 * Pairwise predicates that decide how two page blocks relate: whether they cluster by compatible
 * style and distance, whether a smaller block should merge into one it overlaps, whether they meet
 * at a space, and whether the area spanning them is crowded. Geometry comes from PageMetrics and
 * thresholds from Settings or the blocks' text styles. No predicate modifies the blocks.
 */
package com.aspose.tasks.private_.pagefit;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.layout.FrameNode;
import com.aspose.tasks.private_.layout.PageContent;
import com.aspose.tasks.private_.layout.PageNodeSet;
import com.aspose.tasks.private_.layout.ShapeNode;
import com.aspose.tasks.private_.metrics.PageMetrics;
import com.aspose.tasks.private_.render.Settings;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.FontFamily;
import com.aspose.tasks.private_.text.TextStyle;
import com.aspose.tasks.private_.runtime.TypeUtil;

public class TextBlockRelations {
    public static boolean isSameCluster(PageContent first, PageContent second) {
        return isWithinSpacing(first, second);
    }

    public static boolean overlapExceedsThreshold(PageContent block, FrameNode frame) {
        // The threshold is exclusive: an overlap ratio of exactly 0.30 returns false.
        return PageMetrics.overlapRatio(block, frame) > 0.30f;
    }

    public static boolean hasFewNeighbours(PageContent left, PageContent right, PageNodeSet pageNodeSet) {
        if (left == null || right == null || pageNodeSet == null) return false;

        final RectangleF area = RectangleF.union(left.getBounds().copy(), right.getBounds().copy());
        boolean valid = true;

        // Counts nodes inside the rectangle spanning both blocks, with a tolerance of 0.1. More
        // than two makes the result false.
        if (pageNodeSet.findWithin(area.copy().copy(), 0.1f).size() > 2) {
            valid = false;
        }

        return valid;
    }

    /**
     * The third parameter is ignored. Both texts must be non-empty, because the first and last
     * characters are read directly.
     */
    public static boolean isWordBoundary(ShapeNode first, ShapeNode second, int unused) {
        return TextUtils.isSpaceLike(second.getText().charAt(0))
                || TextUtils.isSpaceLike(first.getText().charAt(first.getText().length() - 1));
    }

    /**
     * True only when first strictly spans second on both horizontal sides.
     */
    private static boolean isNestedWithin(PageContent first, PageContent second) {
        return first.getBounds().getLeft() < second.getBounds().getLeft()
                && second.getBounds().getRight() < first.getBounds().getRight();
    }

    /**
     * Returns true only when every gate passes. Second must have non-negligible density. The
     * optional size check requires first to be over 1.2 times taller (14 over 10 gives 1.4).
     * First's level must be at least second's. The blocks must be nested or have a distance ratio
     * under 0.75, and their size ratio must be under 0.75. Finally, overlap must exceed 0.30 with
     * containment under 0.25, the blocks must not be separated by a word gap, and second's bottom
     * must not fall on first's frame.
     */
    public static boolean isMergeCandidate(PageContent first, PageContent second) {
        if (first == null || second == null) return false;

        if (second.getDensity() <= 0.0001) return false;

        boolean merge = false;
        boolean sizeOk = true;

        if (Settings.getInstance().getLayout().isSizeCheckEnabled()) {
            sizeOk = first.getBounds().getHeight() / second.getBounds().getHeight() > 1.2f;
        }

        if (first.getLevel() >= second.getLevel() && sizeOk) {
            if (isNestedWithin(first, second) || PageMetrics.distanceRatio(first, second) < 0.75) {
                if (PageMetrics.sizeRatio(first, second) < 0.75) {
                    final double overlap = PageMetrics.overlapRatio(first, second);
                    final double contained = PageMetrics.containmentRatio(first, second);
                    final FrameNode frame = TypeUtil.as(second, FrameNode.class);
                    boolean placed = false;

                    if (!isNestedWithin(first, second)) {
                        final TextStyle style;

                        if (frame != null) {
                            style = frame.getStyle();
                        } else {
                            final ShapeNode shape = TypeUtil.as(second, ShapeNode.class);
                            style = shape == null ? null : shape.getStyle();
                        }

                        if (style != null) {
                            final float gapFirst = Math.abs(first.getBounds().getLeft() - second.getBounds().getRight());
                            final float gapSecond = Math.abs(first.getBounds().getRight() - second.getBounds().getLeft());
                            final float threshold;

                            // Fall back to the default font when the style's font has no space glyph
                            if (!Font.toAwtFont(style.getFont()).canDisplay(' ')) {
                                threshold = new Font(FontFamily.getDefaultFont(), style.getFontSize())
                                        .measureCharWidth(' ');
                            } else {
                                threshold = style.getCharWidth(' ');
                            }

                            // Blocks whose nearer edges are at least 0.6 space widths apart count
                            // as separate words. For example, a space width of 5 gives a threshold
                            // of 3, so a gap of 4 blocks the merge.
                            placed = Math.min(gapFirst, gapSecond) >= threshold * 0.6f;
                        }
                    }

                    boolean overlaysOffset = false;
                    final FrameNode secondFrame = TypeUtil.as(first, FrameNode.class);

                    if (secondFrame != null) {
                        overlaysOffset = secondFrame.coversPosition(second.getBounds().getBottom());
                    }

                    if (overlap < 0.5 || contained < 0.5) {
                        merge = overlap > 0.30f && contained < 0.25 && !placed && !overlaysOffset;
                    }
                }
            }
        }

        return merge;
    }

    /**
     * Two shapes with paragraph styles are compatible when the larger font size is under 1.7 times
     * the smaller and their formats are equal: 12 and 18 pass, 10 and 18 fail. If either style is
     * missing, both must be null. Otherwise a non-shape matches only another non-shape.
     */
    public static boolean hasCompatibleStyle(PageContent first, PageContent second) {
        final ShapeNode shapeFirst = TypeUtil.as(first, ShapeNode.class);
        final ShapeNode shapeSecond = TypeUtil.as(second, ShapeNode.class);

        if (shapeFirst != null && shapeSecond != null) {
            final TextStyle parFirst = shapeFirst.getParagraphStyle();
            final TextStyle parSecond = shapeSecond.getParagraphStyle();

            if (parFirst != null && parSecond != null) {
                return (MathHelper.max(parFirst.getFontSize(), parSecond.getFontSize())
                        / MathHelper.min(parFirst.getFontSize(), parSecond.getFontSize())) < 1.7f
                        && ObjectEquality.areEqual(shapeFirst.getFormat(), shapeSecond.getFormat());
            }

            return parFirst == parSecond;
        }

        return shapeFirst == shapeSecond;
    }

    public static boolean isWithinSpacing(PageContent first, PageContent second) {
        final ShapeNode shape = TypeUtil.as(second, ShapeNode.class);
        final TextStyle style = shape == null ? null : shape.getStyle();

        // The distance limit comes from second's style when it is a styled shape, and from the
        // default spacing otherwise.
        return hasCompatibleStyle(first, second)
                && first.getDensity() > 0.0001f
                && second.getDensity() > 0.0001f
                && PageMetrics.distanceRatio(first, second) < (style == null
                ? Settings.getInstance().getDefaultSpacing()
                : PageMetrics.measureSpacing(style));
    }
}
