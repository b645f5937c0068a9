package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Converter;
import com.aspose.tasks.private_.Exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.geometry.PointF;
import com.aspose.tasks.private_.geometry.SizeF;
import com.aspose.tasks.private_.runtime.TypeCheck;

import java.util.Iterator;

/**
 * Renders table of rows and columns on shapes.
 */
class TableRenderer {
    private final int pageIndex;
    private final List<TaskItemCollection> pages;
    private final ColumnWidthCalculator textMeasurer = new ColumnWidthCalculator();
    private final ShapeCanvas surface;
    private final PointF origin = new PointF();
    private List<ViewColumn> columns;
    private List<Object> rows;
    private float headerHeight;

    /**
     * Creates renderer for given view and set of shapes.
     * @param pages Pages that receive the table.
     * @param pageIndex Index of the page to start on.
     * @param surface Canvas that receives the table shapes.
     * @param upperLeft Upper left of table.
     */
    public TableRenderer(List<TaskItemCollection> pages, int pageIndex, ShapeCanvas surface, PointF upperLeft) {
        this.setColumns(new List<ViewColumn>());
        this.setRows(new List<Object>());
        upperLeft.copyTo(this.origin);
        this.pages = pages;
        this.surface = surface;
        this.pageIndex = pageIndex;
    }

    private void writeRows() {
        float top = this.origin.getY() + this.headerHeight;
        float height = this.surface.getRootShape().getOrder();
        TextStyle options = this.surface.getOptions().getLabelStyle();
        int pageIndex = this.pageIndex;
        TaskItemCollection next = pages.getItem(this.pageIndex);
        ShapeCanvas shapeCanvas = this.surface;
        int pagesScrolled = 0;
        int pagesAdded = pages.size();
        Iterator iterator = this.getRows().iterator();
        try {
            while (iterator.hasNext()) {
                List strings = this.formatRow(iterator.next());
                if (strings.size() != this.getColumns().size())
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                float left = this.origin.getX();
                top += height;
                SegmentGroup rowGroup = new SegmentGroup(pageIndex++);
                rowGroup.setPayload(this.textMeasurer.measureMaxWidth(strings, this.getColumns(), options));
                height = rowGroup.getOrder();

                if (top + height > next.getFrame().getBottom()) {
                    ++pagesScrolled;
                    next.add(shapeCanvas);
                    if (pagesAdded > (this.pageIndex + pagesScrolled))
                        next = pages.getItem(this.pageIndex + pagesScrolled);
                    else {
                        next = new TaskItemCollection(this.surface.getHost(), this.pages.getItem(0).getPageSettings().getPageSize());
                        this.pages.addItem(next);
                    }
                    top = next.getFrame().getTop();
                    shapeCanvas = this.newPage();
                    next.add(shapeCanvas);
                }

                for (int columnIndex = 0; columnIndex < strings.size(); ++columnIndex) {
                    ViewColumn column = (ViewColumn) this.getColumns().getItem(columnIndex);
                    PointF upperleft = new PointF(left, top);
                    SizeF size = new SizeF(column.getWidth(), height);

                    rowGroup.getSegments().addItem(this.surface.getHost().measureText(upperleft.toPointF(), size.toSizeF(), (String) strings.getItem(columnIndex), options, next.getFrame().getBottom(), 0));
                    left += (float) column.getWidth();
                }
                shapeCanvas.getShapes().addItem(rowGroup);
            }
        } finally {
            if (TypeCheck.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        next.add(shapeCanvas);
    }

    private void writeHeader() {
        float left = this.origin.getX();
        float top = this.origin.getY() + this.headerHeight;
        TextStyle options = this.surface.getOptions().getHeaderStyle();
        SegmentGroup root = this.surface.getRootShape();
        root.setPayload(this.textMeasurer.measureMaxWidth(this.getColumns().convertAll(new Converter<ViewColumn, String>() {
            @Override
            public String convert(ViewColumn item) {
                return item.getName();
            }
        }), this.getColumns(), options));
        Iterator iterator = this.getColumns().iterator();
        try {
            while (iterator.hasNext()) {
                ViewColumn column = (ViewColumn) iterator.next();
                PointF upperleft = new PointF(left, top);
                SizeF size = new SizeF(column.getWidth(), root.getOrder());
                root.getSegments().addItem(this.surface.getHost().measureText(upperleft.toPointF(), size.toSizeF(), column.getName(), options, this.pages.getItem(0).getFrame().getBottom(), 0));
                left += (float) column.getWidth();
            }
        } finally {
            if (TypeCheck.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Constructs table shapes on surface.
     */
    public final void render() {
        this.writeCaptions();
        this.writeHeader();
        this.writeRows();
    }

    private void writeCaptions() {

        if (!StringHelper.isNullOrEmpty(this.surface.getBorderStyle().getTag())) {
            this.headerHeight = this.textMeasurer.measureTextWidth(StringHelper.normalize(this.surface.getBorderStyle().getTag()), this.surface.getOptions().getFooterStyle(), 200);
            PointF location = new PointF(this.origin.getX(), this.origin.getY());
            SizeF size = new SizeF((float)200, this.headerHeight);
            this.surface.addNode(this.surface.getHost().measureCaptionText(location.toPointF(), size.toSizeF(), StringHelper.normalize(this.surface.getBorderStyle().getTag()), this.surface.getOptions().getFooterStyle(), 0));
        }

        if (!StringHelper.isNullOrEmpty(this.surface.getBorderStyle().getText()))
        {
            float dateHeight = this.textMeasurer.measureTextWidth(this.surface.getBorderStyle().getText(), this.surface.getOptions().getDateStyle(), 200) / 1.5F;
            PointF location = new PointF(this.origin.getX(), this.origin.getY() + this.headerHeight);
            SizeF size = new SizeF(200.0F, dateHeight);
            this.surface.addNode(this.surface.getHost().measureCaptionText(location.toPointF(), size.toSizeF(), this.surface.getBorderStyle().getText(), this.surface.getOptions().getDateStyle(), 0));
            this.headerHeight += dateHeight;
        }
    }

    /**
     * Gets columns that should be displayed in same order.
     */
    public final List<ViewColumn> getColumns() {
        return this.columns;
    }

    public final void setColumns(List<ViewColumn> value) {
        this.columns = value;
    }

    private ShapeCanvas newPage() {
        ShapeCanvas page = new ShapeCanvas(this.surface.getHost());
        page.setOptions(this.surface.getOptions());
        return page;
    }

    private List<String> formatRow(Object row) {
        List cells = new List<>();
        Iterator iterator = this.getColumns().iterator();
        try {
            while (iterator.hasNext()) {
                cells.addItem(((ViewColumn) iterator.next()).getCellText(row));
            }
        } finally {
            if (TypeCheck.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return cells;
    }

    /**
     * Gets objects, that should be shown as rows.
     */
    public final List<Object> getRows() {
        return this.rows;
    }

    public final void setRows(List<Object> value) {
        this.rows = value;
    }
}
