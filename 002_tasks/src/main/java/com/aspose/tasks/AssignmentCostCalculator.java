package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class AssignmentCostCalculator extends CostCalculator {
   static void applyCostVariance(ResourceAssignment assignment) {
      assignment.set(Asn.COST_VARIANCE.Clone(), TypeUtil.box(assignment.getDecimal(Asn.COST), 15));
      if (assignment.getBaselineCount() != 0) {
         AssignmentBaseline baseline = assignment.getBaselines().getByNumber(0);
         if (baseline != null && CurrencyValue.notEqual(baseline.getCostDecimal(), new CurrencyValue(StringDecoder.decode(new byte[] {})))) {
            assignment.set(Asn.COST_VARIANCE.Clone(), TypeUtil.box(CurrencyValue.subtract(assignment.getDecimal(Asn.COST), baseline.getCostDecimal()), 15));
         }

      }
   }

   private static CurrencyValue computeCostTotal(ResourceAssignment assignment) {
      CurrencyValue perUseCost = CurrencyValue.multiply(assignment.getRate().getCostPerUseDecimal(), TypeUtil.unbox(assignment.get(Asn.UNITS.Clone()), 14)).copy();
      CurrencyValue actualOvertime = actualOvertimeCost(assignment).copy();
      CurrencyValue remainingOvertime = remainingOvertimeCost(assignment).copy();
      CurrencyValue actualStandard = actualStandardCost(assignment).copy();
      CurrencyValue remainingStandard = remainingStandardCost(assignment).copy();
      CurrencyValue actual = CurrencyValue.add(actualOvertime, actualStandard).copy();
      // the per-use cost is actual once work has started, otherwise remaining
      if (TimeSpan.greaterThan(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), TimeSpan.ZERO)) {
         CurrencyValue.add(actual, perUseCost).copyTo(actual);
      }

      CurrencyValue remaining = CurrencyValue.add(remainingOvertime, remainingStandard).copy();
      if (TimeSpan.lessThanOrEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), TimeSpan.ZERO)) {
         CurrencyValue.add(remaining, perUseCost).copyTo(remaining);
      }

      CurrencyValue total = CurrencyValue.add(actual, remaining).copy();
      if (CurrencyValue.equal(total, new CurrencyValue(StringDecoder.decode(new byte[] {})))) {
         if (TimeSpan.greaterThan(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), TimeSpan.ZERO)) {
            totalStandardCost(assignment).copyTo(total);
         }
      }

      return total;
   }

   private static CurrencyValue computeFixedCost(ResourceAssignment assignment) {
      if (assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 2) {
         return new CurrencyValue(StringDecoder.decode(new byte[] {}));
      } else {
         CurrencyValue perUseCost = CurrencyValue.multiply(assignment.getRate().getCostPerUseDecimal(), TypeUtil.unbox(assignment.get(Asn.UNITS.Clone()), 14)).copy();
         CurrencyValue remaining = CurrencyValue.add(remainingOvertimeCost(assignment).copy(), remainingStandardCost(assignment).copy()).copy();
         if (TimeSpan.lessThanOrEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), TimeSpan.ZERO)) {
            CurrencyValue.add(remaining, perUseCost).copyTo(remaining);
         }

         return remaining;
      }
   }

   static CurrencyValue costAt(ResourceAssignment assignment, boolean overtime, Duration duration) {
      return rateCost(assignment, overtime, duration.getTimeSpanValue().copy());
   }

   static CurrencyValue rateCost(ResourceAssignment assignment, boolean overtime, TimeSpan duration) {
      if (assignment == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
      } else if (TimeSpan.equal(duration, TimeSpan.ZERO)) {
         return CurrencyValue.ZERO;
      } else {
         Resource resource = assignment.getResource();
         if (resource == null) {
            return CurrencyValue.ZERO;
         } else {
            int rateFormat = overtime ? (Integer) resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()) : (Integer) resource.get(Rsc.STANDARD_RATE_FORMAT.Clone());
            CurrencyValue rate = (overtime ? resource.getDecimal(Rsc.OVERTIME_RATE) : resource.getDecimal(Rsc.STANDARD_RATE)).copy();
            return costForTimeSpan(duration.copy(), rate.copy(), rateFormat).copy();
         }
      }
   }

   static CurrencyValue costBetween(ResourceAssignment assignment, DateValue start, DateValue finish, TimeSpan duration, boolean overtime) {
      if (assignment == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
      } else {
         return assignment.getResource() == null ? CurrencyValue.ZERO : (overtime ? costForDates(assignment, start.copy(), finish.copy(), duration.copy(), 5) : standardCostForDates(assignment, start.copy(), finish.copy(), duration.copy(), 5));
      }
   }

   static void recalculate(ResourceAssignment assignment) {
      if (assignment != null) {
         if (assignment.getResource() != null) {
            assignment.setRate((Rate) null);
            if (assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 2) {
               setMaterialCosts(assignment);
            } else {
               setWorkCosts(assignment);
            }

            applyCostVariance(assignment);
         }
      }
   }

   private static void setMaterialCosts(ResourceAssignment assignment) {
      assignment.setDecimal(Asn.ACTUAL_COST.Clone(), (new CurrencyValue(StringDecoder.decode(new byte[] {}))).copy());
      assignment.setDecimal(Asn.REMAINING_COST.Clone(), assignment.getDecimal(Asn.COST).copy());
      assignment.setDecimal(Asn.COST.Clone(), CurrencyValue.add(assignment.getDecimal(Asn.ACTUAL_COST), assignment.getDecimal(Asn.REMAINING_COST)).copy());
      assignment.setDecimal(Asn.OVERTIME_COST.Clone(), (new CurrencyValue(StringDecoder.decode(new byte[] {}))).copy());
   }

   private static void setWorkCosts(ResourceAssignment assignment) {
      CurrencyValue perUseCost = CurrencyValue.multiply(assignment.getRate().getCostPerUseDecimal(), TypeUtil.unbox(assignment.get(Asn.UNITS.Clone()), 14)).copy();
      CurrencyValue actualOvertime = actualOvertimeCost(assignment).copy();
      CurrencyValue remainingOvertime = remainingOvertimeCost(assignment).copy();
      CurrencyValue actual = CurrencyValue.add(actualOvertime, actualStandardCost(assignment).copy()).copy();
      CurrencyValue remainingStandard = remainingStandardCost(assignment).copy();
      if (TimeSpan.greaterThan(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), TimeSpan.ZERO)) {
         CurrencyValue.add(actual, perUseCost).copyTo(actual);
      }

      CurrencyValue remaining = CurrencyValue.add(remainingOvertime, remainingStandard).copy();
      if (TimeSpan.lessThanOrEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), TimeSpan.ZERO)) {
         CurrencyValue.add(remaining, perUseCost).copyTo(remaining);
      }

      CurrencyValue total = CurrencyValue.add(actual, remaining).copy();
      CurrencyValue overtimeTotal = CurrencyValue.add(actualOvertime, remainingOvertime).copy();
      assignment.setDecimal(Asn.COST.Clone(), total.copy());
      assignment.setDecimal(Asn.ACTUAL_COST.Clone(), actual.copy());
      assignment.setDecimal(Asn.REMAINING_COST.Clone(), remaining.copy());
      assignment.setDecimal(Asn.OVERTIME_COST.Clone(), overtimeTotal.copy());
      assignment.setDecimal(Asn.ACTUAL_OVERTIME_COST.Clone(), actualOvertime.copy());
      assignment.setDecimal(Asn.REMAINING_OVERTIME_COST.Clone(), remainingOvertime.copy());
   }

   private static CurrencyValue costForAmount(ResourceAssignment assignment, TimeSpan duration, int workType) {
      if (assignment == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
      } else {
         return costForDates(assignment, assignment.getStartDateValue().copy(), assignment.getFinishDateValue().copy(), duration.copy(), workType);
      }
   }

   private static CurrencyValue costForDates(ResourceAssignment assignment, DateValue start, DateValue finish, TimeSpan duration, int workType) {
      if (assignment == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
      } else {
         AssignmentRateSeries series = new AssignmentRateSeries(assignment, assignment.getResource().getRates().getTable(assignment.getCostRateTableType()), start.copy(), finish.copy(), workType);
         return series.isEmpty() ? costForTimeSpan(duration.copy(), assignment.getRate().getOvertimeRateDecimal().copy(), assignment.getRate().getOvertimeRateFormat()) : overtimeCostOf(series);
      }
   }

   private static CurrencyValue standardCostForAmount(ResourceAssignment assignment, TimeSpan duration, int workType) {
      if (assignment == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
      } else {
         return standardCostForDates(assignment, assignment.getStartDateValue().copy(), assignment.getFinishDateValue().copy(), duration.copy(), workType);
      }
   }

   private static CurrencyValue standardCostForDates(ResourceAssignment assignment, DateValue start, DateValue finish, TimeSpan duration, int workType) {
      if (assignment == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
      } else {
         AssignmentRateSeries series = new AssignmentRateSeries(assignment, assignment.getResource().getRates().getTable(assignment.getCostRateTableType()), start.copy(), finish.copy(), workType);
         return series.isEmpty() ? costForTimeSpan(duration.copy(), assignment.getRate().getStandardRateDecimal().copy(), assignment.getRate().getStandardRateFormat()) : standardCostOf(series);
      }
   }

   private static CurrencyValue actualStandardCost(ResourceAssignment assignment) {
      return standardCostForAmount(assignment, assignment.get(Asn.ACTUAL_WORK.Clone()).subtract(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone()).getTimeSpanValue().copy(), 0);
   }

   private static CurrencyValue actualOvertimeCost(ResourceAssignment assignment) {
      return costForAmount(assignment, assignment.getActualOvertimeWork().getTimeSpanValue().copy(), 4);
   }

   static CurrencyValue calculateCost(ResourceAssignment assignment) {
      if (assignment != null && assignment.getResource() != null) {
         return assignment.getResource().get(Rsc.TYPE.Clone()).intValue() == 2 ? assignment.getDecimal(Asn.COST) : computeCostTotal(assignment);
      } else {
         return new CurrencyValue(StringDecoder.decode(new byte[] {}));
      }
   }

   static CurrencyValue calculateRemainingCost(ResourceAssignment assignment) {
      return assignment != null && assignment.getResource() != null ? computeFixedCost(assignment) : new CurrencyValue(StringDecoder.decode(new byte[] {}));
   }

   private static CurrencyValue totalStandardCost(ResourceAssignment assignment) {
      return standardCostForAmount(assignment, assignment.get(Asn.WORK.Clone()).subtract(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone()).getTimeSpanValue().copy(), 2).copy();
   }

   static TimeSpan workAmount(ResourceAssignment assignment, DateValue start, DateValue finish, int workType) {
      TimeSpan total = TimeSpan.ZERO.copy();
      switch(workType) {
      case 0:
         TimeSpan.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)2)).copyTo(total);
         TimeSpan.subtract(total, assignment.workBetween(start.copy(), finish.copy(), (byte)3)).copyTo(total);
         return total;
      case 1:
         TimeSpan.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)1)).copyTo(total);
         return total;
      case 2:
         TimeSpan.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)1)).copyTo(total);
         return total;
      case 3:
         TimeSpan.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)1)).copyTo(total);
         TimeSpan.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)3)).copyTo(total);
         return total;
      case 4:
         TimeSpan.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)3)).copyTo(total);
         return total;
      case 5:
         TimeSpan.add(total, assignment.workBetween(start.copy(), finish.copy(), (byte)81)).copyTo(total);
         return total;
      default:
         return total;
      }
   }

   private static CurrencyValue remainingStandardCost(ResourceAssignment assignment) {
      return standardCostForAmount(assignment, assignment.get(Asn.REMAINING_WORK.Clone()).subtract(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone()).getTimeSpanValue().copy(), 1);
   }

   private static CurrencyValue remainingOvertimeCost(ResourceAssignment assignment) {
      if (assignment.getResource() == null) {
         return new CurrencyValue(StringDecoder.decode(new byte[] {}));
      } else {
         return costForDuration(assignment.getRemainingOvertimeWork().Clone(), assignment.getResource().getOvertimeRateDecimal().copy(), assignment.getResource().getOvertimeRateFormat());
      }
   }
}
