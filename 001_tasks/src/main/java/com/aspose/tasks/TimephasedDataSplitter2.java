/*
 * Splits work or cost over a time span into TimephasedData records and inserts them into a
 * collection, using the calendar to measure working time. distributeWork and distributeCost move a
 * cursor from start toward the end. For each step they ask nextSegmentByRate or nextSegment for
 * the segment's end and type, and give the segment a share in proportion to the working time it
 * covers; the final segment takes whatever is left. distributeAssignmentWork turns a cumulative
 * rate table into per-interval amounts for distributeWork, and distributeFixedCost takes its
 * records from TimephasedWorkIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;

final class TimephasedDataSplitter2 {
   /**
    * Passed to every insert; the only public constructor sets it to false.
    */
   private final boolean allowOverlap;
   private final Calendar calendar;

   public TimephasedDataSplitter2(Calendar calendar) {
      this(calendar, false);
   }

   private TimephasedDataSplitter2(Calendar cal, boolean anAllowOverlap) {
      calendar = cal;
      allowOverlap = anAllowOverlap;
   }

   /**
    * Chooses the end date and type of the next cost segment. A 24-hour estimate gives one type-4
    * segment ending 24 hours after start. Otherwise the segment runs to finish as type 2 in three
    * cases: start and finish share a date, the remaining cost exceeds one month, or the next
    * working start falls before finish on finish's date. A span under one day ends one day later
    * as type 2; anything else ends one month later as type 0.
    */
   private TimephasedDataSplitter2.TimephasedSegment nextSegment(DateTimeValue start, DateTimeValue finish, ValueAccumulator estimatedDuration, ValueAccumulator remainingCost) {
      if (ValueAccumulator.areEqual(estimatedDuration, DateShiftUtil.twentyFourHours)) {
         return new TimephasedDataSplitter2.TimephasedSegment(DateTimeValue.add(start, DateShiftUtil.twentyFourHours).copy(), (byte)4);
      } else {
         DateTimeValue nextStart = this.calendar.nextWorkingStart(start.copy()).copy();
         DateTimeValue nextValue = new DateTimeValue();
         boolean sameWorkDay = DateTimeValue.lessThan(nextStart, finish) && DateTimeValue.sameDate(nextStart.copy(), finish.copy());
         byte type;
         if (DateTimeValue.sameDate(start.copy(), finish.copy()) || ValueAccumulator.greaterThan(remainingCost, DateShiftUtil.oneMonth) || sameWorkDay) {
            finish.copyTo(nextValue);
            type = 2;
         } else if (ValueAccumulator.lessThan(estimatedDuration, DateShiftUtil.oneDay)) {
            DateTimeValue.add(start, DateShiftUtil.oneDay).copyTo(nextValue);
            type = 2;
         } else {
            DateTimeValue.add(start, DateShiftUtil.oneMonth).copyTo(nextValue);
            type = 0;
         }

         return new TimephasedDataSplitter2.TimephasedSegment(nextValue.copy(), type);
      }
   }

   /**
    * Same choice for work, with these differences. A 24-hour estimate ends at the calculator's
    * next working start. The segment runs to finish when the remaining work is within 1e-5 of
    * zero, or when the next working start lies after finish on the same date. The fallback step is
    * one minute rather than one month.
    */
   private TimephasedDataSplitter2.TimephasedSegment nextSegmentByRate(DateTimeValue start, DateTimeValue finish, ValueAccumulator estimatedDuration, double remainingWork) {
      if (ValueAccumulator.areEqual(estimatedDuration, DateShiftUtil.twentyFourHours)) {
         return new TimephasedDataSplitter2.TimephasedSegment(TimephasedCostCalculator.nextWorkingStart(start.copy(), this.calendar).copy(), (byte)4);
      } else {
         DateTimeValue nextStart = this.calendar.nextWorkingStart(start.copy()).copy();
         DateTimeValue nextValue = new DateTimeValue();
         boolean sameWorkDay = DateTimeValue.greaterThan(nextStart, finish) && DateTimeValue.sameDate(nextStart.copy(), finish.copy());
         byte type;
         if (DateTimeValue.sameDate(start.copy(), finish.copy()) || CollectionUtil.withinTolerance(0.0, remainingWork, 1.0E-5) || sameWorkDay) {
            finish.copyTo(nextValue);
            type = 2;
         } else if (ValueAccumulator.lessThan(estimatedDuration, DateShiftUtil.oneDay)) {
            DateTimeValue.add(start, DateShiftUtil.oneDay).copyTo(nextValue);
            type = 2;
         } else {
            DateTimeValue.add(start, ValueAccumulator.fromMinutes(1.0)).copyTo(nextValue);
            type = 0;
         }

         return new TimephasedDataSplitter2.TimephasedSegment(nextValue.copy(), type);
      }
   }

   /**
    * Snaps values within 1e-5 of zero to exactly 0, so 3e-6 becomes 0 and rounding residue never
    * becomes a tiny record.
    */
   private static double clampNearZero(double value) {
      return CollectionUtil.withinTolerance(value, 0.0, 1.0E-5) ? 0.0 : value;
   }

   public final void distributeWork(TimephasedDataCollection collection, DateTimeValue start, DateTimeValue finish, double work, int uid, byte type, boolean isLast) {
      label70:
      {
         DateTimeValue segStart = new DateTimeValue(start.getTicks());
         // When the span holds no working time, workPerTick stays 0 and segment shares come only
         // from the remaining-work rule.
         long totalWorkTicks = this.calendar.getWorkTimeBetween(start.copy(), finish.copy()).getTicks();
         double workPerTick = 0.0;
         if (totalWorkTicks > 0L) {
            workPerTick = work * ValueAccumulator.fromMinutes(1.0).getTotalMinutes() / totalWorkTicks;
         }

         double remaining = work;
         ValueAccumulator duration = new ValueAccumulator();

         // Loops while the span from segStart to finish is under one month, recomputing that span
         // on each pass.
         while (ValueAccumulator.lessThan(duration = DateTimeValue.subtract(finish, segStart), DateShiftUtil.oneMonth)) {
            // On the last interval, once at least 24 hours remain, everything still unassigned
            // goes into a single type-4 record and the method ends.
            if (isLast && ValueAccumulator.greaterOrEqual(duration, DateShiftUtil.twentyFourHours)) {
               collection.insert(new TimephasedData(uid, segStart.copy(), finish.copy(), remaining, (byte)4, type), this.allowOverlap);
               break label70;
            }

            TimephasedDataSplitter2.TimephasedSegment t = this.nextSegmentByRate(segStart.copy(), finish.copy(), duration.copy(), remaining).copy();
            ValueAccumulator ticks = this.calendar.getWorkTimeBetween(segStart.copy(), t.getDate().copy()).copy();
            // A segment's share is its working minutes times workPerTick. If finish comes less
            // than a month after the segment end, the segment takes all remaining work instead, so
            // leftover rounding lands there.
            double segWork = ticks.getTotalMinutes() * workPerTick;
            if (DateTimeValue.lessThan(finish, DateTimeValue.add(t.getDate(), DateShiftUtil.oneMonth))) {
               segWork = remaining;
            }

            remaining -= segWork;
            remaining = clampNearZero(remaining);
            segWork = clampNearZero(segWork);
            collection.insert(new TimephasedData(uid, segStart.copy(), t.getDate().copy(), segWork, t.getType(), type), this.allowOverlap);
            // The next segment starts where this one ended.
            t.getDate().copyTo(segStart);
         }

         return;
      }
   }

   public final void distributeAssignmentWork(TimephasedDataCollection collection, RateList table, int uid, byte type) {
      // A null or empty table produces nothing.
      if (table != null && table.getCount() != 0) {
         // Every entry except the last whose start the calendar reports as containing working time
         // has that start moved to calendar.nextWorkingStart.
         for(int i = 0; i < table.getItems().size() - 1; ++i) {
            NonNegativeQuantity current = (NonNegativeQuantity)table.getItems().get(i);
            if (this.calendar.containsWorkingTime(current.getStart().copy())) {
               DateTimeValue workStart = this.calendar.nextWorkingStart(current.getStart().copy());
               current.setStart(workStart.copy());
            }
         }

         int cnt = table.getCount();
         double accumulated = 0.0;

         // Amounts are cumulative, so each interval gets its amount minus the previous one. For
         // amounts 10, 25 and 40, the two intervals get 10 and 15; the last entry only marks the
         // final end date.
         for(int i = 0; i < cnt - 1; ++i) {
            NonNegativeQuantity current = (NonNegativeQuantity)table.getItems().get(i);
            DateTimeValue start = current.getStart().copy();
            DateTimeValue endDate = ((NonNegativeQuantity)table.getItems().get(i + 1)).getStart().copy();
            double amount = current.getAmount();
            double delta = amount - accumulated;
            accumulated = amount;
            // isLast is true only for the final interval, i == cnt - 2.
            this.distributeWork(collection, start.copy(), endDate.copy(), delta, uid, type, i == cnt - 2);
         }

      }
   }

   public final void distributeCost(TimephasedDataCollection collection, DateTimeValue start, DateTimeValue end, ValueAccumulator cost, int uid, byte type, boolean isLast) {
      // Does nothing when end is before start or the cost is zero.
      if (!DateTimeValue.lessThan(end, start) && !ValueAccumulator.areEqual(cost, ValueAccumulator.ZERO)) {
         long totalTicks = this.calendar.getWorkTimeBetween(start.copy(), end.copy()).getTicks();
         double perTick = 0.0;
         if (totalTicks > 0L) {
            perTick = (double)cost.getTotalMinutes() / (double)totalTicks;
         }

         DateTimeValue cursor = start.copy();
         ValueAccumulator remaining = cost.copy();
         ValueAccumulator duration = new ValueAccumulator();

         while (ValueAccumulator.lessThan(duration = DateTimeValue.subtract(end, cursor), DateShiftUtil.oneMonth)) {
            if (isLast && ValueAccumulator.greaterOrEqual(duration, DateShiftUtil.twentyFourHours)) {
               collection.insert(new TimephasedData(uid, cursor.copy(), end.copy(), remaining.copy(), (byte)4, type), this.allowOverlap);
               return;
            }

            TimephasedDataSplitter2.TimephasedSegment t = this.nextSegment(cursor.copy(), end.copy(), duration.copy(), remaining.copy()).copy();
            // A segment's cost is its working ticks times perTick, cut to a long. When end lies
            // within a month after the segment end, the segment takes the whole remaining cost
            // instead.
            ValueAccumulator assignCost = (DateTimeValue.lessThan(end, DateTimeValue.add(t.getDate(), DateShiftUtil.oneMonth)) ? remaining : new ValueAccumulator(TypeUtil.toLong(this.calendar.getWorkTimeBetween(cursor.copy(), t.getDate().copy()).getTicks() * perTick, 14))).copy();
            remaining = ValueAccumulator.subtract(remaining, assignCost).copy();
            collection.insert(new TimephasedData(uid, cursor.copy(), t.getDate().copy(), assignCost.copy(), t.getType(), type), this.allowOverlap);
            t.getDate().copyTo(cursor);
         }

      }
   }

   public final void distributeFixedCost(TimephasedDataCollection collection, CalendarSegmentBuilder table, int uid, byte type) {
      if (table != null && table.getCount() != 0) {
         // A finished table is rejected with InvalidOperationException.
         if (table.isFinished()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
         } else {
            OriginWeight last = (OriginWeight)table.getItems().get(table.getCount() - 1);
            // The final date is the calendar's addWork result from the last entry's start over its
            // duration.
            DateTimeValue finishDate = this.calendar.addWork(last.getStart().copy(), last.getDuration().copy(), true, false).copy();
            Iterator iterator = new TimephasedWorkIterator(uid, this.calendar, table, type, finishDate.copy()).iterator();

            // Records are inserted in the order the iterator produces them.
            while (iterator.hasNext()) {
               collection.insert((TimephasedData)iterator.next(), this.allowOverlap);
            }

         }
      }
   }

   /**
    * Value-style holder for a segment's end date and type byte. getDate returns a copy, so callers
    * cannot change the stored date. copy, copyTo and both clone forms duplicate both fields into a
    * separate instance.
    */
   private static class TimephasedSegment extends StructBase {
      private DateTimeValue date;
      private byte type;

      public TimephasedSegment() {
         this.date = new DateTimeValue();
      }

      public TimephasedSegment(DateTimeValue date, byte type) {
         this();
         this.setDate(date.copy());
         this.setType(type);
      }

      public TimephasedDataSplitter2.TimephasedSegment copy() {
         TimephasedDataSplitter2.TimephasedSegment copy = new TimephasedDataSplitter2.TimephasedSegment();
         this.copyTo(copy);
         return copy;
      }

      public void copyTo(TimephasedDataSplitter2.TimephasedSegment target) {
         this.date.copyTo(target.date);
         target.type = this.type;
      }

      private boolean matches(TimephasedDataSplitter2.TimephasedSegment other) {
         return true;
      }

      @Override
      public Object clone() {
         return this.copy();
      }

      @Override
      public boolean equals(Object obj) {
         if (ObjectEquality.referenceEquals(null, obj)) {
            return false;
         } else if (ObjectEquality.referenceEquals(this, obj)) {
            return true;
         } else {
            return !(obj instanceof TimephasedDataSplitter2.TimephasedSegment) ? false : this.matches((TimephasedDataSplitter2.TimephasedSegment)obj);
         }
      }

      public final DateTimeValue getDate() {
         return this.date.copy();
      }

      private void setDate(DateTimeValue value) {
         this.date = value.copy();
      }

      public final byte getType() {
         return this.type;
      }

      private void setType(byte value) {
         this.type = value;
      }

      @Override
      public Object Clone() {
         return this.copy();
      }

      @Override
      public void CloneTo(Object target) {
         this.copyTo((TimephasedDataSplitter2.TimephasedSegment)target);
      }
   }
}
