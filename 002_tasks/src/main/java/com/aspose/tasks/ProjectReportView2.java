/*
 * Base for paged project report views. The constructor picks initial page settings and a status
 * date. Each update lays out a title header on the first page, then lets the subclass build its
 * body and copy its items, and only then does the base view finish. Subclasses supply
 * createSettings, buildBody and copyItems, and the header step needs createSettings to return a
 * non-null shape. The rest is a toolkit for subclasses: chart grid formats, per-day date labels
 * and remaining-work series, task and resource selection, and factories for table columns whose
 * converters turn one attribute into cell text, several of them through the title field used as a
 * format pattern.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Pages of the report are the TaskPanelView items held by the base view, and the header always
 * goes to the item at index 0.
 */
abstract class ProjectReportView2 extends ProjectViewBase<TaskPanelView>
{
	/**
	 * Task list kept for subclasses; this class only stores and returns it and never reads it
	 * itself.
	 */
	private ItemList<Task> tasks;
	/**
	 * Used as the format pattern by the cost, variance, notes and calendar converters below, with
	 * the formatted value as its only argument, so it should be set before cells are rendered.
	 */
	private String title;
	/**
	 * Replaced in the constructor; the accessors copy on the way in and out, so no caller shares
	 * this instance.
	 */
	private DateTimeValue statusDate = new DateTimeValue();
	/**
	 * Header layout with position, size, label and name; replaced by createSettings on every
	 * header layout.
	 */
	private DiagramShape settings2;
	/**
	 * Title text style, rebuilt by createTitleStyle on every header layout.
	 */
	private TextStyle style;
	private ItemList<Task> filteredTasks;
	private ItemList<Resource> resources;

	protected ProjectReportView2(Project _project, BarRenderer2 _borders)
	{
		super (_project, _borders);
		// Starts from a page-size shape taken from PageSizes. layoutHeader later overwrites it
		// with createSettings, so this value matters only to code that reads the settings before
		// the first update.
		setSettings (PageSizes.getPageSize (6));
		setStatusDate (_project.getDateValue (Prj.STATUS_DATE).copy ());
		// MIN_VALUE means the project has no status date, so the current time is used instead.
		if (DateTimeValue.areEqual (getStatusDate (), DateTimeValue.MIN_VALUE))
			setStatusDate (DateTimeValue.now ().copy ());
	}

	protected abstract void copyItems ();

	/**
	 * Fixed update order: layoutHeader first, which creates the first page when none exists, then
	 * the subclass body, then copyItems, and only then the base update with the caller's rebuild
	 * flag. The method is final, so subclasses cannot reorder these steps.
	 */
	@Override
	protected final void applyUpdate (boolean _rebuild)
	{
		layoutHeader ();
		buildBody ();
		copyItems ();
		super.applyUpdate (_rebuild);
	}

	protected abstract void buildBody ();

	protected final void layoutHeader ()
	{
		// Only the first page is created here; when pages already exist, the header entries are
		// appended to whichever page is first.
		if (getItems ().size () == 0)
		{
			getItems ().addItem (new TaskPanelView (getHost (), getPageSettings2 ()));
		}

		// Settings come from the subclass on each call. A null result aborts with
		// InvalidOperationException before any entry is added to the page.
		setSettings (createSettings ());
		if (getSettings () == null)
			throw new InvalidOperationException (StringDecoder.decode (
				new byte[] {}));

		setStyle (createTitleStyle ());
		// The title text takes the settings' position, size and label and the style stored just
		// above.
		getItems ().get (0).addEntry (getHost ().createText (getSettings ().getPosition ().copy (), getSettings ().getSize ().copy (), getSettings ().getLabel (), getStyle2 (), 0));
		// A second line with the name is added only when the name is non-empty. It is placed 5
		// units below the title box at the same X and size: with Y 40 and height 30 it starts at Y
		// 75.
		if (!StringUtil.isNullOrEmpty (getSettings ().getName ()))
			getItems ().get (0).addEntry (getHost ().createText (new Point (getSettings ().getPosition ().getX (), getSettings ().getPosition ().getY () + getSettings ().getSize ().getHeight () + 5.0f), getSettings ().getSize ().copy (), getSettings ().getName (), createBodyStyle (), 0));
	}

	protected final ItemList<Task> getTasks ()
	{
		return tasks;
	}

	protected final void setTasks (ItemList<Task> value)
	{
		tasks = value;
	}

	/**
	 * Returns a new hidden, disabled grid format with white border and minor colours, and with
	 * axis and title styles in the text colour. A new object is built on each call.
	 */
	protected final ChartGridFormat createTitleBlock ()
	{
		ChartGridFormat retval = new ChartGridFormat ();
		retval.setVisible (false);
		retval.setEnabled (false);
		retval.setAxisStyle (new TextStyle (TextStyle.createFont (10, 0)));
		retval.getAxisStyle ().setColor (Color.toColor (Color.getTextColor ()));
		retval.setBorderColor (Color.getWhite ());
		retval.setTitleStyle (new TextStyle (TextStyle.createFont (22, 0)));
		retval.getTitleStyle ().setColor (Color.toColor (Color.getTextColor ()));
		// The minor colour copies the border colour set just before; moving this line above the
		// border assignment would copy the earlier border colour instead.
		retval.setMinorColor (retval.getBorderColor ());
		return retval;
	}

	protected final String getTitle ()
	{
		return title;
	}

	protected final void setTitle (String value)
	{
		title = value;
	}

	/**
	 * Like createTitleBlock, but with gray border and minor colours and with value and label
	 * styles in the header colour.
	 */
	protected final ChartGridFormat createSubtitleBlock ()
	{
		ChartGridFormat retval = new ChartGridFormat ();
		retval.setVisible (false);
		retval.setValueStyle (new TextStyle (TextStyle.createFont (14, 0)));
		retval.getValueStyle ().setColor (Color.toColor (Color.getHeaderColor ()));
		// The label style is given the object that getValueStyle returns, the one coloured on the
		// line above.
		retval.setLabelStyle (retval.getValueStyle ());
		retval.setEnabled (false);
		retval.setAxisStyle (new TextStyle (TextStyle.createFont (10, 0)));
		retval.getAxisStyle ().setColor (Color.toColor (Color.getTextColor ()));
		retval.setBorderColor (Color.getGray ());
		retval.setTitleStyle (new TextStyle (TextStyle.createFont (22, 0)));
		retval.getTitleStyle ().setColor (Color.toColor (Color.getTextColor ()));
		retval.setMinorColor (retval.getBorderColor ());
		return retval;
	}

	/**
	 * Returns one string per day from min up to but not including max, each formatted with the
	 * current culture. With min at day 1 and max at day 4 (same time of day), the list holds days
	 * 1, 2 and 3. When min is not before max, the list is empty.
	 */
	protected final ItemList<String> formatDateList (Range<DateTimeValue> _range, String _format)
	{
		ItemList<String> retval = new ItemList<String> ();
		// Both bounds are copied, so stepping the date never changes the caller's range.
		DateTimeValue date = _range.getMin ().copy ();
		DateTimeValue max = _range.getMax ().copy ();
		while (DateTimeValue.lessThan (date, max))
		{
			retval.addItem (date.toString (_format, CultureInfo.getCurrentCulture ()));
			// addDays returns a new value that is written back into date; without the copyTo the
			// loop condition would never change.
			date.addDays (1).copyTo (date);
		}
		return retval;
	}

	/**
	 * Same as formatDateList on a copy of the range, with a fixed format.
	 */
	protected final ItemList<String> formatDefaultDates (Range<DateTimeValue> _range)
	{
		return formatDateList (_range.copy (), StringDecoder.decode (new byte[] {}));
	}

	/**
	 * Grid format with muted value text, footer-coloured labels and a gridline in the subtitle
	 * colour with pattern 1.
	 */
	protected final ChartGridFormat createGridBlock ()
	{
		ChartGridFormat retval = new ChartGridFormat ();
		retval.setValueStyle (new TextStyle ());
		retval.getValueStyle ().setColor (Color.toColor (Color.getMutedColor ()));
		retval.setLabelStyle (new TextStyle ());
		retval.getLabelStyle ().setColor (Color.toColor (Color.getFooterColor ()));
		Gridline gridline1 = new Gridline ();
		gridline1.setColor (Color.toColor (Color.getSubtitleColor ()));
		gridline1.setPattern (1);
		retval.setGridline (gridline1);
		return retval;
	}

	@Override
	protected long getTypeId ()
	{
		return -9223372036854775744L;
	}

	/**
	 * Each call runs a full update with rebuild set, so layoutHeader, buildBody and copyItems all
	 * run again. The result is the number of pages after that pass.
	 */
	@Override
	public int getPageCount ()
	{
		applyUpdate (true);
		return getItems ().size ();
	}

	/**
	 * Formats the project start and finish dates with the same format and the current culture,
	 * then inserts both into a fixed pattern.
	 */
	protected final String formatStartFinish ()
	{
		return StringUtil.format (StringDecoder.decode (new byte[] {}), new Object[] {getProject ().getDateValue (Prj.START_DATE).toString (StringDecoder.decode (new byte[] {}), CultureInfo.getCurrentCulture ()), getProject ().getDateValue (Prj.FINISH_DATE).toString (StringDecoder.decode (new byte[] {}), CultureInfo.getCurrentCulture ())});
	}

	/**
	 * Builds one point per day of the range, both ends included. X is the day number counted from
	 * 1. Y is the root task's total work minus the work summed from the range start through that
	 * day, in minutes, passed through MathHelper.roundToEven. Example: total 960 minutes with 480
	 * summed on day 1 and 480 on day 2 gives (1, 480) and (2, 0). Y goes below zero once the
	 * summed work passes the total.
	 */
	protected final LinkArrowRenderer buildWorkTimeline (Range<DateTimeValue> _range)
	{
		Gridline gridline = new Gridline ();
		gridline.setColor (Color.toColor (Color.getBarColor ()));
		LinkArrowRenderer retval = new LinkArrowRenderer ();
		retval.setGridline (gridline);
		retval.setLabel (StringDecoder.decode (new byte[] {}));
		DateTimeValue date = _range.getMin ().copy ();
		DateTimeValue max = _range.getMax ().copy ();
		// Running total across days that is never reset, so each point reflects all days up to and
		// including its own.
		ValueAccumulator sum = ValueAccumulator.ZERO.copy ();
		int dayNumber = 0;
		while (DateTimeValue.lessOrEqual (date, max))
		{
			// The second argument to sumWorkAt differs from the one in buildClampedWorkTimeline.
			ValueAccumulator.add (sum, getProject ().getRootTask ().sumWorkAt (date.copy (), (byte) 2)).copyTo (sum);
			double rate = MathHelper.roundToEven (ValueAccumulator.subtract (getProject ().getRootTask ().getTypedAttribute (Duration.class, Tsk.WORK.Clone ()).getTimeSpanValue (), sum).getTotalMinutes ());
			retval.getItems ().addItem (new PairedValue (++dayNumber, rate));
			date.addDays (1).copyTo (date);
		}
		return retval;
	}

	/**
	 * Same day walk as buildWorkTimeline, with a muted line colour and a different second argument
	 * to sumWorkAt. Negative values become 0, so a day where summed work reaches 1000 against a
	 * total of 960 plots 0, not -40.
	 */
	protected final LinkArrowRenderer buildClampedWorkTimeline (Range<DateTimeValue> _range)
	{
		Gridline gridline = new Gridline ();
		gridline.setColor (Color.toColor (Color.getMutedColor ()));
		LinkArrowRenderer retval = new LinkArrowRenderer ();
		retval.setGridline (gridline);
		retval.setLabel (StringDecoder.decode (new byte[] {}));
		DateTimeValue date = _range.getMin ().copy ();
		DateTimeValue max = _range.getMax ().copy ();
		ValueAccumulator sum = ValueAccumulator.ZERO.copy ();
		int dayNumber = 0;
		while (DateTimeValue.lessOrEqual (date, max))
		{
			ValueAccumulator.add (sum, getProject ().getRootTask ().sumWorkAt (date.copy (), (byte) 81)).copyTo (sum);
			double rate = MathHelper.roundToEven (ValueAccumulator.subtract (getProject ().getRootTask ().getTypedAttribute (Duration.class, Tsk.WORK.Clone ()).getTimeSpanValue (), sum).getTotalMinutes ());
			if (rate < 0)
				rate = 0;

			retval.getItems ().addItem (new PairedValue (++dayNumber, rate));
			date.addDays (1).copyTo (date);
		}
		return retval;
	}

	/**
	 * Each resource column factory returns a column with a fixed header, the given width and a
	 * converter for one resource. Converters call getTitle when a cell is rendered, not when the
	 * column is created.
	 */
	protected final ResourceViewColumn createActualCostColumn (int width)
	{
		return new ResourceViewColumn (StringDecoder.decode (new byte[] {}), width, new ResourceToColumnTextConverter ()
		{
			@Override
			public String invoke (final Resource x)
			{
				// The formatted actual cost is the single argument to the title pattern.
				return StringUtil.format (getTitle (), new Object[] {x.getTypedAttribute (CostValue.class, Rsc.ACTUAL_COST.Clone ()).toString (StringDecoder.decode (new byte[] {}))});
			}
		});
	}

	protected final ResourceViewColumn createActualWorkColumn (int width)
	{
		return new ResourceViewColumn (StringDecoder.decode (new byte[] {}), width, new ResourceToColumnTextConverter ()
		{
			@Override
			public String invoke (final Resource x)
			{
				// Work text comes from Duration.toString and does not go through the title
				// pattern.
				return x.getTypedAttribute (Duration.class, Rsc.ACTUAL_WORK.Clone ()).toString ();
			}
		});
	}

	protected final ResourceViewColumn createBaselineCostColumn (int _width)
	{
		return new ResourceViewColumn (StringDecoder.decode (new byte[] {}), _width, new ResourceToColumnTextConverter ()
		{
			@Override
			public String invoke (final Resource rsc)
			{
				// Only baseline number 0 is read; when it is absent, the cost counts as 0.
				Baseline bl = rsc.getBaselines ().getByNumber (0);
				double cost = bl != null ? TypeUtil.toDouble (bl.getCost (), 15) : 0;
				return StringUtil.format (getTitle (), new Object[] {DoubleUtils.format (cost, StringDecoder.decode (new byte[] {}))});
			}
		});
	}

	protected final ResourceViewColumn createCostColumn (int width)
	{
		return new ResourceViewColumn (StringDecoder.decode (new byte[] {}), width, new ResourceToColumnTextConverter ()
		{
			@Override
			public String invoke (final Resource x)
			{
				return StringUtil.format (getTitle (), new Object[] {x.getTypedAttribute (CostValue.class, Rsc.COST.Clone ()).toString (StringDecoder.decode (new byte[] {}))});
			}
		});
	}

	protected final ResourceViewColumn createCostVarianceColumn (int _width)
	{
		return new ResourceViewColumn (StringDecoder.decode (new byte[] {}), _width, new ResourceToColumnTextConverter ()
		{
			@Override
			public String invoke (final Resource rsc)
			{
				Baseline bl = rsc.getBaselines ().getByNumber (0);
				// With no baseline 0, the baseline cost is 0, so the variance equals the current
				// cost. Example: cost 500 and baseline 350 give 150.
				CostValue cost = (bl != null ? bl.copyCostValue () : TypeUtil.toDecimal (Integer.valueOf (0), 9)).copy ();
				return StringUtil.format (getTitle (), new Object[] {CostValue.subtract (rsc.getTypedAttribute (CostValue.class, Rsc.COST.Clone ()), cost).toString (StringDecoder.decode (new byte[] {}))});
			}
		});
	}

	protected final ResourceViewColumn createFinishColumn (int width)
	{
		return new ResourceViewColumn (StringDecoder.decode (new byte[] {}), width, new ResourceToColumnTextConverter ()
		{
			@Override
			public String invoke (final Resource rsc)
			{
				// The finish date is formatted with the current culture.
				return rsc.getTypedAttribute (DateTimeValue.class, Rsc.FINISH.Clone ()).toString (StringDecoder.decode (new byte[] {}), CultureInfo.getCurrentCulture ());
			}
		});
	}

	protected final ResourceViewColumn createNameColumn (int width)
	{
		return new ResourceViewColumn (StringDecoder.decode (new byte[] {}), width, new ResourceToColumnTextConverter ()
		{
			@Override
			public String invoke (final Resource rsc)
			{
				// Returns the raw name value, which getActiveResources allows to be null.
				return rsc.getTypedAttribute (String.class, Rsc.NAME.Clone ());
			}
		});
	}

	protected final ResourceViewColumn createRemainingWorkColumn (int width)
	{
		return new ResourceViewColumn (StringDecoder.decode (new byte[] {}), width, new ResourceToColumnTextConverter ()
		{
			@Override
			public String invoke (final Resource rsc)
			{
				return rsc.getTypedAttribute (Duration.class, Rsc.REMAINING_WORK.Clone ()).toString ();
			}
		});
	}

	protected final ResourceViewColumn createNotesColumn (int width)
	{
		return new ResourceViewColumn (StringDecoder.decode (new byte[] {}), width, new ResourceToColumnTextConverter ()
		{
			@Override
			public String invoke (final Resource x)
			{
				// The notes attribute goes to the title pattern as the raw value returned by get.
				return StringUtil.format (getTitle (), new Object[] {x.get (Rsc.NOTES_TEXT)});
			}
		});
	}

	protected final ResourceViewColumn createResourceCalendarColumn (int width)
	{
		return new ResourceViewColumn (StringDecoder.decode (new byte[] {}), width, new ResourceToColumnTextConverter ()
		{
			@Override
			public String invoke (final Resource x)
			{
				// The calendar object itself is the pattern argument; it is not formatted first.
				return StringUtil.format (getTitle (), new Object[] {x.getTypedAttribute (Calendar.class, Rsc.CALENDAR.Clone ())});
			}
		});
	}

	protected final ResourceViewColumn createStartColumn (int width)
	{
		return new ResourceViewColumn (StringDecoder.decode (new byte[] {}), width, new ResourceToColumnTextConverter ()
		{
			@Override
			public String invoke (final Resource rsc)
			{
				return rsc.getTypedAttribute (DateTimeValue.class, Rsc.START.Clone ()).toString (StringDecoder.decode (new byte[] {}), CultureInfo.getCurrentCulture ());
			}
		});
	}

	protected final DateTimeValue getStatusDate ()
	{
		// Returns a copy, so callers cannot change the stored status date through the result.
		return statusDate.copy ();
	}

	protected final void setStatusDate (final DateTimeValue value)
	{
		// Stores a copy, so the caller may go on changing its own value afterwards.
		statusDate = value.copy ();
	}

	/**
	 * Task column factories mirror the resource ones: a fixed header, the given width and a
	 * converter that reads one task attribute at render time.
	 */
	protected final GanttChartColumn createGanttAcwpColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				// ACWP is read as a Double and formatted with DoubleUtils before going into the
				// title pattern; BCWP, BCWS and fixed cost follow the same steps.
				return StringUtil.format (getTitle (), new Object[] {DoubleUtils.format(t.getTypedAttribute (Double.class, Tsk.ACWP.Clone ()).doubleValue (), StringDecoder.decode (new byte[] {}))});
			}
		});
	}

	protected final GanttChartColumn createGanttActualCostColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				return StringUtil.format (getTitle (), new Object[] {t.getTypedAttribute (CostValue.class, Tsk.ACTUAL_COST.Clone ()).toString (StringDecoder.decode (new byte[] {}))});
			}
		});
	}

	protected final GanttChartColumn createGanttActualWorkColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				return t.getTypedAttribute (Duration.class, Tsk.ACTUAL_WORK.Clone ()).toString ();
			}
		});
	}

	protected final GanttChartColumn createGanttBcwpColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				return StringUtil.format (getTitle (), new Object[] {DoubleUtils.format(t.getTypedAttribute (Double.class, Tsk.BCWP.Clone ()).doubleValue (), StringDecoder.decode (new byte[] {}))});
			}
		});
	}

	protected final GanttChartColumn createGanttBcwsColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				return StringUtil.format (getTitle (), new Object[] {DoubleUtils.format(t.getTypedAttribute (Double.class, Tsk.BCWS.Clone ()).doubleValue (), StringDecoder.decode (new byte[] {}))});
			}
		});
	}

	/**
	 * Delegates with a fixed header; createTaskBaselineCostColumn lets callers choose the header.
	 */
	protected final GanttChartColumn createGanttBaselineCostColumn (int _width)
	{
		return createTaskBaselineCostColumn (StringDecoder.decode (new byte[] {}), _width);
	}

	protected final GanttChartColumn createTaskBaselineCostColumn (String _columnName, int _width)
	{
		return new GanttChartColumn (_columnName, _width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				// Takes the first baseline that matches BaselineNumberCondition(0); when none
				// matches, the cost is 0.
				TaskBaseline bl = TaskHelper2.findFirst (TaskBaseline.class, t.getBaselines (), new BaselineNumberCondition (0));
				double cost = bl != null ? TypeUtil.toDouble (bl.getCost (), 15) : 0;
				return StringUtil.format (getTitle (), new Object[] {DoubleUtils.format (cost, StringDecoder.decode (new byte[] {}))});
			}
		});
	}

	protected final GanttChartColumn createGanttCostColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task x)
			{
				return StringUtil.format (getTitle (), new Object[] {x.getTypedAttribute (CostValue.class, Tsk.COST.Clone ()).toString (StringDecoder.decode (new byte[] {}))});
			}
		});
	}

	/**
	 * Delegates with a fixed header; createBaselineVarianceColumn lets callers choose the header.
	 */
	protected final GanttChartColumn createGanttBaselineVarianceColumn (int _width)
	{
		return createBaselineVarianceColumn (StringDecoder.decode (new byte[] {}), _width);
	}

	protected final GanttChartColumn createBaselineVarianceColumn (String _columnName, int _width)
	{
		return new GanttChartColumn (_columnName, _width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				TaskBaseline bl = TaskHelper2.findFirst (TaskBaseline.class, t.getBaselines (), new BaselineNumberCondition (0));
				// The baseline cost defaults to 0 when the task has no baseline 0, so the delta is
				// then the task's full cost; cost 200 against baseline 250 gives -50.
				CostValue cost = (bl != null ? bl.copyCostValue () : TypeUtil.toDecimal (Integer.valueOf (0), 9)).copy ();
				CostValue delta = CostValue.subtract (t.getTypedAttribute (CostValue.class, Tsk.COST.Clone ()), cost);
				return StringUtil.format (getTitle (), new Object[] {delta.toString (StringDecoder.decode (new byte[] {}))});
			}
		});
	}

	protected final GanttChartColumn createGanttFinishColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				return t.getTypedAttribute (DateTimeValue.class, Tsk.FINISH.Clone ()).toString (StringDecoder.decode (new byte[] {}), CultureInfo.getCurrentCulture ());
			}
		});
	}

	protected final GanttChartColumn createGanttFixedCostColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				return StringUtil.format (getTitle (), new Object[] {DoubleUtils.format(t.getTypedAttribute (Double.class, Tsk.FIXED_COST.Clone ()).doubleValue (), StringDecoder.decode (new byte[] {}))});
			}
		});
	}

	protected final GanttChartColumn createGanttNameColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				return t.getTypedAttribute (String.class, Tsk.NAME.Clone ());
			}
		});
	}

	protected final GanttChartColumn createGanttPercentCompleteColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task x)
			{
				// The percentage is formatted as an integer with the current culture and followed
				// by a fixed suffix; the percent-work column does the same.
				return StringUtil.concat (new String[] {IntParser.format (x.getTypedAttribute (Integer.class, Tsk.PERCENT_COMPLETE.Clone ()).intValue (), CultureInfo.getCurrentCulture ()), StringDecoder.decode (new byte[] {})});
			}
		});
	}

	protected final GanttChartColumn createGanttPercentWorkColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task x)
			{
				return StringUtil.concat (new String[] {IntParser.format (x.getTypedAttribute (Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone ()).intValue (), CultureInfo.getCurrentCulture ()), StringDecoder.decode (new byte[] {})});
			}
		});
	}

	protected final GanttChartColumn createGanttRemainingCostColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				return StringUtil.format (getTitle (), new Object[] {t.getTypedAttribute (CostValue.class, Tsk.REMAINING_COST.Clone ()).toString (StringDecoder.decode (new byte[] {}))});
			}
		});
	}

	protected final GanttChartColumn createGanttRemainingWorkColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				return t.getTypedAttribute (Duration.class, Tsk.REMAINING_WORK.Clone ()).toString ();
			}
		});
	}

	protected final GanttChartColumn createGanttResourceNamesColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task x)
			{
				// Collects the names of assigned resources in assignment order, each resource
				// once, and skips assignments without a resource. Assignments to A, B, A and one
				// with no resource yield A then B.
				ItemList<String> names = new ItemList<String> ();
				ItemList<Resource> processed = new ItemList<Resource> ();
				Iterator<ResourceAssignment> iterator = x.getAssignments ().iterator ();
				try
				{
					while (iterator.hasNext ())
					{
						ResourceAssignment asg = iterator.next ();
						if (asg.getResource () != null && !processed.containsItem (asg.getResource ()))
						{
							names.addItem (asg.getResource ().getTypedAttribute (String.class, Rsc.NAME.Clone ()));
							processed.addItem (asg.getResource ());
						}
					}
				}
				finally
				{
					// An iterator that is a ClosableIterator is disposed even when reading throws.
					if (TypeUtil.isInstance (iterator, ClosableIterator.class))
						((ClosableIterator) iterator).dispose ();
				}
				// Joined with a fixed separator; a task with no assignments joins an empty array.
				return StringUtil.join (StringDecoder.decode (new byte[] {}), names.toArray (new String[0]));
			}
		});
	}

	protected final GanttChartColumn createGanttStartColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				return t.getTypedAttribute (DateTimeValue.class, Tsk.START.Clone ()).toString (StringDecoder.decode (new byte[] {}), CultureInfo.getCurrentCulture ());
			}
		});
	}

	protected final GanttChartColumn createGanttDurationColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				return t.getTypedAttribute (Duration.class, Tsk.DURATION.Clone ()).toString ();
			}
		});
	}

	protected final GanttChartColumn createGanttWorkColumn (int width)
	{
		return new GanttChartColumn (StringDecoder.decode (new byte[] {}), width, new TaskToColumnTextConverter ()
		{
			@Override
			public String invoke (final Task t)
			{
				return t.getTypedAttribute (Duration.class, Tsk.WORK.Clone ()).toString ();
			}
		});
	}

	/**
	 * Default table: name (150), start, finish, percent complete and remaining work (100 each),
	 * then resource names (150), in that order. A new list is built on each call.
	 */
	protected final ItemList<ViewColumn> getDefaultColumns ()
	{
		ItemList<ViewColumn> retval = new ItemList<ViewColumn> ();
		retval.addItem (createGanttNameColumn (150));
		retval.addItem (createGanttStartColumn (100));
		retval.addItem (createGanttFinishColumn (100));
		retval.addItem (createGanttPercentCompleteColumn (100));
		retval.addItem (createGanttRemainingWorkColumn (100));
		retval.addItem (createGanttResourceNamesColumn (150));
		return retval;
	}

	protected final DiagramShape getSettings ()
	{
		return settings2;
	}

	protected final void setSettings (final DiagramShape value)
	{
		settings2 = value;
	}

	/**
	 * Overridable; layoutHeader uses it for the name line under the title.
	 */
	protected TextStyle createBodyStyle ()
	{
		TextStyle retval = new TextStyle (TextStyle.createFont (14, 0));
		retval.setColor (Color.toColor (Color.getSubtitleColor ()));
		return retval;
	}

	protected final TextStyle getStyle2 ()
	{
		return style;
	}

	protected final void setStyle (final TextStyle value)
	{
		style = value;
	}

	/**
	 * Overridable; layoutHeader stores its result as the title style before adding the title text.
	 */
	protected TextStyle createTitleStyle ()
	{
		TextStyle retval = new TextStyle (TextStyle.createFont (24, 1));
		retval.setColor (Color.toColor (Color.getTitleColor ()));
		return retval;
	}

	/**
	 * Must return the header layout; a null result makes layoutHeader throw.
	 */
	protected abstract DiagramShape createSettings ();

	/**
	 * Checks only the direct children of the root task, not deeper levels. A child is kept, in
	 * child order, when its IS_NULL flag is false and its IS_ACTIVE flag is true.
	 */
	protected final ItemList<Task> getActiveTasks ()
	{
		ItemList<Task> retval = new ItemList<Task> ();
		Iterator<Task> iterator = getProject ().getRootTask ().getChildren ().iterator ();
		try
		{
			while (iterator.hasNext ())
			{
				Task x = iterator.next ();
				if (!x.getTypedAttribute (NullableBool.class, Tsk.IS_NULL.Clone ()).getValue ())
				{
					if (x.getTypedAttribute (NullableBool.class, Tsk.IS_ACTIVE.Clone ()).getValue ())
						retval.addItem (x);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance (iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose ();
		}
		return retval;
	}

	protected final void setFilteredTasks (final ItemList<Task> value)
	{
		filteredTasks = value;
	}

	/**
	 * Overridable default task selection, which returns getActiveTasks.
	 */
	protected ItemList<Task> getDefaultTasks ()
	{
		return getActiveTasks ();
	}

	protected final ItemList<Task> getFilteredTasks ()
	{
		return filteredTasks;
	}

	/**
	 * Keeps project resources in list order after two skip checks; the iterator is disposed in
	 * finally, as in the other loops.
	 */
	protected final ItemList<Resource> getActiveResources ()
	{
		ItemList<Resource> retval = new ItemList<Resource> ();
		Iterator<Resource> iterator = getProject ().getResources ().iterator ();
		try
		{
			while (iterator.hasNext ())
			{
				Resource x = iterator.next ();
				// UID and ID must both be 0 and the name null for a resource to be dropped here. A
				// resource with UID 0 and ID 0 but a name is kept by this check.
				if (x.getTypedAttribute (Integer.class, Rsc.UID.Clone ()) == 0 && x.getTypedAttribute (Integer.class, Rsc.ID.Clone ()) == 0 && x.getTypedAttribute (String.class, Rsc.NAME.Clone ()) == null)
					continue; //Resource is empty

				// A resource passes only when TYPE equals 1 and IS_NULL is false.
				if (x.getTypedAttribute (Integer.class, Rsc.TYPE.Clone ()) != 1 || x.getTypedAttribute (NullableBool.class, Rsc.IS_NULL.Clone ()).getValue ())
					continue; //Is null or not work resource.

				retval.addItem (x);
			}
		}
		finally
		{
			if (TypeUtil.isInstance (iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose ();
		}
		return retval;
	}

	/**
	 * Stored as given; like filteredTasks, this list is only kept for subclasses, and nothing in
	 * this class fills it.
	 */
	protected final void setResources (final ItemList<Resource> value)
	{
		resources = value;
	}

	protected final ItemList<Resource> getResources2 ()
	{
		return resources;
	}
}
