/*
 * Maps bar-style type numbers to BarStyle objects and assigns a style to each task of a Gantt
 * chart view. The constructor first runs initStyles, which fills styleByType from the save
 * options' bar style list, else from chart view styles, else from built-in colors and shapes. It
 * then resolves each task's style, stores it by UID and ORs per-style text bits into flags.
 * resolveStyle prefers a custom style shown for the task's UID, then the chart view's selector,
 * then fixed rules over task attributes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Determines the style for task.
 */
final class TaskBarStyles
{
	/**
	 * Bit set in which 2 is always present, 1 is set when some resolved style has top text and 4
	 * when some has bottom text.
	 */
	private int flags;
	/**
	 * Filled once by initStyles with keys 0 through 18. Key 5 maps to null when the save options
	 * do not mark critical tasks.
	 */
	private final com.aspose.tasks.private_.collections.Dictionary<Integer, BarStyle> styleByType = new com.aspose.tasks.private_.collections.Dictionary<>();
	/**
	 * Custom styles of the chart view, matched by ShowForTaskUid in findCustomStyle; null when
	 * there is no chart view.
	 */
	private com.aspose.tasks.private_.collections.ItemList<GanttBarStyle> customStyles;
	/**
	 * Chooses one GanttBarStyle from a list for a task. It is used both on the chart view's whole
	 * style list and on the custom styles that match a UID.
	 */
	private final GanttBarStyleSelector styleResolver = new GanttBarStyleSelector();
	private final GanttChartView chartView;
	private final SaveOptions saveOptions;
	/**
	 * Resolved style per task UID, sized to the task count and filled only in the constructor.
	 */
	private final com.aspose.tasks.private_.collections.Dictionary<Integer, BarStyle> stylesByUid;

	/**
	 * @param chartView The {@link GanttChartView}.
	 * @param saveOptions saveOptions specifies the settings for saving the project file in different schemes.
	 * @param tasks2 A {@link Task} collection that is contained in this view.
	 */
	public TaskBarStyles(GanttChartView chartView, SaveOptions saveOptions, com.aspose.tasks.private_.collections.Collection2<Task> tasks2)
	{
		this.chartView = chartView;
		this.saveOptions = saveOptions;

		// Must run before the loop, because resolveStyle reads styleByType and customStyles, which
		// initStyles fills.
		initStyles();

		stylesByUid = new com.aspose.tasks.private_.collections.Dictionary<>(tasks2.size());
		// Starts at 2, the bit computeFlags also always sets, so an empty task collection still
		// yields flags 2.
		int flags2 = 2;

		Iterator iterator = tasks2.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task2 = (Task) iterator.next();
				BarStyle style = resolveStyle(task2);
				// Stored under the task's UID so that findStyleForTask can later return it without
				// running the resolution rules again.
				stylesByUid.addItem(task2.<Integer>getTypedAttribute(Integer.class, Tsk.UID.Clone()), resolveStyle(task2));

				// Example: one style with a top field and another with a bottom converter give 2 |
				// 3 | 6 = 7.
				flags2 |= computeFlags(style);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		setFlags(flags2);
	}

	final BarStyle resolveStyle(Task task2)
	{
		BarStyle result;

		// A custom style attached to this task's UID wins over every other rule.
		GanttBarStyle customStyle = findCustomStyle(task2);
		if (customStyle != null)
		{
			result = customStyle.toBarStyle();
		}
		else
		{
			// Next, the selector picks from the chart view's full style list; only a null result
			// leads to the fixed rules below.
			GanttBarStyle resolvedStyle = styleResolver.selectStyle(chartView.getBarStyleList(), task2);
			if (resolvedStyle != null)
			{
				result = resolvedStyle.toBarStyle();
			}
			else
			{
				// Type 0 is kept when no rule below matches. The rules are tested in order and the
				// first true one wins, so an external milestone gets 10 rather than 9 or 6.
				result = styleByType.get_Item(0);
				// external milestone
				if (task2.<Boolean>getTypedAttribute(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone())
					&& task2.<NullableBool>getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue())
				{
					result = styleByType.get_Item(10);
				}
				// external task
				else if (task2.<Boolean>getTypedAttribute(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone()))
				{
					result = styleByType.get_Item(9);
				}
				// task with UID 0
				else if (task2.<Integer>getTypedAttribute(Integer.class, Tsk.UID.Clone()) == 0)
				{
					// A task with UID 0 gets type 2 unless it is external.
					result = styleByType.get_Item(2);
				}
				// Milestone
				else if (task2.<NullableBool>getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue())
				{
					result = styleByType.get_Item(6);
				}
				// manual summary
				else if (task2.<Boolean>getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())
						 && task2.<NullableBool>getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone()).getValue())
				{
					result = styleByType.get_Item(7);
				}
				// summary
				else if (task2.<Boolean>getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()))
				{
					result = styleByType.get_Item(1);
				}
				// inactive
				else if (!task2.<NullableBool>getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue())
				{
					result = styleByType.get_Item(4);
				}
				// critical
				else if (saveOptions.getMarkCriticalTasks()
						 && task2.<NullableBool>getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone()).getValue())
				{
					// Key 5 is read here only when critical marking is on, the one case in which
					// initStyles stores a non-null style under it.
					result = styleByType.get_Item(5);
				}
				else if (task2.<NullableBool>getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone()).getValue())
				{
					// A manual task reaches type 3 only when it is not external, not a summary,
					// active and not marked critical.
					result = styleByType.get_Item(3);
				}
				// critical
				else if (task2.<NullableBool>getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone()).getValue())
				{
					// A critical task seen while marking is off: the save options' type 5 style is
					// still used if present, otherwise type 0.
					BarStyle anotherStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 5);
					if (anotherStyle == null)
					{
						anotherStyle = styleByType.get_Item(0);
					}
					result = anotherStyle;
				}
			}
		}

		return result;
	}

	/**
	 * This method returns the style for the given bar style type
	 * 
	 * @param barStyleType BarStyleType to get style from.
	 */
	final BarStyle getStyle(int barStyleType)
	{
		// Returns what initStyles stored for that key; for key 5 this is null when critical
		// marking is off.
		return styleByType.get_Item(barStyleType);
	}

	/**
	 * Creates the default style for critical tasks.
	 */
	private BarStyle createBaseStyle()
	{
		BarStyle result = new BarStyle();
		// Only the bar color is set, so the shapes keep BarStyle's defaults; this is the type 5
		// fallback.
		result.setBarColorData(Color.criticalBar().copy());

		return result;
	}

	/// <summary>
	/// Returns ganttbar style.
	/// </summary>
	private GanttBarStyle createGanttBaseStyle()
	{
		GanttBarStyle result = new GanttBarStyle();
		{
			// Start shape 14 in its own color; this becomes type 11 when no chart view style of
			// the decoded name exists.
			result.setStartShape(14);
			result.setStartShapeColorHolder(Color.ganttStartShape().copy());
		}
		return result;
	}

	/// <summary>
	/// Returns style for summary bar.
	/// </summary>
	private BarStyle createSummaryStyle()
	{
		BarStyle result = new BarStyle();

		// A chart view style found by key replaces the defaults. If its start shape is 7, both end
		// shape colors become copies of its bar color. Used for type 15.
		GanttBarStyle summaryStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (summaryStyle != null)
		{
			result = summaryStyle.toBarStyle();
			if (result.getStartShape() == 7)
			{
				result.setStartShapeColorData(result.copyBarColor().copy());
				result.setEndShapeColorData(result.copyBarColor().copy());
			}
		}
		else
		{
			result.setBarColorData(Color.summaryBar().copy());
			// Fallback shapes are start 7 and end 8, and both take copies of the bar color set
			// just above.
			result.setStartShape(7);
			result.setEndShape(8);

			// End shape and start shape should be the color as bar
			result.setStartShapeColorData(result.copyBarColor().copy());
			result.setEndShapeColorData(result.copyBarColor().copy());
		}

		return result;
	}

	/// <summary>
	/// Returns style for slack bar.
	/// </summary>
	private BarStyle createSlackStyle()
	{
		// Starts from createBaseBarStyle. In the fallback path only the bar color is overwritten,
		// so any other property from that base survives. Used for type 10.
		BarStyle result = createBaseBarStyle();

		GanttBarStyle slackStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (slackStyle != null)
		{
			result = slackStyle.toBarStyle();
		}
		else
		{
			result.setBarColorData(Color.slackBar().copy());
		}

		return result;
	}

	/// <summary>
	/// Returns style for empty bar.
	/// </summary>
	private BarStyle createEmptyStyle()
	{
		BarStyle result = new BarStyle();

		GanttBarStyle emptyStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (emptyStyle != null)
		{
			result = emptyStyle.toBarStyle();
		}
		else
		{
			// Fallback uses the same slack color as createSlackStyle; used for type 9.
			result.setBarColorData(Color.slackBar().copy());
		}

		return result;
	}

	/// <summary>
	/// Returns style for span.
	/// </summary>
	private BarStyle createSpanStyle()
	{
		BarStyle result = new BarStyle();

		GanttBarStyle spanStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (spanStyle != null)
		{
			result = spanStyle.toBarStyle();
		}
		else
		{
			// Fallback is bar shape 4, start shape 0 and end shape 5 in the summary color; used
			// for type 14.
			result.setBarShape(4);
			result.setStartShape(0);
			result.setEndShape(5);
			result.setEndShapeColorData(Color.summaryBar().copy());
		}

		return result;
	}

	/// <summary>
	/// Returns style for milestone.
	/// </summary>
	private BarStyle createMilestoneStyle()
	{
		BarStyle result = new BarStyle();

		GanttBarStyle milestoneStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (milestoneStyle != null)
		{
			result = milestoneStyle.toBarStyle();
		}
		else
		{
			// Fallback colors only the bar; used for type 16.
			result.setBarColorData(Color.milestoneBar().copy());
		}

		return result;
	}

	/// <summary>
	/// Returns default style for bar.
	/// </summary>
	private BarStyle createDefaultBarStyle()
	{
		BarStyle result = new BarStyle();

		// Shapes are set before the lookup, so they survive only in the fallback path; a found
		// style replaces the whole object. Used for type 17.
		result.setBarShape(1);
		result.setStartShape(2);
		result.setEndShape(2);

		GanttBarStyle defaultBarStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (defaultBarStyle != null)
		{
			result = defaultBarStyle.toBarStyle();
		}
		else
		{
			result.setBarColorData(Color.defaultBar().copy());
			result.setStartShapeColorData(Color.defaultBar().copy());
			result.setEndShapeColorData(Color.defaultBar().copy());
		}

		return result;
	}

	/// <summary>
	/// Returns style for baseline.
	/// </summary>
	private BarStyle createBaselineStyle()
	{
		BarStyle result = new BarStyle();

		GanttBarStyle baseLineStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (baseLineStyle != null)
		{
			result = baseLineStyle.toBarStyle();
		}
		else
		{
			// Fallback for type 4 when the save options have no style of that type.
			result.setBarColorData(Color.baselineBar().copy());
		}

		return result;
	}

	/// <summary>
	/// Returns style for manual summary.
	/// </summary>
	private BarStyle getStyleOrDefault()
	{
		BarStyle result;

		// Type 7 takes a chart view style found by key, otherwise whatever createInactiveStyle
		// builds.
		GanttBarStyle manualSummaryStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (manualSummaryStyle != null)
		{
			result = manualSummaryStyle.toBarStyle();
		}
		else
		{
			result = createInactiveStyle();
		}

		return result;
	}

	/// <summary>
	/// Returns style for manual task.
	/// </summary>
	private BarStyle createRangeStyle()
	{
		BarStyle result = new BarStyle();

		// Start 4 and end 5 are kept only when no chart view style matches; used for type 3.
		result.setStartShape(4);
		result.setEndShape(5);

		GanttBarStyle normalStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (normalStyle != null)
		{
			result = normalStyle.toBarStyle();
		}
		else
		{
			result.setBarColorData(Color.manualBar().copy());
		}

		return result;
	}

	/// <summary>
	/// Returns base style for bar.
	/// </summary>
	private BarStyle createBaseBarStyle()
	{
		BarStyle result = new BarStyle();

		GanttBarStyle baseGanttStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (baseGanttStyle != null)
		{
			result = baseGanttStyle.toBarStyle();
		}
		else
		{
			// Fallback for type 6, and the base that createSlackStyle recolors.
			result.setBarColorData(Color.baseBar().copy());
		}

		return result;
	}

	/// <summary>
	/// Returns ganttbar style for middle shape.
	/// </summary>
	private GanttBarStyle createGanttMiddleStyle()
	{
		GanttBarStyle result = new GanttBarStyle();
		{
			result.setMiddleShapeColorHolder(Color.baseBar().copy());
			// Middle shape 3 with fill pattern 1 in the base bar color; becomes type 12 when no
			// style of the decoded name exists.
			result.setMiddleShape(3);
			result.setMiddleFillPattern(1);
		}
		return result;
	}

	/// <summary>
	/// Returns style for free float bar.
	/// </summary>
	private BarStyle createFloatStyle()
	{
		BarStyle result = new BarStyle();

		// Same preset shapes as createDefaultBarStyle, again kept only in the fallback path; used
		// for type 2.
		result.setBarShape(1);
		result.setStartShape(2);
		result.setEndShape(2);

		GanttBarStyle floatBar = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (floatBar != null)
		{
			result = floatBar.toBarStyle();
		}
		else
		{
			result.setBarColorData(Color.defaultBar().copy());
			result.setStartShapeColorData(Color.defaultBar().copy());
			result.setEndShapeColorData(Color.defaultBar().copy());
		}

		return result;
	}

	/// <summary>
	/// Returns style for schedule bar.
	/// </summary>
	private BarStyle createScheduleStyle()
	{
		BarStyle result = new BarStyle();

		GanttBarStyle scheduleStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (scheduleStyle != null)
		{
			result = scheduleStyle.toBarStyle();
		}
		else
		{
			result.setBarColorData(Color.scheduledBar().copy());
			// Fallback sets the scheduled color and bar shape 6; used for type 8.
			result.setBarShape(6);
		}

		return result;
	}

	/// <summary>
	/// Returns style for deadline.
	/// </summary>
	private BarStyle createDeadlineStyle()
	{
		BarStyle result = new BarStyle();

		GanttBarStyle deadlineStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (deadlineStyle != null)
		{
			result = deadlineStyle.toBarStyle();
		}
		else
		{
			// Fallback is bar shape 4, end shape 0 and start shape 4 in the summary color; used
			// for type 13.
			result.setBarShape(4);
			result.setEndShape(0);
			result.setStartShape(4);
			result.setStartShapeColorData(Color.summaryBar().copy());
		}

		return result;
	}

	/// <summary>
	/// Returns style for split bars.
	/// </summary>
	private BarStyle createSplitStyle()
	{
		BarStyle result = new BarStyle();
		{
			// Bar shape 3 survives only when no chart view style matches; used for type 18.
			result.setBarShape(3);
			GanttBarStyle splitStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
			if (splitStyle != null)
			{
				result = splitStyle.toBarStyle();
			}
			else
			{
				result.setBarColorData(Color.scheduledBar().copy());
			}
		}

		return result;
	}

	/// <summary>
	/// Returns style for inactive task.
	/// </summary>
	private BarStyle createInactiveStyle()
	{
		BarStyle result = new BarStyle();

		// Shapes are preset as in createDefaultBarStyle, and the inactive color fills the bar and
		// both ends in the fallback path. Used for type 1 and as the type 7 fallback.
		result.setBarShape(1);
		result.setStartShape(2);
		result.setEndShape(2);
		
		GanttBarStyle inactiveStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (inactiveStyle != null)
		{
			result = inactiveStyle.toBarStyle();
		}
		else
		{
			result.setBarColorData(Color.inactiveBar().copy());
			result.setStartShapeColorData(Color.inactiveBar().copy());
			result.setEndShapeColorData(Color.inactiveBar().copy());

		}

		return result;
	}

	/// <summary>
	/// Returns style for bar by default.
	/// </summary>
	private BarStyle createFallbackStyle()
	{
		BarStyle result = new BarStyle();

		GanttBarStyle fallbackStyle = findStyleByKey(StringDecoder.decode(new byte[]{}));
		if (fallbackStyle != null)
		{
			result = fallbackStyle.toBarStyle();
		}
		else
		{
			// Fallback uses the scheduled color with bar shape 0; used for type 0.
			result.setBarColorData(Color.scheduledBar().copy());

			result.setBarShape(0);
		}

		return result;
	}

	/// <summary>
	/// Returns GanttBar style by key.
	/// </summary>
	private GanttBarStyle findStyleByKey(String key)
	{
		// Without a chart view every create method above falls back to its built-in values.
		if (this.chartView == null)
		{
			return null;
		}

		Iterator iterator = this.chartView.getBarStyleList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				GanttBarStyle style = (GanttBarStyle) iterator.next();
				// Matching is left to GanttBarStyle.matchesName, and the first match in list order
				// is returned.
				if (style.matchesName(key))
				{
					return style;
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

		return null;
	}
	private GanttBarStyle findStyleByName(String name)
	{
		if (this.chartView == null)
		{
			return null;
		}
		// Both sides pass through StringUtil.normalize before comparison, unlike findStyleByKey;
		// the first equal name wins.
		name = StringUtil.normalize(name);
		Iterator iterator = this.chartView.getBarStyleList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				GanttBarStyle style = (GanttBarStyle) iterator.next();
				if (StringUtil.areEqual(StringUtil.normalize(style.getName()), name))
				{
					return style;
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

		return null;
	}

	private static int computeFlags(BarStyle style)
	{
		// Always includes 2. Example: a top field of 0 with a top converter set and no bottom text
		// gives 2 | 1 = 3.
		int result = 2;

		// has top texts?
		if (style.getTopField() != 0
			|| style.getTopBarTextConverter() != null)
		{
			result |= 1;
		}

		// has Bottom texts?
		if (style.getBottomField() != 0
			|| style.getBottomBarTextConverter() != null)
		{
			result |= 4;
		}

		return result;
	}

	final BarStyle resolveStyleOfType(Task task, int typeId)
	{
		// Same custom-style precedence as resolveStyle, but the caller names the type key instead
		// of the attribute rules choosing it.
		GanttBarStyle customStyle = findCustomStyle(task);
		if (customStyle != null)
		{
			return customStyle.toBarStyle();
		}
		return styleByType.get_Item(typeId);
	}

	final BarStyle findStyleForTask(Task task)
	{
		// Reads the map built in the constructor, so the resolution rules are not run again here.
		return DictionaryHelper.get(stylesByUid,
			task.<Integer>getTypedAttribute(Integer.class, Tsk.UID.Clone()));
	}

	final int getFlags()
	{
		return flags;
	}

	private void setFlags(int value)
	{
		flags = value;
	}

	private GanttBarStyle findCustomStyle(Task task)
	{
		// Collects every custom style whose ShowForTaskUid holds this UID and lets the selector
		// choose among them.
		int taskUid = task.<Integer>getTypedAttribute(Integer.class, Tsk.UID.Clone());

		com.aspose.tasks.private_.collections.ItemList<GanttBarStyle> styles = null;
		Iterator iterator = customStyles.iterator();
		try
		{
			while (iterator.hasNext())
			{
				GanttBarStyle style = (GanttBarStyle) iterator.next();
				// hasValue is checked first, so styles without a task UID are skipped.
				if (style.getShowForTaskUidHolder().hasValue()
						&& style.getShowForTaskUidHolder().getValue() == taskUid)
				{
					if (styles == null)
					{
						styles = new com.aspose.tasks.private_.collections.ItemList<>();
					}
					styles.addItem(style);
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

		// The list is created only on a first match, so when nothing matches, null is returned
		// without calling the selector.
		return styles != null ? this.styleResolver.selectStyle(styles, task) : null;
	}

	/** Initializes the style map */
	private void initStyles()
	{
		// get custom styles
		customStyles = (chartView != null) ? chartView.getCustomBarStyleList() : null;

		// get the default style
		BarStyle defaultStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 0);
		// Each type is looked up first in the save options' list by item type; its create method
		// runs only when that lookup returns null.
		if (defaultStyle == null)
		{
			defaultStyle = createFallbackStyle();
		}

		// get the summary style
		BarStyle summaryStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 1);
		if (summaryStyle == null)
		{
			summaryStyle = createInactiveStyle();
		}

		// get the inactive style
		BarStyle inactiveStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 4);
		if (inactiveStyle == null)
		{
			inactiveStyle = createBaselineStyle();
		}

		// get manual style
		BarStyle manualStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 3);
		if (manualStyle == null)
		{
			manualStyle = createRangeStyle();
		}

		// get empty style
		BarStyle emptyStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 2);
		if (emptyStyle == null)
		{
			emptyStyle = createFloatStyle();
		}

		// get milestone style
		BarStyle milestoneStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 6);
		if (milestoneStyle == null)
		{
			milestoneStyle = createBaseBarStyle();
		}
		// Item type 6 is set whatever the source, including a style built by createBaseBarStyle.
		milestoneStyle.setItemType(6);

		// get critical style
		BarStyle criticalStyle = null;
		// Without critical marking, criticalStyle stays null and is stored under key 5 as such,
		// which is why resolveStyle tests the same option before reading that key.
		if (saveOptions.getMarkCriticalTasks())
		{
			criticalStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 5);
			if (criticalStyle == null)
			{
				criticalStyle = createBaseStyle();
			}
		}

		GanttBarStyle ganttBase = findStyleByName(StringDecoder.decode(new byte[]{}));
		// Types 11 and 12 come from chart view styles matched by normalized name, not from the
		// save options.
		BarStyle barStyleGantt = ganttBase == null ? createGanttBaseStyle().toBarStyle() : ganttBase.toBarStyle();

		// middle shape
		GanttBarStyle middleStyle = findStyleByName(StringDecoder.decode(new byte[]{}));
		BarStyle barStyleGanttMiddleShape = middleStyle == null ? createGanttMiddleStyle().toBarStyle() : middleStyle.toBarStyle();
		// A middle-shape style whose bar shape is 0 is given bar shape 5.
		if (barStyleGanttMiddleShape.getBarShape() == 0)
		{
			barStyleGanttMiddleShape.setBarShape(5);
		}

		// external task style
		BarStyle externalTaskStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 9);
		if (externalTaskStyle == null)
		{
			externalTaskStyle = createEmptyStyle();
		}

		// external milestone
		BarStyle externalMilestoneStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 10);
		if (externalMilestoneStyle == null)
		{
			externalMilestoneStyle = createSlackStyle();
		}

		// deadline
		BarStyle deadlineStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 13);
		if (deadlineStyle == null)
		{
			deadlineStyle = createDeadlineStyle();
		}

		// Spanning style
		BarStyle spanStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 14);
		if (spanStyle == null)
		{
			spanStyle = createSpanStyle();
		}

		// External summary style (or spanning summary) style
		BarStyle spanSummaryStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 15);
		if (spanSummaryStyle == null)
		{
			spanSummaryStyle = createSummaryStyle();
		}

		// Schedule style
		BarStyle scheduleStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 8);
		if (scheduleStyle == null)
		{
			scheduleStyle = createScheduleStyle();
		}

		// Manual summary style
		BarStyle manualSummaryStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 7);
		if (manualSummaryStyle == null)
		{
			manualSummaryStyle = getStyleOrDefault();
		}

		// Spanning milestone style
		BarStyle spanMilestoneStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 16);
		if (spanMilestoneStyle == null)
		{
			spanMilestoneStyle = createMilestoneStyle();
		}

		// Free float style
		BarStyle freeFloatStyle = BarStyle.findByItemType(saveOptions.getBarStyleList(), 1);
		if (freeFloatStyle == null)
		{
			freeFloatStyle = createDefaultBarStyle();
		}

		// Split bar style
		BarStyle splitBar = BarStyle.findByItemType(saveOptions.getBarStyleList(), 18);
		if (splitBar == null)
		{
			splitBar = createSplitStyle();
		}

		// Each of the 19 keys is added once, and initStyles is called only from the constructor,
		// so no key is added twice.
		this.styleByType.addItem(0, defaultStyle);
		this.styleByType.addItem(1, summaryStyle);
		this.styleByType.addItem(4, inactiveStyle);
		this.styleByType.addItem(3, manualStyle);
		this.styleByType.addItem(2, emptyStyle);
		this.styleByType.addItem(6, milestoneStyle);
		this.styleByType.addItem(5, criticalStyle);
		this.styleByType.addItem(11, barStyleGantt);
		this.styleByType.addItem(12, barStyleGanttMiddleShape);
		this.styleByType.addItem(9, externalTaskStyle);
		this.styleByType.addItem(10, externalMilestoneStyle);
		this.styleByType.addItem(13, deadlineStyle);
		this.styleByType.addItem(14, spanStyle);
		this.styleByType.addItem(15, spanSummaryStyle);
		this.styleByType.addItem(8, scheduleStyle);
		this.styleByType.addItem(7, manualSummaryStyle);
		this.styleByType.addItem(16, spanMilestoneStyle);
		this.styleByType.addItem(17, freeFloatStyle);
		this.styleByType.addItem(18, splitBar);
	}
}
