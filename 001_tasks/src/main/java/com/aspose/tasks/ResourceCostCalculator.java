/*
 * Derives a resource's cost fields from its work, its rates and its per-use cost. calculateCosts
 * prices actual and remaining work, each split into a regular and an overtime part. It writes
 * every result onto the resource, adds the per-use cost to one side and finishes with the cost
 * variance. computeCost repeats the same arithmetic but only returns the total, writing nothing.
 * setCostPerUse instead swaps the old per-use share for the new one inside the stored totals, then
 * refreshes each assignment's actual costs. The per-use cost is always scaled by the summed units
 * of the resource's assignments.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ResourceCostCalculator extends RateCostCalculator {
    /**
     * Variance is the stored COST minus the cost of baseline 0, converted to a double. When that
     * baseline is absent, a default CostValue is subtracted instead.
     */
    private static void updateCostVariance(Resource resource) {
        Baseline baseline = resource.getBaselines().getByNumber(0);
        CostValue baselineCost = ((baseline != null) ? baseline.copyCostValue() : new CostValue(StringDecoder.decode(new byte[]{}))).copy();
        double variance = TypeUtil.toDouble(CostValue.subtract(resource.getCostValue(Rsc.COST), baselineCost), 15);
        resource.set(Rsc.COST_VARIANCE.Clone(), variance);
    }

    public static void calculateCosts(Resource resource) {
        if (resource == null) return;
        // calculateCost prices a work amount at a rate, using that rate's format code; overtime
        // work is priced at the overtime rate.
        CostValue actualOvertimeCost = calculateCost(resource.get(Rsc.ACTUAL_OVERTIME_WORK.Clone()).Clone(), resource.getCostValue(Rsc.OVERTIME_RATE).copy(), resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue()).copy();
        resource.setCostAttribute(Rsc.ACTUAL_OVERTIME_COST.Clone(), actualOvertimeCost.copy());
        CostValue remainingOvertimeCost = calculateCost(resource.get(Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone(), resource.getCostValue(Rsc.OVERTIME_RATE).copy(), resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue()).copy();
        resource.setCostAttribute(Rsc.REMAINING_OVERTIME_COST.Clone(), remainingOvertimeCost.copy());
        // Regular work is actual work minus its overtime part, so overtime hours are not priced
        // twice. For example, 10h of actual work with 2h of overtime prices 8h at the standard
        // rate and 2h at the overtime rate.
        CostValue actualRegularCost = calculateCost(resource.get(Rsc.ACTUAL_WORK.Clone()).subtract(resource.get(Rsc.ACTUAL_OVERTIME_WORK.Clone()).Clone()).Clone(), resource.getCostValue(Rsc.STANDARD_RATE).copy(), resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue()).copy();
        // ACTUAL_COST is written here without the per-use share, which is added further down, so
        // this order of writes matters.
        resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(), CostValue.add(actualRegularCost, actualOvertimeCost).copy());
        CostValue remainingRegularCost = calculateCost(resource.get(Rsc.REMAINING_WORK.Clone()).subtract(resource.get(Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone()).Clone(), resource.getCostValue(Rsc.STANDARD_RATE).copy(), resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue()).copy();
        resource.setCostAttribute(Rsc.REMAINING_COST.Clone(), CostValue.add(remainingRegularCost, remainingOvertimeCost).copy());
        CostValue usageCost = computeUsageCost(resource).copy();
        // the per-use cost counts as actual once work has been reported, otherwise as remaining
        if (resource.get(Rsc.ACTUAL_WORK.Clone()).getTimeSpanValue().getTotalMinutes() > 0) {
            resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(), CostValue.add(resource.getCostValue(Rsc.ACTUAL_COST), usageCost).copy());
        } else {
            resource.setCostAttribute(Rsc.REMAINING_COST.Clone(), CostValue.add(resource.getCostValue(Rsc.REMAINING_COST), usageCost).copy());
        }
        // Both totals are rebuilt from the parts just written, so they must come after the per-use
        // adjustment. The variance step then reads this COST.
        resource.setCostAttribute(Rsc.COST.Clone(), CostValue.add(resource.getCostValue(Rsc.ACTUAL_COST), resource.getCostValue(Rsc.REMAINING_COST)).copy());
        resource.setCostAttribute(Rsc.OVERTIME_COST.Clone(), CostValue.add(resource.getCostValue(Rsc.ACTUAL_OVERTIME_COST), resource.getCostValue(Rsc.REMAINING_OVERTIME_COST)).copy());
        updateCostVariance(resource);
    }

    /**
     * Returns what COST would become under calculateCosts without storing anything. A null
     * resource gets a default CostValue.
     */
    public static CostValue computeCost(Resource resource) {
        if (resource == null) return new CostValue(StringDecoder.decode(new byte[]{}));
        CostValue actualOvertimeCost = calculateCost(resource.get(Rsc.ACTUAL_OVERTIME_WORK.Clone()).Clone(), resource.getCostValue(Rsc.OVERTIME_RATE).copy(), resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue()).copy();
        CostValue remainingOvertimeCost = calculateCost(resource.get(Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone(), resource.getCostValue(Rsc.OVERTIME_RATE).copy(), resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue()).copy();
        CostValue actualCost = CostValue.add(calculateCost(resource.get(Rsc.ACTUAL_WORK.Clone()).subtract(resource.get(Rsc.ACTUAL_OVERTIME_WORK.Clone()).Clone()).Clone(), resource.getCostValue(Rsc.STANDARD_RATE).copy(), resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue()), actualOvertimeCost).copy();
        CostValue remainingCost = CostValue.add(calculateCost(resource.get(Rsc.REMAINING_WORK.Clone()).subtract(resource.get(Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone()).Clone(), resource.getCostValue(Rsc.STANDARD_RATE).copy(), resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue()), remainingOvertimeCost).copy();
        CostValue usageCost = computeUsageCost(resource).copy();
        // Same choice of actual or remaining as in calculateCosts, but here actual work is tested
        // against a zero time span rather than against its total minutes.
        if (ValueAccumulator.greaterThan(resource.get(Rsc.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            // add returns a new sum, and copyTo writes it back into the local actualCost.
            CostValue.add(actualCost, usageCost).copyTo(actualCost);
        } else {
            CostValue.add(remainingCost, usageCost).copyTo(remainingCost);
        }
        return CostValue.add(actualCost, remainingCost).copy();
    }

    private static CostValue computeUsageCost(Resource resource) {
        return computeUsageCost(resource, resource.getCostValue(Rsc.COST_PER_USE));
    }

    /**
     * Multiplies the per-use cost by the sum of UNITS over every assignment. For example, a
     * per-use cost of 50 with assignments at 1.0 and 0.5 units gives 75. With no assignments the
     * multiplier is zero.
     */
    private static CostValue computeUsageCost(Resource resource, CostValue costPerUse) {
        double units = 0;
        for (int i = 0; i < resource.getAssignments().size(); i++) {
            units += resource.getAssignments().getItem(i).get(Asn.UNITS.Clone()).doubleValue();
        }

        return CostValue.multiply(costPerUse, TypeUtil.toDecimal(units, 14));
    }

    /**
     * Does nothing for a null resource or an unchanged value. Inside a project scope, a resource
     * with no assignments just stores the new value and triggers a recalculation; otherwise the
     * stored totals are patched in place.
     */
    public static void setCostPerUse(Resource resource, CostValue costPerUse) {
        if (resource == null || CostValue.areEqual(resource.getCostValue(Rsc.COST_PER_USE), costPerUse)) return;
        try (ProjectScope scope = new ProjectScope(resource.getParentProject())) {
            if (resource.getAssignments().size() == 0) {
                resource.setCostAttribute(Rsc.COST_PER_USE.Clone(), costPerUse.copy());
                resource.getParentProject().getCalcMode().recalculate();
                return;
            }
            // A stored per-use cost of MIN_VALUE is first replaced by a default CostValue, so the
            // old usage cost below is computed from that default.
            if (CostValue.areEqual(resource.getCostValue(Rsc.COST_PER_USE), CostValue.MIN_VALUE)) {
                resource.setCostAttribute(Rsc.COST_PER_USE.Clone(), new CostValue(StringDecoder.decode(new byte[]{})).copy());
            }
            // replace the old per-use cost by the new one in the totals
            CostValue oldUsageCost = computeUsageCost(resource).copy();
            CostValue newUsageCost = computeUsageCost(resource, costPerUse).copy();
            // The old share comes out of COST now; the new share is added back only after
            // COST_PER_USE has been stored.
            resource.setCostAttribute(Rsc.COST.Clone(), CostValue.subtract(resource.getCostValue(Rsc.COST), oldUsageCost).copy());
            // Unlike calculateCosts, the side that receives the per-use cost depends on whether
            // ACTUAL_COST is non-zero, not on actual work.
            if (CostValue.notEqual(resource.getCostValue(Rsc.ACTUAL_COST), TypeUtil.toDecimal(0, 9))) {
                resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(), CostValue.subtract(resource.getCostValue(Rsc.ACTUAL_COST), oldUsageCost).copy());
                resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(), CostValue.add(resource.getCostValue(Rsc.ACTUAL_COST), newUsageCost).copy());
            } else {
                resource.setCostAttribute(Rsc.REMAINING_COST.Clone(), CostValue.subtract(resource.getCostValue(Rsc.REMAINING_COST), oldUsageCost).copy());
                resource.setCostAttribute(Rsc.REMAINING_COST.Clone(), CostValue.add(resource.getCostValue(Rsc.REMAINING_COST), newUsageCost).copy());
            }
            resource.setCostAttribute(Rsc.COST_PER_USE.Clone(), costPerUse.copy());
            resource.setCostAttribute(Rsc.COST.Clone(), CostValue.add(resource.getCostValue(Rsc.COST), newUsageCost).copy());
            Iterator iterator = resource.getAssignments().iterator();
            try {
                // These assignment updates run only after COST_PER_USE holds the new value.
                while (iterator.hasNext()) {
                    AssignmentCostCalculator.updateActualCosts((ResourceAssignment) iterator.next());
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            // The variance is refreshed last, from the patched COST.
            updateCostVariance(resource);
        }
    }
}
