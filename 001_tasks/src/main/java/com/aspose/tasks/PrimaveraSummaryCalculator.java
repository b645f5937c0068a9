/*
 * Recomputes summary tasks from their direct children in a single tree walk. summarize finds a
 * parentless root and visits tasks through TaskTreeIterator2. For each task that has children,
 * rollUpDates merges the child dates with aggregateDates into a ScheduleDates value, then turns
 * them into actual, remaining and total durations on one calendar with computeDurations and
 * updatePercentComplete. rollUpWork and rollUpCosts then replace the unit and cost totals with
 * child sums. ScheduleDates, WorkTotals and DurationPair copy on every access, so these steps pass
 * snapshots to each other rather than sharing objects.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Rolls up the direct children of each summary task into its dates, durations, percent complete,
 * labor and non-labor units and costs.
 */
final class PrimaveraSummaryCalculator
{
    /**
     * summarize changes this project's calculation mode, and rollUpDates uses its calendar and its
     * duration conversion.
     */
    private final Project project;

    public PrimaveraSummaryCalculator(Project project)
    {
        this.project = project;
    }

    /**
     * Snapshot of merged child dates. Every getter and setter copies its DateTimeValue, so no
     * caller can change the stored dates through a returned object.
     */
    private static class ScheduleDates extends StructBase
    {
        /**
         * True when every child had an actual finish, and also when there were no children.
         */
        private boolean hasActual;
        /**
         * The children's shared calendar, or null when they differ or when there are no children.
         */
        private Calendar calendar;
        private DateTimeValue earlyFinish = new DateTimeValue();
        private DateTimeValue earlyStart = new DateTimeValue();
        private DateTimeValue lateFinish = new DateTimeValue();
        private DateTimeValue lateStart = new DateTimeValue();
        private DateTimeValue finish = new DateTimeValue();
        private DateTimeValue start = new DateTimeValue();
        private DateTimeValue actualFinish = new DateTimeValue();
        private DateTimeValue actualStart = new DateTimeValue();
        /**
         * constraintStart holds the children's merged remaining early finish and constraintFinish
         * their merged remaining early start, as aggregateDates fills them and rollUpDates reads
         * them.
         */
        private DateTimeValue constraintStart = new DateTimeValue();
        private DateTimeValue constraintFinish = new DateTimeValue();

        public ScheduleDates()
        {
        }

        /**
         * Each date is copied here and again by its setter. The calendar reference is stored
         * without copying.
         */
        public ScheduleDates(DateTimeValue start, DateTimeValue finish, DateTimeValue actualStart, DateTimeValue actualFinish, DateTimeValue earlyStart, DateTimeValue earlyFinish, DateTimeValue lateStart, DateTimeValue lateFinish, DateTimeValue constraintFinish, DateTimeValue constraintStart, boolean hasActual, Calendar calendar)
        {
            this();
            setStart(start.copy());
            setFinish(finish.copy());
            setActualStart(actualStart.copy());
            setActualFinish(actualFinish.copy());
            setEarlyStart(earlyStart.copy());
            setEarlyFinish(earlyFinish.copy());
            setLateStart(lateStart.copy());
            setLateFinish(lateFinish.copy());
            setHasActual(hasActual);
            setCalendar(calendar);
            setConstraintFinish(constraintFinish.copy());
            setConstraintStart(constraintStart.copy());
        }

        /**
         * The new instance gets its own DateTimeValue objects through copyTo, but keeps the same
         * Calendar reference.
         */
        public ScheduleDates copy()
        {
            ScheduleDates dates = new ScheduleDates();
            copyTo(dates);
            return dates;
        }

        /**
         * Writes into carry's existing DateTimeValue objects. The calendar is shared with carry,
         * not duplicated.
         */
        public void copyTo(ScheduleDates carry)
        {
            start.copyTo(carry.start);
            finish.copyTo(carry.finish);
            actualStart.copyTo(carry.actualStart);
            actualFinish.copyTo(carry.actualFinish);
            earlyStart.copyTo(carry.earlyStart);
            earlyFinish.copyTo(carry.earlyFinish);
            lateStart.copyTo(carry.lateStart);
            lateFinish.copyTo(carry.lateFinish);
            constraintFinish.copyTo(carry.constraintFinish);
            constraintStart.copyTo(carry.constraintStart);
            carry.hasActual = hasActual;
            carry.calendar = calendar;
        }

        private boolean matches(ScheduleDates other)
        {
            return true;
        }

        @Override
        public Object clone()
        {
            // clone and Clone both go through copy, so either returns a separate snapshot.
            return copy();
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectEquality.areEqual(null, obj)) return false;
            if (ObjectEquality.areEqual(this, obj)) return true;
            if (!(obj instanceof ScheduleDates)) return false;

            ScheduleDates compare = (ScheduleDates) obj;
            return this.matches(compare);    
        }

        public final DateTimeValue getActualFinish()
        {
            return actualFinish.copy();
        }

        /**
         * The setters are private: after construction a ScheduleDates changes only when another
         * one is copied into it through copyTo.
         */
        private void setActualFinish(DateTimeValue value)
        {
            actualFinish = value.copy();
        }

        public final DateTimeValue getActualStart()
        {
            return actualStart.copy();
        }

        private void setActualStart(DateTimeValue value)
        {
            actualStart = value.copy();
        }

        public final boolean isHasActual()
        {
            return hasActual;
        }

        private void setHasActual(boolean value)
        {
            hasActual = value;
        }

        public final Calendar getCalendar()
        {
            return calendar;
        }

        private void setCalendar(Calendar value)
        {
            calendar = value;
        }

        public final DateTimeValue getEarlyFinish()
        {
            return earlyFinish.copy();
        }

        private void setEarlyFinish(DateTimeValue value)
        {
            earlyFinish = value.copy();
        }

        public final DateTimeValue getEarlyStart()
        {
            return earlyStart.copy();
        }

        private void setEarlyStart(DateTimeValue value)
        {
            earlyStart = value.copy();
        }

        public final DateTimeValue getLateFinish()
        {
            return lateFinish.copy();
        }

        private void setLateFinish(DateTimeValue value)
        {
            lateFinish = value.copy();
        }

        public final DateTimeValue getLateStart()
        {
            return lateStart.copy();
        }

        private void setLateStart(DateTimeValue value)
        {
            lateStart = value.copy();
        }

        public final DateTimeValue getFinish()
        {
            return finish.copy();
        }

        private void setFinish(DateTimeValue value)
        {
            finish = value.copy();
        }

        public final DateTimeValue getStart()
        {
            return start.copy();
        }

        private void setStart(DateTimeValue value)
        {
            start = value.copy();
        }

        public final DateTimeValue getConstraintStart()
        {
            return constraintStart.copy();
        }

        private void setConstraintStart(DateTimeValue value)
        {
            constraintStart = value.copy();
        }

        public final DateTimeValue getConstraintFinish()
        {
            return constraintFinish.copy();
        }

        private void setConstraintFinish(DateTimeValue value)
        {
            constraintFinish = value.copy();
        }

        /**
         * Passes constraintStart, earlyFinish and finish to DateShiftUtil.firstDefined in that
         * order; computeDurations uses the result as the second bound of remaining time.
         */
        final DateTimeValue mergedStart()
        {
            return DateShiftUtil.firstDefined(this.getConstraintStart().copy(), this.getEarlyFinish().copy(), this.getFinish().copy());
        }

        /**
         * Passes constraintFinish, earlyStart and start in that order; computeDurations uses the
         * result as the end of actual time and the first bound of remaining time.
         */
        final DateTimeValue mergedFinish()
        {
            return DateShiftUtil.firstDefined(this.getConstraintFinish().copy(), this.getEarlyStart().copy(), this.getStart().copy());
        }

        @Override
        public Object Clone() {
            return copy();      
        }
        
        @Override
        public void CloneTo(Object carry) {
            this.copyTo((ScheduleDates)carry);
        }
    }

    /**
     * Holds the four unit totals that rollUpWork writes back to a summary.
     */
    private static class WorkTotals extends StructBase
    {
        private double actualLaborUnits;
        private double actualNonLaborUnits;
        private double remainingLaborUnits;
        private double remainingNonLaborUnits;

        public WorkTotals()
        {
        }

        /**
         * The setters are private, so this constructor and copyTo are the only ways a WorkTotals
         * gets its values.
         */
        public WorkTotals(double actualLaborUnits, double actualNonLaborUnits, double remainingLaborUnits, double remainingNonLaborUnits)
        {
            this();
            setActualLaborUnits(actualLaborUnits);
            setActualNonLaborUnits(actualNonLaborUnits);
            setRemainingLaborUnits(remainingLaborUnits);
            setRemainingNonLaborUnits(remainingNonLaborUnits);
        }

        public WorkTotals copy()
        {
            WorkTotals totals = new WorkTotals();
            copyTo(totals);
            return totals;
        }

        /**
         * Copies four doubles, so carry shares nothing with this instance afterwards.
         */
        public void copyTo(WorkTotals carry)
        {
            carry.actualLaborUnits = actualLaborUnits;
            carry.actualNonLaborUnits = actualNonLaborUnits;
            carry.remainingLaborUnits = remainingLaborUnits;
            carry.remainingNonLaborUnits = remainingNonLaborUnits;
        }

        private boolean matches(WorkTotals other)
        {
            return true;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectEquality.areEqual(null, obj)) return false;
            if (ObjectEquality.areEqual(this, obj)) return true;
            if (!(obj instanceof WorkTotals)) return false;

            WorkTotals compare = (WorkTotals) obj;
            return this.matches(compare);    
        }

        public final double getActualLaborUnits()
        {
            return actualLaborUnits;
        }

        private void setActualLaborUnits(double value)
        {
            actualLaborUnits = value;
        }

        public final double getActualNonLaborUnits()
        {
            return actualNonLaborUnits;
        }

        private void setActualNonLaborUnits(double value)
        {
            actualNonLaborUnits = value;
        }

        public final double getRemainingLaborUnits()
        {
            return remainingLaborUnits;
        }

        private void setRemainingLaborUnits(double value)
        {
            remainingLaborUnits = value;
        }

        public final double getRemainingNonLaborUnits()
        {
            return remainingNonLaborUnits;
        }

        private void setRemainingNonLaborUnits(double value)
        {
            remainingNonLaborUnits = value;
        }

        @Override
        public Object Clone() {
            return copy();      
        }
             
        @Override
        public void CloneTo(Object carry) {
            this.copyTo((WorkTotals)carry);
        }
    }

    /**
     * Holds the actual and remaining working time from computeDurations. The setters store copies
     * of what they are given.
     */
    private static class DurationPair extends StructBase
    {
        /**
         * Both start as fresh accumulators; computeDurations replaces them through the setters.
         */
        private ValueAccumulator actualDuration = new ValueAccumulator();
        private ValueAccumulator remainingDuration = new ValueAccumulator();

        public DurationPair()
        {
        }

        public DurationPair copy()
        {
            DurationPair durations = new DurationPair();
            copyTo(durations);
            return durations;
        }

        /**
         * Writes into carry's existing accumulators instead of replacing them.
         */
        public void copyTo(DurationPair carry)
        {
            remainingDuration.copyTo(carry.remainingDuration);
            actualDuration.copyTo(carry.actualDuration); 
        }

        private boolean matches(DurationPair other)
        {
            return true;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectEquality.areEqual(null, obj)) return false;
            if (ObjectEquality.areEqual(this, obj)) return true;
            if (!(obj instanceof DurationPair)) return false;

            DurationPair compare = (DurationPair) obj;
            return this.matches(compare);    
        }

        public final ValueAccumulator getActualDuration()
        {
            // Returns a copy, so rollUpDates can convert the value without changing the pair.
            return actualDuration.copy();
        }

        public final void setActualDuration(ValueAccumulator value)
        {
            actualDuration = value.copy();
        }

        public final ValueAccumulator getRemainingDuration()
        {
            return remainingDuration.copy();
        }

        public final void setRemainingDuration(ValueAccumulator value)
        {
            remainingDuration = value.copy();
        }
        
        @Override
        public Object Clone() {
            return copy();      
        }
        
        @Override
        public void CloneTo(Object carry) {
            this.copyTo((DurationPair)carry);
        }
    }

    /**
     * Sums the four Primavera unit values over the direct children. An empty list gives all zeros.
     */
    private static WorkTotals sumWorkTotals(Iterable<Task> children)
    {
        // Sums start at 0.0 and use plain double addition, so rounding builds up across many
        // children in the usual floating-point way.
        double actualLabor = ((double) (0.0));
        double actualNonLabor = ((double) (0.0));
        double remainingLabor = ((double) (0.0));
        double remainingNonLabor = ((double) (0.0));

        // For example, children with actual labor 4 and 6 and remaining labor 2 and 0 give an
        // actual labor of 10 and a remaining labor of 2.
        Iterator iterator = children.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task child = (Task) iterator.next();
                // Values are read as each child stores them, with no unit conversion; a child
                // summary adds what it held when its parent was visited.
                actualLabor += child.getPrimaveraProperties().getActualLaborUnits();
                actualNonLabor += child.getPrimaveraProperties().getActualNonLaborUnits();
                remainingLabor += child.getPrimaveraProperties().getRemainingLaborUnits();
                remainingNonLabor += child.getPrimaveraProperties().getRemainingNonLaborUnits();
            }
        }
        finally
        {
            // A closable iterator is disposed even when reading a child throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // The arguments follow the constructor's order: actual labor, actual non-labor, remaining
        // labor, remaining non-labor.
        return new WorkTotals(actualLabor, actualNonLabor, remainingLabor, remainingNonLabor);
    }

    /**
     * Splits the merged span into actual and remaining working time on the given calendar.
     */
    private static DurationPair computeDurations(Calendar calendar, ScheduleDates dates)
    {
        // Both accumulators start from copies, so the copyTo calls below never write into the
        // shared TimeUnitKind value.
        ValueAccumulator actualAcc = ValueAccumulator.ZERO.copy();
        ValueAccumulator remainingAcc = ValueAccumulator.ZERO.copy();

        // An actual finish of MIN_VALUE means the merged dates are not finished yet.
        if (DateTimeValue.areEqual(dates.getActualFinish(), DateTimeValue.MIN_VALUE))
        {
            // Not finished yet: actual work runs up to the merged finish, remaining work from there on
            DateTimeValue mergedFinish = dates.mergedFinish().copy();
            // Both merged bounds are worked out once and copied for each calendar call, so neither
            // call can change the other's input.
            DateTimeValue mergedStart = dates.mergedStart().copy();
            // Without a merged finish, both durations keep their starting value.
            if (DateTimeValue.notEqual(mergedFinish, DateTimeValue.MIN_VALUE))
            {          
                // Actual time is measured only from a known actual start. Otherwise it keeps its
                // starting value.
                if (DateTimeValue.notEqual(dates.getActualStart(), DateTimeValue.MIN_VALUE))
                {
                    // The calendar's result replaces actualAcc's zero starting value instead of
                    // being added to it.
                    calendar.getWorkTimeBetween(dates.getActualStart().copy(), mergedFinish.copy()).copyTo(actualAcc);
                }           
                if (DateTimeValue.notEqual(mergedStart, DateTimeValue.MIN_VALUE))
                {
                    // Remaining time is measured from mergedFinish to mergedStart, in that
                    // argument order.
                    calendar.getWorkTimeBetween(mergedFinish.copy(), mergedStart.copy()).copyTo(remainingAcc);             
                }            
            }          
        }
        else
        {      
            // Once finished, all time between the actual dates counts as actual, and remaining is
            // reset below.
            calendar.getWorkTimeBetween(dates.getActualStart().copy(), dates.getActualFinish().copy()).copyTo(actualAcc);      
            ValueAccumulator.ZERO.copyTo(remainingAcc);
        }

        // Each result is passed through DurationFormat.maxOf together with ZERO, and what comes
        // back is written over the accumulator.
        DurationFormat.maxOf(ValueAccumulator.ZERO.copy(), actualAcc.copy()).copyTo(actualAcc);    

        DurationFormat.maxOf(ValueAccumulator.ZERO.copy(), remainingAcc.copy()).copyTo(remainingAcc);

        // The setters copy again, so the returned pair shares no accumulator with this method.
        DurationPair pair = new DurationPair();
        pair.setRemainingDuration(remainingAcc.copy());
        pair.setActualDuration(actualAcc.copy());    
        return pair;
    }

    /**
     * Replaces the summary's actual, remaining and total cost with sums over its direct children.
     */
    private static void rollUpCosts(Task summary)
    {
        // Each sum gets its own CostValue, so the three totals never share one accumulator.
        CostValue actualAcc = new CostValue(StringDecoder.decode(new byte[] { 0x4B })).copy();
        CostValue remainingAcc = new CostValue(StringDecoder.decode(new byte[] { 0x4B })).copy();
        CostValue costAcc = new CostValue(StringDecoder.decode(new byte[] { 0x4B })).copy();

        Iterator iterator = summary.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task child = (Task) iterator.next();
                // Only direct children are summed; a child summary adds the cost it holds when its
                // parent is visited.
                CostValue.add(actualAcc, child.getTypedAttribute(CostValue.class, Tsk.ACTUAL_COST.Clone())).copyTo(actualAcc);

                CostValue.add(remainingAcc, child.getTypedAttribute(CostValue.class, Tsk.REMAINING_COST.Clone())).copyTo(remainingAcc);

                CostValue.add(costAcc, child.getTypedAttribute(CostValue.class, Tsk.COST.Clone())).copyTo(costAcc);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Written after the loop, so the summary's old costs never enter the sums.
        summary.setField(CostValue.class, Tsk.ACTUAL_COST.Clone(), actualAcc.copy());
        summary.setField(CostValue.class, Tsk.REMAINING_COST.Clone(), remainingAcc.copy());
        summary.setField(CostValue.class, Tsk.COST.Clone(), costAcc.copy());
    }

    /**
     * Dates come before work units. Neither step reads a field that the other writes.
     */
    private void rollUpTask(Task summary)
    {
        this.rollUpDates(summary);
        this.rollUpWork(summary);
    }

    /**
     * Each summary is built from the fields its children hold when it is visited. A child
     * summary's own roll-up counts only if the walk reaches it first.
     */
    final void summarize(Iterable<Task> tasks)
    {
        // The project's calculation mode is saved and set to 0 for the whole roll-up, then put
        // back at the end.
        int savedMode = this.project.getCalculationMode();
        // Set before the root search, so the mode is already 0 if that search throws.
        this.project.setCalculationMode(0);
        // The walk starts from the first task in tasks that has no parent task. Any other
        // parentless task is not used as a start.
        Task root = CollectionUtil.findFirstByPredicate(Task.class, tasks, new Predicate<Task>() {
            @Override
            public boolean test(Task t)
            {
                // Only the parent link is tested, so any task in tasks whose parent is null
                // qualifies.
                return t.getParentTask() == null;
            }
        });
        // The roll-up cannot start without a parentless task, so the method throws before changing
        // any task.
        if (root == null)
        {
            // The calculation mode is already 0 when this throws and is not put back.
            throw new InvalidOperationException(StringDecoder.decode(new byte[] { 0x3D, (byte)0xE6, (byte)0xF0, 0x65, (byte)0xBC, 0x0F, 0x0F, 0x01, 0x17, 0x49, (byte)0xF7, 0x2C, 0x17, (byte)0xA9, (byte)0x8F, 0x45, (byte)0x82, 0x6D, (byte)0xF2, (byte)0xB9, 0x09, (byte)0xE8, (byte)0xF6, 0x7D, (byte)0xF9, 0x1F, 0x4E, 0x06, 0x13 }));
        }


        // Only the root taken from tasks is passed to TaskTreeIterator2; the rest of tasks plays
        // no part in the walk.
        for (Task task : new TaskTreeIterator2(ArrayHelper.asList(new Task[] { root })))
        {
            // IS_SUMMARY is rewritten for every visited task, so a task that has lost all its
            // children is marked as a leaf again.
            boolean isSummary = task.getChildren().size() > 0;
            task.setField(Boolean.class, Tsk.IS_SUMMARY.Clone(), isSummary);
            if (!isSummary)
            {
                continue;
            }

            // Dates and units are rolled up before costs. The two do not read each other's
            // results.
            this.rollUpTask(task);
            rollUpCosts(task);
        }

        // Restored only on a normal return; an exception during the walk leaves the mode at 0.
        this.project.setCalculationMode(savedMode);
    }

    /**
     * Merges the direct children's dates into one snapshot. With no children every date stays
     * MIN_VALUE, the calendar is null and the actual-finish flag stays true.
     */
    private static ScheduleDates aggregateDates(Iterable<Task> children)
    {
        // Marks the first child, whose calendar seeds commonCalendar.
        boolean first = true;
        // Set once any child's calendar differs from the first child's, and never cleared.
        boolean flag = false;
        Calendar commonCalendar = null;
        DateTimeValue start = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue finish = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue actualStart = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue actualFinish = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue earlyStart = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue earlyFinish = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue lateStart = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue lateFinish = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue constraintFinish = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue constraintStart = DateTimeValue.MIN_VALUE.copy();
        boolean hasActualFinish = true;

        Iterator iterator = children.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task child = (Task) iterator.next();
                // Calendars are compared with ObjectEquality.areEqual, so a child with no calendar
                // also counts as a difference from one that has a calendar.
                Calendar taskCal = child.getTypedAttribute(Calendar.class, Tsk.CALENDAR.Clone());

                // A common calendar is kept only while all children share it
                if (first)
                {
                    first = false;
                    commonCalendar = taskCal;
                }
                else if (!ObjectEquality.areEqual(commonCalendar, taskCal))
                {            
                    // One child whose calendar differs from the first child's is enough to drop
                    // the common calendar for the whole group.
                    flag = true;          
                }
          
                DateTimeValue nominalStart = child.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy();
                DateTimeValue actualStartOption = child.getTypedAttribute(DateTimeValue.class, Tsk.ACTUAL_START.Clone()).copy();
                DateTimeValue nominalFinish = child.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy();

                // Start-like dates go through earliestNonMin and finish-like dates through
                // minSkipMin, with every accumulator beginning at MIN_VALUE.
                DateShiftUtil.earliestNonMin(start.copy(), nominalStart.copy()).copyTo(start);

                DateShiftUtil.earliestNonMin(actualStart.copy(), actualStartOption.copy()).copyTo(actualStart);

                DateShiftUtil.minSkipMin(finish.copy(), nominalFinish.copy()).copyTo(finish);

                // A known child finish that is earlier than the merged start pulls the start back.
                // The start then never lies after a known finish.
                if (DateTimeValue.greaterThan(nominalFinish, DateShiftUtil.minDate) && DateTimeValue.lessThan(nominalFinish, start))
                {
                    // For example, a merged start on the 10th and a child finish on the 8th move
                    // the start back to the 8th.
                    nominalFinish.copyTo(start);
                }

                DateTimeValue actualFinishOption = child.getTypedAttribute(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone()).copy();

                // Merged for every child, but aggregateDates passes it on only if hasActualFinish
                // is still true after the loop.
                DateShiftUtil.minSkipMin(actualFinish.copy(), actualFinishOption.copy()).copyTo(actualFinish);

                // Any child with no actual finish clears the flag. The summary then gets an actual
                // finish only when every child has one.
                if (DateTimeValue.lessOrEqual(actualFinishOption, DateShiftUtil.minDate))
                {
                    hasActualFinish = false;
                }
                else if (DateTimeValue.lessThan(actualFinishOption, actualStart))
                {
                    // An actual finish that is earlier than the merged actual start pulls the
                    // actual start back to it.
                    actualFinishOption.copyTo(actualStart);
                }

                DateShiftUtil.earliestNonMin(earlyStart.copy(), child.getTypedAttribute(DateTimeValue.class, Tsk.EARLY_START.Clone()).copy()).copyTo(earlyStart);

                DateShiftUtil.minSkipMin(earlyFinish.copy(), child.getTypedAttribute(DateTimeValue.class, Tsk.EARLY_FINISH.Clone()).copy()).copyTo(earlyFinish);

                DateShiftUtil.earliestNonMin(lateStart.copy(), child.getTypedAttribute(DateTimeValue.class, Tsk.LATE_START.Clone()).copy()).copyTo(lateStart);

                DateShiftUtil.minSkipMin(lateFinish.copy(), child.getTypedAttribute(DateTimeValue.class, Tsk.LATE_FINISH.Clone()).copy()).copyTo(lateFinish);

                // Remaining early start goes into constraintFinish through earliestNonMin and
                // remaining early finish into constraintStart through minSkipMin, matching the
                // start and finish merges above.
                DateShiftUtil.earliestNonMin(constraintFinish.copy(), child.getPrimaveraProperties().getRemainingEarlyStartRaw().copy()).copyTo(constraintFinish);

                DateShiftUtil.minSkipMin(constraintStart.copy(), child.getPrimaveraProperties().getRemainingEarlyFinishRaw().copy()).copyTo(constraintStart);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
 
        // A null calendar tells rollUpDates to use the project calendar.
        Calendar calendar = flag ? null : commonCalendar;
        // The constructor takes constraint finish before constraint start, so the arguments must
        // stay in this order.
        return new ScheduleDates(start.copy(),
        finish.copy(),
        actualStart.copy(),
        (hasActualFinish ? actualFinish : DateTimeValue.MIN_VALUE).copy(),
        earlyStart.copy(),
        earlyFinish.copy(),
        lateStart.copy(),
        lateFinish.copy(),
        constraintFinish.copy(),
        constraintStart.copy(),
        hasActualFinish, calendar);
    }

    /**
     * Derives percent complete from working time. For example, with 40 h between start and finish
     * and 10 h remaining, actual is 30 h and the stored value is 75.
     */
    private static void updatePercentComplete(Task summary, Calendar calendar, ScheduleDates dates, ValueAccumulator remaining)
    {
        // Nothing is written when either bound is MIN_VALUE, so the summary keeps its previous
        // percent complete.
        if (DateTimeValue.areEqual(dates.getStart(), DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(dates.getFinish(), DateTimeValue.MIN_VALUE))
        {      
            return;
        }

        // calendar is the one rollUpDates chose: the children's shared calendar or the project
        // calendar.
        ValueAccumulator total = calendar.getWorkTimeBetween(dates.getStart().copy(), dates.getFinish().copy()).copy();

        // A span no greater than TimeUnitKind leaves percent complete unchanged.
        if (ValueAccumulator.greaterThan(total, ValueAccumulator.ZERO))
        {
            // For example, a total of 40 h and a remaining time of 50 h give an actual time of -10
            // h, which is -25 percent and is stored as 0.
            ValueAccumulator actual = ValueAccumulator.subtract(total, remaining).copy();
            double rawPct = CollectionUtil.percentageOfRates(actual, total.copy());
            // Remaining time larger than the total would give a negative percentage, which is
            // stored as 0.
            double clamped = CollectionUtil.clamp(rawPct, 0, 100);       
            summary.getPrimaveraProperties().setDurationPercentComplete(clamped);
            // The same clamped value is stored twice: as a double in the Primavera properties and
            // as an integer field.
            summary.setField(Integer.class, Tsk.PERCENT_COMPLETE.Clone(), TypeUtil.toInt(clamped, 14));
        }   
    }

    /**
     * Writes the merged child dates, durations and percent complete into the summary task.
     */
    private void rollUpDates(Task summary)
    {
        // Only direct children are merged; a grandchild counts only through the fields of its
        // parent.
        ScheduleDates gathered = aggregateDates(summary.getChildren()).copy();

        // START and FINISH are always overwritten, even with MIN_VALUE when no child has a date.
        summary.setField(DateTimeValue.class, Tsk.START.Clone(), gathered.getStart().copy());

        summary.setField(DateTimeValue.class, Tsk.FINISH.Clone(), gathered.getFinish().copy());

        // Actual start and finish are written only when defined, so an earlier stored value
        // survives when the children give none.
        if (DateTimeValue.greaterThan(gathered.getActualStart(), DateTimeValue.MIN_VALUE))
        {
            summary.setField(DateTimeValue.class, Tsk.ACTUAL_START.Clone(), gathered.getActualStart().copy());
        }

        // Both the flag and a defined date are needed. With no children the flag is true but the
        // date is MIN_VALUE, so nothing is written.
        if (gathered.isHasActual() && DateTimeValue.greaterThan(gathered.getActualFinish(), DateTimeValue.MIN_VALUE))
        {
            summary.setField(DateTimeValue.class, Tsk.ACTUAL_FINISH.Clone(), gathered.getActualFinish().copy());
        }   
 
        // Falls back to the project calendar when the children use different calendars or there
        // are no children.
        Calendar calendarFinal = gathered.getCalendar();
        if (calendarFinal == null)
        {
            calendarFinal = this.project.get(Prj.CALENDAR.Clone());
        }

        Calendar calendarToUse = calendarFinal;     
        // The summary's duration format is set to 2 to match the format used for every duration
        // conversion below.
        summary.setField(Byte.class, Tsk.DURATION_FORMAT.Clone(), Byte.valueOf((byte) 2));
        // gathered is copied again for computeDurations, so the snapshot read by the writes below
        // stays as it is.
        DurationPair durations = computeDurations(calendarToUse, gathered.copy()).copy();
        // Both durations are converted with format 2, the same format just stored on the summary.
        Duration actualDuration = project.toProjectDuration(durations.getActualDuration().copy(), (byte) 2).Clone();
        Duration remainingDuration = project.toProjectDuration(durations.getRemainingDuration().copy(), (byte) 2).Clone();
        summary.setField(Duration.class, Tsk.ACTUAL_DURATION.Clone(), actualDuration.Clone());      

        summary.setField(Duration.class, Tsk.REMAINING_DURATION.Clone(), remainingDuration.Clone());
 
        // The total is measured on the same calendar between the merged start and finish, apart
        // from the actual and remaining split.
        ValueAccumulator totalAcc = calendarToUse.getWorkTimeBetween(gathered.getStart().copy(), gathered.getFinish().copy()).copy();
        Duration totalDuration = project.toProjectDuration(totalAcc.copy(), (byte) 2).Clone();
        // Percent complete uses the remaining time as it stands after conversion to format 2, not
        // the raw accumulator.
        updatePercentComplete(summary, calendarToUse, gathered.copy(), remainingDuration.getTimeSpanValue().copy());
        // Written after percent complete; updatePercentComplete works out the total itself and
        // does not read this field.
        summary.setField(Duration.class, Tsk.DURATION.Clone(), totalDuration.Clone());

        // Late and early dates are copied over in every case, MIN_VALUE included.
        summary.setField(DateTimeValue.class, Tsk.LATE_START.Clone(), gathered.getLateStart().copy());
        summary.setField(DateTimeValue.class, Tsk.LATE_FINISH.Clone(), gathered.getLateFinish().copy());

        summary.setField(DateTimeValue.class, Tsk.EARLY_START.Clone(), gathered.getEarlyStart().copy());
        summary.setField(DateTimeValue.class, Tsk.EARLY_FINISH.Clone(), gathered.getEarlyFinish().copy());

        // Written back in the same pairing aggregateDates used, so each remaining early field gets
        // its own merged value.
        summary.getPrimaveraProperties().setRemainingEarlyStart(gathered.getConstraintFinish().copy());
        summary.getPrimaveraProperties().setRemainingEarlyFinish(gathered.getConstraintStart().copy());
    }

    /**
     * Overwrites the summary's four unit values with the children's sums. The values are not added
     * to what the summary held.
     */
    private void rollUpWork(Task summary)
    {
        // Direct children only, as in rollUpCosts; a child summary adds the units it held when its
        // parent was visited.
        WorkTotals totals = sumWorkTotals(summary.getChildren()).copy();
        summary.getPrimaveraProperties().setActualLaborUnits(totals.getActualLaborUnits());
        summary.getPrimaveraProperties().setActualNonLaborUnits(totals.getActualNonLaborUnits());
        summary.getPrimaveraProperties().setRemainingLaborUnits(totals.getRemainingLaborUnits());
        summary.getPrimaveraProperties().setRemainingNonLaborUnits(totals.getRemainingNonLaborUnits());
    }
}
