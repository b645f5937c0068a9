package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class RowLabelShape extends AbstractTextBlock
{
    public RowLabelShape(TextStyleHost header, LabelSet layout)
    {
        super(header, layout);

        shiftVertically(TypeUtil.toInt(Double.valueOf(getContentHeight()), 14));
        rowOffset = header.getPageMargins().getTop() + getPageIndex();

        if (rowOffset > header.getPageHeight())
        {
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[]{}));
        }

        if (layout != null)
        {
            Point bl = new Point(
                    getDocument().getPageMargins().getLeft()
                            + PaddingConstants.getLargePadding().getLeft(),
                    getDocument().getPageMargins().getTop()
                            + PaddingConstants.getLargePadding().getTop());

            renderBottomEdge(getMargins().getPrimary(), bl.copy());

            Point br = new Point(
                    getDocument().getPageMargins().getRight()
                            - PaddingConstants.getMixedPadding().getRight()
                            - PaddingConstants.getMixedPadding().getLeft(),
                    getDocument().getPageMargins().getTop()
                            + PaddingConstants.getLargePadding().getTop());

            renderSideEdge(getMargins().getTertiary(), br.copy());

            Point tc = new Point(getDocument().getPageWidth() / 2.0F,
                    getDocument().getPageMargins().getTop()
                            + PaddingConstants.getLargePadding().getTop());

            renderTopEdge(getMargins().getSecondary(), tc.copy());
        }

        addContent();
    }

    @Override
    protected Point[] createItems()
    {
        return new Point[]
                { new Point(getDocument().getPageMargins().getLeft(),
                        getDocument().getPageMargins().getTop()),
                        new Point(getDocument().getPageWidth()
                                - getDocument().getPageMargins().getLeft(),
                                getDocument().getPageMargins().getTop()),
                        new Point(getDocument().getPageWidth()
                                - getDocument().getPageMargins().getLeft(),
                                getDocument().getPageMargins().getTop()
                                        + getPageIndex()),
                        new Point(getDocument().getPageMargins().getLeft(),
                                getDocument().getPageMargins().getTop()
                                        + getPageIndex()) };
    }

    final int replaceMarginFields()
    {
        return rowOffset;
    }

    private final int rowOffset;
}
