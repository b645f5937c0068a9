/*
 * Draws a block at the page footer: a wrapped label with the project name and the current date and
 * time, a grid of cells filled by GanttChartRowBuilder from the codes in cellIndices, and a frame
 * around both. render sizes the grid from the viewport width, stores the block height with
 * setOffsetY, and only then draws the label and frame, which place themselves from that height and
 * the footer top.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class CalendarPainter
{
    /**
     * Cell type codes passed to addRowByType in order; placing stops once they run out.
     */
    private static final int[] cellIndices = {};

    private final PageFooterBox page;
    /**
     * Block height in page units; zero until render sets it.
     */
    private int offsetY;
    private final TaskBarStyles styles;
    private final BarRenderer2 fontProvider;

    /**
     * Frames the block from the footer top to offsetY away, inset by the viewport's left margin on
     * both sides; must run after setOffsetY.
     */
    private void drawFrame()
    {
        Shape frame = new Shape();
        frame.setPen(getRenderContext().getPen());
        PathGeometry path = new PathGeometry();
        path.addPoints(new Point[] {new Point(getRenderContext().getViewport().getLeft(), this.page.getFooterTop()), new Point(getRenderContext().getWidth() - getRenderContext().getViewport().getLeft(), this.page.getFooterTop()), new Point(getRenderContext().getWidth() - getRenderContext().getViewport().getLeft(), this.page.getFooterTop() - this.getOffsetY()), new Point(getRenderContext().getViewport().getLeft(), this.page.getFooterTop() - this.getOffsetY())});
        frame.addChild(path);
        this.page.addChild(frame);
    }

    private void drawHeader(float x, float y, SizeF cellSize)
    {
        // The label is two header cells wide less 10 units, starts 5 units right of x, and is
        // three rows tall.
        float width = cellSize.getWidth() * 2.0F;
        float top = y;
        SizeF labelSize = new SizeF(width - 10.0F, cellSize.getHeight() * 3.0F);
        DateTimeValue now = DateTimeValue.now().copy();
        String text = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {getRenderContext().getSaveOptions().getProject().get(Prj.NAME.Clone()), CultureInfo.getCurrentCulture().getDateTimeFormat().getShortDatePattern(), now.getDate(), now.getTimeOfDay()});
        Point origin = new Point(x + 5.0F, top);
        ScheduleSnapshot label = (new CellTextRenderer(this.fontProvider.getStyleInfo(), false)).createLabelWrapped(origin.copy(), labelSize.copy(), text, this.page.getTextStyle(), this.page.getFooterTop(), false);
        label.setViewStyle(new SolidBrush(Color.getDefault()));
        this.page.addChild(label);
    }

    final void render()
    {
        float fontSize = getRenderContext().getTextStyle().getFont().getSize();
        // A 10-point font gives rows 2 * 10 - 2 = 18 units high.
        float rowHeight = 2.0F * fontSize - 2.0F;
        // Base cell width is a sample string's measured width; the marker width and 30 units of
        // padding are added below.
        float cellWidth = this.measureRowHeight();
        float padding = 30.0F;
        SizeF headerSize = new SizeF(getRenderContext().getWidth() / 10.0F, rowHeight);
        SizeF markerSize = new SizeF(rowHeight * 2.0F, rowHeight / 10.0F - 1.0F);
        cellWidth = cellWidth + markerSize.getWidth() + padding;
        // Space for cells: viewport width minus two header widths and a 10-unit gap.
        float availableWidth = getRenderContext().getViewport().getRight() - getRenderContext().getViewport().getLeft() - headerSize.getWidth() * 2.0F - 10.0F;
        int cellCount = 18;
        CalendarPainter.GridSize grid = this.computeGridSize(cellWidth, availableWidth, cellCount);
        // Block height is rows times row height as an int, plus 4: three 18-unit rows give 54 + 4
        // = 58.
        this.setOffsetY(TypeUtil.toInt(Float.valueOf((float) grid.getRowCount() * rowHeight), 13) + 4);
        float position = this.page.getFooterTop() - this.getOffsetY() + 12;
        float gridTop = position;
        this.drawHeader(getRenderContext().getViewport().getLeft(), position + 3.0F, headerSize.copy());
        // position now holds the x where cells begin, just past the header and gap.
        position = getRenderContext().getViewport().getLeft() + headerSize.getWidth() * 2.0F + 10.0F;
        GanttChartRowBuilder rowBuilder = new GanttChartRowBuilder(this.page, this.styles, position, gridTop, headerSize.copy(), markerSize.copy(), cellWidth);
        int cellIndex = 0;

        // cellIndex runs on across rows, so cells fill each row left to right before wrapping;
        // nextRow runs after every row, including a part-filled last one.
        for (int row = 0; row < grid.getRowCount() && cellIndex < cellIndices.length; ++row)
        {
            for (int column = 0; column < grid.getColumnCount() && cellIndex < cellIndices.length; ++cellIndex)
            {
                int cellType = cellIndices[cellIndex];
                rowBuilder.addRowByType(cellType);
                ++column;
            }

            rowBuilder.nextRow();
        }

        this.drawFrame();
    }

    public CalendarPainter(PageFooterBox page, TaskBarStyles styles, BarRenderer2 fontProvider)
    {
        this.page = page;
        this.styles = styles;
        this.fontProvider = fontProvider;
    }

    private CalendarPainter.GridSize computeGridSize(float cellWidth, float availableWidth, int cellCount)
    {
        // At least 6 columns: 500 units over 120-unit cells gives ceil(4.17) = 5, raised to 6, and
        // 18 cells then need ceil(18 / 6) = 3 rows.
        int columns = MathHelper.max(6, TypeUtil.toInt(Double.valueOf(MathHelper.ceiling(availableWidth / cellWidth)), 14));
        int rows = TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double) cellCount / (double) columns)), 14);
        return new CalendarPainter.GridSize(rows, columns);
    }

    private void setOffsetY(int offsetY)
    {
        this.offsetY = offsetY;
    }

    final int getOffsetY()
    {
        return this.offsetY;
    }

    private float measureRowHeight()
    {
        String sample = StringDecoder.decode(new byte[] {});
        return TextWrapper.measureWidth(this.fontProvider.getStyleInfo().resolveStyle(this.page.getTextStyle()), sample);
    }

    private WriterContext getRenderContext()
    {
        return this.page.getContext();
    }

    private static final class GridSize
    {
        private int columnCount;
        private int rowCount;

        public GridSize(int rowCount, int columnCount)
        {
            this.setRowCount(rowCount);
            this.setColumnCount(columnCount);
        }

        public final int getColumnCount()
        {
            return this.columnCount;
        }

        private void setColumnCount(int columnCount)
        {
            this.columnCount = columnCount;
        }

        public final int getRowCount()
        {
            return this.rowCount;
        }

        private void setRowCount(int rowCount)
        {
            this.rowCount = rowCount;
        }
    }
}
