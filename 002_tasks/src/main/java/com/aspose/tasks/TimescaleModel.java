/*
 * Holds the timescale's tiers, each paired with its text style, and derives the slot width and
 * date alignment from them. The constructor builds the bucketing helper, fills the tier list from
 * a preset or from the view's three tiers, and then computes the base width from those tiers. The
 * order matters because computeMinWidth reads the tier list and initScale reads labelMetrics. The
 * last tier in the list is treated as the primary tier throughout. alignDate and isNonWorking
 * consult the project's week start, default start time and calendar.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class TimescaleModel {
    private final Project project;
    private TimescaleBucketing timeScale;
    private IndexedCollection<TimescaleStyleHolder> tierList;
    private int baseWidth;
    private final TextStyleSet labelMetrics;

    TimescaleModel(
            Project project, TextStyleSet textStyles, GanttChartView view, int presetId) {
        this.project = project;
        this.setTimeScale(new TimescaleBucketing(project));
        this.labelMetrics = textStyles;
        this.setTierList(new GenericListAdapter<>(this.buildTiers(view, presetId, textStyles)));
        this.initScale(view);
    }

    /**
     * This method changes dateTicks in place and returns the same object.
     */
    final DateTimeValue alignDate(DateTimeValue dateTicks) {
        // For a primary tier with unit 2 and a count of 7, the date is moved back by the absolute
        // gap to the project week start minus one. For example, with a day of week of 3 and a week
        // start of 1, the date moves back 3 days.
        if ((getPrimaryTier().getUnit() == 2)
                && getPrimaryTier().getCount() == 7
                && dateTicks.getDayOfWeek() != this.project
                .get(Prj.WEEK_START_DAY.Clone()).intValue() - 1) {
            dateTicks.addDays(-MathHelper.abs(dateTicks.getDayOfWeek() -
                    this.project.get(Prj.WEEK_START_DAY.Clone()).intValue() + 1))
                    .copyTo(dateTicks);
        }
        // The time of day is replaced with the project's default start time, and the date part is
        // kept.
        dateTicks.getDate()
                .add(this.project.getDateValue(Prj.DEFAULT_START_TIME.Clone()).getTimeOfDay().copy())
                .copyTo(dateTicks);
        if (getPrimaryTier().getUnit() == 4 ||
                getPrimaryTier().getUnit() == 5 ||
                getPrimaryTier().getUnit() == 6 ||
                getPrimaryTier().getUnit() == 8 ||
                getPrimaryTier().getUnit() == 7) {
            getTimeScale().roundToTierStart(getPrimaryTier(), dateTicks.copy()).copyTo(dateTicks);
        }
        return dateTicks;
    }

    /**
     * This method returns the widest label width of any tier, expressed per primary slot, with a
     * floor of 10.
     */
    private float computeMinWidth() {
        // A fixed sample date is used, so the width depends only on the label formats and the
        // primary style.
        DateTimeValue dateTicks = new DateTimeValue(2014, 9, 10);
        float minWidth = 0f;
        TimescaleTier previousTier = null;
        for (int i = getTierList().getCount() - 1; i >= 0; i--) {
            TimescaleStyleHolder styleHolder = (TimescaleStyleHolder) getTierList().getItem(i);
            String label = TaskDateFormatter.formatFieldCode(dateTicks.copy(), styleHolder.getTier().getLabel());
            // The label width is padded by 10% and always measured with the primary tier's style,
            // whichever tier it belongs to.
            float calculatedMinWidth = 1.1f * TextFitter.measureWidth(getPrimaryStyle().createFontRenderer(), label);
            // previousTier is set only on the first pass, so it always holds the primary tier. For
            // example, a 55-wide label on a tier with span 7 over a primary span of 1 needs about
            // 7.86 per primary slot.
            if (previousTier != null) {
                calculatedMinWidth = calculatedMinWidth * previousTier.getSpan()
                        / styleHolder.getTier().getSpan();
            } else {
                previousTier = styleHolder.getTier();
            }
            minWidth = MathHelper.max(minWidth, calculatedMinWidth);
        }
        // Assume bare minimum of 10 points for each prim tier slot
        return MathHelper.max(10.0F, minWidth);
    }

    /**
     * This method sums each tier's band height of twice its font size. For example, fonts of 8, 8
     * and 10 give 52.
     */
    final float getTotalTierSize() {
        float totalTierSize = 0f;
        Iterator iterator = getTierList().iterator();
        try {
            while (iterator.hasNext()) {
                totalTierSize += 2 * ((TimescaleStyleHolder) iterator.next()).getStyle().getFont().getSize();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return totalTierSize;
    }

    /**
     * This method and getPrimaryStyle both read the last entry in the tier list.
     */
    final TimescaleTier getPrimaryTier() {
        return ((TimescaleStyleHolder) getTierList().getItem(getTierList().getCount() - 1)).getTier();
    }

    private TextStyle getPrimaryStyle() {
        return ((TimescaleStyleHolder) getTierList().getItem(getTierList().getCount() - 1)).getStyle();
    }


    final int getBaseWidth() {
        return baseWidth;
    }

    private void setBaseWidth(int value) {
        baseWidth = value;
    }


    /**
     * Preset ids 1, 10 and 30 each give two tiers with default styles, ticks shown and alignment
     * 1. Any other id throws.
     */
    private ItemList<TimescaleStyleHolder> createPresetTiers(int presetId) {
        ItemList<TimescaleStyleHolder> presets = new ItemList<>();
        switch (presetId) {
            case 1:
                TimescaleTier tier1 = new TimescaleTier(3, 1);
                tier1.setAlignment(1);
                tier1.setLabel(13);
                tier1.setShowTicks(true);
                TimescaleTier tier2 = new TimescaleTier(2, 1);
                tier2.setAlignment(1);
                tier2.setLabel(20);
                tier2.setShowTicks(true);
                presets.addItem(new TimescaleStyleHolder(tier1, TextStyle.createDefaultStyle()));
                presets.addItem(new TimescaleStyleHolder(tier2, TextStyle.createDefaultStyle()));
                break;
            case 10:
                TimescaleTier tier5 = new TimescaleTier(5, 1);
                tier5.setAlignment(1);
                tier5.setLabel(8);
                tier5.setShowTicks(true);
                TimescaleTier tier6 = new TimescaleTier(4, 1);
                tier6.setAlignment(1);
                tier6.setLabel(137);
                tier6.setShowTicks(true);
                presets.addItem(new TimescaleStyleHolder(tier5, TextStyle.createDefaultStyle()));
                presets.addItem(new TimescaleStyleHolder(tier6, TextStyle.createDefaultStyle()));
                break;
            case 30:
                TimescaleTier tier7 = new TimescaleTier(6, 1);
                tier7.setAlignment(1);
                tier7.setLabel(5);
                tier7.setShowTicks(true);
                TimescaleTier tier8 = new TimescaleTier(5, 1);
                tier8.setAlignment(1);
                tier8.setLabel(10);
                tier8.setShowTicks(true);
                presets.addItem(new TimescaleStyleHolder(tier7, TextStyle.createDefaultStyle()));
                presets.addItem(new TimescaleStyleHolder(tier8, TextStyle.createDefaultStyle()));
                break;
            default:
                throw new NotImplementedException(StringUtil.concat(new String[]{}));
        }
        return presets;
    }


    final TimescaleBucketing getTimeScale() {
        return timeScale;
    }

    private void setTimeScale(TimescaleBucketing value) {
        timeScale = value;
    }

    final IndexedCollection<TimescaleStyleHolder> getTierList() {
        return tierList;
    }

    private void setTierList(IndexedCollection<TimescaleStyleHolder> value) {
        tierList = value;
    }

    /**
     * A non-zero preset id overrides the view. Otherwise the view's top, middle and bottom tiers
     * are added in that order, each with its own style, and a tier that is null or has unit -1 is
     * skipped, so the list may end up empty.
     */
    private ItemList<TimescaleStyleHolder> buildTiers(
            GanttChartView ganttChartView, int presetId, TextStyleSet textStyles) {
        if (presetId != 0) {
            return createPresetTiers(presetId);
        }

        ItemList<TimescaleStyleHolder> tiers = new ItemList<>();

        if ((ganttChartView.getTopTimescaleTier() != null) && (ganttChartView.getTopTimescaleTier().getUnit() != -1)) {
            tiers.addItem(new TimescaleStyleHolder(ganttChartView.getTopTimescaleTier(), textStyles.getFooterStyle()));
        }

        if ((ganttChartView.getMiddleTimescaleTier() != null) && (ganttChartView.getMiddleTimescaleTier().getUnit() != -1)) {
            tiers.addItem(new TimescaleStyleHolder(ganttChartView.getMiddleTimescaleTier(), textStyles.getDefaultStyle()));
        }

        if ((ganttChartView.getBottomTimescaleTier() != null) && (ganttChartView.getBottomTimescaleTier().getUnit() != -1)) {
            tiers.addItem(new TimescaleStyleHolder(ganttChartView.getBottomTimescaleTier(), textStyles.getHeaderStyle()));
        }

        return tiers;
    }

    private void initScale(GanttChartView ganttChartView) {
        // Only the low 16 bits of the size percentage are used. For example, 150 gives a factor of
        // 1.5, and a zero value is treated as 1.
        float pct = (ganttChartView.getTimescaleSizePercentage() & 0xffff) / 100.0F;
        if (MathHelper.abs(pct) < 0.0001F) pct = 1;
        // Usage views take the base width straight from labelMetrics. Other views scale the
        // computed minimum width by the factor and convert it to an int.
        this.setBaseWidth(
                ganttChartView.isUsageView()
                        ? this.labelMetrics.getIndex()
                        : TypeUtil.toInt(Float.valueOf(computeMinWidth() * pct), 13));
    }

    /**
     * This returns true only when the project has a calendar and that calendar reports the date as
     * not a working day.
     */
    final boolean isNonWorking(DateTimeValue date) {
        return project.get(Prj.CALENDAR.Clone()) != null && !project.get(Prj.CALENDAR.Clone()).isWorkingDay(date.copy());
    }
}
