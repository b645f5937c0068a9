package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 <summary>
 Helper class which calculates the row heights needed by the columns of a view.
 </summary>
*/
class ColumnWidthCalculator
{
	private static final String[] splitChars = new String[] { Environment.getNewLine() };

	private final TextStyle textStyle;

	private RectangleF padding = new RectangleF();

	private final StyleResolver measurer;

	/**
	 <summary>
	 Create new instance of ColumnWidthCalculator class.
	 </summary>
	 <param name="g">
	 The resolver applied to a style before measuring.
 </param>
	 <param name="s">
	 The default text style to measure.
 </param>
	*/
	public ColumnWidthCalculator(StyleResolver g, TextStyle s) {
		textStyle = s;
		measurer = g;
		setPadding(MarginPresets.getSmallInsets().copy());
	}

	/**
	 <summary>
	 Fills the output arrays with the texts to add and calculates best row height then returns it.
	 </summary>
	 <param name="res">
	 The resource for which calculate the row.
 </param>
	 <param name="columns">
	 The columns ids which data to be added.
 </param>
	 <param name="rowHeight">
	 The fixed row height, used when positive.
 </param>
	 <param name="cs">
	 The objects that stores data for a column and prepared for rendering.
 </param>
	 <returns>
	 The row height.
 </returns>
	*/
	private int fillColumns(Resource res, com.aspose.tasks.private_.collections.ItemList<ViewColumn> columns, int rowHeight, ViewColumnStore cs) {
		int h = 0;
		h = MathHelper.max(TypeUtil.toInt(Float.valueOf(TextStyle.getDefaultFontSize() + getPadding().getY() + getPadding().getHeight()), 13), rowHeight);
		Iterator iterator = columns.iterator();
		try {
			while (iterator.hasNext()) {
				ViewColumn col = (ViewColumn) iterator.next();
				String val = getCellTextForResource(col, res);
				int space = 0;
				space = rowHeight > 0 && col.isHeightFixed() ? (rowHeight) : measureCell(val, textStyle, col, true, false);

				if (space > h) {
					h = space;
				}

				cs.getColumns().set_Item(col, new StyledLabel(val, textStyle));
			}
		}
		finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return h;
	}

	final ViewColumnStore buildTaskRow(Task task, TextStyleResolver tr, com.aspose.tasks.private_.collections.ItemList<ViewColumn> columns, boolean autoFit) {
		return buildTaskRowAt(task, tr, columns, Integer.MIN_VALUE, autoFit);
	}

	/**
	 <summary>
	 Builds the column data for a row representing a task.
	 </summary>
	 <param name="task">
	 The task represented by the row.
 </param>
	 <param name="tr">
	 Resolves the text styles of the task.
 </param>
	 <param name="l">
	 The columns included in the view associated with the task.
 </param>
	 <param name="h">
	 Fixed row height for which record building is forced.
 </param>
	 <param name="autoFit">
	 Determines whether the row height is calculated or predefined.
 </param>
	 <returns>
	 Filled in wrapper of the columns data.
 </returns>
	*/
	final ViewColumnStore buildTaskRowAt(Task task, TextStyleResolver tr, com.aspose.tasks.private_.collections.ItemList<ViewColumn> l, int h, boolean autoFit) {
		ViewColumnStore r = new ViewColumnStore();
		if (task == null || tr == null) {
			return r;
		}
		int height = 0;

		if (l != null && l.size() > 0) {
			height = h;
			Iterator iterator = l.iterator();
			try {
				while (iterator.hasNext()) {
					ViewColumn col = (ViewColumn) iterator.next();
					TextStyle s = tr.getColumnTextStyle(task, col);
					String val = getCellTextForTask(col, task);
					int space = 0;
					space = h > 0 && col.isHeightFixed() ? h : measureCell(val, s, col, autoFit, col.getField() == 188743694);

					if (space > height) {
						height = space;
					}

					r.getColumns().set_Item(col, new StyledLabel(val, s));
				}
			}
			finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
		}
		else {
			TextStyle s = tr.getTaskTextStyle(task);
			height = MathHelper.max(height, MathHelper.max(TypeUtil.toInt(Float.valueOf(s.getFont().getSize() + getPadding().getY() + getPadding().getHeight()), 13), h));
		}

		r.setColumnCount(height);

		return r;
	}

	final ViewColumnStore buildResourceRow(Resource resource, com.aspose.tasks.private_.collections.ItemList<ViewColumn> columns, boolean autoFit) {
		return buildResourceRowAt(resource, columns, Integer.MIN_VALUE, autoFit);
	}

	final ViewColumnStore buildResourceRowAt(Resource resource, com.aspose.tasks.private_.collections.ItemList<ViewColumn> columns, int rowHeight, boolean autoFit) {
		ViewColumnStore r = new ViewColumnStore();
		if (resource == null) {
			return r;
		}

		if (columns != null) {
			r.setColumnCount(fillColumns(resource, columns, rowHeight, r));
		}

		if (autoFit == false) {
			r.setColumnCount(MathHelper.max(TypeUtil.toInt(Float.valueOf(TextStyle.getDefaultFontSize() + getPadding().getY() + getPadding().getHeight()), 13), rowHeight));
		}

		return r;
	}

	final ViewColumnStore buildAssignmentRow(ResourceAssignment assignment, TextStyle s, com.aspose.tasks.private_.collections.ItemList<ViewColumn> columns, int columnHeight, boolean autoFit) {
		ViewColumnStore r = new ViewColumnStore();
		if (assignment == null || s == null) {
			return r;
		}
		int height = 0;

		if (columns != null) {
			height = MathHelper.max(TypeUtil.toInt(Float.valueOf(s.getFont().getSize() + getPadding().getY() + getPadding().getHeight()), 13), columnHeight);
			int minHeight = TypeUtil.toInt(Float.valueOf(s.getFont().getSize() + getPadding().getY() + getPadding().getHeight()), 13);
			Iterator iterator = columns.iterator();
			try {
				while (iterator.hasNext()) {
					ViewColumn col = (ViewColumn) iterator.next();
					String val = getCellTextForAssignment(col, assignment);
					int space = columnHeight > 0 && col.isHeightFixed() ? columnHeight : (!autoFit) ? minHeight : measureCell(val, s, col, true, false);

					if (space > height) {
						height = space;
					}

					r.getColumns().set_Item(col, new StyledLabel(val, s));
				}
			}
			finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
		}

		r.setColumnCount(height);

		return r;
	}

	final int measureColumns(com.aspose.tasks.private_.collections.ItemList<String> texts, com.aspose.tasks.private_.collections.ItemList<ViewColumn> columns, TextStyle ts) {
		if (texts == null || ts == null) {
			return 0;
		}

		int minHeight = TypeUtil.toInt(Float.valueOf(ts.getFont().getSize() + getPadding().getY() + getPadding().getHeight()), 13);
		if (columns == null || texts.size() > columns.size()) {
			return minHeight;
		}

		for (int idx = 0; idx < texts.size(); idx++) {
			ViewColumn col = columns.get(idx);
			int space = measureText(texts.get(idx), ts, col.getWidth());

			if (space > minHeight) {
				minHeight = space;
			}
		}

		return minHeight;
	}

	final int measureText(String text, TextStyle s, int wrapWidth) {
		return TypeUtil.toInt(Float.valueOf(measureWrappedText(text, s, wrapWidth).copy().getHeight()), 13);
	}

	private int measureCell(String text, TextStyle s, ViewColumn col, boolean autoFit, boolean leadingSpacesVisible) {
		if (FieldNameFormatter.isSpecialCode(col.getField())) {
			return TypeUtil.toInt(Float.valueOf(ImageResources.getIconSize().getHeight()), 13) + 2;
		}

		int r = TypeUtil.toInt(Float.valueOf(s.getFont().getSize() + getPadding().getY() + getPadding().getHeight()), 13);
		if (StringUtil.isNullOrEmpty(text) == false && autoFit) {
			float availableWidth = col.getWidth() - getPadding().getX() - getPadding().getWidth();
			measurer.resolveStyle(s);
			if (leadingSpacesVisible == true) {
				int spaces = TextWrapper.countLeadingSpaces(text);
				if (spaces != -1) {
					String part = StringUtil.substring(text, 0, spaces);
					availableWidth -= s.getMeasureFont().measureWidth(part);
				}
			}

			float space = s.getMeasureFont().measureWidth(text) / availableWidth;

			int estimatedLinesRequired = TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double) space)), 14);

			if (estimatedLinesRequired > 1) {
				r = TypeUtil.toInt(Float.valueOf((estimatedLinesRequired - 1) * (s.getFont().getSize() + 5.0F) + r), 13);
			}
		}

		return r;
	}

	/**
	 <summary>
	 Gets or sets the internal column padding.
	 </summary>
	*/
	public final RectangleF getPadding() {
		return padding.copy();
	}

	public final void setPadding(RectangleF value) {
		padding = value.copy();
	}

	protected String getCellTextForTask(ViewColumn col, Task task) {
		return col.getText(task);
	}

	protected String getCellTextForResource(ViewColumn col, Resource resource) {
		return col.getText(resource);
	}

	protected String getCellTextForAssignment(ViewColumn col, ResourceAssignment assignment) {
		return col.getText(null);
	}

	final SizeF measureWrappedText(String input, TextStyle style, int boxWidth) {
		if (style == null) {
			return SizeF.EMPTY;
		}
		String text = input;
		int minHeight = TypeUtil.toInt(Float.valueOf(style.getFont().getSize() + getPadding().getY() + getPadding().getHeight()), 13);
		if (StringUtil.isNullOrEmpty(text) || boxWidth == 0) {
			return new SizeF(0, minHeight);
		}
		String[] parts = StringUtil.split(text, splitChars, 0);
		int requiredLines = 0;
		float maxWidth = 0;

		measurer.resolveStyle(style);
		for (int idx = 0; idx < parts.length; idx++) {
			float partWidth = style.getMeasureFont().measureWidth(parts[idx]);

			maxWidth = MathHelper.max(maxWidth, partWidth);
			requiredLines += TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double) (partWidth / boxWidth))), 14);
		}

		if (requiredLines <= 1) {
			return new SizeF(MathHelper.min(maxWidth, boxWidth), minHeight);
		}
		else {
			int r = TypeUtil.toInt(Float.valueOf((requiredLines - 1) * (style.getFont().getSize() + 5.0F) + minHeight), 13);
			return new SizeF(MathHelper.min(maxWidth, boxWidth), r);
		}
	}
}
