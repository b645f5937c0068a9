/*
 * Lays out a tabular project view as a grid of chart pages, and draws its header cells, task and
 * resource cells, gridlines and task notes. refresh drives each pass: it sizes the page once,
 * optionally scales it, rebuilds the page list in tryLayout, places header cells in layoutColumns,
 * and lets the subclass fill rows in layoutContent. It then adds footer, note and transform
 * adjustments. Pages are stored in blocks of getMinIndex() entries, and tryLayout adds a new block
 * each time the columns overflow the page width. The fields currentX, currentY and pageIndex form
 * a shared cursor that the drawing methods read and advance, and layoutSkipped lets sizing passes
 * run the same code without creating shapes.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.IntSize;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.Callback;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Subclasses supply pages through createRow and fill them through resetContent, prepareContent and
 * layoutContent; the save options passed in are kept for the life of the renderer.
 */
abstract class TableLayoutRenderer<T extends ChartPage> extends AbstractItemView<T> implements SaveOptionsProvider
{
	/**
	 * When true, the draw methods skip creating shapes while cells are still registered and rows
	 * still paginated, so computeScaleFactor and getCount can measure a layout without drawing it.
	 */
	private boolean layoutSkipped;
	/**
	 * Vertical layout cursor; placeRow advances it by each row depth and resets it to the top
	 * margin when a row moves to a new page.
	 */
	private int currentY;
	/**
	 * Horizontal layout cursor; set to the viewport left edge at the start of each page block and
	 * advanced by each column width.
	 */
	private int currentX;
	/**
	 * Index into getItems() of the page being filled; getCurrentRow reads it, so it must stay
	 * below the page count.
	 */
	private int pageIndex;
	/**
	 * Set through setPageFooterHeight; read by computeRowBottom and by computeContentSize for the
	 * last page of a block.
	 */
	private int pageFooterHeight;
	private View view;
	/**
	 * NaN marks the height as not yet computed; getDefaultRowHeight fills it from
	 * getHeaderRowHeight on first use and keeps it afterwards.
	 */
	private float defaultRowHeight = Float.NaN;
	private TextStyleTriple cellStyles;
	/**
	 * Cleared on the first refresh so applyPageSize runs only once; later refreshes, including the
	 * nested one in renderSinglePage, keep whatever size was set since.
	 */
	private boolean needsSetup = true;
	/**
	 * Guards renderSinglePage, which calls refresh again; without it the nested refresh would
	 * render the single page again without end.
	 */
	private boolean singlePageRendered;
	private TextStyleResolver paginationHelper;
	private final SaveOptions saveOptions;
	/**
	 * Cleared when renderSinglePage rebuilds the page list.
	 */
	private final GenericDictionary<String, ViewColumnStore> namedStyles = new Dictionary<String, ViewColumnStore>();
	/**
	 * Created lazily by getDrawingContext and passed to every page built by createConfiguredRow.
	 */
	private NameResolver drawingContext;

	protected TableLayoutRenderer(Project project, SaveOptions saveOptions, View view)
	{
		// The text renderer is built inside the super call, before any field is assigned, so
		// createTextMeasurer has to be static and work only from its argument.
		super(project, new CellTextRenderer(createTextMeasurer(saveOptions)));
		this.saveOptions = saveOptions;
		setView2(view);
	}

	/**
	 * Adds a header cell for the column at the cursor of the given page, registers it in the
	 * page's tab list and draws it. The width is clipped by computeCellWidth, and the page's line
	 * count is set to the cell's right edge, so after a row of header cells it holds the right end
	 * of the last one.
	 */
	protected final ItemSlot addCell(T row, ViewColumn column, TextStyle style)
	{
		IntPoint rowCell = new IntPoint(getCurrentX(), getCurrentY());
		int columnWidth = computeCellWidth(row, column);
		row.setLineCount(getCurrentX() + columnWidth);
		// Height is the cached default row height, twice the header font size unless
		// getHeaderRowHeight is overridden.
		SizeF size = new SizeF(columnWidth, getDefaultRowHeight());
		ItemSlot cell = new ItemSlot(rowCell.copy(), style, column, size.copy());
		row.getTabs().addItem(cell);
		drawCellContent(row, cell);
		return cell;
	}

	/**
	 * Builds a clipped group for a header cell and adds it to the page's header section. addCell
	 * has already registered the cell when layout is skipped, so measuring passes still know the
	 * header widths.
	 */
	protected final void drawCellContent(T row, ItemSlot cell)
	{
		if (isLayoutSkipped())
			return;
		IntPoint position = cell.getFontProperties().copy();
		// Cell width as an int; the centring below halves it with integer division, so a width of
		// 75 contributes 37.
		int rounded = TypeUtil.toInt(cell.getShadingProperties().getWidth(), 13);
		RectangleF bounds = new RectangleF(IntPoint.toFloatPoint(cell.getFontProperties()), cell.getShadingProperties().copy());
		Shape colors = Shape.fromRect(bounds.copy());
		ScheduleSnapshot graficObj = new ScheduleSnapshot(bounds.copy(), row.getPen());
		graficObj.setClip(colors);
		row.getHeaderSection().addChild(graficObj);
		// Indicator-type columns show an icon in the header instead of a title, centred across the
		// cell and two units below its top.
		if (FieldNameFormatter.isSpecialCode(cell.getColumn().getField()))
		{
			SizeF iconSize = ImageResources.getIconSize().copy();
			graficObj.addChild(new ImageElement(new Point(position.getX() + rounded / 2 - iconSize.getWidth() / 2f, position.getY() + 2), iconSize.copy(), ImageResources.getIndicatorHeaderIcon()));
		}
		else
		{
			TextStyle cellStyle = cell.getStyle();
			String headerText = cell.getColumn().getName();
			// A column without its own name falls back to the title looked up from the project.
			if (headerText == null)
				headerText = TaskListHelper.getColumnTitle(getProject(), cell.getColumn());
			// The text baseline sits one font size below the cell top and one unit right of its
			// left edge.
			TextDrawCommand text = getModel().createText(new Point(position.getX() + 1, position.getY() + cellStyle.getFont().getSize()), cell.getShadingProperties().copy(), headerText, cellStyle, 0);
			// The clip starts one unit inside the cell's left edge and is one unit narrower,
			// matching the text offset.
			RectangleF brush = new RectangleF(new Point(position.getX() + 1, position.getY()), new SizeF(cell.getShadingProperties().getWidth() - 1, cell.getShadingProperties().getHeight()));
			Shape brushColors = Shape.fromRect(brush, null);
			text.setClip(brushColors);
			graficObj.addChild(text);
		}
	}

	/**
	 * Chooses how a task cell is drawn: indicator columns and the column with field code 188744960
	 * draw icons, and other fields draw text, word-wrapped only for field code 188743694. cursorX
	 * is a one-element array that placeRow may reset to zero when the row moves to a new page.
	 */
	protected final void drawTaskCell(ChartPage row, SortableOrderedNode chartRow, ViewColumn column, StyledLabel textDrawer, Task task, int[] cursorX)
	{
		int columnWidth = computeCellWidth(row, column);
		if (FieldNameFormatter.isSpecialCode(column.getField()) || column.getField() == 188744960)
		{
			if (column.getField() == 188744960)
			{
				// For that field a single icon is shown, picked by whether the task's IS_MANUAL
				// flag is true.
				byte[] icon = ((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone())).getValue() ? ImageResources.getManualTaskIcon() : ImageResources.getAutoTaskIcon();
				ItemList<byte[]> customList = new ItemList<byte[]>();
				customList.addItem(icon);
				drawIconCells(row, chartRow, columnWidth, cursorX, customList);
			}
			else
				drawIconCells(row, chartRow, columnWidth, cursorX, ImageResources.getTaskIndicators(task));
		}
		else
			drawTextCell(row, chartRow, textDrawer, columnWidth, cursorX, column.getStringAlignment(), column.getField() == 188743694);
	}

	/**
	 * Draws icons into one cell and then places the row. Icons start two units right of and one
	 * below the cell corner, spaced by their width plus two, and wrap when the next one would pass
	 * the column width. Example: icon width 16 and column width 40 place icons at offsets 2 and
	 * 20; the next would start at 38 and end at 54, so it wraps. Drawing stops once the line
	 * offset reaches the row depth, and empty byte arrays take no space.
	 */
	protected final void drawIconCells(ChartPage row, SortableOrderedNode chartRow, int columnWidth, int[] cursorX, ItemList<byte[]> iconData)
	{
		// Page content height as an int; placeRow moves the row to a new page once the cursor
		// passes it.
		int totalWidth = TypeUtil.toInt(row.getContentHeight(), 13);
		IntPoint position = new IntPoint(getCurrentX(), getCurrentY());
		IntSize size = new IntSize(columnWidth, chartRow.getDepth());
		SizeF iconSize = ImageResources.getIconSize().copy();
		float iconX = position.getX() + 2;
		float iconY = position.getY() + 1;
		if (!isLayoutSkipped())
		{
			ScheduleSnapshot labelGroup = getModel().createLabelWithLines(IntPoint.toFloatPoint(position), IntSize.toFloatSize(size), StringUtil.EMPTY, null, row.getContentHeight(), 0);
			labelGroup.setClip(Shape.fromRect(new RectangleF(IntPoint.toFloatPoint(position), IntSize.toFloatSize(size)), row.getPen()));
			// Icons are laid out left to right and wrap to a new line when the column is full.
			for (int i = 0; i < iconData.size() && iconY - position.getY() < chartRow.getDepth(); i++)
			{
				byte[] data = iconData.get(i);
				if (data.length == 0)
					continue;
				labelGroup.addChild(new ImageElement(new Point(iconX, iconY), iconSize.copy(), data));
				iconX += iconSize.getWidth() + 2f;
				if (iconX - position.getX() + iconSize.getWidth() > columnWidth)
				{
					iconY += iconSize.getHeight() + 2f;
					iconX = position.getX() + 2;
				}
			}
			// The cell group is added to the table row and then styled through the page's
			// LayoutStyleProvider view.
			chartRow.getItems().addItem(labelGroup);
			LayoutStyleProvider styleSource = (LayoutStyleProvider)TypeUtil.as(row, LayoutStyleProvider.class);
			styleSource.applyStyle(labelGroup);
		}
		// Placement runs even when layout is skipped, so measuring passes paginate the same way
		// drawing passes do.
		placeRow(row, chartRow, cursorX, totalWidth);
	}

	/**
	 * Creates a page numbered one past the current page count, with no row styler; the caller must
	 * add it to the item list.
	 */
	protected final T snapshotItems()
	{
		return createRowAt(getItems().size() + 1);
	}

	/**
	 * Resource counterpart of drawTaskCell: indicator columns draw the resource's indicator icons,
	 * and other columns draw unwrapped text with the column's alignment.
	 */
	protected final void drawResourceCell(ChartPage row, SortableOrderedNode chartRow, ViewColumn column, Resource resource, int[] cursorX, StyledLabel textDrawer)
	{
		int columnWidth = computeCellWidth(row, column);
		if (FieldNameFormatter.isSpecialCode(column.getField()))
			drawIconCells(row, chartRow, columnWidth, cursorX, ImageResources.getResourceIndicators(resource));
		else
			drawAlignedTextCell(row, chartRow, textDrawer, columnWidth, cursorX, column.getStringAlignment());
	}

	/**
	 * Appends a hidden page whose settings are set to auto-fit; refresh adds it only under legend
	 * option 1 when shouldRepeatHeader returns true.
	 */
	private void appendBlankRow()
	{
		ChartPage blankRow = createRow(getItems().size() + 1, new Callback<ViewSettings>()
		{
			@Override public String getDelegateId()
			{
				return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
			}

			@Override public void invoke(ViewSettings row)
			{
				row.setAutoFit(true);
			}
		});
		blankRow.setHidden(true);
		((ItemList<T>)getItems()).addItem((T)blankRow);
	}

	/**
	 * Draws a text cell, either word-wrapped or as aligned lines, clips it to the cell, grows the
	 * page bounds to include it and adds it to the row and the page, then places the row. When
	 * layout is skipped only the placement runs.
	 */
	protected final void drawTextCell(ChartPage row, SortableOrderedNode chartRow, StyledLabel textDrawer, int columnWidth, int[] cursorX, int stringAlignment, boolean wordWrap)
	{
		int totalWidth = TypeUtil.toInt(row.getContentHeight(), 13);
		Point position = new Point(getCurrentX(), getCurrentY());
		SizeF size = new SizeF(columnWidth, chartRow.getDepth());
		if (!isLayoutSkipped())
		{
			ScheduleSnapshot labelGroup;
			if (wordWrap)
				labelGroup = getModel().createLabelWrapped(position.copy(), size.copy(), textDrawer.getText(), textDrawer.getStyle(), row.getContentHeight(), true);
			else
				labelGroup = getModel().createLabelWithLines(position.copy(), size.copy(), textDrawer.getText(), textDrawer.getStyle(), row.getContentHeight(), stringAlignment);
			labelGroup.setClip(Shape.fromRect(new RectangleF(position.copy(), size.copy()), row.getPen()));
			row.includeBounds(labelGroup.getBounds());
			chartRow.getItems().addItem(labelGroup);
			row.addShape(labelGroup);
		}
		placeRow(row, chartRow, cursorX, totalWidth);
	}

	private void drawAlignedTextCell(ChartPage row, SortableOrderedNode chartRow, StyledLabel textDrawer, int columnWidth, int[] cursorX, int stringAlignment)
	{
		drawTextCell(row, chartRow, textDrawer, columnWidth, cursorX, stringAlignment, false);
	}

	// Moves the row to the next page when it overflows, unless it is the only row on the page.
	private void placeRow(ChartPage row, SortableOrderedNode chartRow, int[] cursorX, int totalWidth)
	{
		// The same table row is passed once per cell, so it is added to the page only on its first
		// cell.
		if (!row.getChildren().containsItem(chartRow))
			row.getChildren().addItem(chartRow);
		// Each call adds the row depth to currentY and records the new cursor on the page as its
		// index.
		currentY += chartRow.getDepth();
		row.setIndex(getCurrentY());
		// The row overflows when the cursor passes the page content height handed in as
		// totalWidth.
		if (getCurrentY() > totalWidth)
		{
			// A row sharing the page with others is removed and layout moves to the next page at
			// the top margin; cursorX[0] is zeroed so the caller restarts its column position.
			if (row.getChildren().size() > 1)
			{
				row.getChildren().removeItem(chartRow);
				setPageIndex(getPageIndex() + 1);
				currentY = row.getTotalMarginHeight();
				cursorX[0] = 0;
			}
			else
			{
				// A row alone on its page cannot move, so its depth is cut to the content height
				// less the top margin; content 700 and margin 40 give 660.
				chartRow.setDepth(TypeUtil.toInt((row.getContentHeight() - row.getTotalMarginHeight()), 13));
			}
		}
	}

	/**
	 * Applies the scale chosen by applyPageScale: each page gets an affine transform mapping its
	 * own size rectangle onto the requested size, given by where the top-left, top-right and
	 * bottom-left corners land, and then takes that size. Example: a 1250 by 1000 page mapped onto
	 * 1000 by 800 is scaled by 0.8 on both axes.
	 */
	private void applyRowTransforms(boolean scaled, SizeF size)
	{
		if (!scaled)
			return;
		Iterator<T> iterator = getItems().iterator();
		try
		{
			while (iterator.hasNext())
			{
				T row = iterator.next();
				RectangleF rectangle = new RectangleF(new Point(0, 0), row.getSize().copy());
				RectangleF rectangle2 = new RectangleF(new Point(0, 0), size.copy());
				row.setTransform(new com.aspose.tasks.private_.drawing.Matrix(rectangle.copy(), new Point[] {new Point(rectangle2.getLeft(), rectangle2.getTop()), new Point(rectangle2.getRight(), rectangle2.getTop()), new Point(rectangle2.getLeft(), rectangle2.getBottom())}));
				row.setSize(size.copy());
			}
		}
		finally
		{
			// Closable iterators are disposed even when the loop throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator)iterator).dispose();
		}
		// The renderer's page size is set back to the requested size after the enlarged layout
		// size used during scaling.
		setSettings(size.copy());
	}

	protected abstract void layoutContent();

	/**
	 * Places the header cells of every column on each page of the current block, starting at the
	 * viewport left and at each page's header height, using style 0. When the cursor passes the
	 * viewport right, layout moves on to the next block of getMinIndex() pages.
	 */
	private void layoutColumns()
	{
		if (getItems().size() == 0)
			return;
		TextStyle style = getStyle(0);
		currentX = getCurrentRow().getViewport().getLeft();
		PageRange columnCursor = createColumnCursor();
		ViewColumn cursor = null;
		while ((cursor = columnCursor.nextColumn()) != null)
		{
			for (int n = 0; n < getMinIndex(); n++)
			{
				// Pages are read at pageIndex plus the offset, so pageIndex must point at the
				// start of a block.
				ChartPage row = getItems().get(n + getPageIndex());
				currentY = row.getHeaderHeight();
				// A column that does not fit resets the column cursor, as tryLayout does at the
				// same point, keeping both walks in step.
				if (!fitsInColumn((T)row, cursor.getWidth()))
				{
					columnCursor.reset();
					break;
				}
				addCell((T)row, cursor, style);
			}
			// The cursor advances past the column even after a reset; since the column failed to
			// fit, this takes it beyond the right edge and starts the next block.
			currentX = getCurrentX() + cursor.getWidth();
			if (getCurrentX() > getCurrentRow().getViewport().getRight())
			{
				setPageIndex(getPageIndex() + getMinIndex());
				currentX = getCurrentRow().getViewport().getLeft();
				currentY = getCurrentRow().getHeaderHeight();
			}
		}
	}

	@Override protected final void refresh(boolean layoutOnly)
	{
		// The page size is taken from the options only on the first call.
		if (needsSetup)
		{
			needsSetup = false;
			applyPageSize();
		}
		// A zero page size cannot be laid out, so it is rejected before any page is built.
		if (getStream().equals(SizeF.EMPTY.copy()))
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		SizeF size = getStream();
		// applyPageScale may enlarge the layout size; the requested size is kept in size so
		// applyRowTransforms can scale back to it.
		boolean pageScale = applyPageScale(size.copy());
		// Passing true makes a layout that cannot make progress throw instead of returning false.
		resetAndLayout(true);
		layoutColumns();
		layoutContent();
		onLayoutComplete();
		// Single-page output runs once: renderSinglePage resizes the page to the content and calls
		// refresh again.
		if (getSaveOptions().getRenderToSinglePage() && !singlePageRendered)
		{
			singlePageRendered = true;
			renderSinglePage();
		}
		// On drawn passes each page's sections are updated with the page count, and footer gaps
		// are tightened when the options ask for it.
		if (!isLayoutSkipped())
		{
			applyPageIndex(getItems().size());
			if (shouldReduceFooterGap())
				adjustRowBottoms();
		}
		// The hidden blank page is appended after all table pages.
		if (getSaveOptions().getLegendDrawingOptions() == 1 && shouldRepeatHeader())
			appendBlankRow();
		// Notes pages are added only when the view's page settings ask to print notes.
		if (getView2() != null && getView2().getPageInfo() != null && getView2().getPageInfo().getPageSettings() != null && getView2().getPageInfo().getPageViewSettings().getPrintNotes())
			layoutNotes();
		// The base refresh runs once all pages exist; then the scale transform is applied and the
		// final page count is published to the save options.
		super.refresh(layoutOnly);
		applyRowTransforms(pageScale, size.copy());
		getSaveOptions().setPageCount(getItems().size());
	}

	/**
	 * Hook called after content layout, both in refresh and in tryFitPages; empty by default.
	 */
	protected void onLayoutComplete()
	{
	}

	/**
	 * Redoes the layout on one page sized to the content, then exports it with a page count of 1.
	 */
	private void renderSinglePage()
	{
		SizeF drawingExtents = computeContentSize().copy();
		ChartPage firstRow = getItems().get(0);
		// Width adds the viewport left margin on both sides; content 900 wide with a left edge of
		// 20 gives 940.
		SizeF size = new SizeF(drawingExtents.getWidth() + 2 * firstRow.getViewport().getLeft(), drawingExtents.getHeight());
		getSaveOptions().setCustomPageSize(size.copy());
		setSettings(size.copy());
		// The new page is created before the list is cleared, while the page count still gives it
		// its number.
		ChartPage copy = snapshotItems();
		getNamedStyles().clear();
		// One block of one page with all cursors reset, so the nested refresh lays everything onto
		// that page.
		setColumnCount(1);
		setRowCount(1);
		getItems().clear();
		currentX = 0;
		currentY = 0;
		setPageIndex(0);
		((ItemList<T>)getItems()).addItem((T)copy);
		// The nested refresh finds singlePageRendered set and does not recurse, and with
		// needsSetup false it keeps the size set above.
		refresh(false);
		applyPageIndex(1);
		getSaveOptions().setPageCount(1);
		exportItems();
	}

	/**
	 * Header rows are twice the font size of style 0, for example 16 for an 8-point font.
	 */
	protected float getHeaderRowHeight()
	{
		return getStyle(0).getFont().getSize() * 2f;
	}

	/**
	 * Returns the vertical offset for a block's last page: footer height plus the gap below the
	 * content plus 15 percent of the page height capped at 100, never more than the page height.
	 * Example: footer 30, height 800 and content height 700 give 30 + 100 + 100 = 230.
	 */
	protected final float computeRowBottom(ChartPage chartRow)
	{
		int minimumBottom = getPageFooterHeight();
		float height = chartRow.getSize().getHeight();
		float footerY = minimumBottom + (height - chartRow.getContentHeight()) + MathHelper.min(100f, (height / 100f) * 15f);
		return footerY <= height ? footerY : height;
	}

	/**
	 * Finds the zoom at which the layout fits the view's pages across and down, with drawing
	 * skipped while testing. It returns 1 when the layout fits unscaled; otherwise each trial lays
	 * out on the requested size divided by the trial percentage.
	 */
	final float computeScaleFactor(SizeF requestedSize)
	{
		setLayoutSkipped(true);
		setSettings(requestedSize.copy());
		if (tryFitPages(getView2().getPageInfo().getPageSettings().getPagesInWidth(), getView2().getPageInfo().getPageSettings().getPagesInHeight()))
		{
			setLayoutSkipped(false);
			return 1f;
		}
		// Binary search for the largest zoom percentage at which the layout still fits.
		int minScaleIndex = 1;
		int maxScaleIndex = 99;
		// With bounds 1 and 99 the first trial is 50, a page twice as large; a fit raises the
		// lower bound to 50, a miss lowers the upper to 49. The loop ends with adjacent or equal
		// bounds and returns the lower one, so the result is at most 0.98 and stays 0.01 when no
		// trial fits.
		while (minScaleIndex + 1 < maxScaleIndex)
		{
			// The shift binds looser than the subtraction, so this is the midpoint rounded down.
			int midScaleIndex = minScaleIndex + (maxScaleIndex - minScaleIndex >> 1);
			float percent = (float)midScaleIndex / 100f;
			setSettings(new SizeF(requestedSize.getWidth() / percent, requestedSize.getHeight() / percent));
			if (tryFitPages(getView2().getPageInfo().getPageSettings().getPagesInWidth(), getView2().getPageInfo().getPageSettings().getPagesInHeight()))
				minScaleIndex = midScaleIndex;
			else
				maxScaleIndex = midScaleIndex - 1;
		}
		setLayoutSkipped(false);
		return minScaleIndex / 100f;
	}

	/**
	 * Measures the drawn extent of all pages. The vertical sum, kept in totalWidth, starts from
	 * the first page's header section index plus its top offset less its content height. Each page
	 * of the first block then adds its content height less its top margin, and the block's last
	 * page adds the footer height instead. totalHeight adds, per block, the widest page: to its
	 * page break plus 10 when it has one, else across its viewport. The horizontal sum is passed
	 * first, as the width.
	 */
	private SizeF computeContentSize()
	{
		if (getItems().size() == 0)
			return SizeF.EMPTY;
		float totalWidth = 0;
		float totalHeight = 0;
		totalWidth += ((ChartPage)getItems().get(0)).getHeaderSection().getIndex() + (((ChartPage)getItems().get(0)).getTopOffset() - ((ChartPage)getItems().get(0)).getContentHeight());
		for (int row = 0; row < getMinIndex(); row++)
		{
			ChartPage chartRow = getItems().get(row);
			if (row == getMinIndex() - 1)
				totalWidth += (float)getPageFooterHeight();
			else
				totalWidth += chartRow.getContentHeight() - chartRow.getTotalMarginHeight();
		}
		for (int row = 0; row < getItems().size(); row += getMinIndex())
		{
			int maxHeight = 0;
			for (int i = 0; i < getMinIndex(); i++)
			{
				ChartPage chartRow = getItems().get(row + i);
				if (chartRow.getPageBreaks().hasValue())
					maxHeight = MathHelper.max(maxHeight, chartRow.getPageBreaks().getValue() - chartRow.getViewport().getLeft() + 10);
				else
					maxHeight = MathHelper.max(maxHeight, chartRow.getViewport().getRight() - chartRow.getViewport().getLeft());
			}
			totalHeight += maxHeight;
		}
		return new SizeF(totalHeight, totalWidth);
	}

	/**
	 * Subclasses return true to have refresh append a hidden blank page under legend option 1.
	 */
	protected boolean shouldRepeatHeader()
	{
		return false;
	}

	/**
	 * When the cursor reaches the page's right edge, the caller's counter in indexPointer[0] is
	 * incremented and X returns to the viewport left.
	 */
	protected final void wrapToNextPage(T tableRole, int[] indexPointer)
	{
		if (getCurrentX() >= tableRole.getViewport().getRight())
		{
			indexPointer[0]++;
			currentX = tableRole.getViewport().getLeft();
		}
	}

	/**
	 * A column fits when it ends at or before the viewport right, or when it is at least as wide
	 * as that edge, so an oversized column is accepted and later clipped by computeCellWidth.
	 * Example: right 1000, cursor 900, width 150 does not fit.
	 */
	protected final boolean fitsInColumn(T chartPage, int columnWidth)
	{
		return getCurrentX() + columnWidth <= chartPage.getViewport().getRight() || columnWidth >= chartPage.getViewport().getRight();
	}

	/**
	 * Implemented by subclasses; this class passes a null styler from createRowAt and an auto-fit
	 * styler from appendBlankRow.
	 */
	protected abstract T createRow(int rowCount, Callback<ViewSettings> rowDrawer);

	private T createRowAt(int rowCount)
	{
		return createRow(rowCount, null);
	}

	/**
	 * Draws a default gridline across the page viewport at the y given by setupDrawingGroup.
	 */
	protected final void drawRowHorizontalLine(ChartPage row)
	{
		Point p1 = new Point(row.getViewport().getLeft(), row.setupDrawingGroup());
		Point p2 = new Point(row.getViewport().getRight(), row.setupDrawingGroup());
		getModel().drawGridline(row, p1.copy(), p2.copy(), Gridline.createDefault());
	}

	protected abstract void resetContent();

	protected abstract void prepareContent();

	/**
	 * Passes the given count to every page's updateSections; refresh passes the page count and
	 * renderSinglePage passes 1.
	 */
	protected final void applyPageIndex(int startIndex)
	{
		Iterator<T> iterator = getItems().iterator();
		try
		{
			while (iterator.hasNext())
			{
				T row = iterator.next();
				((ChartPage)row).updateSections(startIndex);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator)iterator).dispose();
		}
	}

	/**
	 * Rebuilds the page list for the current size by walking the columns against page 0. Each time
	 * a column overflows, a new block of getMinIndex() pages is added and the cursor returns to
	 * the viewport left; the number of overflows plus one becomes the column count. Returns true
	 * at once when prepareContent leaves no pages.
	 */
	private boolean tryLayout(boolean throwOnFailure)
	{
		this.prepareContent();
		if (getItems().size() == 0)
			return true;
		setPageIndex(0);
		currentX = getCurrentRow().getViewport().getLeft();
		PageRange columnCursor = createColumnCursor();
		int n = 0;
		PageRange.ViewColumnPosition lastPosition = new PageRange.ViewColumnPosition(-1, -1);
		ViewColumn current = null;
		while ((current = columnCursor.nextColumn()) != null)
		{
			if (!fitsInColumn(getCurrentRow(), current.getWidth()))
			{
				PageRange.ViewColumnPosition position = columnCursor.savePosition().copy();
				// A second overflow at the same cursor position means resetting made no progress,
				// so layout fails, throwing when asked and otherwise returning false so
				// tryFitPages rejects this size.
				if (PageRange.ViewColumnPosition.areEqual(lastPosition, position))
				{
					if (throwOnFailure)
						throw new TasksRenderingException(StringDecoder.decode(new byte[] {}));
					return false;
				}
				position.copyTo(lastPosition);
				// snapshotItems numbers each new page one past the current count.
				for (int j = 0; j < getMinIndex(); j++)
				{
					ChartPage chartPage = snapshotItems();
					((ItemList<T>)getItems()).addItem((T)chartPage);
				}
				currentX = getCurrentRow().getViewport().getLeft();
				columnCursor.reset();
				n++;
			}
			else
				currentX = getCurrentX() + current.getWidth();
		}
		currentX = getCurrentRow().getViewport().getLeft();
		setColumnCount(n + 1);
		return true;
	}

	protected final boolean isLayoutSkipped()
	{
		return layoutSkipped;
	}

	protected final void setLayoutSkipped(boolean value)
	{
		layoutSkipped = value;
	}

	private ItemList<ViewColumn> selectColumns(int frozenColumns)
	{
		// Columns are limited to the sheet width only with no frozen columns, page-size option 7,
		// a positive sheet width, page settings present and print-all-sheet-columns off; otherwise
		// all columns are used.
		boolean limitToSheetWidth = false;
		if (frozenColumns == 0 && getSaveOptions().getPageSize() == 7 && getView2() != null && getView2().getSheetWidth() > 0 && getView2().getPageInfo() != null && getView2().getPageInfo().getPageSettings() != null)
			if (!getView2().getPageInfo().getPageViewSettings().getPrintAllSheetColumns())
				limitToSheetWidth = true;
		if (!limitToSheetWidth)
			return getSaveOptions().getView().getColumnList();
		ItemList<ViewColumn> visibleColumns = new ItemList<ViewColumn>();
		double columnWeight = 0;
		for (int i = 0; i < getSaveOptions().getView().getColumnList().size(); i++)
		{
			ViewColumn column = getSaveOptions().getView().getColumnList().get(i);
			if (column.getWidth() == 0)
				continue;
			if (columnWeight > 0)
				columnWeight += 3;
			// Each column weighs its width less 3, divided by 5 and times 6, plus 3 between
			// columns. Example: widths 53 and 28 give 60, then 60 + 3 + 30 = 93, so a sheet width
			// of 80 keeps only the first. Zero-width columns are skipped.
			columnWeight += (column.getWidth() - 3) / 5.0 * 6.0;
			if (columnWeight > getView2().getSheetWidth())
				break;
			visibleColumns.addItem(column);
		}
		// At least two columns are always printed.
		for (int j = visibleColumns.size(); j < 2 && j < getSaveOptions().getView().getColumnList().size(); j++)
		{
			// Padding takes columns at the same positions in the full list, index 1 in the example
			// above.
			ViewColumn column = getSaveOptions().getView().getColumnList().get(j);
			visibleColumns.addItem(column);
		}
		return visibleColumns;
	}

	/**
	 * Returns the column width, or when the column reaches the viewport right, what is left: right
	 * less cursor less left edge. Example: left 20, right 1000, cursor 900, width 150 give 80.
	 */
	protected final int computeCellWidth(ChartPage row, ViewColumn column)
	{
		return column.getWidth() + getCurrentX() >= row.getViewport().getRight() ? row.getViewport().getRight() - getCurrentX() - row.getViewport().getLeft() : column.getWidth();
	}

	protected final int getCurrentY()
	{
		return currentY;
	}

	protected final void setCurrentY(int value)
	{
		currentY = value;
	}

	protected final int getCurrentX()
	{
		return currentX;
	}

	protected final void setCurrentX(int value)
	{
		currentX = value;
	}

	protected final T getCurrentRow()
	{
		return getItems().get(getPageIndex());
	}

	protected final int getPageIndex()
	{
		return pageIndex;
	}

	protected final void setPageIndex(int value)
	{
		pageIndex = value;
	}

	/**
	 * Font settings are read only when the options implement the font settings interface;
	 * otherwise the resolver gets null.
	 */
	private static StyleResolver createTextMeasurer(SaveOptions saveOptions)
	{
		SaveOptions.IFontSettingsOptions settingsHolder = (SaveOptions.IFontSettingsOptions)TypeUtil.as(saveOptions, SaveOptions.IFontSettingsOptions.class);
		FontSettings fontSettings = settingsHolder != null ? settingsHolder.getFontSettings() : null;
		return new FontFamilyResolver(fontSettings);
	}

	@Override protected long getRowHeight()
	{
		// Returns the value ShiftTable holds for the save format.
		return ShiftTable.shiftOf(getSaveOptions().getSaveFormat());
	}

	protected Gridline getGridline(int Index)
	{
		return Gridline.findGridline(getSaveOptions().getGridlineList(), Index);
	}

	/**
	 * Falls back to the default gridline when none is configured for the index or its pattern is
	 * 0.
	 */
	private Gridline getGridlineOrDefault(int gridline)
	{
		Gridline item = getGridline(gridline);
		if (item == null || item.getPattern() == 0)
			item = Gridline.createDefault();
		return item;
	}

	private float getDefaultRowHeight()
	{
		if (DoubleUtils.isNaN(defaultRowHeight))
			defaultRowHeight = getHeaderRowHeight();
		return defaultRowHeight;
	}

	/**
	 * Builds the cell styles once from text styles 7, 8 and 9, resolving each through the base
	 * calendar, and sets their level to the header row height as an int.
	 */
	protected final TextStyleTriple getCellStyles()
	{
		if (cellStyles == null)
		{
			TextStyle textItalic = getStyle(7);
			TextStyle textBold = getStyle(8);
			TextStyle textBoldItalic = getStyle(9);
			getBaseCalendar().resolveStyle(textItalic);
			getBaseCalendar().resolveStyle(textBoldItalic);
			getBaseCalendar().resolveStyle(textBold);
			cellStyles = new TextStyleTriple(textItalic, textBoldItalic, textBold, TypeUtil.toInt(-1f, 13));
			float headerRowHeight = getHeaderRowHeight();
			cellStyles.setLevel(TypeUtil.toInt(headerRowHeight, 13));
		}
		return cellStyles;
	}

	protected final int getPageFooterHeight()
	{
		return pageFooterHeight;
	}

	protected final void setPageFooterHeight(int value)
	{
		pageFooterHeight = value;
	}

	/**
	 * Created on first use from the save options, base calendar and both style lists, then cached.
	 */
	protected final TextStyleResolver getPaginationHelper()
	{
		TextStyleResolver cachedHelper = this.paginationHelper;
		if (cachedHelper != null)
			return cachedHelper;
		cachedHelper = new TextStyleResolver(getSaveOptions(), getBaseCalendar(), getTextStyles(), getTableTextStyles());
		this.paginationHelper = cachedHelper;
		return cachedHelper;
	}

	/**
	 * Collects each child task of the root whose RTF notes are not empty, parses the notes and
	 * pairs them with the task's ID and name.
	 */
	protected ResourceNoteList<FieldDescriptor3> getTaskNotes()
	{
		ItemList<Task> taskList = Task.collectChildTasks(getProject().getRootTask());
		ItemList<FieldDescriptor3> noteEntries = new ItemList<FieldDescriptor3>();
		Iterator<Task> taskIterator = taskList.iterator();
		try
		{
			while (taskIterator.hasNext())
			{
				Task task = taskIterator.next();
				String notesRtf = (String)task.getTypedAttribute(String.class, Tsk.NOTES_RTF.Clone());
				if (StringUtil.isNullOrEmpty(notesRtf))
					continue;
				ResolvedSeoArray fieldNode = FieldCodeParser.parseStructure(notesRtf);
				noteEntries.addItem(new FieldDescriptor3((Integer)task.getTypedAttribute(Integer.class, Tsk.ID.Clone()), (String)task.getTypedAttribute(String.class, Tsk.NAME.Clone()), fieldNode));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
				((ClosableIterator)taskIterator).dispose();
		}
		return new ResourceNoteList<FieldDescriptor3>(noteEntries);
	}

	@Override public final SaveOptions getSaveOptions()
	{
		return saveOptions;
	}

	/**
	 * Counts pages by running a layout-only refresh with drawing skipped, then re-enables drawing.
	 */
	@Override public int getCount()
	{
		setLayoutSkipped(true);
		refresh(true);
		setLayoutSkipped(false);
		return getItems().size();
	}

	/**
	 * Builds page settings from the current page size, options, cell styles, view, name resolver
	 * and default style, then lets the optional styler change them.
	 */
	final ViewSettings createConfiguredRow(Callback<ViewSettings> rowStyler)
	{
		ViewSettings row = new ViewSettings(getModel(), getStream().getWidth(), getStream().getHeight(), getSaveOptions(), getCellStyles(), getView2(), getDrawingContext(), getPaginationHelper().getDefaultStyle());
		if (rowStyler != null)
			rowStyler.invoke(row);
		return row;
	}

	protected final ItemList<Task> getTasks()
	{
		return TaskListHelper.collectTasks(getProject(), saveOptions);
	}

	protected final GenericDictionary<String, ViewColumnStore> getNamedStyles()
	{
		return namedStyles;
	}

	private NameResolver getDrawingContext()
	{
		NameResolver renderContextCache = drawingContext;
		if (renderContextCache == null)
		{
			renderContextCache = new FieldValueResolver2(getProject(), getView2());
			drawingContext = renderContextCache;
		}
		return renderContextCache;
	}

	protected final TextStyle getStyle(int styleName)
	{
		return resolveStyle(styleName, null);
	}

	/**
	 * Looks the style up by item type in the save options and getTextStyles, then falls back to
	 * registeredStyle and then to the default style. The returned style is modified: a default
	 * colour is replaced with Color.getDefault() and its font is resolved.
	 */
	protected final TextStyle resolveStyle(int styleName, TextStyle registeredStyle)
	{
		TextStyle style = TextStyle.findByItemType(getSaveOptions().getTextStyleList(), getTextStyles(), styleName);
		if (style == null)
			style = registeredStyle;
		style = style != null ? style : getPaginationHelper().getDefaultStyle();
		if (style.isDefaultColor())
			style.setColorValue(Color.getDefault());
		getBaseCalendar().resolveFont(style.getFont());
		return style;
	}

	/**
	 * Counts nonzero-width columns before the first usage column, stopping the count at that
	 * column.
	 */
	private int countFrozenColumns()
	{
		int count = 0;
		Iterator<ViewColumn> iterator = getSaveOptions().getView().getColumnList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ViewColumn column = iterator.next();
				if (TypeUtil.isInstance(column, UsageViewColumn.class))
					return count;
				if (column.getWidth() == 0)
					continue;
				count += 1;
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator)iterator).dispose();
		}
		return count;
	}

	protected final PageRange createColumnCursor()
	{
		// When the view asks to print the first columns on every page and output is not a single
		// page, that many columns, capped by countFrozenColumns, are passed to PageRange; zero
		// otherwise.
		int firstScrollablePage = 0;
		if (getView2() != null && getView2().getPageInfo() != null && getView2().getPageInfo().getPageSettings() != null && getView2().getPageInfo().getPageViewSettings().getPrintFirstColumnsCountOnAllPages() && !getSaveOptions().getRenderToSinglePage())
		{
			int frozenColumns = countFrozenColumns();
			firstScrollablePage = MathHelper.min(getView2().getPageInfo().getPageViewSettings().getFirstColumnsCount(), frozenColumns);
		}
		ItemList<ViewColumn> columns = selectColumns(firstScrollablePage);
		return new PageRange(firstScrollablePage, columns);
	}

	protected final View getView2()
	{
		return view;
	}

	private void setView2(View value)
	{
		this.view = value;
	}

	protected ItemList<TableTextStyle> getTableTextStyles()
	{
		// Empty by default; subclasses supply the list used to build the pagination helper.
		return new ItemList<TableTextStyle>();
	}

	protected ItemList<TextStyle> getTextStyles()
	{
		// Empty by default; subclasses supply styles searched by resolveStyle and used by the
		// pagination helper.
		return new ItemList<TextStyle>();
	}

	/**
	 * Clears pages and cursors and lets the subclass reset before tryLayout, so each layout starts
	 * from nothing.
	 */
	private boolean resetAndLayout(boolean throwOnFailure)
	{
		getItems().clear();
		currentX = 0;
		currentY = 0;
		setPageIndex(0);
		resetContent();
		return tryLayout(throwOnFailure);
	}

	/**
	 * A custom size in the options wins; page-size option 7 takes the printer paper size from the
	 * view, which must exist and not use a custom paper size; any other option takes the output
	 * page size. Width and height are swapped for portrait.
	 */
	private void applyPageSize()
	{
		if (SizeF.notEquals(getSaveOptions().getCustomPageSize(), SizeF.EMPTY))
		{
			setSettings(getSaveOptions().getCustomPageSize().copy());
			return;
		}
		if (getSaveOptions().getPageSize() == 7)
		{
			if (getView2() == null)
				throw new TasksRenderingException(StringDecoder.decode(new byte[] {}));
			if (getView2().getPageInfo().getPageSettings().isCustomPaperSize())
				throw new TasksRenderingException(StringDecoder.decode(new byte[] {}));
			setSettings(PageSizes.getPrinterPaperSize(getView2().getPageInfo().getPageSettings().getPaperSize()).copy());
			if (getView2().getPageInfo().getPageSettings().isPortrait())
				setSettings(new SizeF(getStream().getHeight(), getStream().getWidth()));
		}
		else
		{
			setSettings(getSaveOptions().getOutputPageSize().copy());
			if (getSaveOptions().isPortrait())
				setSettings(new SizeF(getStream().getHeight(), getStream().getWidth()));
		}
	}

	/**
	 * One trial layout at the current size; it fits when the column blocks and the pages per block
	 * are within the requested counts.
	 */
	private boolean tryFitPages(int pagesAcross, int pagesDown)
	{
		if (!resetAndLayout(false))
			return false;
		layoutColumns();
		layoutContent();
		onLayoutComplete();
		return getColumnCount() <= pagesAcross && getMinIndex() <= pagesDown;
	}

	/**
	 * Lays out task notes on hidden pages appended after the table, starting eight units below the
	 * header. Entries are measured in bold at the viewport width less 60; one that would pass the
	 * content height starts a new page, and entries are two units apart. The local
	 * paginationHelper is a page, unlike the field of that name, which supplies the default style.
	 */
	private void layoutNotes()
	{
		ResourceNoteList<FieldDescriptor3> taskEntries = getTaskNotes();
		if (taskEntries == null || taskEntries.size() == 0)
			return;

		ChartPage paginationHelper = null;
		float cursorY = -1f;
		LayoutMeasurer dimensionHelper = null;
		TextStyle baseTextStyle = this.paginationHelper.getDefaultStyle();
		TextStyle boldStyle = baseTextStyle.copyWithFontStyle(1);
		Iterator<FieldDescriptor3> taskIterator = taskEntries.iterator();
		try
		{
			while (taskIterator.hasNext())
			{
				FieldDescriptor3 task = taskIterator.next();
				if (paginationHelper == null)
				{
					paginationHelper = snapshotItems();
					paginationHelper.setHidden(true);
					cursorY = paginationHelper.getHeaderHeight() + 8;
					((ItemList<T>)getItems()).addItem((T)paginationHelper);
				}
				if (dimensionHelper == null)
					dimensionHelper = new LayoutMeasurer(new ColumnWidthCalculator(), boldStyle, paginationHelper.getViewport().getRight() - paginationHelper.getViewport().getLeft() - 60);
				TextRowRenderer label = new TextRowRenderer(paginationHelper, task, dimensionHelper, boldStyle);
				if (cursorY + label.getRangeStart() > paginationHelper.getContentHeight())
				{
					paginationHelper = snapshotItems();
					paginationHelper.setHidden(true);
					((ItemList<T>)getItems()).addItem((T)paginationHelper);
					cursorY = paginationHelper.getHeaderHeight() + 8;
				}
				paginationHelper.addShape(label);
				label.drawLabels(cursorY);
				cursorY += label.getRangeStart() + 2f;
			}
		}
		finally
		{
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
				((ClosableIterator)taskIterator).dispose();
		}
	}

	/**
	 * Visits the last page of each block, at indices getMinIndex() - 1 stepping by getMinIndex();
	 * with 3 pages per block that is 2, 5, 8.
	 */
	private void adjustRowBottoms()
	{
		for (int n = getMinIndex() - 1; n < getItems().size(); n += getMinIndex())
		{
			ChartPage last = getItems().get(n);
			last.setVerticalOffset(computeRowBottom(last));
		}
	}

	/**
	 * Draws a line at the left of each header cell and one more at the right edge of the last,
	 * from the top margin to setupDrawingGroup; pages without rows get none.
	 */
	private void drawColumnLines(ChartPage row, Gridline gridline)
	{
		if (row.getChildren().size() == 0)
			return;
		for (int cellIndex = 0; cellIndex < row.getTabs().size(); cellIndex++)
		{
			ItemSlot cell = row.getTabs().get(cellIndex);
			float columnX = cell.getFontProperties().getX();
			float top = row.getTotalMarginHeight();
			getModel().drawGridline(row, new Point(columnX, top), new Point(columnX, row.setupDrawingGroup()), gridline);
			if (cellIndex == row.getTabs().size() - 1)
			{
				float rightEdge = cell.getFontProperties().getX() + cell.getShadingProperties().getWidth();
				getModel().drawGridline(row, new Point(rightEdge, top), new Point(rightEdge, row.setupDrawingGroup()), gridline);
			}
		}
	}

	/**
	 * Row lines use gridline 3 and column lines gridline 4, each falling back to the default when
	 * unset.
	 */
	protected final void drawGridlines(ChartPage row)
	{
		drawRowVerticalLines(row, getGridlineOrDefault(3));
		drawColumnLines(row, getGridlineOrDefault(4));
	}

	/**
	 * Draws horizontal lines: one along the top margin to the page break, or to the line count
	 * when there is none, then one under each row, stopping at the bottom, at a terminal row or
	 * before the last row.
	 */
	private void drawRowVerticalLines(ChartPage row, Gridline gridline)
	{
		int rowY = 0;
		int top = row.getTotalMarginHeight();
		int left = row.getViewport().getLeft();
		Optional<Integer> pageBreaks = row.getPageBreaks().copy();
		if (!pageBreaks.hasValue())
			pageBreaks = new Optional<Integer>(row.getLineCount());
		int right = pageBreaks.getValue();
		getModel().drawGridline(row, new Point(left, top), new Point(right, top), gridline);
		while (top < row.setupDrawingGroup() && rowY < row.getChildren().size() - 1)
		{
			SortableOrderedNode innerRow = row.getChildren().get(rowY++);
			if (innerRow.isTerminal())
				return;
			top += innerRow.getDepth();
			getModel().drawGridline(row, new Point(left, top), new Point(row.getLineCount(), top), gridline);
		}
	}

	private boolean applyPageScale(SizeF requiredExtents)
	{
		boolean pageScaleMode = false;
		// Scaling applies only with page settings present and save formats other than 2 and 18.
		int worksheet = getView2() != null && getView2().getPageInfo() != null && getView2().getPageInfo().getPageSettings() != null && getSaveOptions().getSaveFormat() != 2 && getSaveOptions().getSaveFormat() != 18
		? 1 : 0;
		// Percent mode: a zoom between 1 and 99 percent enlarges the layout area by its inverse,
		// so 80 percent turns 1000 by 800 into 1250 by 1000.
		if (worksheet != 0 && getView2().getPageInfo().getPageSettings().getAdjustToPercentOfNormalSize() && getView2().getPageInfo().getPageSettings().getPercentOfNormalSize() < 100 && getView2().getPageInfo().getPageSettings().getPercentOfNormalSize() > 0)
		{
			pageScaleMode = true;
			float zoom = (float)getView2().getPageInfo().getPageSettings().getPercentOfNormalSize() / 100f;
			setSettings(new SizeF(getStream().getWidth() / zoom, getStream().getHeight() / zoom));
		}
		// Fit-to-pages mode: the zoom is searched for, results under 0.05 are rejected, and the
		// area is enlarged by the inverse. The adjust-to-percent flag keeps the two modes apart.
		if (worksheet != 0 && !getView2().getPageInfo().getPageSettings().getAdjustToPercentOfNormalSize() && getView2().getPageInfo().getPageSettings().getPagesInHeight() > 0 && getView2().getPageInfo().getPageSettings().getPagesInWidth() > 0)
		{
			float autosizeZoom = computeScaleFactor(requiredExtents.copy());
			if (autosizeZoom < 0.05)
				throw new TasksRenderingException(StringDecoder.decode(new byte[] {}));
			setSettings(new SizeF(requiredExtents.getWidth() / autosizeZoom, requiredExtents.getHeight() / autosizeZoom));
			pageScaleMode = true;
		}
		return pageScaleMode;
	}

	private boolean shouldReduceFooterGap()
	{
		// True only when the options implement the footer options interface and ask for a reduced
		// footer gap.
		SaveOptions.FooterOptions footerOptions = (SaveOptions.FooterOptions)TypeUtil.as(getSaveOptions(), SaveOptions.FooterOptions.class);
		return footerOptions != null && footerOptions.getReduceFooterGap();
	}
}
