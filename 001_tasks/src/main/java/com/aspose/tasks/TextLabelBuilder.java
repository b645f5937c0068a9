/*
 * Creates a one-line text label for a Gantt chart and clips it to its own measured bounds.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.render.BoundsCalculator;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;

class TextLabelBuilder
{
    private final String text;
    private final TextStyle textStyle;
    private final float lineSpacing;
    private final float baseline;

    public TextLabelBuilder(String title, TextStyle style, float lineSpacing, float yFrom)
    {
        this.text = title;
        this.textStyle = style;
        this.lineSpacing = lineSpacing;
        this.baseline = yFrom;
    }

    public final TextDrawCommand createLabel(BarRenderer2 richPrintStrategy, GanttChart ganttChart)
    {
        // The label's x comes from the chart's getLineCount and its y from the stored baseline,
        // and its width runs from that x to the chart's right edge.
        Point labelPosition = new Point(ganttChart.getLineCount(), this.baseline);
        SizeF labelSize = new SizeF(ganttChart.getBounds().getRight() - ganttChart.getLineCount(), this.lineSpacing);
        TextDrawCommand label = richPrintStrategy.createText(labelPosition.copy(), labelSize.copy(), this.text, this.textStyle, 0);

        RectangleF bounds = new RectangleF();
        BoundsCalculator calculator = new BoundsCalculator();

        // The calculator is disposed even if measuring throws.
        try {
            calculator.calculate((Node)label).copyTo(bounds);
        } finally {
        	if(calculator != null) calculator.dispose();
        }
        
        // The clip keeps the measured left, top and width but triples the height, so a label 12
        // units tall is clipped at 36.
        label.setClip(Shape.fromRect(new RectangleF(bounds.getLocation().copy(), new SizeF(bounds.getWidth(), bounds.getHeight() * 3.0F))));

        return label;
    }
}
