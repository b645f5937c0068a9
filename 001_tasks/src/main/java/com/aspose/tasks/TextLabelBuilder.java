package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.rendering.DrawingElement;
import com.aspose.tasks.private_.rendering.RectangleCalculator;
import com.aspose.tasks.private_.rendering.ShapeFactory;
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
        Point labelPosition = new Point(ganttChart.getLeft(), this.baseline);
        SizeF labelSize = new SizeF(ganttChart.getExtent().getRight() - ganttChart.getLeft(), this.lineSpacing);
        TextDrawCommand label = richPrintStrategy.createText(labelPosition.copy(), labelSize.copy(), this.text, this.textStyle, 0);

        RectangleF bounds = new RectangleF();
        RectangleCalculator calculator = new RectangleCalculator();

        try {
            calculator.measure((DrawingElement)label).writeTo(bounds);
        } finally {
        	if(calculator != null) calculator.dispose();
        }
        
        label.setClipRegion(ShapeFactory.createRectangle(new RectangleF(bounds.getLocation().copy(), new SizeF(bounds.getWidth(), bounds.getHeight() * 3.0F))));

        return label;
    }
}
