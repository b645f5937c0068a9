package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.geometry.Point;
import com.aspose.tasks.private_.lang.TypeUtil;

final class HeaderCell extends TextBlockLayout {
    private final int rightEdge;

    public HeaderCell(WriterContext context, HeaderFooter paragraph) {
        super(context, paragraph);
        setIndex(TypeUtil.convert(Double.valueOf(computeWidth()), 14));
        this.rightEdge = context.getPageMargins().getTop() + getIndex();
        if (this.rightEdge > context.getPageHeight()) {
            throw new InvalidOperationException(ByteArrays.decode(new byte[]{}));
        } else if (paragraph != null) {
            Point point = new Point(
                    getContext().getPageMargins().getLeft() + MarginPresets.getLargeInsets().getLeft(),
                    getContext().getPageMargins().getTop() + MarginPresets.getLargeInsets().getTop());
            drawFill(getBounds().getLeftSection(), point.toPointF());
            Point point2 = new Point(
                    (getContext().getPageMargins().getRight() - MarginPresets.getMixedInsets().getRight()) - MarginPresets.getMixedInsets().getLeft(),
                    getContext().getPageMargins().getTop() + MarginPresets.getLargeInsets().getTop());
            drawText(getBounds().getRightSection(), point2.toPointF());
            Point point3 = new Point(getContext().getPageWidth() / 2.0f,
                    getContext().getPageMargins().getTop() + MarginPresets.getLargeInsets().getTop());
            drawBorder(getBounds().getCenterSection(), point3.toPointF());
            buildDocument();
        } else {
            buildDocument();
        }
    }

    @Override
    protected Point[] getStyles() {
        return new Point[]{new Point(getContext().getPageMargins().getLeft(), getContext().getPageMargins().getTop()),
                new Point(getContext().getPageWidth() - getContext().getPageMargins().getLeft(), getContext().getPageMargins().getTop()),
                new Point(getContext().getPageWidth() - getContext().getPageMargins().getLeft(), getContext().getPageMargins().getTop() + getIndex()),
                new Point(getContext().getPageMargins().getLeft(), getContext().getPageMargins().getTop() + getIndex())};
    }

    final int getRightEdge() {
        return this.rightEdge;
    }
}
