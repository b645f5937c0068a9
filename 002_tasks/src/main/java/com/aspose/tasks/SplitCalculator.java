package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.TimeUnits;

class SplitCalculator {
   private final ResourceAssignment assignment;
   private final ResourceAssignmentUpdater segmentCache = new ResourceAssignmentUpdater();
   private Calendar calendarOverride = null;
   private Calendar baseCalendar = null;

   SplitCalculator(ResourceAssignment assignment) {
      this.assignment = assignment;
      Calendar[] baseCalendars = new Calendar[]{this.baseCalendar};
      Calendar[] overrideCalendars = new Calendar[]{this.calendarOverride};
      assignment.resolveCalendars(baseCalendars, overrideCalendars);
      this.baseCalendar = baseCalendars[0];
      this.calendarOverride = overrideCalendars[0];
   }

   private List<SplitPart> buildSplitParts() {
      List parts = new List();
      List timephasedData = this.assignment.getSortedTimephasedData();
      int partIndex = 0;
      Calendar calendar = this.baseCalendar;
      if (calendar == null) {
         calendar = this.assignment.getCalendar();
      }

      Calendar workCalendar = calendar;
      workCalendar.setDepthMode(true);

      int dataIndex;
      // skip the leading empty entries
      for(dataIndex = 0; dataIndex < timephasedData.size() && ((TimephasedData)timephasedData.getItem(dataIndex)).isValueEmpty(); ++dataIndex) {
      }

      DateTicks partStart = DateTicks.MIN_VALUE.copy();

      DateTicks partFinish;
      for(partFinish = null; dataIndex < timephasedData.size(); ++dataIndex) {
         TimephasedData data = (TimephasedData)timephasedData.getItem(dataIndex);
         if (partFinish == null) {
            partFinish = data.getFinishRaw().copy();
         }

         if (data.isValueEmpty()) {
            if (!this.calendarOverride.isWorkingDay(data.getStartRaw().copy())) {
               partFinish = data.getFinishRaw().copy();
            } else {
               if (workCalendar.getWorkingHoursBetween(data.getStartRaw().copy(), data.getFinishRaw().copy()).getDuration().copy().getTicks() <= 0L || !DateTicks.notEqual(partStart, DateTicks.MIN_VALUE)) {
                  continue;
               }

               SplitPart part = new SplitPart(partStart.copy(), partFinish.copy(), partIndex);
               if (workCalendar.isStartOfWorkingDay(part.getFinishDateTime().copy())) {
                  part.setFinishDateTime(workCalendar.getPreviousWorkingDayEndInstant(part.getFinishDateTime().copy()).copy());
               }

               parts.addItem(part);
               ++partIndex;
               DateTicks.MIN_VALUE.copyTo(partStart);
               if (data.isInCollection()) {
                  SplitPart dataPart = new SplitPart(data.getStartRaw().copy(), data.getFinishRaw().copy(), partIndex);
                  if (workCalendar.isStartOfWorkingDay(dataPart.getFinishDateTime().copy())) {
                     dataPart.setFinishDateTime(workCalendar.getPreviousWorkingDayEndInstant(dataPart.getFinishDateTime().copy()).copy());
                  }

                  parts.addItem(dataPart);
               }
            }
         } else if (DateTicks.notEqual(partStart, DateTicks.MIN_VALUE) && (workCalendar.isAllDaysWorking() || TimeUnits.greaterThan(workCalendar.getWorkingHoursBetween(partFinish.copy(), data.getStartRaw().copy()).getDuration(), TimeUnits.ZERO))) {
            parts.addItem(new SplitPart(partStart.copy(), partFinish.copy(), partIndex));
            ++partIndex;
            data.getStartRaw().copyTo(partStart);
            if (workCalendar.isEndOfWorkingDay(partStart.copy()) || workCalendar.isWorkingAt(partStart.copy())) {
               workCalendar.getNextWorkingStart(partStart.copy()).copyTo(partStart);
            }

            partFinish = data.getFinishRaw().copy();
         } else {
            if (DateTicks.areEqual(partStart, DateTicks.MIN_VALUE)) {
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

      if (DateTicks.notEqual(partStart, DateTicks.MIN_VALUE) && hasFinish) {
         parts.addItem(new SplitPart(partStart.copy(), partFinish.copy(), partIndex));
      }

      workCalendar.setDepthMode(false);
      return parts;
   }

   final SplitPartCollection calculateSplits() {
      List parts = new List();
      if (this.assignment.getTimephasedData() != null && this.assignment.getTimephasedData().size() != 0 && this.assignment.get(Asn.TASK.Clone()) != null) {
         parts = this.buildSplitParts();
      } else if (TimeUnits.greaterThan(this.assignment.get(Asn.WORK.Clone()).toTimeSpan(), TimeUnits.ZERO)) {
         parts.addItem(new SplitPart(this.assignment.getDateValue(Asn.START).copy(), this.assignment.getDateValue(Asn.FINISH).copy(), 0));
      }

      DateTicks taskStart = this.assignment.get(Asn.TASK.Clone()).getDateValue(Tsk.START).copy();
      if (DateTicks.areEqual(taskStart, DateTicks.MIN_VALUE)) {
         this.segmentCache.calcResumeDate(this.assignment, this.assignment.getDateValue(Asn.START).copy()).copyTo(taskStart);
      }

      return this.adjustForCalendar(new SplitPartCollection(taskStart.copy(), parts));
   }

   private SplitPartCollection adjustForCalendar(SplitPartCollection parts) {
      return this.isCalendarOverridden() ? this.distributeBackwardCalendar(parts.getStartDateTime().copy(), parts) : parts;
   }

   private TimeUnits computeTotalWork(SplitPartCollection parts) {
      DateTicks start = parts.getStartDateTime().copy();
      if (parts.size() > 0) {
         parts.getPart(0).getStartDateTime().copyTo(start);
      }

      return this.baseCalendar.getWorkBetween(parts.getStartDateTime().copy(), start.copy(), this.calendarOverride);
   }

   private DateTicks resolveWorkingDate(DateTicks date) {
      if (this.baseCalendar.isStartOfWorkingDay(date.copy())) {
         date = this.baseCalendar.getPreviousWorkingDayEndInstant(date.copy());
      }

      date = date.copy();
      if (this.calendarOverride == null) {
         return date;
      } else if (this.calendarOverride.isStartOfWorkingDay(date.copy())) {
         date = this.calendarOverride.getPreviousWorkingDayEndInstant(date.copy());
         return date;
      } else {
         return date;
      }
   }

   private static DateTicks nextWorkingStart(DateTicks date, Calendar calendar, boolean allowEndOfDay) {
      DateTicks result = new DateTicks();
      if (calendar.isStartOfWorkingDay(date.copy())) {
         date.copyTo(result);
      } else {
         calendar.getNextWorkingStart(date.copy()).copyTo(result);
         if (allowEndOfDay && calendar.isEndOfWorkingDay(date.copy())) {
            date.copyTo(result);
         }
      }

      return result;
   }

   private static DateTicks startOfWorkingTime(DateTicks date, Calendar calendar) {
      DateTicks result;
      if (calendar.isStartOfWorkingDay(date.copy())) {
         result = date;
      } else {
         result = calendar.getNextWorkingStart(date.copy());
      }

      return result.copy();
   }

   final SplitPartCollection splitAt(DateTicks finish) {
      return this.distributeBackward(finish.copy(), this.assignment.getSplitParts());
   }

   private SplitPartCollection distributeBackward(DateTicks finish, SplitPartCollection parts) {
      DateTicks current = finish.copy();
      SplitPartCollection original = new SplitPartCollection(ArrayHelper.toList(parts.toArray()));
      SplitPartCollection result = new SplitPartCollection(ArrayHelper.toList(parts.toArray()));

      for(int i = parts.size() - 1; i > 0; --i) {
         result.getPart(i).setFinishDateTime(current.copy());
         result.getPart(i).setStartDateTime(this.baseCalendar.subtractWork(current.copy(), original.getPart(i).getWork(this.baseCalendar, this.calendarOverride).copy(), this.calendarOverride).copy());
         TimeUnits gap = this.baseCalendar.getWorkBetween(original.getPart(i - 1).getFinishDateTime().copy(), original.getPart(i).getStartDateTime().copy(), this.calendarOverride).copy();
         DateTicks previousFinish = this.baseCalendar.subtractWork(result.getPart(i).getStartDateTime().copy(), gap.copy(), this.calendarOverride).copy();
         this.resolveWorkingDate(previousFinish).copyTo(current);
      }

      result.getPart(0).setFinishDateTime(current.copy());
      result.getPart(0).setStartDateTime(this.baseCalendar.subtractWork(current.copy(), original.getPart(0).getWork(this.baseCalendar, this.calendarOverride).copy(), this.calendarOverride).copy());
      result.setStartDateTime(this.baseCalendar.subtractWork(result.getPart(0).getStartDateTime().copy(), this.computeTotalWork(parts).copy(), this.calendarOverride).copy());
      return result;
   }

   final SplitPartCollection splitForward(DateTicks start) {
      return this.assignment.getSplitParts().size() < 1 ? new SplitPartCollection(new List()) : this.distributeForward(start.copy(), this.assignment.getSplitParts(), false);
   }

   final SplitPartCollection splitForDuration(DateTicks start, Duration duration) {
      return this.distributeForward(start.copy(), this.assignment.getSplitParts(), TimeUnits.areEqual(duration.toTimeSpan(), TimeUnits.ZERO));
   }

   private SplitPartCollection distributeForward(DateTicks start, SplitPartCollection parts, boolean allowEndOfDay) {
      SplitPartCollection original = new SplitPartCollection(start.copy(), parts);
      Calendar calendar = this.calendarOverride;
      if (calendar == null) {
         calendar = this.baseCalendar;
      }

      DateTicks current = nextWorkingStart(this.baseCalendar.addWork(start.copy(), this.computeTotalWork(parts).copy(), this.calendarOverride).copy(), calendar, allowEndOfDay).copy();
      SplitPartCollection result = new SplitPartCollection(start.copy(), parts);

      for(int i = 0; i < parts.size() - 1; ++i) {
         result.getPart(i).setStartDateTime(current.copy());
         result.getPart(i).setFinishDateTime(this.baseCalendar.addWork(current.copy(), original.getPart(i).getWork(this.baseCalendar, this.calendarOverride).copy(), this.calendarOverride).copy());
         TimeUnits gap = this.baseCalendar.getWorkBetween(original.getPart(i).getFinishDateTime().copy(), original.getPart(i + 1).getStartDateTime().copy(), this.calendarOverride).copy();
         calendar = this.calendarOverride;
         if (calendar == null) {
            calendar = this.baseCalendar;
         }

         DateTicks nextStart = this.baseCalendar.addWork(result.getPart(i).getFinishDateTime().copy(), gap.copy(), this.calendarOverride).copy();
         nextWorkingStart(nextStart, calendar, allowEndOfDay).copyTo(current);
      }

      result.getPart(parts.size() - 1).setStartDateTime(current.copy());
      result.getPart(parts.size() - 1).setFinishDateTime(this.baseCalendar.addWork(current.copy(), original.getPart(result.size() - 1).getWork(this.baseCalendar, this.calendarOverride).copy(), this.calendarOverride).copy());
      return result;
   }

   private SplitPartCollection distributeBackwardCalendar(DateTicks start, SplitPartCollection parts) {
      Calendar calendar = this.calendarOverride;
      if (calendar == null) {
         calendar = this.baseCalendar;
      }

      DateTicks current = startOfWorkingTime(this.baseCalendar.addWork(start.copy(), this.computeTotalWork(parts).copy(), this.calendarOverride).copy(), calendar).copy();
      SplitPartCollection result = new SplitPartCollection(start.copy(), ArrayHelper.toList(parts.toArray()));
      if (result.size() == 0) {
         return result;
      } else {
         SplitPartCollection original = new SplitPartCollection(start.copy(), ArrayHelper.toList(parts.toArray()));
         Calendar taskCalendar = this.assignment.get(Asn.TASK.Clone()).get(Tsk.CALENDAR.Clone());
         if (taskCalendar == null) {
            taskCalendar = this.assignment.get(Asn.TASK.Clone()).getParentProject().get(Prj.CALENDAR.Clone());
         }

         for(int i = 0; i < parts.size() - 1; ++i) {
            result.getPart(i).setStartDateTime(current.copy());
            result.getPart(i).setFinishDateTime(this.baseCalendar.addWork(current.copy(), original.getPart(i).getWork(taskCalendar, null).copy(), this.calendarOverride).copy());
            TimeUnits gap = this.baseCalendar.getWorkingHoursBetween(original.getPart(i).getFinishDateTime().copy(), original.getPart(i + 1).getStartDateTime().copy()).getDuration().copy();
            calendar = this.calendarOverride;
            if (calendar == null) {
               calendar = this.baseCalendar;
            }

            DateTicks nextStart = this.baseCalendar.addWork(result.getPart(i).getFinishDateTime().copy(), gap.copy(), this.calendarOverride).copy();
            startOfWorkingTime(nextStart, calendar).copyTo(current);
         }

         result.getPart(parts.size() - 1).setStartDateTime(current.copy());
         result.getPart(parts.size() - 1).setFinishDateTime(this.baseCalendar.addWork(current.copy(), original.getPart(result.size() - 1).getWork(taskCalendar, null).copy(), this.calendarOverride).copy());
         return result;
      }
   }

   private boolean isCalendarOverridden() {
      Task task = this.assignment.get(Asn.TASK.Clone());
      return !task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue() && task.getParentProject().getFileInfo().getProjectFileFormat() != 2 && !this.calendarOverride.equals(this.assignment.getCalendar()) && !this.calendarOverride.isEmpty();
   }
}
