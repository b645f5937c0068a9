package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of text lines: the pieces it holds, arranged in lines.
 */
public class PageRow extends CompositeNode {
    public final void addContents(List<PageContent> contents) {
        for (PageContent content : contents) {
            add(content);
        }
    }

    /** The widest gap between two neighbours of one line; 0 when no line holds two pieces. */
    public final float getMaxGap() {
        float gap = 0f;
        for (int i = 0; i < rowCount(); i++) {
            NodeRow row = getRow(i);
            for (int j = 1; j < row.size(); j++) {
                gap = Math.max(gap, row.get(j).getBounds().getLeft() - row.get(j - 1).getBounds().getRight());
            }
        }
        return gap;
    }

    /** How far each line starts right of the block's left edge, from the first line on. */
    public final List<Double> getOffsets() {
        List<Double> offsets = new ArrayList<Double>();
        RectangleF bounds = getBounds();
        for (int i = 0; i < rowCount(); i++) {
            offsets.add((double) (getRow(i).getBounds().getLeft() - bounds.getLeft()));
        }
        return offsets;
    }
}
