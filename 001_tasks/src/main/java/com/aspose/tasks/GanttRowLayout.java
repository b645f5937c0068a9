package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.DrawableItem;
import com.aspose.tasks.private_.drawing.ShapeBounds;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.graphics.BrushHolder;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/// <summary>
/// Lays out a Gantt row made of a current series and a list of further series.
/// </summary>
class GanttRowLayout extends AbstractDrawable
{
    private final BarRenderer2 canvas;
    private ChartStyles layoutSettings;
    private TaskBoxStyle scrollState;
    private final TimephasedRow currentSeries = new TimephasedRow(1);
    private final ItemList<TimephasedRow> seriesList = new ItemList<TimephasedRow>();

    /// <summary>
    /// Initializes a new instance of the Gantt row layout.
    /// </summary>
    /// <param name="canvas">The bar renderer.</param>
    public GanttRowLayout(BarRenderer2 canvas)
    {
        this.canvas = canvas;
        setLayoutSettings(new ChartStyles());
        setScrollState(new TaskBoxStyle(StringUtil.EMPTY, Point.EMPTY.copy()));
    }

    ///<Summary>
    ///Prepares the series and, when visible, draws the row border before adding the item.
    ///</Summary>
    @Override
    public void addItem(DrawableItem item)
    {

        prepareSeries();

        if (getLayoutSettings().getVisible())
        {
            layoutBars();
        }
        super.addItem(item);
    }

    ///<Summary>
    ///Draws the border around the current series and all series below it.
    ///</Summary>
    private void layoutBars()
    {

        float columnBreadth = this.currentSeries.sumValues();
        float sectionLength = this.currentSeries.getLevel();

        Iterator iterator = this.seriesList.iterator();
        try
        {
            while (iterator.hasNext())
            {
                sectionLength += (float) ((TimephasedRow) iterator.next()).getLevel();
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        Point topLeft = this.currentSeries.getFirstValue().copy();

        if(Point.areEqual(topLeft, Point.EMPTY) && this.seriesList.size() > 0 )
        {
            this.seriesList.get(0).getFirstValue().setPoint(topLeft);
        }

        if (columnBreadth < 1e-07 && this.seriesList.size() > 0)
        {
            columnBreadth = this.seriesList.get(0).sumValues();
        }

        Point topRight = new Point(topLeft.getX() + columnBreadth, topLeft.getY());
        Point bottomRight = new Point(topRight.getX(), topRight.getY() + sectionLength);
        Point bottomLeft = new Point(topLeft.getX(), bottomRight.getY());

        this.canvas.drawGridline(this, topLeft.copy(), topRight.copy(),
                this.getLayoutSettings().getGridline());
        this.canvas.drawGridline(this, topRight.copy(), bottomRight.copy(),
                this.getLayoutSettings().getGridline());
        this.canvas.drawGridline(this, bottomRight.copy(), bottomLeft.copy(),
                this.getLayoutSettings().getGridline());
        this.canvas.drawGridline(this, bottomLeft.copy(), topLeft.copy(),
                this.getLayoutSettings().getGridline());
    }


    ///<Summary>
    ///A method to arrange a series list, so we can render the Gantt layout.
    ///</Summary>
    private void prepareSeries()
    {
        float totalLength = this.currentSeries.sumValues();
        this.currentSeries.setData(new BrushHolder(getLayoutSettings().getFillPattern()));
        this.currentSeries.setData(ShapeBounds.of(new RectangleF(this.currentSeries.getFirstValue().copy(), new SizeF(totalLength, this.currentSeries.getLevel()))));

        this.addChild(this.currentSeries);

        Iterator barIterator = this.currentSeries.getItems().iterator();
        try
        {
            while (barIterator.hasNext())
            {
                ScheduleSnapshot s = (ScheduleSnapshot) barIterator.next();
                this.currentSeries.addBar(s);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(barIterator, ClosableIterator.class))
            {
                ((ClosableIterator) barIterator).dispose();
            }
        }

        this.addChild(this.currentSeries);


        int colorToggle = 0;

        Iterator seriesIterator = this.seriesList.iterator();
        try
        {
            while (seriesIterator.hasNext())
            {
                TimephasedRow matrixLayoutRow = (TimephasedRow) seriesIterator.next();
                Brush backImg;
                if (getLayoutSettings().getShowLabels())
                {
                    colorToggle += 1;
                    backImg = (colorToggle % 2) == 1
                            ? getLayoutSettings().getPrimaryPattern()
                            : getLayoutSettings().getSecondaryPattern();
                }
                else
                {
                    backImg = getLayoutSettings().getSecondaryPattern();
                }

                Iterator rowBarIterator = matrixLayoutRow.getItems().iterator();
                try
                {
                    while (rowBarIterator.hasNext())
                    {
                        matrixLayoutRow.addBar((ScheduleSnapshot) rowBarIterator.next());
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(rowBarIterator, ClosableIterator.class))
                    {
                        ((ClosableIterator) rowBarIterator).dispose();
                    }
                }
                matrixLayoutRow.setOwner((Pen)null);
                matrixLayoutRow.setData(new BrushHolder(backImg));
                this.addChild(matrixLayoutRow);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(seriesIterator, ClosableIterator.class))
            {
                ((ClosableIterator) seriesIterator).dispose();
            }
        }
    }

    public final BarRenderer2 getCanvas() {
        return canvas;
    }



    public final TimephasedRow getCurrentSeries() {
        return currentSeries;
    }

    public final ItemList<TimephasedRow> getSeriesList() {
        return seriesList;
    }



    public final ChartStyles getLayoutSettings() {
        return layoutSettings;
    }

    public final void setLayoutSettings(ChartStyles value) {
        layoutSettings = value;
    }



    public final TaskBoxStyle getScrollState() {
        return scrollState;
    }

    public final void setScrollState(TaskBoxStyle value) {
        scrollState = value;
    }



}
