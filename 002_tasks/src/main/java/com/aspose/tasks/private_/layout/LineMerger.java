/*
 * Finds clusters of inline images whose bounds touch or lie within a 2-unit margin of each other,
 * and composites each cluster into one PNG inline image. mergeLines picks each unmerged line as a
 * seed, collectLine starts a group only for an InlineImage seed, and extendLine grows the group
 * recursively by rectangle search. buildMergedLine then draws every image at its offset from the
 * cluster's top-left corner. The collection ends up holding only the merged images.
 */
package com.aspose.tasks.private_.layout;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.elements.InlineImage;
import com.aspose.tasks.private_.elements.LineCollection;
import com.aspose.tasks.private_.elements.LineGroup;
import com.aspose.tasks.private_.elements.LineItem;
import com.aspose.tasks.private_.io.MemoryStream;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

class LineMerger {
    public static void mergeLines(LineCollection lines) {
        LineCollection result = new LineCollection();
        // Identity-based, so items are matched by reference; members already absorbed into a group
        // are never used as seeds again.
        Set<LineItem> merged = Collections.newSetFromMap(new IdentityHashMap<LineItem, Boolean>());
        for (LineItem line : lines) {
            // Empty-bounds lines are not used as seeds, though findInRect may still pull them into
            // a group.
            if (merged.contains(line) || line.getElement().getBounds().isEmpty()) {
                continue;
            }
            LineGroup buffer = collectLine(line, lines);
            // A group of one, or an empty group from a non-image seed, yields no merged image.
            if (buffer.size() <= 1) {
                continue;
            }
            for (LineItem item : buffer) {
                merged.add(item);
            }
            result.add(buildMergedLine(buffer));
            buffer.clear();
        }
        // The collection is refilled in place, so callers see only the composited images.
        lines.clear();
        lines.addRange(result);
    }

    public static LineGroup collectLine(LineItem seed, LineCollection lines) {
        LineGroup buffer = new LineGroup();
        InlineImage context = TypeUtil.as((Object) seed.getElement(), InlineImage.class);
        if (context == null) {
            return buffer;
        }
        buffer.add(seed);
        extendLine(buffer, lines);
        return buffer;
    }

    private static void extendLine(LineGroup buffer, LineCollection lines) {
        RectangleF bounds = RectangleF.inflate(buffer.getBounds().copy(), 2f, 2f).copy();
        // Clamps the inflated origin, so an X of -1.5 becomes 0.
        if (bounds.getX() < 0) {
            bounds.setX(0f);
        }
        if (bounds.getY() < 0) {
            bounds.setY(0f);
        }
        // Recurses while addAll returns true, so the group keeps widening until a search adds
        // nothing.
        if (buffer.addAll(lines.findInRect(bounds.copy(), false))) {
            extendLine(buffer, lines);
        }
    }

    private static InlineImage buildMergedLine(LineGroup buffer) {
        RectangleF buff_bounds = buffer.getBounds().copy();
        Point buff_loc = computeBounds(buffer).copy();
        float scale = 1;
        // Each side is truncated to an int with a floor of 10; for example, a width of 4.7 gives 4
        // and then 10.
        com.aspose.tasks.private_.imaging.Bitmap buff = new com.aspose.tasks.private_.imaging.Bitmap(MathHelper.max((int) (buff_bounds.getWidth() * scale), 10), MathHelper.max((int) (buff_bounds.getHeight() * scale), 10));
        buff.setResolution(scale, scale);
        com.aspose.tasks.private_.graphics.GraphicsContext inlineCtx = com.aspose.tasks.private_.graphics.GraphicsContext.fromImage(buff);

        for (LineItem line : buffer) {
            InlineImage inline = TypeUtil.as((Object) line.getElement(), InlineImage.class);
            if (inline == null) {
                continue;
            }
            com.aspose.tasks.private_.imaging.Bitmap inlineBuff = new com.aspose.tasks.private_.imaging.Bitmap(new MemoryStream(inline.getData()));
            inlineBuff.setResolution(scale, scale);
            // Offsets are rounded half to even; for example, 12.5 - 10 = 2.5 rounds to 2.
            float dx = (float) MathHelper.roundToEven(inline.getLocation().getX() - buff_loc.getX());
            float dy = (float) MathHelper.roundToEven(inline.getLocation().getY() - buff_loc.getY());
            inlineCtx.drawImage(inlineBuff, dx * scale, dy * scale);
        }

        MemoryStream ms = new MemoryStream();
        // The stream is disposed on both the return path and the exception path.
        try {
            buff.save(ms, com.aspose.tasks.private_.imaging.ImageFormat.getPng());
            return new InlineImage(new com.aspose.tasks.private_.media.ImageSource(buff_loc.copy(), new Point(buff_bounds.getSize().getWidth() * scale, buff_bounds.getSize().getHeight() * scale), ms.toArray()));
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    private static Point computeBounds(LineGroup buffer) {
        // Takes the smallest X and the smallest Y separately, so (5,20) and (8,3) give (5,3),
        // which need not be any item's location.
        buffer.sort(0);
        Point bounds = buffer.get(0).getElement().getLocation().copy();
        for (LineItem line : buffer) {
            if (bounds.getX() > line.getElement().getLocation().getX()) {
                bounds.setX(line.getElement().getLocation().getX());
            }
            if (bounds.getY() > line.getElement().getLocation().getY()) {
                bounds.setY(line.getElement().getLocation().getY());
            }
        }
        return bounds;
    }
}
