/*
 * Lays out a text table onto Gantt pages: an optional label and title, a header row of column
 * names, then one row per object with one cell per column. Callers set columns and rows, then call
 * layout(). Rows are added to a GanttRowLayout that is registered with the current
 * ViewRowRecorder. When a row would pass the page bottom, layout moves to the next recorder in the
 * shared pages list, appending a new one if none is left. The cursor is the table's top-left
 * corner.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TableLayout
{
	/**
	 * Top-left origin of the table; the constructor copies the start point into it.
	 */
	private final Point cursor = new Point();
	private ItemList<ViewColumn> columns;
	/**
	 * Arbitrary objects; each column's formatValue turns an object into that column's cell text.
	 */
	private ItemList<Object> rows;
	/**
	 * Shared with the caller; layoutRows may append new recorders to it.
	 */
	private final ItemList<ViewRowRecorder> pages;
	private final int startPageIndex;
	private final GanttRowLayout pageBuilder;
	private final ColumnWidthCalculator widthCalculator =
		new ColumnWidthCalculator();
	/**
	 * Zero until layoutTitles runs; then it holds the label height plus the scaled title height,
	 * and it offsets the header and the rows.
	 */
	private float titleHeight;

	public TableLayout(ItemList<ViewRowRecorder> pages, int startPageIndex,
					   GanttRowLayout pageBuilder, Point start)
	{
		setColumns(new ItemList<ViewColumn>());
		setRows(new ItemList<Object>());

		start.copyTo(cursor);

		this.pages = pages;
		this.pageBuilder = pageBuilder;
		this.startPageIndex = startPageIndex;
	}

	private void layoutRows()
	{
		int currentPageIndex = 0;
		int pageIndex = startPageIndex;
		float initialY = cursor.getY();
		// The loop adds the previous row's height before placing each row, and currentRowHeight
		// starts as the header depth. For example, cursor Y 50, title height 20 and header depth
		// 15 put the first row at 85.
		float nextY = initialY + titleHeight;
		float currentRowHeight = pageBuilder.getCurrentSeries().getDepth();
		TextStyle style = pageBuilder.getLayoutSettings().getMiddleTextStyle();
		FontFamilyResolver.getDefaultInstance().resolveStyle(style);

		ViewRowRecorder recorder = pages.get(startPageIndex);

		GanttRowLayout builder = pageBuilder;

		int tableRangeCount = pages.size();
		Iterator iterator = getRows().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ItemList<String> values = extractValues(iterator.next());
				// Every row must give exactly one value per column, or layout fails.
				if (values.size() != getColumns().size())
				{
					throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
				}

				float x = cursor.getX();
				nextY += currentRowHeight;

				SortableOrderedNode row = new SortableOrderedNode(pageIndex++);
				// The row's depth is the measure of its tallest cell and becomes the height used
				// for the next step.
				row.setDepth(widthCalculator.measureMaxWidth(values, getColumns(), style));
				currentRowHeight = row.getDepth();
				// the row does not fit on the current page: continue on the next one
				if (nextY + currentRowHeight > recorder.getBounds().getBottom())
				{
					// The old page's layout is registered before switching. Then the next existing
					// page after startPageIndex is reused, or a new recorder sized like page 0 is
					// appended. For example, with 3 pages and startPageIndex 1, the first overflow
					// uses page 2 and the second creates page 3.
					currentPageIndex = currentPageIndex + 1;
					recorder.register(builder);

					if (tableRangeCount > startPageIndex + currentPageIndex)
					{
						recorder = pages.get(startPageIndex + currentPageIndex);
					}
					else
					{
						recorder =
							new ViewRowRecorder(pageBuilder.getCanvas(), pages.get(0).getSize().copy());
						pages.addItem(recorder);
					}

					// The new page gets its own layout sharing the same settings, and the row
					// starts at the page top with no repeated header.
					builder = createPage();
					nextY = recorder.getBounds().getTop();
					recorder.register(builder);
				}

				// Cells go left to right, with x advancing by each column's width; the page bottom
				// is passed to every label.
				for (int itemIndex = 0; itemIndex < values.size(); ++itemIndex)
				{
					ViewColumn vc = (ViewColumn) getColumns().get(itemIndex);

					Point p3 = new Point(x, nextY);
					SizeF s = new SizeF(vc.getWidth(), currentRowHeight);

					row.getItems()
						.addItem(pageBuilder.getCanvas().createLabelWithLines(p3.copy(), s.copy(), (String) values.get(itemIndex), style,
													  recorder.getBounds().getBottom(), 0));
					x += (float) vc.getWidth();
				}

				builder.getSeriesList().addItem(row);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		// Registers the last page's layout, which the loop only registers when it overflows.
		recorder.register(builder);
	}

	private void layoutHeader()
	{
		float x = cursor.getX();
		// The header starts below any titles, so layoutTitles must run first.
		float y = cursor.getY() + titleHeight;

		TextStyle style = pageBuilder.getLayoutSettings().getLabelTextStyle();
		FontFamilyResolver.getDefaultInstance().resolveStyle(style);

		// The header depth is the measure of the column names in the label style; layoutRows then
		// reads it as its first row step.
		pageBuilder.getCurrentSeries()
			.setDepth(widthCalculator.measureMaxWidth(getColumns().convertAll(new Converter<ViewColumn, String>()
												{
													@Override
													public String convert(ViewColumn vc)
													{
														return vc.getName();
													}
												}),
									 getColumns(), style));

		Iterator iterator = getColumns().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ViewColumn column = (ViewColumn) iterator.next();

				Point p = new Point(x, y);
				SizeF s = new SizeF(column.getWidth(), pageBuilder.getCurrentSeries().getDepth());
				pageBuilder.getCurrentSeries()
					.getItems()
					.addItem(pageBuilder.getCanvas().createLabelWithLines(p.copy(), s.copy(), column.getName(), style,
												   pages.get(0).getBounds().getBottom(), 0));
				x += (float) column.getWidth();
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * The order matters: titles set titleHeight, and the header sets the depth that layoutRows
	 * starts from.
	 */
	public final void layout()
	{
		layoutTitles();
		layoutHeader();
		layoutRows();
	}

	private void layoutTitles()
	{
		// The trimmed label is measured against a width of 200 and placed at the cursor.
		if (!StringUtil.isNullOrEmpty(pageBuilder.getScrollState().getLabel()))
		{
			titleHeight =
				widthCalculator.measureTextWidth(StringUtil.trim(pageBuilder.getScrollState().getLabel()),
									pageBuilder.getLayoutSettings().getUpperTextStyle(), 200);

			Point p1 = new Point(cursor.getX(), cursor.getY());
			SizeF s1 = new SizeF(200, titleHeight);

			pageBuilder.addChild(pageBuilder.getCanvas().createText(
						 p1.copy(), s1.copy(),
						 StringUtil.trim(
												   pageBuilder.getScrollState().getLabel()),
												   pageBuilder.getLayoutSettings().getUpperTextStyle(),
						 0));
		}

		if (!StringUtil.isNullOrEmpty(pageBuilder.getScrollState().getTitle()))
		{

			// The title height is its measure divided by 1.5, for example 30 becomes 20. The title
			// goes below the label, and its height is added to titleHeight.
			float subTitleHeight =
				widthCalculator.measureTextWidth(pageBuilder.getScrollState().getTitle(),
									pageBuilder.getLayoutSettings().getLowerTextStyle(), 200) /
				1.5F;

			Point p2 = new Point(cursor.getX(), cursor.getY() + titleHeight);
			SizeF s2 = new SizeF(200, subTitleHeight);

			pageBuilder.addChild(pageBuilder.getCanvas().createText(p2.copy(),
								  s2.copy(),
								  pageBuilder.getScrollState().getTitle(),
								  pageBuilder.getLayoutSettings().getLowerTextStyle(),
								  0));

			titleHeight += subTitleHeight;
		}

	}

	public final ItemList<ViewColumn> getColumns()
	{
		return columns;
	}

	public final void setColumns(ItemList<ViewColumn> value)
	{
		columns = value;
	}

	/**
	 * Makes a fresh page layout on the same canvas that shares the original layout settings
	 * object.
	 */
	private GanttRowLayout createPage()
	{
		GanttRowLayout result = new GanttRowLayout(pageBuilder.getCanvas());
		result.setLayoutSettings(pageBuilder.getLayoutSettings());
		return result;
	}

	/**
	 * Produces one formatted string per column, in column order.
	 */
	private ItemList<String> extractValues(Object obj)
	{
		ItemList values = new ItemList<>();
		Iterator iterator = getColumns().iterator();
		try
		{
			while (iterator.hasNext())
			{
				values.addItem(((ViewColumn) iterator.next()).formatValue(obj));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return values;
	}

	public final ItemList<Object> getRows()
	{
		return rows;
	}

	public final void setRows(ItemList<Object> value)
	{
		rows = value;
	}

}
