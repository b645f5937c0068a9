package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.NotImplementedException;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Runtime.BitOps;

import java.util.Iterator;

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

    final DateTicks alignDate(DateTicks dateTicks) {
        if ((getPrimaryTier().getUnit() == 2)
                && getPrimaryTier().getCount() == 7
                && dateTicks.getDayOfWeek() != this.project
                .get(Prj.WEEK_START_DAY.Clone()).intValue() - 1) {
            dateTicks.addDays(-MathHelper.absInt(dateTicks.getDayOfWeek() -
                    this.project.get(Prj.WEEK_START_DAY.Clone()).intValue() + 1))
                    .CloneTo(dateTicks);
        }
        dateTicks.getDate()
                .add(this.project.getDateProperty(Prj.DEFAULT_START_TIME.Clone()).getTimeOfDay().Clone())
                .CloneTo(dateTicks);
        if (getPrimaryTier().getUnit() == 4 ||
                getPrimaryTier().getUnit() == 5 ||
                getPrimaryTier().getUnit() == 6 ||
                getPrimaryTier().getUnit() == 8 ||
                getPrimaryTier().getUnit() == 7) {
            getTimeScale().roundToTierStart(getPrimaryTier(), dateTicks.Clone()).CloneTo(dateTicks);
        }
        return dateTicks;
    }

    private float computeMinWidth() {
        DateTicks dateTicks = new DateTicks(2014, 9, 10);
        float minWidth = 0f;
        TimescaleTier previousTier = null;
        for (int i = getTierList().getCount() - 1; i >= 0; i--) {
            TimescaleStyleHolder styleHolder = (TimescaleStyleHolder) getTierList().getItem(i);
            String label = TaskDateFormatter.format(dateTicks.Clone(), styleHolder.getTier().getLabel());
            float calculatedMinWidth = 1.1f * TextFitter.measureWidth(getPrimaryStyle().getFont(), label);
            if (previousTier != null) {
                calculatedMinWidth = calculatedMinWidth * previousTier.getUnitDuration()
                        / styleHolder.getTier().getUnitDuration();
            } else {
                previousTier = styleHolder.getTier();
            }
            minWidth = MathHelper.max(minWidth, calculatedMinWidth);
        }
        // Assume bare minimum of 10 points for each prim tier slot
        return MathHelper.max(10.0F, minWidth);
    }

    final float getTotalTierSize() {
        float totalTierSize = 0f;
        Iterator iterator = getTierList().iterator();
        try {
            while (iterator.hasNext()) {
                totalTierSize += 2 * ((TimescaleStyleHolder) iterator.next()).getStyle().getSizeInPoints();
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return totalTierSize;
    }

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


    private List<TimescaleStyleHolder> createPresetTiers(int presetId) {
        List<TimescaleStyleHolder> presets = new List<>();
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
                throw new NotImplementedException(StringHelper.concat(new String[]{}));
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

    private List<TimescaleStyleHolder> buildTiers(
            GanttChartView ganttChartView, int presetId, TextStyleSet textStyles) {
        if (presetId != 0) {
            return createPresetTiers(presetId);
        }

        List<TimescaleStyleHolder> tiers = new List<>();

        if ((ganttChartView.getTopTimescaleTier() != null) && (ganttChartView.getTopTimescaleTier().getUnit() != -1)) {
            tiers.addItem(new TimescaleStyleHolder(ganttChartView.getTopTimescaleTier(), textStyles.getFooterStyle()));
        }

        if ((ganttChartView.getMiddleTimescaleTier() != null) && (ganttChartView.getMiddleTimescaleTier().getUnit() != -1)) {
            tiers.addItem(new TimescaleStyleHolder(ganttChartView.getMiddleTimescaleTier(), textStyles.getBodyStyle()));
        }

        if ((ganttChartView.getBottomTimescaleTier() != null) && (ganttChartView.getBottomTimescaleTier().getUnit() != -1)) {
            tiers.addItem(new TimescaleStyleHolder(ganttChartView.getBottomTimescaleTier(), textStyles.getHeaderStyle()));
        }

        return tiers;
    }

    private void initScale(GanttChartView ganttChartView) {
        float pct = (ganttChartView.getTimescaleSizePercentage() & 0xffff) / 100.0F;
        if (MathHelper.abs(pct) < 0.0001F) pct = 1;
        this.setBaseWidth(
                ganttChartView.isUsageView()
                        ? this.labelMetrics.getStartIndex()
                        : BitOps.castToInt(Float.valueOf(computeMinWidth() * pct), 13));
    }

}
