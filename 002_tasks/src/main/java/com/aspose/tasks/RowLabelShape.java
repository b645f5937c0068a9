/*
 * Builds a row label block whose top sits at the page's top margin and whose height is the content
 * height, rounded to an int. The constructor first records the row's bottom offset. It rejects a
 * row that would run past the header height. When a layout is given, it draws the three edge parts
 * at padded positions, and then it adds the content. createItems returns the block's corners,
 * built from the same margins and height.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class RowLabelShape extends AbstractTextBlock
{
    public RowLabelShape(ProjectSaveContext header, ThreePartName layout)
    {
        super(header, layout);

        // This is set first because rowOffset below and the corners in createItems both read the
        // page index.
        setPageIndex(TypeUtil.toInt(Double.valueOf(getContentHeight()), 14));
        // This is the row's bottom measured from the page top. With a top margin of 20 and a
        // height of 30 it is 50, and a header height of 40 then throws below.
        rowOffset = header.getMargins().getTop() + getPageIndex();

        if (rowOffset > header.getHeight())
        {
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[]{}));
        }

        if (layout != null)
        {
            Point bl = new Point(
                    getDocument().getMargins().getLeft()
                            + PaddingConstants.getLargePadding().getLeft(),
                    getDocument().getMargins().getTop()
                            + PaddingConstants.getLargePadding().getTop());

            renderBottomEdge(getMargins().getFirst(), bl.copy());

            Point br = new Point(
                    getDocument().getMargins().getRight()
                            - PaddingConstants.getMixedPadding().getRight()
                            - PaddingConstants.getMixedPadding().getLeft(),
                    getDocument().getMargins().getTop()
                            + PaddingConstants.getLargePadding().getTop());

            renderSideEdge(getMargins().getThird(), br.copy());

            Point tc = new Point(getDocument().getWidth() / 2.0F,
                    getDocument().getMargins().getTop()
                            + PaddingConstants.getLargePadding().getTop());

            renderTopEdge(getMargins().getSecond(), tc.copy());
        }

        addContent();
    }

    @Override
    protected Point[] createItems()
    {
        // The corners run top left, top right, bottom right, bottom left. The right side is inset
        // by the left margin, not by the right one.
        return new Point[]
                { new Point(getDocument().getMargins().getLeft(),
                        getDocument().getMargins().getTop()),
                        new Point(getDocument().getWidth()
                                - getDocument().getMargins().getLeft(),
                                getDocument().getMargins().getTop()),
                        new Point(getDocument().getWidth()
                                - getDocument().getMargins().getLeft(),
                                getDocument().getMargins().getTop()
                                        + getPageIndex()),
                        new Point(getDocument().getMargins().getLeft(),
                                getDocument().getMargins().getTop()
                                        + getPageIndex()) };
    }

    final int replaceMarginFields()
    {
        return rowOffset;
    }

    private final int rowOffset;
}
