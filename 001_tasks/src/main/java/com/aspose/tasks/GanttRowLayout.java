/*
 * Builds a drawable Gantt row from one current series plus further series and, when visible, draws
 * a rectangle around them. On accept, prepareSeries first fills and clips the current series and
 * adds each of its items as children. It then colors every further series and adds it as a child.
 * Only after that does layoutBars draw the border from the sizes those series report, and finally
 * the base class handles the visitor. Callers reach the series, settings and canvas through the
 * getters, and accept reads the series as they stand at that moment.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.SolidBrush;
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
    /**
     * Renderer that draws the four border lines in layoutBars.
     */
    private final BarRenderer2 canvas;
    private ChartStyles layoutSettings;
    private TaskBoxStyle scrollState;
    /**
     * Top series of the row; its location is the border's top-left corner and its total weight the
     * border width.
     */
    private final SortableOrderedNode currentSeries = new SortableOrderedNode(1);
    /**
     * Series stacked below the current one; their depths add to the border height and their fills
     * alternate in prepareSeries.
     */
    private final ItemList<SortableOrderedNode> seriesList = new ItemList<SortableOrderedNode>();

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
    public void accept(DrawingVisitor item)
    {

        // Runs on every accept, before the border is computed and before the base visitor call.
        prepareSeries();

        if (getLayoutSettings().getVisible())
        {
            layoutBars();
        }
        super.accept(item);
    }

    ///<Summary>
    ///Draws the border around the current series and all series below it.
    ///</Summary>
    private void layoutBars()
    {

        // The width comes from the current series only; the height is its depth plus the depth of
        // every further series, for example 20 + 20 + 30 = 70 with two extra series of depth 20
        // and 30.
        float columnBreadth = this.currentSeries.getTotalWeight();
        float sectionLength = this.currentSeries.getDepth();

        Iterator iterator = this.seriesList.iterator();
        try
        {
            while (iterator.hasNext())
            {
                sectionLength += (float) ((SortableOrderedNode) iterator.next()).getDepth();
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        Point topLeft = this.currentSeries.getPrimaryValue().getLocation().copy();

        // When the current series has an empty location and further series exist, the first of
        // them is given that same location.
        if(Point.areEqual(topLeft, Point.EMPTY) && this.seriesList.size() > 0 )
        {
            this.seriesList.get(0).getPrimaryValue().setLocation(topLeft);
        }

        // A width below 1e-07 counts as zero, so the first further series' total weight is used
        // instead.
        if (columnBreadth < 1e-07 && this.seriesList.size() > 0)
        {
            columnBreadth = this.seriesList.get(0).getTotalWeight();
        }

        Point topRight = new Point(topLeft.getX() + columnBreadth, topLeft.getY());
        Point bottomRight = new Point(topRight.getX(), topRight.getY() + sectionLength);
        Point bottomLeft = new Point(topLeft.getX(), bottomRight.getY());

        // The lines go top, right, bottom and left in turn, each with copies of its end points and
        // the gridline settings.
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
        float totalLength = this.currentSeries.getTotalWeight();
        // The current series is filled with the fill pattern and clipped to a rectangle at its
        // location, total weight wide and depth tall.
        this.currentSeries.setFill(new SolidBrush(getLayoutSettings().getFillPattern()));
        this.currentSeries.setClip(Shape.fromRect(new RectangleF(this.currentSeries.getPrimaryValue().getLocation().copy(), new SizeF(totalLength, this.currentSeries.getDepth()))));

        this.addChild(this.currentSeries);

        Iterator barIterator = this.currentSeries.getItems().iterator();
        try
        {
            while (barIterator.hasNext())
            {
                // Each item of the current series is added as a child of that series.
                ScheduleSnapshot s = (ScheduleSnapshot) barIterator.next();
                this.currentSeries.addChild(s);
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
                SortableOrderedNode matrixLayoutRow = (SortableOrderedNode) seriesIterator.next();
                Color backImg;
                if (getLayoutSettings().getShowLabels())
                {
                    colorToggle += 1;
                    // With labels on, the first further series gets the primary pattern, the
                    // second the secondary and the third the primary again. With labels off, every
                    // one gets the secondary pattern.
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
                        matrixLayoutRow.addChild((ScheduleSnapshot) rowBarIterator.next());
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(rowBarIterator, ClosableIterator.class))
                    {
                        ((ClosableIterator) rowBarIterator).dispose();
                    }
                }
                // Further series are drawn with no outline, only their background fill.
                matrixLayoutRow.setStroke((Pen)null);
                matrixLayoutRow.setFill(new SolidBrush(backImg));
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



    public final SortableOrderedNode getCurrentSeries() {
        return currentSeries;
    }

    /**
     * Returns the list itself, so series added to it by callers are the ones laid out on accept.
     */
    public final ItemList<SortableOrderedNode> getSeriesList() {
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
