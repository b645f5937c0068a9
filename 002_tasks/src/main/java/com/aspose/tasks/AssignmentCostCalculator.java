/*
 * Derives an assignment's cost fields from its resource, its rates and its work amounts.
 * recalculate is the entry point that writes results. It clears the rate. For resources of type 2
 * it moves the stored cost into remaining cost; for other resources it prices actual and remaining
 * standard and overtime work and stores the sums. It then refreshes cost variance. calculateCost
 * and calculateRemainingCost compute the same sums without storing them. Standard work and actual
 * overtime work are priced through rate series over a date range, with a single-rate fallback when
 * a series is empty.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class AssignmentCostCalculator extends CostCalculator {
   /**
    * Variance starts as the whole current cost. It is replaced by cost minus baseline cost only
    * when baseline number 0 exists and its cost differs from the comparison CostValue built on the
    * check line. For example, a cost of 150 against a baseline of 100 gives 50.
    */
   static void applyCostVariance(ResourceAssignment assignment) {
      assignment.set(Asn.COST_VARIANCE.Clone(), TypeUtil.toDouble(assignment.getDecimal(Asn.COST), 15));
      if (assignment.getBaselineCount() != 0) {
         AssignmentBaseline baseline = assignment.getBaselines().getByNumber(0);
         if (baseline != null && CostValue.notEqual(baseline.getCostDecimal(), new CostValue(StringDecoder.decode(new byte[] {})))) {
            assignment.set(Asn.COST_VARIANCE.Clone(), TypeUtil.toDouble(CostValue.subtract(assignment.getDecimal(Asn.COST), baseline.getCostDecimal()), 15));
         }

      }
   }

   /**
    * Sums the same actual and remaining parts as setWorkCosts, but returns the result without
    * writing any field, and adds one fallback at the end.
    */
   private static CostValue computeCostTotal(ResourceAssignment assignment) {
      // Per-use cost scales with units: a per-use cost of 10 at 2 units gives 20.
      CostValue perUseCost = CostValue.multiply(assignment.getRate().getCostPerUseDecimal(), TypeUtil.toDecimal(assignment.get(Asn.UNITS.Clone()), 14)).copy();
      CostValue actualOvertime = actualOvertimeCost(assignment).copy();
      CostValue remainingOvertime = remainingOvertimeCost(assignment).copy();
      CostValue actualStandard = actualStandardCost(assignment).copy();
      CostValue remainingStandard = remainingStandardCost(assignment).copy();
      CostValue actual = CostValue.add(actualOvertime, actualStandard).copy();
      // the per-use cost is actual once work has started, otherwise remaining
      if (ValueAccumulator.greaterThan(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
         CostValue.add(actual, perUseCost).copyTo(actual);
      }

      CostValue remaining = CostValue.add(remainingOvertime, remainingStandard).copy();
      // lessOrEqual is the exact complement of the greaterThan test above, so per-use cost is
      // counted in exactly one bucket. With ACTUAL_WORK at ZERO it goes to remaining.
      if (ValueAccumulator.lessOrEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
         CostValue.add(remaining, perUseCost).copyTo(remaining);
      }

      CostValue total = CostValue.add(actual, remaining).copy();
      // When actual plus remaining equals the comparison CostValue yet WORK is still above ZERO,
      // the total is recomputed from standard work over the whole assignment (WORK minus
      // OVERTIME_WORK).
      if (CostValue.areEqual(total, new CostValue(StringDecoder.decode(new byte[] {})))) {
         if (ValueAccumulator.greaterThan(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            totalStandardCost(assignment).copyTo(total);
         }
      }

      return total;
   }

   /**
    * Returns only the remaining part of the cost: remaining overtime plus remaining standard, plus
    * per-use cost while no actual work is recorded. Resources of type 2 get a CostValue built from
    * a decoded string instead.
    */
   private static CostValue computeFixedCost(ResourceAssignment assignment) {
      if (assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 2) {
         return new CostValue(StringDecoder.decode(new byte[] {}));
      } else {
         CostValue perUseCost = CostValue.multiply(assignment.getRate().getCostPerUseDecimal(), TypeUtil.toDecimal(assignment.get(Asn.UNITS.Clone()), 14)).copy();
         CostValue remaining = CostValue.add(remainingOvertimeCost(assignment).copy(), remainingStandardCost(assignment).copy()).copy();
         if (ValueAccumulator.lessOrEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            CostValue.add(remaining, perUseCost).copyTo(remaining);
         }

         return remaining;
      }
   }

   /**
    * Unwraps the Duration into a copied time span and delegates to rateCost.
    */
   static CostValue costAt(ResourceAssignment assignment, boolean overtime, Duration duration) {
      return rateCost(assignment, overtime, duration.getTimeSpanValue().copy());
   }

   /**
    * Prices a time span at the resource's own standard or overtime rate and that rate's format,
    * not through a rate series. A null assignment throws. A duration equal to ZERO returns
    * CostValue.ZERO before the resource is read, and a missing resource also returns
    * CostValue.ZERO.
    */
   static CostValue rateCost(ResourceAssignment assignment, boolean overtime, ValueAccumulator duration) {
      if (assignment == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
      } else if (ValueAccumulator.areEqual(duration, ValueAccumulator.ZERO)) {
         return CostValue.ZERO;
      } else {
         Resource resource = assignment.getResource();
         if (resource == null) {
            return CostValue.ZERO;
         } else {
            int rateFormat = overtime ? (Integer) resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()) : (Integer) resource.get(Rsc.STANDARD_RATE_FORMAT.Clone());
            CostValue rate = (overtime ? resource.getDecimal(Rsc.OVERTIME_RATE) : resource.getDecimal(Rsc.STANDARD_RATE)).copy();
            return costForTimeSpan(duration.copy(), rate.copy(), rateFormat).copy();
         }
      }
   }

   /**
    * Prices an explicit date range rather than the assignment's own start and finish. Both
    * branches pass work type 5 to the rate-series helpers. A null resource yields CostValue.ZERO
    * before either helper could dereference it.
    */
   static CostValue costBetween(ResourceAssignment assignment, DateTimeValue start, DateTimeValue finish, ValueAccumulator duration, boolean overtime) {
      if (assignment == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
      } else {
         return assignment.getResource() == null ? CostValue.ZERO : (overtime ? costForDates(assignment, start.copy(), finish.copy(), duration.copy(), 5) : standardCostForDates(assignment, start.copy(), finish.copy(), duration.copy(), 5));
      }
   }

   /**
    * Does nothing for a null assignment or for one without a resource.
    */
   static void recalculate(ResourceAssignment assignment) {
      if (assignment != null) {
         if (assignment.getResource() != null) {
            // The stored rate is reset before the cost setters run; setWorkCosts and the rate
            // helpers read getRate() after this point.
            assignment.setRate((Rate) null);
            if (assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 2) {
               setMaterialCosts(assignment);
            } else {
               setWorkCosts(assignment);
            }

            // Variance runs last because it reads the COST value that the branch above has just
            // written.
            applyCostVariance(assignment);
         }
      }
   }

   /**
    * The old COST is copied into REMAINING_COST before COST is rewritten as ACTUAL_COST plus
    * REMAINING_COST, so these steps must keep this order. Overtime cost is built from the same
    * decoded string as actual cost.
    */
   private static void setMaterialCosts(ResourceAssignment assignment) {
      assignment.setDecimal(Asn.ACTUAL_COST.Clone(), (new CostValue(StringDecoder.decode(new byte[] {}))).copy());
      assignment.setDecimal(Asn.REMAINING_COST.Clone(), assignment.getDecimal(Asn.COST).copy());
      assignment.setDecimal(Asn.COST.Clone(), CostValue.add(assignment.getDecimal(Asn.ACTUAL_COST), assignment.getDecimal(Asn.REMAINING_COST)).copy());
      assignment.setDecimal(Asn.OVERTIME_COST.Clone(), (new CostValue(StringDecoder.decode(new byte[] {}))).copy());
   }

   /**
    * Writes six cost fields from one set of computed parts, so the stored COST equals ACTUAL_COST
    * plus REMAINING_COST, and OVERTIME_COST equals actual plus remaining overtime. Example: actual
    * 100, remaining 50 and a per-use cost of 20 with actual work started give an actual cost of
    * 120 and a cost of 170.
    */
   private static void setWorkCosts(ResourceAssignment assignment) {
      CostValue perUseCost = CostValue.multiply(assignment.getRate().getCostPerUseDecimal(), TypeUtil.toDecimal(assignment.get(Asn.UNITS.Clone()), 14)).copy();
      CostValue actualOvertime = actualOvertimeCost(assignment).copy();
      CostValue remainingOvertime = remainingOvertimeCost(assignment).copy();
      CostValue actual = CostValue.add(actualOvertime, actualStandardCost(assignment).copy()).copy();
      CostValue remainingStandard = remainingStandardCost(assignment).copy();
      if (ValueAccumulator.greaterThan(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
         CostValue.add(actual, perUseCost).copyTo(actual);
      }

      CostValue remaining = CostValue.add(remainingOvertime, remainingStandard).copy();
      if (ValueAccumulator.lessOrEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
         CostValue.add(remaining, perUseCost).copyTo(remaining);
      }

      CostValue total = CostValue.add(actual, remaining).copy();
      CostValue overtimeTotal = CostValue.add(actualOvertime, remainingOvertime).copy();
      assignment.setDecimal(Asn.COST.Clone(), total.copy());
      assignment.setDecimal(Asn.ACTUAL_COST.Clone(), actual.copy());
      assignment.setDecimal(Asn.REMAINING_COST.Clone(), remaining.copy());
      assignment.setDecimal(Asn.OVERTIME_COST.Clone(), overtimeTotal.copy());
      assignment.setDecimal(Asn.ACTUAL_OVERTIME_COST.Clone(), actualOvertime.copy());
      assignment.setDecimal(Asn.REMAINING_OVERTIME_COST.Clone(), remainingOvertime.copy());
   }

   /**
    * Prices an overtime work amount over the assignment's own start and finish dates.
    */
   private static CostValue costForAmount(ResourceAssignment assignment, ValueAccumulator duration, int workType) {
      if (assignment == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
      } else {
         return costForDates(assignment, assignment.getStartDateValue().copy(), assignment.getFinishDateValue().copy(), duration.copy(), workType);
      }
   }

   /**
    * Builds a rate series from the resource's rate table, chosen by the assignment's cost rate
    * table type, over start to finish. If the series is empty, it prices the whole duration at the
    * overtime rate and format of the assignment rate. The resource must be non-null; every caller
    * in this class checks it first.
    */
   private static CostValue costForDates(ResourceAssignment assignment, DateTimeValue start, DateTimeValue finish, ValueAccumulator duration, int workType) {
      if (assignment == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
      } else {
         AssignmentRateSeries series = new AssignmentRateSeries(assignment, assignment.getResource().getRates().getTable(assignment.getCostRateTableType()), start.copy(), finish.copy(), workType);
         return series.isEmpty() ? costForTimeSpan(duration.copy(), assignment.getRate().getOvertimeRateDecimal().copy(), assignment.getRate().getOvertimeRateFormat()) : overtimeCostOf(series);
      }
   }

   /**
    * Prices a standard work amount over the assignment's own start and finish dates.
    */
   private static CostValue standardCostForAmount(ResourceAssignment assignment, ValueAccumulator duration, int workType) {
      if (assignment == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
      } else {
         return standardCostForDates(assignment, assignment.getStartDateValue().copy(), assignment.getFinishDateValue().copy(), duration.copy(), workType);
      }
   }

   /**
    * Uses the same series as costForDates but prices at standard rates. When the series is empty
    * it falls back to the standard rate and format of the assignment rate.
    */
   private static CostValue standardCostForDates(ResourceAssignment assignment, DateTimeValue start, DateTimeValue finish, ValueAccumulator duration, int workType) {
      if (assignment == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
      } else {
         AssignmentRateSeries series = new AssignmentRateSeries(assignment, assignment.getResource().getRates().getTable(assignment.getCostRateTableType()), start.copy(), finish.copy(), workType);
         return series.isEmpty() ? costForTimeSpan(duration.copy(), assignment.getRate().getStandardRateDecimal().copy(), assignment.getRate().getStandardRateFormat()) : standardCostOf(series);
      }
   }

   /**
    * The standard part of actual work is ACTUAL_WORK minus ACTUAL_OVERTIME_WORK, priced with work
    * type 0; for example, 10h of actual work with 2h of overtime prices 8h.
    */
   private static CostValue actualStandardCost(ResourceAssignment assignment) {
      return standardCostForAmount(assignment, assignment.get(Asn.ACTUAL_WORK.Clone()).subtract(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone()).getTimeSpanValue().copy(), 0);
   }

   /**
    * Actual overtime work is priced with work type 4 through the overtime rate series.
    */
   private static CostValue actualOvertimeCost(ResourceAssignment assignment) {
      return costForAmount(assignment, assignment.getActualOvertimeWork().getTimeSpanValue().copy(), 4);
   }

   /**
    * Type 2 resources return the stored COST unchanged, and other resources get a freshly computed
    * total. A null assignment or resource returns a CostValue built from a decoded string.
    */
   static CostValue calculateCost(ResourceAssignment assignment) {
      if (assignment != null && assignment.getResource() != null) {
         return assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 2 ? assignment.getDecimal(Asn.COST) : computeCostTotal(assignment);
      } else {
         return new CostValue(StringDecoder.decode(new byte[] {}));
      }
   }

   /**
    * Returns computeFixedCost for an assignment that has a resource, otherwise a CostValue built
    * from a decoded string.
    */
   static CostValue calculateRemainingCost(ResourceAssignment assignment) {
      return assignment != null && assignment.getResource() != null ? computeFixedCost(assignment) : new CostValue(StringDecoder.decode(new byte[] {}));
   }

   /**
    * Standard work over the whole assignment is WORK minus OVERTIME_WORK with work type 2; within
    * this class it is used only as the fallback in computeCostTotal.
    */
   private static CostValue totalStandardCost(ResourceAssignment assignment) {
      return standardCostForAmount(assignment, assignment.get(Asn.WORK.Clone()).subtract(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone()).getTimeSpanValue().copy(), 2).copy();
   }

   /**
    * Maps a work type to one or two workBetween queries over the range. Type 0 is code 2 minus
    * code 3, and types 1 and 2 both use code 1. Type 3 is code 1 plus code 3, type 4 is code 3 and
    * type 5 is code 81. Any other type returns ZERO.
    */
   static ValueAccumulator workAmount(ResourceAssignment assignment, DateTimeValue start, DateTimeValue finish, int workType) {
      // Starts from a copy of ZERO, so the copyTo calls below write into a local value and not
      // into the shared constant.
      ValueAccumulator total = ValueAccumulator.ZERO.copy();
      switch(workType) {
      case 0:
         ValueAccumulator.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)2)).copyTo(total);
         ValueAccumulator.subtract(total, assignment.workBetween(start.copy(), finish.copy(), (byte)3)).copyTo(total);
         return total;
      case 1:
         ValueAccumulator.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)1)).copyTo(total);
         return total;
      case 2:
         ValueAccumulator.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)1)).copyTo(total);
         return total;
      case 3:
         ValueAccumulator.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)1)).copyTo(total);
         ValueAccumulator.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)3)).copyTo(total);
         return total;
      case 4:
         ValueAccumulator.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)3)).copyTo(total);
         return total;
      case 5:
         ValueAccumulator.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)81)).copyTo(total);
         return total;
      default:
         return total;
      }
   }

   /**
    * Remaining standard work is REMAINING_WORK minus REMAINING_OVERTIME_WORK, priced with work
    * type 1.
    */
   private static CostValue remainingStandardCost(ResourceAssignment assignment) {
      return standardCostForAmount(assignment, assignment.get(Asn.REMAINING_WORK.Clone()).subtract(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone()).getTimeSpanValue().copy(), 1);
   }

   /**
    * Remaining overtime is priced in one step with costForDuration at the resource's own overtime
    * rate and format, not through the assignment rate or a rate series. Without a resource it
    * returns a CostValue built from a decoded string.
    */
   private static CostValue remainingOvertimeCost(ResourceAssignment assignment) {
      if (assignment.getResource() == null) {
         return new CostValue(StringDecoder.decode(new byte[] {}));
      } else {
         return costForDuration(assignment.getRemainingOvertimeWork().Clone(), assignment.getResource().getOvertimeRateDecimal().copy(), assignment.getResource().getOvertimeRateFormat());
      }
   }
}
