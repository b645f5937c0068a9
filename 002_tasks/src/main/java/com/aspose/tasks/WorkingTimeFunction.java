/*
 * Formula function that returns a start date moved forward by a duration in working time. It
 * evaluates its arguments as sub-formulas against the same task or resource. The calendar is the
 * task's effective calendar or the resource's own calendar, falling back to the project calendar,
 * unless a third argument names another. Any runtime failure comes out as a ProjectDataException
 * that carries the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

class WorkingTimeFunction extends FunctionToken {
   public WorkingTimeFunction() {
      super(StringDecoder.decode(new byte[]{}));
   }

   @Override
   public TypedValue copy() {
      return new WorkingTimeFunction();
   }

   @Override
   public Object evaluate(Object target) {
      try {
         // A target that is not a Task is cast to Resource, so any other type fails here and ends
         // in the catch below.
         Task tx = TypeUtil.as(target, Task.class);
         Calendar c;
         Project PROJ;
         if (tx != null) {
            PROJ = tx.getParentProject();
            c = tx.getEffectiveCalendar();
         } else {
            Resource RES = (Resource)target;
            PROJ = RES.getParentProject();
            Calendar resourceCalendar = RES.get(Rsc.CALENDAR.Clone());
            if (resourceCalendar == null) {
               resourceCalendar = PROJ.get(Prj.CALENDAR.Clone());
            }

            c = resourceCalendar;
         }

         DateTimeValue START = this.parseRecord(new FormulaEvaluator(this.getArguments().get(0).getItems()).evaluate(target)).copy();
         // A date without a time of day takes the project's default finish time.
         if (ValueAccumulator.areEqual(START.getTimeOfDay(), ValueAccumulator.ZERO)) {
            START = START.add(PROJ.getDateValue(Prj.DEFAULT_FINISH_TIME).getTimeOfDay().copy()).copy();
         }

         Duration DUR = this.toDuration(PROJ, new FormulaEvaluator(this.getArguments().get(1).getItems()).evaluate(target)).Clone();
         if (this.getArguments().size() > 2) {
            // A calendar name with no match gives a null calendar, which is rejected below.
            c = PROJ.getCalendars().getByName(TypeUtil.as(new FormulaEvaluator(this.getArguments().get(2).getItems()).evaluate(target), String.class));
         }

         if (c == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
         } else {
            return c.addDuration(START.copy(), DUR.Clone());
         }
      } catch (RuntimeException e) {
         // Also catches the InvalidOperationException thrown above, so callers only ever see
         // ProjectDataException.
         throw new ProjectDataException(this.getFunctionName());
      }
   }

   @Override
   protected int defaultArgumentCount() {
      return 3;
   }

   @Override
   public int getArgumentCount() {
      return 2;
   }
}
