/*
 * Lays a table view out onto a list of pages, keeping a pen position (X, Y) and a current page
 * index that every layout method reads and moves. `update` drives each pass: `resetState` clears
 * the pages and runs `prepareRows`, then `measureColumns`, which adds pages in batches of
 * `getColumnCount` whenever the columns overflow the right margin. Unless only measuring,
 * `layoutColumns` then places the column headers, and the subclass `buildContent` emits rows
 * through the cell renderers. The cell renderers advance Y and move to a new page when the
 * available height is exceeded. Afterwards page numbers are set, footers may be aligned, note
 * pages may be appended, and the final page count is written back to the save options.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Base layout engine for paged table views.
 */
abstract class TaskTableLayout<T extends PageSection> extends ItemViewBase<T> implements SaveOptionsProvider
{
    /**
     * Vertical pen position. Each rendered cell adds its row depth to it, and the result is
     * compared with the section's available height to detect page overflow.
     */
    private int currentY;

    /**
     * Horizontal pen position. It is reset to a page's left margin and grows by each column width
     * as columns are placed.
     */
    private int currentX;

    /**
     * Index into `getItemList` of the page being filled. It grows by `getColumnCount` when columns
     * overflow sideways and by one when rows overflow downward.
     */
    private int pageIndex;

    /**
     * Extra amount added in `computeRowOffset`. It stays zero unless a subclass calls
     * `setLeftOffset`.
     */
    private int leftOffset;

    /**
     * Taken from the save options' view settings in the constructor. Every page-info lookup checks
     * it for null first.
     */
    private com.aspose.tasks.View view;

    /**
     * NaN means the value has not been computed yet. `getCachedRowHeight` fills it once, and
     * `resetState` does not clear it, so it survives later `update` passes.
     */
    private float cachedRowHeight = Float.NaN;

    /**
     * Created on first use by `getGridStyles` and reused afterwards.
     */
    private com.aspose.tasks.TextStyleSet gridStyles;

    /**
     * Created on first use by `getTableCache` and reused afterwards.
     */
    private com.aspose.tasks.TextStyleResolver tableCache;

    /**
     * Supplies filters, styles, gridlines and views for the layout, and receives the page count at
     * the end of `update`.
     */
    private final com.aspose.tasks.SaveOptions saveOptions;

    /**
     * Exposed to subclasses through `getNamedResources`; nothing in this class adds entries.
     */
    private final GenericDictionary<String, com.aspose.tasks.ViewColumnStyleSet> namedResources
            = new Dictionary<String, com.aspose.tasks.ViewColumnStyleSet>();

    /**
     * Created on first use by `getFooters` and reused afterwards.
     */
    private com.aspose.tasks.TextConverter footers;

    protected TaskTableLayout(Project mpp, com.aspose.tasks.BarRenderer2 renderer, com.aspose.tasks.SaveOptions options)
    {
        super(mpp, renderer);
        this.saveOptions = options;
        // The view settings are read before the page-size check, so `options` is dereferenced
        // immediately.
        this.setView2(options.getViewSettings());
        // A layout with an empty page size cannot place anything, so construction fails with
        // `InvalidOperationException`.
        if (this.getPageSettings2().equals(com.aspose.tasks.private_.drawing.SizeF.EMPTY.copy()))
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Builds one header cell at the pen position and returns its group. The width comes from
     * `computeColumnWidth` and the height from the cached row height. The group is added both to
     * the section header and to the section items, then filled with either an icon or the column
     * name.
     */
    protected final ScheduleSnapshot createColumnHeader(T section, ViewColumn column,
            TextStyle style)
    {
        com.aspose.tasks.private_.drawing.Point p = new com.aspose.tasks.private_.drawing.Point(this.getCurrentX(), this.getCurrentY());
        // The width may come back narrower than the column when the column would reach the right
        // margin.
        int width = this.computeColumnWidth(section, column);
        // Records the cell's right edge on the section, using the possibly clipped width.
        section.setCellRight(this.getCurrentX() + width);
        com.aspose.tasks.private_.drawing.SizeF sz = new com.aspose.tasks.private_.drawing.SizeF(width, this.getCachedRowHeight());
        com.aspose.tasks.RectangleF extgr = new com.aspose.tasks.RectangleF(
                p.copy().copy(), sz.copy());
        ScheduleSnapshot grp = new ScheduleSnapshot(
                new com.aspose.tasks.RectangleF(p.copy().copy(), sz.copy()),
                section.getConfig());
        // Clipping to the cell rectangle keeps the header content from drawing over neighbouring
        // cells.
        grp.setClip(com.aspose.tasks.private_.drawing.Shape.fromRect(extgr.copy()));
        section.getHeader2().addChild(grp);
        section.getItems().addItem(grp);
        if (FieldNameFormatter.isSpecialCode(column.getField()))
        {
            // The icon is centred horizontally and drawn 2 units below the top edge. For example,
            // a cell 40 wide with a 16-wide icon places the icon 12 units from the cell's left
            // edge.
            com.aspose.tasks.private_.drawing.SizeF calendarSize = ImageResources.getIconSize().copy();
            grp.addChild(new com.aspose.tasks.private_.drawing.ImageElement(
                    new com.aspose.tasks.private_.drawing.Point(p.getX() + width / 2 - calendarSize.getWidth() / 2, p.getY() + 2), calendarSize.copy(),
                    ImageResources.getIndicatorHeaderIcon()));
        }
        else
        {
            // The text baseline sits one font size below the cell top and 1 unit in from the left
            // edge. The clip is narrowed by the same 1 unit so the text stays inside the cell.
            com.aspose.tasks.private_.drawing.TextDrawCommand tb = this.getRenderer().createText(new com.aspose.tasks.private_.drawing.Point(p.getX() + 1,
                    p.getY() + style.getFont().getSize()), sz.copy(), column.getName(), style, 0);
            tb.setClip(com.aspose.tasks.private_.drawing.Shape.fromRect(new com.aspose.tasks.RectangleF(
                    new com.aspose.tasks.private_.drawing.Point(p.getX() + 1, p.getY()), new com.aspose.tasks.private_.drawing.SizeF(
                            sz.getWidth() - 1, sz.getHeight())), null));
            grp.addChild(tb);
        }
        return grp;
    }

    /**
     * Chooses how a task cell is drawn from the column's field: icon lists for special codes and
     * one specific field, text for everything else.
     */
    protected final void renderTaskCell(PageSection section, SortableOrderedNode group, ViewColumn column,
            ColumnTextStyle style, Task task, int[] rowCounter)
    {
        int width = this.computeColumnWidth(section, column);
        if (FieldNameFormatter.isSpecialCode(column.getField())
                || (column.getField() == 188744960))
        {
            if (column.getField() == 188744960)
            {
                // The manual-task flag selects one of two icons. The icon is wrapped in a one-item
                // list so `renderCellTexts` can draw it like any indicator list.
                byte[] text = (task.getTypedAttribute(NullableBool.class,
                        Tsk.IS_MANUAL.Clone())).getValue() ? ImageResources.getManualTaskIcon()
                        : ImageResources.getAutoTaskIcon();
                ItemList<byte[]> list = new ItemList<byte[]>();
                list.addItem(text);
                this.renderCellTexts(section, group, width, rowCounter, list);
            }
            else
            {
                // Special-code fields show every indicator icon the task has.
                ItemList<byte[]> texts = ImageResources.getTaskIndicators(task);
                this.renderCellTexts(section, group, width, rowCounter, texts);
            }
        }
        else
        {
            // Stretching, which selects the wrapped label, is turned on only for the one field
            // compared here.
            this.renderTextCell(section, group, style, width, rowCounter, column.getStringAlignment(),
                    column.getField() == 188743694);
        }
    }

    /**
     * Draws a row of icons into one cell, then advances Y and handles page overflow. `rowCounter`
     * is a one-element array, so the reset to zero on overflow is visible to the caller.
     */
    protected final void renderCellTexts(PageSection section, SortableOrderedNode segmentGrp, int width,
            int[] rowCounter, ItemList<byte[]> cellTexts)
    {
        // Overflow threshold: the section's available height converted to an int.
        int thr = TypeUtil.toInt(Float.valueOf(section.getAvailableHeight()), 13);
        com.aspose.tasks.private_.drawing.Point p = new com.aspose.tasks.private_.drawing.Point(this.getCurrentX(), this.getCurrentY());
        // The cell is as tall as the row group's depth.
        com.aspose.tasks.private_.drawing.SizeF ext = new com.aspose.tasks.private_.drawing.SizeF(width, segmentGrp.getDepth());
        // An empty label acts as the clipped container that the icons are added to.
        ScheduleSnapshot sg2 = this.getRenderer()
                .createLabelWithLines(p.copy().copy(), ext.copy().copy(),
                        StringUtil.EMPTY, null, section.getAvailableHeight(),
                        0);
        sg2.setClip(com.aspose.tasks.private_.drawing.Shape.fromRect(new com.aspose.tasks.RectangleF(
                p.copy().copy(), ext.copy().copy()),
                section.getConfig()));
        com.aspose.tasks.private_.drawing.SizeF sz = ImageResources.getIconSize().copy();
        float x = p.getX() + 2;
        float y2 = p.getY() + 1;
        // Icons stop once the next line would start at or below the bottom of the row, so extra
        // icons are dropped.
        for (int i = 0; i < cellTexts.size() && y2 - p.getY()
                < segmentGrp.getDepth(); ++i)
        {
            byte[] text = cellTexts.get(i);
            // Empty entries are skipped without advancing X, so they leave no gap.
            if (text.length == 0)
                continue;
            sg2.addChild(new com.aspose.tasks.private_.drawing.ImageElement(new com.aspose.tasks.private_.drawing.Point(x, y2), sz.copy(), text));
            x += sz.getWidth() + 2;
            // Wraps when another icon would not fit. With width 40 and 16-wide icons: the first
            // icon is at +2, so X becomes +20; 20+16=36 fits, so the second is at +20 and X
            // becomes +38; 38+16=54 exceeds 40, so X returns to +2 and Y drops by 18.
            if (x - p.getX() + sz.getWidth() > width)
            {
                // wrap to the start of the next line
                x = p.getX() + 2;
                y2 += sz.getHeight() + 2;
            }
        }
        segmentGrp.getItems().addItem(sg2);
        TypeUtil.as(section, com.aspose.tasks.RenderableText.class)
                .applyFormat(sg2);
        // Several cells of the same row share one group, so the group is added to the section only
        // once.
        if (!section.getElements().containsItem(segmentGrp))
            section.getElements().addItem(segmentGrp);
        this.setCurrentY(this.getCurrentY() + segmentGrp.getDepth());
        section.setCount(this.getCurrentY());
        // On overflow, a row that is alone on the page is shrunk to the remaining gap (available
        // height minus total height) and stays there. Otherwise layout moves to the next page, Y
        // restarts at that section's total height, and the row counter is zeroed.
        if (this.getCurrentY() > thr)
        {
            if (section.getElements().size() <= 1)
            {
                float gap = section.getAvailableHeight() - section.getTotalHeight();
                segmentGrp.setDepth(TypeUtil.toInt(Float.valueOf(gap), 13));
            }
            else
            {
                this.setPageIndex(this.getPageIndex() + 1);
                this.setCurrentY(section.getTotalHeight());
                rowCounter[0] = 0;
            }
        }
    }

    /**
     * The new page is numbered one past the current page count and gets a copy of the page
     * settings size. The caller must add it to the item list.
     */
    protected final T createNextPage()
    {
        return this.createPage(this.getItemList().size() + 1, this.getPageSettings2().copy());
    }

    /**
     * Projects resource segments to the current row.
     *
     * @param section Page section.
     * @param group Segment group slot.
     * @param column View column descriptor.
     * @param res Resource instance.
     * @param rowCounter Row counter holder.
     * @param style Column style.
     */
    protected final void renderResourceCell(PageSection section, SortableOrderedNode group, ViewColumn column,
            Resource res, int[] rowCounter, ColumnTextStyle style)
    {
        ColumnTextStyle s = style;
        int width = this.computeColumnWidth(section, column);
        // Special-code fields show the resource's indicator icons; every other field is drawn as
        // text that is never stretched.
        if (FieldNameFormatter.isSpecialCode(column.getField()))
        {
            ItemList<byte[]> texts = ImageResources.getResourceIndicators(res);
            this.renderCellTexts(section, group, width, rowCounter, texts);
        }
        else
        {
            this.renderTextCellDefault(section, group, s, width, rowCounter, column.getStringAlignment());
        }
    }

    /**
     * Draws one text cell at the pen position. `stretch` selects a wrapped label; otherwise the
     * label honours `alignment`. Y then advances by the row depth and page overflow is handled.
     */
    protected final void renderTextCell(PageSection section, SortableOrderedNode group, ColumnTextStyle style,
            int width, int[] rowCounter, int alignment, boolean stretch)
    {
        int thr = TypeUtil.toInt(Float.valueOf(section.getAvailableHeight()), 13);
        com.aspose.tasks.private_.drawing.Point p = new com.aspose.tasks.private_.drawing.Point(this.getCurrentX(), this.getCurrentY());
        com.aspose.tasks.private_.drawing.SizeF sz = new com.aspose.tasks.private_.drawing.SizeF(width, group.getDepth());
        ScheduleSnapshot sg = stretch
                ? this.getRenderer().createLabelWrapped(p.copy(), sz.copy(), style.getText(),
                        style.getStyle(), section.getAvailableHeight(), true)
                : this.getRenderer().createLabelWithLines(p.copy(), sz.copy(), style.getText(), style.getStyle(),
                        section.getAvailableHeight(), alignment);
        sg.setClip(com.aspose.tasks.private_.drawing.Shape.fromRect(
                new com.aspose.tasks.RectangleF(p.copy(), sz.copy()), section.getConfig()));
        // The section count is first set to the label's bottom edge, then overwritten below with
        // the advanced Y.
        section.setCount(TypeUtil.toInt(Float.valueOf(sg.getBounds().getBottom()), 13));
        group.getItems().addItem(sg);
        section.applyFormat(sg);
        if (!section.getElements().containsItem(group))
            section.getElements().addItem(group);
        this.setCurrentY(this.getCurrentY() + group.getDepth());
        section.setCount(this.getCurrentY());
        // Same overflow rule as for icon cells. When other rows already share the page, this row's
        // group is also removed from the page before moving on, so it is not left on the previous
        // page.
        if (this.getCurrentY() > thr)
        {
            if (section.getElements().size() <= 1)
            {
                float gap = section.getAvailableHeight() - section.getTotalHeight();
                group.setDepth(TypeUtil.toInt(Float.valueOf(gap), 13));
                return;
            }
            section.getElements().removeItem(group);
            this.setPageIndex(this.getPageIndex() + 1);
            this.setCurrentY(section.getTotalHeight());
            rowCounter[0] = 0;
        }
    }

    private void renderTextCellDefault(PageSection section, SortableOrderedNode group, ColumnTextStyle style,
            int width, int[] rowCounter, int alignment)
    {
        // Plain text cells go through the same path with stretching turned off.
        this.renderTextCell(section, group, style, width, rowCounter, alignment, false);
    }

    /**
     * Emits content rows for the current layout pass.
     */
    protected abstract void buildContent();

    /**
     * Second pass that places column headers onto the pages that `measureColumns` already created.
     * Each header is repeated on every page of the current horizontal band.
     */
    private void layoutColumns()
    {
        // With no pages there is nowhere to draw, so nothing is placed.
        if (this.getItemList().size() == 0)
            return;
        // Headers use the style with id 0, which is also the basis of `computeRowHeight`.
        TextStyle style = this.getStyleById(0);
        this.setCurrentX(this.getCurrentPage().getMargins().getLeft());
        com.aspose.tasks.ViewColumnCursor cursor = this.createColumnCursor();
        ViewColumn column;
        while ((column = cursor.next()) != null)
        {
            // A band spans `getColumnCount` consecutive pages starting at `pageIndex`.
            for (int i = 0; i < this.getColumnCount(); ++i)
            {
                T page = this.getItemList().get(i + this.getPageIndex());
                PageSection rp = (PageSection)page;
                // Headers start at the top of the page's header area.
                this.setCurrentY(rp.getHeaderLines());
                // When the column does not fit, the cursor is reset and the remaining pages of
                // this band are skipped. X still advances below, which lets the right-margin check
                // move on to the next band.
                if (!this.fitsInPage(page, column.getWidth()))
                {
                    cursor.reset();
                    break;
                }
                this.createColumnHeader(page, column, style);
            }
            this.setCurrentX(this.getCurrentX() + column.getWidth());
            // Past the right margin, layout jumps to the next band of pages and restarts X at the
            // left margin and Y at the header area.
            if (this.getCurrentX() > this.getCurrentPage().getMargins().getRight())
            {
                this.setPageIndex(this.getPageIndex() + this.getColumnCount());
                this.setCurrentX(this.getCurrentPage().getMargins().getLeft());
                this.setCurrentY(this.getCurrentPage().getHeaderLines());
            }
        }
    }

    /**
     * Builds the final items for this layout pass.
     *
     * @param measureOnly {@code true} when only measurement should run.
     */
    @Override
    public final void update(boolean measureOnly)
    {
        // `resetState` rebuilds the page list and measures the columns, so every call starts from
        // empty pages.
        this.resetState();
        // A measure-only pass skips header placement, page numbering and footer alignment. It
        // still builds content and adds note pages, so the page count it yields includes them.
        if (!measureOnly)
        {
            this.layoutColumns();
        }
        this.buildContent();
        this.onLayoutComplete(measureOnly);
        if (!measureOnly)
        {
            this.setRowLevel(this.getItemList().size());
            if (this.shouldReduceFooterGap())
            {
                this.alignFooterRows();
            }
        }
        // Note pages are appended only when the view has page settings and its print-notes option
        // is on.
        if (this.getView2() != null && this.getView2().getPageInfo() != null
                && this.getView2().getPageInfo().getPageSettings() != null
                && this.getView2().getPageInfo().getPageViewSettings().getPrintNotes())
        {
            this.addNotesRows();
        }
        // The page count is written back after the base update, reflecting every page added by
        // this pass.
        super.update(measureOnly);
        this.getSaveOptions().setPageCount(this.getItemList().size());
    }

    protected void onLayoutComplete(boolean measureOnly)
    {
    }

    protected float computeRowHeight()
    {
        // For example, an 8-point font for style 0 gives a row height of 16.
        return this.getStyleById(0).getFont().getSize() * 2;
    }

    /**
     * Returns the left offset plus the gap between page height and available height, plus padding.
     * The padding is 15% of the page height, capped at 100. The sum is capped at the page height.
     */
    protected final float computeRowOffset(PageSection page)
    {
        int offset = this.getLeftOffset();
        float diff = page.getSize().getHeight() - page.getAvailableHeight();
        float pad = MathHelper.min(100f, 15.0f * (page.getSize().getHeight() / 100.0f));
        // Example: page height 800, available height 700, offset 0. The padding is min(100, 120) =
        // 100, so the result is 0 + 100 + 100 = 200, which is within 800.
        float next = offset + diff + pad;
        if (next <= page.getSize().getHeight())
            return next;
        return page.getSize().getHeight();
    }

    protected final void advanceRowGroup(T page, int[] rowCounter)
    {
        // Once X has reached the right margin, the caller's row counter moves on and X returns to
        // the left margin.
        if (this.getCurrentX() >= page.getMargins().getRight())
        {
            rowCounter[0] = rowCounter[0] + 1;
            this.setCurrentX(page.getMargins().getLeft());
        }
    }

    protected final boolean fitsInPage(T page, int width)
    {
        // A column fits if it ends within the right margin. A column at least as wide as the
        // right-margin coordinate is also accepted, so it is placed rather than forcing new pages
        // forever. For example, X=500, width 100, right 550 gives 600>550 with 100<550, so it does
        // not fit.
        return this.getCurrentX() + width <= page.getMargins().getRight() || width >= page.getMargins().getRight();
    }

    /**
     * Creates a new report page instance.
     *
     * @param rows One-based number of the new page.
     * @param sz Page size.
     * @return Report page.
     */
    protected abstract T createPage(int rows, com.aspose.tasks.private_.drawing.SizeF sz);

    /**
     * Draws a horizontal border line across the page.
     *
     * @param section Page section.
     */
    protected final void drawRowBorders(PageSection section)
    {
        // The line runs from the left to the right margin at the section's `getCount3` height.
        com.aspose.tasks.private_.drawing.Point p1 = new com.aspose.tasks.private_.drawing.Point(section.getMargins().getLeft(),
                section.getCount3());
        com.aspose.tasks.private_.drawing.Point p2 = new com.aspose.tasks.private_.drawing.Point(section.getMargins().getRight(),
                section.getCount3());
        this.getRenderer().drawGridline(section, p1.copy(), p2.copy(),
                com.aspose.tasks.Gridline.createDefault());
    }

    /**
     * Prepares state before the columns are measured.
     */
    protected abstract void prepareRows();

    /**
     * Starts the measurement pass.
     */
    protected abstract void beginLayout();

    /**
     * Passes the page count to all pages.
     *
     * @param depth Total number of pages.
     */
    protected final void setRowLevel(int depth)
    {
        // Every page receives the same value; `update` passes the total page count. The iterator
        // is disposed afterwards if it supports that.
        Iterator<T> it = this.getItemList().iterator();
        try
        {
            while (it.hasNext())
            {
                T page = it.next();
                page.setPageNumber(depth);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(it, ClosableIterator.class))
            {
                ((ClosableIterator)it).dispose();
            }
        }
    }

    /**
     * First pass. It finds how many horizontal bands the columns need and adds `getColumnCount`
     * pages for each extra band. `beginLayout` must create the first pages; otherwise nothing is
     * measured.
     */
    private void measureColumns()
    {
        this.beginLayout();
        if (this.getItemList().size() == 0)
            return;
        // `pageIndex` stays 0 for the whole pass, so every fit test uses the first page's margins.
        this.setPageIndex(0);
        this.setCurrentX(this.getCurrentPage().getMargins().getLeft());
        com.aspose.tasks.ViewColumnCursor cursor = this.createColumnCursor();
        int currentCount = 0;
        // The start value (-1, -1) cannot match a real range, so the first overflow never triggers
        // the error below.
        com.aspose.tasks.ViewColumnCursor.Position state = new com.aspose.tasks.ViewColumnCursor.Position(-1, -1);
        ViewColumn column;
        while ((column = cursor.next()) != null)
        {
            if (!this.fitsInPage(this.getCurrentPage(), column.getWidth()))
            {
                com.aspose.tasks.ViewColumnCursor.Position dummyState = cursor.currentRange().copy();
                // Overflowing twice at the same column range means a new band made no progress, so
                // the pass fails instead of adding pages endlessly.
                if (com.aspose.tasks.ViewColumnCursor.Position.matchesPair(state, dummyState))
                {
                    throw new TasksException(StringDecoder.decode(new byte[]{}));
                }
                dummyState.copyInto(state);
                for (int i = 0; i < this.getColumnCount(); ++i)
                {
                    PageSection p = this.createNextPage();
                    ((ItemList)this.getItemList()).addItem(p);
                }
                this.setCurrentX(this.getCurrentPage().getMargins().getLeft());
                // After adding a band, X restarts at the left margin and the cursor is reset
                // before the next column is read.
                cursor.reset();
                ++currentCount;
                continue;
            }
            this.setCurrentX(this.getCurrentX() + column.getWidth());
        }
        this.setCurrentX(this.getCurrentPage().getMargins().getLeft());
        // The scroll offset is the number of bands; for example, two overflows give 3.
        this.setScrollOffset(currentCount + 1);
    }

    /**
     * Resolves the actual width available for a column on the page.
     *
     * @param section Page section.
     * @param col Column descriptor.
     * @return Available width.
     */
    protected final int computeColumnWidth(PageSection section, ViewColumn col)
    {
        // When the column would reach or pass the right margin, the returned width is the right
        // margin minus X minus the left margin. For example, right 550, left 30, X 500 gives 20
        // instead of the column's width of 100.
        if (col.getWidth() + this.getCurrentX() >= section.getMargins().getRight())
        {
            return section.getMargins().getRight() - this.getCurrentX() - section
                    .getMargins().getLeft();
        }
        return col.getWidth();
    }

    /**
     * Current vertical cursor.
     *
     * @return Current Y coordinate.
     */
    protected final int getCurrentY()
    {
        return this.currentY;
    }

    /**
     * Sets the current vertical cursor.
     *
     * @param value Y coordinate.
     */
    protected final void setCurrentY(int value)
    {
        this.currentY = value;
    }

    /**
     * Current horizontal cursor.
     *
     * @return Current X coordinate.
     */
    protected final int getCurrentX()
    {
        return this.currentX;
    }

    /**
     * Sets the current horizontal cursor.
     *
     * @param value X coordinate.
     */
    protected final void setCurrentX(int value)
    {
        this.currentX = value;
    }

    /**
     * Current page.
     *
     * @return Current page.
     */
    protected final T getCurrentPage()
    {
        return this.getItemList().get(this.getPageIndex());
    }

    /**
     * Current page index.
     *
     * @return Page index.
     */
    protected final int getPageIndex()
    {
        return this.pageIndex;
    }

    /**
     * Sets the current page index.
     *
     * @param value Page index.
     */
    protected final void setPageIndex(int value)
    {
        this.pageIndex = value;
    }

    /**
     * Row height passed to the grid styles.
     */
    protected int getMinRowHeight()
    {
        // A fixed value of 20 that subclasses may override.
        return 20;
    }

    private float getCachedRowHeight()
    {
        // The NaN check computes the row height only once per instance.
        if (DoubleUtils.isNaN(this.cachedRowHeight))
        {
            this.cachedRowHeight = this.computeRowHeight();
        }
        return this.cachedRowHeight;
    }

    protected final com.aspose.tasks.TextStyleSet getGridStyles()
    {
        if (this.gridStyles == null)
        {
            // Styles 7, 9 and 8 are passed in that order to build the set. Its initial index is
            // then replaced by the computed row height.
            TextStyle hdr = this.getStyleById(7);
            TextStyle ftr = this.getStyleById(8);
            TextStyle ftr2 = this.getStyleById(9);
            this.gridStyles = new com.aspose.tasks.TextStyleSet(hdr, ftr2, ftr,
                    TypeUtil.toInt(Float.valueOf(-1.0f), 13));
            float height = this.computeRowHeight();
            this.gridStyles.updateIndex(TypeUtil.toInt(Float.valueOf(height), 13));
        }
        return this.gridStyles;
    }

    /**
     * Offset added when the footer row offset is computed.
     *
     * @return Offset.
     */
    protected final int getLeftOffset()
    {
        return this.leftOffset;
    }

    /**
     * Sets the offset added when the footer row offset is computed.
     *
     * @param value Offset.
     */
    protected final void setLeftOffset(int value)
    {
        this.leftOffset = value;
    }

    protected final TextStyleResolver getTableCache()
    {
        TextStyleResolver dispatch = this.tableCache;
        if (dispatch != null)
            return dispatch;
        // Built from the save options, the renderer's style info, the text styles and the table
        // text styles, then stored for later calls.
        dispatch = new TextStyleResolver(this.getSaveOptions(), this.getRenderer().getStyleInfo(), this.getTextStyles(), this.getTableTextStyles());
        this.tableCache = dispatch;
        return dispatch;
    }

    protected GenericListAdapter<TaskEntry> getTaskNotes()
    {
        // Walks the whole task subtree from the root, ignoring the save options' filter. Each task
        // with non-empty RTF notes yields an entry holding its id, its name and the formatted text
        // extracted from the notes.
        ItemList<Task> items = Task.collectSubtree(this.getProject().getRootTask());
        ItemList<TaskEntry> list = new ItemList<TaskEntry>();
        Iterator<Task> itr = items.iterator();
        try
        {
            while (itr.hasNext())
            {
                Task task = itr.next();
                String notes = task.get(Tsk.NOTES_RTF.Clone());
                if (!StringUtil.isNullOrEmpty(notes))
                {
                    ExpressionSequence parsed = RtfTextExtractor.extractFormattedText(notes);
                    list.addItem(new TaskEntry(task
                            .getTypedAttribute(Integer.class, Tsk.ID.Clone()).intValue(), task
                            .get(Tsk.NAME.Clone()), parsed));
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(itr, ClosableIterator.class))
            {
                ((ClosableIterator)itr).dispose();
            }
        }
        return new GenericListAdapter<TaskEntry>(list);
    }

    /**
     * Save options.
     *
     * @return Save options.
     */
    @Override
    public final com.aspose.tasks.SaveOptions getSaveOptions()
    {
        return this.saveOptions;
    }

    /**
     * Runs a measurement pass and returns the number of pages.
     *
     * @return Page count.
     */
    @Override
    public int getPageCount()
    {
        // Each call runs a full measurement pass, which rebuilds the page list as a side effect.
        this.update(true);
        return this.getItemList().size();
    }

    protected final ItemList<Task> getFilteredTasks()
    {
        // Uses the save options' filter when one is set; otherwise collapsed children are removed
        // instead.
        ItemList<Task> list = Task.collectSubtree(this.getProject().getRootTask());
        if (this.saveOptions.getTasksFilter() != null)
        {
            list = CommonUtils.filterItems(list, this.saveOptions.getTasksFilter());
        }
        else
        {
            new TaskRemovalHelper().removeCollapsedChildren(list);
        }
        if (this.saveOptions.getTasksComparer() != null)
        {
            list.sort(this.saveOptions.getTasksComparer());
        }
        // The project summary task is inserted after sorting, so it stays first in the list.
        if (this.getProject().get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone()).booleanValue())
        {
            list.insertItem(0, this.getProject().getRootTask());
        }
        return list;
    }

    protected final GenericDictionary<String, com.aspose.tasks.ViewColumnStyleSet> getNamedResources()
    {
        return this.namedResources;
    }

    protected final com.aspose.tasks.TextConverter getFooters()
    {
        com.aspose.tasks.TextConverter result = this.footers;
        if (result == null)
        {
            // Created from the project and the current view on first use, then reused.
            result = this.footers = new com.aspose.tasks.FieldValueResolver(this.getProject(), this.getView2());
        }
        return result;
    }

    protected final TextStyle getStyleById(int id)
    {
        return this.findStyle(id, (TextStyle)null);
    }

    protected final TextStyle findStyle(int id, TextStyle styleDefault)
    {
        // Looks the id up in the save options' style list together with this class's text styles.
        // It falls back to `styleDefault`, then to a newly created default style, so the result is
        // never null.
        TextStyle style = TextStyle.findByItemType(this.getSaveOptions().getTextStyleList(), this.getTextStyles(), id);
        if (style == null)
        {
            style = styleDefault;
        }
        if (style == null)
        {
            style = TextStyle.createDefaultStyle();
        }
        // A style marked as using the default colour gets the concrete default colour set on the
        // returned object itself.
        if (style.isDefaultColor())
        {
            style.setColorValue(com.aspose.tasks.private_.drawing.Color.getDefault().copy());
        }
        return style;
    }

    /**
     * Counts the view's columns before the first `UsageViewColumn`, or all of them if there is
     * none.
     */
    private int countLeadingColumns()
    {
        int count = 0;
        Iterator<ViewColumn> it = this.getSaveOptions().getView().getColumnList().iterator();
        try
        {
            while (it.hasNext())
            {
                ViewColumn col = it.next();
                if (TypeUtil.isInstance(col, UsageViewColumn.class))
                    break;
                ++count;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(it, ClosableIterator.class))
            {
                ((ClosableIterator)it).dispose();
            }
        }
        return count;
    }

    /**
     * Pinned columns are counted only when the view's first-columns-on-all-pages option is on and
     * output is not a single page. The count is the smaller of the configured number and the
     * leading-column count; otherwise it is 0.
     */
    protected final com.aspose.tasks.ViewColumnCursor createColumnCursor()
    {
        int pinnedColumns = 0;
        if (this.getView2() != null && this.getView2().getPageInfo() != null
                && this.getView2().getPageInfo().getPageSettings() != null
                && this.getView2().getPageInfo().getPageViewSettings().getPrintFirstColumnsCountOnAllPages()
                && !this.getSaveOptions().getRenderToSinglePage())
        {
            int totalColumns = this.countLeadingColumns();
            pinnedColumns = MathHelper.min(this.getView2()
                    .getPageInfo().getPageViewSettings().getFirstColumnsCount(), totalColumns);
        }
        return new com.aspose.tasks.ViewColumnCursor(pinnedColumns, this.getSaveOptions().getView().getColumnList());
    }

    /**
     * Target view.
     *
     * @return View model.
     */
    protected final com.aspose.tasks.View getView2()
    {
        return this.view;
    }

    /**
     * Sets the target view.
     *
     * @param value View model.
     */
    protected final void setView2(com.aspose.tasks.View value)
    {
        this.view = value;
    }

    protected ItemList<TableTextStyle> getTableTextStyles()
    {
        // The default is an empty list; subclasses override this to supply table styles.
        return new ItemList<TableTextStyle>();
    }

    protected ItemList<TextStyle> getTextStyles()
    {
        // The default is an empty list. `findStyle` calls this on each lookup, so overrides are
        // read every time.
        return new ItemList<TextStyle>();
    }

    private void resetState()
    {
        // Order matters: the pages are cleared and the cursors zeroed, then `prepareRows` runs
        // before `measureColumns` adds the pages.
        this.getItemList().clear();
        this.setCurrentX(0);
        this.setCurrentY(0);
        this.setPageIndex(0);
        this.prepareRows();
        this.measureColumns();
    }

    private boolean shouldReduceFooterGap()
    {
        // Only options that implement `FooterOptions` can request a reduced footer gap.
        SaveOptions.FooterOptions opts =
                TypeUtil.as(this.getSaveOptions(), SaveOptions.FooterOptions.class);
        return opts != null && opts.getReduceFooterGap();
    }

    /**
     * Appends pages that list task notes after the table pages. With no notes, no page is added.
     * Each block goes below the previous one, and a new page starts when the next block would
     * exceed the available height.
     */
    private void addNotesRows()
    {
        GenericListAdapter<TaskEntry> dataSource = this.getTaskNotes();
        if (dataSource == null || dataSource.getCount() == 0)
            return;
        PageSection currentPage = null;
        TextStyle labelStyle = null;
        TextMeasurer measurer = null;
        float y = -1.0f;
        Iterator<TaskEntry> itr = dataSource.iterator();
        try
        {
            while (itr.hasNext())
            {
                TaskEntry entry = itr.next();
                if (currentPage == null)
                {
                    currentPage = this.createNextPage();
                    currentPage.setVisible(true);
                    // Notes start 8 units below the page's header area.
                    y = currentPage.getHeaderLines() + 8;
                    ((ItemList)(this.getItemList())).addItem(currentPage);
                }
                if (labelStyle == null)
                {
                    // A copy of the first note page's text style, with flag 1 added to its font
                    // style, is used for every entry.
                    labelStyle = currentPage.getTextStyle().copy();
                    labelStyle.setFontStyle(labelStyle.getFont().getStyle() | 1);
                }
                if (measurer == null)
                {
                    // The measuring width is the space between the margins less 60 units.
                    measurer = new TextMeasurer(
                            new ColumnSizer(this.getRenderer().getStyleInfo(), labelStyle), labelStyle,
                            currentPage.getMargins().getRight() - currentPage.getMargins().getLeft() - 60);
                }
                TextBlockRenderer row = new TextBlockRenderer(currentPage, entry, measurer,
                        labelStyle);
                if (y + row.getHeight() > currentPage.getAvailableHeight())
                {
                    currentPage = this.createNextPage();
                    currentPage.setVisible(true);
                    ((ItemList)(this.getItemList())).addItem(currentPage);
                    y = currentPage.getHeaderLines() + 8;
                }
                currentPage.addChild(row);
                row.drawBlock(y);
                // Blocks are separated by 2 units vertically.
                y += row.getHeight() + 2;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(itr, ClosableIterator.class))
            {
                ((ClosableIterator)itr).dispose();
            }
        }
    }

    private void alignFooterRows()
    {
        // Visits the last page of each horizontal band: indices columnCount-1, 2·columnCount-1,
        // and so on. For example, a column count of 2 with 5 pages visits indices 1 and 3.
        for (int i = this.getColumnCount() - 1; i < this.getItemList().size(); i += this.getColumnCount())
        {
            PageSection currentPage = this.getItemList().get(i);
            float offset = this.computeRowOffset(currentPage);
            currentPage.adjustHeight(offset);
        }
    }

    /**
     * Draws vertical lines from the section's total height down to its `getCount3` height: one at
     * the left margin and, unless the first row is terminal, one after each cell of that row. Each
     * cell's width is added to X in turn.
     */
    private void drawColumnBorders(PageSection page, Gridline style)
    {
        if (page.getElements().size() == 0)
            return;
        int y = page.getTotalHeight();
        float x = (float)page.getMargins().getLeft();
        this.getRenderer().drawGridline(page, new com.aspose.tasks.private_.drawing.Point(x, y),
                new com.aspose.tasks.private_.drawing.Point(x, page.getCount3()), style);
        SortableOrderedNode grp = page.getElements().get(0);
        if (grp.isTerminal())
            return;
        Iterator itr = grp.getItems().iterator();
        try
        {
            while (itr.hasNext())
            {
                ScheduleSnapshot grp2 = (ScheduleSnapshot) itr.next();
                float equl = grp2.getFinish().getWidth();
                x += equl;
                this.getRenderer().drawGridline(page, new com.aspose.tasks.private_.drawing.Point(x, y),
                        new com.aspose.tasks.private_.drawing.Point(x, page.getCount3()), style);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(itr, ClosableIterator.class))
            {
                ((ClosableIterator)itr).dispose();
            }
        }
    }

    protected final void drawGridlines(PageSection section)
    {
        // Gridline kind 3 is used for row lines and kind 4 for column lines. A missing entry falls
        // back to the default gridline, and an entry with pattern 0 draws nothing.
        Gridline style = Gridline.findGridline(this.getSaveOptions().getGridlineList(), 3);
        if (style == null || style.getPattern() == 0)
        {
            if (style == null)
            {
                this.drawCellBorders(section, Gridline.createDefault());
            }
        }
        else
        {
            this.drawCellBorders(section, style);
        }
        Gridline glGrt = Gridline.findGridline(this.getSaveOptions().getGridlineList(), 4);
        if (glGrt == null || glGrt.getPattern() == 0)
        {
            if (glGrt == null)
            {
                this.drawColumnBorders(section, Gridline.createDefault());
            }
            return;
        }
        this.drawColumnBorders(section, glGrt);
    }

    private void drawCellBorders(PageSection section, Gridline style)
    {
        // Draws a top line, then one line below each row until `getCount3` is reached, a terminal
        // row is met, or only the last element remains.
        int y = section.getTotalHeight();
        int row = 0;
        int left = section.getMargins().getLeft();
        // The top line ends at the section's stored value when one exists; otherwise it ends at
        // the table's right edge.
        Integer right = section.getItemIds().getValueOrDefault((Integer) null);
        if (right == null)
        {
            right = section.getTableRight();
        }
        this.getRenderer().drawGridline(section,
                (new com.aspose.tasks.private_.drawing.Point(left, y)).copy()
                        .copy(),
                (new com.aspose.tasks.private_.drawing.Point(right, y)).copy()
                        .copy(),
                style);
        while (y < section.getCount3() && row < section.getElements()
                .size() - 1)
        {
            SortableOrderedNode grp = section.getElements().get(row++);
            if (grp.isTerminal())
                break;
            // Each row line sits at the running total of row depths and ends at the table's right
            // edge.
            y += grp.getDepth();
            this.getRenderer().drawGridline(section,
                    (new com.aspose.tasks.private_.drawing.Point(left, y)).copy()
                            .copy(),
                    (new com.aspose.tasks.private_.drawing.Point(section
                                    .getTableRight(), y)).copy()
                            .copy(),
                    style);
        }
    }
}
