/*
 * Lays out one row for a task: its number, its name and, below them, a line of link items. The
 * constructor measures both labels once and stores the row height, which getRangeStart returns.
 * drawLabels adds two TextDrawCommand children at a caller-given y and hands the link line to
 * TextAlignmentLayout with this renderer as target.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;

final class TextRowRenderer
        extends
        com.aspose.tasks.private_.drawing.AbstractDrawable {
    public TextRowRenderer(WriterContext chart,
                           FieldDescriptor3 task,
                           LayoutMeasurer measurer,
                           TextStyle textStyle) {
        this.startLabel = new SizeF();
        this.finishLabel = new SizeF();
        this.chart = chart;
        this.measurer = measurer;
        this.task = task;
        this.textStyle = textStyle;
        // The number label is limited to the viewport width, while the name is measured with
        // Integer.MAX_VALUE, so long names are not wrapped to it here.
        int labelWidth = this.chart.getViewport().getRight() - this.chart.getViewport().getLeft();
        this.measurer
                .measure(IntParser.format(this.task.getNumber()), this.textStyle,
                        labelWidth)
                .copyTo(startLabel);
        this.measurer.measure(this.task.getName(), this.textStyle, Integer.MAX_VALUE)
                .copyTo(finishLabel);
        SizeF linkSize = this.measurer.measure(this.task.getLink()).copy();
        // Row height is the taller label, plus an 8-unit gap, plus the link height; e.g. labels 14
        // and 16 high with a 12-high link give 16 + 8 + 12 = 36.
        this.height = MathHelper.max(startLabel.getHeight(),
                finishLabel.getHeight()) + 8.0f + linkSize.getHeight();
    }

    private final TextStyle textStyle;
    private final float height;
    private final LayoutMeasurer measurer;
    private final FieldDescriptor3 task;
    private final WriterContext chart;
    private final SizeF startLabel;
    private final SizeF finishLabel;

    public final void drawLabels(final float y) {
        // The number sits 15 units right of the viewport's left edge and the name at 45; each
        // label's y is moved down by its own measured height.
        addChild(new TextDrawCommand(textStyle.createFontRenderer(), textStyle.getColorValue(),
                Color.DEFAULT_BACKGROUND, new Point(chart.getViewport().getLeft() + 15, y + startLabel.getHeight()),
                IntParser.format(task.getNumber()), startLabel.copy(), 1f));
        addChild(new TextDrawCommand(textStyle.createFontRenderer(), textStyle.getColorValue(),
                Color.DEFAULT_BACKGROUND, new Point(chart.getViewport().getLeft() + 45, y + finishLabel.getHeight()),
                task.getName(), finishLabel.copy(), 1f));
        // E.g. y = 100, name 16 high, number 14 high: 100 - 8 + 8 + 16 = 116, and the line runs
        // from left + 45 to right - 15.
        float linkY = y - finishLabel.getHeight() / 2f + 8f + MathHelper.max(startLabel.getHeight(),
                finishLabel.getHeight());
        Point startPoint = new Point(chart.getViewport().getLeft() + 45, linkY);
        Point endPoint = new Point(chart.getViewport().getRight() - 15, linkY);
        TextAlignmentLayout layout = new TextAlignmentLayout(measurer, chart, this,
                startPoint.copy(), endPoint.copy());
        layout.layoutItems(task.getLink(), linkY);
    }

    public final float getRangeStart() {
        return height;
    }
}
