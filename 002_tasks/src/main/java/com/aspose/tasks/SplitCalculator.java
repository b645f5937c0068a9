/*
 * Computes and moves the split parts (working segments) of a resource assignment. calculateSplits
 * builds parts from timephased data, or one start-to-finish part when there is no data but work is
 * positive. It then realigns them when a resource calendar override applies. splitAt lays the
 * parts out backward so the last ends at a given finish, and splitForward and splitForDuration lay
 * them out forward from a given start; these three carry over each part's work and the work in the
 * gaps between parts. The base and override calendars are resolved once in the constructor and
 * shared by every method.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class SplitCalculator {
   private final ResourceAssignment assignment;
   private final ResourceAssignmentUpdater segmentCache = new ResourceAssignmentUpdater();
   private Calendar calendarOverride = null;
   private Calendar baseCalendar = null;

   SplitCalculator(ResourceAssignment assignment) {
      this.assignment = assignment;
      // The fields are still null here; resolveCalendars fills these one-element arrays as out
      // parameters, and their contents are copied back into the fields.
      Calendar[] baseCalendars = new Calendar[]{this.baseCalendar};
      Calendar[] overrideCalendars = new Calendar[]{this.calendarOverride};
      assignment.resolveCalendars(baseCalendars, overrideCalendars);
      this.baseCalendar = baseCalendars[0];
      this.calendarOverride = overrideCalendars[0];
   }

   /**
    * Scans timephased entries in order. A part opens at the first working entry and closes where a
    * zero-value entry covers working time, or where a working entry follows a gap that contains
    * work. partStart equal to MIN_VALUE means no part is open.
    */
   private ItemList<SplitPart> buildSplitParts() {
      ItemList parts = new ItemList();
      ItemList timephasedData = this.assignment.getTimephasedSplitList();
      int partIndex = 0;
      Calendar calendar = this.baseCalendar;
      if (calendar == null) {
         calendar = this.assignment.getCalendarOrDefault();
      }

      Calendar workCalendar = calendar;
      // Caching stays on for the whole scan and is switched off just before returning.
      workCalendar.setCaching(true);

      int dataIndex;
      // skip the leading empty entries
      for(dataIndex = 0; dataIndex < timephasedData.size() && ((TimephasedData)timephasedData.get(dataIndex)).hasZeroValue(); ++dataIndex) {
      }

      DateTimeValue partStart = DateTimeValue.MIN_VALUE.copy();

      DateTimeValue partFinish;
      for(partFinish = null; dataIndex < timephasedData.size(); ++dataIndex) {
         TimephasedData data = (TimephasedData)timephasedData.get(dataIndex);
         // partFinish starts at the finish of the first entry after the skipped leading zeros.
         if (partFinish == null) {
            partFinish = data.getFinishRaw().copy();
         }

         if (data.hasZeroValue()) {
            // Reads calendarOverride without a null check, so this path needs an override. A
            // zero-value entry on an override non-working day only extends the finish, so weekends
            // inside a part do not split it.
            if (!this.calendarOverride.isWorkingDay(data.getStartRaw().copy())) {
               partFinish = data.getFinishRaw().copy();
            } else {
               // A zero-value entry is ignored when it spans no work in the work calendar, or when
               // no part is open.
               if (workCalendar.getWorkUnitBetween(data.getStartRaw().copy(), data.getFinishRaw().copy()).getWork().copy().getTicks() <= 0L || !DateTimeValue.notEqual(partStart, DateTimeValue.MIN_VALUE)) {
                  continue;
               }

               SplitPart part = new SplitPart(partStart.copy(), partFinish.copy(), partIndex);
               // If the closed part ends exactly at a working-time start, its finish is pulled
               // back to the previous work end, so it does not reach into the next working period.
               if (workCalendar.hasWorkingTimeStart(part.getFinishValue().copy())) {
                  part.setFinishValue(workCalendar.getPreviousWorkEnd(part.getFinishValue().copy()).copy());
               }

               parts.addItem(part);
               ++partIndex;
               // Resets partStart to MIN_VALUE, so the next working entry opens a fresh part.
               DateTimeValue.MIN_VALUE.copyTo(partStart);
               // A modified zero-value entry is also recorded as its own part spanning the entry,
               // with the same end-of-finish adjustment.
               if (data.isModified()) {
                  SplitPart dataPart = new SplitPart(data.getStartRaw().copy(), data.getFinishRaw().copy(), partIndex);
                  if (workCalendar.hasWorkingTimeStart(dataPart.getFinishValue().copy())) {
                     dataPart.setFinishValue(workCalendar.getPreviousWorkEnd(dataPart.getFinishValue().copy()).copy());
                  }

                  parts.addItem(dataPart);
               }
            }
         } else if (DateTimeValue.notEqual(partStart, DateTimeValue.MIN_VALUE) && (workCalendar.is24HourEveryDay() || ValueAccumulator.greaterThan(workCalendar.getWorkUnitBetween(partFinish.copy(), data.getStartRaw().copy()).getWork(), ValueAccumulator.ZERO))) {
            parts.addItem(new SplitPart(partStart.copy(), partFinish.copy(), partIndex));
            ++partIndex;
            data.getStartRaw().copyTo(partStart);
            // The new start moves to the next working start when the calendar reports it as end of
            // a work day or as containing working time.
            if (workCalendar.isEndOfWorkDay(partStart.copy()) || workCalendar.containsWorkingTime(partStart.copy())) {
               workCalendar.getNextWorkingStart(partStart.copy()).copyTo(partStart);
            }

            partFinish = data.getFinishRaw().copy();
         } else {
            // Otherwise the entry extends the open part, or opens one at the next working start
            // after the entry's start when none is open.
            if (DateTimeValue.areEqual(partStart, DateTimeValue.MIN_VALUE)) {
               workCalendar.getNextWorkingStart(data.getStartRaw().copy()).copyTo(partStart);
            }

            partFinish = data.getFinishRaw().copy();
         }
      }

      boolean hasFinish;
      if (partFinish != null) {
         hasFinish = true;
      } else {
         hasFinish = false;
      }

      // The part still open after the last entry is added, provided at least one entry was
      // processed.
      if (DateTimeValue.notEqual(partStart, DateTimeValue.MIN_VALUE) && hasFinish) {
         parts.addItem(new SplitPart(partStart.copy(), partFinish.copy(), partIndex));
      }

      workCalendar.setCaching(false);
      return parts;
   }

   final SplitPartCollection calculateSplits() {
      ItemList parts = new ItemList();
      if (this.assignment.getTimephasedData() != null && this.assignment.getTimephasedData().size() != 0 && this.assignment.get(Asn.TASK.Clone()) != null) {
         parts = this.buildSplitParts();
      } else if (ValueAccumulator.greaterThan(this.assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
         parts.addItem(new SplitPart(this.assignment.getDateValue(Asn.START).copy(), this.assignment.getDateValue(Asn.FINISH).copy(), 0));
      }

      DateTimeValue taskStart = this.assignment.get(Asn.TASK.Clone()).getDateValue(Tsk.START).copy();
      // When the task has no start, the collection's start falls back to a resume date computed
      // from the assignment start.
      if (DateTimeValue.areEqual(taskStart, DateTimeValue.MIN_VALUE)) {
         this.segmentCache.calcResumeDate(this.assignment, this.assignment.getDateValue(Asn.START).copy()).copyTo(taskStart);
      }

      return this.adjustForCalendar(new SplitPartCollection(taskStart.copy(), parts));
   }

   private SplitPartCollection adjustForCalendar(SplitPartCollection parts) {
      // Realigns only when isCalendarOverridden holds; otherwise the parts are returned as built.
      return this.isCalendarOverridden() ? this.distributeBackwardCalendar(parts.getStartValue().copy(), parts) : parts;
   }

   /**
    * Returns the work lying between the collection's start and its first part's start, the lead-in
    * before the first segment. With no parts, both ends are the collection start.
    */
   private ValueAccumulator computeTotalWork(SplitPartCollection parts) {
      DateTimeValue start = parts.getStartValue().copy();
      if (parts.size() > 0) {
         parts.getPart(0).getStartValue().copyTo(start);
      }

      return this.baseCalendar.getWorkBetween(parts.getStartValue().copy(), start.copy(), this.calendarOverride);
   }

   /**
    * Steps the date back to the previous work end if it is at a working-time start in the base
    * calendar, then repeats the check in the override calendar when there is one.
    */
   private DateTimeValue resolveWorkingDate(DateTimeValue date) {
      if (this.baseCalendar.hasWorkingTimeStart(date.copy())) {
         date = this.baseCalendar.getPreviousWorkEnd(date.copy());
      }

      date = date.copy();
      if (this.calendarOverride == null) {
         return date;
      } else if (this.calendarOverride.hasWorkingTimeStart(date.copy())) {
         date = this.calendarOverride.getPreviousWorkEnd(date.copy());
         return date;
      } else {
         return date;
      }
   }

   /**
    * Keeps the date if it is at a working-time start, and otherwise jumps to the next one. With
    * allowEndOfDay, a date at the end of a work day is kept instead.
    */
   private static DateTimeValue nextWorkingStart(DateTimeValue date, Calendar calendar, boolean allowEndOfDay) {
      DateTimeValue result = new DateTimeValue();
      if (calendar.hasWorkingTimeStart(date.copy())) {
         date.copyTo(result);
      } else {
         calendar.getNextWorkingStart(date.copy()).copyTo(result);
         if (allowEndOfDay && calendar.isEndOfWorkDay(date.copy())) {
            date.copyTo(result);
         }
      }

      return result;
   }

   /**
    * Same as nextWorkingStart but without the end-of-day exception.
    */
   private static DateTimeValue startOfWorkingTime(DateTimeValue date, Calendar calendar) {
      DateTimeValue result;
      if (calendar.hasWorkingTimeStart(date.copy())) {
         result = date;
      } else {
         result = calendar.getNextWorkingStart(date.copy());
      }

      return result.copy();
   }

   final SplitPartCollection splitAt(DateTimeValue finish) {
      return this.distributeBackward(finish.copy(), this.assignment.getSplitParts());
   }

   /**
    * Walks parts from last to first. Each part ends at current and starts its own work earlier.
    * The original gap to the previous part is then subtracted again, giving the previous finish.
    * For example, a 4h last part followed back by a 2h gap ends at F, starts 4h of work before F,
    * and the previous part ends 2h of work before that. Needs at least one part, since part 0 is
    * always read.
    */
   private SplitPartCollection distributeBackward(DateTimeValue finish, SplitPartCollection parts) {
      DateTimeValue current = finish.copy();
      SplitPartCollection original = new SplitPartCollection(ArrayHelper.asList(parts.toArray()));
      SplitPartCollection result = new SplitPartCollection(ArrayHelper.asList(parts.toArray()));

      for(int i = parts.size() - 1; i > 0; --i) {
         result.getPart(i).setFinishValue(current.copy());
         result.getPart(i).setStartValue(this.baseCalendar.subtractWork(current.copy(), original.getPart(i).getWork(this.baseCalendar, this.calendarOverride).copy(), this.calendarOverride).copy());
         ValueAccumulator gap = this.baseCalendar.getWorkBetween(original.getPart(i - 1).getFinishValue().copy(), original.getPart(i).getStartValue().copy(), this.calendarOverride).copy();
         DateTimeValue previousFinish = this.baseCalendar.subtractWork(result.getPart(i).getStartValue().copy(), gap.copy(), this.calendarOverride).copy();
         this.resolveWorkingDate(previousFinish).copyTo(current);
      }

      result.getPart(0).setFinishValue(current.copy());
      result.getPart(0).setStartValue(this.baseCalendar.subtractWork(current.copy(), original.getPart(0).getWork(this.baseCalendar, this.calendarOverride).copy(), this.calendarOverride).copy());
      // The collection start is placed the lead-in work before the first part's new start.
      result.setStartValue(this.baseCalendar.subtractWork(result.getPart(0).getStartValue().copy(), this.computeTotalWork(parts).copy(), this.calendarOverride).copy());
      return result;
   }

   final SplitPartCollection splitForward(DateTimeValue start) {
      // Returns an empty collection when there are no parts, avoiding the getPart(-1) in
      // distributeForward.
      return this.assignment.getSplitParts().size() < 1 ? new SplitPartCollection(new ItemList()) : this.distributeForward(start.copy(), this.assignment.getSplitParts(), false);
   }

   final SplitPartCollection splitForDuration(DateTimeValue start, Duration duration) {
      // allowEndOfDay is true only for a zero duration, letting a zero-length result keep an
      // end-of-day start.
      return this.distributeForward(start.copy(), this.assignment.getSplitParts(), ValueAccumulator.areEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO));
   }

   /**
    * Lays parts out forward. The first starts at start plus the lead-in work, snapped to a working
    * start. Each part then ends after its own work, and the next starts after the original gap's
    * work. For example, parts of 3h and 5h with a 1h gap: part 0 takes 3h from current, and part 1
    * starts 1h of work after part 0's finish.
    */
   private SplitPartCollection distributeForward(DateTimeValue start, SplitPartCollection parts, boolean allowEndOfDay) {
      SplitPartCollection original = new SplitPartCollection(start.copy(), parts);
      // Snapping uses the override calendar when present, and the base calendar otherwise.
      Calendar calendar = this.calendarOverride;
      if (calendar == null) {
         calendar = this.baseCalendar;
      }

      DateTimeValue current = nextWorkingStart(this.baseCalendar.addWork(start.copy(), this.computeTotalWork(parts).copy(), this.calendarOverride).copy(), calendar, allowEndOfDay).copy();
      SplitPartCollection result = new SplitPartCollection(start.copy(), parts);

      for(int i = 0; i < parts.size() - 1; ++i) {
         result.getPart(i).setStartValue(current.copy());
         result.getPart(i).setFinishValue(this.baseCalendar.addWork(current.copy(), original.getPart(i).getWork(this.baseCalendar, this.calendarOverride).copy(), this.calendarOverride).copy());
         ValueAccumulator gap = this.baseCalendar.getWorkBetween(original.getPart(i).getFinishValue().copy(), original.getPart(i + 1).getStartValue().copy(), this.calendarOverride).copy();
         calendar = this.calendarOverride;
         if (calendar == null) {
            calendar = this.baseCalendar;
         }

         DateTimeValue nextStart = this.baseCalendar.addWork(result.getPart(i).getFinishValue().copy(), gap.copy(), this.calendarOverride).copy();
         nextWorkingStart(nextStart, calendar, allowEndOfDay).copyTo(current);
      }

      result.getPart(parts.size() - 1).setStartValue(current.copy());
      result.getPart(parts.size() - 1).setFinishValue(this.baseCalendar.addWork(current.copy(), original.getPart(result.size() - 1).getWork(this.baseCalendar, this.calendarOverride).copy(), this.calendarOverride).copy());
      return result;
   }

   private SplitPartCollection distributeBackwardCalendar(DateTimeValue start, SplitPartCollection parts) {
      Calendar calendar = this.calendarOverride;
      if (calendar == null) {
         calendar = this.baseCalendar;
      }

      // Snaps with startOfWorkingTime, which has no end-of-day allowance, unlike
      // distributeForward.
      DateTimeValue current = startOfWorkingTime(this.baseCalendar.addWork(start.copy(), this.computeTotalWork(parts).copy(), this.calendarOverride).copy(), calendar).copy();
      SplitPartCollection result = new SplitPartCollection(start.copy(), ArrayHelper.asList(parts.toArray()));
      // With no parts, only the collection start is returned.
      if (result.size() == 0) {
         return result;
      } else {
         SplitPartCollection original = new SplitPartCollection(start.copy(), ArrayHelper.asList(parts.toArray()));
         // Part work is measured on the task calendar, or the project calendar when the task has
         // none, with no override. Gaps use base-calendar work units alone.
         Calendar taskCalendar = this.assignment.get(Asn.TASK.Clone()).get(Tsk.CALENDAR.Clone());
         if (taskCalendar == null) {
            taskCalendar = this.assignment.get(Asn.TASK.Clone()).getParentProject().get(Prj.CALENDAR.Clone());
         }

         for(int i = 0; i < parts.size() - 1; ++i) {
            result.getPart(i).setStartValue(current.copy());
            result.getPart(i).setFinishValue(this.baseCalendar.addWork(current.copy(), original.getPart(i).getWork(taskCalendar, null).copy(), this.calendarOverride).copy());
            ValueAccumulator gap = this.baseCalendar.getWorkUnitBetween(original.getPart(i).getFinishValue().copy(), original.getPart(i + 1).getStartValue().copy()).getWork().copy();
            calendar = this.calendarOverride;
            if (calendar == null) {
               calendar = this.baseCalendar;
            }

            DateTimeValue nextStart = this.baseCalendar.addWork(result.getPart(i).getFinishValue().copy(), gap.copy(), this.calendarOverride).copy();
            startOfWorkingTime(nextStart, calendar).copyTo(current);
         }

         result.getPart(parts.size() - 1).setStartValue(current.copy());
         result.getPart(parts.size() - 1).setFinishValue(this.baseCalendar.addWork(current.copy(), original.getPart(result.size() - 1).getWork(taskCalendar, null).copy(), this.calendarOverride).copy());
         return result;
      }
   }

   private boolean isCalendarOverridden() {
      Task task = this.assignment.get(Asn.TASK.Clone());
      // Needs a non-null override. It applies only when the task does not ignore resource
      // calendars, the file format is not 2, the override differs from the assignment's
      // calendar-or-default, and the override is not empty.
      return !task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue() && task.getParentProject().getFileInfo().getProjectFileFormat() != 2 && !this.calendarOverride.equals(this.assignment.getCalendarOrDefault()) && !this.calendarOverride.isEmpty();
   }
}
