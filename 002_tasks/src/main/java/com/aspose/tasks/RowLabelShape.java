package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.PointF;
import com.aspose.tasks.private_.runtime.BitOps;

final class RowLabelShape extends AbstractTextBlock
{
    public RowLabelShape(TextStyleHost header, LabelSet layout)
    {
        super(header, layout);

        shiftVertically(BitOps.convert(Double.valueOf(getContentHeight()), 14));
        rowOffset = header.getPageMargins().getTop() + getPageIndex();

        if (rowOffset > header.getPageHeight())
        {
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[]{}));
        }

        if (layout != null)
        {
            PointF bl = new PointF(
                    getDocument().getPageMargins().getLeft()
                            + PaddingConstants.getLargePadding().getLeft(),
                    getDocument().getPageMargins().getTop()
                            + PaddingConstants.getLargePadding().getTop());

            renderBottomEdge(getMargins().getPrimary(), bl.Clone());

            PointF br = new PointF(
                    getDocument().getPageMargins().getRight()
                            - PaddingConstants.getMixedPadding().getRight()
                            - PaddingConstants.getMixedPadding().getLeft(),
                    getDocument().getPageMargins().getTop()
                            + PaddingConstants.getLargePadding().getTop());

            renderSideEdge(getMargins().getTertiary(), br.Clone());

            PointF tc = new PointF(getDocument().getPageWidth() / 2.0F,
                    getDocument().getPageMargins().getTop()
                            + PaddingConstants.getLargePadding().getTop());

            renderTopEdge(getMargins().getSecondary(), tc.Clone());
        }

        addContent();
    }

    @Override
    protected PointF[] createItems()
    {
        return new PointF[]
                { new PointF(getDocument().getPageMargins().getLeft(),
                        getDocument().getPageMargins().getTop()),
                        new PointF(getDocument().getPageWidth()
                                - getDocument().getPageMargins().getLeft(),
                                getDocument().getPageMargins().getTop()),
                        new PointF(getDocument().getPageWidth()
                                - getDocument().getPageMargins().getLeft(),
                                getDocument().getPageMargins().getTop()
                                        + getPageIndex()),
                        new PointF(getDocument().getPageMargins().getLeft(),
                                getDocument().getPageMargins().getTop()
                                        + getPageIndex()) };
    }

    final int replaceMarginFields()
    {
        return rowOffset;
    }

    private final int rowOffset;
}
