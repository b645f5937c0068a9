package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.render.BoundsCalculator;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class GanttChartBars extends PageSection
{
	private final Dictionary<Integer, GanttBarRenderer3> barsById = new Dictionary<Integer, GanttBarRenderer3>();

	private ItemList<Task> tasks;

	public final ItemList<Task> getTasks()
	{
		return tasks;
	}
	public final void setTasks(ItemList<Task> value)
	{
		tasks = value;
	}

	private final float barHeight;
	private final Dictionary<Integer, BarStyle> barStyles;
	private final ItemList<TextLabelSpec> legendItems = new ItemList<TextLabelSpec>();

	/** 
	 Continuation constructor.
	*/
	public GanttChartBars(BarRenderer2 textRenderer, int pageIndex, SizeF pageSize, SaveOptions saveOptions, TextStyleSet textStyles, Dictionary<Integer, BarStyle> barStyles, View defaultCalendar, TextConverter textFormatter)
	{
		super(pageIndex, new RenderSettings(textRenderer, pageSize.getWidth(), pageSize.getHeight(), saveOptions, textStyles, defaultCalendar, textFormatter, TextStyle.createDefaultStyle()));
		setTasks(new ItemList<Task>());
		this.barStyles = barStyles;
        setLeft(getBounds().getLeft());
		if (saveOptions.getLegendOnEachPage())
		{
			GanttIndicatorPainter painter = new GanttIndicatorPainter(getFooter2(), this.barStyles);
			painter.drawChart();
		}
		// Drawing starts 60 points below the header.
		setCount(getHeaderLines() + 60);
		// The bar height is two fifths of the text size, so 10-point text gives a bar 4 points
		// high.
		barHeight = getTextStyle().getFont().getSize() * 2f / 5f;
	}

	/** 
	 Initial constructor
	*/
	public GanttChartBars(BarRenderer2 textRenderer, SizeF pageSize, SaveOptions saveOptions, TextStyleSet textStyles, Dictionary<Integer, BarStyle> barStyles, View defaultCalendar, TextConverter textFormatter)
	{
		// The first page uses page index 1.
		this(textRenderer, 1, pageSize.copy(), saveOptions, textStyles, barStyles, defaultCalendar, textFormatter);
	}

	private void drawBarText(Task task, RectangleF barPosition, BarStyle barStyle)
	{
		// Recurring summary tasks get no bar text
		if (task.getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone()).getValue() && task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue())
			return;
		// Copies of tasks have no text
		if (task.getTypedAttribute(Integer.class, Tsk.ID.Clone()).intValue() == -1) return;
		String text = barStyle.getBarTextConverter().invoke(task);
		// Milestone text starts 10 points after the bar's x. Other text starts 5 points past the
		// bar's right end.
		float startPoint = task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue() ? barPosition.getX() + 10f : barPosition.getX() + barPosition.getWidth() + 5f;

		Point point = new Point(startPoint, barPosition.getY() + barPosition.getHeight());
		SizeF pointssize = new SizeF(getBounds().getRight() - point.getX(), barPosition.getHeight());
		TextDrawCommand block = getCanvas().createText(point.copy(), pointssize, text, barStyle.getTextStyle(), 0);
		// Append the text block to canvas
		RectangleF bounds = new RectangleF();
		new BoundsCalculator().calculate((Node) block).copyTo(bounds);
		// The clip keeps the measured width but triples the height, so wrapped text is not cut at
		// one line.
		block.setClip(Shape.fromRect(new RectangleF(bounds.getLocation().copy(), new SizeF(bounds.getWidth(), bounds.getHeight() * 3f))));
		addToCanvas(block);
		TextFitter fitter = new TextFitter(text, barStyle.getTextStyle().createFontRenderer());
		String fittedText = fitter.fitText(bounds.getWidth());
		// Text that fits the measured width is also recorded as a label across the full content
		// width at the same y.
		if (!StringUtil.isNullOrEmpty(fittedText))
		{
			RectangleF legendRect = new RectangleF(getBounds().getLeft(), point.getY(), getBounds().getRight() - getBounds().getLeft(), bounds.getHeight());
			final TextLabelSpec textLabelBuilder = new TextLabelSpec(fittedText, barStyle.getTextStyle(), legendRect.getHeight(), legendRect.getY());
			this.legendItems.addItem(textLabelBuilder);
		}
	}

	public final void drawDeadlineMarkers(TimescaleModel timescaleModel)
	{
		Iterator iterator = getTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				// The MIN_VALUE and MAX_VALUE deadlines are unset markers and get no marker.
				// Deadlines outside the page date range are also skipped.
				if (!DateTimeValue.areEqual(task.getTypedAttribute(DateTimeValue.class, Tsk.DEADLINE.Clone()), DateTimeValue.MIN_VALUE) && !DateTimeValue.areEqual(task.getTypedAttribute(DateTimeValue.class, Tsk.DEADLINE.Clone()), DateTimeValue.MAX_VALUE) && (DateTimeValue.greaterOrEqual(task.getTypedAttribute(DateTimeValue.class, Tsk.DEADLINE.Clone()), getOrigin()) && DateTimeValue.lessOrEqual(task.getTypedAttribute(DateTimeValue.class, Tsk.DEADLINE.Clone()), getAnchorValue())))
				{
					// The marker is placed at the end of the deadline day
					Point point = getPointByDate(task, task.getTypedAttribute(DateTimeValue.class, Tsk.DEADLINE.Clone()).getDate().addDays(1.0).add(getOrigin().getTimeOfDay().copy()).copy()).copy();
					// The marker is a square with a side of one third of the timescale base width,
					// drawn with style 11.
					GanttBarRenderer3 deadline = new GanttBarRenderer3(new TaskBarEntry(task, new RectangleF(point.copy(), new SizeF(timescaleModel.getBaseWidth() / 3f, timescaleModel.getBaseWidth() / 3f)), barStyles.get_Item(Integer.valueOf(11)), 0, false, getSaveOptions().getUseGradientBrush()));
					addToCanvas(deadline);
				}
			}
		}
		finally
		{
			// The iterator is disposed in finally, so it is released even if drawing throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/** 
	 Draws a copy of task
	 
	 @param start
	 @param task
	*/
	private void drawCopyBar(Point start, Task task)
	{
		// A copy is drawn only when its x lies between initParagraph and getLeft minus 1.
		if (start.getX() < initParagraph()) return;
		if (start.getX() > getLeft() - 1f) return;

		Task copyTask = (Task) task.deepClone();
		// An ID of -1 marks a copy. drawBarText writes no text for it, and drawBar keeps it out of
		// barsById, so getBar never returns a copy.
		copyTask.setField(Integer.class, Tsk.ID.Clone(), Integer.valueOf(-1));

		drawBarForTask(start.copy(), copyTask, true);
	}

	public final void drawSummaryBars()
	{
		Iterator iterator = getTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				// Draw rollup summary only for tasks that are summary and has IsRollup = true
				boolean isSummary = task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue();
				// Rolled-up milestones are drawn for summaries when rollup is enabled globally or
				// set on that summary.
				if (isSummary && (getSaveOptions().getRollUpGanttBars() || task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone()).getValue()))
				{
					// Draw rollup milestone tasks for the current summary task
					drawRollupMilestones(task);
				}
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

	private void drawSplitParts(Task task)
	{
		// Do not draw bars that are marked as hidden
		boolean needHideBar = task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone()).getValue();
		if (needHideBar) return;

		// Do not draw split parts if there's only 1 part
		// That means the task is not splitted
		if (task.getSplitParts().size() == 1)
		{
			return;
		}

		Iterator iterator = task.getSplitParts().toList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				SplitPart part = (SplitPart) iterator.next();
				// Skip parts that lie outside the paged date range
				if (DateTimeValue.greaterThan(part.getStartValue(), getAnchorValue()) || DateTimeValue.lessOrEqual(part.getFinishValue(), getOrigin()))
				{
					continue;
				}
				DateTimeValue start = (DateTimeValue.greaterThan(getOrigin(), part.getStartValue()) ? getOrigin() : part.getStartValue()).copy();
				DateTimeValue finish = (DateTimeValue.lessOrEqual(getAnchorValue(), part.getFinishValue()) ? getAnchorValue() : part.getFinishValue()).copy();
				// Stroke start position to be pixel exact
				Point startPosition = getPointByDate(task, start.copy()).copy();
				// When the part is clamped to the page start, its x moves 1 point right, so the
				// split line does not overlap the start edge of the chart area.
				if (DateTimeValue.areEqual(start, getOrigin()))
				{
					startPosition.setX(startPosition.getX() + 1f);
				}

				// Calculate finish position.
				float finishPosition = getFrame().map(finish.copy());
				// Create size
				SizeF size = new SizeF(finishPosition - startPosition.getX(), barHeight);
				clampBarWidth(size.copy(), startPosition.copy()).copyTo(size);
				// Create a bar and set it's properties
				RectangleF barPosition = new RectangleF(startPosition.copy(), size.copy());
				BarStyle style = new BarStyle();
				// Set the split lines to be drawn with a normal straight line
				style.setBarShape(0);
				style.setBarColorData(Color.getDefault().copy());
				// Create the GanttBarRenderer3 instance and append it to the canvas to have it drawn
				GanttBarRenderer3 splitBar = new GanttBarRenderer3(new TaskBarEntry(task, barPosition.copy(), style, 0, false, false));
				addToCanvas(splitBar);
				// If the show non-working time option is enabled, then draw over the day delimiters
				if (getSaveOptions().getTimescale() == 1 && getSaveOptions().getDrawNonWorkingTime())
				{
					drawOverDayDelimiters(barPosition.copy());
				}

				// Draw the split markers of the current split part
				GanttBarRenderer3 marker = new GanttBarRenderer3(new TaskBarEntry(task, barPosition.copy(), barStyles.get_Item(Integer.valueOf(8)), true));
				addToCanvas(marker);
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
	 Draws the task's bar once more in the given style, over the dates the style names (a bar
	 style of the view that matches the task, as TaskShape.applyBarStyle)
	*/
	public final void applyBarStyle(Task task, BarStyle barStyle, boolean projected)
	{
		if (!getTasks().containsItem(task) || !isDrawable(task) || task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone()).getValue())
			return;
		Optional<DateRange> range = GanttBarRenderer.resolveBarRange(barStyle, task);
		if (!range.hasValue() || DateTimeValue.areEqual(range.getValue().getEnd(), DateTimeValue.MIN_VALUE))
			return;
		// The bar starts at the later of the page start and the style's start date.
		DateTimeValue start = (DateTimeValue.lessThan(range.getValue().getStart(), getOrigin()) ? getOrigin() : range.getValue().getStart()).copy();
		Point point = getPointByDate(task, start.copy()).copy();
		SizeF size = clampBarWidth(new SizeF(getFrame().map(range.getValue().getEnd().copy()) - point.getX(), barHeight), point.copy()).copy();
		if (size.getWidth() > 0f)
			addToCanvas(new GanttBarRenderer3(new TaskBarEntry(task, new RectangleF(point.copy(), size.copy()), barStyle, getBarType(task), projected, getSaveOptions().getUseGradientBrush())));
	}

	final void drawTaskBar(Task task)
	{
		// Only tasks assigned to this page are drawn, because row offsets come from this page's
		// items.
		if (!getTasks().containsItem(task) || getTasks().size() == 0) return;
		// Ignore tasks that should not be drawn
		if (!isDrawable(task))
		{
			return;
		}

		DateTimeValue startdate = task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy();
		if (DateTimeValue.areEqual(startdate, DateTimeValue.MIN_VALUE))
		{
			return;
		}
		DateTimeValue finishdate = null;

		if (!task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue())
			finishdate = (DateTimeValue.lessThan(startdate, getOrigin()) ? getOrigin() : startdate).copy();
		else if (!DateTimeValue.lessThan(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), getOrigin()))
			finishdate = task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy();
		if (finishdate != null)
		{
			Point startPoint = getPointByDate(task, finishdate.copy()).copy();
			// Summary bars that are not milestones are shifted 4 points to the right.
			if (task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue() && !task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue())
				startPoint.setX(startPoint.getX() + 4f);
			drawBarForTask(startPoint.copy(), task, false);
		}
	}

	/** 
	 Draws a task on a chart
	*/
	private void drawBarForTask(Point start, Task task, boolean isCopy)
	{
		// Get the converted width based on the start date and finish date
		SizeF size = measureBar(start.copy(), task).copy();
		// Get the position of the task without considering split parts
		RectangleF barPosition = new RectangleF(start.copy(), size.copy());

		// Draw bar only if there is a width.
		if (size.getWidth() > 0f)
		{
			// Draw bar showing a task's duration
			drawBar(task, barPosition.copy(), isCopy);
		}

		// Draw rolled up child bars, if the IsRollup property is set to true for a summary task
		if (getSaveOptions().getRollUpGanttBars() || task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone()).getValue())
		{
			boolean isSummary = task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue();
			if (isSummary) drawChildBars(task, barPosition.copy());
		}
	}

	private void drawBar(Task task, RectangleF barPosition, boolean isCopy)
	{
		// Do not draw bars that are marked as hidden.
		if (task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone()).getValue()) return;

		// Get the type of bar to be drawn.
		int barType = getBarType(task);
		// Get the bar style that will be used.
		BarStyle barStyle = getBarStyle(task);

		// Create an instance of GanttBarRenderer3 for drawing the task and append it to canvas
		GanttBarRenderer3 taskBar = new GanttBarRenderer3(new TaskBarEntry(task, barPosition.copy(), barStyle, barType, isCopy, getSaveOptions().getUseGradientBrush()));
		addToCanvas(taskBar);
		// Only bars with an ID above -1 are registered, which leaves rolled-up copies unreachable
		// through getBar.
		if (task.getTypedAttribute(Integer.class, Tsk.ID.Clone()).intValue() > -1) barsById.addItem(task.getTypedAttribute(Integer.class, Tsk.ID.Clone()), taskBar);

		// Draws progress bar if required
		if (needsProgressBar(task, isCopy))
		{
			drawOverdueSegment(task, barPosition.copy(), barType);
		}

		// Should draw split parts
		if (getSaveOptions().getSaveFormat() != 10 && getSaveOptions().getSaveFormat() != 2)
		{
			drawSplitParts(task);
		}

		// No text is drawn when the bar's style has no text converter, or when the bar runs past
		// getAnchorValue (types 1 and 2).
		if (barStyle.getBarTextConverter() == null || barType == 1 || barType == 2) return;

		// Draw bar's text
		drawBarText(task, barPosition.copy(), barStyle);
	}

	private void drawOverdueSegment(Task task, RectangleF barPosition, int barType)
	{
		Point progressStart = barPosition.getLocation().copy();
		DateTimeValue endDate = (DateTimeValue.greaterThan(task.getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone()), getAnchorValue()) ? getAnchorValue() : task.getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone())).copy();
		// Stroke against the stop date
		float progressFinish = getFrame().map(endDate.copy());
		// Adjust for the progress bar start now
		progressFinish -= 3f;
		// Keep the finish point within the paged area
		if (progressFinish < getBounds().getLeft())
		{
			progressFinish = getBounds().getLeft();
		}
		if (progressFinish > getBounds().getRight())
		{
			progressFinish = getBounds().getRight();
		}
		float progressWidth = progressFinish - progressStart.getX();
		// The progress bar is never narrower than 1 point, even when the stop date clamps to
		// before the bar start.
		if (progressWidth < 1f)
		{
			progressWidth = 1f;
		}
		// Adjust pos and dimensions
		RectangleF progressPos = new RectangleF(new Point(progressStart.getX() + 3f, progressStart.getY()), new SizeF(progressWidth, barHeight));


		GanttBarRenderer3 progressBar = new GanttBarRenderer3(new TaskBarEntry(task, progressPos.copy(), barStyles.get_Item(Integer.valueOf(12)), barType, false, getSaveOptions().getUseGradientBrush()));
		addToCanvas(progressBar);
	}


	public final void addToCanvas(Node drawable)
	{
		getContent().addChild(drawable);
	}

	private SizeF measureBar(Point point, Task task)
	{
		DateTimeValue finishdate = task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy();
		if (DateTimeValue.areEqual(finishdate, DateTimeValue.MIN_VALUE))
		{
			// A task with no finish date gets zero width, so drawBarForTask draws no bar for it,
			// although rolled-up child bars may still be drawn.
			return new SizeF(0f, barHeight);
		}

		// Round the finish up to a whole number of days from the page start
		finishdate = DateTimeValue.add(getOrigin(), ValueAccumulator.fromDays(MathHelper.ceiling(DateTimeValue.subtract(finishdate, getOrigin()).getTotalDays()))).copy();
		float width;
		if (DateTimeValue.lessOrEqual(finishdate, getAnchorValue()))
			width = getFrame().map(finishdate.copy());
		else
		{
			// When the rounded finish lies past getAnchorValue, getItemIds becomes the right
			// coordinate of the bar, so it must be set before such a bar is measured.
			if (!getItemIds().hasValue())
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{-6, -72, -86, -102, 118, 121, 122, 4, -104, -66,
						-69, 2, 105, 107, -115, -93, -91, 94, 106, -26, -36, -7, -81, -116, 56, 115, 116, 2, -104, -113,
						-11, 8, 114, 109, -98, -85, -91, 74, 110, -10, -105}));
			width = ((Integer) getItemIds().getValue()).intValue();
		}
		SizeF barSize = clampBarWidth(new SizeF(width - point.getX(), barHeight), point.copy()).copy();
		// Check, if needed to increase the pixel with of Milestones, as a milestone does not have a duration.
		if (task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue() && !task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue())
		{
			// A non-summary milestone has no duration, so its bar always takes the full minimum
			// width.
			barSize.setWidth(getMinWidth().getWidth());
		}

		// Increase the size of bars that can be either not displayed or displayed poorly,
		// due to the small duration of the Gantt task, according to the timescale.
		if (barSize.getWidth() < getMinWidth().getWidth() / 10f)
		{
			// Any bar narrower than a tenth of the minimum width is widened to that tenth, so very
			// short tasks stay visible.
			barSize.setWidth(getMinWidth().getWidth() / 10f);
		}
		return barSize;
	}

	// The smallest bar: a milestone bar is this wide, and no bar is narrower than a tenth of it
	// (20 and 2 points, as GanttBarRenderer draws them).
	private SizeF getMinWidth()
	{
		return new SizeF(20f, barHeight);
	}

	private SizeF clampBarWidth(SizeF barSize, Point point)
	{
		// If the bar's right edge passes getWidth minus the left margin, the width is cut so
		// the bar ends 1 point before that limit. For example, with a page width of 800, a left
		// margin of 20, x = 700 and width 150, the right edge is 850 > 780, so the width becomes
		// 79.
		if (barSize.getWidth() + point.getX() > getWidth() - getBounds().getLeft())
		{
			barSize.setWidth(getWidth() - getBounds().getLeft() - point.getX() - 1f);
		}

		return barSize;
	}

	private void drawOverDayDelimiters(RectangleF barPosition)
	{
		// The series holds pairs of start and finish points of the non-working periods
		int i = 0;
		// The series holds start/finish pairs, so the loop steps by 2. A trailing unpaired point
		// is ignored.
		int count = getSeries().size() - 1;
		while (i < count)
		{
			Point start = ((Point) getSeries().get(i)).copy().copy();
			Point finish = ((Point) getSeries().get(i + 1)).copy().copy();
			i += 2;
			// Only periods that start inside the bar are painted over. The finish is pulled 0.2
			// points inside the right edge, and 0.1 points of extra width closes the gap at the
			// start.
			if (start.getX() >= barPosition.getX() + barPosition.getWidth() || start.getX() < barPosition.getX())
			{
				continue;
			}
			if (finish.getX() > getBounds().getRight())
			{
				finish.setX(getBounds().getRight() - 0.2f);
			}

			RectangleF delimiterArea = new RectangleF(start.getX(), barPosition.getY(), finish.getX() - start.getX() + 0.1f, barPosition.getHeight());
			BarStyle barStyle = new BarStyle();
			barStyle.setBarShape(0);
			barStyle.setBarColorData(getSaveOptions().getNonWorkingTimeColor().copy());

			// Create the GanttBarRenderer3 instance and append it to the content
			GanttBarRenderer3 splitBar = new GanttBarRenderer3(new TaskBarEntry(new Task(), delimiterArea.copy(), barStyle, 0, false, false));
			addToCanvas(splitBar);
		}
	}

	/** 
	 Gets task's bar GanttBarRenderer3 by task id.
	 
	 @param taskId Id of task
	 @return GanttBarRenderer3 associated with task.
	*/
	public final GanttBarRenderer3 getBar(int taskId)
	{
		return DictionaryHelper.<Integer, GanttBarRenderer3>getOrDefault(barsById, Integer.valueOf(taskId), null);
	}

	/** 
	 Transforms task's point to point on chart area.
	*/
	private Point getPointByDate(Task task, DateTimeValue pointDate)
	{
		Point point = new Point();
		float position = getFrame().map(pointDate.copy());
		point.setX(position);
		point.setY(getTaskRowOffset(task));
		return point;
	}

	/** 
	 Gets a list of labels within the text area
	*/
	public final ItemList<TextLabelSpec> getLegendItems()
	{
		return legendItems;
	}

	/** 
	 Gets a placeholder bar that will be painted in repeating session
	*/
	public final GanttBarRenderer3 createPlaceholderBar(Task task, Point location)
	{
		// Get the bar style that will be used.
		BarStyle barStyle = getBarStyle(task);

		// Create an instance of GanttBarRenderer3 for drawing the task and attach it to the content
		TaskBarEntry entry = new TaskBarEntry(task, new RectangleF(location.copy(), SizeF.EMPTY.copy()), barStyle);
		GanttBarRenderer3 taskBar = new GanttBarRenderer3(entry);
		// The placeholder has an empty size and is marked repeated. It is parented to the content
		// but not added to it.
		taskBar.setCanvas(getContent());
		entry.setEnabled(true);
		return taskBar;
	}

	private int getBarType(Task task)
	{
		// Get the dates from the task
		DateTimeValue startDate = task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone());
		DateTimeValue finishDate = task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone());


		// The bar type depends on how the task range meets the page range [getOrigin,
		// getAnchorValue]. Type 2 spans both ends, 1 runs past the end only, 3 starts before the
		// page only, and 0 lies fully inside.
		if (DateTimeValue.lessThan(startDate, getOrigin()) && DateTimeValue.greaterThan(finishDate, getAnchorValue()))
		{
			return 2;
		}
		if (DateTimeValue.greaterOrEqual(startDate, getOrigin()) && DateTimeValue.greaterThan(finishDate, getAnchorValue()))
		{
			return 1;
		}
		if (DateTimeValue.lessThan(startDate, getOrigin()) && DateTimeValue.lessOrEqual(finishDate, getAnchorValue()))
		{
			return 3;
		}
		return 0;
	}

	private BarStyle getBarStyle(Task task)
	{
		// The order of checks decides the style, and the first match wins. An external milestone
		// gets style 10 and never reaches the milestone style 6. Likewise, a summary task never
		// gets the critical or inactive styles.
		BarStyle barStyle = barStyles.get_Item(0);
		
			boolean isExt = task.getTypedAttribute(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue();
			if (isExt && task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue())  {
				barStyle = barStyles.get_Item(10);
			}
			else if (isExt){
				barStyle = barStyles.get_Item(9);
			}
			else if (task.getTypedAttribute(Integer.class, Tsk.UID.Clone()).intValue() == 0)  {
				barStyle = barStyles.get_Item(2); 
			}
			else if (task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue()) {
				barStyle = barStyles.get_Item(6);
			}
			else if (task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue() && task.getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone()).getValue()){
				barStyle = barStyles.get_Item(7);
			}
			else if (task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue()) {
				barStyle = barStyles.get_Item(1);
			}
			else if (!task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue()){
				barStyle = barStyles.get_Item(4);
			}
			else if (getSaveOptions().getMarkCriticalTasks()
			&&  task.getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone()).getValue()){
				barStyle = barStyles.get_Item(5);
			}
			else if (task.getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone()).getValue()) {
				barStyle = barStyles.get_Item(3);
			} else{
				if (task.getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone()).getValue())   {
					// A critical task is matched here only when critical marking is off. It takes
					// the custom type-5 style from the save options, or falls back to style 0 if
					// none exists.
					barStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 5);
					if (barStyle == null) barStyle = barStyles.get_Item(0);
				}
  
			}
		return barStyle;
	}

	/** 
	 Gets the vertical offset of the task's row in the chart.
	 
	 @param task
	 @return The offset of the task's row, or -1 if the task is not on this page
	*/
	public final int getTaskRowOffset(Task task)
	{
		if (!getTasks().containsItem(task))
		{
			return -1;
		}

		// The row offset starts below the chart header at getTotalHeight plus one text height. It
		// then adds the height of each page item before the first item tagged with this task and
		// subtracts 2. The loop assumes such an item exists, which the getTasks check above is
		// meant to ensure.
		int offset = TypeUtil.toInt(Float.valueOf(getTotalHeight() + getTextStyle().getFont().getSize()), 13);
		int i = 0;
		Task segmentTask = TypeUtil.cast(getElements().get(i).getUserData(), Task.class);
		while (!task.equals(segmentTask))
		{
			offset += getElements().get(i++).getDepth();
			segmentTask = TypeUtil.cast(getElements().get(i).getUserData(), Task.class);
		}
		return offset - 2;
	}

	/** 
	 Draws rolled up bars of the summary's child tasks on the summary bar
	 
	 @param summary
	 @param barPosition
	*/
	private void drawChildBars(Task summary, RectangleF barPosition)
	{
		// Use ChildTasksCollector to collect all underlying tasks for summary
		ChildTasksCollector collector = new ChildTasksCollector();
		TaskUtils.apply(summary, collector, 0);
		Iterator iterator = collector.getTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();

				// Ignore tasks that should not be drawn
				if (task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue() || task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue() || task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone()).getValue() || !(task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone()).getValue() || getSaveOptions().getRollUpGanttBars()) || (task.getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone()).getValue() && !summary.getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone()).getValue()) || DateTimeValue.areEqual(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), getOrigin()))
				{
					continue;
				}
				Point start = new Point();
				start.setY(barPosition.getY());
				// The child is drawn at its own start date, on the summary bar's y.
				start.setX(getFrame().map(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy()));

				drawCopyBar(start.copy(), task);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) { 
					((ClosableIterator)iterator).dispose();
				}
		}
	}

	private boolean needsProgressBar(Task task, boolean isCopy)
	{
		// A progress bar is drawn only for an active, non-summary, non-milestone original task
		// with some percent complete whose stop date is after getOrigin.
		return (task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue() == false && task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue() == false && task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue() == true && !isCopy && task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0 && DateTimeValue.greaterThan(task.getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone()), getOrigin()));
	}

	private void drawRollupMilestones(Task summary)
	{
		// Use ChildTasksCollector to collect all underlying tasks for summary
		ChildTasksCollector collector = new ChildTasksCollector();
		TaskUtils.apply(summary, collector, 0);
		Iterator iterator = collector.getTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();

				// Ignore tasks that should not be drawn
				if (task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue() || !task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue() || task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone()).getValue() || !(task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone()).getValue() || getSaveOptions().getRollUpGanttBars()))
				{
					continue;
				}
				// Place the milestone on the summary's row at the milestone's finish date
				Point start = new Point();
				// The milestone goes on the summary's row, not its own, at its finish date.
				start.setY((float) getTaskRowOffset(summary));
				start.setX(getFrame().map(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy()));

				drawCopyBar(start.copy(), task);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) { 
					((ClosableIterator)iterator).dispose();
				}
		}

	}

	private static boolean isDrawable(Task task)
	{
		// Tasks that are summary should be drawn always. Summary tasks may not have correct dates.
		if (task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue())
		{
			return true;
		}

		// The task is flagged not to be drawn, then skip it.
		if (NullableBool.to_Boolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())))
		{
			return false;
		}

		// Tasks without Start date should be skipped.
		if (DateTimeValue.areEqual(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()), DateTimeValue.MIN_VALUE))
		{
			return false;
		}

		// Tasks without Finish date should be skipped.
		if (DateTimeValue.areEqual(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), DateTimeValue.MIN_VALUE))
		{
			return false;
		}

		return true;
	}
}
