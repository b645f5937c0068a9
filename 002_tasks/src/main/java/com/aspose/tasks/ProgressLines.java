package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import java.awt.Color;
import java.util.Date;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Specifies the properties of the progress lines in a timescaled Gantt chart.
 */
public class ProgressLines
{
	private com.aspose.tasks.private_.runtime.DateTimeValue beginAtValue = new com.aspose.tasks.private_.runtime.DateTimeValue();
	private boolean beginAtProjectStart;
	private int dateFormat;
	private boolean displayAtCurrentDate;
	private boolean displayAtRecurringIntervals;
	private boolean displaySelected;
	private FontDescriptor font;
	private boolean baselinePlan;
	private com.aspose.tasks.private_.drawing.Color lineColor = new com.aspose.tasks.private_.drawing.Color();
	private int linePattern;
	private com.aspose.tasks.private_.drawing.Color otherLineColor = new com.aspose.tasks.private_.drawing.Color();
	private int otherLinePattern;
	private com.aspose.tasks.private_.drawing.Color otherProgressPointColor = new com.aspose.tasks.private_.drawing.Color();
	private int otherProgressPointShape;
	private com.aspose.tasks.private_.drawing.Color progressPointColor = new com.aspose.tasks.private_.drawing.Color();
	private int progressPointShape;
	private RecurringInterval recurringInterval;
	private boolean showDate;
	private final ItemList<DateTimeValue> selectedDateValues = new ItemList<DateTimeValue>();

	/**
	 * Gets the date on which the progress lines will be displayed.
	 * Returns or set a value indicating the date on which the Display progress lines will begin.
	 */
	public final Date getBeginAtDate()
	{
		return DateTimeValue.toDate(getBeginAtValue());
	}

	/**
	 * Sets the date on which the progress lines will be displayed.
	 * Returns or set a value indicating the date on which the Display progress lines will begin.
	 */
	public final void setBeginAtDate(Date value)
	{
		setBeginAtValue(DateTimeValue.fromDate(value));
	}

	/**
	 * Returns <code>DateTimeValue</code> wrapper of <see cref="P:Aspose.Tasks.ProgressLines.BeginAtDate" />.
	 */
	DateTimeValue getBeginAtValue()
	{
		return beginAtValue.copy();
	}

	/**
	 * Sets <code>DateTimeValue</code> wrapper of <see cref="P:Aspose.Tasks.ProgressLines.BeginAtDate" />.
	 */
	void setBeginAtValue(DateTimeValue value)
	{
		beginAtValue = value.copy();
	}

	/**
	 * Gets a flag indicating whether the progress lines will be displayed starting from the project start.
	 * Returns or set whether progress lines begin at the project start date.
	 */
	public final boolean getBeginAtProjectStart()
	{
		return beginAtProjectStart;
	}

	/**
	 * Gets a flag indicating whether the progress lines will be displayed starting from the project start.
	 * Returns or set whether progress lines begin at the project start date.
	 */
	public final void setBeginAtProjectStart(boolean value)
	{
		beginAtProjectStart = value;
	}

	/**
	 * Returns or set the format used to display the date of the Progress line.
	 */
	public final int getDateFormat()
	{
		return dateFormat;
	}

	/**
	 * Returns or set the format used to display the date of the Progress line.
	 */
	public final void setDateFormat(int value)
	{
		dateFormat = value;
	}

	/**
	 * Gets a flag indicating whether the progress lines will be displayed at the current date.
	 * Returns or set a value indicating whether to display the progress line at the current date.
	 */
	public final boolean getDisplayAtCurrentDate()
	{
		return displayAtCurrentDate;
	}

	/**
	 * Gets a flag indicating whether the progress lines will be displayed at the current date.
	 * Returns or set a value indicating whether to display the progress line at the current date.
	 */
	public final void setDisplayAtCurrentDate(boolean value)
	{
		displayAtCurrentDate = value;
	}

	/**
	 * Returns or set a value indicating whether to display the progress line at recurring intervals.
	 */
	public final boolean getDisplayAtRecurringIntervals()
	{
		return displayAtRecurringIntervals;
	}

	/**
	 * Returns or set a value indicating whether to display the progress line at recurring intervals.
	 */
	public final void setDisplayAtRecurringIntervals(boolean value)
	{
		displayAtRecurringIntervals = value;
	}

	/**
	 * Returns or set a value indicating whether to display the progress line at selected dates.
	 */
	public final boolean getDisplaySelected()
	{
		return displaySelected;
	}

	/**
	 * Returns or set a value indicating whether to display the progress line at selected dates.
	 */
	public final void setDisplaySelected(boolean value)
	{
		displaySelected = value;
	}

	/**
	 * Gets the <code>Font</code> properties for the main font.
	 * Returns or set the <code>Font</code> properties for the main font.
	 */
	public final FontDescriptor getFont()
	{
		return font;
	}

	/**
	 * Gets the <code>Font</code> properties for the main font.
	 * Returns or set the <code>Font</code> properties for the main font.
	 */
	public final void setFont(FontDescriptor value)
	{
		font = value;
	}

	/**
	 * Returns or set a value indicating the color of the progress line.
	 */
	public final Color getLineColor()
	{
		return com.aspose.tasks.private_.drawing.Color.toColor(getLineColorValue());
	}

	/**
	 * Returns or set a value indicating the color of the progress line.
	 */
	public final void setLineColor(Color value)
	{
		setLineColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
	}

	/**
	 * Returns <code>ColorType</code> wrapper of <see cref="P:Aspose.Tasks.ProgressLines.LineColor" />.
	 */
	com.aspose.tasks.private_.drawing.Color getLineColorValue()
	{
		return lineColor.copy();
	}

	/**
	 * Sets <code>ColorType</code> wrapper of <see cref="P:Aspose.Tasks.ProgressLines.LineColor" />.
	 */
	void setLineColorValue(com.aspose.tasks.private_.drawing.Color value)
	{
		lineColor = value.copy();
	}

	/**
	 * Returns or set a value indicating the appearance pattern of the progress line. The property controls whether the progress line is a solid line or a line of 
	 * dashes, plus signs, or any other symbol.
	 */
	public final int getLinePattern()
	{
		return linePattern;
	}

	/**
	 * Returns or set a value indicating the appearance pattern of the progress line. The property controls whether the progress line is a solid line or a line of 
	 * dashes, plus signs, or any other symbol.
	 */
	public final void setLinePattern(int value)
	{
		linePattern = value;
	}

	/**
	 * Returns or set a value indicating the color of the other progress line.
	 */
	public final Color getOtherLineColor()
	{
		return com.aspose.tasks.private_.drawing.Color.toColor(getOtherLineColorValue());
	}

	/**
	 * Returns or set a value indicating the color of the other progress line.
	 */
	public final void setOtherLineColor(Color value)
	{
		setOtherLineColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
	}

	/**
	 * Returns <code>ColorType</code> wrapper of <see cref="P:Aspose.Tasks.ProgressLines.OtherLineColor" />.
	 */
	com.aspose.tasks.private_.drawing.Color getOtherLineColorValue()
	{
		return otherLineColor.copy();
	}

	/**
	 * Sets <code>ColorType</code> wrapper of <see cref="P:Aspose.Tasks.ProgressLines.OtherLineColor" />.
	 */
	void setOtherLineColorValue(com.aspose.tasks.private_.drawing.Color value)
	{
		otherLineColor = value.copy();
	}

	/**
	 * Returns or set a value indicating the appearance pattern of the other progress line.
	 */
	public final int getOtherLinePattern()
	{
		return otherLinePattern;
	}

	/**
	 * Returns or set a value indicating the appearance pattern of the other progress line.
	 */
	public final void setOtherLinePattern(int value)
	{
		otherLinePattern = value;
	}

	/**
	 * Returns or set a value indicating the color of progress points.
	 */
	public final Color getOtherProgressPointColor()
	{
		return com.aspose.tasks.private_.drawing.Color.toColor(getOtherProgressPointColorValue());
	}

	/**
	 * Returns or set a value indicating the color of progress points.
	 */
	public final void setOtherProgressPointColor(Color value)
	{
		setOtherProgressPointColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
	}

	/**
	 * Returns <code>ColorType</code> wrapper of <see cref="P:Aspose.Tasks.ProgressLines.OtherProgressPointColor" />.
	 */
	com.aspose.tasks.private_.drawing.Color getOtherProgressPointColorValue()
	{
		return otherProgressPointColor.copy();
	}

	/**
	 * Sets <code>ColorType</code> wrapper of <see cref="P:Aspose.Tasks.ProgressLines.OtherProgressPointColor" />.
	 */
	void setOtherProgressPointColorValue(com.aspose.tasks.private_.drawing.Color value)
	{
		otherProgressPointColor = value.copy();
	}

	/**
	 * Returns or set a value indicating the appearance pattern of progress points.
	 */
	public final int getOtherProgressPointShape()
	{
		return otherProgressPointShape;
	}

	/**
	 * Returns or set a value indicating the appearance pattern of progress points.
	 */
	public final void setOtherProgressPointShape(int value)
	{
		otherProgressPointShape = value;
	}

	/**
	 * Returns or set a value indicating the color of progress points.
	 */
	public final Color getProgressPointColor()
	{
		return com.aspose.tasks.private_.drawing.Color.toColor(getProgressPointColorValue());
	}

	/**
	 * Returns or set a value indicating the color of progress points.
	 */
	public final void setProgressPointColor(Color value)
	{
		setProgressPointColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
	}

	/**
	 * Returns <code>ColorType</code> wrapper of <see cref="P:Aspose.Tasks.ProgressLines.ProgressPointColor" />.
	 */
	com.aspose.tasks.private_.drawing.Color getProgressPointColorValue()
	{
		return progressPointColor.copy();
	}

	/**
	 * Sets <code>ColorType</code> wrapper of <see cref="P:Aspose.Tasks.ProgressLines.ProgressPointColor" />.
	 */
	void setProgressPointColorValue(com.aspose.tasks.private_.drawing.Color value)
	{
		progressPointColor = value.copy();
	}

	/**
	 * Returns or set a value indicating the appearance pattern of progress points.
	 */
	public final int getProgressPointShape()
	{
		return progressPointShape;
	}

	/**
	 * Returns or set a value indicating the appearance pattern of progress points.
	 */
	public final void setProgressPointShape(int value)
	{
		progressPointShape = value;
	}

	/**
	 * Returns the instance containing the properties of the recurring intervals at which to display the progress lines.
	 */
	public final RecurringInterval getRecurringInterval()
	{
		return recurringInterval;
	}

	/**
	 * Returns the instance containing the properties of the recurring intervals at which to display the progress lines.
	 */
	public final void setRecurringInterval(RecurringInterval value)
	{
		recurringInterval = value;
	}

	/**
	 * Gets the collection of dates at which to display the progress lines in a timescaled Gantt chart.
	 * Returns the collection of dates at which to display the progress lines in a timescaled Gantt chart.
	 */
	public final java.util.List<Date> getSelectedDates()
	{
		ItemList dates = new ItemList<Date>(selectedDateValues.size() + 1);
		for (DateTimeValue selectedDateValue : selectedDateValues)
		{
			dates.add(DateTimeValue.toDate(selectedDateValue));
		}
		return dates;
	}

	/**
	 * Gets the collection of dates at which to display the progress lines in a timescaled Gantt chart.
	 */
	ItemList<DateTimeValue> getSelectedDateValues()
	{
		return selectedDateValues;
	}

	/**
	 * Returns or set a value indicating whether or not to display the date on the progress line.
	 */
	public final boolean getShowDate()
	{
		return showDate;
	}

	/**
	 * Returns or set a value indicating whether or not to display the date on the progress line.
	 */
	public final void setShowDate(boolean value)
	{
		showDate = value;
	}

	/**
	 * Returns a value indicating whether the baseline progress will be drawn.
	 */
	public final boolean isBaselinePlan()
	{
		return baselinePlan;
	}

	/**
	 * Sets a value indicating whether the baseline progress will be drawn.
	 */
	public final void isBaselinePlan(boolean value)
	{
		baselinePlan = value;
	}

	/**
	 * Sets a value indicating whether the baseline progress will be drawn.
	 */
	void setBaselinePlan(boolean value)
	{
		isBaselinePlan(value);
	}
}
