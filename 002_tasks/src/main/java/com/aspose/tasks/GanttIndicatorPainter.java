/*
 * Builds a legend strip of captioned sample bars inside a footer shape and appends each piece as a
 * child of that footer. drawChart derives every size from the context font size and page width. It
 * then draws the project-name and current date/time labels at the left margin and places the
 * samples in five columns of four rows, the last column holding two. Each sample pairs a text
 * caption with a GanttBarRenderer3 built from a throwaway Task and a BarStyle looked up by integer
 * key. Last, it draws a rectangular outline rowHeight tall above the footer's base line.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Draws the legend of sample bars with their captions below the chart.
 */
final class GanttIndicatorPainter {

	/**
	 * Footer that receives every shape created here; it also supplies the text style, the base
	 * line via replaceMarginFields and, through getContext, the save context.
	 */
	private final FooterShape drawing;
	/**
	 * Bar styles keyed by integer; each sample method reads one fixed key, so every key used below
	 * must be present for its sample to get a style.
	 */
	private final Dictionary<Integer, BarStyle> barStyles;
	/**
	 * Only stores the footer and the style map; nothing is drawn until drawChart runs.
	 */
	public GanttIndicatorPainter(FooterShape chart, Dictionary<Integer, BarStyle> barStyles) {
		drawing = chart;
		this.barStyles = barStyles;
	}

	/**
	 * Same pattern as every sample method: a caption at (x, y) sized like barSize, then a bar
	 * shifted dx to the right and raised by barSize height / 2.5, sized iSize, using style 13.
	 */
	private void drawWarningIcon(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		// The caption is created through the shared canvas of the save context, then added to the
		// footer before the bar so it is the earlier child.
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		// The Task is a fresh blank one used only to feed the renderer; the last argument carries
		// the save option for gradient brushes.
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			new Task(), new RectangleF(
			new Point(x + dx, y - barSize.getHeight() / 2.5f),
			iSize.copy()),
			barStyles.get_Item(Integer.valueOf(13)),
			0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * Caption plus a sample bar for a blank task drawn with style 18, placed in the first row of
	 * the fourth column.
	 */
	private void drawFlagIcon(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			new Task(), new RectangleF(
			new Point(x + dx, y - barSize.getHeight() / 2.5f),
			iSize.copy()),
			barStyles.get_Item(Integer.valueOf(18)),
			0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * Caption plus a blank-task bar with style 0; drawChart places it first in the first column.
	 */
	private void drawResourceIcon(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			new Task(), new RectangleF(
			new Point(x + dx, y - barSize.getHeight() / 2.5f),
			iSize.copy()),
			barStyles.get_Item(Integer.valueOf(0)),
			0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * Unlike the other samples, this bar uses the TaskBarEntry constructor that takes one boolean
	 * and no gradient-brush setting.
	 */
	private void drawSaveFormatIcon(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		// the bar option depends on the target save format
		boolean formatSupportsEffect = getProjectContext().getSaveOptions().getSaveFormat() != 10
			&& getProjectContext().getSaveOptions().getSaveFormat() != 2;
		Task task = new Task();
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			task,
			new RectangleF(new Point(x + dx, y - barSize.getHeight() / 2.5f),
				iSize.copy()),
			barStyles.get_Item(Integer.valueOf(8)),
			formatSupportsEffect));
		drawing.addChild(bar);
	}

	/**
	 * Blank-task sample with style 1, the bottom row of the first column.
	 */
	private void drawInfoIcon(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape
			= getProjectContext().getCanvas()
			.createText(new Point(x, y),
				barSize.copy(), name,
				drawing.getStyle(), 0);
		drawing.addChild(shape);
		Task task = new Task();
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			task,
			new RectangleF(new Point(x + dx, y - barSize.getHeight() / 2.5f),
				iSize.copy()),
			barStyles.get_Item(Integer.valueOf(1)),
			0,
			false,
			getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * Draws a sample whose task has one child task, so the renderer sees a task that owns
	 * children; style 2 is used.
	 */
	private void drawChildrenIcon(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);

		Task task = new Task();
		// The added child is another blank Task; it is never drawn on its own.
		task.getChildren().add(new Task());
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			task,
			new RectangleF(new Point(x + dx, y - barSize.getHeight() / 2.5f),
				iSize.copy()),
			barStyles.get_Item(Integer.valueOf(2)),
			0,
			false,
			getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * Takes no iSize: the bar is a square half the bar height on each side, e.g. height 18 gives a
	 * 9 by 9 box, drawn with style 11.
	 */
	private void drawSummaryIcon(float x, float y, int dx, SizeF barSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		// The square sits at the same dx offset and upward shift as the other samples, so its top
		// lines up with theirs.
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			new Task(),
			new RectangleF(new Point(x + dx, y - barSize.getHeight() / 2.5f),
				new SizeF(barSize.getHeight() / 2, barSize.getHeight() / 2)),
			barStyles.get_Item(Integer.valueOf(11)),
			0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * Blank-task sample with style 9, second row of the second column.
	 */
	private void drawCriticalIcon(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			new Task(), new RectangleF(
			new Point(x + dx, y - barSize.getHeight() / 2.5f),
			iSize.copy()),
			barStyles.get_Item(Integer.valueOf(9)),
			0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * Blank-task sample with style 15, bottom row of the third column.
	 */
	private void drawStartIcon(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape
			= getProjectContext().getCanvas()
			.createText(new Point(x, y),
				barSize.copy(), name,
				drawing.getStyle(), 0);
		drawing.addChild(shape);
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			new Task(),
			new RectangleF(new Point(x + dx, y - barSize.getHeight() / 2.5f),
				iSize.copy()),
			barStyles.get_Item(Integer.valueOf(15)),
			0,
			false,
			getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * The sample task is marked as a milestone and given an external project value before
	 * rendering with style 10.
	 */
	private void drawExternalTaskIcon(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		Task task = new Task();
		// Both fields are set before the TaskBarEntry is built, so the renderer sees them when it
		// draws.
		task.setField(NullableBool.class, Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
		task.setField(String.class, Tsk.EXTERNAL_TASK_PROJECT.Clone(), StringDecoder.decode(new byte[]{}));
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			task,
			new RectangleF(new Point(x + dx, y - barSize.getHeight() / 2.5f),
				iSize.copy()),
			barStyles.get_Item(Integer.valueOf(10)),
			0,
			false,
			getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * Draws the sample for style 14 with a newly built BarStyle rather than the stored one.
	 */
	private void drawBarStyle(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		// Style 14 must exist; its getStartShape is read directly with no null check.
		BarStyle barStyle = barStyles.get_Item(Integer.valueOf(14));
		BarStyle project = new BarStyle();
		// Only when the stored start shape is 0 and the bar shape is 3 does the new style take
		// anything over; otherwise the sample uses an untouched default BarStyle.
		if (barStyle.getStartShape() == 0 && barStyles.get_Item(Integer.valueOf(14)).getBarShape()
			== 3) {
			// The stored end shape and its colour become the start shape of the copy, and bar
			// shape 3 is kept.
			project.setStartShape(barStyle.getEndShape());
			project.setStartShapeColorData(barStyle.copyEndShapeColor().copy());
			project.setBarShape(3);
		}
		// This bar alone is nudged 3 more units to the right of the dx offset.
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			new Task(),
			new RectangleF(new Point(x + dx + 3f, y - barSize.getHeight() / 2.5f), iSize.copy()),
			project, 0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * The sample task gets a duration of 8 hours, converted through the project of the save
	 * options, and is marked inactive; style 4 draws it.
	 */
	private void drawDurationLabel(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		Task task = new Task();
		// toProjectDuration needs the save options to hold a project; the hours value goes through
		// ValueAccumulator before conversion.
		task.setField(Duration.class, Tsk.DURATION.Clone(), getProjectContext().getSaveOptions()
				.getProject().toProjectDuration(
			ValueAccumulator.fromHours(8.0).copy()).Clone());
		task.setField(NullableBool.class, Tsk.IS_ACTIVE.Clone(), new NullableBool(false));
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			task,
			new RectangleF(new Point(x + dx, y - barSize.getHeight() / 2.5f),
				iSize.copy()),
			barStyles.get_Item(Integer.valueOf(4)),
			0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * Sample for a task that is both inactive and a milestone, drawn with style 16.
	 */
	private void drawActiveMilestone(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		Task task = new Task();
		// Both flags are set before the bar entry is created, so the renderer reads them together.
		task.setField(NullableBool.class, Tsk.IS_ACTIVE.Clone(), new NullableBool(false));
		task.setField(NullableBool.class, Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			task,
			new RectangleF(new Point(x + dx, y - barSize.getHeight() / 2.5f),
				iSize.copy()),
			barStyles.get_Item(Integer.valueOf(16)),
			0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * Same 8-hour inactive task as drawDurationLabel, but drawn with style 17 in the third column.
	 */
	private void drawActiveDuration(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		Task task = new Task();
		task.setField(NullableBool.class, Tsk.IS_ACTIVE.Clone(), new NullableBool(false));
		task.setField(Duration.class, Tsk.DURATION.Clone(), getProjectContext().getSaveOptions()
				.getProject().toProjectDuration(
			ValueAccumulator.fromHours(8.0).copy()).Clone());
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			task,
			new RectangleF(new Point(x + dx, y - barSize.getHeight() / 2.5f),
				iSize.copy()),
			barStyles.get_Item(Integer.valueOf(17)),
			0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * Sample for a task whose manual flag is set, drawn with style 3.
	 */
	private void drawManualTaskIcon(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		Task task = new Task();
		task.setField(NullableBool.class, Tsk.IS_MANUAL.Clone(), new NullableBool(true));
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			task,
			new RectangleF(new Point(x + dx, y - barSize.getHeight() / 2.5f),
				iSize.copy()),
			barStyles.get_Item(Integer.valueOf(3)),
			0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * Blank-task sample with style 7, second row of the fourth column.
	 */
	private void drawConstraintIcon(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			new Task(),
			new RectangleF(new Point(x + dx, y - barSize.getHeight() / 2.5f),
				iSize.copy()),
			barStyles.get_Item(Integer.valueOf(7)),
			0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}

	/**
	 * Sample for a milestone task drawn with style 6, third row of the first column.
	 */
	private void drawMilestoneIcon(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		Task task = new Task();
		task.setField(NullableBool.class, Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			task,
			new RectangleF(new Point(x + dx, y - barSize.getHeight() / 2.5f),
				iSize.copy()),
			barStyles.get_Item(Integer.valueOf(6)),
			0, false, getProjectContext().getSaveOptions().getUseGradientBrush()));
		drawing.addChild(bar);
	}


	/**
	 * Sample for style 12, top of the fifth column.
	 */
	private void drawNoteIcon(float x, float y, int dx, SizeF barSize, SizeF iSize) {
		String name = StringDecoder.decode(new byte[]{});
		TextDrawCommand shape = getProjectContext().getCanvas().createText(new Point(x, y),
			barSize.copy(), name,
			drawing.getStyle(), 0);
		drawing.addChild(shape);
		// Passes false for the gradient argument instead of reading the save option, so this bar
		// ignores that setting.
		GanttBarRenderer3 bar = new GanttBarRenderer3(new TaskBarEntry(
			new Task(),
			new RectangleF(new Point(x + dx, y - barSize.getHeight() / 2.5f),
				iSize.copy()),
			barStyles.get_Item(Integer.valueOf(12)),
			0, false, false));
		drawing.addChild(bar);
	}

	/**
	 * Draws the formatted project-name label and, below it, the current date and time; the block
	 * spans twice the bar width.
	 */
	private void drawLabels(float x, float y, SizeF barSize) {
		// Example: a bar width of 100 gives a 200-wide block; the legend columns in drawChart
		// begin at this same distance from x.
		float width = barSize.getWidth() * 2;
		float top = y;
		// The name label box is 10 narrower than the block and three bar heights tall, matching
		// the 10 added to x below.
		SizeF fSize = new SizeF(width - 10, barSize.getHeight() * 3);
		String locStr = StringDecoder.decode(new byte[]{});
		String name = StringUtil.format(locStr, new Object[]{
			getProjectContext().getSaveOptions().getProject().get(Prj.NAME.Clone())});
		// Checks whether the formatted name fits in one line of the block width using the footer's
		// font.
		boolean fit = new TextFitter(name, drawing.getStyle().createFontRenderer()).fitsWithin(width);
		// project name
		Point point = fit
			? new Point(x + 10, y)
			: new Point(x + 10, y - barSize.getHeight());
		// If the name fits, the label starts at y; if not, it starts one bar height higher to
		// leave room for wrapping.
		point = point.copy();
		// The integer argument is top plus three bar heights, converted through TypeUtil.toInt.
		ScheduleSnapshot group = getProjectContext().getCanvas().createLabelWrapped(point.copy(),
			fSize.copy(), name,
			drawing.getStyle(), TypeUtil.toInt(Float.valueOf(top + barSize.getHeight() * 3), 13), false);
		// Clips the wrapped label to its box so overflowing lines are cut off.
		group.setClip(Shape.fromRect(new RectangleF(point.copy(), fSize.copy())));
		drawing.addChild(group);
		// Moves the date line down by one bar height when the name fits and by two when it wraps,
		// e.g. 18 or 36 for height 18.
		top += fit ? TypeUtil.toInt(Float.valueOf(barSize.getHeight()), 13) : barSize.getHeight() * 2;
		// The date and time come from the clock when drawChart runs, so each rendering shows a
		// different stamp.
		DateTimeValue today = DateTimeValue.now().copy();
		String datesString = StringDecoder.decode(new byte[]{});
		String datesText = StringUtil.format(datesString, new Object[]{today.toShortDateString(), today.toShortTimeString()});
		// The date label is one bar height tall and gets the context's bottom margin as its
		// integer argument.
		group = getProjectContext().getCanvas().createLabelWrapped(new Point(x + 10, top),
			new SizeF(width, barSize.getHeight()),
			datesText, drawing.getStyle(), getProjectContext().getMargins().getBottom(), false);
		drawing.addChild(group);
	}

	/**
	 * Must run before getRowHeight, since rowHeight is only set here.
	 */
	final void drawChart() {
		float padding = 2f;
		// Example: a font size of 10 gives 10 * 2 - 2 = 18, which becomes the bar height.
		float fontSize = getProjectContext().getTextStyle().getFont().getSize() * 2 - padding;
		// With fontSize 18 this is 72 + 4 = 76, the height of the outline drawn at the end.
		rowHeight = TypeUtil.toInt(Float.valueOf(fontSize * 4), 13) + 4;
		// Bar width is a tenth of the page width, e.g. 100 for a 1000-wide page.
		SizeF barSize = new SizeF((float) getProjectContext().getWidth() / 10, fontSize);
		// Sample bars are twice the font size wide and fontSize / 10 - 1 tall, e.g. 36 by 0.8 for
		// fontSize 18.
		SizeF iSize = new SizeF(2 * fontSize, fontSize / 10 - 1);
		int dx = 80;
		// Column step is the bar offset plus bar width plus 10, e.g. 80 + 36 + 10 = 126.
		float colDelta = dx + iSize.getWidth() + 10f;
		// The first row sits 3.5 font sizes above the footer base, plus padding, e.g. base - 63 +
		// 2.
		float y = drawing.replaceMarginFields() - fontSize * 3.5f + padding;
		float startX = getProjectContext().getMargins().getLeft();
		// Labels take the left block before any legend column is placed.
		drawLabels(startX, y, barSize.copy());
		// Legend columns begin after the two-bar-width label block, e.g. left margin + 200.
		float offset = startX + barSize.getWidth() * 2;
		drawResourceIcon(offset, y, dx, barSize.copy(), iSize.copy());
		drawSaveFormatIcon(offset, y + barSize.getHeight(), dx, barSize.copy(), iSize.copy());
		drawMilestoneIcon(offset, y + barSize.getHeight() * 2, dx, barSize.copy(), iSize.copy());
		drawInfoIcon(offset, y + barSize.getHeight() * 3, dx, barSize.copy(), iSize.copy());

		// Each further column is one colDelta to the right of the previous; rows step down by one
		// bar height.
		float offset1 = offset + colDelta;
		drawChildrenIcon(offset1, y, dx, barSize.copy(), iSize.copy());
		drawCriticalIcon(offset1, y + barSize.getHeight(), dx, barSize.copy(), iSize.copy());
		drawExternalTaskIcon(offset1, y + barSize.getHeight() * 2, dx, barSize.copy(), iSize.copy());
		drawDurationLabel(offset1, y + barSize.getHeight() * 3, dx, barSize.copy(), iSize.copy());

		float offset2 = offset1 + colDelta;
		drawActiveMilestone(offset2, y, dx, barSize.copy(), iSize.copy());
		drawActiveDuration(offset2, y + barSize.getHeight(), dx, barSize.copy(), iSize.copy());
		drawManualTaskIcon(offset2, y + barSize.getHeight() * 2, dx, barSize.copy(), iSize.copy());
		drawStartIcon(offset2, y + barSize.getHeight() * 3, dx, barSize.copy(), iSize.copy());

		float offset3 = offset2 + colDelta;
		drawFlagIcon(offset3, y, dx, barSize.copy(), iSize.copy());
		drawConstraintIcon(offset3, y + barSize.getHeight(), dx, barSize.copy(), iSize.copy());
		drawWarningIcon(offset3, y + barSize.getHeight() * 2, dx, barSize.copy(), iSize.copy());
		drawBarStyle(offset3, y + barSize.getHeight() * 3, dx, barSize.copy(), iSize.copy());

		float offset4 = offset3 + colDelta;
		// The fifth column has only two rows.
		drawNoteIcon(offset4, y, dx, barSize.copy(), iSize.copy());
		// drawSummaryIcon sizes its bar from barSize alone.
		drawSummaryIcon(offset4, y + barSize.getHeight(), dx, barSize.copy());

		// The outline shape takes its pen from the context's getConfig.
		Shape group = new Shape();
		group.setPen(getProjectContext().getConfig());
		PathGeometry line = new PathGeometry();
		// Four points from the left margin to page width minus the left margin along the base,
		// then up by rowHeight, so the frame's right edge mirrors the left margin.
		line.addPoints(new Point[]{
			new Point(getProjectContext().getMargins().getLeft(), drawing.replaceMarginFields()),
			new Point(getProjectContext().getWidth() - getProjectContext().getMargins().getLeft(), drawing.replaceMarginFields()),
			new Point(getProjectContext().getWidth() - getProjectContext().getMargins().getLeft(), drawing.replaceMarginFields() - rowHeight),
			new Point(getProjectContext().getMargins().getLeft(), drawing.replaceMarginFields() - rowHeight)
		});
		group.addChild(line);
		drawing.addChild(group);
	}

	/**
	 * Stays 0 until drawChart has run; read by getRowHeight.
	 */
	private int rowHeight;

	/**
	 * Returns the legend height set by drawChart, e.g. 76 for font size 10.
	 */
	final int getRowHeight() {
		return rowHeight;
	}

	/**
	 * Reads the context from the footer on each call rather than caching it.
	 */
	private ProjectSaveContext getProjectContext() {
		return drawing.getContext();
	}
}
