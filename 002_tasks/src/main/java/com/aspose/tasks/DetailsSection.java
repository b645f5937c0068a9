package com.aspose.tasks;

import com.aspose.tasks.private_.Drawing.Color;
import com.aspose.tasks.private_.Drawing.PointF;
import com.aspose.tasks.private_.Drawing.RectangleF;
import com.aspose.tasks.private_.Drawing.Size;
import com.aspose.tasks.private_.Drawing.SizeF;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Shape;

import java.util.Iterator;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.drawing.Color;

abstract class DetailsSection<TItem, TPage extends TimephasedGridRenderer>
        extends ChartRowBuilder {
    private final Gridline gridline;
    private final int rowHeight;
    private UsageColumnBase column;
    private final DetailsTextProvider columnText = new DetailsTextProvider();
    private final TextStyle headerStyle;

    protected DetailsSection(
            Project project, TextRenderer footer, SaveOptions opt) {
        super(project, footer, opt);

        headerStyle = resolveStyle(6, createHeaderStyle());
        rowHeight = TypeUtil.toInt(Float.valueOf(headerStyle.getFont().getSize() +
                PaddingConstants.getDefaultPadding().getTop() + PaddingConstants.getDefaultPadding().getBottom()), 13);

        Gridline lineIndex = Gridline.findGridline(getSaveOptions().getGridlineList(), 5);
        if (lineIndex == null) {
            lineIndex = Gridline.createDefault();
        }
        gridline = lineIndex;
    }

    protected final void ensureHeaderColumn() {
        UsageView view3 = getView3();
        int index = getSaveOptions().getView().getColumnList().size();
        if (index > 0) {
            UsageColumnBase column = TypeUtil.as(getSaveOptions().getView().getColumnList().get(index - 1),
                    UsageColumnBase.class);
            if (column != null) {
                setColumn(column);
                if (!view3.getDisplayDetailsHeaderColumn()) {
                    getSaveOptions().getView().getColumnList().removeAt(index - 1);
                }
                return;
            }
        }

        UsageColumnBase column = alignFooterRows();
        column.setUsageView(view3);
        column.setIndex(rowHeight);

        if (view3.getDisplayDetailsHeaderColumn()) {
            getSaveOptions().getView().getColumnList().addItem(column);
        }
        setColumn(column);
    }

    protected final void addRowCells(TimephasedGridRenderer page, SegmentGroup group) {
        IGenericCollection<String> names = getDetailsColumn().getNames();
        int line = 0;
        if (group.getSegments().size() == 0)
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        ShapeGroup segment = (ShapeGroup) group.getSegments().get(group.getSegments().size() - 1);
        Iterator iterator = names.iterator();
        try {
            while (iterator.hasNext())
                addCell(page, group, segment, (String) iterator.next(), line++);
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void addCell(
            TimephasedGridRenderer page, SegmentGroup group, ShapeGroup segment, String state, int line) {
        float ordinate = group.getOrigin().getY() + line * rowHeight;
        Point origin = new Point(getX(), ordinate);
        SizeF size = new SizeF(getDetailsColumn().getWidth(), rowHeight);
        ShapeGroup figure = getRenderer().createTextCell(origin.copy(),
                size.copy().copy(), state, getColumnStyle(getDetailsColumn()),
                TypeUtil.toInt(Float.valueOf(origin.getY() + rowHeight), 13), getDetailsColumn().getStringAlignment());
        figure.setClip(Shape.fromRectangleOnCanvas(new RectangleF(origin.copy(),
                size.copy().copy()), page.getCanvas()));
        segment.add(figure);
        if (line <= getDetailsColumn().getNames().size() - 1)
            addGridline(page, segment, origin.copy());
    }

    private void addGridline(TimephasedGridRenderer page, ShapeGroup segment, Point x) {
        getRenderer().drawGridline(segment, x.copy(), new Point(page.getBounds().getRight(), x.getY()),
                this.gridline);
    }

    protected final TextStyle getColumnStyle(ViewColumn viewColumn) {
        return deriveStyle(headerStyle, viewColumn);
    }

    protected final TextStyle deriveStyle(TextStyle headerStyleValue, ViewColumn viewColumn) {
        TextStyle textStyle = new TextStyle();
        if (TypeUtil.isInstance(viewColumn, UsageColumnBase.class)) {
            textStyle.setColorValue(Color.getDefault().copy());
            textStyle.setBackgroundValue(headerStyleValue.getBackgroundValue().copy());
            textStyle.setBackgroundPattern(headerStyleValue.getBackgroundPattern());
            textStyle.setFontFamily(headerStyleValue.getFont().getName());
            textStyle.setSizeInPoints(headerStyleValue.getFont().getSize());
            textStyle.setItemType(headerStyleValue.getItemType());
        } else {
            textStyle = headerStyleValue;
        }
        return textStyle;
    }

    @Override
    protected int getMinRowHeight() {
        return 40;
    }

    private TextStyle createHeaderStyle() {
        TextStyle textStyle = TextStyle.createDefaultStyle();
        textStyle.setFontStyle(2);
        return textStyle;
    }

    protected final UsageColumnBase getDetailsColumn() {
        return column;
    }

    private void setColumn(UsageColumnBase value) {
        column = value;
    }

    protected abstract UsageColumnBase alignFooterRows();

    protected final int getTotalWidth() {
        return getDetailsColumn().getNames().size() * rowHeight;
    }

    protected final ViewColumnStyleSet buildCell(ResourceAssignment assignment) {
        return columnText.measureAssignment(
                assignment, headerStyle, getSaveOptions().getView().getColumnList(),
                getTotalWidth(), getSaveOptions().getFitContent());
    }

    protected final DetailsTextProvider getFormatter() {
        return columnText;
    }

    protected abstract UsageView getView3();

    @Override
    protected boolean addNotesRows() {
        return true;
    }

    protected final boolean layoutRow(TPage page) {
        if (getPageIndex() < getFirstPageIndex())
            return false;

        boolean hasRows = super.processRow(page);

        if (!getView3().getDisplayDetailsHeaderColumn())
            return hasRows;

        TextStyle style = getRowStyle(0);

        setY(page.getHeaderHeight());

        ShapeGroup bar = drawColumnHeader(page, getDetailsColumn(), style);

        setY(MathHelper.max(getY(),
                TypeUtil.toInt(Float.valueOf(
                        bar.getPosition().getY() + bar.getSize().getHeight()), 13)));

        Iterator iterator = page.getSegmentGroups().iterator();
        try {
            while (iterator.hasNext()) {
                SegmentGroup group = (SegmentGroup) iterator.next();
                Point origin = new Point(getX(), getY());
                int width = getDetailsColumn().getWidth();
                SizeF size = new SizeF(width, group.getOrder());
                ShapeGroup segment = new ShapeGroup(new RectangleF(origin.copy(), size.copy()), null);
                segment.setClip(Shape.fromRectangleOnCanvas(new RectangleF(origin.copy(), size.copy()),
                        page.getCanvas()));
                page.addBackground(segment.getBackground());
                group.getSegments().addItem(segment);
                page.addDrawable(segment);
                addRowCells(page, group);
                setY(getY() + group.getOrder());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        setX(getX() + getDetailsColumn().getWidth());

        return true;
    }

    protected final void removeDetailsColumn() {
        int index = getSaveOptions().getView().getColumnList().size();
        if (index > 0) {
            UsageColumnBase column = TypeUtil.as(getSaveOptions().getView().getColumnList().get(index - 1),
                    UsageColumnBase.class);
            if (column != null) {
                getSaveOptions().getView().getColumnList().removeAt(index - 1);
            }
        }
    }

    @Override
    protected boolean processRow(ReportPage reportPage) {
        return layoutRow((TPage) reportPage);
    }
}
