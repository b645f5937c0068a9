package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.rendering.BoundsFinder;
import com.aspose.tasks.private_.rendering.ClipRegion;
import com.aspose.tasks.private_.rendering.DrawCommand;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.text.TextMeasurer;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class GanttBarRenderer {
	
	public GanttBarRenderer(GanttChart context, float rowHeight) {
		this.context = context;
		this.rowHeight = rowHeight;
	}
	private final GanttChart context;
	private final float rowHeight;
	private static DateTimeValue getDate(Task task, int field) {
		final Object obj = FieldValueResolver.getTaskValue(task, field);
		DateTimeValue date = DateTimeValue.MIN_VALUE;
		if (TypeUtil.isInstance(obj, DateTimeValue.class)) {
			date = (DateTimeValue) TypeUtil.cast(obj, DateTimeValue.class);
		}
		return date.copy();
	}
	static Optional<TimeRange> resolveBarRange(BarStyle style, Task task) {
		int from = style.getFrom() == 0 ? 188743715 : style.getFrom();
		int to = style.getTo() == 0 ? 188743716 : style.getTo();
		final DateTimeValue start = getDate(task, from).copy();
	    final DateTimeValue end = getDate(task, to).copy();
	    if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(end, DateTimeValue.MIN_VALUE) || DateTimeValue.lessThan(end, start)){
	        return new Optional<TimeRange>();
	    }

	     return new Optional<TimeRange>(new TimeRange(start.copy(), end.copy()));
	}
	private static String getBarText(Task task, int field, TaskToColumnTextConverter converter) {
		if (converter != null) {
			return converter.invoke(task);
		}
		if (field == 188743694) {
			return task.getName();
		}

	    return TaskColumnText.columnTextForField(task, field);  
	}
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
	private float computeBarWidth(Task task, RectangleF bounds) {
		DateTimeValue stopDate = DateTimeValue.greaterThan(
			task.getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone()),
			context.getViewEnd()
		) ? context.getViewEnd() : task.getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone());

		stopDate = stopDate.copy();

		if (DateTimeValue.areEqual(stopDate, task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))) {
			return bounds.getWidth();
		}

		float stopX = context.getDateConverter().convert(stopDate.copy());
		if (stopX < context.getXRange().getMin()) {
				stopX = context.getXRange().getMin();
		}
		if (stopX > context.getXRange().getMax()) {
				stopX = context.getXRange().getMax();
		}
	
		float actualWidth = stopX - bounds.getLocation().getX();
		if (actualWidth < 1) {
				actualWidth = 1;
		}

		return actualWidth;
	}
	private RectangleF computeBarBounds(Task task, TimeRange range) {
		boolean drawBar = true;
		Optional<DateTimeValue> pointDate = new Optional<DateTimeValue>();
		if (new Optional<DateTimeValue>(range.getEnd().copy()).hasValue() && DateTimeValue.areEqual(range.getEnd().copy(), DateTimeValue.MIN_VALUE)) {
			drawBar = false;
		} else if (!((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
			pointDate = new Optional<DateTimeValue>(DateShiftUtil.max(context.getViewStart().copy(), range.getEnd().copy()).copy());
		} else if (DateTimeValue.lessThan(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), context.getViewStart())) {
			drawBar = false;
		} else {
			pointDate = new Optional<DateTimeValue>(range.getStart().copy());
		}
	
		RectangleF bounds = RectangleF.EMPTY;
		if (drawBar && pointDate.hasValue()) {
			Point point = context.computeBounds(task, ((DateTimeValue) pointDate.getValue()).copy()).copy();
			SizeF size = computeBarSize(point.copy(), task, range.getStart().copy()).copy();
			bounds = new RectangleF(
				point.copy(),
				size.copy()
			);
		}
		return bounds;
	}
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
				if (!((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue() && !context.getOptions().getRollUpGanttBars()) {
					continue;
				}
				if (((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone())).getValue() && 
					!((NullableBool)parentTask.getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone())).getValue()
					) {
					continue;
				}

				DateTimeValue finis = task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone());
				if (DateTimeValue.areEqual(finis, context.getViewEnd())) {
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
	private void drawStatusMarker(Task task, RectangleF layoutBounds, int barPosition) {
		Point statusPoint = layoutBounds.getLocation().copy();
		float width = computeBarWidth(task, layoutBounds.copy());
		RectangleF statusRect = new RectangleF(
			new Point(statusPoint.getX(), statusPoint.getY()),
			new SizeF(width, this.rowHeight)
		);

		context.addBar(new GanttBarRenderer3(
			new GanttBarSpec(
				task,
				statusRect.copy(),
				context.getStyleProvider().getStyle(task, 12),
				barPosition,
				false,
				false
			)
		));
	}
	private void drawSplitParts(Task task) {
		if (task.getSplitParts().size() == 1) {
			return;
		}

		Iterator iterator = task.getSplitParts().toList().iterator();
		try {
			while (iterator.hasNext()) {
				SplitPart part = (SplitPart) iterator.next();
				if (DateTimeValue.greaterThan(part.getStartValue(), context.getViewEnd())) {
					continue;
				}
				if (DateTimeValue.lessOrEqual(part.getFinishValue(), context.getViewStart())) {
					continue;
				}
		
				DateTimeValue start = DateTimeValue.greaterThan(context.getViewStart(), part.getStartValue()) ? context.getViewStart() : part.getStartValue();
				start = start.copy();
				DateTimeValue finis = DateTimeValue.lessOrEqual(context.getViewEnd(), part.getFinishValue()) ? context.getViewEnd() : part.getFinishValue();
				finis = finis.copy();
		
				Point startPoint = context.computeBounds(task, start.copy()).copy();
				if (DateTimeValue.areEqual(start, context.getViewStart())) {
					startPoint.setX(startPoint.getX() + 1);
				}
		
				SizeF size = new SizeF(
					toPixels(finis.copy()) - startPoint.getX(),
					this.rowHeight
				);
				clampSize(size.copy(), startPoint.copy()).copyTo(size);
				
				RectangleF layoutBounds = new RectangleF(
					startPoint.copy(), 
					size.copy()
				);

				BarStyle originalBarStyle = new BarStyle();
				originalBarStyle.setBarShape(0);
				originalBarStyle.setColor(Color.getBackgroundColor().copy());
		
				context.addBar(
					new GanttBarRenderer3(
						new GanttBarSpec(
							task,
							layoutBounds.copy(),
							originalBarStyle,
							0,
							false,
							false
						)
					)
				);
		
				if (context.getOptions().getTimescale() == 1 && context.getOptions().getDrawNonWorkingTime()) {
					drawNonWorkingTime(layoutBounds.copy());
				}
		
				BarStyle barStyle = context.getStyleProvider().getStyle(task, 8);
				context.addBar(
					new GanttBarRenderer3(
						new GanttBarSpec(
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
		if (((Integer)task.getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue() == -1) { 
			return;
		}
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
	private RectangleF clampBounds(RectangleF bounds) {
		Point loc = bounds.getLocation().copy();
		SizeF size = bounds.getSize().copy();

		if (bounds.getX() < context.getLeftBound()) {
				size.setWidth(size.getWidth() - context.getLeftBound() + bounds.getX());
				loc.setX(context.getLeftBound());
		}
		if (size.getWidth() + loc.getX() > context.getXRange().getMax()) {
				size.setWidth(context.getXRange().getMax() - loc.getX() - 1);
		}

		return new RectangleF(loc.copy(), size.copy());
	}
	private SizeF clampSize(SizeF size, Point loc) {
		if (size.getWidth() + loc.getX() > context.getXRange().getMax()) {
			size.setWidth(context.getXRange().getMax() - loc.getX() - 1);
		}
		return size;
	}
	private void drawBarText(int position, Task task, RectangleF layoutBounds, int field, BarStyle barStyle, TaskToColumnTextConverter converter) {
		if (field == 0 && converter == null) {
			return;
		}
		
		String fieldText = getBarText(task, field, converter);
		if (StringUtil.isNullOrEmpty(fieldText)) {
			return;
		}

		TextWrapper textWrapper;
		TextMeasurer textStyle = context.getDrawingContext().getFonts().getMeasurer(barStyle.getTextStyle());
		SizeF textSize = textStyle.measure(fieldText).copy();

		RectangleF textBounds = positionLabel(layoutBounds.copy(), textSize.copy(), position).copy();

		Point loc = textBounds.getLocation().copy();
		TextDrawCommand textCommand = context.getDrawingContext().createTextCommand(
			loc,
			new SizeF(
				context.getXRange().getMax() - loc.getX(),
				textBounds.getHeight() 
			), 
			fieldText,
			barStyle.getTextStyle(),
			0
		);

		RectangleF wrappedBounds = computeTextBounds(textCommand, position, layoutBounds.copy()).copy();

		context.addTextCommand(textCommand);

		textWrapper = new TextWrapper(fieldText, textStyle);

		String wrappedText = textWrapper.wrap((float)wrappedBounds.getWidth());
		if (!StringUtil.isNullOrEmpty(wrappedText)) {
			context.getShapes().addItem(new TextLabelBuilder(wrappedText, barStyle.getTextStyle(), (float)wrappedBounds.getHeight(), textBounds.getY()));
		}
	}
	private float computeMilestonePosition(Task task) {
		DateTimeValue milestonePointDate = DateTimeValue.add(
			task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()),
			ValueAccumulator.fromTicks(DateTimeValue.subtract(
				task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()),
				task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone())
			).getTicks() / 2).copy()
		).copy();

		float x = context.getDateConverter().convert(milestonePointDate.copy());
		if (!context.getFallbackIndex().hasValue()) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		if (x < context.getLeftBound() || x > ((Integer) context.getFallbackIndex().getValue()).intValue()) {
			x = -1;
		}

		return x;
	}
	private float toPixels(DateTimeValue date) {
		return context.dateToX(date.copy());
	}
	private SizeF computeBarSize(Point origin, Task task, DateTimeValue start) {
		
		if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)) {
		return new SizeF(0, this.rowHeight);
		}

		DateTimeValue finis = DateTimeValue.add(context.getViewStart(), ValueAccumulator.fromDays(MathHelper.ceiling(DateTimeValue.subtract(start, context.getViewStart()).getTotalDays()))).copy();
		float finisPixels;
		if (DateTimeValue.lessOrEqual(finis, context.getViewEnd())) {
			finisPixels = toPixels(finis.copy());
		} else if (context.getFallbackIndex().hasValue()) {
			finisPixels = ((Integer) context.getFallbackIndex().getValue()).intValue();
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
	
	private void drawNonWorkingTime(RectangleF originalBarBounds)
	{
	    for (int i = 0; i < context.getSegmentPoints().size() - 1; i += 2)
	    {
	    	Point leftPoint = ((Point) context.getSegmentPoints().getItem(i)).copy();
	        Point rightPoint = ((Point) context.getSegmentPoints().getItem(i + 1)).copy();

	        if (leftPoint.getX() >= originalBarBounds.getX() + originalBarBounds.getWidth())
	        {
	            continue;
	        }

	        if (leftPoint.getX() < originalBarBounds.getX())
	        {
	            continue;
	        }
	        

	        if (rightPoint.getX() > context.getXRange().getMax())
	        {
	            rightPoint.setX(context.getXRange().getMax() - 0.2f);
	        }
	        RectangleF fakeBarBounds = new RectangleF(leftPoint.getX(), originalBarBounds.getY(),
	            rightPoint.getX() - leftPoint.getX() + 0.1f, originalBarBounds.getHeight());
	        
	        BarStyle s = new BarStyle();
			s.setBarShape(0);
			s.setColor(context.getOptions().getNonWorkingFill().copy());
	        
	        context.addBar(
	        	new GanttBarRenderer3
			        (
			        new GanttBarSpec(
			        new Task(context.getOptions().getProject()),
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
	private int getBarKind(TimeRange range) {
		final DateTimeValue end = range.getEnd().copy();
		final DateTimeValue start = range.getStart().copy();

	    if (DateTimeValue.lessThan(end, context.getViewStart()) && DateTimeValue.greaterThan(start, context.getViewEnd())) {
	        return 2;
	    }
	    if (DateTimeValue.greaterOrEqual(end, context.getViewStart()) && DateTimeValue.greaterThan(start, context.getViewEnd())) {
	        return 1;
	    }
	    if (DateTimeValue.lessThan(end, context.getViewStart()) && DateTimeValue.lessOrEqual(start, context.getViewEnd())) {
	        return 3;
	    }
	    return 0;
	}
	private boolean shouldDrawProgress(Task task, boolean markerBar) {
		return !markerBar
			&& !((Boolean)task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())).booleanValue()
			&& !((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()
			&& ((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue()
			&& ((Integer)task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone())).intValue() > 0
			&& DateTimeValue.greaterThan(task.getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone()), context.getViewStart());
	}
	private void drawGhostBar(Point rolledUpBarLoc, Task task) {
		if (rolledUpBarLoc.getX() < context.getLeftBound())
		{
			// rolled up bar is outside visible area
		    return;
		}
	
		if (rolledUpBarLoc.getX() > context.getRightBound() - 1)
		{
			// rolled up bar is outside visible area
		    return;
		}
		
		Task copy = (Task)task.deepClone();
		copy.setValueTyped(Integer.class, Tsk.ID.Clone(), Integer.valueOf(-1)); // this is not real task
		BarStyle barStyle = context.getStyleProvider().getTaskStyle(task);
		drawBar(
			copy,
			new TimeRange(task.getStartDate().copy(), task.getFinishDate().copy()),
			barStyle,
			true,
			true
		);
	}
	private void drawBarBody(Task task, RectangleF layoutBounds, TimeRange range, BarStyle barStyle, boolean markerBar, boolean ghostBar) {
		if (((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue()) {
		   return;
		}
		int barPosition = getBarKind(range.copy());

		GanttBarRenderer3 bar;
		context.addBar(
			bar = new GanttBarRenderer3(
				new GanttBarSpec(
					task, 
					layoutBounds.copy(), 
					barStyle, 
					barPosition, 
					markerBar, 
					context.getOptions().getUseGradientBrush()
				)
			)
		);
		if (((Integer)task.getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue() > -1 && !ghostBar) {
			context.registerTaskBar(bar);
		}

		if (shouldDrawProgress(task, markerBar)) {
			drawStatusMarker(task, layoutBounds.copy(), barPosition);
		}
		if (context.getOptions().getSaveFormat() != 10 && context.getOptions().getSaveFormat() != 2) {
			drawSplitParts(task);
		}
		drawBarTexts(task, barPosition, bar.getLayoutBounds().copy(), barStyle);
	}
	final void drawMilestones(Task parentTask) {
		ChildTasksCollector milestoneCollector = new ChildTasksCollector();
	    TaskUtils.apply(parentTask, milestoneCollector, 0);

	    Iterator iterator = milestoneCollector.getTaskList().iterator();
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
				if (!((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue() && !context.getOptions().getRollUpGanttBars()) {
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
	private RectangleF computeTextBounds(TextDrawCommand textCommand, int position, RectangleF layoutBounds) {
		RectangleF textBounds = new RectangleF();

		if (position == 4) {
			layoutBounds.copyTo(textBounds);
		} else {
			BoundsFinder finder = new BoundsFinder();
			try {
				finder.measure((DrawCommand)textCommand).copyTo(textBounds);
			} finally {
				if (finder != null) {
					finder.dispose();
				}
			}
		}

		clampBounds(textBounds.copy()).copyTo(textBounds);

		textCommand.setClip(ClipRegion.fromRect(new RectangleF(
			textBounds.getLocation().copy(), 
			new SizeF(
				textBounds.getWidth(),
				textBounds.getHeight() * 3
			)
		)));

		return textBounds;
	}
	final void drawBar(Task task, TimeRange range, BarStyle barStyle, boolean ghostBar, boolean markerBar) {
		RectangleF originalBarBounds = computeBarBounds(task, range.copy()).copy();

		if (originalBarBounds.getWidth() > 0) {
	  		drawBarBody(task, originalBarBounds.copy(), range.copy(), barStyle, ghostBar, markerBar);
		}

		if ((context.getOptions().getRollUpGanttBars() || ((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue()) && ((Boolean)task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())).booleanValue()) {
			float rolledUpTop = originalBarBounds.getLocation().getY();
			drawRolledUpBars(task, rolledUpTop);
		}
	}
	final void drawDeadlines(RenderContext context) {
		Iterator iterator = this.context.getTasks().iterator();
		try {
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();

				DateTimeValue d = task.getTypedAttribute(DateTimeValue.class, Tsk.DEADLINE.Clone()).copy();
				if (!DateTimeValue.greaterOrEqual(d, this.context.getViewStart()) || !DateTimeValue.lessOrEqual(d, this.context.getViewEnd())) {
					continue;
				}

				Point startPoint = this.context.computeBounds(task, d.getDate().addDays(1.0).plus(
					this.context.getViewStart().getTimeOfDay().copy()
				).copy()).copy();

				SizeF arrowSize = new SizeF(context.getRowHeight() / 3, context.getRowHeight() / 3);
				arrowSize = clampSize(arrowSize.copy(), startPoint.copy()).copy();
		
				this.context.addBar(
					new GanttBarRenderer3(
						new GanttBarSpec(
							task,
							new RectangleF(
								startPoint.copy(), 
								arrowSize.copy()
							),
							this.context.getStyleProvider().getStyle(task, 11),
							0,
							false,
							this.context.getOptions().getUseGradientBrush()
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
