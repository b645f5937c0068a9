/*
 * Computes the text and pixel row heights for task, resource and assignment rows of a view, and
 * the wrapped heights of header captions. Each measure method formats every column's cell text,
 * records it with its style in a ViewColumnStyleSet, and sets the set's level to the largest
 * per-cell height. Per-cell heights come from computeColumnWidth or layoutText. Both start from a
 * single-line height of font size plus top and bottom padding, then add font size + 5 for each
 * extra wrapped line. The padding lives in a private Margins that is copied on every read and
 * write.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ColumnWidthCalculator
{
	/**
	 * Only the platform newline is used to split text, so layoutText treats each newline-separated
	 * part as its own line before wrapping.
	 */
	private static final String[] separators = new String[] { Environment.getNewLine() };

	/**
	 * Replaced by the constructor with a copy of the default padding, so this initial instance is
	 * not the one used for measuring.
	 */
	private Margins metrics = new Margins();

	final ViewColumnStyleSet measureTask(Task task, TextStyleResolver styleResolver,
		ItemList<ViewColumn> columns, boolean allowMultiLine)
	{
		// Integer.MIN_VALUE means there is no minimum height, and it also disables the
		// fixed-height shortcut because that shortcut needs minHeight > 0.
		return measureTaskWithMinimum(task, styleResolver, columns, Integer.MIN_VALUE,
				allowMultiLine);
	}

	/**
	 * Производит измерение содержимого ячеек строки задачи и возвращает рассчитанные данные.
	 * 
	 * @param inTask Задача для расчёта.
	 * @param styleResolver Объект, позволяющий определить стили ячеек.
	 * @param columns Содержимое ячеек.
	 * @param minHeight минимальная высота
	 * @param multiLine Признак, что для расчёта высоты ячейки разрешена многострочность.
	 * @return Данные о размерах ячеек и минимальном размере строки для отображения всех ячеек с учётом границ.
	 */
	final ViewColumnStyleSet measureTaskWithMinimum(Task inTask, TextStyleResolver styleResolver, ItemList<ViewColumn> columns, int minHeight,
		boolean multiLine)
	{
		ViewColumnStyleSet set = new ViewColumnStyleSet();

		if (inTask == null || styleResolver == null)
		{
			return set;
		}

		int rowLevel = 0;

		// With no columns, the row gets the single-line height for the task's style, raised to
		// minHeight if that is larger. For example, a font size of 10 with padding 2 and 2 gives
		// 14.
		if ((columns == null) || (columns.size() <= 0))
		{
			int sz = TypeUtil.toInt(styleResolver.getTaskTextStyle(inTask).getFont().getSize()
				+ getMetrics().getTop() + getMetrics().getBottom(), 13);

			rowLevel = MathHelper.max(rowLevel, MathHelper.max(sz, minHeight));
		}
		else
		{
			// The level starts at minHeight, not zero, so with Integer.MIN_VALUE the result is
			// simply the tallest column.
			int minRowLevel = minHeight;

			Iterator iterator = columns.iterator();
			try
			{
				while (iterator.hasNext())
				{
					ViewColumn col = (ViewColumn) iterator.next();
					TextStyle modifiedStyle = styleResolver.getTextStyle(inTask, col.getField());
					// The style is copied before the callback runs, so the callback's changes
					// affect only this cell and never the resolver's shared style.
					if (col.getTextStyleModificationCallback() != null)
					{
						modifiedStyle = modifiedStyle.copy();
						col.getTextStyleModificationCallback().beforeTaskTextStyleApplied(
							new TaskTextStyleEventArgs(modifiedStyle, inTask, col));
					}

					String valueText = getTaskCellText(col, inTask);

					int colLevel = ((minHeight > 0) && col.hasFixedHeight()) ? minHeight
																		   : computeColumnWidth(valueText,
																				   modifiedStyle, col, multiLine, col.getField() == 188743694);
					if (colLevel > minRowLevel)
					{
						minRowLevel = colLevel;
					}

					set.getColumnStyles().set_Item(col,
						new ColumnTextStyle(valueText, modifiedStyle));
				}
			}
			finally
			{
				// The iterator may need explicit disposal, so this finally block releases it even
				// if measuring a column throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			rowLevel = minRowLevel;
		}

		set.setLevel(rowLevel);

		return set;
	}

	final ViewColumnStyleSet measureResource(Resource inResource, ItemList<ViewColumn> cc, boolean allowMultiLine)
	{
		return measureResourceWithMinimum(inResource, cc, Integer.MIN_VALUE, allowMultiLine);
	}

	/**
	 * Производит измерение содержимого ячеек строки ресурса и возвращает рассчитанные данные.
	 * 
	 * @param inResource Ресурс для расчёта.
	 * @param columns Содержимое ячеек.
	 * @param minHeight минимальная высота
	 * @param allowMultiLine Признак, что для расчёта высоты ячейки разрешена многострочность.
	 * @return Данные о размерах ячеек и минимальном размере строки для отображения всех ячеек с учётом границ.
	 */
	final ViewColumnStyleSet measureResourceWithMinimum(Resource inResource,
		ItemList<ViewColumn> columns, int minHeight, boolean allowMultiLine)
	{
		ViewColumnStyleSet set = new ViewColumnStyleSet();

		if (inResource == null)
		{
			return set;
		}
		if (columns != null)
		{
			// Resource rows always measure with the default style, so the starting level is the
			// default single-line height or minHeight, whichever is larger.
			int rowLevel = MathHelper.max(TypeUtil.toInt(TextStyle.getDefaultFontSize()
					+ getMetrics().getTop() + getMetrics().getBottom(), 13), minHeight);
			TextStyle defaultStyle = TextStyle.createDefaultStyle();

			Iterator iterator = columns.iterator();
			try
			{
				while (iterator.hasNext())
				{
					ViewColumn column = (ViewColumn) iterator.next();
					String cellText = getResourceCellText(column, inResource);

					int colLevel = ((minHeight > 0) && column.hasFixedHeight()) ? minHeight
																			: computeColumnWidth(cellText, defaultStyle, column, true, false);

					rowLevel = (colLevel > rowLevel) ? colLevel
																	 : rowLevel;

					set.getColumnStyles().set_Item(column,
						new ColumnTextStyle(cellText, defaultStyle));
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			set.setLevel(rowLevel);
		}

		// When multi-line is off, the level computed from the columns is thrown away and replaced
		// with the single-line height. This also sets a level when columns is null.
		if (!allowMultiLine)
		{
			set.setLevel(MathHelper.max(TypeUtil.toInt(TextStyle.getDefaultFontSize() + getMetrics()
					.getTop() + getMetrics().getBottom(), 13), minHeight));
		}

		return set;
	}

	final ViewColumnStyleSet measureAssignment(ResourceAssignment assignment, TextStyle textStyle,
		ItemList<ViewColumn> columns, int minHeight, boolean allowMultiLine)
	{
		ViewColumnStyleSet set = new ViewColumnStyleSet();
		if (assignment == null || textStyle == null)
		{
			return set;
		}

		int minRowLevel = 0;

		if (columns != null)
		{
			// The level starts at the single-line height or minHeight, whichever is larger. If
			// columns is null it stays 0.
			minRowLevel = MathHelper.max(TypeUtil.toInt(
						textStyle.getFont().getSize() + getMetrics().getTop() + getMetrics().getBottom(), 13), minHeight);

			// строка назначения всегда одной высоты.
			int sz = TypeUtil.toInt(textStyle.getFont().getSize() + getMetrics().getTop() + getMetrics().getBottom(), 13);

			Iterator iterator = columns.iterator();
			try
			{
				while (iterator.hasNext())
				{
					ViewColumn col = (ViewColumn) iterator.next();
					String s = getAssignmentCellText(col, assignment);
					int colLevel;

					if ((minHeight > 0) && col.hasFixedHeight())
					{
						colLevel = minHeight;
					}
					else if (!allowMultiLine)
					{
						// With multi-line off, every non-fixed cell takes the same single-line
						// height, regardless of its text length.
						colLevel = sz;
					}
					else
					{
						colLevel = computeColumnWidth(s, textStyle, col, allowMultiLine, false);
					}

					minRowLevel = (colLevel > minRowLevel) ? colLevel
																		: minRowLevel;

					set.getColumnStyles().set_Item(col, new ColumnTextStyle(s, textStyle));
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

		set.setLevel(minRowLevel);

		return set;
	}

	/**
	 * Измеряет максимальные ширины для указанных заголовков колонок.
	 * 
	 * @param headers Заголовки для вычисления
	 * @param columns Колонки, по которым вычисляется ширина.
	 * @param style Стиль текста для измерения
	 * @return Исходя из переданных параметров, ширина одной строки (если описание превышает предел ширины, то применяется перенос текста).
	 */
	final int measureMaxWidth(ItemList<String> headers, ItemList<ViewColumn> columns,
		TextStyle style)
	{
		// A null headers list or style yields 0. A headers list longer than columns yields only
		// the single-line height.
		if (headers == null || style == null)
		{
			return 0;
		}

		int width = TypeUtil.toInt(style.getFont().getSize() + getMetrics().getTop()
				+ getMetrics().getBottom(), 13);

		if ((columns == null) || (headers.size() > columns.size()))
		{
			return width;
		}

		for (int i = 0; i < headers.size(); i++)
		{
			// Headers and columns are paired by index, so header i is wrapped to the width of
			// column i. The result is the largest wrapped height, not a width.
			ViewColumn column = columns.get(i);
			String caption = headers.get(i);

			int csize = measureTextWidth(caption, style, column.getWidth());

			if (csize > width)
			{
				width = csize;
			}
		}

		return width;
	}

	final int measureTextWidth(String text, TextStyle textStyle, int columnWidth)
	{
		// The result is the height of the wrapped text from layoutText, converted to int.
		return TypeUtil.toInt(layoutText(text, textStyle, columnWidth).copy().getHeight(), 13);
	}

	private int computeColumnWidth(String inText, TextStyle inTextStyle, ViewColumn inColumn,
		boolean multiLine, boolean alignContent)
	{
		// Special-code columns show an icon, so their height is the icon height plus 2, whatever
		// the text is.
		if (FieldNameFormatter.isSpecialCode(inColumn.getField()))
		{
			return TypeUtil.toInt(ImageResources.getIconSize().getHeight(), 13) + 2;
		}

		int size = TypeUtil.toInt(inTextStyle.getFont().getSize() + getMetrics().getTop()
				+ getMetrics().getBottom(), 13);

		if (!StringUtil.isNullOrEmpty(inText) && multiLine)
		{
			// Text wraps within the column width minus the left and right padding.
			float cellWidth = inColumn.getWidth() - getMetrics().getLeft() -
				getMetrics().getRight();

			if (alignContent)
			{
				int spaceIndex = TextFitter.countLeadingSpaces(inText);
				if (spaceIndex != -1)
				{
					String spaces = StringUtil.substring(inText, 0, spaceIndex);
					cellWidth -= inTextStyle.createFontRenderer().measureWidth(spaces);
				}
			}

			// The number of lines is the rendered width divided by the cell width, rounded up. For
			// example, text 250 wide in a cell 100 wide gives 3 lines; with font size 10 and a
			// base of 14, the height is 14 + 2 × (10 + 5) = 44.
			double count = MathHelper.ceiling((double) (inTextStyle.createFontRenderer().measureWidth(inText) / cellWidth));

			return (TypeUtil.toInt(count, 14) <= 1) ? size
								  : TypeUtil.toInt(size + (TypeUtil.toInt(count, 14) - 1)
				* (inTextStyle.getFont().getSize() + 5), 13);
		}
		else
		{
			return size;
		}
	}

	public ColumnWidthCalculator()
	{
		setMetrics(PaddingConstants.getDefaultPadding().copy());
	}

	/**
	 * Метрики (отступы ячеек)
	 * 
	 */
	public final Margins getMetrics()
	{
		// A copy is returned, so changing the returned Margins has no effect on this calculator.
		return metrics.copy();
	}

	public final void setMetrics(Margins value)
	{
		metrics = value.copy();
	}

	protected String getTaskCellText(ViewColumn col, Task task)
	{
		return col.formatValue(task);
	}

	protected String getResourceCellText(ViewColumn col, Resource res)
	{
		return col.formatValue(res);
	}

	protected String getAssignmentCellText(ViewColumn col, ResourceAssignment asn)
	{
		// Assignment cells are formatted with a null item, so the assignment argument is not used
		// here.
		return col.formatValue(null);
	}

	/**
	 * wordwrap заданной строки на заданную ширину, и определение ее размеров.
	 * 
	 * @param text Текст для измерения.
	 * @param textStyle Стиль текста для измерения.
	 * @param width Ширина
	 * @return Размеры (экранные точки)
	 */
	final SizeF layoutText(String text, TextStyle textStyle, int width)
	{
		if (textStyle == null)
		{
			return SizeF.EMPTY;
		}

		int height = TypeUtil.toInt(textStyle.getFont().getSize() + getMetrics().getTop() + getMetrics().getBottom(), 13);

		if (StringUtil.isNullOrEmpty(text))
		{
			return new SizeF(0, height);
		}

		// A zero width would make the per-line division below meaningless, so it returns the
		// single-line height with zero width.
		if (width == 0)
		{
			return new SizeF(0, height);
		}

		int lineCount = 0;
		float maxWidth = 0;

		String[] lines = StringUtil.split(text, separators, 0);

		for (int i = 0; i < lines.length; i++)
		{
			float lineWidth = textStyle.createFontRenderer().measureWidth(lines[i]);
			maxWidth = MathHelper.max(maxWidth, lineWidth);
			lineCount += TypeUtil.toInt(MathHelper.ceiling((double) (lineWidth / width)), 14);
		}

		int restrictedHeight = height;

		if (lineCount <= 1)
		{
			restrictedHeight = height;
		}
		else
		{
			// Continuing the example, a base of 14 and font size 10 give 14 + 2 × 15 = 44. The
			// returned width is min(150, 100) = 100.
			restrictedHeight = TypeUtil.toInt(height
					+ (lineCount - 1) * (textStyle.getFont().getSize() + 5), 13);
		}

		return new SizeF(MathHelper.min(maxWidth, width),
			restrictedHeight);
	}
}
