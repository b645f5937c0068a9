/*
 * Derives the cost fields of a resource assignment from its work, its overtime work and the rates
 * of its resource. updateActualCosts is the entry point that writes results: it branches on
 * resource type and fills the cost, actual, remaining and overtime cost attributes, then
 * recomputes cost variance from the COST it just wrote. resolveCost and resolveRemainingCost
 * compute the same figures on demand without storing them. Each portion of work is priced by the
 * standard or overtime helpers, which either apply one flat rate or hand a timephased rate
 * calculator to the inherited cost routines. calculate reports the work between two dates, taken
 * from timephased data or from the calendar.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

import java.util.Iterator;

final class AssignmentCostCalculator extends RateCostCalculator {

    /**
     * Variance starts as the whole cost. It is replaced by cost minus the cost of baseline 0 only
     * when that baseline exists and its cost differs from the CostValue built from the decoded
     * constant; otherwise the plain cost stays. It reads COST, so COST must be written first, as
     * updateActualCosts does.
     */
    static void updateCostVariance(ResourceAssignment resourceAssignment) {
        resourceAssignment.set(Asn.COST_VARIANCE.Clone(), TypeUtil.toDouble(resourceAssignment.getCostValue(Asn.COST), 15));
        if (resourceAssignment.getBaselineCount() == 0) {
            return;
        }

        AssignmentBaseline baseline = resourceAssignment.getBaselines().getBaselineByNumber(0);
        if (baseline == null || !CostValue.notEqual(baseline.copyCostValue(), new CostValue(StringDecoder.decode(new byte[] {})))) {
            return;
        }

        resourceAssignment.set(Asn.COST_VARIANCE.Clone(), TypeUtil.toDouble(CostValue.subtract(resourceAssignment.getCostValue(Asn.COST), baseline.copyCostValue()), 15));
    }

    /**
     * Recomputes the total cost without storing it: actual overtime and regular cost plus
     * remaining overtime and regular cost. The per-use charge (cost per use times units) is
     * counted once, on the actual side when actual work is positive and on the remaining side
     * otherwise. Example: a cost per use of 10 and units of 1.5 give 15; with no actual work
     * recorded, the 15 joins the remaining cost.
     */
    private static CostValue calculateTotalCost(ResourceAssignment resourceAssignment) {
        CostValue costPerUnit = CostValue.multiply(resourceAssignment.getCostRate().getCostPerUseValue(), TypeUtil.toDecimal(resourceAssignment.get(Asn.UNITS.Clone()), 14)).copy();
        CostValue actualOvertimeCost = calculateActualOvertimeCost(resourceAssignment).copy();
        CostValue remainingOvertimeCost = calculateRemainingOvertimeCost(resourceAssignment).copy();
        CostValue actualRegularCost = calculateActualRegularCost(resourceAssignment).copy();
        CostValue remainingRegularCost = calculateRemainingRegularCost(resourceAssignment).copy();
        CostValue actualCost = CostValue.add(actualOvertimeCost, actualRegularCost).copy();
        if (ValueAccumulator.greaterThan(resourceAssignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            CostValue.add(actualCost, costPerUnit).copyTo(actualCost);
        }

        CostValue remainingCost = CostValue.add(remainingOvertimeCost, remainingRegularCost).copy();
        if (ValueAccumulator.lessOrEqual(resourceAssignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            CostValue.add(remainingCost, costPerUnit).copyTo(remainingCost);
        }

        CostValue cost = CostValue.add(actualCost, remainingCost).copy();
        // When the sum equals the decoded-constant cost although work is positive, the
        // standard-rate cost of all non-overtime work replaces it.
        if (CostValue.areEqual(cost, new CostValue(StringDecoder.decode(new byte[] {}))) && ValueAccumulator.greaterThan(resourceAssignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            calculateRegularWorkCost(resourceAssignment).copyTo(cost);
        }

        return cost;
    }

    /**
     * Type 2 resources get the decoded-constant cost. Other resources get remaining overtime plus
     * remaining regular cost, plus the per-use charge only when no actual work is recorded, which
     * matches the split in calculateTotalCost.
     */
    private static CostValue calculateRemainingCost(ResourceAssignment resourceAssignment) {
        if (resourceAssignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 2) {
            return new CostValue(StringDecoder.decode(new byte[] {}));
        }

        CostValue rate = CostValue.multiply(resourceAssignment.getCostRate().getCostPerUseValue(), TypeUtil.toDecimal(resourceAssignment.get(Asn.UNITS.Clone()), 14)).copy();
        CostValue cost = CostValue.add(calculateRemainingOvertimeCost(resourceAssignment).copy(), calculateRemainingRegularCost(resourceAssignment).copy()).copy();
        if (ValueAccumulator.lessOrEqual(resourceAssignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            CostValue.add(cost, rate).copyTo(cost);
        }

        return cost;
    }

    static CostValue calculateCostForDuration(ResourceAssignment assignment, boolean overtime, Duration span) {
        return calculateCostForTime(assignment, overtime, span.getTimeSpanValue().copy());
    }

    /**
     * Prices any span at the resource's own standard or overtime rate and rate format, not at the
     * assignment's cost rate, after converting the span to a project duration. A null assignment
     * throws, while a zero span or a missing resource returns CostValue.ZERO.
     */
    static CostValue calculateCostForTime(ResourceAssignment resourceAssignment, boolean overtime, ValueAccumulator timeSpan) {
        if (resourceAssignment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (ValueAccumulator.areEqual(timeSpan, ValueAccumulator.ZERO)) {
            return CostValue.ZERO;
        }

        Resource resource = resourceAssignment.getResource();
        if (resource == null) {
            return CostValue.ZERO;
        }

        int costRateFormat = overtime ? (Integer) resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()) : (Integer) resource.get(Rsc.STANDARD_RATE_FORMAT.Clone());
        CostValue costRate = (overtime ? resource.getCostValue(Rsc.OVERTIME_RATE) : resource.getCostValue(Rsc.STANDARD_RATE)).copy();
        return calculateCost(resourceAssignment.getParentProject().toProjectDuration(timeSpan.copy()).Clone(), costRate.copy(), costRateFormat).copy();
    }

    static void updateActualCosts(ResourceAssignment assignment) {
        if (assignment == null || assignment.getResource() == null) {
            return;
        }

        // The cost rate is reset before any cost is read, so every getCostRate call in the
        // branches below comes after this reset.
        assignment.setCostRate((Rate) null);
        if (assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 2) {
            updateMaterialCosts(assignment);
        }
        else {
            updateWorkCosts(assignment);
        }

        // Runs last because variance reads the COST attribute that the branch just wrote.
        updateCostVariance(assignment);
    }

    /**
     * Order matters: REMAINING_COST takes the current COST before COST is rebuilt as actual plus
     * remaining, so the total is carried over rather than recomputed from work.
     */
    private static void updateMaterialCosts(ResourceAssignment assignment) {
        assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), new CostValue(StringDecoder.decode(new byte[] {})).copy());
        assignment.setCostAttribute(Asn.REMAINING_COST.Clone(), assignment.getCostValue(Asn.COST).copy());
        assignment.setCostAttribute(Asn.COST.Clone(), CostValue.add(assignment.getCostValue(Asn.ACTUAL_COST), assignment.getCostValue(Asn.REMAINING_COST)).copy());
        assignment.setCostAttribute(Asn.OVERTIME_COST.Clone(), new CostValue(StringDecoder.decode(new byte[] {})).copy());
    }

    /**
     * Same arithmetic as calculateTotalCost, without the fallback for a total equal to the decoded
     * constant, but every figure is written back to the assignment. Overtime cost is actual plus
     * remaining overtime cost and never includes the per-use charge.
     */
    private static void updateWorkCosts(ResourceAssignment assignment) {
        CostValue costPerUnit = CostValue.multiply(assignment.getCostRate().getCostPerUseValue(), TypeUtil.toDecimal(assignment.get(Asn.UNITS.Clone()), 14)).copy();
        CostValue actualOvertimeCost = calculateActualOvertimeCost(assignment).copy();
        CostValue remainingOvertimeCost = calculateRemainingOvertimeCost(assignment).copy();
        CostValue actualCost = CostValue.add(actualOvertimeCost, calculateActualRegularCost(assignment).copy()).copy();
        CostValue remainingRegularCost = calculateRemainingRegularCost(assignment).copy();
        if (ValueAccumulator.greaterThan(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            CostValue.add(actualCost, costPerUnit).copyTo(actualCost);
        }

        CostValue remainingCost = CostValue.add(remainingOvertimeCost, remainingRegularCost).copy();
        if (ValueAccumulator.lessOrEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            CostValue.add(remainingCost, costPerUnit).copyTo(remainingCost);
        }

        CostValue cost = CostValue.add(actualCost, remainingCost).copy();
        CostValue overtimeCost = CostValue.add(actualOvertimeCost, remainingOvertimeCost).copy();
        assignment.setCostAttribute(Asn.COST.Clone(), cost.copy());
        assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), actualCost.copy());
        assignment.setCostAttribute(Asn.REMAINING_COST.Clone(), remainingCost.copy());
        assignment.setCostAttribute(Asn.OVERTIME_COST.Clone(), overtimeCost.copy());
        assignment.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(), actualOvertimeCost.copy());
        assignment.setCostAttribute(Asn.REMAINING_OVERTIME_COST.Clone(), remainingOvertimeCost.copy());
    }

    /**
     * Builds a timephased rate calculator over the resource's rate tables, using the assignment's
     * rate table type, start, finish and the span. When the calculator reports finished, the span
     * is priced flat at the overtime rate and format of the assignment's cost rate; otherwise the
     * inherited overtime routine walks the calculator.
     */
    private static CostValue calculateOvertimeRateCost(ResourceAssignment assignment, Duration span, int assignmentType) {
        if (assignment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        TimephasedWorkCalculator2 rateTable = new TimephasedWorkCalculator2(assignment, assignment.getResource().getRates(), assignment.get(Asn.COST_RATE_TABLE_TYPE.Clone()).intValue(), assignment.getDateValue(Asn.START).copy(), assignment.getDateValue(Asn.FINISH).copy(), span.Clone(), assignmentType);
        if (rateTable.isFinished()) {
            return calculateCost(span.Clone(), assignment.getCostRate().getOvertimeRateValue().copy(), assignment.getCostRate().getOvertimeRateFormat());
        }

        return calculateOvertimeCost(rateTable);
    }

    /**
     * Standard-rate counterpart of calculateOvertimeRateCost, using the standard rate and format
     * on the flat path.
     */
    private static CostValue calculateStandardRateCost(ResourceAssignment assignment, Duration span, int assignmentType) {
        if (assignment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        TimephasedWorkCalculator2 rateTable = new TimephasedWorkCalculator2(assignment, assignment.getResource().getRates(), assignment.get(Asn.COST_RATE_TABLE_TYPE.Clone()).intValue(), assignment.getDateValue(Asn.START).copy(), assignment.getDateValue(Asn.FINISH).copy(), span.Clone(), assignmentType);
        if (rateTable.isFinished()) {
            return calculateCost(span.Clone(), assignment.getCostRate().getStandardRateValue().copy(), assignment.getCostRate().getStandardRateFormat());
        }

        return calculateStandardCost(rateTable);
    }

    /**
     * Actual regular work is actual work minus actual overtime work, priced at the standard rate
     * with type 0, while actual overtime work is priced with type 3.
     */
    private static CostValue calculateActualRegularCost(ResourceAssignment assignment) {
        return calculateStandardRateCost(assignment, assignment.get(Asn.ACTUAL_WORK.Clone()).subtract(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone()).Clone(), 0);
    }

    private static CostValue calculateActualOvertimeCost(ResourceAssignment assignment) {
        return calculateOvertimeRateCost(assignment, assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone(), 3);
    }

    /**
     * A null assignment or resource yields the decoded-constant cost. Type 2 resources return the
     * stored COST; every other type gets a freshly computed total that is not written back.
     */
    static CostValue resolveCost(ResourceAssignment resourceAssignment) {
        if (resourceAssignment == null || resourceAssignment.getResource() == null) {
            return new CostValue(StringDecoder.decode(new byte[] {}));
        }

        return resourceAssignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 2 ? resourceAssignment.getCostValue(Asn.COST) : calculateTotalCost(resourceAssignment);
    }

    static CostValue resolveRemainingCost(ResourceAssignment resourceAssignment) {
        if (resourceAssignment == null || resourceAssignment.getResource() == null) {
            return new CostValue(StringDecoder.decode(new byte[] {}));
        }

        return calculateRemainingCost(resourceAssignment);
    }

    /**
     * Regular work is total work minus overtime work; this is called only from the fallback in
     * calculateTotalCost.
     */
    private static CostValue calculateRegularWorkCost(ResourceAssignment assignment) {
        return calculateStandardRateCost(assignment, assignment.get(Asn.WORK.Clone()).subtract(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone()).Clone(), 1).copy();
    }

    /**
     * Remaining regular work is remaining work minus remaining overtime work; both remaining
     * helpers pass type 1.
     */
    private static CostValue calculateRemainingRegularCost(ResourceAssignment assignment) {
        return calculateStandardRateCost(assignment, assignment.get(Asn.REMAINING_WORK.Clone()).subtract(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone()).Clone(), 1);
    }

    private static CostValue calculateRemainingOvertimeCost(ResourceAssignment assignment) {
        return calculateOvertimeRateCost(assignment, assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone(), 1);
    }

    /**
     * The work of the assignment between two dates: its timephased data of the given type for a
     * contoured assignment, else the working time of its calendar.
     */
    static ValueAccumulator calculate(ResourceAssignment assignment, DateTimeValue start, DateTimeValue end, int dataType) {
        ValueAccumulator duration = ValueAccumulator.ZERO.copy();
        // Only contour 8 reads timephased data; every other contour asks the assignment's
        // calendar, or the default, for the working time between the dates.
        switch (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue()) {
            case 8:
                Iterator<TimephasedData> iterator = filterByType(assignment.getTimephasedData(), dataType).iterator();
                try {
                    while (iterator.hasNext()) {
                        TimephasedData data = iterator.next();
                        // Include all data that overlaps the timespan.
                        if (!DateTimeValue.greaterOrEqual(data.getStartRaw(), end) && !DateTimeValue.greaterOrEqual(start, data.getFinishRaw())) {
                            // An item counts when it starts before end and finishes after start,
                            // and its whole value is added rather than a share. An item from 8:00
                            // to 12:00 therefore counts fully for a 10:00 to 11:00 window, while
                            // one that finishes exactly at start is left out.
                            duration = ValueAccumulator.add(duration, data.getValueRaw());
                        }
                    }
                } finally {
                    // Disposed only when it is a ClosableIterator, and inside finally so this also
                    // happens when the loop throws.
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                        ((ClosableIterator) iterator).dispose();
                    }
                }

                break;

            default:
                duration = assignment.getCalendarOrDefault().getWorkTimeBetween(start.copy(), end.copy());
                break;
        }
        return duration;
    }

    /**
     * Maps the requested type to the timephased data types kept: 0 keeps type 2, 1 keeps type 1, 2
     * keeps types 1 and 3, and 3 keeps type 3. Any other value throws ArgumentOutOfRangeException
     * before anything is filtered.
     */
    private static AssignmentList<TimephasedData> filterByType(TimephasedDataCollection data, int type) {
        Predicate<TimephasedData> range = null;
        switch (type) {
            case 0:
                range =
                        new Predicate<TimephasedData>() {
                            @Override
                            public boolean test(TimephasedData _d) {
                                return _d.getTimephasedDataType() == 2;
                            }
                        };
                break;

            case 1:
                range =
                        new Predicate<TimephasedData>() {
                            @Override
                            public boolean test(TimephasedData _d) {
                                return _d.getTimephasedDataType() == 1;
                            }
                        };
                break;

            case 2:
                range =
                        new Predicate<TimephasedData>() {
                            @Override
                            public boolean test(TimephasedData _d) {
                                return _d.getTimephasedDataType() == 1 || _d.getTimephasedDataType() == 3;
                            }
                        };
                break;

            case 3:
                range =
                        new Predicate<TimephasedData>() {
                            @Override
                            public boolean test(TimephasedData _d) {
                                return _d.getTimephasedDataType() == 3;
                            }
                        };
                break;

            default:
                throw new ArgumentOutOfRangeException(
                        StringDecoder.decode(new byte[] {}));
        }

        return CollectionUtil.filterByPredicate(data, range);
    }
}
