/*
 * Flags a resource, its assignments and their tasks as overallocated. It walks the resource's
 * schedule one day at a time and compares the work its assignments put into each day with the
 * units the resource can give that day. collectAssignments builds one AssignmentEntry per relevant
 * assignment, overallocate steps from the resource's start to its finish, and levelInterval sums
 * each day's work through a WorkCalculator and marks entries. Flags gathered in the entries are
 * written back to tasks and assignments only after the whole walk. The calculator chosen in the
 * constructor lives as long as the instance, so the cached variant's stored values carry over
 * between calls. update runs the rate-format default, persist and collectAssignments in that
 * order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Apart from the work calculator, holds no per-resource state between calls; in the cached variant
 * that calculator's cache is shared by every resource this instance processes.
 */
final class ResourceOverallocator {
    /**
     * Used only by persist, to recalculate the resource's costs after its work totals are summed.
     */
    private final ResourceCostCalculator snapshotWriter = new ResourceCostCalculator();
    /**
     * Set once by the constructor; overallocate passes it on to levelInterval for every day.
     */
    private WorkCalculator calculator;

    /**
     * When false, overallocate still sets the overallocation flag but leaves the resource's peak
     * units untouched.
     */
    private final boolean peakUnitsEnabled;

    /**
     * cached selects CachedWorkCalculator, which reuses a per-day average for some entries;
     * otherwise DefaultWorkCalculator computes each day's work from the assignment every time.
     */
    ResourceOverallocator(boolean peakUnits, boolean cached) {
        if (cached) {
            calculator = new CachedWorkCalculator();
        } else {
            calculator = new DefaultWorkCalculator();
        }

        peakUnitsEnabled = peakUnits;
    }

    /**
     * Defaults: peak units are written and no caching is used.
     */
    ResourceOverallocator() {
        this(true, false);
    }


    /**
     * Does nothing for a null resource. The project scope stays open for all three steps and is
     * closed by try-with-resources even when one of them throws; the steps run in a fixed order on
     * the same assignment list: work totals, then costs, then date clamping.
     */
    final void persist(Resource resource) {
        if (resource == null) {
            return;
        }

        try (ProjectScope accessor = new ProjectScope(resource.getParentProject())) {
            ResourceAssignment[] assignments =
                    ArrayUtils.toArray(ResourceAssignment.class,
                            (resource.getParentProject().getAssignmentsFor(resource)));

            ResourceWorkTotals.sumAssignmentWork(resource, ArrayHelper.asList(assignments));
            snapshotWriter.calculateCosts(resource);
            ResourceHelper.clampAssignmentDates(resource, ArrayHelper.asList(assignments));
        }
    }

    /**
     * The overallocation pass runs last, so it reads assignment dates after persist has clamped
     * them.
     */
    final void update(Resource resource) {
        setDefaultRateFormat(resource);
        persist(resource);
        collectAssignments(resource);
    }

    /**
     * Computes the units the entries use on the day starting at startCurrent, as total work
     * minutes divided by minutesActive. An entry whose own share exceeds maxUnits is marked
     * overallocated unless its task is manual. overlocated is a one-element in-out flag that is
     * only ever ORed, never cleared. Example: minutesActive 480, maxUnits 1 and two entries of 300
     * minutes each give 0.625 apiece, so neither is flagged alone, but 600/480 = 1.25
     * overallocates the day.
     */
    private double levelInterval(DateTimeValue startCurrent,
                                 ItemList<AssignmentEntry> listAssignmentEntry,
                                 double minutesActive,
                                 double maxUnits,
                                 WorkCalculator calculator, boolean[] overlocated) {
        // Guards the division below; a day with no working minutes contributes zero units and
        // leaves every entry and the in-out flag unchanged.
        if (minutesActive <= 0) {
            return 0;
        }

        // Holds a tick count despite its name. The units line below turns it back into minutes
        // through ValueAccumulator.
        long minutesWork = 0;
        boolean fSplit = false;
        for (int i = 0; i < listAssignmentEntry.size(); i++) {
            // active is a per-day scratch flag, so it is cleared first; an entry skipped below for
            // zero work therefore stays inactive and is not leveled for this day.
            listAssignmentEntry.get(i).setActive(false);
            AssignmentEntry ae = listAssignmentEntry.get(i);
            ValueAccumulator wt = calculator.calculate(ae, startCurrent.copy()).copy();

            // Entries with no work on this day add nothing to the sum and cannot set the split
            // condition.
            if (ValueAccumulator.areEqual(wt, ValueAccumulator.ZERO)) {
                continue;
            }

            // Manual tasks are exempt from the per-entry flag but still count toward the day's
            // total.
            if (wt.getTotalMinutes() / minutesActive > maxUnits) {
                if (!ae.isManualFlag())
                    ae.setOverallocated(true);
            }

            minutesWork += wt.getTicks();
            // Becomes true once any counted entry has its split flag false; collectAssignments
            // fills that flag from the assignment's isDirty value.
            fSplit |= !ae.isSplit();

            // Only entries that are neither split nor built with the manual (force-recalc) flag
            // become candidates for leveling.
            if ((!ae.isSplit()) && (!ae.isManual())) {
                ae.setActive(true);
            }

        }

        double unitsUsed = new ValueAccumulator(minutesWork).getTotalMinutes() / minutesActive;
        // A day whose counted entries all have the split flag set is never flagged, however heavy
        // its load.
        boolean fOverlocated = unitsUsed > maxUnits && fSplit;

        if (fOverlocated) {
            for (int i = 0; i < listAssignmentEntry.size(); i++) {
                if (listAssignmentEntry.get(i).isActive()) {
                    listAssignmentEntry.get(i).setLeveled(true);
                }
            }
        }

        // ORed, so one overallocated day keeps the flag set for the rest of the walk in
        // overallocate.
        overlocated[0] |= fOverlocated;
        return unitsUsed;
    }

    /**
     * Returns the working minutes of the given calendar around the current date,
     * or minutesPerDayResult when no calendar is given.
     *
     * @param minutesPerDayResult minutes per day used when no calendar is given
     * @param start               start of interval
     * @param finish              finish of interval
     * @param calendarDepth       calendar where resource is working
     * @param dateCurrent         current date from dates list
     * @return working minutes
     */
    private static double calendarMinutesBetween(double minutesPerDayResult,
                                                 DateTimeValue start,
                                                 DateTimeValue finish,
                                                 Calendar calendarDepth,
                                                 DateTimeValue dateCurrent) {
        if (calendarDepth == null) {
            return minutesPerDayResult;
        }

        // The window is the calendar day of dateCurrent, moved forward to start when that day
        // begins before start.
        DateTimeValue monthStart = dateCurrent.getDate().copy();

        if (DateTimeValue.lessThan(monthStart, start)) {
            start.copyTo(monthStart);
        }

        // The window ends at the last minute of that day, or at finish on any day whose end lies
        // past finish's date, so the first and last days count only minutes inside the schedule.
        DateTimeValue monthFinish = dateCurrent.getDate().add(DateShiftUtil.lastMinute.copy()).copy();
        if (DateTimeValue.greaterThan(monthFinish, finish.getDate())) {
            finish.copyTo(monthFinish);
        }

        return calendarDepth.getWorkUnitBetween(monthStart.copy(), monthFinish.copy()).getWork().getTotalMinutes();
    }

    /**
     * Sums timephased work up to to over the resource's own assignment collection, starting from
     * zero, so a resource with no assignments gives zero.
     */
    final ValueAccumulator calculateWork(Resource resource, DateTimeValue to) {
        ResourceAssignmentUpdater ra = new ResourceAssignmentUpdater();
        ValueAccumulator totalWork = ValueAccumulator.ZERO.copy();
        for (int i = 0; i < resource.getAssignments().size(); i++) {
            ValueAccumulator tu = ra.sumTimephasedWork(resource.getAssignments().getAt(i), to.copy(), 81);

            // add returns the sum, which is copied back into the running total.
            ValueAccumulator.add(totalWork, tu).copyTo(totalWork);
        }
        return totalWork;
    }

    /**
     * Only resources whose type value is 0 get their standard rate format set; others are left as
     * they are.
     */
    private void setDefaultRateFormat(Resource resource) {
        int rt = resource.get(Rsc.TYPE.Clone()).intValue();
        if (rt == 0) {
            resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), 6);
        }
    }

    /**
     * Entry calendars are dereferenced without a null check, which AssignmentEntry's constructor
     * already requires. overallocate turns caching on before its day walk and off after it.
     */
    private static void setWorkingState(Calendar calendar, ItemList<AssignmentEntry> assignmentEntries, boolean workingState) {
        if (calendar != null) {
            calendar.setCaching(workingState);
        }

        for (int i = 0; i < assignmentEntries.size(); i++) {
            assignmentEntries.get(i).getCalendar().setCaching(workingState);
        }
    }

    /**
     * Skips resources that have no project, are marked null, or whose type value is not 1.
     */
    final void collectAssignments(Resource resource) {
        if (resource == null || resource.getParentProject() == null) {
            return;
        }

        if (resource.get(Rsc.IS_NULL.Clone()).getValue() ||
                resource.get(Rsc.TYPE.Clone()).intValue() != 1) {
            return;
        }

        ResourceAssignment[] assignments =
                ArrayUtils.toArray(ResourceAssignment.class,
                        (resource.getParentProject().getAssignmentsFor(resource)));

        ItemList<AssignmentEntry> assignmentEntries = new ItemList<>(assignments.length);
        for (int i = 0; i < assignments.length; i++) {
            ResourceAssignment assignment = assignments[i];

            // Force-recalc assignments are kept even without a task and get the manual flag, which
            // keeps them out of leveling and so away from the task write in overallocate.
            if (assignment.isForceRecalc()) {
                assignmentEntries.addItem(new AssignmentEntry(assignment.getDateValue(Asn.START).copy(),
                        assignment.getDateValue(Asn.FINISH).copy(),
                        assignment.get(Asn.TASK.Clone()),
                        assignment.getCalendarOrDefault(),
                        assignment.hasFixedRateUnits(),
                        assignment.get(Asn.UNITS.Clone()).doubleValue(),
                        assignment,
                        assignment.get(Asn.WORK_CONTOUR.Clone()).intValue(),
                        true,
                        assignment.isDirty()));
            } else {
                Task task;
                // Task-less assignments in the other branch are dropped, so they add nothing to
                // any day's total.
                if ((task = assignment.get(Asn.TASK.Clone())) == null) {
                    continue;
                }

                assignmentEntries.addItem(new AssignmentEntry(assignment.getDateValue(Asn.START).copy(),
                        assignment.getDateValue(Asn.FINISH).copy(),
                        task,
                        assignment.getCalendarOrDefault(),
                        assignment.hasFixedRateUnits(),
                        assignment.get(Asn.UNITS.Clone()).doubleValue(),
                        assignment,
                        assignment.get(Asn.WORK_CONTOUR.Clone()).intValue(),
                        assignment.isForceRecalc(),
                        assignment.isDirty()));
            }
        }

        // The walk covers the resource's own start and finish, not the span of its assignments;
        // with no entries nothing is written and earlier flags stay as they were.
        if (assignmentEntries.size() > 0) {
            DateTimeValue scheduleStart = resource.getDateValue(Rsc.START).copy();
            DateTimeValue scheduleFinish = resource.getDateValue(Rsc.FINISH).copy();
            overallocate(resource, scheduleStart, scheduleFinish, assignmentEntries);
        }
    }

    /**
     * Steps whole days from scheduleStart while before scheduleFinish, so an empty or reversed
     * range runs no iteration and writes zero peak units (when enabled) and a false flag. Peak
     * units are the largest daily units seen. Task and assignment flags are only set to true here,
     * never cleared.
     */
    private void overallocate(Resource resource, DateTimeValue scheduleStart, DateTimeValue scheduleFinish, ItemList<AssignmentEntry> assignmentEntries) {


        Calendar calendar = resource.get(Rsc.CALENDAR.Clone());
        setWorkingState(calendar, assignmentEntries, true);

        double peakWorkingTime = 0;

        boolean fOverlocated = false;


        DateTimeValue startCurrent = scheduleStart.copy();
        DateTimeValue finishCurrent = scheduleFinish.copy();

        // Used as each day's working minutes only when the resource has no calendar.
        double minutesPerDayResult = resource.getParentProject().get(Prj.MINUTES_PER_DAY.Clone()).intValue();
        double maxUnits = resource.get(Rsc.MAX_UNITS.Clone()).doubleValue();

        boolean hasPeriods = resource.getAvailabilityPeriods() != null && resource.getAvailabilityPeriods().size() > 0;

        while (DateTimeValue.lessThan(startCurrent, finishCurrent)) {
            double maxUnitsCurrent = maxUnits;

            // The first availability period containing the day's start, inclusive at both ends,
            // overrides max units for that day; days outside all periods keep the resource's max
            // units. Example: a period at 0.5 caps every day starting inside it at half.
            if (hasPeriods) {
                for (int k = 0; k < resource.getAvailabilityPeriods().size(); k++) {
                    AvailabilityPeriod availabilityPeriod = resource.getAvailabilityPeriods().getAt(k);
                    if (!DateTimeValue.greaterThan(availabilityPeriod.getFrom(), startCurrent) &&
                            !DateTimeValue.greaterThan(startCurrent, availabilityPeriod.getTo())) {
                        maxUnitsCurrent = availabilityPeriod.getAvailableUnits();
                        break;
                    }
                }
            }

            double minutesActive = calendarMinutesBetween(minutesPerDayResult, scheduleStart.copy(), scheduleFinish.copy(), calendar,
                    startCurrent.copy());


            // One-element array carrying the running flag into levelInterval and back.
            boolean[] overlocated = new boolean[]{fOverlocated};

            double unitsUsedCurrent = levelInterval(startCurrent.copy(),
                    assignmentEntries,
                    minutesActive,
                    maxUnitsCurrent,
                    calculator, overlocated);

            fOverlocated = overlocated[0];
            if (unitsUsedCurrent > peakWorkingTime) {
                peakWorkingTime = unitsUsedCurrent;
            }

            // Advances exactly one day; calendarMinutesBetween uses only the date of each step.
            startCurrent.addDays(1.0).copyTo(startCurrent);
        }

        for (int h = 0; h < assignmentEntries.size(); h++) {
            AssignmentEntry assignmentEntry = assignmentEntries.get(h);
            // Entries on manual tasks are never written, even when they were leveled during the
            // walk.
            if (assignmentEntry.isManualFlag()) {
                continue;
            }

            // Leveled means the entry was active on at least one overallocated day; several
            // assignments of one task all set the same task flag.
            if (assignmentEntry.isLeveled()) {
                assignmentEntry.getTask().set(Tsk.IS_OVERALLOCATED.Clone(), new NullableBool(true));
            }

            // Set when the entry alone exceeded some day's limit.
            if (assignmentEntry.isOverallocated()) {
                assignmentEntry.getAssignment().set(Asn.OVERALLOCATED.Clone(),
                        Boolean.TRUE);
            }
        }

        setWorkingState(calendar, assignmentEntries, false);
        if (peakUnitsEnabled) {
            resource.set(Rsc.PEAK_UNITS.Clone(), peakWorkingTime);
        }
        // Always written, so each pass that reaches here leaves an explicit true or false on the
        // resource.
        resource.set(Rsc.OVERALLOCATED.Clone(),
                new NullableBool(fOverlocated));
    }

    /**
     * Gives the resource a project calendar named after it, reusing one with that name or adding
     * one from the name and the project's calendar, and links the two both ways. Unnamed resources
     * are left unchanged. The calendar's GUID changes only when the resource's GUID parses.
     */
    final void linkCalendar(Resource resource) {
        String name = resource.getStringValue(Rsc.NAME.Clone());
        if (StringUtil.isNullOrEmpty(name)) {
            return;
        }

        Calendar calendar = resource.getParentProject().getCalendars().getByName(name);
        if (calendar == null) {
            calendar = resource.getParentProject().getCalendars().add(name, resource.getParentProject().get(Prj.CALENDAR.Clone()));
        }

        CalendarUid guid = new CalendarUid();
        // Emulates an out parameter; the value is copied back into guid whether or not parsing
        // succeeded and used only when it did.
        CalendarUid[] guidRef = {guid};
        boolean isGuid = CommonUtils.tryParseInto(resource.get(Rsc.GUID.Clone()), guidRef);
        guidRef[0].copyTo(guid);

        if (isGuid) {
            calendar.setGuid(GuidUtil.formatGuid(guid.copy()));
        }

        resource.set(Rsc.CALENDAR.Clone(), calendar);
        calendar.setResource(resource);
    }

    /**
     * Snapshot of one assignment taken when entries are built, plus flags levelInterval sets
     * during a pass: active per day, leveled and overallocated kept across days.
     */
    private static final class AssignmentEntry {

        /**
         * calendar must be non-null, since its uid and off-hours check are read here. A null task
         * is allowed: manualFlag becomes false and type -1.
         */
        public AssignmentEntry(DateTimeValue start, DateTimeValue finish, Task task, Calendar calendar, boolean isFixed,
                               double units, ResourceAssignment assignment, int workContour, boolean isManual, boolean isSplit) {
            setStart(start.copy());
            setFinish(finish.copy());
            setTask(task);
            setManualFlag(task != null && task.get(Tsk.IS_MANUAL.Clone()).getValue());
            setType(task != null ? task.get(Tsk.TYPE.Clone()).intValue() : -1);
            setCalendar(calendar);
            setFixed(isFixed);
            setUnits(units);
            // Entries matching on calendar uid, start, finish and units share one cached value in
            // CachedWorkCalculator.
            setCalendarKey(new Calendar.WorkingTimeKey(calendar.getUid(), start.copy(), finish.copy(), units));
            setAssignment(assignment);
            setWorkContour(workContour);
            setManual(isManual);
            setSplit(isSplit);
            // Records whether the assignment starts outside the calendar's working hours; only
            // such entries are averaged by CachedWorkCalculator.
            setOvertime(calendar.isOffHours(start.copy()));
        }

        private ResourceAssignment assignment;
        private Calendar.WorkingTimeKey calendarKey = new Calendar.WorkingTimeKey();
        private Calendar calendar;
        private boolean active;
        private DateTimeValue finish = new DateTimeValue();

        public final ResourceAssignment getAssignment() {
            return assignment;
        }

        private void setAssignment(ResourceAssignment value) {
            assignment = value;
        }

        public final Calendar.WorkingTimeKey getCalendarKey() {
            return calendarKey.Clone();
        }

        private void setCalendarKey(Calendar.WorkingTimeKey value) {
            calendarKey = value.Clone();
        }

        public final Calendar getCalendar() {
            return calendar;
        }

        private void setCalendar(Calendar value) {
            calendar = value;
        }

        public final boolean isActive() {
            return active;
        }

        public final void setActive(boolean value) {
            active = value;
        }

        public final DateTimeValue getFinish() {
            return finish.copy();
        }

        private void setFinish(DateTimeValue value) {
            finish = value.copy();
        }

        public final boolean isFixed() {
            return fixed;
        }

        private boolean fixed;

        private boolean overallocated;

        public final boolean isOverallocated() {
            return overallocated;
        }

        public final void setOverallocated(boolean value) {
            overallocated = value;
        }

        private boolean leveled;

        public final boolean isLeveled() {
            return leveled;
        }

        public final void setLeveled(boolean value) {
            leveled = value;
        }

        private DateTimeValue start = new DateTimeValue();

        public final DateTimeValue getStart() {
            return start.copy();
        }

        private void setStart(DateTimeValue value) {
            start = value.copy();
        }

        private Task task;

        public final Task getTask() {
            return task;
        }

        private void setTask(Task value) {
            task = value;
        }

        private int type;

        public final int getType() {
            return type;
        }

        private void setType(int value) {
            type = value;
        }


        private double units;

        public final double getUnits() {
            return units;
        }

        private void setUnits(double value) {
            units = value;
        }

        private int workContour;

        public final int getWorkContour() {
            return workContour;
        }

        private void setWorkContour(int value) {
            workContour = value;
        }

        private boolean overtime;

        /**
         * Filled from the assignment's isDirty value by collectAssignments.
         */
        private boolean splitFlag;
        public final boolean isOvertime() {
            return overtime;
        }

        private void setOvertime(boolean value) {
            overtime = value;
        }

        public final boolean isSplit() {
            return splitFlag;
        }

        private void setSplit(boolean value) {
            splitFlag = value;
        }


        /**
         * Filled from isForceRecalc by collectAssignments, whereas manualFlag comes from the
         * task's manual setting.
         */
        private boolean manual;

        public final boolean isManual() {
            return manual;
        }

        private void setManual(boolean value) {
            manual = value;
        }

        private boolean manualFlag;

        public final boolean isManualFlag() {
            return manualFlag;
        }

        private void setManualFlag(boolean value) {
            manualFlag = value;
        }

        private void setFixed(boolean value) {
            fixed = value;
        }
    }

    /**
     * Gives levelInterval the work it compares against each day's working minutes.
     */
    private static abstract class WorkCalculator extends TimephasedWorkCalculator {
        abstract ValueAccumulator calculate(AssignmentEntry entry, DateTimeValue date);
    }

    /**
     * Computes every entry directly from its assignment, with nothing reused between days.
     */
    private static final class DefaultWorkCalculator extends WorkCalculator {

        @Override
        ValueAccumulator calculate(AssignmentEntry entry, DateTimeValue date) {
            return super.computeWorkUntil(entry.getAssignment(), date.copy());
        }
    }

    /**
     * Returns a per-working-day average for entries that pass every check below, computed once per
     * calendar key and kept for the life of this calculator.
     */
    private static final class CachedWorkCalculator extends WorkCalculator {
        private final GenericDictionary<Calendar.WorkingTimeKey, ValueAccumulator> cache = new Dictionary<>();

        @Override
        ValueAccumulator calculate(AssignmentEntry entry, DateTimeValue date) {
            // Contoured work, fixed-rate entries on tasks whose type value is not 0, and entries
            // starting within working hours all fall back to the direct computation.
            if (entry.getWorkContour() != 0) {
                return super.computeWorkUntil(entry.getAssignment(), date.copy());
            }

            if (entry.isFixed() && entry.getType() != 0) {
                return super.computeWorkUntil(entry.getAssignment(), date.copy());
            }

            if (!entry.isOvertime()) {
                return super.computeWorkUntil(entry.getAssignment(), date.copy());
            }

            DateTimeValue currentStart = entry.getStart().copy();
            DateTimeValue currentFinish = entry.getFinish().copy();

            // A zero-length assignment, and any date outside its start-to-finish range inclusive,
            // contributes no work and is not cached.
            if (DateTimeValue.areEqual(currentStart, currentFinish)) {
                return ValueAccumulator.ZERO;
            }

            if (DateTimeValue.lessThan(date, currentStart) ||
                    DateTimeValue.greaterThan(date, currentFinish)) {
                return ValueAccumulator.ZERO;
            }

            ValueAccumulator result = new ValueAccumulator();
            Calendar.WorkingTimeKey cache1Key = entry.getCalendarKey().Clone();

            // Emulates an out parameter for the cache lookup.
            ValueAccumulator[] resultRef = {result};
            boolean hasCurrent = cache.tryGetValue(cache1Key.Clone(), resultRef);
            resultRef[0].copyTo(result);

            if (hasCurrent) {
                return result;
            }

            // Working days in the assignment's range, the divisor for the average.
            int debt = entry.getCalendar().countWorkingDaysBetween(currentStart.copy(),
                    currentFinish.copy());

            // Calendar work over the whole range, scaled by the entry's units with contour 0.
            ValueAccumulator workingHours = AssignmentTimephasedBuilder.scaleWorkByContour(
                    entry.getCalendar().getWorkUnitBetween(
                            currentStart.copy(),
                            currentFinish.copy())
                            .getWork().copy(), 0, entry.getUnits()).copy();


            // Example: 2400 scaled minutes over 5 working days gives 480 minutes for every day in
            // the range.
            if (debt > 0) {
                ValueAccumulator.fromMinutes(workingHours.getTotalMinutes() / debt).copyTo(result);
            }

            // Later days, and other entries with the same calendar, dates and units, reuse this
            // value without counting days again.
            cache.addItem(cache1Key.Clone(), result.copy());
            return result;
        }
    }
}
