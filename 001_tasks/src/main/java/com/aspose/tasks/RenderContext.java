/*
 * Holds the timescale tiers and scale used to draw a project's timeline. The constructor sets the
 * ruler and then the tiers, built from a fixed preset when mask is nonzero or from the view's top,
 * middle and bottom tiers otherwise. initScale runs last because computeScale reads those tiers.
 * adjustDate snaps a date to the week start, the project's default start time and unit boundaries,
 * all chosen by the last tier.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class RenderContext
{
	private final TextStyle textStyle;
	private Optional<Float> scaleFactor= new Optional<Float>();

	RenderContext(Project project, TextStyleTriple styles, TimescaleSettings view, int mask, TextStyle barStyle, Optional<Float> access)
	{
		this.project = project;
		this.textStyle = barStyle;
		this.scaleFactor = access;
		setRuler(new TimescaleCalculator(project));
		setTiers(new ResourceNoteList(buildTiers(view, mask, styles)));
		initScale(view);
	}

	final DateTimeValue adjustDate(DateTimeValue input)
	{
		// For a seven-count unit-2 last tier, the date moves back to the project's week start day
		// minus one. For example, day 3 with WEEK_START_DAY 2 moves back abs(3 - 2 + 1) = 2 days,
		// to day 1.
		if (getLastTier().getUnit() == 2 && getLastTier().getCount() == 7 && input.getDayOfWeek() != project.get(Prj.WEEK_START_DAY.Clone()).intValue() - 1)
		{
			input.addDays((double) -MathHelper.abs(input.getDayOfWeek() - project.get(Prj.WEEK_START_DAY.Clone()).intValue() + 1)).copyTo(input);
		}

		// getDate drops the time of day, then the project's default start time is added back in
		// ticks.
		input.getDate().addTicks(project.getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay().getTicks()).copyTo(input);

		// Only last-tier units 4 to 8 are truncated to a unit boundary by the ruler.
		if (getLastTier().getUnit() == 4 || getLastTier().getUnit() == 5 || getLastTier().getUnit() == 6 || getLastTier().getUnit() == 8 || getLastTier().getUnit() == 7)
		{
			getRuler().truncateToUnit(getLastTier(), input.copy()).copyTo(input);
		}

		return input;
	}

	private float computeScale()
	{
		// An explicit scale factor skips all text measurement.
		if ((scaleFactor != null) && scaleFactor.hasValue())
		{
			return scaleFactor.getValue();
		}
		// widths are measured on a fixed sample date
		DateTimeValue date = new DateTimeValue(2014, 9, 10);
		float total = 0.0F;
		TimescaleTier prevTier = null;
		// Tiers are walked from the last one upward, and the last tier becomes the reference for
		// the rest. Each upper tier's width is rescaled by the ratio of the spans: a last tier of
		// span 1 and width 30 with an upper tier of span 7 and width 40 gives 40 * 1 / 7 ≈ 5.7, so
		// the total stays 30.
		for (int index = getTiers().size() - 1; index >= 0; index--)
		{
			final TimescaleFormat tier = getTiers().get(index);
			final String text = DateFormatter.formatField(date.copy(), tier.getTimescaleTier().getLabel());
			// All labels are measured in the last tier's font with 10% padding.
			final float width = 1.1f * TextWrapper.measureWidth(getLastTextStyle().createFontRenderer(), text);
			final float scale = prevTier != null ? width * prevTier.getSpan() / tier.getTimescaleTier().getSpan() : width;
			if (null == prevTier)
			{
				prevTier = tier.getTimescaleTier();
			}
			total = MathHelper.max(total, scale);
		}
		return MathHelper.max(10.0f, total);
	}

	final float totalFontHeight()
	{
		float result = 0;
		Iterator iterator = getTiers().iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Each tier adds twice its font size to the total height.
				result += ((TimescaleFormat) iterator.next()).getTextStyle().getFont().getSize() * 2;
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

	final TimescaleTier getLastTier()
	{
		// This relies on tiers being non-empty, which buildTiers ensures by falling back to preset
		// 1.
		return getTiers().get(getTiers().size() - 1).getTimescaleTier();
	}

	private TextStyle getLastTextStyle()
	{
		return getTiers().get(getTiers().size() - 1).getTextStyle();
	}

	final int getTierMode()
	{
		return tierMode;
	}

	private void setTierMode(int value)
	{
		tierMode = value;
	}

	private int tierMode;

	private ItemList<TimescaleFormat> createTiers(int mask)
	{
			// Only masks 1, 10 and 30 have presets, each with two tiers sharing textStyle; any
			// other mask throws.
			switch (mask)
			{
			case 1:
			{
					TimescaleTier top = new TimescaleTier(3, 1);
					top.setAlignment(1);
					top.setLabel(13);
					top.setShowTicks(true);
					TimescaleTier bottom = new TimescaleTier(2, 1);
					bottom.setAlignment(1);
					bottom.setLabel(20);
					bottom.setShowTicks(true);
					ItemList<TimescaleFormat> collection = new ItemList<TimescaleFormat>();
					collection.addItem(new TimescaleFormat(top, textStyle));
					collection.addItem(new TimescaleFormat(bottom, textStyle));
					return collection;
			}
				case 10:
				{
					TimescaleTier top = new TimescaleTier(5, 1);
					top.setAlignment(1);
					top.setLabel(8);
					top.setShowTicks(true);
					TimescaleTier bottom = new TimescaleTier(4, 1);
					bottom.setAlignment(1);
					bottom.setLabel(137);
					bottom.setShowTicks(true);
					ItemList<TimescaleFormat> coll = new ItemList<TimescaleFormat>();
					coll.addItem(new TimescaleFormat(top, textStyle));
					coll.addItem(new TimescaleFormat(bottom, textStyle));
					return coll;
				}
				case 30:
				{
					TimescaleTier top = new TimescaleTier(6, 1);
					top.setAlignment(1);
					top.setLabel(5);
					top.setShowTicks(true);
					TimescaleTier bottom = new TimescaleTier(5, 1);
					bottom.setAlignment(1);
					bottom.setLabel(10);
					bottom.setShowTicks(true);
					ItemList<TimescaleFormat> coll = new ItemList<TimescaleFormat>();
					coll.addItem(new TimescaleFormat(top, textStyle));
					coll.addItem(new TimescaleFormat(bottom, textStyle));
					return coll;
				}
		}
			throw new NotImplementedException(StringUtil.concat(new String[]{}));
	}

	final TimescaleCalculator getRuler()
	{
		return ruler;
	}

	private void setRuler(TimescaleCalculator value)
	{
		ruler = value;
	}

	private TimescaleCalculator ruler;

	final IndexedSource<TimescaleFormat> getTiers()
	{
		return tiers;
	}

	private void setTiers(IndexedSource<TimescaleFormat> value)
	{
		tiers = value;
	}

	private IndexedSource<TimescaleFormat> tiers;

	private final Project project;

	private ItemList<TimescaleFormat> buildTiers(TimescaleSettings ganttView, int timescaleMask, TextStyleTriple textStyles)
	{
		if (timescaleMask != 0)
		{
			return createTiers(timescaleMask);
		}

		ItemList<TimescaleFormat> coll = new ItemList<TimescaleFormat>();
		// A view tier is skipped when it is null or its unit is -1. Top, middle and bottom take
		// the secondary, primary and list styles.
		if (ganttView.getTopTimescaleTier() != null && ganttView.getTopTimescaleTier().getUnit() != -1)
		{
			coll.addItem(new TimescaleFormat(ganttView.getTopTimescaleTier(), textStyles.getSecondaryStyle()));
		}
		if (ganttView.getMiddleTimescaleTier() != null && ganttView.getMiddleTimescaleTier().getUnit() != -1)
		{
			coll.addItem(new TimescaleFormat(ganttView.getMiddleTimescaleTier(), textStyles.getPrimaryStyle()));
		}
		if (ganttView.getBottomTimescaleTier() != null && ganttView.getBottomTimescaleTier().getUnit() != -1)
		{
			coll.addItem(new TimescaleFormat(ganttView.getBottomTimescaleTier(), textStyles.getListStyle()));
		}

		if (coll.size() == 0)
		{
			coll = createTiers(1);
		}

		return coll;
	}

	private void initScale(TimescaleSettings ganttView)
	{
		// The percentage is read as an unsigned 16-bit value, and zero counts as 100%.
		float percent = (ganttView.getTimescaleSizePercentage() & 0xFFFF) / 100f;
		if (MathHelper.abs(percent) < 0.0001f)
		{
			percent = 1;
		}

		// For example, a scale of 30 at 150% gives tierMode 45, and a result below 1 is raised to
		// 1.
		setTierMode(MathHelper.max(1, TypeUtil.toInt(Float.valueOf(computeScale() * percent), 13)));
	}

	final boolean isNonWorking(DateTimeValue date)
	{
		// A project without a calendar reports every date as working.
		return project.get(Prj.CALENDAR.Clone()) != null && !project.get(Prj.CALENDAR.Clone()).isWorkingDay(date.copy());
	}
}
