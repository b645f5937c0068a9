/*
 * Lays out a project view as a grid of paginated PageSection objects: view columns are split into
 * horizontal slices, header cells and row cells (text or icon images) are placed at a moving
 * cursor, and rows that overflow a page continue on the next page. applyUpdate drives each pass:
 * it sizes the page, optionally scales it, rebuilds the pages through resetAndLayout and
 * fillPages, draws header cells in renderSinglePage, then calls the subclass's buildPages and adds
 * legend, notes pages and scale transforms. Pages are stored in blocks of getColumnCount():
 * fillPages and renderSinglePage move pageIndex by a whole block per column slice, while placeRow
 * steps it by one inside a block when rows overflow. The cursor fields are reset before every pass
 * and are shared by all placement methods. The finished flag makes the drawing methods skip
 * element creation while placement still runs, which getPageCount and fitToPages use to measure
 * layouts.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.Callback;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.IntSize;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.Matrix;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class PageLayout<T extends PageSection> extends ProjectViewBase<T>
	implements SaveOptionsProvider
{
	/**
	 * When true, the drawing methods create no visual elements, but placeRow still advances the
	 * cursors so page counts can be measured.
	 */
	private boolean finished;
	/**
	 * Vertical position of the next row or cell despite its name; it is always passed as the Y of
	 * an IntPoint or Point.
	 */
	private int offsetX;
	/**
	 * Horizontal position of the next column, measured from the page edge and reset to the left
	 * margin at each new slice.
	 */
	private int cursorX;
	/**
	 * Index into getItems() of the page being filled; getCurrentPage reads it.
	 */
	private int pageIndex;
	/**
	 * Only set by subclasses; computeBottom and measureContent add it as extra space below the
	 * table.
	 */
	private int rowSpacing;

	private View view;
	/**
	 * NaN means not yet computed; resolveRowHeight fills it on first use and then keeps it.
	 */
	private float rowHeight = Float.NaN;
	private TextStyleSet headerStyles;
	/**
	 * Makes applyPageSize run only on the first applyUpdate, so later passes keep whatever size
	 * scaling or single-page rendering set.
	 */
	private boolean needsInit = true;
	/**
	 * Guards renderSinglePageInternal, which calls applyUpdate again and would otherwise recurse
	 * without end.
	 */
	private boolean renderedSinglePage;
	private TextStyleResolver styleSet;

	private final SaveOptions options;

	/**
	 * Cleared when the layout is rebuilt as a single page; subclasses fill it through
	 * getColumnLinks.
	 */
	private final GenericDictionary<String, ColumnLayoutState> columnLinks =
		new Dictionary<>();
	private TextConverter renderer;
	private Gridline horizontalGrid;
	private Gridline verticalGrid;

	protected PageLayout(Project project, SaveOptions options, View view)
	{
		// createFontProvider is static and reads only its argument, so it can run before
		// this.options is assigned.
		super(project, new CellTextRenderer(createFontProvider(options)));
		this.options = options;
		setView(view);
	}

	/**
	 * Builds one header cell at the current cursor, records its right edge on the page, and adds
	 * it to page.getLines(), which drawHorizontalLinesFor and drawVerticalLines later walk to draw
	 * header and column gridlines. The width is clipped by getCellWidth when the column reaches
	 * the right margin; the height is the cached default row height.
	 */
	protected final ColumnView createCell(T page, ViewColumn col, TextStyle textStyle)
	{
		IntPoint point = new IntPoint(getCursorX(), getOffsetX());
		int width = getCellWidth(page, col);
		page.setCellRight(getCursorX() + width);
		SizeF size = new SizeF(width, resolveRowHeight());
		ColumnView owner = new ColumnView(point.copy(), textStyle, col, size.copy());
		page.getLines().addItem(owner);
		placeCell(page, owner);
		return owner;
	}

	protected final void placeCell(T page, ColumnView view)
	{
		// In measuring mode the cell is still registered on the page, only its drawing is skipped.
		if (isFinished())
			return;

		// Columns whose field is a special code get a centred header icon instead of a text title.
		if (!FieldNameFormatter.isSpecialCode(view.getColumn().getField()))
			drawCellText(page, view);
		else
			drawCellImage(page, view);
	}

	/**
	 * Draws one body cell of a task row and advances the row placement. Field code 188744960 shows
	 * a single icon picked by the task's IS_MANUAL attribute, other special codes show the task's
	 * indicator icons, and all other fields are drawn as text, with field code 188743694 using the
	 * wrapping label.
	 */
	protected final void drawColumn(PageSection page, SortableOrderedNode row, ViewColumn col,
		StyledText text, Task task, int[] colIndex)
	{
		int width = getCellWidth(page, col);
		if (FieldNameFormatter.isSpecialCode(col.getField()) || col.getField() == 188744960)
		{
			if (col.getField() == 188744960)
			{
				byte[] resource = ((NullableBool)task
										.getTypedAttribute(NullableBool.class,
											Tsk.IS_MANUAL.Clone()))
									  .getValue()
					? ImageResources.getManualTaskIcon()
					: ImageResources.getAutoTaskIcon();
				ItemList<byte[]> images = new ItemList<byte[]>();
				images.addItem(resource);
				drawImages(page, row, width, colIndex, images);
			}
			else
				drawImages(
					page, row, width, colIndex, ImageResources.getTaskIndicators(task));
		}
		else
			drawTextColumn(page, row, text, width, colIndex,
				col.getStringAlignment(), col.getField() == 188743694);
	}

	/**
	 * Places icons left to right inside a cell, starting 2 units in and 1 unit down, with 2-unit
	 * gaps; once the next icon would pass the cell width, y moves down one icon height plus 2.
	 * Example with width 40 and icon width 16: after the first icon x is 20 past the cell start,
	 * and 20 + 16 = 36 fits; after the second it is 38, and 38 + 16 = 54 exceeds 40, so y moves
	 * down.
	 */
	protected final void drawImages(PageSection page, SortableOrderedNode row, int width, int[] colIndex,
		ItemList<byte[]> images)
	{
		int bottom =
			TypeUtil.toInt(Float.valueOf(page.getAvailableHeight()), 13);
		IntPoint point =
			new IntPoint(getCursorX(), getOffsetX());
		IntSize range =
			new IntSize(width, row.getDepth());
		SizeF iconSize = ImageResources.getIconSize().copy();
		float x = point.getX() + 2;
		float y = point.getY() + 1;
		if (!isFinished())
		{
			ScheduleSnapshot edItem = getHost().createLabelWithLines(
				IntPoint.toFloatPoint(point).copy(), IntSize.toFloatSize(range).copy(),
				StringUtil.EMPTY, null, page.getAvailableHeight(), 0);
			// The loop also stops as soon as the icon row would start at or below the row depth,
			// so extra icons are dropped rather than overflowing the row.
			for (int i = 0; i < images.size()
				 && y - point.getY() < row.getDepth(); i++)
			{
				byte[] img = images.get(i);
				// Empty byte arrays are skipped and take no space.
				if (img.length != 0)
				{
					edItem.addChild(new ImageElement(new Point(x, y), iconSize.copy(),
						img));
					x += iconSize.getWidth() + 2.0F;
					if (x - point.getX() + iconSize.getWidth() > width)
					{
						y += iconSize.getHeight() + 2.0F;
					}
				}
			}
			row.getItems().addItem(edItem);
			TypeUtil
				.as(page, RenderableText.class)
				.applyFormat(edItem);
		}
		// Runs in measuring mode too, so the row still takes space and can move to the next page.
		placeRow(page, row, colIndex, bottom);
	}

	/**
	 * Centres the header icon horizontally and places it 2 units below the cell top. Example: a
	 * cell at x 100 with width 30 and an icon width of 16 gives x = 100 + 15 - 8 = 107. If the
	 * icon does not fit inside the cell, it is wrapped in a snapshot clipped to the cell so it
	 * cannot spill into neighbouring headers.
	 */
	private static <T extends PageSection> void drawCellImage(T page, ColumnView view)
	{
		SizeF size = ImageResources.getIconSize();
		IntPoint an = view.getDefinition();
		float width = view.getSettings().getWidth();
		ImageElement drawableItem =
			new ImageElement(
				new Point(an.getX() + width / 2.0F
							  - size.getWidth() / 2.0F,
					an.getY() + 2),
				size.copy(),
				ImageResources.getIndicatorHeaderIcon());
		RectangleF rect =
			new RectangleF(IntPoint.toFloatPoint(view.getDefinition()),
				view.getSettings());
		if (!rect.contains(drawableItem.getBounds()))
		{
			ScheduleSnapshot edItem = new ScheduleSnapshot(
				rect.copy(), null);
			edItem.setClip(Shape.fromRect(
				rect.copy()));
			edItem.addChild(drawableItem);
			page.getHeader2().addChild(edItem);
		}
		else
			page.getHeader2().addChild(drawableItem);
	}

	/**
	 * Creates the next page, numbered one past the current count, without adding it; callers
	 * append it to getItems() themselves.
	 */
	protected final T copyItems()
	{
		return createPageAt(getItems().size() + 1);
	}

	protected final void drawResourceColumn(PageSection page, SortableOrderedNode row, ViewColumn col,
		Resource resource, int[] colIndex, StyledText text)
	{
		int width = getCellWidth(page, col);
		if (!FieldNameFormatter.isSpecialCode(col.getField()))
			drawTextColumnAligned(page, row, text, width, colIndex, col.getStringAlignment());
		else
			drawImages(page, row, width, colIndex, ImageResources.getResourceIndicators(resource));
	}

	/**
	 * Appends one visible page whose render settings the callback switches on through
	 * setEnabled(true) while newPageItem builds them.
	 */
	private void addLegendPage()
	{
		PageSection page = createPageWith(
			getItems().size() + 1,
			new Callback<RenderSettings>() {
				@Override
				public String getDelegateId()
				{
					return System.identityHashCode(this)
						+
						StringDecoder
							.decode(
								new byte[]{});
				}

				@Override
				public void invoke(RenderSettings ls)
				{
					ls.setEnabled(true);
				}
			});
		page.setVisible(true);
		((ItemList)getItems()).addItem(page);
	}

	/**
	 * Draws a text cell at the current cursor, clipped to the cell rectangle so long text cannot
	 * cover neighbouring cells, and grows the page bounds to include it. drawLegend chooses the
	 * wrapping label; otherwise the column's alignment is used with the line-based label.
	 */
	protected final void drawTextColumn(PageSection page, SortableOrderedNode row, StyledText text, int width,
		int[] colIndex, int alignment, boolean drawLegend)
	{
		int bottom = TypeUtil.toInt(
			Float.valueOf(page.getAvailableHeight()), 13);
		Point s0 = new Point(getCursorX(), getOffsetX());
		SizeF zk = new SizeF(width, row.getDepth());
		if (!isFinished())
		{
			ScheduleSnapshot item = drawLegend
				? getHost().createLabelWrapped(s0.copy(), zk.copy(),
					  text.getText(), text.getStyle(),
					  page.getAvailableHeight(), true)
				: getHost().createLabelWithLines(s0.copy(), zk.copy(),
					  text.getText(), text.getStyle(),
					  page.getAvailableHeight(), alignment);

			item.setClip(Shape.fromRect(
				new RectangleF(s0.copy(), zk.copy()), null));
			page.includeBounds(item.getBounds());
			row.getItems().addItem(item);
			page.applyFormat(item);
		}
		placeRow(page, row, colIndex, bottom);
	}

	private void drawTextColumnAligned(
		PageSection page, SortableOrderedNode row, StyledText text,
		int width, int[] colIndex, int alignment)
	{
		drawTextColumn(page, row, text, width, colIndex, alignment, false);
	}

	/**
	 * Header title comes from the column's own name, or is derived from the project when the name
	 * is null. The baseline sits one font size below the cell top, the text is inset by 1 unit,
	 * and the clip width shrinks by the same 1 unit.
	 */
	private void drawCellText(T page, ColumnView view)
	{
		final IntPoint an = view.getDefinition();
		TextStyle textStyle = view.getTextStyle();
		String val = view.getColumn().getName();
		if (val == null)
			val = ProjectTaskUtils.getColumnTitle(getProject(),
				view.getColumn());

		TextDrawCommand text =
			getHost().createText(
				new Point(an.getX() + 1.0F,
					an.getY()
						+ textStyle.getFont().getSize()),
				view.getSettings(), val, textStyle, 0);
		text.setClip(Shape.fromRect(
			new RectangleF(new Point(an.getX() + 1, an.getY()),
				new SizeF(view.getSettings().getWidth() - 1.0F,
					view.getSettings().getHeight())),
			null));
		page.getHeader2().addChild(text);
	}

	/**
	 * Adds the row to the page once, even when several columns of the same row call this, then
	 * moves the vertical offset down by the row depth and records it on the page. Example: with
	 * bottom 500, offset 480 and depth 30 the offset becomes 510 and the overflow branch runs.
	 */
	private void placeRow(PageSection page, SortableOrderedNode row, int[] colIndex, int bottom)
	{
		if (!page.getElements().containsItem(row))
			page.getElements().addItem(row);

		setOffsetX(getOffsetX() + row.getDepth());
		page.setCount(getOffsetX());
		if (getOffsetX() > bottom)
		{
			// A row that is alone on the page cannot move anywhere better, so its depth is shrunk
			// to the remaining space instead, which keeps an oversize row from moving from page to
			// page forever.
			if (page.getElements().size() <= 1)
				row.setDepth(TypeUtil
						   .toInt(
							   Float.valueOf(
								   page.getAvailableHeight() -
									   page.getTotalHeight()),
							   13));
			else
			{
				// Otherwise the row leaves this page, layout continues on the next page of the
				// same block starting at the old page's table top, and colIndex[0] is reset so the
				// caller starts that row over at the first column.
				page.getElements().removeItem(row);
				setPageIndex(getPageIndex() + 1);
				setOffsetX(page.getTotalHeight());
				colIndex[0] = 0;
			}
		}
	}

	/**
	 * Used only when applyPercentScale laid pages out at an enlarged size. Each page gets a matrix
	 * mapping its layout rectangle onto the top-left, top-right and bottom-left corners of the
	 * target rectangle sf, so content shrinks to the real paper size, and the page size and base
	 * settings are set back to sf.
	 */
	private void applyPageTransforms(boolean hasTransform, final SizeF sf)
	{
		if (!hasTransform)
			return;

		Iterator iterator = getItems().iterator();
		try
		{
			while (iterator.hasNext())
			{
				PageSection page = (PageSection)iterator.next();
				RectangleF r =
					new RectangleF(new Point(0.0F, 0.0F),
						page.getSize().copy());
				RectangleF r1 =
					new RectangleF(new Point(0.0F, 0.0F),
						sf.copy());
				page.setTransform(
					new Matrix(r.copy(), new Point[] {new Point(r1.getLeft(), r1.getTop()),
						new Point(r1.getRight(), r1.getTop()), new Point(r1.getLeft(), r1.getBottom())}));
				page.setSize(sf.copy());
			}
		}
		finally
		{
			// Iterators from these collections may need an explicit dispose; the finally block
			// releases them even if the loop throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator)iterator).dispose();
		}
		setSettings(sf.copy());
	}

	protected abstract void buildPages();

	@SuppressWarnings("unchecked")
	private void renderSinglePage()
	{
		// Draws header cells for each column onto every page of the current block, since each
		// vertical page of a slice repeats the header. Nothing happens when there are no pages.
		if (getItems().size() == 0)
			return;

		TextStyle textStyle = getStyleSet().getStyleById(0);
		setCursorX(getCurrentPage().getMargins().getLeft());
		ViewColumnCursor columnIt = createColumnIterator();
		ViewColumn col;

		while ((col = columnIt.next()) != null)
		{
			for (int i = 0; i < getColumnCount(); i++)
			{
				PageSection part = (PageSection)getItems().get(
					i + getPageIndex());
				setOffsetX(part.getHeaderLines());
				// A column that does not fit resets the column cursor and ends this inner loop;
				// its width is still added to cursorX below, which pushes the cursor past the
				// right margin so the next slice starts.
				if (!fitsWidth((T)part, col.getWidth()))
				{
					columnIt.reset();
					break;
				}
				createCell((T)part, col, textStyle);
			}
			setCursorX(getCursorX() + col.getWidth());
			// Past the right margin the header moves to the next block, starting again at the left
			// margin and below that page's header lines.
			if (getCursorX() >
				getCurrentPage().getMargins().getRight())
			{
				setPageIndex(getPageIndex()
					+ getColumnCount());
				setCursorX(getCurrentPage()
								.getMargins().getLeft());
				setOffsetX(getCurrentPage().getHeaderLines());
			}
		}
	}

	@Override
	protected final void applyUpdate(boolean render)
	{
		// Page size is taken from the options only on the first pass; later passes keep the size
		// set by scaling or single-page rendering.
		if (needsInit)
		{
			needsInit = false;
			applyPageSize();
		}
		if (getPageSettings2().equals(SizeF.EMPTY.copy()))
			throw new InvalidOperationException(
				StringDecoder
					.decode(
						new byte[]{}));

		// This copy keeps the unscaled paper size; applyPercentScale may enlarge the layout size,
		// and applyPageTransforms later shrinks pages back to this copy.
		SizeF size = getPageSettings2().copy();
		boolean hasTransform =
			applyPercentScale(size.copy());
		resetAndLayout(true);
		renderSinglePage();
		buildPages();
		onLayoutComplete();
		// Single-page output is rebuilt only once; the flag is set before the call because
		// renderSinglePageInternal runs applyUpdate again.
		if (getSaveOptions().getRenderToSinglePage()
			&& !renderedSinglePage)
		{
			renderedSinglePage = true;
			renderSinglePageInternal();
		}
		afterLayout();
		// Each page gets the same value, the final page total, before the footer positions are
		// adjusted.
		if (!isFinished())
		{
			setAllPagesIndex(getItems().size());
			if (shouldReduceFooterGap())
			{
				applyFooterPositions();
			}
		}
		// Legend option value 1 adds the extra page only for layouts whose supportsColumnBreaks
		// returns true.
		if (getSaveOptions().getLegendDrawingOptions() == 1
			&& supportsColumnBreaks())
		{
			addLegendPage();
		}
		if (getView() != null
			&& getView().getPageInfo() != null
			&& getView().getPageInfo().getPageSettings() !=
				null
			&& getView().getPageInfo()
				   .getPageViewSettings().getPrintNotes())
		{
			addNotesPages();
		}
		// The base update runs only after all extra pages exist, and the transforms follow it so
		// they apply to every page; the page count is recorded last.
		super.applyUpdate(render);
		applyPageTransforms(hasTransform, size.copy());
		getSaveOptions().setPageCount(
			getItems().size());
	}

	protected void onLayoutComplete()
	{
	}

	/**
	 * Rebuilds the output as one page sized to the measured content: the width is the content
	 * width plus two left margins. Example: content 1200 wide with a left margin of 40 gives 1280.
	 * All layout state is cleared before applyUpdate runs again, and the recursion stops there
	 * because renderedSinglePage is already true.
	 */
	private void renderSinglePageInternal()
	{
		SizeF size =
			measureContent().copy();
		SelectionRectangle rowSource =
			((PageSection)getItems().get(0)).getMargins();
		SizeF sz =
			new SizeF(
				size.getWidth() +
					2 * rowSource.getLeft(),
				size.getHeight());
		getSaveOptions().setCustomPageSize(sz.copy());
		setSettings(sz.copy());
		PageSection page = copyItems();
		getColumnLinks().clear();
		setLastIndex(1);
		setCurrentIndex(1);
		getItems().clear();
		setCursorX(0);
		setOffsetX(0);
		setPageIndex(0);
		((ItemList)getItems()).addItem(page);
		applyUpdate(false);
		setAllPagesIndex(1);
		getSaveOptions().setPageCount(1);
		writeData();
	}

	/**
	 * Example: a default style with a 10-point font gives a row height of 20.
	 */
	protected float getDefaultRowHeight()
	{
		return getStyleSet().getStyleById(0).getFont().getSize() * 2.0F;
	}

	/**
	 * The bottom is the row spacing plus the space below the available area plus 15 percent of the
	 * page height capped at 100, never more than the page height. Example: height 800, available
	 * 700 and spacing 20 give 20 + 100 + min(100, 120) = 220.
	 */
	protected final float computeBottom(PageSection page)
	{
		int standardBottom = getRowSpacing();
		float pageHeight =
			page.getSize().getHeight();
		float relativeBottom =
			standardBottom
				+ (pageHeight -
					   page.getAvailableHeight()) +
				MathHelper.min(100.0F,
					pageHeight / 100.0F * 15.0F);
		return relativeBottom <= pageHeight ? relativeBottom
											: pageHeight;
	}

	/**
	 * Finds the largest whole percent at which the layout fits the requested pages wide and tall,
	 * running each trial layout in measuring mode. A fit at full size returns 1. Otherwise it
	 * binary searches percents 1 to 99 by laying pages out at sz divided by the trial scale; l
	 * keeps the best fitting percent. Example: the first trial is 50; if it fits, l becomes 50,
	 * otherwise u becomes 49. If nothing fits, 0.01 is returned, which applyPercentScale rejects.
	 */
	final float fitToPages(SizeF sz)
	{
		setFinished(true);
		setSettings(sz.copy());
		boolean fit =
			fitsPageCount(getView()
							  .getPageInfo()
							  .getPageSettings()
							  .getPagesInWidth(),
				getView()
					.getPageInfo()
					.getPageSettings()
					.getPagesInHeight());
		if (fit)
		{
			setFinished(false);
			return 1.0F;
		}
		int l = 1;
		for (int u = 99; l + 1 <
							 u; )
		{
			// The shift binds more loosely than the subtraction, so this is the midpoint l + (u -
			// l) / 2.
			int t = l + (u - l >> 1);
			float s = t / 100.0F;
			setSettings(new SizeF(
				sz.getWidth() / s, sz.getHeight() / s));
			fit = fitsPageCount(
				getView()
					.getPageInfo()
					.getPageSettings()
					.getPagesInWidth(),
				getView()
					.getPageInfo()
					.getPageSettings()
					.getPagesInHeight());
			if (fit)
				l = t;
			else
				u = t - 1;
		}
		setFinished(false);
		return l / 100.0F;
	}

	/**
	 * pageWidth accumulates the vertical extent and pageHeight the horizontal one, matching the
	 * returned SizeF(widthTotal, pageWidth). The height sums the first page's header index and
	 * bottom gap with the table height of every page in the first block, and uses rowSpacing for
	 * the last page of that block. The width adds up each block's table width, then the first
	 * positive spare width and the first positive usage column width found.
	 */
	private SizeF measureContent()
	{
		if (getItems().size() == 0)
			return SizeF.EMPTY;
		float pageWidth = 0.0F;
		float pageHeight = 0.0F;
		pageWidth += ((PageSection)getItems().get(0))
						 .getHeader2()
						 .getIndex() +
			(((PageSection)getItems().get(0)).getBottom() -
				((PageSection)getItems().get(0)).getAvailableHeight());
		for (int p = 0; p < getColumnCount(); p++)
		{
			PageSection page =
				(PageSection)getItems().get(p);
			if (p == getColumnCount() - 1)
				pageWidth += (float)getRowSpacing();
			else
				pageWidth +=
					page.getAvailableHeight() - page.getTotalHeight();
		}
		Optional effective = new Optional<>();
		Optional maxSpare =
			new Optional<>();
		for (int p = 0; p < getItems().size();
			 p += getColumnCount())
		{
			PageSection page =
				(PageSection)getItems().get(p);
			float spare = page.getScale2() - page.getUsageColumnWidth();
			float candidate;
			// Framed pages measure to the item id position plus 4 instead of to the table's right
			// edge.
			if (page.isFramed())
				candidate =
					page.getItemIds().getValue() -
						page.getMargins().getLeft() -
						page.getUsageColumnWidth() + 4.0F;
			else
				candidate =
					page.getTableRight() -
						page.getMargins().getLeft() -
						page.getUsageColumnWidth();
			if (!effective.hasValue() && spare > 0.0F)
				effective = new Optional<>(
					Float.valueOf(
						spare));
			if (!maxSpare.hasValue() && page.getUsageColumnWidth() > 0.0F)
				maxSpare = new Optional<>(
					Float.valueOf(
						page.getUsageColumnWidth()));
			pageHeight += candidate;
		}
		float widthTotal = pageHeight +
			(Float)maxSpare.getValueOrDefault(Float.class) +
			(Float)effective.getValueOrDefault(Float.class);
		return new SizeF(widthTotal, pageWidth);
	}

	/**
	 * Subclasses that return true get a legend page when the legend option asks for one.
	 */
	protected boolean supportsColumnBreaks()
	{
		return false;
	}

	/**
	 * Once the cursor reaches the right margin, the next column slot begins at the left margin.
	 */
	protected final void advanceRow(T page, int[] colIndex)
	{
		if (getCursorX() >= page.getMargins().getRight())
		{
			colIndex[0]++;
			setCursorX(page.getMargins().getLeft());
		}
	}

	/**
	 * A column also counts as fitting when it is at least as wide as the right margin, so a column
	 * too wide for any page is still placed instead of being retried forever. Example: right 700,
	 * cursor 650, width 80 gives 730 > 700 and 80 < 700, so it does not fit.
	 */
	protected final boolean fitsWidth(T page, int columnWidth)
	{
		return getCursorX() + columnWidth <=
			page.getMargins().getRight() ||
			columnWidth >= page.getMargins().getRight();
	}

	protected abstract T createPageWith(int colIndex,
		Callback<RenderSettings> callback);

	private T createPageAt(int idx)
	{
		return createPageWith(idx, null);
	}

	/**
	 * Draws a line across the margins at the page's current count position using gridline 8, or
	 * the default gridline.
	 */
	protected final void drawRowLine(PageSection page)
	{
		Point from =
			new Point(
				page.getMargins().getLeft(), page.getCount3());
		Point to =
			new Point(
				page.getMargins().getRight(), page.getCount3());
		getHost().drawGridline(page, from.copy(), to.copy(),
			getGridlineOrDefault(8));
	}

	protected abstract void prepareLayout();

	protected abstract void resetLayout();

	protected final void setAllPagesIndex(int index)
	{
		Iterator iterator = getItems().iterator();
		try
		{
			while (iterator.hasNext())
				((PageSection)iterator.next()).setPageNumber(index);
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator)iterator).dispose();
		}
	}

	/**
	 * Dry run over the columns that decides how many column slices (blocks) are needed and creates
	 * their pages. A column that does not fit adds a block of getColumnCount() pages, moves to it
	 * and restarts the column cursor. Afterwards every page in a block takes its first page's
	 * scale and usage column width, and the position returns to the first page.
	 */
	private boolean fillPages(boolean throwIfFail)
	{
		resetLayout();
		if (getItems().size() == 0)
			return true;

		setPageIndex(0);
		setCursorX(getCurrentPage().getMargins().getLeft());
		ViewColumnCursor columnIt =
			createColumnIterator();
		int numPages = 0;
		ViewColumnCursor.Position lastPos = new ViewColumnCursor.Position(-1, -1);
		ViewColumn column;
		for (int colIndex = -1;
			 (column = columnIt.next()) != null; )
		{
			colIndex++;
			if (fitsWidth(getCurrentPage(),
					column.getWidth()))
				advanceColumn(columnIt, colIndex, column);
			else
			{
				ViewColumnCursor.Position curPos =
					columnIt.currentRange().copy();
				// If the cursor range at this failure equals the range of the previous failure,
				// adding a block made no progress and the column can never fit, so the method
				// throws or returns false.
				if (ViewColumnCursor.Position.matchesPair(lastPos,
						curPos))
				{
					if (throwIfFail)
						throw new TasksRenderingException(
							StringDecoder
								.decode(
									new byte[]{}));
					return false;
				}
				curPos.copyInto(lastPos);

				for (int i = 0;
					 i < getColumnCount();
					 i++)
				{
					PageSection page =
						copyItems();
					((ItemList)getItems()).addItem(page);
				}
				setPageIndex(getPageIndex() +
					getColumnCount());
				setCursorX(getCurrentPage().getMargins()
							   .getLeft());
				columnIt.reset();
				++numPages;
				colIndex = -1;
			}
		}
		// Counts the last block, which is never closed by a failure.
		++numPages;
		for (int pageIdx = 0;
			 pageIdx < numPages; pageIdx++)
		{
			PageSection page =
				(PageSection)getItems().get(
					pageIdx * getColumnCount());
			float relativeHeight =
				page.getScale2();
			float superiorRelativeWidth =
				page.getUsageColumnWidth();
			for (int colIndex2 = 1;
				 colIndex2 < getColumnCount();
				 colIndex2++)
			{
				PageSection p =
					(PageSection)getItems().get(
						pageIdx * getColumnCount() +
							colIndex2);
				p.setScale(relativeHeight);
				p.setUsageColumnWidth(
					superiorRelativeWidth);
			}
		}
		setPageIndex(0);
		setCursorX(getCurrentPage().getMargins().getLeft());
		setLastIndex(numPages);
		return true;
	}

	protected void afterLayout()
	{
	}

	protected final boolean isFinished()
	{
		return finished;
	}

	private void setFinished(boolean finished)
	{
		this.finished = finished;
	}

	/**
	 * Trims the columns to the view's sheet width only when there are no repeated columns, the
	 * page size option is 7, the view has a positive sheet width, page settings exist and printing
	 * all sheet columns is off; otherwise the full column list is returned.
	 */
	private ItemList<ViewColumn> selectColumns(int colSpan)
	{
		boolean easyMode = colSpan == 0 &&
			getSaveOptions().getPageSize() == 7 &&
			getView() != null &&
			getView()
					.getSheetWidth() >
				0 &&
			getView().getPageInfo() != null &&
			getView().getPageInfo().getPageSettings() != null &&
			!getView().getPageInfo()
				 .getPageViewSettings()
				 .getPrintAllSheetColumns();
		if (!easyMode)
			return getSaveOptions().getView().getColumnList();

		ItemList<ViewColumn> tempList =
			new ItemList<ViewColumn>();
		double len = 0.0;

		for (int idx = 0; idx < getSaveOptions()
										 .getView()
										 .getColumnList()
										 .size(); idx++)
		{
			ViewColumn vc =
				(ViewColumn)getSaveOptions()
							   .getView()
							   .getColumnList()
							   .get(idx);
			if (vc.getWidth() != 0)
			{
				if (len > 0.0)
					len += 3.0;
				// Each nonzero width w adds (w - 3) / 5 * 6, plus 3 between columns. Example:
				// widths 53 and 103 give 60, then 60 + 3 + 120 = 183.
				len += (vc.getWidth() - 3) /
						   5.0 * 6.0;
				// The first column past the sheet width ends the list unless it is a marked usage
				// column, which is kept.
				if (len >
					getView().getSheetWidth() &&
					!isColumnMarked(vc))
					break;
				tempList.addItem(vc);
			}
		}
		// Tops the list up from the full column list until it holds at least two columns, when
		// that many exist.
		for (int idx =
				 tempList.size();
			 idx < 2 &&
				 idx < getSaveOptions()
						   .getView().getColumnList().size();
			 idx++)
			tempList.addItem(getSaveOptions()
								 .getView()
								 .getColumnList()
								 .get(idx));

		return tempList;
	}

	/**
	 * A column that reaches the right margin is cut to right - cursor - left. Example: right 700,
	 * left 50, cursor 600 and width 150 give 750 >= 700, so the width becomes 50.
	 */
	protected final int getCellWidth(PageSection page, ViewColumn column)
	{
		return column.getWidth() + getCursorX() >= page.getMargins().getRight()
			? page.getMargins().getRight() - getCursorX() -
				page.getMargins().getLeft()
			: column.getWidth();
	}

	protected final int getOffsetX()
	{
		return offsetX;
	}

	protected final void setOffsetX(int offsetX)
	{
		this.offsetX = offsetX;
	}

	protected final int getCursorX()
	{
		return cursorX;
	}

	protected final void setCursorX(int cursorX)
	{
		this.cursorX = cursorX;
	}

	@SuppressWarnings("unchecked")
	protected final T getCurrentPage()
	{
		return (T)getItems().get(getPageIndex());
	}

	protected final int getPageIndex()
	{
		return pageIndex;
	}

	protected final void setPageIndex(int pageIndex)
	{
		this.pageIndex = pageIndex;
	}

	private static StyleResolver createFontProvider(
		SaveOptions options)
	{
		// Options that do not carry font settings give the resolver a null font settings object.
		SaveOptions.IFontSettingsOptions settings =
			TypeUtil.as(options, SaveOptions.IFontSettingsOptions.class);
		FontSettings fontSettings =
			settings != null ? settings.getFontSettings() : null;
		FontSettingsResolver fsp =
			new FontSettingsResolver(fontSettings);
		return fsp;
	}

	@Override
	protected long getTypeId()
	{
		// The type id is the bit mask of the save format.
		return FlagBitMapping.bitMask(
			getSaveOptions().getSaveFormat());
	}

	/**
	 * The timescale of the view: the view's own, else the project's default view's, else that of a
	 * new Gantt chart view.
	 */
	protected TimescaleSettings getTimescaleSettings()
	{
		TimescaleSettings settings = TypeUtil.as(getView(), TimescaleSettings.class);
		if (settings != null)
			return settings;
		settings = TypeUtil.as(getProject().getDefaultView(), TimescaleSettings.class);
		return settings != null ? settings : new GanttChartView();
	}

	protected Gridline getGridline(int idx)
	{
		return Gridline.findGridline(
			getSaveOptions().getGridlineList(), idx);
	}

	private Gridline getGridlineOrDefault(int idx)
	{
		Gridline gl = getGridline(idx);
		if (gl == null)
			gl = Gridline.createDefault();

		return gl;
	}

	/**
	 * The height is read once and reused for all cells of this layout.
	 */
	private float resolveRowHeight()
	{
		if (DoubleUtils.isNaN(rowHeight))
			rowHeight = getDefaultRowHeight();

		return rowHeight;
	}

	/**
	 * Built once from styles 7, 8 and 9, each resolved through the calendar first; the set's index
	 * then becomes the default row height converted to an int.
	 */
	protected final TextStyleSet getTableStyles()
	{
		if (headerStyles == null)
		{
			TextStyle bodyStyle =
				getStyleSet().getStyleById(7);
			TextStyle headerStyle =
				getStyleSet().getStyleById(8);
			TextStyle footerStyle =
				getStyleSet().getStyleById(9);
			getCalendar().resolveStyle(bodyStyle);
			getCalendar().resolveStyle(footerStyle);
			getCalendar().resolveStyle(headerStyle);
			headerStyles = new TextStyleSet(
				bodyStyle, footerStyle, headerStyle,
				TypeUtil.toInt(
					Float.valueOf(-1.0F), 13));
			float defaultRowHeight =
				getDefaultRowHeight();
			headerStyles.updateIndex(TypeUtil.toInt(
				Float.valueOf(defaultRowHeight),
				13));
		}
		return headerStyles;
	}

	protected final int getRowSpacing()
	{
		return rowSpacing;
	}

	protected final void setRowSpacing(int rowSpacing)
	{
		this.rowSpacing = rowSpacing;
	}

	/**
	 * Created on first use from the options, the calendar and the styles the subclass supplies;
	 * later calls return the same object.
	 */
	protected final TextStyleResolver getStyleSet()
	{
		if (styleSet != null)
			return styleSet;

		styleSet = new TextStyleResolver(
			getSaveOptions(), getCalendar(),
			createTextStyles(), createColumnStyles());

		return styleSet;
	}

	/**
	 * Walks the whole task tree from the root and keeps only tasks with non-empty RTF notes, each
	 * with its id, name and the formatted text taken from the RTF. An empty list means there are
	 * no notes to print.
	 */
	protected ListAdapter<TaskEntry> collectNotes()
	{
		ItemList<Task> items =
			Task.collectSubtree(getProject().getRootTask());
		ItemList<TaskEntry> notes =
			new ItemList<TaskEntry>();
		Iterator iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task item = (Task)iterator.next();
				String notesRtf = item.getTypedAttribute(String.class,
					Tsk.NOTES_RTF.Clone());
				if (!StringUtil.isNullOrEmpty(notesRtf))
				{
					ExpressionSequence value =
						RtfTextExtractor.extractFormattedText(notesRtf);
					notes.addItem(new TaskEntry(
						(Integer)item.getTypedAttribute(Integer.class,
							Tsk.ID.Clone()),
						item.getTypedAttribute(String.class,
							Tsk.NAME.Clone()),
						value));
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator)iterator).dispose();
		}
		return new ListAdapter<>(notes);
	}

	@Override
	public final SaveOptions getSaveOptions()
	{
		return options;
	}

	@Override
	public int getPageCount()
	{
		// Runs a full update in measuring mode, so cursors and pages are built while the drawing
		// methods skip element creation, then leaves measuring mode again.
		setFinished(true);
		applyUpdate(true);
		setFinished(false);
		return getItems().size();
	}

	/**
	 * Settings for a new page use the current layout size; the callback, if any, can change them
	 * before they are returned.
	 */
	final RenderSettings newPageItem(
		Callback<RenderSettings> callback)
	{
		RenderSettings rs = new RenderSettings(
			getHost(), getPageSettings2().getWidth(), getPageSettings2().getHeight(),
			getSaveOptions(), getTableStyles(),
			getView(), getRenderer(),
			getStyleSet().getDefaultStyle());
		if (callback != null)
			callback.invoke(rs);
		return rs;
	}

	protected final ItemList<Task> getRootTasks()
	{
		return
			ProjectTaskUtils.collectTasks(getProject(), options);
	}

	protected final GenericDictionary<String, ColumnLayoutState> getColumnLinks()
	{
		return columnLinks;
	}

	/**
	 * Created on first use and reused afterwards.
	 */
	private TextConverter getRenderer()
	{
		TextConverter renderer = this.renderer;
		return renderer != null ? renderer
								: (this.renderer =
										new FieldValueResolver(
											getProject(),
											getView()));
	}

	protected final Gridline getHorizontalGrid()
	{
		return this.horizontalGrid != null
			? this.horizontalGrid
			: (this.horizontalGrid =
				getGridlineOrDefault(8));
	}

	protected final Gridline getVerticalGrid()
	{
		return this.verticalGrid != null
			? this.verticalGrid
			: (this.verticalGrid =
				getGridlineOrDefault(7));
	}

	/**
	 * Counts columns with nonzero width that come before the first usage column; the usage column
	 * and all after it are not counted.
	 */
	private int countVisibleColumns()
	{
		int n = 0;
		Iterator iterator = getSaveOptions().getView().getColumnList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ViewColumn column = (ViewColumn)iterator.next();
				if (TypeUtil.isInstance(column,
						UsageViewColumn.class))
					return n;
				if (column.getWidth() == 0)
					continue;
				n++;
			}
			return n;
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator)iterator).dispose();
		}
	}

	/**
	 * n is the number of leading columns repeated on every slice: the configured count limited by
	 * the visible columns, and only when printing first columns on all pages is on and single-page
	 * output is off; otherwise it is 0. Only n == 0 lets selectColumns trim the list to the sheet
	 * width.
	 */
	protected final ViewColumnCursor createColumnIterator()
	{
		int n = 0;
		if (getView() != null
			&& getView().getPageInfo() != null
			&& getView().getPageInfo().getPageSettings() != null
			&& getView().getPageInfo()
				   .getPageViewSettings()
				   .getPrintFirstColumnsCountOnAllPages()
			&& !getSaveOptions().getRenderToSinglePage())
		{
			int k = countVisibleColumns();
			n = MathHelper.min(
				getView()
					.getPageInfo()
					.getPageViewSettings()
					.getFirstColumnsCount(),
				k);
		}

		ItemList<ViewColumn> columns = selectColumns(n);
		return new ViewColumnCursor(n, columns);
	}

	protected final View getView()
	{
		return view;
	}

	private void setView(View view)
	{
		this.view = view;
	}

	protected ItemList<TableTextStyle> createColumnStyles()
	{
		return new ItemList<TableTextStyle>();
	}

	protected ItemList<TextStyle> createTextStyles()
	{
		return new ItemList<TextStyle>();
	}

	/**
	 * Clears pages and cursors before the subclass prepares its data, so each pass starts from
	 * page 0 at position 0.
	 */
	private boolean resetAndLayout(boolean throwIfFail)
	{
		getItems().clear();
		setCursorX(0);
		setOffsetX(0);
		setPageIndex(0);
		prepareLayout();
		return fillPages(throwIfFail);
	}

	/**
	 * Size priority: a custom page size, then for page size option 7 the view's printer paper
	 * size, then the output page size. Option 7 throws when there is no view or the view uses a
	 * custom paper size. In both later branches a portrait setting swaps width and height.
	 */
	private void applyPageSize()
	{
		if (SizeF.notEquals(options.getCustomPageSize(),
				SizeF.EMPTY))
		{
			setSettings(
				options.getCustomPageSize().copy());
			return;
		}
		if (options.getPageSize() == 7)
		{
			if (getView() == null)
				throw new TasksRenderingException(
					StringDecoder.decode(
						new byte[]{}));
			if (getView()
					.getPageInfo()
					.getPageSettings()
					.isCustomPaperSize())
				throw new TasksRenderingException(
					StringDecoder.decode(
						new byte[]{}));
			setSettings(
				PageSizes
					.getPrinterPaperSize(getView()
						   .getPageInfo()
						   .getPageSettings()
						   .getPaperSize())
					.copy());
			if (getView().getPageInfo().getPageSettings().isPortrait()
			)
				setSettings(new SizeF(
					getPageSettings2().getHeight(), getPageSettings2().getWidth()));
			return;
		}

		setSettings(
			options.getOutputPageSize().copy());
		if (options.isPortrait())
			setSettings(new SizeF(
				getPageSettings2().getHeight(), getPageSettings2().getWidth()));
	}

	/**
	 * Runs one layout pass without throwing and reports whether the result fits the requested
	 * grid; false also covers a column that could never fit.
	 */
	private boolean fitsPageCount(int pagesWide, int pagesTall)
	{
		boolean fit =
			resetAndLayout(false);
		if (!fit)
			return false;

		renderSinglePage();
		buildPages();
		onLayoutComplete();
		return getPendingCount() <= pagesWide
			&& getColumnCount() <= pagesTall;
	}

	private static boolean isColumnMarked(ViewColumn col)
	{
		UsageViewColumn usc =
			TypeUtil.as(col,
				UsageViewColumn.class);
		return usc != null && usc.isUsageColumn();
	}

	/**
	 * Reads the styleSet field directly, so getStyleSet must already have run in this pass. The
	 * first notes page is made lazily, and each page starts 8 units below its header lines. The
	 * text wraps to the margin width minus 60. A note that would pass the available height starts
	 * a new page, and notes are separated by 2 units.
	 */
	private void addNotesPages()
	{
		ListAdapter notes = collectNotes();
		if (notes == null || notes.size() == 0)
			return;
		PageSection page = null;
		float row = -1.0F;
		TextMeasurer formatter = null;
		TextStyle textStyle = styleSet.getDefaultStyle();
		TextStyle headerStyle =
			textStyle.copyWithFontStyle(1);
		Iterator iterator = notes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TaskEntry note = (TaskEntry)iterator.next();
				if (page == null)
				{
					page =
						copyItems();
					page.setVisible(true);
					row =
						page.getHeaderLines() + 8;
					((ItemList)getItems()).addItem(page);
				}
				if (formatter == null)
					formatter =
						new TextMeasurer(
							new ColumnSizer(
								getCalendar(),
								textStyle),
							headerStyle, page.getMargins().getRight() - page.getMargins().getLeft() - 60);

				TextBlockRenderer block =
					new TextBlockRenderer(page, note,
						formatter, headerStyle);
				if (row + block.getHeight() >
					page.getAvailableHeight())
				{
					page =
						copyItems();
					page.setVisible(true);
					((ItemList)getItems()).addItem(page);
					row =
						page.getHeaderLines() + 8;
				}
				page.addChild(block);
				block.drawBlock(row);
				row +=
					block.getHeight() + 2.0F;
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator)iterator).dispose();
		}
	}

	/**
	 * Only the last page of each block, at index getColumnCount() - 1 and then every
	 * getColumnCount() pages, has its height adjusted to the computed bottom.
	 */
	private void applyFooterPositions()
	{
		for (int colIndex =
				 getColumnCount() -
				 1;
			 colIndex < getItems().size();
			 colIndex +=
				 getColumnCount())
		{
			PageSection page = (PageSection)getItems().get(colIndex);
			page.adjustHeight(computeBottom(page));
		}
	}

	/**
	 * Outlines the header row: two horizontal lines at the top and bottom of the first cell,
	 * spanning from the first cell's left to the last cell's right, then a vertical line at each
	 * cell's left edge and one at the last cell's right edge. Nothing is drawn in measuring mode
	 * or when the page has no header cells.
	 */
	protected final void drawHorizontalLinesFor(PageSection page)
	{
		if (page.getLines().size() == 0 || isFinished())
			return;
		ColumnView firstColumn =
			(ColumnView)page.getLines().get(0);
		ColumnView lastColumn =
			(ColumnView)page.getLines().get(
				page.getLines().size() -
				1);
		int xstart = firstColumn.getDefinition().getX();
		float xend = lastColumn.getDefinition().getX() +
			lastColumn.getSettings().getWidth();

		getHost().drawGridline(page.getHeader2(),
			new Point(xstart,
				firstColumn.getDefinition().getY()),
			new Point(xend,
				firstColumn.getDefinition().getY()),
			getHorizontalGrid());
		getHost().drawGridline(page.getHeader2(),
			new Point(xstart,
				firstColumn.getDefinition().getY() +
					firstColumn.getSettings().getHeight()),
			new Point(xend,
				firstColumn.getDefinition().getY() +
					firstColumn.getSettings().getHeight()),
			getHorizontalGrid());
		for (int idx = 0;
			 idx < page.getLines().size();
			 idx++)
		{
			ColumnView view =
				(ColumnView)page.getLines().get(idx);
			getHost().drawGridline(page.getHeader2(),
				new Point(view.getDefinition().getX(),
					view.getDefinition().getY()),
				new Point(view.getDefinition().getX(),
					view.getDefinition().getY() +
						view.getSettings().getHeight()),
				getVerticalGrid());
		}

		getHost().drawGridline(page.getHeader2(),
			new Point(lastColumn.getDefinition()
						  .getX() +
				lastColumn.getSettings().getWidth(),
				lastColumn.getDefinition().getY()),
			new Point(lastColumn.getDefinition().getX() +
					lastColumn.getSettings().getWidth(),
				lastColumn.getDefinition().getY() +
					lastColumn.getSettings().getHeight()),
			getVerticalGrid());
	}

	/**
	 * Draws each column's left edge, plus the last column's right edge, from the table top to the
	 * page's current count position; pages with no rows or a gridline pattern of 0 are skipped.
	 */
	private void drawVerticalLines(
		PageSection page, Gridline gridline)
	{
		if (page.getElements().size() == 0
			|| gridline.getPattern() == 0)
			return;

		for (int colIndex = 0;
			 colIndex < page.getLines().size(); colIndex++)
		{
			ColumnView col = (ColumnView)page.getLines().get(
				colIndex);
			float xUpper = col.getDefinition().getX();
			float yUpper = page.getTotalHeight();
			getHost().drawGridline(page,
				new Point(xUpper, yUpper),
				new Point(xUpper, page.getCount3()),
				gridline);
			if (colIndex ==
				page.getLines().size() - 1)
			{
				float rightX =
					col.getDefinition().getX() +
						col.getSettings().getWidth();
				getHost().drawGridline(page,
					new Point(rightX, yUpper),
					new Point(rightX,
						page.getCount3()),
					gridline);
			}
		}
	}

	/**
	 * Row lines use gridline 3 and column lines gridline 4, with the default gridline when either
	 * is not configured.
	 */
	protected final void drawGridLines(PageSection page)
	{
		if (isFinished())
			return;

		drawHorizontalLines(page,
			getGridlineOrDefault(3));
		drawVerticalLines(page,
			getGridlineOrDefault(4));
	}

	/**
	 * Draws a line under each row from the left margin to the table's right edge. It stops before
	 * the last row, at the first terminal row, or once the position reaches the page's count
	 * position.
	 */
	private void drawHorizontalLines(
		PageSection page, Gridline gridline)
	{
		if (gridline == null
			|| gridline.getPattern() == 0)
			return;

		int idx = 0;
		int yPos = page.getTotalHeight();
		int left = page.getMargins().getLeft();
		while (yPos < page.getCount3() &&
			idx < page.getElements().size() - 1)
		{
			SortableOrderedNode row =
				(SortableOrderedNode)page.getElements()
								   .get(idx++);
			if (row.isTerminal())
				return;
			yPos += row.getDepth();
			getHost().drawGridline(page,
				new Point(left, yPos),
				new Point(page.getTableRight(), yPos),
				gridline);
		}
	}

	/**
	 * Save formats 2 and 18 are never scaled. Percent mode with a value from 1 to 99 divides the
	 * layout size by the scale; for example, 80 percent of 800 by 600 gives 1000 by 750.
	 * Fit-to-pages mode, used when percent mode is off and both page counts are positive, takes
	 * its scale from fitToPages and throws below 0.05. A true result tells applyUpdate to shrink
	 * pages back with transforms.
	 */
	private boolean applyPercentScale(SizeF sf)
	{
		boolean fScale = false;
		boolean scalable =
			getView() != null &&
				getView().getPageInfo() != null &&
				getView()
						.getPageInfo()
						.getPageSettings() != null &&
				getSaveOptions()
						.getSaveFormat() !=
					2 &&
				getSaveOptions().getSaveFormat() !=
					18;

		if (scalable &&
			getView()
				.getPageInfo()
				.getPageSettings()
				.getAdjustToPercentOfNormalSize() &&
			getView()
					.getPageInfo()
					.getPageSettings()
					.getPercentOfNormalSize() <
				100 &&
			getView()
				.getPageInfo()
				.getPageSettings()
				.getPercentOfNormalSize() >
				0)
		{
			fScale = true;
			float scale = getView()
							  .getPageInfo()
							  .getPageSettings()
							  .getPercentOfNormalSize() /
				100.0F;
			setSettings(new SizeF(
				getPageSettings2().getWidth() / scale,
				getPageSettings2().getHeight() / scale));
		}

		if (scalable &&
			!getView()
				 .getPageInfo()
				 .getPageSettings()
				 .getAdjustToPercentOfNormalSize() &&
			getView()
					.getPageInfo()
					.getPageSettings()
					.getPagesInHeight() >
				0 &&
			getView()
					.getPageInfo()
					.getPageSettings()
					.getPagesInWidth() >
				0)
		{
			float scale = fitToPages(sf.copy());
			if (scale < 0.05)
				throw new TasksRenderingException(
					StringDecoder.decode(
						new byte[]{}));
			setSettings(new SizeF(
				sf.getWidth() / scale, sf.getHeight() / scale));
			fScale = true;
		}
		return fScale;
	}

	private boolean shouldReduceFooterGap()
	{
		SaveOptions.FooterOptions footerOptions =
			TypeUtil.as(
				getSaveOptions(),
				SaveOptions.FooterOptions.class);
		return footerOptions != null &&
			footerOptions.getReduceFooterGap();
	}

	/**
	 * Moves the cursor right by the column width. The page's scale grows only for repeated leading
	 * columns, whose index is below the cursor's count, and for usage columns; a usage column also
	 * records its width on the page.
	 */
	private void advanceColumn(ViewColumnCursor it, int columnIndex, ViewColumn column)
	{
		boolean fixed = columnIndex < it.getCount();
		boolean markwer = isColumnMarked(column);
		setCursorX(getCursorX() + column.getWidth());
		getCurrentPage().setScale(
			getCurrentPage().getScale2() +
				(!fixed && !markwer ? 0.0F : column.getWidth()));
		if (markwer)
			getCurrentPage().setUsageColumnWidth(
				(float)column.getWidth());
	}
}
