/*
 * Derives a resource's cost fields from its work, rates and per-use charge, and keeps them
 * consistent when that charge changes. calculateCosts writes each cost attribute back to the
 * resource. computeTotalCost runs the same arithmetic without writing anything and returns only
 * the total. setCostPerUse patches the stored totals by the difference in per-use charge instead
 * of recomputing them. All three use computeAssignmentCost for the per-use part and the base
 * class's calculateBasisCost for work times rate, and the writing paths refresh cost variance last
 * because it reads the freshly written COST.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ResourceCostCalculator extends RateCostCalculator {
	/**
	 * Stores COST minus the cost of baseline number 0 as a double in COST_VARIANCE. Without that
	 * baseline, the amount subtracted is a CostValue parsed from a decoded string. For example, a
	 * COST of 500 against a baseline cost of 400 gives 100.
	 */
	private void updateCostVariance(Resource resource) {
		double iValue;
		CostValue zero;
		Baseline baseline = resource.getBaselines().getByNumber(0);
		if (baseline != null)
			zero = baseline.copyCostValue();
		else
			zero = new CostValue(StringDecoder.decode(new byte[]{-119, -9, -10}));
		zero = zero.copy();

		iValue = TypeUtil.toDouble(CostValue.subtract(resource.getCostValue(Rsc.COST), zero), 15);
		resource.set(Rsc.COST_VARIANCE.Clone(), iValue);
	}

	/**
	 * Null resources are ignored. Overtime cost applies the overtime rate to overtime work, and
	 * standard cost applies the standard rate to total work minus overtime work, so overtime hours
	 * are not billed twice.
	 */
	public final void calculateCosts(Resource resource) {
		if (resource == null)
			return;

		CostValue actualOvertimeCost = calculateBasisCost(
				resource.get(Rsc.ACTUAL_OVERTIME_WORK.Clone()).Clone(),
				resource.getCostValue(Rsc.OVERTIME_RATE).copy(),
				resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue()).copy();
		resource.setCostAttribute(Rsc.ACTUAL_OVERTIME_COST.Clone(), actualOvertimeCost.copy());

		CostValue remainingOvertimeCost = calculateBasisCost(
				resource.get(Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone(),
				resource.getCostValue(Rsc.OVERTIME_RATE).copy(),
				resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue()).copy();
		resource.setCostAttribute(Rsc.REMAINING_OVERTIME_COST.Clone(), remainingOvertimeCost.copy());

		// Actual work includes overtime, so overtime is subtracted before the standard rate
		// applies. With 10h actual and 2h overtime, 8h go at the standard rate, and the 2h
		// overtime cost computed above is added in the next step.
		CostValue actualCost = calculateBasisCost(resource.get(Rsc.ACTUAL_WORK.Clone())
						.subtract(resource.get(Rsc.ACTUAL_OVERTIME_WORK.Clone()).Clone()).Clone(),
				resource.getCostValue(Rsc.STANDARD_RATE).copy(),
				resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue()).copy();

		resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(), CostValue.add(actualCost, actualOvertimeCost).copy());

		CostValue remainingCost = calculateBasisCost(resource.get(Rsc.REMAINING_WORK.Clone())
						.subtract(resource.get(Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone()).Clone(),
				resource.getCostValue(Rsc.STANDARD_RATE).copy(),
				resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue()).copy();
		resource.setCostAttribute(Rsc.REMAINING_COST.Clone(),
				CostValue.add(remainingCost, remainingOvertimeCost).copy());

		// The per-use charge goes to actual cost once any actual work is recorded, and otherwise
		// to remaining cost. The ACTUAL_COST and REMAINING_COST read here are the values written
		// just above.
		CostValue costPerUse = computeAssignmentCost(resource).copy();

		if (resource.get(Rsc.ACTUAL_WORK.Clone()).getTimeSpanCopy().getTotalValue() > 0.0) {
			resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(),
					CostValue.add(resource.getCostValue(Rsc.ACTUAL_COST), costPerUse).copy());
		} else {
			resource.setCostAttribute(Rsc.REMAINING_COST.Clone(),
					CostValue.add(resource.getCostValue(Rsc.REMAINING_COST), costPerUse).copy());
		}

		// COST and OVERTIME_COST are sums of attributes written earlier in this method, so these
		// writes must come after them.
		resource.setCostAttribute(Rsc.COST.Clone(), CostValue
				.add(resource.getCostValue(Rsc.ACTUAL_COST), resource.getCostValue(Rsc.REMAINING_COST))
				.copy());
		resource.setCostAttribute(Rsc.OVERTIME_COST.Clone(), CostValue
				.add(resource.getCostValue(Rsc.ACTUAL_OVERTIME_COST),
						resource.getCostValue(Rsc.REMAINING_OVERTIME_COST))
				.copy());

		// Runs last because the variance reads the COST just written.
		updateCostVariance(resource);
	}

	/**
	 * Mirrors calculateCosts without touching the resource and returns actual plus remaining cost,
	 * including the per-use charge. A null resource yields a CostValue parsed from a decoded
	 * string.
	 */
	public final CostValue computeTotalCost(Resource resource) {
		if (resource == null)
			return new CostValue(StringDecoder.decode(new byte[]{-119}));

		CostValue actualOvertimeCost = calculateBasisCost(resource.get(Rsc.ACTUAL_OVERTIME_WORK.Clone()).Clone(),
				resource.getCostValue(Rsc.OVERTIME_RATE).copy(),
				resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue()).copy();

		CostValue remainingOvertimeCost = calculateBasisCost(
				resource.get(Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone(),
				resource.getCostValue(Rsc.OVERTIME_RATE).copy(),
				resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue()).copy();

		CostValue actualCost = calculateBasisCost(resource.get(Rsc.ACTUAL_WORK.Clone())
						.subtract(resource.get(Rsc.ACTUAL_OVERTIME_WORK.Clone()).Clone()).Clone(),
				resource.getCostValue(Rsc.STANDARD_RATE).copy(),
				resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue());

		actualCost = CostValue.add(actualCost, actualOvertimeCost).copy();

		CostValue remainingCost = calculateBasisCost(resource.get(Rsc.REMAINING_WORK.Clone())
						.subtract(resource.get(Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone()).Clone(),
				resource.getCostValue(Rsc.STANDARD_RATE).copy(),
				resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue());

		remainingCost = CostValue.add(remainingCost, remainingOvertimeCost).copy();

		CostValue costPerUse = computeAssignmentCost(resource).copy();

		// Same split as in calculateCosts: the per-use charge goes to the actual side only when
		// actual work is positive.
		if (ValueAccumulator.greaterThan(resource.get(Rsc.ACTUAL_WORK.Clone()).getTimeSpanCopy(), ValueAccumulator.ZERO))
			CostValue.add(actualCost, costPerUse).copyTo(actualCost);
		else
			CostValue.add(remainingCost, costPerUse).copyTo(remainingCost);

		return CostValue.add(actualCost, remainingCost).copy();
	}

	private static CostValue computeAssignmentCost(Resource resource) {
		return computeAssignmentCost(resource, resource.getCostValue(Rsc.COST_PER_USE));
	}

	/**
	 * Multiplies the per-use charge by the summed UNITS of all assignments. With a charge of 10
	 * and units of 1.0 and 0.5, the result is 15. With no assignments the sum stays 0.
	 */
	private static CostValue computeAssignmentCost(Resource resource, CostValue costPerUse) {
		double sumUnits = 0;

		for (int i = 0; i < resource.getAssignments().size(); ++i)
			sumUnits = sumUnits + resource.getAssignments().getByIndex(i).get(Asn.UNITS.Clone()).doubleValue();

		return CostValue.multiply(costPerUse, TypeUtil.toDecimal(sumUnits, 14));
	}

	/**
	 * Replaces the per-use charge and shifts COST, plus either ACTUAL_COST or REMAINING_COST, by
	 * the difference between the old and new per-use amounts. It then recosts every assignment and
	 * the variance. A null resource or an unchanged value returns at once.
	 */
	public final void setCostPerUse(Resource resource, CostValue costPerUse) {
		if (resource == null)
			return;

		CostValue costPerUseOld = resource.getCostValue(Rsc.COST_PER_USE);
		if (CostValue.areEqual(costPerUseOld, costPerUse))
			return;

		// All edits run inside a ProjectScope on the parent project, which is closed when the
		// block exits, including on the early return.
		try (ProjectScope t = new ProjectScope(resource.getParentProject())) {
			// With no assignments there is nothing to patch, so the value is stored and the whole
			// project is recalculated instead.
			if (resource.getAssignments().size() == 0) {
				resource.setCostAttribute(Rsc.COST_PER_USE.Clone(), costPerUse.copy());
				resource.getParentProject().getCalculator().recalculate();
				return;
			}

			// A MIN_VALUE charge is replaced first so that the old amount below is computed from
			// that replacement.
			if (CostValue.areEqual(resource.getCostValue(Rsc.COST_PER_USE), CostValue.MIN_VALUE))
				resource.setCostAttribute(Rsc.COST_PER_USE.Clone(),
						new CostValue(StringDecoder.decode(new byte[]{-119})).copy());

			// Example: changing the charge from 10 to 12 with units summing to 2 gives an old
			// amount of 20 and a new one of 24. A COST of 500 becomes 480 here and 504 after the
			// new amount is added.
			CostValue oldAmount = computeAssignmentCost(resource).copy();
			CostValue newAmount = computeAssignmentCost(resource, costPerUse).copy();

			resource.setCostAttribute(Rsc.COST.Clone(), CostValue
					.subtract(resource.getCostValue(Rsc.COST), oldAmount).copy());

			// The per-use amount is swapped on the actual side when actual cost is positive, and
			// otherwise on the remaining side.
			if (CostValue.greaterThan(resource.getCostValue(Rsc.ACTUAL_COST),
					TypeUtil.toDecimal(0, 9))) {
				resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(),
						CostValue.subtract(resource.getCostValue(Rsc.ACTUAL_COST),
								oldAmount).copy());
				resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(),
						CostValue.add(resource.getCostValue(Rsc.ACTUAL_COST), newAmount).copy());
			} else {
				resource.setCostAttribute(Rsc.REMAINING_COST.Clone(),
						CostValue.subtract(resource.getCostValue(Rsc.REMAINING_COST),
								oldAmount).copy());
				resource.setCostAttribute(Rsc.REMAINING_COST.Clone(),
						CostValue.add(resource.getCostValue(Rsc.REMAINING_COST), newAmount).copy());
			}

			resource.setCostAttribute(Rsc.COST_PER_USE.Clone(), costPerUse.copy());
			resource.setCostAttribute(Rsc.COST.Clone(),
					CostValue.add(resource.getCostValue(Rsc.COST), newAmount).copy());

			// Each assignment is updated only after the new charge is stored on the resource. The
			// finally block disposes a closable iterator even if an update throws.
			AssignmentCostCalculator ac = new AssignmentCostCalculator();
			Iterator iterator = resource.getAssignments().iterator();
			try {
				while (iterator.hasNext())
					ac.updateCosts((ResourceAssignment) iterator.next());
			} finally {
				// release the iterator if it holds resources
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator) iterator).dispose();
			}
			updateCostVariance(resource);
		}
	}
}
