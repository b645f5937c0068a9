/*
 * Computes row heights for task, resource and assignment rows of a grid by measuring each column's
 * cell text against the column's width. Each measure method returns a ColumnLayoutState that maps
 * every column to its text and style, with the index set to the tallest cell found. One line's
 * height is the font size plus the second and fourth padding values from settings. Each extra
 * wrapped line adds the font size plus five. Settings start as uniform small padding and are
 * copied on both get and set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ColumnSizer
{
	public ColumnSizer(StyleResolver styleContext, final TextStyle textStyle)
	{
		textStyle_Field = textStyle;
		styleContext_Field = styleContext;
		setSettings(PaddingDefaults.getUniformSmallPadding().copy());
	}

	private int fillColumns(final Resource resource, final ItemList < ViewColumn > viewColumns,
		final int minColumnWidth, final ColumnLayoutState state)
	{
		// The starting height uses the default font size rather than any column style and never
		// drops below minColumnWidth. Each cell is measured with measuring on, whatever the caller
		// asked.
		int maxColumnWidth = MathHelper.max(TypeUtil.toInt(Float.valueOf((TextStyle.getDefaultFontSize() +
			getSettings().getSecond()) + getSettings().getFourth()), 13), minColumnWidth);
		{
			Iterator iterator = viewColumns.iterator();
			try
			{
				while (iterator.hasNext())
				{
					final ViewColumn column = (ViewColumn)iterator.next();
					final String text = cellText(column, resource);
					// A positive minColumnWidth replaces measurement for columns that have a fixed
					// height.
					final int off = minColumnWidth > 0 && column.hasFixedHeight() ? minColumnWidth :
						measureCell(text, textStyle_Field, column, true, false);
					if (off > maxColumnWidth)
					{
						maxColumnWidth = off;
					}
					state.getColumns().set_Item(column, new StyledText(text, textStyle_Field));
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
		}

		return maxColumnWidth;
	}

	final ColumnLayoutState measureTask(final Task task, final TextStyleResolver resolver,
		final ItemList < ViewColumn > viewColumns, final boolean measure)
	{
		// With Integer.MIN_VALUE, minColumnWidth never wins a max, and it disables the
		// fixed-height override, which needs a positive value.
		return measureTaskAt(task, resolver, viewColumns, Integer.MIN_VALUE, measure);
	}

	final ColumnLayoutState measureTaskAt(final Task task, final TextStyleResolver resolver,
		final ItemList < ViewColumn > viewColumns, final int minColumnWidth,
		final boolean measure)
	{
		final ColumnLayoutState state = new ColumnLayoutState();
		// A null task or resolver returns an empty state whose index is never set.
		if (task == null || resolver == null)
		{
			return state;
		}

		int maxColumnWidth = 0;
		// if viewColumns is null or empty, use the default height
		if (viewColumns == null || viewColumns.size() <= 0)
		{
			maxColumnWidth = MathHelper.max(maxColumnWidth,
				MathHelper.max(TypeUtil.toInt(Float.valueOf((resolver.getTaskTextStyle(task).getFont().
					getSize() + getSettings().getSecond()) + getSettings().getFourth()), 13),
						minColumnWidth));
		}
		else
		{
			// Here the start is minColumnWidth alone, unlike the empty-columns branch, so with
			// MIN_VALUE the result comes only from the measured cells.
			maxColumnWidth = minColumnWidth;

			{
				Iterator iterator = viewColumns.iterator();
				try
				{
					while (iterator.hasNext())
					{
						final ViewColumn column = (ViewColumn)iterator.next();
						final TextStyle columnStyle = resolver.getColumnTextStyle(task, column);
						final String text = cellText(column, task);
						final int off = minColumnWidth > 0 && column.hasFixedHeight() ? minColumnWidth :
							measureCell(text, columnStyle, column, measure, column.getField() == 188743694);
						if (off > maxColumnWidth)
						{
							maxColumnWidth = off;
						}
						state.getColumns().set_Item(column, new StyledText(text, columnStyle));
					}
				}
				finally
				{
					if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					{
						((ClosableIterator)iterator).dispose();
					}
				}
			}

		}

		state.setIndex(maxColumnWidth);
		return state;
	}

	final ColumnLayoutState measureResource(final Resource resource,
		final ItemList < ViewColumn > viewColumns, final boolean measure)
	{
		return measureResourceAt(resource, viewColumns, Integer.MIN_VALUE, measure);
	}

	final ColumnLayoutState measureResourceAt(final Resource resource,
		final ItemList < ViewColumn > viewColumns, final int minColumnWidth,
		final boolean measure)
	{
		final ColumnLayoutState state = new ColumnLayoutState();
		if (resource == null)
		{
			return state;
		}

		// With null columns the index stays unset unless measure is false.
		if (viewColumns != null)
		{
			state.setIndex(fillColumns(resource, viewColumns, minColumnWidth, state));
		}
		// When measure is false, the height from fillColumns is replaced by the default one-line
		// height, while the column texts stay filled.
		if (!measure)
		{
			state.setIndex(MathHelper.max(TypeUtil.toInt(Float.valueOf((TextStyle.getDefaultFontSize() +
				getSettings().getSecond()) + getSettings().getFourth()), 13), minColumnWidth));
		}

		return state;
	}

	final ColumnLayoutState measureAssignment(final ResourceAssignment assignment,
		final TextStyle textStyle, final ItemList < ViewColumn > viewColumns,
		final int minColumnWidth, final boolean measure)
	{
		final ColumnLayoutState state = new ColumnLayoutState();
		if (assignment == null || textStyle == null)
		{
			return state;
		}

		int maxColumnWidth = 0;
		if (viewColumns != null)
		{
			// The start height is one line in the given style, floored at minColumnWidth. With
			// measure false, every cell counts as one line. Null columns leave the index at 0.
			maxColumnWidth = MathHelper.max(TypeUtil.toInt(Float.valueOf((textStyle.getFont().
				getSize() + getSettings().getSecond()) + getSettings().getFourth()), 13),
					minColumnWidth);
			final int defaultColumnWidth = TypeUtil.toInt(Float.valueOf((textStyle.getFont().
				getSize() + getSettings().getSecond()) + getSettings().getFourth()), 13);

			{
				Iterator iterator = viewColumns.iterator();
				try
				{
					while (iterator.hasNext())
					{
						final ViewColumn column = (ViewColumn)iterator.next();
						final String text = cellText(column, assignment);
						final int resultWidth = minColumnWidth > 0 && column.hasFixedHeight() ? minColumnWidth :
							!measure ? defaultColumnWidth : measureCell(text, textStyle, column, true, false);
						if (resultWidth > maxColumnWidth)
						{
							maxColumnWidth = resultWidth;
						}
						state.getColumns().set_Item(column, new StyledText(text, textStyle));
					}
				}
				finally
				{
					if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					{
						((ClosableIterator)iterator).dispose();
					}
				}
			}

		}

		state.setIndex(maxColumnWidth);
		return state;
	}

	final int maxTextWidth(final ItemList < String > texts,
		final ItemList < ViewColumn > viewColumns, final TextStyle textStyle)
	{
		if (texts != null && textStyle != null)
		{
			int maxWidth = TypeUtil.toInt(Float.valueOf((textStyle.getFont().getSize() +
				getSettings().getSecond()) + getSettings().getFourth()), 13);
			// Each text is measured with the column at the same index. When there are more texts
			// than columns, or columns are null, only the one-line height is returned. Null texts
			// or style give 0.
			if (viewColumns != null && texts.size() <= viewColumns.size())
			{
				for (int i = 0; i < texts.size(); i++)
				{
					final ViewColumn viewColumn = viewColumns.get(i);
					final String text = texts.get(i);

					final int w = textWidth(text, textStyle, viewColumn.getWidth());
					if (w > maxWidth)
					{
						maxWidth = w;
					}
				}
				return maxWidth;
			}

			// in case of mismatch return maxHeight in 1 line
			return maxWidth;
		}

		return 0;
	}

	final int textWidth(final String text, final TextStyle textStyle, final int columnWidth)
	{
		// Returns the height of the laid-out text, not its width.
		return TypeUtil.toInt(Float.valueOf(layoutText(text, textStyle, columnWidth).copy().getHeight()),
			13);
	}

	private int measureCell(final String text, final TextStyle textStyle,
		final ViewColumn viewColumn, final boolean measure, final boolean indentWorkaround)
	{
		// Special-code columns are icon cells, so their height is the icon height plus 2 whatever
		// the text.
		if (FieldNameFormatter.isSpecialCode(viewColumn.getField()))
		{
			return TypeUtil.toInt(Float.valueOf(ImageResources.getIconSize().getHeight()), 13) + 2;
		}

		int height = TypeUtil.toInt(Float.valueOf((textStyle.getFont().getSize() + getSettings().
			getSecond()) + getSettings().getFourth()), 13);
		if (!StringUtil.isNullOrEmpty(text) && measure)
		{
			// The usable width is the column width minus the first and third padding values.
			float width = viewColumn.getWidth() - getSettings().getFirst() - getSettings().getThird();
			styleContext_Field.resolveStyle(textStyle);

			if (indentWorkaround)
			{
				// The measured width of any leading spaces is taken off the usable width, so
				// indented text wraps sooner.
				final int leadingSpacesCount = TextWrapper.countLeadingSpaces(text);
				if (leadingSpacesCount != -1)
				{
					final String leadingSpaces = StringUtil.substring(text, 0, leadingSpacesCount);
					final float leadingSpacesWidth = textStyle.createFontRenderer().measureWidth(leadingSpaces);
					width -= leadingSpacesWidth;
				}
			}
			{
				final float fontHeight = 5.0f + textStyle.getFont().getSize();

				// Example: text 250 wide in a 100-wide area needs 3 lines. With a 10-point font
				// and second plus fourth padding of 6, one line is 16 high, so the height is 2 ×
				// 15 + 16 = 46.
				final int lines = TypeUtil.toInt(Double.valueOf(MathHelper.ceiling(textStyle.createFontRenderer().measureWidth(text) /
					width)), 14);
				if (lines > 1)
				{
					height = TypeUtil.toInt(Float.valueOf((lines - 1) * fontHeight + height),
						13);
				}
			}

		}

		return height;
	}

	private FloatRectangle settings = new FloatRectangle();

	public final FloatRectangle getSettings()
	{
		return settings.copy();
	}

	public final void setSettings(final FloatRectangle value)
	{
		settings = value.copy();
	}

	private final StyleResolver styleContext_Field;

	private final TextStyle textStyle_Field;

	/**
	 * layoutText splits on the platform line separator, so each explicit line is measured on its
	 * own.
	 */
	private static final String[] delimiters =
	{
		Environment.getNewLine()
	};

	protected String cellText(ViewColumn viewColumn, Task task)
	{
		return viewColumn.formatValue(task);
	}

	protected String cellText(ViewColumn viewColumn, Resource resource)
	{
		return viewColumn.formatValue(resource);
	}

	protected String cellText(ViewColumn viewColumn, ResourceAssignment assignment)
	{
		// The assignment is not passed on, so formatValue receives null.
		return viewColumn.formatValue(null);
	}

	final SizeF layoutText(final String text, final TextStyle textStyle, final int columnWidth)
	{
		if (textStyle == null)
		{
			return SizeF.EMPTY;
		}

		final float fontHeight = 5.0f + textStyle.getFont().getSize();
		final int one = TypeUtil.toInt(Float.valueOf((textStyle.getFont().getSize() + getSettings().
			getSecond()) + getSettings().getFourth()), 13);
		// Empty text or a zero column width yields zero width and a one-line height.
		if (StringUtil.isNullOrEmpty(text) || columnWidth == 0)
		{
			return new SizeF(0.0f, one);
		}

		final String[] lines = StringUtil.split(text, delimiters, 0);
		float cellWidth = 0;
		int lineCount = 0;
		styleContext_Field.resolveStyle(textStyle);

		for (int j = 0; j < lines.length; j++)
		{
			final String currentLine = lines[j];
			final float currentLineWidth = textStyle.createFontRenderer().measureWidth(currentLine);

			// get line max width
			cellWidth = MathHelper.max(cellWidth, currentLineWidth);
			lineCount += TypeUtil.toInt(Double.valueOf(MathHelper.ceiling(currentLineWidth /
				columnWidth)), 14);
		}

		final int cellHeight = lineCount <= 1 ? one : TypeUtil.toInt(Float.valueOf((lineCount -
			1) * fontHeight + one), 13);

		// The width is capped at the column width.
		return new SizeF(MathHelper.min(cellWidth, columnWidth), cellHeight);
	}
}
