/*
 * Draws the Gantt shapes for tasks on one chart page: the main bar, progress marker, split parts,
 * non-working overlays, labels, rolled-up child bars, milestone markers and deadline arrows. Dates
 * become x positions through the shared GanttChart context, which also supplies the date limits,
 * page bounds, styles and the shape list every drawing goes to. drawBar is the main path:
 * computeBarBounds sizes the bar, drawBarBody renders it with its decorations, and summary tasks
 * with roll-up then draw their children's bars on the same row through ghost copies. Widths that
 * run past the right page edge are clamped to it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.render.BoundsCalculator;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.drawing.FontInfo;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ChartPageBarRenderer {
	
	public ChartPageBarRenderer(GanttChart context, float rowHeight) {
		this.context = context;
		this.rowHeight = rowHeight;
	}
	/**
	 * Shared chart state; every shape built here is handed to it through applyStyle, addBar,
	 * addShape or its shape list.
	 */
	private final GanttChart context;
	/**
	 * Height given to every bar, progress marker and split part rectangle.
	 */
	private final float rowHeight;
	/**
	 * Values that are not a DateTimeValue, including null, become MIN_VALUE, which callers treat
	 * as a missing date.
	 */
	private static DateTimeValue getDate(Task task, int field) {
		final Object obj = DelegateRegistry.getValue(task, field);
		DateTimeValue date = DateTimeValue.MIN_VALUE;
		if (TypeUtil.isInstance(obj, DateTimeValue.class)) {
			date = (DateTimeValue) TypeUtil.cast(obj, DateTimeValue.class);
		}
		return date.copy();
	}
	static Optional<DateRange> resolveBarRange(BarStyle style, Task task) {
		// A from or to field of 0 falls back to fixed default field codes.
		int from = style.getFrom() == 0 ? 188743715 : style.getFrom();
		int to = style.getTo() == 0 ? 188743716 : style.getTo();
		final DateTimeValue start = getDate(task, from).copy();
	    final DateTimeValue end = getDate(task, to).copy();
	    // No range when either date is missing or the end precedes the start; equal dates still
	    // give a zero-length range.
	    if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(end, DateTimeValue.MIN_VALUE) || DateTimeValue.lessThan(end, start)){
	        return new Optional<DateRange>();
	    }

	     return new Optional<DateRange>(new DateRange(start.copy(), end.copy()));
	}
	private static String getBarText(Task task, int field, TaskToColumnTextConverter converter) {
		// A converter takes priority over the field; one field code maps straight to the task name
		// and the rest go through column text.
		if (converter != null) {
			return converter.invoke(task);
		}
		if (field == 188743694) {
			return task.getName();
		}

	    return TaskColumnText.columnTextForField(task, field);  
	}
	/**
	 * Places a label of textSize around the bar by position code 0 to 4; an unknown code returns
	 * RectangleF.EMPTY. For example, a bar at x 50 with a 30-wide label puts a left label at x 15,
	 * and a bar ending at x 100 puts a right label at x 104. An inside label is narrowed to the
	 * bar width.
	 */
	private static RectangleF positionLabel(RectangleF barBounds, SizeF textSize, int position) {
		RectangleF textBounds = RectangleF.EMPTY;
		switch (position) {
		case 0: //left
			textBounds = new RectangleF(
				(float)(barBounds.getX() - textSize.getWidth() - 5),
				(float)(barBounds.getY() + textSize.getHeight() / 2),
				(float)(textSize.getWidth()),
				(float)(textSize.getHeight())
			);
			break;
		case 1: //top
			textBounds = new RectangleF(
				(float)(barBounds.getX() + barBounds.getWidth() / 2 - textSize.getWidth() / 2),
				(float)(barBounds.getY() - 2),
				(float)(textSize.getWidth()),
				(float)(textSize.getHeight())
			);
			break;
		case 2: //right
			textBounds = new RectangleF(
				(float)(barBounds.getRight() + 4),
				(float)(barBounds.getY() + textSize.getHeight() / 2),
				(float)(textSize.getWidth()),
				(float)(textSize.getHeight())
			);
			break;
		case 3: //bottom
			textBounds = new RectangleF(
				(float)(barBounds.getX() + barBounds.getWidth() / 2 - textSize.getWidth() / 2),
				(float)(barBounds.getBottom() + textSize.getHeight()),
				(float)(textSize.getWidth()),
				(float)(textSize.getHeight())
			);
			break;
		case 4: //inside
			textBounds = new RectangleF(
				(float)(barBounds.getX() + 2),
				(float)(barBounds.getY() + 2 + textSize.getHeight() / 2),
				(float)(MathHelper.min(textSize.getWidth(), barBounds.getWidth())),
				(float)(textSize.getHeight())
			);
			break;
		}
		return textBounds;
	}
	/**
	 * The stop date, capped at getLeftIndent, becomes an x position clamped to the page bounds and
	 * measured from the bar's left edge, with a minimum of 1 pixel. A stop date equal to the
	 * finish date gives the full bar width.
	 */
	private float computeBarWidth(Task task, RectangleF bounds) {
		DateTimeValue stopDate = DateTimeValue.greaterThan(
			task.getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone()),
			context.getLeftIndent()
		) ? context.getLeftIndent() : task.getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone());

		stopDate = stopDate.copy();

		if (DateTimeValue.areEqual(stopDate, task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))) {
			return bounds.getWidth();
		}

		float stopX = context.dateToX(stopDate.copy());
		if (stopX < context.getBounds().getLeft()) {
				stopX = context.getBounds().getLeft();
		}
		if (stopX > context.getBounds().getRight()) {
				stopX = context.getBounds().getRight();
		}
	
		float actualWidth = stopX - bounds.getLocation().getX();
		if (actualWidth < 1) {
				actualWidth = 1;
		}

		return actualWidth;
	}
	/**
	 * A missing end date draws nothing, a normal task starts at the later of its start and
	 * getRightIndent, a milestone finishing before getRightIndent draws nothing, and any other
	 * milestone starts at its start date. When nothing is drawn the result is RectangleF.EMPTY.
	 */
	private RectangleF computeBarBounds(Task task, DateRange range) {
		boolean drawBar = true;
		Optional<DateTimeValue> pointDate = new Optional<DateTimeValue>();
		if (new Optional<DateTimeValue>(range.getEnd().copy()).hasValue() && DateTimeValue.areEqual(range.getEnd().copy(), DateTimeValue.MIN_VALUE)) {
			drawBar = false;
		} else if (!((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
			pointDate = new Optional<DateTimeValue>(DateShiftUtil.max(context.getRightIndent().copy(), range.getStart().copy()).copy());
		} else if (DateTimeValue.lessThan(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), context.getRightIndent())) {
			drawBar = false;
		} else {
			pointDate = new Optional<DateTimeValue>(range.getStart().copy());
		}
	
		RectangleF bounds = RectangleF.EMPTY;
		if (drawBar && pointDate.hasValue()) {
			Point point = context.computeBounds(task, ((DateTimeValue) pointDate.getValue()).copy()).copy();
			// computeBarSize receives the range end through its parameter named start.
			SizeF size = computeBarSize(point.copy(), task, range.getEnd().copy()).copy();
			bounds = new RectangleF(
				point.copy(),
				size.copy()
			);
		}
		return bounds;
	}
	/**
	 * Places each qualifying task under the parent on the parent's bar row at the task's start.
	 * Skipped tasks are summaries, milestones, hidden bars, non-roll-up tasks when roll-up is off
	 * globally, recurring tasks under a non-recurring parent, and tasks finishing exactly at
	 * getLeftIndent.
	 */
	private void drawRolledUpBars(Task parentTask, float rolledUpTop) {
		Iterator iterator = parentTask.walkTree().iterator();
		try {
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();
				if (((Boolean)task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())).booleanValue() || ((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
					continue;
				}
				if (((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue()) {
					continue;
				}
				if (!((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue() && !context.getSaveOptions().getRollUpGanttBars()) {
					continue;
				}
				if (((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone())).getValue() && 
					!((NullableBool)parentTask.getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone())).getValue()
					) {
					continue;
				}

				DateTimeValue finis = task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone());
				if (DateTimeValue.areEqual(finis, context.getLeftIndent())) {
					continue;
				}
				Point startPoint = new Point();
				startPoint.setY(rolledUpTop);
				startPoint.setX(toPixels(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy()));

				drawGhostBar(startPoint.copy(), task);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
	/**
	 * Overlays the progress rectangle from the bar's left edge, using the width from
	 * computeBarWidth and style type 12.
	 */
	private void drawStatusMarker(Task task, RectangleF layoutBounds, int barPosition) {
		Point statusPoint = layoutBounds.getLocation().copy();
		float width = computeBarWidth(task, layoutBounds.copy());
		RectangleF statusRect = new RectangleF(
			new Point(statusPoint.getX(), statusPoint.getY()),
			new SizeF(width, this.rowHeight)
		);

		context.applyStyle(new GanttBarRenderer3(
			new TaskBarEntry(
				task,
				statusRect.copy(),
				context.getStyleProvider().resolveStyleOfType(task, 12),
				barPosition,
				false,
				false
			)
		));
	}
	private void drawSplitParts(Task task) {
		// A task with a single part has no splits to draw.
		if (task.getSplitParts().size() == 1) {
			return;
		}

		Iterator iterator = task.getSplitParts().toList().iterator();
		try {
			while (iterator.hasNext()) {
				SplitPart part = (SplitPart) iterator.next();
				// Parts wholly outside the range, starting after getLeftIndent or ending at or
				// before getRightIndent, are skipped; the rest are clipped to it.
				if (DateTimeValue.greaterThan(part.getStartValue(), context.getLeftIndent())) {
					continue;
				}
				if (DateTimeValue.lessOrEqual(part.getFinishValue(), context.getRightIndent())) {
					continue;
				}
		
				DateTimeValue start = DateTimeValue.greaterThan(context.getRightIndent(), part.getStartValue()) ? context.getRightIndent() : part.getStartValue();
				start = start.copy();
				DateTimeValue finis = DateTimeValue.lessOrEqual(context.getLeftIndent(), part.getFinishValue()) ? context.getLeftIndent() : part.getFinishValue();
				finis = finis.copy();
		
				Point startPoint = context.computeBounds(task, start.copy()).copy();
				// A part clipped at getRightIndent is shifted one pixel right.
				if (DateTimeValue.areEqual(start, context.getRightIndent())) {
					startPoint.setX(startPoint.getX() + 1);
				}
		
				SizeF size = new SizeF(
					toPixels(finis.copy()) - startPoint.getX(),
					this.rowHeight
				);
				// clampSize changes the SizeF it is given, so a copy is clamped and then copied
				// back into size.
				clampSize(size.copy(), startPoint.copy()).copyTo(size);
				
				RectangleF layoutBounds = new RectangleF(
					startPoint.copy(), 
					size.copy()
				);

				// Each part first gets a plain bar of shape 0 in the default color, then an
				// optional non-working overlay, then the style type 8 bar; this order decides what
				// covers what.
				BarStyle originalBarStyle = new BarStyle();
				originalBarStyle.setBarShape(0);
				originalBarStyle.setBarColorData(Color.getDefault().copy());
		
				context.applyStyle(
					new GanttBarRenderer3(
						new TaskBarEntry(
							task,
							layoutBounds.copy(),
							originalBarStyle,
							0,
							false,
							false
						)
					)
				);
		
				if (context.getSaveOptions().getTimescale() == 1 && context.getSaveOptions().getDrawNonWorkingTime()) {
					drawNonWorkingTime(layoutBounds.copy());
				}
		
				BarStyle barStyle = context.getStyleProvider().resolveStyleOfType(task, 8);
				context.applyStyle(
					new GanttBarRenderer3(
						new TaskBarEntry(
							task,
							layoutBounds.copy(),
							barStyle,
							true
						)
					)
				);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
	private void drawBarTexts(Task task, int barPosition, RectangleF layoutBounds, BarStyle barStyle) {
		// Tasks with ID -1, such as ghost copies, never get labels.
		if (((Integer)task.getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue() == -1) { 
			return;
		}
		// Bar kinds 0 and 1 get left and inside labels, kinds 0 and 3 get right labels, and top
		// and bottom labels appear only when the bar midpoint has a positive x on the page.
		if (barPosition == 1 || barPosition == 0) {
			drawBarText(0, task, layoutBounds.copy(), barStyle.getLeftField(), barStyle, barStyle.getLeftBarTextConverter());
			drawBarText(4, task, layoutBounds.copy(), barStyle.getInsideField(), barStyle, barStyle.getInsideBarTextConverter());
		}
		if (barPosition == 3 || barPosition == 0) {
			drawBarText(2, task, layoutBounds.copy(), barStyle.getRightField(), barStyle, barStyle.getRightBarTextConverter());
		}
		if (computeMilestonePosition(task) > 0) {
			drawBarText(1, task, layoutBounds.copy(), barStyle.getTopField(), barStyle, barStyle.getTopBarTextConverter());
			drawBarText(3, task, layoutBounds.copy(), barStyle.getBottomField(), barStyle, barStyle.getBottomBarTextConverter());
		}
	}
	/**
	 * Moves a left edge lying before getLineCount up to it and shrinks the width by the same
	 * amount, then trims the right side to one pixel inside the page. For example, x 10 and width
	 * 100 with a line count of 30 gives x 30 and width 80.
	 */
	private RectangleF clampBounds(RectangleF bounds) {
		Point loc = bounds.getLocation().copy();
		SizeF size = bounds.getSize().copy();

		if (bounds.getX() < context.getLineCount()) {
				size.setWidth(size.getWidth() - context.getLineCount() + bounds.getX());
				loc.setX(context.getLineCount());
		}
		if (size.getWidth() + loc.getX() > context.getBounds().getRight()) {
				size.setWidth(context.getBounds().getRight() - loc.getX() - 1);
		}

		return new RectangleF(loc.copy(), size.copy());
	}
	/**
	 * Mutates and returns the size passed in, so callers hand it a copy; a width reaching past the
	 * page's right edge is cut to end one pixel before it.
	 */
	private SizeF clampSize(SizeF size, Point loc) {
		if (size.getWidth() + loc.getX() > context.getBounds().getRight()) {
			size.setWidth(context.getBounds().getRight() - loc.getX() - 1);
		}
		return size;
	}
	private void drawBarText(int position, Task task, RectangleF layoutBounds, int field, BarStyle barStyle, TaskToColumnTextConverter converter) {
		// Nothing is drawn without a field or a converter, or when the text is null or empty.
		if (field == 0 && converter == null) {
			return;
		}
		
		String fieldText = getBarText(task, field, converter);
		if (StringUtil.isNullOrEmpty(fieldText)) {
			return;
		}

		TextWrapper textWrapper;
		FontInfo textStyle = context.getChartModel().getStyleInfo().resolveStyle(barStyle.getTextStyle());
		SizeF textSize = textStyle.measure(fieldText).copy();

		RectangleF textBounds = positionLabel(layoutBounds.copy(), textSize.copy(), position).copy();

		Point loc = textBounds.getLocation().copy();
		// The text command may run to the page's right edge; computeTextBounds sets its clip, and
		// a second label holding the text cut to that width is added to the shape list.
		TextDrawCommand textCommand = context.getChartModel().createText(
			loc,
			new SizeF(
				context.getBounds().getRight() - loc.getX(),
				textBounds.getHeight() 
			), 
			fieldText,
			barStyle.getTextStyle(),
			0
		);

		RectangleF wrappedBounds = computeTextBounds(textCommand, position, layoutBounds.copy()).copy();

		context.addShape(textCommand);

		textWrapper = new TextWrapper(fieldText, textStyle);

		String wrappedText = textWrapper.truncateToWidth((float)wrappedBounds.getWidth());
		if (!StringUtil.isNullOrEmpty(wrappedText)) {
			context.getShapes().addItem(new TextLabelBuilder(wrappedText, barStyle.getTextStyle(), (float)wrappedBounds.getHeight(), textBounds.getY()));
		}
	}
	/**
	 * Returns the x of the point halfway between start and finish, e.g. 06:00 for a task from
	 * 00:00 to 12:00, or -1 when that x is before getLineCount or past the page break. The page
	 * break must be set or InvalidOperationException is thrown.
	 */
	private float computeMilestonePosition(Task task) {
		DateTimeValue milestonePointDate = DateTimeValue.add(
			task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()),
			ValueAccumulator.fromTicks(DateTimeValue.subtract(
				task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()),
				task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone())
			).getTicks() / 2).copy()
		).copy();

		float x = context.dateToX(milestonePointDate.copy());
		if (!context.getPageBreaks().hasValue()) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		if (x < context.getLineCount() || x > ((Integer) context.getPageBreaks().getValue()).intValue()) {
			x = -1;
		}

		return x;
	}
	private float toPixels(DateTimeValue date) {
		return context.dateToX(date.copy());
	}
	/**
	 * Rounds the distance from getRightIndent up to whole days, so a date 1.25 days after it ends
	 * the bar 2 days after it. Up to getLeftIndent that date gives the right x; later dates use
	 * the page break, which must be set. Non-summary milestones are 20 wide and every bar is at
	 * least 2 wide. A MIN_VALUE date gives zero width.
	 */
	private SizeF computeBarSize(Point origin, Task task, DateTimeValue start) {
		
		if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)) {
		return new SizeF(0, this.rowHeight);
		}

		DateTimeValue finis = DateTimeValue.add(context.getRightIndent(), ValueAccumulator.fromDays(MathHelper.ceiling(DateTimeValue.subtract(start, context.getRightIndent()).getTotalDays()))).copy();
		float finisPixels;
		if (DateTimeValue.lessOrEqual(finis, context.getLeftIndent())) {
			finisPixels = toPixels(finis.copy());
		} else if (context.getPageBreaks().hasValue()) {
			finisPixels = ((Integer) context.getPageBreaks().getValue()).intValue();
		} else {
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		SizeF size = clampSize(new SizeF(
			finisPixels - origin.getX(),
			this.rowHeight
		), origin.copy()).copy();
		if (!((Boolean)task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())).booleanValue() && ((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
			size.setWidth(20);
		}
		if (size.getWidth() < 2) {
			size.setWidth(2);
		}
		return size;
	}
	
	/**
	 * Reads the borders list as pairs of left and right points, ignoring a trailing unpaired
	 * point. Only intervals whose left point lies within the bar get an overlay, drawn for a new
	 * blank task in the non-working color, with the right point kept inside the page edge.
	 */
	private void drawNonWorkingTime(RectangleF originalBarBounds)
	{
	    for (int i = 0; i < context.getBorders().size() - 1; i += 2)
	    {
	    	Point leftPoint = ((Point) context.getBorders().get(i)).copy();
	        Point rightPoint = ((Point) context.getBorders().get(i + 1)).copy();

	        if (leftPoint.getX() >= originalBarBounds.getX() + originalBarBounds.getWidth())
	        {
	            continue;
	        }

	        if (leftPoint.getX() < originalBarBounds.getX())
	        {
	            continue;
	        }
	        

	        if (rightPoint.getX() > context.getBounds().getRight())
	        {
	            rightPoint.setX(context.getBounds().getRight() - 0.2f);
	        }
	        RectangleF fakeBarBounds = new RectangleF(leftPoint.getX(), originalBarBounds.getY(),
	            rightPoint.getX() - leftPoint.getX() + 0.1f, originalBarBounds.getHeight());
	        
	        BarStyle s = new BarStyle();
			s.setBarShape(0);
			s.setBarColorData(context.getSaveOptions().getNonWorkingTimeColor().copy());
	        
	        context.applyStyle(
	        	new GanttBarRenderer3
			        (
			        new TaskBarEntry(
			        new Task(context.getSaveOptions().getProject()),
			        fakeBarBounds.copy(),
			        s,
			        0,
			        false,
			        false
			        )
			        )
	        );

	    }
	}
	/**
	 * Returns 2 when the end is before getRightIndent and the start after getLeftIndent, 1 when
	 * the end is at or after getRightIndent and the start after getLeftIndent, 3 when the end is
	 * before getRightIndent and the start at or before getLeftIndent, and 0 otherwise.
	 * drawBarTexts uses the code to choose labels.
	 */
	private int getBarKind(DateRange range) {
		final DateTimeValue end = range.getEnd().copy();
		final DateTimeValue start = range.getStart().copy();

	    if (DateTimeValue.lessThan(end, context.getRightIndent()) && DateTimeValue.greaterThan(start, context.getLeftIndent())) {
	        return 2;
	    }
	    if (DateTimeValue.greaterOrEqual(end, context.getRightIndent()) && DateTimeValue.greaterThan(start, context.getLeftIndent())) {
	        return 1;
	    }
	    if (DateTimeValue.lessThan(end, context.getRightIndent()) && DateTimeValue.lessOrEqual(start, context.getLeftIndent())) {
	        return 3;
	    }
	    return 0;
	}
	/**
	 * Progress is drawn only on active, non-summary, non-milestone, non-marker bars with positive
	 * percent complete whose stop date is after getRightIndent.
	 */
	private boolean shouldDrawProgress(Task task, boolean markerBar) {
		return !markerBar
			&& !((Boolean)task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())).booleanValue()
			&& !((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()
			&& ((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue()
			&& ((Integer)task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone())).intValue() > 0
			&& DateTimeValue.greaterThan(task.getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone()), context.getRightIndent());
	}
	/**
	 * Skips points whose x lies outside the span from getLineCount to one pixel before the page's
	 * right edge.
	 */
	private void drawGhostBar(Point rolledUpBarLoc, Task task) {
		if (rolledUpBarLoc.getX() < context.getLineCount())
		{
			// rolled up bar is outside visible area
		    return;
		}
	
		if (rolledUpBarLoc.getX() > context.getBounds().getRight() - 1)
		{
			// rolled up bar is outside visible area
		    return;
		}
		
		// The clone's ID of -1 keeps drawBarBody from registering it with addBar and drawBarTexts
		// from labelling it, while the original task stays unchanged.
		Task copy = (Task)task.deepClone();
		copy.setValueTyped(Integer.class, Tsk.ID.Clone(), Integer.valueOf(-1)); // this is not real task
		BarStyle barStyle = context.getStyleProvider().findStyleForTask(task);
		drawBar(
			copy,
			new DateRange(task.getStartDate().copy(), task.getFinishDate().copy()),
			barStyle,
			true,
			true
		);
	}
	private void drawBarBody(Task task, RectangleF layoutBounds, DateRange range, BarStyle barStyle, boolean markerBar, boolean ghostBar) {
		if (((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue()) {
		   return;
		}
		int barPosition = getBarKind(range.copy());

		GanttBarRenderer3 bar;
		context.applyStyle(
			bar = new GanttBarRenderer3(
				new TaskBarEntry(
					task, 
					layoutBounds.copy(), 
					barStyle, 
					barPosition, 
					markerBar, 
					context.getSaveOptions().getUseGradientBrush()
				)
			)
		);
		// Only real tasks that are not ghost bars are registered with the context.
		if (((Integer)task.getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue() > -1 && !ghostBar) {
			context.addBar(bar);
		}

		if (shouldDrawProgress(task, markerBar)) {
			drawStatusMarker(task, layoutBounds.copy(), barPosition);
		}
		// Split parts are not drawn for save formats 10 and 2.
		if (context.getSaveOptions().getSaveFormat() != 10 && context.getSaveOptions().getSaveFormat() != 2) {
			drawSplitParts(task);
		}
		// Labels are placed around the bounds the renderer reports rather than the computed layout
		// bounds.
		drawBarTexts(task, barPosition, bar.getBounds().copy(), barStyle);
	}
	/**
	 * Draws a marker on the parent's bar row at the finish of each visible, non-summary milestone
	 * gathered by ChildTasksCollector, honouring the same roll-up switches as drawRolledUpBars.
	 */
	final void drawMilestones(Task parentTask) {
		ChildTasksCollector milestoneCollector = new ChildTasksCollector();
	    TaskUtils.apply(parentTask, milestoneCollector, 0);

	    Iterator iterator = milestoneCollector.getTasks().iterator();
	    try {
		    while (iterator.hasNext()) {
		    	Task task = (Task) iterator.next();
				if (((Boolean)task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())).booleanValue()) {
				   continue;
				}
				if (!((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
					continue;
				}
				if (((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue()) {
					continue;
				}
				if (!((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue() && !context.getSaveOptions().getRollUpGanttBars()) {
					continue;
				}
				Point startPoint = new Point();
				startPoint.setY(NumericParser.toFloat(Integer.valueOf(context.getBarY(parentTask))));
				startPoint.setX(toPixels(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy()));
				drawGhostBar(startPoint.copy(), task);
			}
	    } finally {
	    	if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
	    		((ClosableIterator) iterator).dispose();
	    	}
	    }
	}
	/**
	 * Inside labels take the bar rectangle, and other positions measure the text command. The
	 * result is clamped to the page, and the clip is made three text heights tall.
	 */
	private RectangleF computeTextBounds(TextDrawCommand textCommand, int position, RectangleF layoutBounds) {
		RectangleF textBounds = new RectangleF();

		if (position == 4) {
			layoutBounds.copyTo(textBounds);
		} else {
			BoundsCalculator finder = new BoundsCalculator();
			try {
				finder.calculate((Node)textCommand).copyTo(textBounds);
			} finally {
				if (finder != null) {
					finder.dispose();
				}
			}
		}

		clampBounds(textBounds.copy()).copyTo(textBounds);

		textCommand.setClip(Shape.fromRect(new RectangleF(
			textBounds.getLocation().copy(), 
			new SizeF(
				textBounds.getWidth(),
				textBounds.getHeight() * 3
			)
		)));

		return textBounds;
	}
	/**
	 * A bar with zero width is skipped, but a summary with roll-up still draws its children.
	 * Rolled-up children are never summaries, so this recursion goes only one level deep.
	 */
	final void drawBar(Task task, DateRange range, BarStyle barStyle, boolean ghostBar, boolean markerBar) {
		RectangleF originalBarBounds = computeBarBounds(task, range.copy()).copy();

		if (originalBarBounds.getWidth() > 0) {
	  		drawBarBody(task, originalBarBounds.copy(), range.copy(), barStyle, ghostBar, markerBar);
		}

		if ((context.getSaveOptions().getRollUpGanttBars() || ((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue()) && ((Boolean)task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())).booleanValue()) {
			float rolledUpTop = originalBarBounds.getLocation().getY();
			drawRolledUpBars(task, rolledUpTop);
		}
	}
	/**
	 * The context parameter supplies only the tier size; everything else comes from the chart
	 * field.
	 */
	final void drawDeadlines(RenderContext context) {
		Iterator iterator = this.context.getTasks().iterator();
		try {
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();

				DateTimeValue d = task.getTypedAttribute(DateTimeValue.class, Tsk.DEADLINE.Clone()).copy();
				// Only deadlines from getRightIndent to getLeftIndent inclusive are drawn.
				if (!DateTimeValue.greaterOrEqual(d, this.context.getRightIndent()) || !DateTimeValue.lessOrEqual(d, this.context.getLeftIndent())) {
					continue;
				}

				// The arrow sits at the start of the day after the deadline's date, shifted by
				// getRightIndent's time of day.
				Point startPoint = this.context.computeBounds(task, d.getDate().addDays(1.0).add(
					this.context.getRightIndent().getTimeOfDay().copy()
				).copy()).copy();

				// The arrow is a square a third of getTierMode() wide, clamped to the page edge.
				SizeF arrowSize = new SizeF(context.getTierMode() / 3, context.getTierMode() / 3);
				arrowSize = clampSize(arrowSize.copy(), startPoint.copy()).copy();
		
				this.context.applyStyle(
					new GanttBarRenderer3(
						new TaskBarEntry(
							task,
							new RectangleF(
								startPoint.copy(), 
								arrowSize.copy()
							),
							this.context.getStyleProvider().resolveStyleOfType(task, 11),
							0,
							false,
							this.context.getSaveOptions().getUseGradientBrush()
						)
					)
				);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
