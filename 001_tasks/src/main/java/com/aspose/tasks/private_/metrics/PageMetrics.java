/*
 * Static measures and tests over the bounds of page contents, used to decide how pieces of a
 * laid-out page relate: how far apart they are, how much one covers another, whether they share a
 * line or column, and whether a piece can extend the last line of a row. Every method reads
 * getBounds afresh and keeps no state, so each result follows the current bounds. Edges within
 * TOLERANCE of each other count as matching in isAligned, areClose, touches and fitsInto.
 */
package com.aspose.tasks.private_.metrics;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.layout.CompositeNode;
import com.aspose.tasks.private_.layout.LeafNode;
import com.aspose.tasks.private_.layout.NodeRow;
import com.aspose.tasks.private_.layout.PageContent;
import com.aspose.tasks.private_.layout.PageNode;
import com.aspose.tasks.private_.layout.PageRow;
import com.aspose.tasks.private_.layout.SpacerNode;
import com.aspose.tasks.private_.render.Settings;
import com.aspose.tasks.private_.text.TextStyle;

/**
 * Measures between pieces of a page, on their bounds (page units).
 */
public final class PageMetrics {
    /** Two positions closer than this count as one. */
    private static final float TOLERANCE = 1.0f;

    /**
     * Private, so the class is used only through its static methods.
     */
    private PageMetrics() {
    }

    /**
     * A negative width or height counts as zero, so a rectangle with inverted edges gives area 0;
     * with both sides negative the plain product would otherwise be positive.
     */
    private static float area(RectangleF r) {
        return Math.max(0f, r.getWidth()) * Math.max(0f, r.getHeight());
    }

    private static float intersection(PageContent a, PageContent b) {
        return area(RectangleF.intersect(a.getBounds().copy(), b.getBounds().copy()));
    }

    /** The horizontal gap between the two; 0 when their extents overlap. */
    public static double spacing(PageContent a, PageContent b) {
        RectangleF ra = a.getBounds();
        RectangleF rb = b.getBounds();
        // The later left edge minus the earlier right edge: a spanning 0 to 10 and b spanning 15
        // to 20 give 15 - 10 = 5, while b at 5 to 20 gives -5, clamped to 0.
        return Math.max(0f, Math.max(ra.getLeft(), rb.getLeft()) - Math.min(ra.getRight(), rb.getRight()));
    }

    /** The shortest distance between the two bounds; 0 when they meet. */
    public static double distance(PageContent a, PageContent b) {
        RectangleF ra = a.getBounds();
        RectangleF rb = b.getBounds();
        double dx = Math.max(0f, Math.max(ra.getLeft(), rb.getLeft()) - Math.min(ra.getRight(), rb.getRight()));
        double dy = Math.max(0f, Math.max(ra.getTop(), rb.getTop()) - Math.min(ra.getBottom(), rb.getBottom()));
        // Each axis gap is clamped to zero, so content beside the other measures only its
        // horizontal gap; gaps of 3 and 4 give 5.
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** The distance in heights of the lower of the two. */
    public static double distanceRatio(PageContent a, PageContent b) {
        float height = Math.min(a.getBounds().getHeight(), b.getBounds().getHeight());
        // Heights 10 and 20 at distance 5 give 0.5; with a zero lower height the raw distance is
        // returned instead of dividing by zero.
        return height > 0f ? distance(a, b) / height : distance(a, b);
    }

    /** The smaller area over the larger; 0 when either has none. */
    public static double sizeRatio(PageContent a, PageContent b) {
        float areaA = area(a.getBounds());
        float areaB = area(b.getBounds());
        // Areas 50 and 200 give 0.25, and the result always stays between 0 and 1.
        return areaA <= 0f || areaB <= 0f ? 0.0 : Math.min(areaA, areaB) / Math.max(areaA, areaB);
    }

    /** The share of b's area that a covers. */
    public static double overlapRatio(PageContent a, PageContent b) {
        float areaB = area(b.getBounds());
        // An intersection of 25 over b's area of 100 gives 0.25; swapping the arguments gives
        // containmentRatio.
        return areaB <= 0f ? 0.0 : intersection(a, b) / areaB;
    }

    /** The share of a's area that b covers. */
    public static double containmentRatio(PageContent a, PageContent b) {
        float areaA = area(a.getBounds());
        return areaA <= 0f ? 0.0 : intersection(a, b) / areaA;
    }

    /** Their vertical extents overlap: they share a line. */
    public static boolean overlapsVertically(PageContent a, PageContent b) {
        RectangleF ra = a.getBounds();
        RectangleF rb = b.getBounds();
        // The comparisons are strict, so bounds that only share an edge do not overlap.
        return ra.getTop() < rb.getBottom() && rb.getTop() < ra.getBottom();
    }

    /** Their horizontal extents overlap: they share a column. */
    public static boolean overlapsHorizontally(PageContent a, PageContent b) {
        RectangleF ra = a.getBounds();
        RectangleF rb = b.getBounds();
        return ra.getLeft() < rb.getRight() && rb.getLeft() < ra.getRight();
    }

    public static boolean intersects(PageContent a, PageContent b) {
        return a.getBounds().intersectsWith(b.getBounds());
    }

    /** Their vertical centres are less than half the lower height apart. */
    public static boolean isOnSameLine(PageContent a, PageContent b) {
        RectangleF ra = a.getBounds();
        RectangleF rb = b.getBounds();
        float centreA = ra.getTop() + ra.getHeight() / 2f;
        float centreB = rb.getTop() + rb.getHeight() / 2f;
        // Tops 0 and 4 with heights 10 give centres 5 and 9, which are 4 apart and under the limit
        // of 5, so the result is true; a difference of exactly half the lower height fails.
        return Math.abs(centreA - centreB) < Math.min(ra.getHeight(), rb.getHeight()) / 2f;
    }

    /** On one line, no farther apart than the lower height. */
    public static boolean areAdjacent(PageContent a, PageContent b) {
        // Spacing is horizontal only, so this compares the side gap with the lower height.
        return isOnSameLine(a, b)
                && spacing(a, b) <= Math.min(a.getBounds().getHeight(), b.getBounds().getHeight());
    }

    /** On one layer, the taller less than one and a half times the lower. */
    public static boolean areCompatible(PageContent a, PageContent b) {
        float ha = a.getBounds().getHeight();
        float hb = b.getBounds().getHeight();
        // Heights 10 and 14 give 1.4 and pass, while 10 and 15 give 1.5 and fail; a zero height
        // fails before the division is reached.
        return a.getLayer() == b.getLayer() && Math.min(ha, hb) > 0f && Math.max(ha, hb) / Math.min(ha, hb) < 1.5f;
    }

    /** Their left edges line up. */
    public static boolean isAligned(PageContent a, PageContent b) {
        return Math.abs(a.getBounds().getLeft() - b.getBounds().getLeft()) < TOLERANCE;
    }

    public static boolean areClose(float a, float b) {
        // A difference of 0.5 passes, and exactly 1.0 fails.
        return Math.abs(a - b) < TOLERANCE;
    }

    /** Not a container. */
    public static boolean isSimple(PageContent content) {
        return !(content instanceof CompositeNode);
    }

    /** A group that stacks its blocks. */
    public static boolean isVertical(PageContent content) {
        return content instanceof LeafNode && ((LeafNode) content).isVertical();
    }

    /** Width over height; the width when there is no height. */
    public static double aspectRatio(PageContent content) {
        RectangleF r = content.getBounds();
        // Bounds 20 wide and 10 high give 2.
        return r.getHeight() > 0f ? r.getWidth() / r.getHeight() : r.getWidth();
    }

    /** Height over width; the height when there is no width. */
    public static float getRatio(PageContent content) {
        RectangleF r = content.getBounds();
        return r.getWidth() > 0f ? r.getHeight() / r.getWidth() : r.getHeight();
    }

    /** b starts under a, sharing a column, no farther down than a's height. */
    public static boolean touches(RectangleF a, RectangleF b) {
        // The gap is negative when b starts above a's bottom, and down to -TOLERANCE is accepted;
        // for a spanning 0 to 10 in height, b at top 15 gives a gap of 5 and passes, while b at
        // top 21 fails.
        float gap = b.getTop() - a.getBottom();
        return a.getLeft() < b.getRight() && b.getLeft() < a.getRight() && gap >= -TOLERANCE && gap <= a.getHeight();
    }

    /** The element continues the row's last line: on that line, no farther than its widest gap (or a height). */
    public static boolean canMerge(PageContent element, PageRow row) {
        // Guards the lookup of the last line below and keeps a row from being merged into itself.
        if (row.isEmpty() || element == row) {
            return false;
        }
        NodeRow last = row.getRow(row.rowCount() - 1);
        PageContent end = last.get(last.size() - 1);
        // The allowed gap is the larger of the row's widest gap and the element's height: a widest
        // gap of 4 with a height of 12 allows 12.
        float reach = Math.max(row.getMaxGap(), element.getBounds().getHeight());
        return isOnSameLine(element, end) && areCompatible(element, end) && spacing(element, end) <= reach;
    }

    /** The content lies across the target's width. */
    public static boolean fitsInto(PageContent content, CompositeNode target) {
        RectangleF r = content.getBounds();
        RectangleF t = target.getBounds();
        // Each side may stick out by up to TOLERANCE; vertical position is not checked.
        return r.getLeft() >= t.getLeft() - TOLERANCE && r.getRight() <= t.getRight() + TOLERANCE;
    }

    /** A container that holds nothing but spacers. */
    public static boolean isPlaceholder(PageContent content) {
        if (!(content instanceof CompositeNode)) {
            return false;
        }
        // A container with no nodes passes the loop and counts as a placeholder.
        for (PageNode node : (CompositeNode) content) {
            if (!(node.getContent() instanceof SpacerNode)) {
                return false;
            }
        }
        return true;
    }

    /** From the first line's bottom to the second line's top. */
    public static double measureRowGap(NodeRow first, NodeRow second) {
        // The result is negative when the two lines overlap vertically.
        return second.getBounds().getTop() - first.getBounds().getBottom();
    }

    /** The width of a space in heights of the font; the default spacing without a font size. */
    public static float measureSpacing(TextStyle style) {
        // A character width of 5 at font size 20 gives 0.25; a zero or negative size falls back to
        // the shared setting.
        return style.getFontSize() > 0f ? style.getCharWidth(' ') / style.getFontSize()
                : Settings.getInstance().getDefaultSpacing();
    }
}
